// Package com.alnobex.backend: replacement of the app's backend (see Backend). Money: goods (VIP, chat cards,
// coins), orders, refunds, earnings and withdrawals, the Alipay account, chat prices. Payment is a billing
// service: every order stays unpaid; only a test's own call (pay) makes one paid, and only a paid order grants.
package com.alnobex.backend;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/** Tables "goods" (kind vip / chatcard / gold), "order", "money-log", "crashout", "chat-price". */
public final class MoneyRoutes {
    /** Least withdrawal, in yuan. */
    static final int MIN_MONEY = 10;

    private MoneyRoutes() {
    }

    static void register() {
        // what an operator would have entered: VIP packages, chat-card packs, coin packs
        goods("vip", "月度", "30", "68", 30, 1, 0);
        goods("vip", "季度", "78", "198", 90, 1, 1);
        goods("vip", "年度", "198", "588", 365, 0, 0);
        goods("chatcard", "5张畅聊卡", "30", "50", 5, 0, 0);
        goods("chatcard", "20张畅聊卡", "98", "200", 20, 0, 1);
        goods("gold", "60金币", "6", "6", 60, 0, 0);
        goods("gold", "300金币", "30", "30", 300, 0, 1);
        Map<String, Backend.Route> r = Backend.ROUTES;
        r.put("app-api/pay/goods/list", req -> Backend.list("goods", g -> kind(g, "vip")));
        r.put("app-api/pay/goods/get", req -> goodsOf(req.str("id")));
        r.put("app-api/pay/chat-card/list", req -> Backend.list("goods", g -> kind(g, "chatcard")));
        r.put("app-api/pay/gold/list", req -> Backend.list("goods", g -> kind(g, "gold")));
        r.put("app-api/shop/order/create", MoneyRoutes::createOrder);
        r.put("app-api/shop/order/signRule", req -> {
            JsonObject g = goodsOf(req.str("productId"));
            JsonObject rule = new JsonObject();
            rule.addProperty("signAmount", Math.round(Double.parseDouble(g.get("chargeAmount").getAsString())));
            rule.addProperty("period", g.get("days").getAsInt());
            rule.addProperty("signName", g.get("name").getAsString());
            rule.addProperty("appName", "Lyuan");
            rule.addProperty("deadLine", 1);
            return rule;
        });
        r.put("app-api/shop/order/wxPayCancel", req -> {
            JsonObject o = myOrder(req, req.str("payOrderId"));
            if (o.get("status").getAsInt() == 0) o.addProperty("status", 20);
            return true;
        });
        r.put("app-api/shop/order/getMyPayOrder", req -> {
            long me = req.me().get("id").getAsLong();
            return Backend.list("order", o -> o.get("userId").getAsLong() == me && o.get("status").getAsInt() == 10);
        });
        r.put("app-api/shop/order/applyRefund", req -> {
            JsonObject o = myOrder(req, req.str("orderId"));
            if (o.get("status").getAsInt() != 10) throw new Backend.Fail(400, "订单未支付");
            if (o.get("refundStatus").getAsInt() != 0) throw new Backend.Fail(400, "已申请退款");
            if (empty(req.str("userName")) || empty(req.str("userPhone"))) throw new Backend.Fail(400, "请填写联系方式");
            o.addProperty("refundStatus", 1);
            o.addProperty("refundReason", req.str("refundReason") + (empty(req.str("otherInfo")) ? "" : "：" + req.str("otherInfo")));
            o.addProperty("refundUser", req.str("userName") + " " + req.str("userPhone"));
            return true;
        });
        r.put("app-api/member/money-log/getMyMoney", req -> {
            JsonObject me = req.me(), m = new JsonObject();
            m.addProperty("userId", me.get("id").getAsString());
            m.addProperty("gold", gold(me).toPlainString());
            m.addProperty("money", gold(me).toPlainString());
            m.addProperty("minMoney", String.valueOf(MIN_MONEY));
            m.add("alipayAccount", me.get("alipayAccount"));
            m.add("alipayName", me.get("alipayName"));
            return m;
        });
        r.put("app-api/member/money-log/applyCrashOut", MoneyRoutes::crashOut);
        r.put("app-api/member/money-log/getMyCrashOutPage", req -> {
            long me = req.me().get("id").getAsLong();
            return Backend.page("money-log", l -> l.get("userId").getAsLong() == me && kind(l, "crash_out"), req);
        });
        r.put("app-api/member/money-log/getMyMoneyLogPage", req -> {
            long me = req.me().get("id").getAsLong();
            return Backend.page("money-log", l -> l.get("userId").getAsLong() == me, req);
        });
        r.put("app-api/system/crashout-config/list", req -> Backend.list("crashout", c -> true));
        r.put("app-api/member/user/update-alipay", req -> {
            JsonObject me = req.me();
            if (empty(req.str("alipayAccount")) || empty(req.str("alipayName"))) throw new Backend.Fail(400, "请填写支付宝账号和姓名");
            me.addProperty("alipayAccount", req.str("alipayAccount").trim());
            me.addProperty("alipayName", req.str("alipayName").trim());
            req.msg = "绑定成功";
            return ProfileRoutes.counts(me);
        });
        r.put("app-api/member/user/getAlipayInfo", req -> {
            JsonObject me = req.me(), a = new JsonObject();
            boolean bound = me.has("alipayAccount");
            a.addProperty("id", bound ? me.get("id").getAsString() : "");
            a.add("banknumber", me.get("alipayAccount"));
            a.add("realname", me.get("alipayName"));
            return a;
        });
        r.put("app-api/member/user/getPriceList", req -> {
            int type = req.num("type", 0);
            return Backend.list("chat-price", c -> c.get("type").getAsInt() == type);
        });
        // the chat prices an operator offers: type 0 text (per message), 1 voice, 2 video (per minute)
        int[][] prices = {{0, 0, 0}, {0, 10, 0}, {0, 20, 3}, {1, 10, 0}, {1, 30, 3}, {2, 20, 0}, {2, 60, 3}};
        for (int[] p : prices) {
            JsonObject c = new JsonObject();
            c.addProperty("type", p[0]);
            c.addProperty("price", p[1]);
            c.addProperty("level", p[2]);
            Backend.create("chat-price", c);
        }
        r.put("app-api/member/user/getAppCslist", req -> Backend.list("customer-service", c -> true));
        JsonObject cs = new JsonObject();
        cs.addProperty("csType", 1);
        cs.addProperty("csVal", "kefu01");
        cs.addProperty("startTime", "09:00");
        cs.addProperty("endTime", "21:00");
        cs.addProperty("showBtn", 1);
        Backend.create("customer-service", cs);
    }

    /** Test hook: the billing service reports the order paid; the backend grants what it bought. */
    public static void pay(String payOrderId) throws Backend.Fail {
        JsonObject o = Backend.table("order").get(Long.parseLong(payOrderId));
        if (o == null || o.get("status").getAsInt() != 0) return;
        o.addProperty("status", 10);
        o.addProperty("successTime", Backend.now());
        JsonObject m = Backend.table("member").get(o.get("userId").getAsLong()), g = goodsOf(o.get("goodsId").getAsString());
        int n = g.get("days").getAsInt();
        switch (o.get("goodsType").getAsString()) {
            case "vip":
                long from = Math.max(System.currentTimeMillis(), deadline(m));
                String until = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(from + n * 86400000L));
                m.addProperty("isVip", 1);
                m.addProperty("vipDeadline", until);
                o.addProperty("vipDeadline", until);
                break;
            case "chatcard":
                m.addProperty("chatCardNum", num(m, "chatCardNum") + n);
                o.addProperty("chatcardNum", String.valueOf(n));
                break;
            default:
                m.addProperty("gold", gold(m).add(java.math.BigDecimal.valueOf(n)));
                o.addProperty("balance", n);
                log(m, "recharge", "+" + n);
        }
    }

    /** Test hook: the newest order's id. */
    public static String lastOrder() {
        return Backend.table("order").keySet().stream().max(Long::compare).map(String::valueOf).orElse(null);
    }

    private static Object createOrder(Backend.Req req) throws Backend.Fail {
        JsonObject me = req.me(), g = goodsOf(req.str("id"));
        String type = req.str("type"), channel = req.str("channelCode");
        if (!kind(g, "gold".equals(type) || "coin".equals(type) ? "gold" : type)) throw new Backend.Fail(400, "商品不存在");
        if (!"alipay_app".equals(channel) && !"wx_app".equals(channel)) throw new Backend.Fail(400, "不支持的支付方式");
        JsonObject o = new JsonObject();
        o.addProperty("userId", me.get("id").getAsLong());
        o.addProperty("goodsId", g.get("id").getAsLong());
        o.addProperty("goodsType", g.get("kind").getAsString());
        o.addProperty("subject", g.get("name").getAsString());
        o.addProperty("payAmount", g.get("money").getAsString());
        o.addProperty("channelCode", channel);
        o.addProperty("status", 0);
        o.addProperty("refundStatus", 0);
        Backend.create("order", o);
        o.addProperty("merchantOrderId", "LY" + o.get("id").getAsLong());
        JsonObject invoke = new JsonObject(), bean = new JsonObject();
        String trade = "out_trade_no=" + o.get("merchantOrderId").getAsString() + "&total_amount=" + g.get("money").getAsString()
                + "&subject=" + g.get("name").getAsString();
        if ("wx_app".equals(channel)) {
            invoke.addProperty("appId", "wx-lyuan");
            invoke.addProperty("partnerId", "lyuan");
            invoke.addProperty("prepayId", "prepay" + o.get("id").getAsLong());
            invoke.addProperty("packageValue", "Sign=WXPay");
            invoke.addProperty("nonceStr", Long.toHexString(System.nanoTime()));
            invoke.addProperty("timeStamp", System.currentTimeMillis() / 1000);
            invoke.addProperty("sign", Integer.toHexString(trade.hashCode()));
        }
        invoke.addProperty("body", trade);
        bean.add("invokeResponse", invoke);
        bean.addProperty("payOrderId", o.get("id").getAsString());
        bean.addProperty("status", "0");
        return bean;
    }

    /** A withdrawal to the bound Alipay account: at least MIN_MONEY, at most the balance. */
    private static Object crashOut(Backend.Req req) throws Backend.Fail {
        JsonObject me = req.me();
        if (!me.has("alipayAccount")) throw new Backend.Fail(400, "请先绑定支付宝");
        java.math.BigDecimal money;
        try {
            money = new java.math.BigDecimal(req.str("money"));
        } catch (RuntimeException e) {
            throw new Backend.Fail(400, "请输入您要提现的金额");
        }
        if (money.compareTo(java.math.BigDecimal.valueOf(MIN_MONEY)) < 0) throw new Backend.Fail(400, "最低提现金额" + MIN_MONEY + "元");
        if (money.compareTo(gold(me)) > 0) throw new Backend.Fail(400, "余额不足");
        me.addProperty("gold", gold(me).subtract(money));
        return log(me, "crash_out", "-" + money.toPlainString());
    }

    private static JsonObject log(JsonObject member, String type, String change) {
        JsonObject l = new JsonObject();
        l.addProperty("userId", member.get("id").getAsLong());
        l.addProperty("kind", type);
        l.addProperty("moneyType", type);
        l.addProperty("changeValue", change);
        return Backend.create("money-log", l);
    }

    private static void goods(String kind, String name, String money, String origin, int n, int payType, int defaultFlag) {
        JsonObject g = new JsonObject();
        g.addProperty("kind", kind);
        g.addProperty("name", name);
        g.addProperty("money", money);
        g.addProperty("originMoney", origin);
        g.addProperty("chargeAmount", money);
        g.addProperty("days", n);
        g.addProperty("cardNum", n);
        g.addProperty("value", n);
        g.addProperty("payType", payType);
        g.addProperty("defaultFlag", defaultFlag);
        g.addProperty("hotFlag", defaultFlag);
        g.addProperty("status", 0);
        g.addProperty("createTime", System.currentTimeMillis());
        Backend.create("goods", g);
    }

    private static JsonObject goodsOf(String id) throws Backend.Fail {
        JsonObject g = null;
        try {
            g = Backend.table("goods").get(Long.parseLong(id));
        } catch (RuntimeException ignored) {
            // not a number
        }
        if (g == null) throw new Backend.Fail(400, "商品不存在");
        return g;
    }

    private static JsonObject myOrder(Backend.Req req, String id) throws Backend.Fail {
        long me = req.me().get("id").getAsLong();
        JsonObject o = null;
        try {
            o = Backend.table("order").get(Long.parseLong(id));
        } catch (RuntimeException ignored) {
            // not a number
        }
        if (o == null || o.get("userId").getAsLong() != me) throw new Backend.Fail(400, "订单不存在");
        return o;
    }

    private static boolean kind(JsonObject g, String kind) {
        return g.get("kind").getAsString().equals(kind);
    }

    static int num(JsonObject row, String key) {
        return row.has(key) ? row.get(key).getAsInt() : 0;
    }

    private static java.math.BigDecimal gold(JsonObject member) {
        return member.has("gold") ? member.get("gold").getAsBigDecimal() : java.math.BigDecimal.ZERO;
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static long deadline(JsonObject m) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(m.get("vipDeadline").getAsString()).getTime();
        } catch (Exception e) {
            return 0;
        }
    }
}
