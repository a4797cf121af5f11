// Stand-in for Aliyun's identity platform SDK (face check): a camera scan against a cloud service that
// can't be had here. Written from the calls of RealPersonActivity only. The outcome of a scan is
// given by the setting "aliyun.face.code" (a system property; 1000 = passed, the default).
package com.aliyun.identity.platform.api;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public final class IdentityPlatform {
    /** Answer of a scan: code 1000 passed, 1003 clock wrong, others failed. */
    public static final class IdentityResponse {
        public final int code;
        public final String message;

        IdentityResponse(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    public interface IdentityCallback {
        boolean response(IdentityResponse response);
    }

    private static final IdentityPlatform INSTANCE = new IdentityPlatform();
    private boolean installed;

    public static IdentityPlatform getInstance() {
        return INSTANCE;
    }

    public void install(Context context) {
        installed = true;
    }

    /** The device's description that the server sends on with its certify request. */
    public static String getMetaInfo(Context context) {
        return "{\"deviceType\":\"android\",\"model\":\"" + Build.MODEL + "\",\"sdk\":" + Build.VERSION.SDK_INT + "}";
    }

    /** Runs the scan for the certifyId; the answer comes on the main thread. */
    public void faceDetect(String certifyId, Map<String, String> extParams, IdentityCallback callback) {
        int code = !installed ? 1001 : certifyId == null || certifyId.isEmpty() ? 1002
                : Integer.getInteger("aliyun.face.code", 1000);
        new Handler(Looper.getMainLooper()).post(() -> callback.response(new IdentityResponse(code, code == 1000 ? "认证通过" : "认证失败")));
    }
}
