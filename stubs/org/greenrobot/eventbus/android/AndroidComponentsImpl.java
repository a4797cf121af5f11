package org.greenrobot.eventbus.android;

import org.greenrobot.eventbus.AndroidMainThread;

/** Replacement for the Android part of EventBus (see AndroidMainThread): the components EventBus looks up. */
public class AndroidComponentsImpl extends AndroidComponents {
    public AndroidComponentsImpl() {
        this(new AndroidMainThread());
    }

    private AndroidComponentsImpl(AndroidMainThread main) {
        super(main, main);
    }
}
