package com.alnobex.nuai.widget.radiogroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A radio group whose NestRadioLayout items may sit at any depth inside it. Selecting one item
 * clears the others; only a tap by the user on an item reports the change to the listener.
 */
public class NestRadioGroup extends LinearLayout {

    private OnCheckedChangeListener mListener;
    private int mCheckedId = View.NO_ID;

    public NestRadioGroup(Context context) {
        this(context, null);
    }

    public NestRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    /** Called by an item that became selected: every other item in the group is cleared. */
    void onItemSelected(NestRadioLayout item) {
        mCheckedId = item.getId();
        clearOthers(this, item);
    }

    /** Called by an item the user tapped. */
    void onItemClicked(NestRadioLayout item) {
        boolean changed = item.getId() != mCheckedId || !item.isSelected();
        item.setSelected(true);
        if (changed && mListener != null) {
            mListener.onCheckedChanged(this, item.getId());
        }
    }

    private static void clearOthers(ViewGroup parent, NestRadioLayout keep) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof NestRadioLayout) {
                if (child != keep) child.setSelected(false);
            } else if (child instanceof ViewGroup) {
                clearOthers((ViewGroup) child, keep);
            }
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(NestRadioGroup group, int checkedId);
    }
}
