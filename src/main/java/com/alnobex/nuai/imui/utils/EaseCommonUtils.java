package com.alnobex.nuai.imui.utils;

import com.hyphenate.chat.EMConversation;

/** Chat type numbers (1 single, 2 group, 3 chat room) to and from conversation types. */
public class EaseCommonUtils {
    public static EMConversation.EMConversationType getConversationType(int chatType) {
        if (chatType == 2) return EMConversation.EMConversationType.GroupChat;
        if (chatType == 3) return EMConversation.EMConversationType.ChatRoom;
        return EMConversation.EMConversationType.Chat;
    }

    public static int getChatType(EMConversation conversation) {
        switch (conversation.getType()) {
            case GroupChat:
                return 2;
            case ChatRoom:
                return 3;
            default:
                return 1;
        }
    }
}
