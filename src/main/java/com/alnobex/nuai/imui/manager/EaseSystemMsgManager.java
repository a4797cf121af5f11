package com.alnobex.nuai.imui.manager;

import com.hyphenate.chat.EMConversation;

/** Tells the conversation that holds system messages from a member's chat. */
public class EaseSystemMsgManager {
    public static final String SYSTEM_CONVERSATION_ID = "em_system";
    private static final EaseSystemMsgManager INSTANCE = new EaseSystemMsgManager();

    public static EaseSystemMsgManager getInstance() {
        return INSTANCE;
    }

    public boolean isSystemConversation(EMConversation conversation) {
        return SYSTEM_CONVERSATION_ID.equals(conversation.conversationId());
    }
}
