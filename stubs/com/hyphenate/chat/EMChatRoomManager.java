package com.hyphenate.chat;

/** Stand-in for the hyphenate IM SDK (its cloud server can't be had): chat rooms; none exist on this machine. */
public class EMChatRoomManager {
    public EMChatRoom getChatRoom(String roomId) {
        return null;
    }
}
