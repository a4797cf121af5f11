// Package com.alnobex.backend: replacement of the app's backend (see Backend). The messages tab:
// notice counts and the lists behind the tab (the chat gate is in ProfileRoutes).
package com.alnobex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.function.Predicate;

/** Tables "notice", "user-visit", "call"; message counts, visitors, friends (mutual follows), calls and follows. */
public final class MessageRoutes {
    /** What the visitors', follows', friends' and calls' beans read of a member: no mobile, no WeChat ID. */
    private static final String[] MEMBER_FIELDS = {"id", "nickname", "avatar", "age", "gender", "birthday", "curCity", "height", "weight",
            "bio", "isVip", "isOnline", "realStatus", "goddessStatus", "idcardStatus"};

    private MessageRoutes() {
    }

    /** Test hook: sets a member's VIP flag, chat cards and verification, which only an operator or a payment grants. */
    public static void grant(long memberId, int isVip, int chatCardNum, int realStatus) {
        JsonObject m = Backend.table("member").get(memberId);
        m.addProperty("isVip", isVip);
        m.addProperty("chatCardNum", chatCardNum);
        m.addProperty("realStatus", realStatus);
    }

    /** Operator hook: a system notice to a member (an operator's console sends them). */
    public static JsonObject notice(long toUid, String title, String content) {
        JsonObject n = new JsonObject();
        n.addProperty("toUid", toUid);
        n.addProperty("type", 1);
        n.addProperty("title", title);
        n.addProperty("content", content);
        n.addProperty("status", 0);
        n.addProperty("readFlag", 0);
        return Backend.create("notice", n);
    }

    /** Records a call between two members (the call itself needs Agora's media engine, a stand-in here). */
    public static void call(long from, long to, String desc) {
        JsonObject c = new JsonObject();
        c.addProperty("from", from);
        c.addProperty("to", to);
        c.addProperty("desc", desc);
        Backend.create("call", c);
    }

    /** A member opened another's profile. */
    static void visit(long from, long to) {
        if (from == to) return;
        JsonObject v = new JsonObject();
        v.addProperty("uid", from);
        v.addProperty("toUid", to);
        Backend.create("user-visit", v);
    }

    private static long num(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsLong() : 0;
    }

    private static boolean follows(long from, long to) {
        return !Backend.list("follow", f -> num(f, "from") == from && num(f, "to") == to).isEmpty();
    }

    /** The rows of the table that pass, each with the profile of the member its key names, as one page or a plain list. */
    private static JsonElement withMember(Backend.Req req, String table, Predicate<JsonObject> filter, java.util.function.Function<JsonObject, Long> who, boolean paged) {
        JsonObject page = Backend.page(table, filter, req);
        JsonArray list = new JsonArray();
        for (JsonElement e : page.getAsJsonArray("list")) {
            JsonObject row = e.getAsJsonObject(), m = Backend.table("member").get(who.apply(row));
            if (m == null) continue;
            JsonObject out = new JsonObject();
            for (String k : MEMBER_FIELDS) if (m.has(k)) out.add(k, m.get(k));
            for (String k : row.keySet()) out.add(k, row.get(k));
            out.addProperty("user_id", String.valueOf(num(m, "id")));
            out.addProperty("followUid", num(m, "id"));
            out.addProperty("real_status", num(m, "realStatus"));
            out.addProperty("createtime", row.get("createTime").getAsString());
            out.addProperty("updateTime", row.get("createTime").getAsString());
            list.add(out);
        }
        page.add("list", list);
        return paged ? page : list;
    }

    static void register() {
        Backend.ROUTES.put("app-api/system/notice/page", req -> {
            long me = num(req.me(), "id");
            JsonObject page = Backend.page("notice", n -> num(n, "toUid") == me, req);
            // the notices the list shows count as read
            for (JsonElement n : page.getAsJsonArray("list")) n.getAsJsonObject().addProperty("readFlag", 1);
            return page;
        });
        Backend.ROUTES.put("app-api/system/notice/get", req -> {
            JsonObject n = Backend.table("notice").get((long) req.num("id", 0));
            if (n == null || num(n, "toUid") != num(req.me(), "id")) throw new Backend.Fail(404, "通知不存在");
            n.addProperty("readFlag", 1);
            return n;
        });
        Backend.ROUTES.put("app-api/member/user-visit/page", req -> {
            long me = num(req.me(), "id");
            JsonElement page = withMember(req, "user-visit", v -> num(v, "toUid") == me, v -> num(v, "uid"), true);
            for (JsonObject v : Backend.table("user-visit").values()) if (num(v, "toUid") == me) v.addProperty("read", true);
            return page;
        });
        Backend.ROUTES.put("app-api/member/user-follow/page", req -> {
            long me = num(req.me(), "id");
            return withMember(req, "follow", f -> num(f, "from") == me, f -> num(f, "to"), true);
        });
        Backend.ROUTES.put("api/usercenter/intimacyfriends", req -> {
            long me = num(req.me(), "id");
            return withMember(req, "follow", f -> num(f, "from") == me && follows(num(f, "to"), me), f -> num(f, "to"), false);
        });
        Backend.ROUTES.put("api/usercenter/calllist", req -> {
            long me = num(req.me(), "id");
            return withMember(req, "call", c -> num(c, "from") == me || num(c, "to") == me, c -> num(c, "from") == me ? num(c, "to") : num(c, "from"), false);
        });
        Backend.ROUTES.put("app-api/member/im/messageCounts", req -> {
            long me = req.me().get("id").getAsLong();
            JsonObject counts = new JsonObject();
            counts.addProperty("systemUnRead", Backend.list("notice", n -> num(n, "toUid") == me && num(n, "readFlag") == 0).size());
            counts.addProperty("viewMeUnRead", Backend.list("user-visit", v -> v.get("toUid").getAsLong() == me && !v.has("read")).size());
            counts.addProperty("enrollUnRead", Backend.list("activity-person", p -> !p.has("read") && ActivityRoutes.dynamicAuthor(p) == me).size());
            return counts;
        });
    }
}
