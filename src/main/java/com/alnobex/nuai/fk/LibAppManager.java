package com.alnobex.nuai.fk;

import android.os.Build;
import android.text.TextUtils;

import com.alnobex.nuai.MyApplication;
import com.alnobex.nuai.fk.bean.LibAppConfigBean;
import com.alnobex.nuai.fk.internet.LibApi;
import com.alnobex.nuai.fk.internet.LibBaseResponse;
import com.alnobex.nuai.fk.internet.LibRxDefaultObserver;
import com.alnobex.nuai.fk.manager.LibLogManager;
import com.alnobex.nuai.fk.manager.LibSansManager;
import com.alnobex.nuai.fk.manager.LibSdkOAIDHelper;
import com.alnobex.nuai.fk.model.LibUserModel;
import com.alnobex.nuai.fk.utils.LibAppConfig;
import com.alnobex.nuai.fk.utils.LibCommonUtil;
import com.alnobex.nuai.fk.utils.LibMmkvUtil;
import com.alnobex.nuai.fk.utils.LibUserUtil;
import com.alnobex.nuai.utils.AppPointUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Starts the fk layer once the user has agreed: device id (OAID, else IMEI / Android ID, else a
 * stored random id), the app config from the fk server, the phone info upload and the periodic
 * event log upload.
 */
public class LibAppManager {

    public static void initThree() {
        if (TextUtils.isEmpty(LibMmkvUtil.getString("user_uuid", ""))) {
            LibMmkvUtil.setString("user_uuid", UUID.randomUUID().toString().replace("-", ""));
        }
        LibAppConfig.netType = LibCommonUtil.getInstance().getNetType();
        AppPointUtil.isUpload = true;
        new LibSdkOAIDHelper(MyApplication.getInstance(), new LibSdkOAIDHelper.OAIDCallback() {
            @Override
            public void onSuccess(String oaid) {
                LibMmkvUtil.setString("user_oaid", oaid == null ? "" : oaid);
                start();
            }

            @Override
            public void onFailure() {
                start();
            }
        });
    }

    private static void start() {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceId", LibUserUtil.getInstance().getDeviceId());
        params.put("appChannel", "tbaolyuan");
        params.put("appVersion", "1.0.0");
        params.put("appPackageName", "com.klfg.tbao.lyuan");
        LibUserModel.getAppConfig(LibApi.getRequestBody(params)).subscribe(new LibRxDefaultObserver<LibBaseResponse<LibAppConfigBean>>() {
            @Override
            public void onSuccess(LibBaseResponse<LibAppConfigBean> response) {
                LibAppConfigBean config = response.data;
                if (config != null) {
                    LibAppConfig.dykf = config.dykf;
                    LibAppConfig.platformAudit = config.platformAudit;
                    if (config.logIntervalTime > 0) {
                        LibAppConfig.logIntervalTime = config.logIntervalTime;
                    }
                }
                upPhoneInfo(params);
            }

            @Override
            public void onFailure(String msg) {
                upPhoneInfo(params);
            }
        });
    }

    private static void upPhoneInfo(Map<String, Object> params) {
        LibCommonUtil util = LibCommonUtil.getInstance();
        params.put("deviceBrand", Build.BRAND);
        params.put("deviceModel", Build.MODEL);
        params.put("deviceVersion", Build.VERSION.RELEASE);
        params.put("imei", util.getImei());
        params.put("oaid", LibMmkvUtil.getString("user_oaid", ""));
        params.put("androidId", util.getAndroidId());
        params.put("textSize", util.getTextSize());
        params.put("network", LibAppConfig.netType);
        params.put("netOperator", util.getSimOperator());
        params.put("glRenderer", LibAppConfig.GL_RENDERER);
        params.put("glVendor", LibAppConfig.GL_VENDOR);
        params.put("glVersion", LibAppConfig.GL_VERSION);
        LibUserModel.upPhoneInfo(LibApi.getRequestBody(params)).subscribe(new LibRxDefaultObserver<LibBaseResponse>() {
            @Override
            public void onSuccess(LibBaseResponse response) {
            }

            @Override
            public void onFailure(String msg) {
            }
        });
        LibLogManager.getInstance().sendLog();
        LibSansManager.getInstance().startJobS();
    }
}
