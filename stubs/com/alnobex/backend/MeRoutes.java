// Package com.alnobex.backend: replacement of the app's backend (see Backend). The me tab: my counts,
// follow lists, real-person verification, my album, invitations, daily tasks and signing in, greetings,
// the upload keys of the voice recorder.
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
            JsonObject item = HomeRoutes.listed(m);
            item.addProperty("followStatus", count2(me, id(m, "id")));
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

    /** Reward of the inviter per woman who signs up with the link (yuan), and share of a man's first payment (%). */
    static final String INVITATION_GOLD = "10", INVITATION_PAY_FIRST = "50";

    /** The member's invitation code; its link is the page "invite/<code>" of this server. */
    private static String introcode(JsonObject m) {
        if (!m.has("introcode")) m.addProperty("introcode", Long.toString(id(m, "id") * 7919 + 100000, 36).toUpperCase());
        return m.get("introcode").getAsString();
    }

    /** My invitation link: the page "invite/<code>" of this server. */
    private static String link(Backend.Req req) throws Backend.Fail {
        try {
            return Backend.start() + "invite/" + introcode(req.me());
        } catch (java.io.IOException e) {
            throw new Backend.Fail(500, e.getMessage());
        }
    }

    /** A mobile half hidden, or the nickname of a member with none. */
    private static String shown(JsonObject m) {
        String mobile = m.has("mobile") ? m.get("mobile").getAsString() : "";
        return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : m.get("nickname").getAsString();
    }

    private static JsonArray invitees(long inviter) {
        return Backend.list("member", m -> id(m, "inviterId") == inviter);
    }

    /** What the members invited by the inviter earned him: the reward for each woman. */
    private static int earned(long inviter) {
        int yuan = 0;
        for (JsonElement m : invitees(inviter)) {
            if (m.getAsJsonObject().get("gender").getAsInt() == 0) yuan += Integer.parseInt(INVITATION_GOLD);
        }
        return yuan;
    }

    private static boolean signed(long member, java.time.LocalDate day) {
        return Backend.list("sign", row -> id(row, "userId") == member && row.get("date").getAsString().equals(day.toString())).size() > 0;
    }

    /** Days signed in a row up to today (or up to yesterday while today is not signed yet). */
    private static int streak(long member) {
        java.time.LocalDate day = java.time.LocalDate.now();
        if (!signed(member, day)) day = day.minusDays(1);
        int days = 0;
        while (signed(member, day)) {
            days++;
            day = day.minusDays(1);
        }
        return days;
    }

    /** The daily tasks: {id, name, reward, times needed}; how often each is done is counted from the stores. */
    private static final String[][] TASKS = {{"1", "每日签到", "1", "1"}, {"2", "上传3张相册照片", "3", "3"}};

    private static int done(long member, String task) {
        return task.equals("1") ? (signed(member, java.time.LocalDate.now()) ? 1 : 0)
                : Backend.list("user-photo", p -> id(p, "userId") == member).size();
    }

    private static boolean rewarded(long member, String task) {
        return Backend.list("task-reward", row -> id(row, "userId") == member && row.get("taskId").getAsString().equals(task)
                && (!task.equals("1") || row.get("date").getAsString().equals(java.time.LocalDate.now().toString()))).size() > 0;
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
        // My greeting (text greet_chat, voice greet_voice); an empty value clears it.
        r.put("api/user/profile", req -> {
            JsonObject me = req.me();
            for (String key : new String[]{"greet_chat", "greet_voice"}) {
                if (req.str(key) != null) me.addProperty(key, req.str(key));
            }
            return "保存成功";
        });
        // Short-lived upload keys; the files themselves go to this server's file upload.
        r.put("app-api/infra/file/cos-temporary-key", req -> {
            req.me();
            JsonObject credentials = new JsonObject(), bean = new JsonObject();
            credentials.addProperty("tmpSecretId", java.util.UUID.randomUUID().toString());
            credentials.addProperty("tmpSecretKey", java.util.UUID.randomUUID().toString());
            credentials.addProperty("sessionToken", java.util.UUID.randomUUID().toString());
            long now = System.currentTimeMillis() / 1000;
            bean.add("credentials", credentials);
            bean.addProperty("startTime", now);
            bean.addProperty("expiredTime", now + 1800);
            return bean;
        });
        // Daily tasks and the sign-in week; signing in is once a day.
        r.put("api/Usersign/signin", req -> {
            long me = id(req.me(), "id");
            if (signed(me, java.time.LocalDate.now())) throw new Backend.Fail(400, "今日已签到，明天再来吧");
            JsonObject row = new JsonObject();
            row.addProperty("userId", me);
            row.addProperty("date", java.time.LocalDate.now().toString());
            Backend.create("sign", row);
            return "签到成功，已连续签到" + streak(me) + "天";
        });
        r.put("api/Usersign/config", req -> {
            long me = id(req.me(), "id");
            int days = streak(me), inWeek = days == 0 ? 0 : (days - 1) % 7 + 1;
            boolean today = signed(me, java.time.LocalDate.now());
            if (!today && inWeek == 7) inWeek = 0;
            JsonObject bean = new JsonObject();
            bean.addProperty("is_sign", today ? 1 : 0);
            bean.addProperty("days", days);
            JsonArray list = new JsonArray();
            for (int d = 1; d <= 7; d++) {
                JsonObject day = new JsonObject();
                day.addProperty("title", "第" + d + "天");
                day.addProperty("next_day", String.valueOf(inWeek % 7 + 1));
                day.addProperty("checked", d <= inWeek);
                list.add(day);
            }
            bean.add("list", list);
            return bean;
        });
        r.put("api/task/getTaskList", req -> {
            long me = id(req.me(), "id");
            JsonArray list = new JsonArray();
            for (String[] t : TASKS) {
                int times = Integer.parseInt(t[3]), finished = Math.min(done(me, t[0]), times);
                JsonObject task = new JsonObject();
                task.addProperty("id", Integer.parseInt(t[0]));
                task.addProperty("type_id", req.num("type_id", 1));
                task.addProperty("name", t[1]);
                task.addProperty("exp", t[2]);
                task.addProperty("number", times);
                task.addProperty("finish_number", finished);
                task.addProperty("is_finish", finished >= times ? 1 : 0);
                task.addProperty("is_reward", rewarded(me, t[0]) ? 1 : 0);
                list.add(task);
            }
            return list;
        });
        r.put("api/task/getReward", req -> {
            long me = id(req.me(), "id");
            String task = req.str("task_id");
            String[] found = java.util.Arrays.stream(TASKS).filter(t -> t[0].equals(task)).findFirst().orElse(null);
            if (found == null) throw new Backend.Fail(404, "任务不存在");
            if (done(me, task) < Integer.parseInt(found[3])) throw new Backend.Fail(400, "任务尚未完成");
            if (rewarded(me, task)) throw new Backend.Fail(400, "奖励已领取");
            JsonObject row = new JsonObject();
            row.addProperty("userId", me);
            row.addProperty("taskId", task);
            row.addProperty("date", java.time.LocalDate.now().toString());
            row.addProperty("exp", found[2]);
            Backend.create("task-reward", row);
            req.msg = "领取成功 +" + found[2];
            return "";
        });
        // Invitations: a member who signs up on the link's page counts for the link's owner.
        r.put("app-api/member/user/getMyLink", MeRoutes::link);
        // The poster: the link as a QR code, black on white, kept among the uploaded files.
        r.put("app-api/member/user/makeMyPoster", req -> {
            try {
                com.google.zxing.common.BitMatrix qr = new com.google.zxing.qrcode.QRCodeWriter().encode(
                        link(req), com.google.zxing.BarcodeFormat.QR_CODE, 400, 400);
                java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(400, 400, java.awt.image.BufferedImage.TYPE_INT_RGB);
                for (int x = 0; x < 400; x++) {
                    for (int y = 0; y < 400; y++) image.setRGB(x, y, qr.get(x, y) ? 0 : 0xFFFFFF);
                }
                java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
                javax.imageio.ImageIO.write(image, "png", png);
                return Backend.store(new Backend.Upload("poster.png", png.toByteArray()));
            } catch (java.io.IOException | com.google.zxing.WriterException e) {
                throw new Backend.Fail(500, e.getMessage());
            }
        });
        r.put("invite/*", req -> {
            JsonObject inviter = null;
            for (JsonObject m : Backend.table("member").values()) {
                if (m.has("introcode") && m.get("introcode").getAsString().equals(req.vars.get(0))) inviter = m;
            }
            if (inviter == null) throw new Backend.Fail(404, "邀请链接无效");
            String mobile = req.str("mobile");
            boolean known = Backend.list("member", m -> m.has("mobile") && m.get("mobile").getAsString().equals(mobile)).size() > 0;
            JsonObject bean = (JsonObject) Backend.ROUTES.get("app-api/member/auth/sms-login").handle(req);
            JsonObject member = Backend.table("member").get(bean.get("userId").getAsLong());
            if (!known && member != inviter) {
                member.addProperty("inviterId", id(inviter, "id"));
                if (req.str("gender") != null) member.addProperty("gender", req.num("gender", 0));
            }
            return bean;
        });
        r.put("app-api/member/user/getMyInvitation", req -> {
            JsonObject me = req.me(), bean = new JsonObject();
            bean.addProperty("id", id(me, "id"));
            bean.addProperty("introcode", introcode(me));
            bean.addProperty("money", String.valueOf(earned(id(me, "id"))));
            bean.addProperty("balance", String.valueOf(earned(id(me, "id"))));
            return bean;
        });
        r.put("app-api/member/user/bc-list", req -> {
            JsonObject bean = new JsonObject();
            bean.addProperty("invitationGold", INVITATION_GOLD);
            bean.addProperty("invitationPayFirst", INVITATION_PAY_FIRST);
            JsonArray news = new JsonArray();
            for (JsonElement e : Backend.list("member", m -> m.has("inviterId"))) {
                JsonObject inviter = Backend.table("member").get(id(e.getAsJsonObject(), "inviterId"));
                if (inviter != null) news.add("<font color='#FD6E1F'>" + shown(inviter) + "</font> 邀请了好友 " + shown(e.getAsJsonObject()));
            }
            bean.add("bcList", news);
            return bean;
        });
        r.put("app-api/member/user/reward-rank", req -> {
            java.util.List<JsonObject> rank = new java.util.ArrayList<>();
            for (JsonObject m : Backend.table("member").values()) {
                int num = invitees(id(m, "id")).size();
                if (num == 0) continue;
                JsonObject row = new JsonObject();
                row.addProperty("avatar", m.get("avatar").getAsString());
                row.addProperty("mobile", shown(m));
                row.addProperty("num", num);
                row.addProperty("amount", earned(id(m, "id")));
                rank.add(row);
            }
            rank.sort((a, b) -> b.get("num").getAsInt() - a.get("num").getAsInt());
            JsonArray out = new JsonArray();
            rank.stream().limit(10).forEach(out::add);
            return out;
        });
        r.put("app-api/member/user/getMyInvitePageList", req -> {
            long me = id(req.me(), "id");
            JsonObject page = Backend.page("member", m -> id(m, "inviterId") == me, req);
            JsonArray list = new JsonArray();
            for (JsonElement e : page.getAsJsonArray("list")) {
                JsonObject m = e.getAsJsonObject(), row = new JsonObject();
                row.addProperty("userId", id(m, "id"));
                row.addProperty("gender", m.get("gender").getAsInt());
                row.addProperty("mobile", shown(m));
                row.addProperty("status", "已注册");
                row.addProperty("money", m.get("gender").getAsInt() == 0 ? Integer.parseInt(INVITATION_GOLD) : 0);
                list.add(row);
            }
            page.add("list", list);
            return page;
        });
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
