package com.alnobex.nuai.ui.index4.gift.gift_right;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/** The list of gift quantities; a tap hands the option to the listener and closes the list. */
public class PopGiftRight extends BasePopupWindow {

    public interface OnSelectListener {
        void onSelect(GiftRightBean bean);
    }

    public PopGiftRight(Context context, List<GiftRightBean> beans, String current, OnSelectListener listener) {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (GiftRightBean bean : beans) {
            TextView row = new TextView(context);
            row.setPadding(24, 16, 24, 16);
            row.setText(bean.getName() + " " + bean.getContent());
            row.setTextColor(bean.getName().equals(current) ? Color.RED : Color.BLACK);
            row.setOnClickListener(v -> {
                listener.onSelect(bean);
                dismiss();
            });
            list.addView(row);
        }
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
    }
}
