// Package com.alnobex.backend: replacement of the app's backend (see Backend). The me tab: my counts,
// follow lists, real-person verification, my album.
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

    /** My album photo of that id; refused when it is not mine. */
    private static JsonObject myPhoto(Backend.Req req) throws Backend.Fail {
        JsonObject photo = Backend.table("user-photo").get((long) req.num("id", -1));
        if (photo == null || id(photo, "userId") != id(req.me(), "id")) throw new Backend.Fail(404, "照片不存在");
        return photo;
    }

    /** A new photo of my album; selfFlag 1 marks the photos of the real-person check. */
    private static long addPhoto(Backend.Req req, int selfFlag) throws Backend.Fail {
        JsonObject photo = new JsonObject();
        photo.addProperty("userId", id(req.me(), "id"));
        photo.addProperty("status", 0);
        photo.addProperty("type", 0);
        photo.addProperty("auditStatus", 0);
        photo.addProperty("burnedNum", 0);
        Backend.copy(req, photo, "id", "userId", "selfFlag");
        if (!photo.has("photo") || photo.get("photo").getAsString().isEmpty()) throw new Backend.Fail(400, "请上传照片");
        photo.addProperty("selfFlag", selfFlag);
        return id(Backend.create("user-photo", photo), "id");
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
        // Real-person check: a certify record per face scan, the verdict asked for by its certifyId.
        r.put("app-api/member/real-confirm/create", req -> {
            JsonObject row = new JsonObject();
            row.addProperty("userId", id(req.me(), "id"));
            row.addProperty("metaInfo", req.str("metaInfo"));
            row.addProperty("certifyId", java.util.UUID.randomUUID().toString().replace("-", ""));
            return Backend.create("real-confirm", row).get("certifyId").getAsString();
        });
        r.put("app-api/member/real-confirm/get", req -> {
            JsonObject me = req.me();
            if (Backend.list("real-confirm", c -> id(c, "userId") == id(me, "id")
                    && c.get("certifyId").getAsString().equals(req.str("certifyId"))).size() == 0) {
                throw new Backend.Fail(404, "认证记录不存在");
            }
            if (me.get("gender").getAsInt() != 0) {
                req.code = 1004021003;
                req.msg = "非女性用户";
                return false;
            }
            me.addProperty("realStatus", 1);
            return true;
        });
        // The photo check takes photos uploaded to this server.
        r.put("app-api/member/real-confirm/photoMatch", req -> {
            req.me();
            String url = req.str("photoUrl");
            return url != null && url.matches("http://127\\.0\\.0\\.1:\\d+/files/\\d+/.+");
        });
        r.put("app-api/member/user-photo/createRealPhoto", req -> {
            long photo = addPhoto(req, 1);
            req.me().addProperty("realStatus", 1);
            return photo;
        });
        r.put("app-api/member/user-photo/create", req -> addPhoto(req, 0));
        r.put("app-api/member/user-photo/update", req -> {
            Backend.copy(req, myPhoto(req), "id", "userId", "selfFlag", "auditStatus", "burnedNum");
            return true;
        });
        r.put("app-api/member/user-photo/delete", req -> {
            Backend.table("user-photo").remove(id(myPhoto(req), "id"));
            return true;
        });
    }
}
