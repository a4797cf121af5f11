package com.hyphenate.chat;

/** Stand-in for the hyphenate IM SDK (its cloud server can't be had): a chat room, of which this app holds none. */
public class EMChatRoom {
    private final String name;

    public EMChatRoom(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
