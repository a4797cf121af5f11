// Part of the stand-in for EventBus's Android components (the served `eventbus` aar holds no classes):
// delivers ThreadMode.MAIN events on Android's main looper.
package org.greenrobot.eventbus;

import android.os.Handler;
import android.os.Looper;

public final class MainLooperPoster implements Poster {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final EventBus eventBus;

    public MainLooperPoster(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    @Override
    public void enqueue(Subscription subscription, Object event) {
        handler.post(() -> {
            if (subscription.active) eventBus.invokeSubscriber(subscription, event);
        });
    }
}
