package com.alnobex.mylibrary.widget.pictureselector;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/** The grid of the picked pictures, laid out in full inside a scrolling page. */
public class FullyGridLayoutManager extends GridLayoutManager {
    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
