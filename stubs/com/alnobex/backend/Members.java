// Package com.alnobex.backend: replacement of the app's backend (see Backend). Members: SMS codes,
// sign-in (SMS, device, WeChat), own profile.
package com.alnobex.backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.Period;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** Member endpoints under app-api/member/auth and app-api/member/user; rows in table "member". */
public final class Members {
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Last SMS code sent to each mobile. */
    private static final Map<String, String> CODES = new ConcurrentHashMap<>();

    private Members() {
    }


    static void register() {
        Map<String, Backend.Route> r = Backend.ROUTES;
        r.put("app-api/member/auth/send-sms-code", Members::sendCode);
        r.put("app-api/member/auth/sms-login", Members::smsLogin);
        r.put("app-api/member/auth/deviceLogin", req -> {
            String device = req.str("deviceId");
            if (device == null || device.isEmpty()) throw new Backend.Fail(400, "设备号不能为空");
            JsonObject m = find("deviceId", device);
            if (m == null) {
                m = newMember(req, "deviceId", device);
                m.addProperty("gender", req.num("gender", 0));
            }
            return login(m);
        });
        // The WeChat stand-in's authorisation code stands for the WeChat account.
        r.put("app-api/member/auth/social-login", req -> {
            String social = req.str("type") + ":" + req.str("code");
            JsonObject m = find("social", social);
            return login(m != null ? m : newMember(req, "social", social));
        });
        r.put("app-api/member/user/getMyInfo", Backend.Req::me);
        r.put("app-api/member/user/update", req -> {
            JsonObject m = req.me();
            Backend.copy(req, m, "token", "id", "mobile", "deviceId", "social", "isVip", "realStatus");
            refresh(m);
            return true;
        });
        r.put("app-api/member/user/update-nickname", req -> {
            String nickname = req.str("nickname");
            if (nickname == null || nickname.trim().isEmpty()) throw new Backend.Fail(400, "昵称不能为空");
            req.me().addProperty("nickname", nickname.trim());
            return true;
        });
    }

    /** Checks the mobile's last SMS code; consumed, it can't be used again. */
    static boolean checkCode(String mobile, String code, boolean consume) {
        boolean ok = code != null && code.equals(CODES.get(mobile));
        if (ok && consume) CODES.remove(mobile);
        return ok;
    }

    /** The last SMS code sent to the mobile (the tests read it as a person reads the SMS). */
    public static String lastCode(String mobile) {
        return CODES.get(mobile);
    }

    private static Object sendCode(Backend.Req req) throws Backend.Fail {
        String mobile = req.str("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) throw new Backend.Fail(400, "手机号格式不正确");
        String code = String.format("%04d", RANDOM.nextInt(10000));
        CODES.put(mobile, code);
        System.out.println("[backend] SMS code for " + mobile + " (scene " + req.str("scene") + "): " + code);
        req.msg = "验证码已发送";
        return true;
    }

    /** Checks the SMS code; signs in the member of that mobile, made on first sign-in. */
    private static Object smsLogin(Backend.Req req) throws Backend.Fail {
        String mobile = req.str("mobile"), code = req.str("code");
        if (code == null || !code.equals(CODES.get(mobile))) throw new Backend.Fail(1004003001, "验证码不正确");
        CODES.remove(mobile);
        JsonObject m = find("mobile", mobile);
        if (m == null) m = newMember(req, "mobile", mobile);
        if (req.str("socialCode") != null) {
            // the WeChat account moves to this member: it signs in here from now on
            String social = req.str("socialType") + ":" + req.str("socialCode");
            for (JsonObject other : Backend.table("member").values()) {
                if (other.has("social") && other.get("social").getAsString().equals(social)) other.remove("social");
            }
            m.addProperty("social", social);
        }
        return login(m);
    }

    private static JsonObject find(String key, String value) {
        for (JsonObject m : Backend.table("member").values()) {
            if (m.has(key) && m.get(key).getAsString().equals(value)) return m;
        }
        return null;
    }

    private static JsonObject newMember(Backend.Req req, String key, String value) {
        JsonObject m = new JsonObject();
        m.addProperty(key, value);
        for (String k : new String[]{"deviceId", "deviceModel", "appChannel"}) {
            if (req.str(k) != null && !m.has(k)) m.addProperty(k, req.str(k));
        }
        m.addProperty("gender", 0);
        m.addProperty("avatar", "");
        m.addProperty("finishinfoStatus", 0);
        m.addProperty("isVip", 0);
        m.addProperty("realStatus", 0);
        m.addProperty("isOnline", 1);
        m.addProperty("canEdit", true);
        Backend.create("member", m);
        m.addProperty("nickname", "用户" + m.get("id").getAsLong());
        refresh(m);
        return m;
    }

    /** Computed fields: age from birthday; infoStatus 3 while the profile lacks a birthday. */
    private static void refresh(JsonObject m) {
        String birthday = m.has("birthday") ? m.get("birthday").getAsString() : "";
        m.addProperty("infoStatus", birthday.isEmpty() ? 3 : 0);
        try {
            m.addProperty("age", Period.between(LocalDate.parse(birthday.substring(0, 10)), LocalDate.now()).getYears());
        } catch (RuntimeException ignored) {
            // no birthday, or not yyyy-MM-dd: no age
        }
    }

    /** New tokens for the member, shaped as LoginApi.Bean. */
    private static JsonObject login(JsonObject m) {
        long id = m.get("id").getAsLong();
        String token = UUID.randomUUID().toString().replace("-", "");
        Backend.TOKENS.put(token, id);
        m.addProperty("loginDate", Backend.now());
        JsonObject bean = new JsonObject();
        bean.addProperty("userId", String.valueOf(id));
        bean.addProperty("accessToken", token);
        bean.addProperty("refreshToken", UUID.randomUUID().toString().replace("-", ""));
        bean.addProperty("expiresTime", System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
        bean.addProperty("finishinfoStatus", m.get("finishinfoStatus").getAsInt());
        return bean;
    }
}
