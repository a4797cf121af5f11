// Package com.alnobex.backend: replacement of the app's backend (see Backend). A member's profile and
// what one does there: follows, hearts, the WeChat ID (VIP daily quota or chat cards), gifts paid in
// coins, guardians, reports, the blacklist.
package com.alnobex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Map;

/** Tables "follow", "like", "unlock", "wechat-report", "gift", "gift-log", "guard", "report", "photo-burn"; the blacklist is
 * the settings screens' "user-black". */
public final class ProfileRoutes {
    /** Daily unlocks (chats and WeChat IDs) of a VIP. */
    static final int VIP_DAILY = 10;
    private static final Object[][] GIFTS = {{"玫瑰", 10}, {"棒棒糖", 20}, {"爱心", 52}, {"钻戒", 520}};

    private ProfileRoutes() {
    }

    /** Test hook: VIP status, chat cards and coins are never granted by the server on its own. */
    public static void grant(String memberId, int isVip, int chatCards, int gold) {
        JsonObject m = Backend.table("member").get(Long.parseLong(memberId));
        m.addProperty("isVip", isVip);
        m.addProperty("chatCardNum", chatCards);
        m.addProperty("gold", gold);
    }

    static void register() {
        for (Object[] g : GIFTS) {
            JsonObject row = new JsonObject();
            row.addProperty("name", (String) g[0]);
            row.addProperty("value", (Integer) g[1]);
            row.addProperty("image", "");
            row.addProperty("special", "");
            Backend.create("gift", row);
        }
        Map<String, Backend.Route> r = Backend.ROUTES;
        r.put("app-api/member/user/getUserInfo", req -> {
            JsonObject me = req.me(), m = member(req.str("userId"));
            long meId = id(me), uid = id(m);
            MessageRoutes.visit(meId, uid);
            JsonObject out = m.deepCopy();
            for (String k : new String[]{"mobile", "deviceId", "social", "wechatAccount", "gold", "chatCardNum"}) {
                if (meId != uid) out.remove(k);
            }
            for (String k : new String[]{"createTime", "loginDate"}) {
                try {
                    out.addProperty(k, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(out.get(k).getAsString()).getTime());
                } catch (ParseException | RuntimeException e) {
                    out.remove(k);
                }
            }
            out.addProperty("curUserFollowStatus", find("follow", meId, uid) != null ? 1 : 0);
            JsonObject like = find("like", meId, uid);
            if (like != null) out.addProperty("curUserLikeStatus", like.get("status").getAsString());
            out.addProperty("likeNum", Backend.list("like", row -> row.get("to").getAsLong() == uid).size());
            out.addProperty("isBlack", black(meId, uid) != null);
            out.addProperty("isWechat", m.has("wechatAccount"));
            return out;
        });
        r.put("app-api/member/user/getSimpleUserInfo", req -> {
            JsonObject me = req.me(), info = new JsonObject();
            JsonObject unlock = find("unlock", id(me), id(member(req.str("userId"))));
            info.addProperty("isVip", num(me, "isVip"));
            info.addProperty("chatCount", num(me, "isVip") == 1 ? VIP_DAILY - usedToday(me) : 0);
            info.addProperty("chatCardNum", num(me, "chatCardNum"));
            info.addProperty("isChat", unlock != null);
            info.addProperty("isBlack", black(id(me), id(member(req.str("userId")))) != null);
            if (unlock != null) info.add("chatType", unlock.get("chatType"));
            info.addProperty("systemTime", System.currentTimeMillis());
            return info;
        });
        r.put("app-api/member/user/getMyCounts", req -> counts(req.me()));
        r.putIfAbsent("app-api/member/user-photo/create", req -> {
            JsonObject row = new JsonObject();
            Backend.copy(req, row, "token");
            row.addProperty("userId", id(req.me()));
            for (String k : new String[]{"type", "status"}) row.addProperty(k, req.num(k, 0));
            return Backend.create("user-photo", row).get("id").getAsLong();
        });
        r.put("app-api/member/user-photo/page", req -> {
            long me = id(req.me());
            JsonObject page = Backend.page("user-photo", row -> row.has("userId") && row.get("userId").getAsString().equals(req.str("userId")), req);
            JsonArray list = new JsonArray();
            page.getAsJsonArray("list").forEach(e -> {
                JsonObject photo = e.getAsJsonObject().deepCopy();
                if (burned(me, e.getAsJsonObject())) photo.addProperty("status", 2);
                list.add(photo);
            });
            page.add("list", list);
            return page;
        });
        r.put("app-api/member/user-photo/get", req -> {
            JsonObject me = req.me(), photo = photo(req.str("id"));
            if (photo.get("userId").getAsLong() != id(me)) {
                if (num(photo, "type") == 1 && num(me, "gender") == 1 && num(me, "isVip") != 1) throw new Backend.Fail(403, "仅会员可看");
                if (burned(id(me), photo)) throw new Backend.Fail(403, "照片已焚毁");
            }
            return photo;
        });
        r.put("app-api/member/user-photo/burnPhoto/*", req -> {
            JsonObject photo = photo(req.vars.get(0));
            if (num(photo, "status") == 1 && !burned(id(req.me()), photo)) {
                Backend.create("photo-burn", pair(id(req.me()), id(photo)));
                photo.addProperty("burnedNum", num(photo, "burnedNum") + 1);
            }
            return true;
        });
        r.put("app-api/member/user-follow/create", req -> linked(req, "follow", req.str("followUid")));
        r.put("app-api/member/user-follow/delete/*", req -> unlink(req, "follow", req.vars.get(0)));
        r.put("app-api/member/user-like/create", req -> {
            if (num(req.me(), "isVip") != 1) throw new Backend.Fail(403, "开通会员后才能心动");
            link(req, "like", req.str("likeUid")).addProperty("status", req.num("status", 1));
            return true;
        });
        r.put("app-api/member/user-like/update", req -> {
            JsonObject like = find("like", id(req.me()), id(member(req.str("likeUid"))));
            if (like == null) throw new Backend.Fail(404, "尚未心动");
            like.addProperty("status", req.num("status", 1));
            return true;
        });
        r.put("app-api/member/user-like/delete", req -> unlink(req, "like", req.str("likeUid")));
        r.put("app-api/member/user/getUserWebchat/*", req -> {
            JsonObject me = req.me(), m = member(req.vars.get(0));
            if (find("unlock", id(me), id(m)) == null) allowed(me, req.vars.size() > 1 ? req.vars.get(1) : "");
            if (!m.has("wechatAccount")) throw new Backend.Fail(404, "对方未填写微信号");
            return m.get("wechatAccount").getAsString();
        });
        r.put("app-api/member/user/updateChatNum", req -> {
            JsonObject me = req.me(), m = member(req.str("targetUserId"));
            if (find("unlock", id(me), id(m)) != null) return true;
            String type = String.valueOf(req.str("chatType"));
            allowed(me, type);
            if (type.equals("card_chat")) me.addProperty("chatCardNum", num(me, "chatCardNum") - 1);
            JsonObject row = pair(id(me), id(m));
            row.addProperty("chatType", type);
            row.addProperty("day", LocalDate.now().toString());
            Backend.create("unlock", row);
            return true;
        });
        r.put("app-api/member/wechat-report/report", req -> {
            JsonObject row = pair(id(req.me()), id(member(req.str("targetUser"))));
            Backend.copy(req, row);
            return Backend.create("wechat-report", row).get("id").getAsLong();
        });
        r.put("api/gift/giftlist", req -> Backend.list("gift", row -> true));
        r.putIfAbsent("app-api/member/money-log/getMyMoney", req -> {
            JsonObject me = req.me(), wallet = new JsonObject();
            wallet.addProperty("gold", String.valueOf(num(me, "gold")));
            wallet.addProperty("money", String.valueOf(num(me, "gold") / 10.0));
            wallet.addProperty("userId", String.valueOf(id(me)));
            return wallet;
        });
        r.put("api/gift/givegift_typing", req -> {
            JsonObject me = req.me(), to = member(req.str("user_id"));
            JsonObject gift = Backend.table("gift").get(Long.parseLong(String.valueOf(req.num("gift_id", 0))));
            if (gift == null) throw new Backend.Fail(404, "礼物不存在");
            int cost = gift.get("value").getAsInt() * Math.max(req.num("number", 1), 1);
            if (num(me, "gold") < cost) throw new Backend.Fail(1004005001, "金币不足，请先充值");
            me.addProperty("gold", num(me, "gold") - cost);
            to.addProperty("gold", num(to, "gold") + cost);
            JsonObject row = pair(id(me), id(to));
            row.add("giftId", gift.get("id"));
            row.addProperty("number", Math.max(req.num("number", 1), 1));
            Backend.create("gift-log", row);
            JsonObject bean = new JsonObject();
            bean.addProperty("money", String.valueOf(cost));
            return bean;
        });
        r.put("api/usercenter/addguard", req -> linked(req, "guard", req.str("user_id")));
        r.put("api/usercenter/guardlist", req -> {
            long uid = id(member(req.str("user_id")));
            JsonArray out = new JsonArray();
            Backend.page("guard", row -> row.get("to").getAsLong() == uid, req).getAsJsonArray("list").forEach(e -> {
                JsonObject g = Backend.table("member").get(e.getAsJsonObject().get("from").getAsLong()), bean = new JsonObject();
                bean.add("id", g.get("id"));
                bean.add("nickname", g.get("nickname"));
                bean.add("avatar", g.get("avatar"));
                bean.addProperty("real_status", num(g, "realStatus"));
                // the days guarded, which the list shows
                bean.addProperty("createtime", (System.currentTimeMillis() - e.getAsJsonObject().get("at").getAsLong()) / 86_400_000L);
                out.add(bean);
            });
            return out;
        });
        r.put("app-api/member/report/create", req -> {
            JsonObject row = pair(id(req.me()), id(member(req.str("reportUid"))));
            if (req.str("type") == null || req.str("type").isEmpty()) throw new Backend.Fail(400, "请选择举报类型");
            Backend.copy(req, row);
            return String.valueOf(Backend.create("report", row).get("id").getAsLong());
        });
        r.put("app-api/member/user-black/inBlackList", req -> black(id(req.me()), id(member(req.str("blackUid")))) != null);
        r.put("app-api/member/user-black/create", req -> {
            long me = id(req.me()), uid = id(member(req.str("blackUid")));
            if (me == uid) throw new Backend.Fail(400, "不能对自己操作");
            if (black(me, uid) == null) SettingsRoutes.block(me, uid);
            return true;
        });
        r.put("app-api/member/user-black/list", req -> {
            long me = id(req.me());
            JsonArray out = new JsonArray();
            Backend.page("user-black", row -> row.get("uid").getAsLong() == me, req).getAsJsonArray("list").forEach(e -> {
                JsonObject m = Backend.table("member").get(e.getAsJsonObject().get("blackUid").getAsLong()), bean = new JsonObject();
                if (m == null) return;
                for (String k : new String[]{"id", "nickname", "avatar"}) if (m.has(k)) bean.add(k, m.get(k));
                out.add(bean);
            });
            return out;
        });
    }

    /** Refuses an unlock the member may not make: a VIP within today's quota, or a chat card. */
    private static void allowed(JsonObject me, String chatType) throws Backend.Fail {
        if (chatType.equals("vip_chat")) {
            if (num(me, "isVip") != 1) throw new Backend.Fail(403, "开通会员后才能查看微信");
            if (usedToday(me) >= VIP_DAILY) throw new Backend.Fail(403, "今日解锁次数已用完");
        } else if (num(me, "chatCardNum") <= 0) {
            throw new Backend.Fail(403, "聊天卡不足，请开通会员或购买聊天卡");
        }
    }

    /** What the member may still do: publish activities today, unlock with the VIP quota, chat cards. */
    static JsonObject counts(JsonObject me) {
        JsonObject counts = new JsonObject();
        counts.addProperty("activityCount", ActivityRoutes.activityCount(me));
        counts.addProperty("chatCount", usedToday(me));
        counts.addProperty("webchatCount", Backend.list("unlock", row -> row.get("from").getAsLong() == id(me)).size());
        counts.addProperty("chatCardNum", num(me, "chatCardNum"));
        return counts;
    }

    private static int usedToday(JsonObject me) {
        String today = LocalDate.now().toString();
        return Backend.list("unlock", row -> row.get("from").getAsLong() == id(me)
                && row.get("chatType").getAsString().equals("vip_chat") && row.get("day").getAsString().equals(today)).size();
    }

    private static JsonObject member(String id) throws Backend.Fail {
        JsonObject m = null;
        try {
            m = Backend.table("member").get(Long.parseLong(String.valueOf(id)));
        } catch (NumberFormatException ignored) {
            // not an id: no such member
        }
        if (m == null) throw new Backend.Fail(404, "用户不存在");
        return m;
    }

    private static JsonObject photo(String id) throws Backend.Fail {
        JsonObject photo = id != null && id.matches("\\d+") ? Backend.table("user-photo").get(Long.parseLong(id)) : null;
        if (photo == null) throw new Backend.Fail(404, "照片不存在");
        return photo;
    }

    /** Whether the member has seen (and so burnt) a burn-after-reading photo. */
    private static boolean burned(long member, JsonObject photo) {
        return num(photo, "status") == 1 && find("photo-burn", member, id(photo)) != null;
    }

    private static long id(JsonObject m) {
        return m.get("id").getAsLong();
    }

    private static int num(JsonObject m, String key) {
        return m.has(key) && !m.get(key).isJsonNull() ? m.get(key).getAsInt() : 0;
    }

    private static JsonObject pair(long from, long to) {
        JsonObject row = new JsonObject();
        row.addProperty("from", from);
        row.addProperty("to", to);
        row.addProperty("at", System.currentTimeMillis());
        return row;
    }

    private static JsonObject find(String table, long from, long to) {
        for (JsonObject row : Backend.table(table).values()) {
            if (row.get("from").getAsLong() == from && row.get("to").getAsLong() == to) return row;
        }
        return null;
    }

    /** The signed-in member's link (follow, like, guard) to a member, made once. */
    private static JsonObject link(Backend.Req req, String table, String to) throws Backend.Fail {
        long from = id(req.me()), uid = id(member(to));
        if (from == uid) throw new Backend.Fail(400, "不能对自己操作");
        JsonObject row = find(table, from, uid);
        return row != null ? row : Backend.create(table, pair(from, uid));
    }

    /** The row of the blacklist (shared with the settings screens) where member uid blocks blackUid. */
    private static JsonObject black(long uid, long blackUid) {
        for (JsonObject row : Backend.table("user-black").values()) {
            if (row.get("uid").getAsLong() == uid && row.get("blackUid").getAsLong() == blackUid) return row;
        }
        return null;
    }

    private static Object linked(Backend.Req req, String table, String to) throws Backend.Fail {
        link(req, table, to);
        return true;
    }

    private static Object unlink(Backend.Req req, String table, String to) throws Backend.Fail {
        JsonObject row = find(table, id(req.me()), id(member(to)));
        if (row != null) Backend.table(table).remove(id(row));
        return true;
    }
}
