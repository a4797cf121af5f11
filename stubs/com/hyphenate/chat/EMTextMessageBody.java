package com.hyphenate.chat;

/** Stand-in for the hyphenate IM SDK (its cloud server can't be had): a text body. */
public class EMTextMessageBody extends EMMessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
