package com.alnobex.nuai.widget.marquee;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A one-line text that scrolls sideways while its text is wider than the view; the scroll can be
 * paused, resumed and stopped (stop also returns to the start).
 */
public class MarqueeTextView extends TextView {
    private boolean scrolling = true;

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    /** The marquee runs only while the view counts as selected. */
    @Override
    public boolean isSelected() {
        return scrolling;
    }

    public void resumeScroll() {
        scrolling = true;
        setSelected(true);
    }

    public void pauseScroll() {
        scrolling = false;
        setSelected(false);
    }

    public void stopScroll() {
        pauseScroll();
        scrollTo(0, 0);
    }
}
