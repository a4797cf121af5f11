// Package com.alnobex.backend: replacement of the app's backend (see Backend). Activities: what members publish,
// the sign-ups to them and the publisher's approval.
package com.alnobex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * app-api/member/activity/* (table "activity") and app-api/member/activity-person/* (table "activity-person": one
 * sign-up, status 0 = applied, 1 = approved by the publisher). No operator audits here, so a new activity is
 * published approved (auditStatus 1).
 */
final class ActivityRoutes {
    /** Activities a member may publish a day; a VIP member more. */
    static final int DAILY = 1, DAILY_VIP = 3;
    private static final String[] REQUIRED = {"type", "inviter", "address", "beginTime", "endTime", "remark"};

    private ActivityRoutes() {
    }

    static void register() {
        Map<String, Backend.Route> r = Backend.ROUTES;
        r.put("app-api/member/activity/page", req -> {
            String type = req.str("type"), inviter = req.str("inviter"), audit = req.str("auditStatus");
            return page(req, "activity", a -> (type == null || type.equals(a.get("type").getAsString()))
                    && (inviter == null || inviter.equals(a.get("inviter").getAsString()))
                    && (audit == null || audit.equals(a.get("auditStatus").getAsString())), a -> a);
        });
        r.put("app-api/member/activity/get", req -> shown(activity(req.str("id")), req.me()));
        r.put("app-api/member/activity/create", ActivityRoutes::create);
        r.put("app-api/member/activity/minePage", req -> {
            long me = id(req.me());
            return page(req, "activity", a -> a.get("userId").getAsLong() == me, a -> a);
        });
        r.put("app-api/member/activity/signPage", req -> {
            long me = id(req.me());
            return page(req, "activity-person", p -> ofActivity(p) && p.get("userId").getAsLong() == me,
                    p -> activity(p.get("activityId").getAsString()));
        });
        r.put("app-api/member/activity-person/create", req -> {
            JsonObject me = req.me(), a = activity(req.str("activityId"));
            if (a.get("userId").getAsLong() == id(me)) throw new Backend.Fail(400, "不能报名自己发布的活动");
            if (sign(a, id(me)) != null) throw new Backend.Fail(400, "您已报名该活动");
            JsonObject p = new JsonObject();
            p.addProperty("activityId", id(a));
            p.addProperty("userId", id(me));
            p.addProperty("status", 0);
            return id(Backend.create("activity-person", p));
        });
        r.put("app-api/member/activity-person/agree", req -> {
            JsonObject me = req.me(), p = Backend.table("activity-person").get(num(req.str("id")));
            if (p == null) throw new Backend.Fail(404, "报名不存在");
            if (activity(p.get("activityId").getAsString()).get("userId").getAsLong() != id(me))
                throw new Backend.Fail(403, "只有活动发布者可以同意报名");
            p.addProperty("status", 1);
            return true;
        });
        r.put("app-api/member/activity-person/page", req -> {
            long activity = id(activity(req.str("activityId")));
            return page(req, "activity-person", p -> p.get("activityId").getAsLong() == activity, ActivityRoutes::withUser);
        });
        // Sign-ups to the member's own dynamics (sign-up notices, each with its dtId); the list shown counts as seen.
        r.put("app-api/member/activity-person/MinePage", req -> {
            long me = id(req.me());
            return page(req, "activity-person",
                    p -> dynamicAuthor(p) == me, p -> {
                        p.addProperty("read", true);
                        JsonObject n = withUser(p);
                        n.addProperty("nickname", n.getAsJsonObject("user").get("nickname").getAsString());
                        n.add("dtId", p.get("activityId"));
                        return n;
                    });
        });
    }

    /** The activities the member may still publish today. */
    static int activityCount(JsonObject member) {
        long me = id(member);
        String today = Backend.now().substring(0, 10);
        int used = Backend.list("activity", a -> a.get("userId").getAsLong() == me
                && a.get("createTime").getAsString().startsWith(today)).size();
        boolean vip = member.has("isVip") && member.get("isVip").getAsInt() == 1;
        return Math.max(0, (vip ? DAILY_VIP : DAILY) - used);
    }

    private static Object create(Backend.Req req) throws Backend.Fail {
        JsonObject me = req.me();
        for (String key : REQUIRED) {
            String value = req.str(key);
            if (value == null || value.trim().isEmpty()) throw new Backend.Fail(400, "请填写完整的活动信息");
        }
        if (activityCount(me) <= 0) throw new Backend.Fail(400, "今日发布活动次数已用完");
        JsonObject a = new JsonObject();
        Backend.copy(req, a, "id", "userId", "auditStatus", "auditTime", "auditer", "auditReason", "curUserSign", "user");
        a.addProperty("userId", id(me));
        a.addProperty("auditStatus", 1);
        a.addProperty("auditTime", Backend.now());
        return id(Backend.create("activity", a));
    }

    /** Page of the table's rows that pass, each shown through map, as seen by the signed-in member. */
    private static JsonObject page(Backend.Req req, String table, java.util.function.Predicate<JsonObject> filter,
                                   Mapper map) throws Backend.Fail {
        JsonObject me = req.me(), page = Backend.page(table, filter, req);
        JsonArray list = new JsonArray();
        for (JsonElement row : page.getAsJsonArray("list")) list.add(shown(map.apply(row.getAsJsonObject()), me));
        page.add("list", list);
        return page;
    }

    private interface Mapper {
        JsonObject apply(JsonObject row) throws Backend.Fail;
    }

    /** A copy of the row with its member's public profile and, for an activity, whether the viewer signed up. */
    private static JsonObject shown(JsonObject row, JsonObject viewer) throws Backend.Fail {
        JsonObject out = withUser(row);
        if (!row.has("activityId")) {
            out.addProperty("curUserSign", sign(row, id(viewer)) != null ? 1 : 0);
            out.addProperty("createTimeStr", row.get("createTime").getAsString().substring(0, 16));
        }
        return out;
    }

    private static JsonObject withUser(JsonObject row) {
        JsonObject out = row.deepCopy(), m = Backend.table("member").get(row.get("userId").getAsLong()), user = new JsonObject();
        for (String key : new String[]{"id", "nickname", "avatar", "gender", "age", "curCity", "isVip", "realStatus",
                "idcardStatus", "goddessStatus", "isOnline"}) {
            if (m != null && m.has(key)) user.add(key, m.get(key));
        }
        out.add("user", user);
        return out;
    }

    /** Whether the sign-up is to an activity (the table also keeps DynamicRoutes' sign-ups to dynamics). */
    private static boolean ofActivity(JsonObject p) {
        return Backend.table("activity").containsKey(p.get("activityId").getAsLong());
    }

    /** The author of the dynamic the sign-up is to; 0 for a sign-up to an activity. */
    static long dynamicAuthor(JsonObject p) {
        JsonObject d = Backend.table("dongtai").get(p.get("activityId").getAsLong());
        return d == null ? 0 : d.get("userId").getAsLong();
    }

    private static JsonObject sign(JsonObject activity, long member) {
        long a = id(activity);
        for (JsonObject p : Backend.table("activity-person").values()) {
            if (p.get("activityId").getAsLong() == a && p.get("userId").getAsLong() == member) return p;
        }
        return null;
    }

    private static JsonObject activity(String id) throws Backend.Fail {
        JsonObject a = Backend.table("activity").get(num(id));
        if (a == null) throw new Backend.Fail(404, "活动不存在");
        return a;
    }

    private static long num(String id) {
        try {
            return Long.parseLong(id);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static long id(JsonObject row) {
        return row.get("id").getAsLong();
    }
}
