// Package com.alnobex.backend: replacement of the app's backend (see Backend). System data: the
// dictionaries and the member tags that an operator would have entered, held in the store.
package com.alnobex.backend;

import com.google.gson.JsonObject;

/** app-api/system/dict-data (table "dict-data"), app-api/member/user-tag (table "user-tag") and the area tree. */
final class SystemData {
    /** dict type -> labels; each label's value is its position from 1. */
    private static final String[][] DICTS = {
            {"member_job", "学生", "IT/互联网", "金融", "教育", "医疗", "销售", "公务员", "自由职业", "其他"},
            {"member_marital", "未婚", "离异", "丧偶"},
            {"member_tag", "温柔", "幽默", "阳光", "稳重", "上进", "顾家", "文艺", "健谈"},
            {"tipoff_type", "色情低俗", "诈骗", "广告骚扰", "虚假资料", "辱骂攻击", "其他"},
            {"activity_type", "约饭", "看电影", "运动", "旅行", "唱歌", "其他"},
    };
    /** The area tree: province id, name, short name, then its cities as id, name, short name. */
    private static final String[][] AREAS = {
            {"110000", "北京市", "北京", "110100", "北京市", "北京"},
            {"310000", "上海市", "上海", "310100", "上海市", "上海"},
            {"440000", "广东省", "广东", "440100", "广州市", "广州", "440300", "深圳市", "深圳"},
            {"330000", "浙江省", "浙江", "330100", "杭州市", "杭州", "330200", "宁波市", "宁波"},
    };
    private static final String[] TAGS = {"读书", "电影", "旅行", "健身", "摄影", "美食", "音乐", "游戏", "宠物", "户外"};

    private SystemData() {
    }

    static void register() {
        for (String[] dict : DICTS) {
            for (int i = 1; i < dict.length; i++) {
                JsonObject row = new JsonObject();
                row.addProperty("dictType", dict[0]);
                row.addProperty("label", dict[i]);
                row.addProperty("value", String.valueOf(i));
                row.addProperty("sort", i);
                Backend.create("dict-data", row);
            }
        }
        for (String tag : TAGS) {
            JsonObject row = new JsonObject();
            row.addProperty("name", tag);
            Backend.create("user-tag", row);
        }
        Backend.ROUTES.put("app-api/system/dict-data/getByDictType",
                req -> Backend.list("dict-data", row -> row.get("dictType").getAsString().equals(req.str("dictType"))));
        Backend.ROUTES.put("app-api/member/user-tag/list", req -> Backend.list("user-tag", row -> true));
        com.google.gson.JsonArray tree = new com.google.gson.JsonArray();
        for (String[] a : AREAS) {
            JsonObject province = area(a, 0);
            com.google.gson.JsonArray cities = new com.google.gson.JsonArray();
            for (int i = 3; i < a.length; i += 3) cities.add(area(a, i));
            province.add("children", cities);
            tree.add(province);
        }
        Backend.ROUTES.put("app-api/system/area/tree", req -> tree);
    }

    private static JsonObject area(String[] a, int i) {
        JsonObject row = new JsonObject();
        row.addProperty("id", Integer.parseInt(a[i]));
        row.addProperty("name", a[i + 1]);
        row.addProperty("shortname", a[i + 2]);
        return row;
    }
}
