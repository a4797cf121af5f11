package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the hyphenate IM SDK (its cloud server can't be had): one message between two
 * members, with its body and its string/int attributes. Each side keeps its own copy.
 */
public class EMMessage {
    public enum Type {TXT, CUSTOM}

    public enum Direct {SEND, RECEIVE}

    private static final AtomicLong IDS = new AtomicLong(System.currentTimeMillis());

    private final String msgId = String.valueOf(IDS.incrementAndGet());
    private final Type type;
    private final EMMessageBody body;
    private String from;
    private String to;
    private long msgTime = System.currentTimeMillis();
    private Direct direct = Direct.SEND;
    private final Map<String, Object> attributes = new HashMap<>();

    private EMMessage(Type type, EMMessageBody body) {
        this.type = type;
        this.body = body;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        EMMessage m = new EMMessage(Type.TXT, new EMTextMessageBody(content));
        m.from = EMClient.getInstance().getCurrentUser();
        m.to = to;
        return m;
    }

    /** The copy the receiver keeps. */
    EMMessage received() {
        EMMessage m = new EMMessage(type, body);
        m.from = from;
        m.to = to;
        m.msgTime = msgTime;
        m.direct = Direct.RECEIVE;
        m.attributes.putAll(attributes);
        return m;
    }

    public String getMsgId() {
        return msgId;
    }

    public Type getType() {
        return type;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public Direct direct() {
        return direct;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, int value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key, String def) {
        Object v = attributes.get(key);
        return v instanceof String ? (String) v : def;
    }

    public int getIntAttribute(String key, int def) {
        Object v = attributes.get(key);
        return v instanceof Integer ? (Integer) v : def;
    }
}
