// Package com.alnobex.backend: replacement of the app's backend (see Backend). The fk server (LibApi.url, the same
// base URL): the app's settings at its first start, its device report and event batches, the check of installed apps.
package com.alnobex.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * fk/ endpoints; what the app reports is kept in "phone-info", "app-log" and "risk-control". The answers come from
 * the settings (system properties) fk.dykf, fk.platformAudit, fk.logIntervalTime and fk.riskControl.apps.
 */
final class FkRoutes {
    private FkRoutes() {
    }

    static void register() {
        Map<String, Backend.Route> r = Backend.ROUTES;
        r.put("fk/appConfig", req -> {
            JsonObject config = new JsonObject();
            config.addProperty("dykf", Integer.getInteger("fk.dykf", 0));
            config.addProperty("platformAudit", Integer.getInteger("fk.platformAudit", 0));
            config.addProperty("logIntervalTime", Long.getLong("fk.logIntervalTime", 60));
            return config;
        });
        r.put("fk/phoneInfo", req -> keep("phone-info", req));
        r.put("fk/appLog", req -> keep("app-log", req));
        // the package names to look for on the device, comma-separated
        r.put("fk/riskControl", req -> {
            JsonArray apps = new JsonArray();
            for (String app : System.getProperty("fk.riskControl.apps", "").split(",")) {
                if (!app.trim().isEmpty()) apps.add(app.trim());
            }
            JsonObject answer = new JsonObject();
            answer.add("appList", apps);
            return answer;
        });
        // appList: the ones the app found installed
        r.put("fk/riskControlResult", req -> keep("risk-control", req));
    }

    private static JsonObject keep(String table, Backend.Req req) {
        return Backend.create(table, req.p.deepCopy());
    }
}
