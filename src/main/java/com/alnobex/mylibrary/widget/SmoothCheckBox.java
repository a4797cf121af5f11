package com.alnobex.mylibrary.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * A round checkbox: a grey ring when unchecked, a filled circle with a white tick when checked.
 * A tap toggles it with an animation; every change of state reaches the listener.
 */
public class SmoothCheckBox extends View implements Checkable {

    private static final int COLOR_CHECKED = Color.parseColor("#FF5A7E");
    private static final int COLOR_UNCHECKED = Color.parseColor("#CCCCCC");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mTick = new Path();
    private boolean mChecked;
    // 0 = unchecked look, 1 = checked look; animated between the two.
    private float mProgress;
    private ValueAnimator mAnimator;
    private OnCheckedChangeListener mListener;

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> setChecked(!mChecked, true));
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    public void setChecked(boolean checked, boolean animate) {
        if (mAnimator != null) mAnimator.cancel();
        float target = checked ? 1f : 0f;
        if (animate) {
            mAnimator = ValueAnimator.ofFloat(mProgress, target).setDuration(300);
            mAnimator.addUpdateListener(a -> {
                mProgress = (float) a.getAnimatedValue();
                invalidate();
            });
            mAnimator.start();
        } else {
            mProgress = target;
            invalidate();
        }
        if (mChecked != checked) {
            mChecked = checked;
            if (mListener != null) mListener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int d = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(d, widthMeasureSpec), resolveSize(d, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        float stroke = Math.max(2f, r / 8f);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(COLOR_UNCHECKED);
        canvas.drawCircle(cx, cy, r - stroke / 2, mPaint);
        if (mProgress <= 0f) return;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(COLOR_CHECKED);
        canvas.drawCircle(cx, cy, r * mProgress, mPaint);
        mTick.reset();
        mTick.moveTo(cx - r * 0.45f, cy);
        mTick.lineTo(cx - r * 0.1f, cy + r * 0.35f);
        mTick.lineTo(cx + r * 0.45f, cy - r * 0.3f);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke * 1.2f);
        mPaint.setColor(Color.WHITE);
        mPaint.setAlpha((int) (255 * mProgress));
        canvas.drawPath(mTick, mPaint);
        mPaint.setAlpha(255);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked);
    }
}
