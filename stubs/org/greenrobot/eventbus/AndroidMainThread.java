package org.greenrobot.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.logging.Level;

/**
 * Replacement for the Android part of EventBus (the `eventbus` Android library, which holds no classes in the
 * served build): logs through android.util.Log and delivers main-thread subscribers on the main looper.
 */
public class AndroidMainThread implements MainThreadSupport, Logger {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @Override
    public Poster createPoster(EventBus eventBus) {
        return (subscription, event) -> handler.post(() -> eventBus.invokeSubscriber(subscription, event));
    }

    @Override
    public void log(Level level, String msg) {
        if (level != Level.OFF) Log.println(level.intValue() >= Level.WARNING.intValue() ? Log.WARN : Log.DEBUG, "EventBus", msg);
    }

    @Override
    public void log(Level level, String msg, Throwable th) {
        log(level, msg + "\n" + Log.getStackTraceString(th));
    }
}
