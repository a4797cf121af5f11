package com.alnobex.nuai.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/** A view's attention animation: a repeating gentle scale, and its stop. */
public final class AnimationUtil {
    private AnimationUtil() {
    }

    public static void startScaleAnimation(View view) {
        ScaleAnimation scale = new ScaleAnimation(1f, 1.1f, 1f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(600);
        scale.setRepeatCount(Animation.INFINITE);
        scale.setRepeatMode(Animation.REVERSE);
        view.startAnimation(scale);
    }

    public static void stopAnimation(View view) {
        if (view != null) view.clearAnimation();
    }
}
