// Package com.alnobex.backend: replacement of the app's backend (see Backend). Settings and account:
// mobile and WeChat ID, privacy flags, blacklist, feedback, account deletion, the app's newest version, the help
// centre's questions and its customer-service agents.
package com.alnobex.backend;

import com.google.gson.JsonObject;

import java.util.Map;

/** Routes of the settings screens; rows in "member", "feedback", "app-version", "account-delete", "help". */
public final class SettingsRoutes {
    /** Answer code of update-mobile-nosms when the mobile is another member's: the app asks for an SMS code. */
    static final int MOBILE_IN_USE = 1004001007;
    /** Answer code of the version check when no version is published. */
    static final int NO_NEWER_VERSION = 1002028002;

    private SettingsRoutes() {
    }

    static void register() {
        Map<String, Backend.Route> r = Backend.ROUTES;
        r.put("app-api/member/user/update-mobile-nosms", req -> {
            JsonObject me = req.me();
            String mobile = mobile(req);
            if (!mobile.equals(req.str("checkMobile"))) throw new Backend.Fail(400, "两次输入的号码不一致");
            JsonObject holder = byKey("mobile", mobile);
            if (holder != null && holder != me) {
                req.code = MOBILE_IN_USE;
                req.msg = "该手机号已被绑定";
                return false;
            }
            me.addProperty("mobile", mobile);
            wechat(req, me);
            return true;
        });
        r.put("app-api/member/user/canSynMobile", req -> {
            JsonObject me = req.me();
            String mobile = mobile(req);
            if (!Members.checkCode(mobile, req.str("code"), false)) throw new Backend.Fail(1004003001, "验证码不正确");
            JsonObject holder = byKey("mobile", mobile);
            return holder != null && holder != me ? 1 : 0;
        });
        // syncFlag 1: the data of the account that holds the mobile replace this one's, and that account is merged into
        // this one (removed); 0: the mobile moves to this account.
        r.put("app-api/member/auth/changeBindMobile", req -> {
            JsonObject me = req.me();
            String mobile = mobile(req);
            if (!Members.checkCode(mobile, req.str("code"), true)) throw new Backend.Fail(1004003001, "验证码不正确");
            JsonObject holder = byKey("mobile", mobile);
            if (holder != null && holder != me && req.num("syncFlag", 0) == 1) {
                holder.entrySet().forEach(e -> {
                    if (!e.getKey().equals("id")) me.add(e.getKey(), e.getValue());
                });
                remove(holder);
            } else if (holder != null) {
                holder.remove("mobile");
            }
            me.addProperty("mobile", mobile);
            wechat(req, me);
            return true;
        });
        r.put("app-api/member/user/update-mobile", req -> {
            JsonObject me = req.me();
            String mobile = mobile(req);
            if (!Members.checkCode(mobile, req.str("code"), true)) throw new Backend.Fail(1004003001, "验证码不正确");
            JsonObject holder = byKey("mobile", mobile);
            if (holder != null && holder != me) throw new Backend.Fail(400, "该手机号已被绑定");
            me.addProperty("mobile", mobile);
            return true;
        });
        r.put("app-api/member/user/checkWechatAccountExists", req -> {
            JsonObject holder = byKey("wechatAccount", req.str("wechatAccount"));
            if (holder != null && holder != req.me()) throw new Backend.Fail(400, "该微信号已被使用");
            return false;
        });
        r.put("app-api/member/user/update-hidden/*", req -> flag(req, "isHidden"));
        r.put("app-api/member/user/update-hideAddress/*", req -> flag(req, "isHideaddress"));
        r.put("app-api/member/user/delete", req -> {
            JsonObject me = req.me(), row = new JsonObject();
            row.addProperty("memberId", me.get("id").getAsLong());
            row.addProperty("reason", req.str("reason"));
            Backend.create("account-delete", row);
            remove(me);
            return true;
        });
        r.put("app-api/member/user-black/page", req -> {
            long me = req.me().get("id").getAsLong();
            JsonObject page = Backend.page("user-black", row -> row.get("uid").getAsLong() == me, req);
            page.getAsJsonArray("list").forEach(e -> {
                JsonObject row = e.getAsJsonObject(), m = Backend.table("member").get(row.get("blackUid").getAsLong());
                if (m == null) return;
                for (String k : new String[]{"nickname", "avatar", "isVip", "realStatus"}) if (m.has(k)) row.add(k, m.get(k));
            });
            return page;
        });
        r.put("app-api/member/user-black/delete/*", req -> {
            long me = req.me().get("id").getAsLong(), black = Long.parseLong(req.vars.get(0));
            return Backend.table("user-black").values()
                    .removeIf(row -> row.get("uid").getAsLong() == me && row.get("blackUid").getAsLong() == black);
        });
        r.put("app-api/infra/feedback/create", req -> {
            String remark = req.str("remark");
            if (remark == null || remark.trim().isEmpty()) throw new Backend.Fail(400, "请填写你的建议");
            JsonObject row = new JsonObject();
            Backend.copy(req, row, "token");
            row.addProperty("memberId", req.me().get("id").getAsLong());
            return Backend.create("feedback", row).get("id").getAsLong();
        });
        r.put("app-api/infra/app-version/latest", req -> {
            com.google.gson.JsonArray all = Backend.list("app-version", row -> true);
            if (all.size() > 0) return all.get(all.size() - 1);
            req.code = NO_NEWER_VERSION;
            req.msg = "已是最新版";
            return null;
        });
        r.put("app-api/member/help/list", req -> Backend.page("help", row -> true, req).get("list"));
        // agents are members marked "kefu"; the app chats with them by their member id
        r.put("app-api/member/help/kefu-list", req -> Backend.page("member", m -> m.has("kefu"), req).get("list"));
    }

    private static String mobile(Backend.Req req) throws Backend.Fail {
        String mobile = req.str("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) throw new Backend.Fail(400, "手机号格式不正确");
        return mobile;
    }

    private static void wechat(Backend.Req req, JsonObject me) {
        String wechat = req.str("wechatAccount");
        if (wechat != null && !wechat.isEmpty()) me.addProperty("wechatAccount", wechat);
    }

    private static Object flag(Backend.Req req, String key) throws Backend.Fail {
        int status = Integer.parseInt(req.vars.get(0));
        if (status != 0 && status != 1) throw new Backend.Fail(400, "状态不正确");
        req.me().addProperty(key, status);
        return true;
    }

    private static JsonObject byKey(String key, String value) {
        if (value == null) return null;
        for (JsonObject m : Backend.table("member").values()) {
            if (m.has(key) && m.get(key).getAsString().equals(value)) return m;
        }
        return null;
    }

    /** Removes the member and ends its sessions. */
    private static void remove(JsonObject member) {
        long id = member.get("id").getAsLong();
        Backend.table("member").remove(id);
        Backend.TOKENS.values().removeIf(v -> v == id);
    }

    // ---- test and operator hooks ----

    /** The last SMS code sent to the mobile. */
    public static String smsCode(String mobile) {
        return Members.lastCode(mobile);
    }

    /** The member row of the id, or null once removed. */
    public static JsonObject member(long id) {
        return Backend.table("member").get(id);
    }

    /** Rows of a table, e.g. "feedback". */
    public static com.google.gson.JsonArray rows(String table) {
        return Backend.list(table, row -> true);
    }

    /** Adds a question and its answer to the help centre, as an operator would. */
    public static void addHelp(String title, String content) {
        JsonObject row = new JsonObject();
        row.addProperty("title", title);
        row.addProperty("content", content);
        Backend.create("help", row);
    }

    /** Makes the member a customer-service agent, as an operator would. */
    public static void makeAgent(long id) {
        Backend.table("member").get(id).addProperty("kefu", 1);
    }

    public static void block(long uid, long blackUid) {
        JsonObject row = new JsonObject();
        row.addProperty("uid", uid);
        row.addProperty("blackUid", blackUid);
        Backend.create("user-black", row);
    }

    /** Publishes a version of the app, as an operator would; the version check answers the newest. */
    public static void publishVersion(String versionName, String filePath, String remarks) {
        JsonObject row = new JsonObject();
        row.addProperty("versionName", versionName);
        row.addProperty("filePath", filePath);
        row.addProperty("remarks", remarks);
        Backend.create("app-version", row);
    }
}
