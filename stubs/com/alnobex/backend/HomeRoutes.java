// Package com.alnobex.backend: replacement of the app's backend (see Backend). The home tab: the member lists
// (recommended, new, nearby) and the nickname search, the search by name or ID, the hot cities, position updates.
package com.alnobex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/** Home endpoints, computed from the rows of table "member". */
final class HomeRoutes {
    /** What the member lists' bean reads of a member besides loginDate and wechatAccount: no mobile, no WeChat ID. */
    private static final String[] LIST_FIELDS = {"id", "nickname", "avatar", "gender", "age", "birthday", "bio", "createTime", "curCity",
            "education", "finishinfoStatus", "goddessStatus", "height", "hobby", "idcardStatus", "introcode", "isHidden", "isHideaddress",
            "isOnline", "isVip", "job", "latitude", "longitude", "logoutDate", "logoutDateStr", "marital", "realStatus", "tag",
            "vipDeadline", "wages", "weight", "isRobot", "photoNum"};

    private HomeRoutes() {
    }

    static void register() {
        Map<String, Backend.Route> r = Backend.ROUTES;
        r.put("app-api/member/user/userList", HomeRoutes::userList);
        r.put("api/user/searchuser", HomeRoutes::searchUser);
        r.put("app-api/system/hot-city/list", req -> {
            Map<String, Integer> counts = new TreeMap<>();
            for (JsonObject m : Backend.table("member").values()) {
                String city = text(m, "curCity");
                if (!city.isEmpty()) counts.merge(city, 1, Integer::sum);
            }
            JsonArray out = new JsonArray();
            counts.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(e -> {
                JsonObject city = new JsonObject();
                city.addProperty("name", e.getKey());
                city.addProperty("checked", false);
                out.add(city);
            });
            return out;
        });
        r.put("app-api/member/user/update-location", req -> {
            JsonObject m = req.me();
            for (String k : new String[]{"latitude", "longitude"}) if (req.str(k) != null) m.addProperty(k, req.str(k));
            if (req.str("cityname") != null && !req.str("cityname").isEmpty()) {
                m.addProperty("cityname", req.str("cityname"));
                m.addProperty("curCity", req.str("cityname"));
            }
            return new JsonArray(); // the app reads a list of strings
        });
    }

    /**
     * Other members, filtered by gender, city and part of the nickname when given. Order: "new" newest first;
     * "city" nearest first (members with no position last); else recommended: online, verified, VIP, then the
     * longest-standing first. Each row carries its distance from the caller when both positions are known.
     */
    private static Object userList(Backend.Req req) throws Backend.Fail {
        JsonObject me = req.me();
        String gender = req.str("gender"), city = req.str("city"), nickname = req.str("nickname"), order = req.str("orderType");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : Backend.table("member").values()) {
            if (m == me || gender != null && !gender.isEmpty() && !text(m, "gender").equals(gender)) continue;
            if (city != null && !city.isEmpty() && !text(m, "curCity").equals(city)) continue;
            if (nickname != null && !text(m, "nickname").contains(nickname)) continue;
            JsonObject row = listed(m);
            double d = distance(me, m);
            if (d >= 0 && num(m, "isHideaddress") != 1) {
                row.addProperty("meters", d);
                row.addProperty("distance", d < 1000 ? Math.round(d) + "m" : String.format(Locale.US, "%.1fkm", d / 1000));
            }
            rows.add(row);
        }
        Comparator<JsonObject> byId = Comparator.comparingLong(m -> m.get("id").getAsLong());
        if ("new".equals(order)) rows.sort(byId.reversed());
        else if ("city".equals(order)) rows.sort(Comparator.<JsonObject>comparingDouble(m -> m.has("meters") ? m.get("meters").getAsDouble() : Double.MAX_VALUE).thenComparing(byId));
        else rows.sort(Comparator.<JsonObject>comparingInt(m -> -num(m, "isOnline")).thenComparingInt(m -> -num(m, "realStatus"))
                .thenComparingInt(m -> -num(m, "isVip")).thenComparing(byId));
        int size = req.num("pageSize", 10), from = (Math.max(req.num("pageNo", 1), 1) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + size); i++) list.add(rows.get(i));
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("total", rows.size());
        return page;
    }

    /**
     * A member as the member lists' bean (NearbyApi.Bean) reads it: the fields it shows, the last sign-in as epoch
     * milliseconds and wechatAccount as a flag, 1 when a WeChat ID is set (the ID itself is unlocked on the profile).
     */
    static JsonObject listed(JsonObject m) {
        JsonObject row = new JsonObject();
        for (String k : LIST_FIELDS) if (m.has(k)) row.add(k, m.get(k));
        try {
            row.addProperty("loginDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text(m, "loginDate")).getTime());
        } catch (ParseException ignored) {
            // never signed in
        }
        row.addProperty("wechatAccount", text(m, "wechatAccount").isEmpty() ? 0 : 1);
        return row;
    }

    /** The id of the member with that ID, else of the first (oldest) one whose nickname holds the keyword; "0" for nobody. */
    private static Object searchUser(Backend.Req req) throws Backend.Fail {
        JsonObject me = req.me();
        String keyword = req.str("keyword");
        if (keyword == null || keyword.trim().isEmpty()) throw new Backend.Fail(400, "请输入用户名或ID");
        String key = keyword.trim();
        JsonObject byId = key.matches("\\d{1,18}") ? Backend.table("member").get(Long.parseLong(key)) : null;
        if (byId != null && byId != me) return key;
        return Backend.table("member").values().stream().filter(m -> m != me && text(m, "nickname").contains(key))
                .min(Comparator.comparingLong(m -> m.get("id").getAsLong())).map(m -> m.get("id").getAsString()).orElse("0");
    }

    private static String text(JsonObject m, String key) {
        JsonElement e = m.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject m, String key) {
        try {
            return Integer.parseInt(text(m, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Metres between two members' positions (haversine), or -1 when either has none. */
    private static double distance(JsonObject a, JsonObject b) {
        try {
            double lat1 = Math.toRadians(Double.parseDouble(text(a, "latitude"))), lat2 = Math.toRadians(Double.parseDouble(text(b, "latitude")));
            double dLng = Math.toRadians(Double.parseDouble(text(b, "longitude")) - Double.parseDouble(text(a, "longitude")));
            double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
            return 2 * 6378137.0 * Math.asin(Math.min(1, Math.sqrt(h)));
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
