// Package com.alnobex.backend: replacement of the app's backend (see Backend). The messages tab:
// notice counts and the lists behind the tab (the chat gate is in ProfileRoutes).
package com.alnobex.backend;

import com.google.gson.JsonObject;

/** Chat state and spending, message counts, notices, visitors, friends, calls and follows. */
public final class MessageRoutes {
    private MessageRoutes() {
    }

    /** Test hook: sets a member's VIP flag, chat cards and verification, which only an operator or a payment grants. */
    public static void grant(long memberId, int isVip, int chatCardNum, int realStatus) {
        JsonObject m = Backend.table("member").get(memberId);
        m.addProperty("isVip", isVip);
        m.addProperty("chatCardNum", chatCardNum);
        m.addProperty("realStatus", realStatus);
    }

    static void register() {
        Backend.ROUTES.put("app-api/member/im/messageCounts", req -> {
            long me = req.me().get("id").getAsLong();
            JsonObject counts = new JsonObject();
            counts.addProperty("systemUnRead", Backend.list("notice", n -> !n.has("read")).size());
            counts.addProperty("viewMeUnRead", Backend.list("user-visit", v -> v.get("toUid").getAsLong() == me && !v.has("read")).size());
            counts.addProperty("enrollUnRead", 0);
            return counts;
        });
    }
}
