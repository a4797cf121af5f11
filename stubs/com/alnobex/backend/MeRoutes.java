// Package com.alnobex.backend: replacement of the app's backend (see Backend). The me tab: my counts,
// follow lists.
package com.alnobex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/** Endpoints of the me tab; follows are ProfileRoutes' table "follow" (from follows to). */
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
        JsonObject page = Backend.page("follow", f -> id(f, mine) == me, req);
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
        return Backend.list("follow", f -> id(f, "from") == me && id(f, "to") == other).size();
    }

    static void register() {
        Map<String, Backend.Route> r = Backend.ROUTES;
        r.put("app-api/member/user/getMineCount", req -> {
            long me = id(req.me(), "id");
            JsonObject counts = new JsonObject();
            counts.addProperty("myFollowCount", count("follow", "from", me));
            counts.addProperty("followMeCount", count("follow", "to", me));
            counts.addProperty("myLikeCount", count("like", "from", me));
            return counts;
        });
        r.put("app-api/member/user-follow/myFollowPage", req -> follows(req, "from", "to"));
        r.put("app-api/member/user-follow/followMePage", req -> follows(req, "to", "from"));
    }
}
