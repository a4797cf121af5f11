package com.hyphenate.chat;

/** Stand-in for the hyphenate IM SDK (its cloud server can't be had): a custom body named by its event. */
public class EMCustomMessageBody extends EMMessageBody {
    private final String event;

    public EMCustomMessageBody(String event) {
        this.event = event;
    }

    public String event() {
        return event;
    }
}
