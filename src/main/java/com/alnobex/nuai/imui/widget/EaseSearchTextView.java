package com.alnobex.nuai.imui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The search bar of the IM lists. */
public class EaseSearchTextView extends AppCompatTextView {
    public EaseSearchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
