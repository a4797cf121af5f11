package com.hyphenate.chat;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the hyphenate IM SDK (its cloud server can't be had). The "server" is a
 * process-wide store: member -> peer -> conversation, so members who log in one after the other
 * on this machine see each other's messages. A message sent is kept by the sender and delivered
 * to the receiver's conversation as unread.
 */
public class EMChatManager {
    private static final Map<String, Map<String, EMConversation>> STORE = new HashMap<>();

    private static Map<String, EMConversation> of(String member) {
        return STORE.computeIfAbsent(member == null ? "" : member, k -> new LinkedHashMap<>());
    }

    private static EMConversation conversation(String member, String peer, boolean create) {
        Map<String, EMConversation> all = of(member);
        EMConversation c = all.get(peer);
        if (c == null && create) all.put(peer, c = new EMConversation(peer));
        return c;
    }

    private String me() {
        return EMClient.getInstance().getCurrentUser();
    }

    public EMConversation getConversation(String id) {
        synchronized (STORE) {
            return conversation(me(), id, false);
        }
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        synchronized (STORE) {
            return conversation(me(), id, createIfNotExists);
        }
    }

    public Map<String, EMConversation> getAllConversations() {
        synchronized (STORE) {
            return new LinkedHashMap<>(of(me()));
        }
    }

    public void sendMessage(EMMessage message) {
        synchronized (STORE) {
            EMConversation mine = conversation(message.getFrom(), message.getTo(), true);
            synchronized (mine) {
                mine.messages.add(message);
            }
            EMConversation theirs = conversation(message.getTo(), message.getFrom(), true);
            synchronized (theirs) {
                theirs.messages.add(message.received());
                theirs.unread++;
            }
        }
    }

    public void deleteConversation(String id, boolean deleteMessages) {
        synchronized (STORE) {
            of(me()).remove(id);
        }
    }
}
