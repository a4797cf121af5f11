/*
 * Records user-behaviour events in two steps that share two static flags. Each entry method first
 * caches the event through LibLogManager when isUpload is set, then hands the scene and its type
 * code to log. When localLog is set, log checks that the scene's event name starts with that code
 * and throws if it does not. Both flags default to false, so nothing is cached or checked until a
 * caller sets them. Every cached entry carries the event name, the type code and the value "1",
 * and the agentId overloads also pass agentId.
 */
package com.alnobex.nuai.utils;

import com.alnobex.nuai.fk.manager.LibLogManager;
import com.alnobex.nuai.fk.utils.LibAppLogType;

public final class AppPointUtil {
    /**
     * When true, each entry method caches its event via LibLogManager before the local check runs;
     * being static, it applies to every caller at once.
     */
    public static boolean isUpload;
    /**
     * When true, log compares each event name against its type code and throws on mismatch; when
     * false, log returns immediately and no check is made.
     */
    public static boolean localLog;


    /**
     * Caches the scene under code P1 with value "1" when isUpload is set, then runs the prefix
     * check; the other single-argument methods differ only in the code they pass.
     */
    public static void p1(LibAppLogType scene) {
        if (isUpload) {
            LibLogManager.getInstance().cacheAppLog(scene.getEventName(), "P1", "1");
        }
        log(scene, "P1");
    }

    public static void p2(LibAppLogType scene) {
        if (isUpload) {
            LibLogManager.getInstance().cacheAppLog(scene.getEventName(), "P2", "1");
        }
        log(scene, "P2");
    }

    public static void p3(LibAppLogType scene) {
        if (isUpload) {
            LibLogManager.getInstance().cacheAppLog(scene.getEventName(), "P3", "1");
        }
        log(scene, "P3");
    }

    /**
     * 用户行为上报，额外记录一个value
     */
    public static void p3(LibAppLogType scene, String agentId) {
        // The agentId is added both to the cached entry and to the local check call; the pc1, pc2
        // and pc3 overloads follow the same pattern.
        if (isUpload) {
            LibLogManager.getInstance().cacheAppLog(scene.getEventName(), "P3", "1", agentId);
        }
        log(scene, "P3", agentId);
    }

    public static void d1(LibAppLogType scene) {
        if (isUpload) {
            LibLogManager.getInstance().cacheAppLog(scene.getEventName(), "D1", "1");
        }
        log(scene, "D1");
    }

    public static void d2(LibAppLogType scene) {
        if (isUpload) {
            LibLogManager.getInstance().cacheAppLog(scene.getEventName(), "D2", "1");
        }
        log(scene, "D2");
    }

    public static void d3(LibAppLogType scene) {
        if (isUpload) {
            LibLogManager.getInstance().cacheAppLog(scene.getEventName(), "D3", "1");
        }
        log(scene, "D3");
    }

    public static void pc1(LibAppLogType scene) {
        if (isUpload) {
            LibLogManager.getInstance().cacheAppLog(scene.getEventName(), "PC1", "1");
        }
        log(scene, "PC1");
    }

    /**
     * 用户行为上报，额外记录一个value
     */
    public static void pc1(LibAppLogType scene, String agentId) {
        if (isUpload) {
            LibLogManager.getInstance().cacheAppLog(scene.getEventName(), "PC1", "1", agentId);
        }
        log(scene, "PC1", agentId);
    }

    public static void pc2(LibAppLogType scene) {
        if (isUpload) {
            LibLogManager.getInstance().cacheAppLog(scene.getEventName(), "PC2", "1");
        }
        log(scene, "PC2");
    }

    /**
     * 用户行为上报，额外记录一个value
     */
    public static void pc2(LibAppLogType scene, String agentId) {
        if (isUpload) {
            LibLogManager.getInstance().cacheAppLog(scene.getEventName(), "PC2", "1", agentId);
        }
        log(scene, "PC2", agentId);
    }

    public static void pc3(LibAppLogType scene) {
        if (isUpload) {
            LibLogManager.getInstance().cacheAppLog(scene.getEventName(), "PC3", "1");
        }
        log(scene, "PC3");
    }

    /**
     * 用户行为上报，额外记录一个value
     */
    public static void pc3(LibAppLogType scene, String agentId) {
        if (isUpload) {
            LibLogManager.getInstance().cacheAppLog(scene.getEventName(), "PC3", "1", agentId);

        }
        log(scene, "PC3", agentId);
    }

    public static void dc1(LibAppLogType scene) {
        if (isUpload) {
            LibLogManager.getInstance().cacheAppLog(scene.getEventName(), "DC1", "1");
        }
        log(scene, "DC1");
    }

    public static void dc2(LibAppLogType scene) {
        if (isUpload) {
            LibLogManager.getInstance().cacheAppLog(scene.getEventName(), "DC2", "1");
        }
        log(scene, "DC2");
    }

    public static void dc3(LibAppLogType scene) {
        if (isUpload) {
            LibLogManager.getInstance().cacheAppLog(scene.getEventName(), "DC3", "1");
        }
        log(scene, "DC3");
    }

    /**
     * 本地校验：事件名必须以上报类型开头
     */
    public static void log(LibAppLogType scene, String eventType) {

        // This check runs after caching, so an event that is rejected here has already been cached
        // when isUpload is on.
        if (!localLog) return;

        // For example, an event name "PC2Open" passes for code "PC2" but throws for "P2", because
        // its second character is C; a name starting with "P10" would also pass for "P1".
        if (scene.getEventName().startsWith(eventType)) {
            String logStr = "scene: " + scene.getEventName();
        } else {
            throw new RuntimeException("日志上报类型有误：" + scene.getEventName() + ">------<" + eventType);
        }
    }

    public static void log(LibAppLogType scene, String eventType, String value) {
        if (!localLog) return;
        // The value is used only in the message string; the prefix rule is the same as in the
        // two-argument log.
        if (scene.getEventName().startsWith(eventType)) {
            String logStr = "scene: " + scene.getEventName() + " , value: " + value;
        } else {
            throw new RuntimeException("日志上报类型有误：" + scene.getEventName() + ">------<" + eventType);
        }
    }
}
