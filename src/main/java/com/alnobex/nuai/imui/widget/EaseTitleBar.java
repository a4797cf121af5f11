package com.alnobex.nuai.imui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A title bar: back image on the left, title, an image on the right. */
public class EaseTitleBar extends LinearLayout {
    public interface OnBackPressListener {
        void onBackPress(View view);
    }

    public interface OnRightClickListener {
        void onRightClick(View view);
    }

    private final ImageView left, right;
    private final TextView title;

    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        left = new ImageView(context);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        right = new ImageView(context);
        addView(left);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(right);
    }

    public void setLeftImageResource(int resId) {
        left.setImageResource(resId);
    }

    public void setRightImageResource(int resId) {
        right.setImageResource(resId);
    }

    public TextView getTitle() {
        return title;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setOnBackPressListener(OnBackPressListener listener) {
        left.setOnClickListener(listener::onBackPress);
    }

    public void setOnRightClickListener(OnRightClickListener listener) {
        right.setOnClickListener(listener::onRightClick);
    }
}
