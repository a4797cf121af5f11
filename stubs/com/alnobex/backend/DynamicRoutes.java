// Package com.alnobex.backend: replacement of the app's backend (see Backend). Dynamics: posts,
// likes, comments, sign-ups, themes/tags and topics, all computed from what members post, and the banners an operator adds.
package com.alnobex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/** app-api/member/dongtai*, activity-person/create, api/topicdongtai/*; tables "dongtai", "dongtai-good", "dongtai-answer", "activity-person". */
public final class DynamicRoutes {
    private static final String[] THEMES = {"约饭", "看电影", "运动", "旅行", "唱歌"};
    private static final String[] TAGS = {"日常", "美食", "风景", "宠物", "心情"};
    private static final String[] USER_FIELDS = {"id", "nickname", "avatar", "gender", "age", "isVip", "realStatus", "curCity"};

    private DynamicRoutes() {
    }

    /** Operator hook: a banner above the dynamics feed (an operator's console adds them); a tap opens its link. */
    public static JsonObject banner(String image, String link, String title) {
        JsonObject b = new JsonObject();
        b.addProperty("image", image);
        b.addProperty("link", link);
        b.addProperty("title", title);
        return Backend.create("banner", b);
    }

    static void register() {
        for (String t : THEMES) Backend.create("dongtai-theme", named(t));
        for (String t : TAGS) Backend.create("dongtai-tag", named(t));
        Map<String, Backend.Route> r = Backend.ROUTES;
        r.put("app-api/member/dongtai-theme/list", req -> Backend.list("dongtai-theme", row -> true));
        r.put("app-api/member/dongtai-tag/list", req -> Backend.list("dongtai-tag", row -> true));
        r.put("app-api/member/dongtai/create", DynamicRoutes::create);
        r.put("app-api/member/dongtai/page", DynamicRoutes::page);
        r.put("app-api/member/dongtai/minePage", req -> {
            long me = id(req.me());
            return shown(req, newest(d -> num(d, "userId") == me, req));
        });
        r.put("app-api/member/dongtai/myLikePage", req -> {
            long me = id(req.me());
            return shown(req, newest(d -> liked(d, me), req));
        });
        r.put("app-api/member/dongtai/get", req -> show(req, dongtai(req.str("id"))));
        r.put("app-api/member/dongtai/delete", req -> {
            JsonObject d = dongtai(req.str("id"));
            if (num(d, "userId") != id(req.me())) throw new Backend.Fail(403, "只能删除自己的动态");
            Backend.table("dongtai").remove(id(d));
            return true;
        });
        r.put("app-api/member/dongtai/praiseDongtai", req -> {
            JsonObject d = dongtai(req.str("id"));
            long me = id(req.me());
            if (!liked(d, me)) {
                JsonObject good = new JsonObject();
                good.addProperty("dtId", id(d));
                good.addProperty("userId", me);
                Backend.create("dongtai-good", good);
            }
            return true;
        });
        r.put("app-api/member/dongtai/unpraiseDongtai", req -> {
            JsonObject d = dongtai(req.str("id"));
            long me = id(req.me());
            Backend.table("dongtai-good").values().removeIf(g -> num(g, "dtId") == id(d) && num(g, "userId") == me);
            return true;
        });
        r.put("app-api/member/dongtai-answer/create", req -> {
            JsonObject me = req.me(), d = dongtai(req.str("dtId"));
            String content = req.str("content");
            if (content == null || content.trim().isEmpty()) throw new Backend.Fail(400, "请输入评论内容");
            JsonObject a = new JsonObject();
            a.addProperty("dtId", id(d));
            a.addProperty("userId", id(me));
            a.addProperty("content", content);
            a.addProperty("toUserId", req.str("toUserId"));
            long parent = num(req.p, "commentId");
            a.addProperty("commentId", parent);
            a.addProperty("level", parent == 0 ? 1 : 2);
            a.addProperty("auditStatus", 1);
            return id(Backend.create("dongtai-answer", a));
        });
        r.put("app-api/member/dongtai-answer/page", req -> {
            long dt = Long.parseLong(dongtai(req.str("dtId")).get("id").getAsString());
            JsonObject page = Backend.page("dongtai-answer", a -> num(a, "dtId") == dt && num(a, "commentId") == 0, req);
            page.add("list", comments(page.getAsJsonArray("list")));
            return page;
        });
        r.put("app-api/member/dongtai-answer/delete", req -> {
            JsonObject a = Backend.table("dongtai-answer").get(Long.parseLong(String.valueOf(req.str("id"))));
            long me = id(req.me());
            if (a == null) throw new Backend.Fail(404, "评论不存在");
            if (num(a, "userId") != me && num(dongtai(a.get("dtId").getAsString()), "userId") != me) throw new Backend.Fail(403, "无权删除");
            Backend.table("dongtai-answer").remove(id(a));
            return true;
        });
        // sign-ups to an event dynamic share the activities' paths (registered before these): ids are unique across tables
        Backend.Route activityCreate = r.get("app-api/member/activity-person/create"), activityPage = r.get("app-api/member/activity-person/page");
        r.put("app-api/member/activity-person/page", req -> {
            if (!isDongtai(req.str("activityId"))) return activityPage.handle(req);
            long dt = id(dongtai(req.str("activityId")));
            JsonObject page = Backend.page("activity-person", p -> num(p, "activityId") == dt, req);
            JsonArray list = new JsonArray();
            for (JsonElement e : page.getAsJsonArray("list")) {
                JsonObject p = e.getAsJsonObject().deepCopy(), u = member(num(p, "userId"));
                for (String k : USER_FIELDS) if (u.has(k) && !k.equals("id")) p.add(k, u.get(k));
                p.addProperty("createTimeStr", p.get("createTime").getAsString());
                list.add(p);
            }
            page.add("list", list);
            return page;
        });
        r.put("app-api/member/activity-person/create", req -> {
            if (!isDongtai(req.str("activityId"))) return activityCreate.handle(req);
            JsonObject me = req.me(), d = dongtai(req.str("activityId"));
            if (num(d, "activityFlag") == 0) throw new Backend.Fail(400, "该动态不是活动");
            if (num(d, "userId") == id(me) || num(member(num(d, "userId")), "gender") == num(me, "gender")) throw new Backend.Fail(400, "不能报名同性发布的动态");
            if (enrolled(d, id(me))) throw new Backend.Fail(400, "已报名");
            JsonObject p = new JsonObject();
            p.addProperty("activityId", id(d));
            p.addProperty("userId", id(me));
            p.addProperty("status", 0);
            Backend.create("activity-person", p);
            return true;
        });
        r.put("api/topicdongtai/dongtaigoodlist", req -> users("dongtai-good", req));
        r.put("api/topicdongtai/dongtaigiftlist", req -> users("dongtai-gift", req));
        r.put("app-api/system/banner/list", req -> Backend.list("banner", row -> true));
        // a topic is a theme: its dynamics are the ones posted under that theme
        r.put("api/topicdongtai/topicinfo", req -> {
            JsonObject t = Backend.table("dongtai-theme").get((long) req.num("id", 0));
            if (t == null) throw new Backend.Fail(404, "话题不存在");
            JsonObject out = t.deepCopy();
            String name = t.get("name").getAsString();
            out.addProperty("t_number", Backend.list("dongtai", d -> d.has("theme") && name.equals(d.get("theme").getAsString())).size());
            return out;
        });
    }

    /** Comments as the app reads them: author's fields inline, replies under commentList. */
    private static JsonArray comments(JsonArray rows) {
        JsonArray list = new JsonArray();
        for (JsonElement e : rows) {
            JsonObject a = e.getAsJsonObject().deepCopy(), u = member(num(a, "userId"));
            long id = id(a);
            a.remove("createTime");
            a.addProperty("createTimeStr", e.getAsJsonObject().get("createTime").getAsString());
            for (String k : USER_FIELDS) if (u.has(k) && !k.equals("id")) a.add(k, u.get(k));
            if (num(a, "level") == 1) a.add("commentList", comments(Backend.list("dongtai-answer", r -> num(r, "commentId") == id)));
            else a.add("commentList", new JsonArray());
            if (num(a, "level") == 2) a.add("toUserName", member(num(a, "toUserId")).get("nickname"));
            list.add(a);
        }
        return list;
    }

    private static JsonObject named(String name) {
        JsonObject row = new JsonObject();
        row.addProperty("name", name);
        return row;
    }

    private static Object create(Backend.Req req) throws Backend.Fail {
        JsonObject me = req.me(), d = new JsonObject();
        Backend.copy(req, d, "id", "userId");
        String content = req.str("content");
        JsonElement files = d.get("fileList");
        if ((content == null || content.trim().isEmpty()) && (files == null || !files.isJsonArray() || files.getAsJsonArray().size() == 0)) {
            throw new Backend.Fail(400, "请输入动态内容");
        }
        if (files == null || !files.isJsonArray()) d.add("fileList", new JsonArray());
        d.addProperty("userId", id(me));
        // no moderator here: text and pictures pass at once
        d.addProperty("auitStatus", 1);
        d.addProperty("contentAuditStatus", 1);
        d.addProperty("imageAuditStatus", 1);
        if (!d.has("activityFlag")) d.addProperty("activityFlag", 0);
        return id(Backend.create("dongtai", d));
    }

    /** range 2: dynamics of the members I follow; sameCity 1: of the given city; gender and type filters. */
    private static Object page(Backend.Req req) throws Backend.Fail {
        long me = id(req.me());
        String gender = req.str("gender"), type = req.str("type"), city = req.str("city"), user = req.str("userId");
        boolean followed = "2".equals(req.str("range")), sameCity = "1".equals(req.str("sameCity"));
        return shown(req, newest(d -> {
            JsonObject u = member(num(d, "userId"));
            if (num(d, "isHidden") == 1 && num(d, "userId") != me) return false;
            if (gender != null && !gender.isEmpty() && !gender.equals(String.valueOf(num(u, "gender")))) return false;
            if (type != null && !type.isEmpty() && !type.equals(String.valueOf(num(d, "activityFlag") == 1 ? 2 : 1))) return false;
            if (user != null && !user.isEmpty() && !user.equals(String.valueOf(num(d, "userId")))) return false;
            if (sameCity && (city == null || !d.has("city") || !city.equals(d.get("city").getAsString()))) return false;
            return !followed || follows(me, num(d, "userId"));
        }, req));
    }

    /** A page of dynamics, newest first as the feeds show them: {"list":[...],"total":n}. */
    private static JsonObject newest(java.util.function.Predicate<JsonObject> filter, Backend.Req req) {
        JsonArray all = Backend.list("dongtai", filter), list = new JsonArray();
        int size = req.num("pageSize", 10), from = (Math.max(req.num("pageNo", 1), 1) - 1) * size;
        for (int i = all.size() - 1 - from; i >= Math.max(0, all.size() - from - size); i--) list.add(all.get(i));
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("total", all.size());
        return page;
    }

    private static boolean follows(long me, long other) {
        return Backend.table("follow").values().stream().anyMatch(f -> num(f, "from") == me && num(f, "to") == other);
    }

    private static JsonObject shown(Backend.Req req, JsonObject page) throws Backend.Fail {
        JsonArray list = new JsonArray();
        for (JsonElement e : page.getAsJsonArray("list")) list.add(show(req, e.getAsJsonObject()));
        page.add("list", list);
        return page;
    }

    /** The row as the app reads it: its author, counts and my like / sign-up. */
    private static JsonObject show(Backend.Req req, JsonObject d) throws Backend.Fail {
        long me = id(req.me()), dt = id(d);
        JsonObject out = d.deepCopy(), u = member(num(d, "userId")), user = new JsonObject();
        for (String k : USER_FIELDS) if (u.has(k)) user.add(k, u.get(k));
        out.add("user", user);
        out.addProperty("createTimeStr", d.get("createTime").getAsString());
        out.addProperty("goodnum", Backend.list("dongtai-good", g -> num(g, "dtId") == dt).size());
        out.addProperty("answerNum", Backend.list("dongtai-answer", a -> num(a, "dtId") == dt).size());
        out.addProperty("activityNum", Backend.list("activity-person", p -> num(p, "activityId") == dt).size());
        out.addProperty("curUserGood", liked(d, me) ? 1 : 0);
        out.addProperty("curUserEnroll", enrolled(d, me) ? 1 : 0);
        return out;
    }

    /** Members who liked (or gifted) the dynamic "id". */
    private static Object users(String table, Backend.Req req) throws Backend.Fail {
        req.me();
        long dt = id(dongtai(req.str("id") != null ? req.str("id") : req.str("dongtai_id")));
        JsonArray out = new JsonArray();
        for (JsonElement e : Backend.list(table, g -> num(g, "dtId") == dt)) {
            JsonObject u = member(num(e.getAsJsonObject(), "userId")), row = new JsonObject();
            for (String k : USER_FIELDS) if (u.has(k)) row.add(k, u.get(k));
            row.addProperty("user_id", num(u, "id"));
            row.add("createtime", e.getAsJsonObject().get("createTime"));
            out.add(row);
        }
        return out;
    }

    private static boolean liked(JsonObject d, long me) {
        return Backend.table("dongtai-good").values().stream().anyMatch(g -> num(g, "dtId") == id(d) && num(g, "userId") == me);
    }

    private static boolean enrolled(JsonObject d, long me) {
        return Backend.table("activity-person").values().stream().anyMatch(p -> num(p, "activityId") == id(d) && num(p, "userId") == me);
    }

    private static boolean isDongtai(String id) {
        try {
            return Backend.table("dongtai").containsKey(Long.parseLong(String.valueOf(id)));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static JsonObject dongtai(String id) throws Backend.Fail {
        JsonObject d = null;
        try {
            d = Backend.table("dongtai").get(Long.parseLong(String.valueOf(id)));
        } catch (NumberFormatException ignored) {
            // no such dynamic
        }
        if (d == null) throw new Backend.Fail(404, "动态不存在或已删除");
        return d;
    }

    private static JsonObject member(long id) {
        JsonObject m = Backend.table("member").get(id);
        return m != null ? m : new JsonObject();
    }

    private static long id(JsonObject row) {
        return row.get("id").getAsLong();
    }

    private static long num(JsonObject row, String key) {
        try {
            return row.has(key) && !row.get(key).isJsonNull() ? Long.parseLong(row.get(key).getAsString()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
