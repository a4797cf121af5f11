package com.alnobex.nuai.imui.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/** A list whose header views go to its (BRVAH) adapter, shown above the rows and with the empty view. */
public class EaseRecyclerView extends RecyclerView {
    public EaseRecyclerView(Context context) {
        super(context);
    }

    public void addHeaderView(View view) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) getAdapter();
        adapter.setHeaderWithEmptyEnable(true);
        adapter.addHeaderView(view);
    }
}
