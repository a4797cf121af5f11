package com.alnobex.nuai.widget.radiogroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.LinearLayout;

/**
 * One radio item of a NestRadioGroup, which may be any of its ancestors. Its selected state is
 * passed to its children, so their state_selected drawables show the check.
 */
public class NestRadioLayout extends LinearLayout {

    public NestRadioLayout(Context context) {
        this(context, null);
    }

    public NestRadioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(v -> {
            NestRadioGroup group = findGroup();
            if (group != null) group.onItemClicked(this);
            else setSelected(true);
        });
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            NestRadioGroup group = findGroup();
            if (group != null) group.onItemSelected(this);
        }
    }

    private NestRadioGroup findGroup() {
        ViewParent p = getParent();
        while (p != null && !(p instanceof NestRadioGroup)) p = p.getParent();
        return (NestRadioGroup) p;
    }
}
