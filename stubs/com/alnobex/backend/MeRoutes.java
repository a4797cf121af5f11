// Package com.alnobex.backend: replacement of the app's backend (see Backend). The me tab: my counts,
// follow lists, album, real-person verification, invitations, tasks and signing in.
package com.alnobex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/** Endpoints of the me tab; follows in table "user-follow" (userId follows followUid). */
final class MeRoutes {
    private MeRoutes() {
    }

    static long id(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsLong() : -1;
    }

    static int count(String table, String key, long value) {
        return Backend.list(table, row -> id(row, key) == value).size();
    }

    /** A page of the members on the other side of my follow rows; followStatus 1 where I follow them. */
    private static JsonObject follows(Backend.Req req, String mine, String theirs) throws Backend.Fail {
        long me = id(req.me(), "id");
        JsonObject page = Backend.page("user-follow", f -> id(f, mine) == me, req);
        JsonArray list = new JsonArray();
        for (JsonElement f : page.getAsJsonArray("list")) {
            JsonObject m = Backend.table("member").get(id(f.getAsJsonObject(), theirs));
            if (m == null) continue;
            JsonObject item = m.deepCopy();
            item.addProperty("followStatus", count2(me, id(m, "id")));
            // list items carry the last sign-in as epoch milliseconds
            item.addProperty("loginDate", java.sql.Timestamp.valueOf(m.get("loginDate").getAsString()).getTime());
            list.add(item);
        }
        page.add("list", list);
        return page;
    }

    private static int count2(long me, long other) {
        return Backend.list("user-follow", f -> id(f, "userId") == me && id(f, "followUid") == other).size();
    }

    /** The area tree an operator would enter: province id, name, then its cities' ids and names. */
    private static final Object[][] AREAS = {
            {440000, "广东省", 440100, "广州市", 440300, "深圳市"},
            {330000, "浙江省", 330100, "杭州市", 330200, "宁波市"},
            {110000, "北京市", 110100, "北京市"},
    };

    private static JsonObject area(Object id, Object name) {
        JsonObject a = new JsonObject();
        a.addProperty("id", (Integer) id);
        a.addProperty("name", (String) name);
        a.addProperty("shortname", ((String) name).replaceAll("[省市]$", ""));
        return a;
    }

    static void register() {
        Map<String, Backend.Route> r = Backend.ROUTES;
        r.putIfAbsent("app-api/system/area/tree", req -> {
            JsonArray tree = new JsonArray();
            for (Object[] p : AREAS) {
                JsonObject province = area(p[0], p[1]);
                JsonArray cities = new JsonArray();
                for (int i = 2; i < p.length; i += 2) cities.add(area(p[i], p[i + 1]));
                province.add("children", cities);
                tree.add(province);
            }
            return tree;
        });
        r.put("app-api/member/user/getMineCount", req -> {
            long me = id(req.me(), "id");
            JsonObject counts = new JsonObject();
            counts.addProperty("myFollowCount", count("user-follow", "userId", me));
            counts.addProperty("followMeCount", count("user-follow", "followUid", me));
            counts.addProperty("myLikeCount", count("user-like", "userId", me));
            return counts;
        });
        r.putIfAbsent("app-api/member/user-follow/create", req -> {
            long me = id(req.me(), "id"), other = Long.parseLong(req.str("followUid"));
            if (Backend.list("user-follow", f -> id(f, "userId") == me && id(f, "followUid") == other).size() == 0) {
                JsonObject row = new JsonObject();
                row.addProperty("userId", me);
                row.addProperty("followUid", other);
                Backend.create("user-follow", row);
            }
            return true;
        });
        r.putIfAbsent("app-api/member/user-follow/delete/*", req -> {
            long me = id(req.me(), "id"), other = Long.parseLong(req.vars.get(0));
            Backend.table("user-follow").values().removeIf(f -> id(f, "userId") == me && id(f, "followUid") == other);
            return true;
        });
        r.put("app-api/member/user-follow/myFollowPage", req -> follows(req, "userId", "followUid"));
        r.put("app-api/member/user-follow/followMePage", req -> follows(req, "followUid", "userId"));
    }
}
