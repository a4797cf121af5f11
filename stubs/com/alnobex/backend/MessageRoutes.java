// Package com.alnobex.backend: replacement of the app's backend (see Backend). The messages tab:
// the chat gate (VIP daily count, chat cards), notice counts and the lists behind the tab.
package com.alnobex.backend;

import com.google.gson.JsonObject;

import java.time.LocalDate;

/** Chat state and spending, message counts, notices, visitors, friends, calls and follows. */
public final class MessageRoutes {
    /** Chats a VIP may start a day ("会员每日可解锁私聊和微信10次"). */
    static final int VIP_DAILY_CHATS = 10;

    private MessageRoutes() {
    }

    /** Test hook: sets a member's VIP flag, chat cards and verification, which only an operator or a payment grants. */
    public static void grant(long memberId, int isVip, int chatCardNum, int realStatus) {
        JsonObject m = Backend.table("member").get(memberId);
        m.addProperty("isVip", isVip);
        m.addProperty("chatCardNum", chatCardNum);
        m.addProperty("realStatus", realStatus);
    }

    private static JsonObject unlock(JsonObject me, String target) {
        for (JsonObject row : Backend.table("chat-unlock").values()) {
            if (row.get("uid").getAsLong() == me.get("id").getAsLong() && row.get("targetId").getAsString().equals(target)) return row;
        }
        return null;
    }

    private static int usedToday(JsonObject me) {
        String today = LocalDate.now().toString();
        return me.has("chatDay") && me.get("chatDay").getAsString().equals(today) ? me.get("chatUsed").getAsInt() : 0;
    }

    static void register() {
        Backend.ROUTES.put("app-api/member/user/getSimpleUserInfo", req -> {
            JsonObject me = req.me(), target = Backend.table("member").get(Long.parseLong(req.str("userId")));
            if (target == null) throw new Backend.Fail(400, "用户不存在");
            JsonObject unlock = unlock(me, req.str("userId"));
            JsonObject info = new JsonObject();
            info.addProperty("isVip", me.get("isVip").getAsInt());
            info.addProperty("isRobot", target.has("isRobot") ? target.get("isRobot").getAsInt() : 0);
            info.addProperty("chatCount", me.get("isVip").getAsInt() == 1 ? VIP_DAILY_CHATS - usedToday(me) : 0);
            info.addProperty("chatCardNum", me.has("chatCardNum") ? me.get("chatCardNum").getAsInt() : 0);
            info.addProperty("isChat", unlock != null);
            info.addProperty("chatType", unlock == null ? "" : unlock.get("chatType").getAsString());
            info.addProperty("isBlack", false);
            info.addProperty("systemTime", System.currentTimeMillis());
            return info;
        });
        Backend.ROUTES.put("app-api/member/user/updateChatNum", req -> {
            JsonObject me = req.me();
            String type = req.str("chatType"), target = req.str("targetUserId");
            if ("vip_chat".equals(type)) {
                if (me.get("isVip").getAsInt() != 1 || usedToday(me) >= VIP_DAILY_CHATS) throw new Backend.Fail(400, "今日私聊次数已用完");
                me.addProperty("chatUsed", usedToday(me) + 1);
                me.addProperty("chatDay", LocalDate.now().toString());
            } else if ("card_chat".equals(type)) {
                int cardsLeft = me.has("chatCardNum") ? me.get("chatCardNum").getAsInt() : 0;
                if (cardsLeft <= 0) throw new Backend.Fail(400, "畅聊卡不足");
                me.addProperty("chatCardNum", cardsLeft - 1);
            } else throw new Backend.Fail(400, "未知的私聊类型");
            if (unlock(me, target) == null) {
                JsonObject row = new JsonObject();
                row.addProperty("uid", me.get("id").getAsLong());
                row.addProperty("targetId", target);
                row.addProperty("chatType", type);
                Backend.create("chat-unlock", row);
            }
            return type;
        });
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
