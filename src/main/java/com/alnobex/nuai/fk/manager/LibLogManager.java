/*
 * Records app events as JSON strings in a persisted string set under the key "applog" and uploads
 * them in batches. Every save and upload is queued on one single-thread executor, so tasks run in
 * submission order. The read-modify-write of the stored set happens inside blocks synchronized on
 * the manager, so saves, the take-and-clear before an upload and the restore after a failed upload
 * do not interleave. An upload takes the whole stored set, sends it with device and app fields,
 * and merges the entries back if the request fails, while sendLog throttles uploads by a persisted
 * timestamp.
 */
package com.alnobex.nuai.fk.manager;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alnobex.nuai.fk.internet.LibApi;
import com.alnobex.nuai.fk.internet.LibBaseResponse;
import com.alnobex.nuai.fk.internet.LibRxDefaultObserver;
import com.alnobex.nuai.fk.model.LibLogModel;
import com.alnobex.nuai.fk.utils.LibAppConfig;
import com.alnobex.nuai.fk.utils.LibCommonUtil;
import com.alnobex.nuai.fk.utils.LibMmkvUtil;
import com.alnobex.nuai.fk.utils.LibUserUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LibLogManager {

    public static LibLogManager mInstance;
    /**
     * With one thread, a save queued before a send finishes first, which sendAppLog relies on to
     * include the event it has just saved.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();


    public static LibLogManager getInstance() {
        if (mInstance == null) {
            synchronized (LibLogManager.class) {
                if (mInstance == null) {
                    mInstance = new LibLogManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Stores only; the event waits for the next upload from sendAppLog or sendLog.
     */
    public void cacheAppLog(String eventName, String eventType, String source) {
        JSONObject jsonObject = toAppJsonObject(eventName, eventType, source, null);
        String jsonStr = jsonObject.toJSONString();
        saveAppLog(jsonStr);
    }

    public void cacheAppLog(String eventName, String eventType, String source, String eventValue) {
        JSONObject jsonObject = toAppJsonObject(eventName, eventType, source, eventValue);
        String jsonStr = jsonObject.toJSONString();
        saveAppLog(jsonStr);
    }

    /**
     * Queues the save first and the upload second on the same executor, so the upload sees this
     * event; it passes true so device identifiers are included.
     */
    public void sendAppLog(String eventName, String eventType, String source, String eventValue) {
        JSONObject jsonObject = toAppJsonObject(eventName, eventType, source, eventValue);
        String jsonStr = jsonObject.toJSONString();
        saveAppLog(jsonStr);
        if (executor != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        sendAppLog(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * createTime is the time of this call in milliseconds, not of the later write, and the
     * eventValue key is absent when the value is null or empty.
     */
    public final JSONObject toAppJsonObject(String eventName, String eventType, String source, String eventValue) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("eventName", eventName);
        jsonObject.put("eventType", eventType);
        jsonObject.put("sourceType", source);
        jsonObject.put("createTime", System.currentTimeMillis());
        if (!TextUtils.isEmpty(eventValue)) {
            jsonObject.put("eventValue", eventValue);
        }
        return jsonObject;
    }

    public final void saveAppLog(String jsonStr) {
        // logNum cycles 1 to 7 and then 0, since an eighth increment gives 8, which resets to 0.
        // The task reads the field when it runs, not when it is queued, so its delay is between 0
        // and 70 ms.
        logNum++;
        if (logNum > 7) {
            logNum = 0;
        }
        Runnable saveAppLogRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(logNum * 10L);
                    synchronized (LibLogManager.this) {
                    // Works on a copy of the stored set, and set semantics mean two identical JSON
                    // strings, such as the same event in the same millisecond, end up as one
                    // entry.
                    Set<String> list = LibMmkvUtil.getList("applog", null);
                    Set<String> linkedHashSetList = new HashSet<>();
                    if (list != null) {
                        linkedHashSetList = new HashSet<>(list);
                    }
                    // Up to 30 stored entries the new one is simply added, so the set can reach
                    // 31; with 31 or more, the trimming path below runs.
                    if(linkedHashSetList.size()<=30){
                        linkedHashSetList.add(jsonStr);
                        LibMmkvUtil.setList("applog", linkedHashSetList);
                        return;
                    }
                    // over the limit: drop a few of the stored entries before adding the new one
                    Set<String> temporarySet = new HashSet<>(linkedHashSetList);

                    // Removes the first 9 entries in HashSet iteration order, because i reaches 10
                    // before a tenth removal, and that order is unspecified, so which entries go
                    // is arbitrary; for example 31 stored become 22, plus the new one gives 23.
                    int i = 0;
                    for (String element : linkedHashSetList) {
                        i++;
                        if (i >= 10) {
                            break;
                        }
                        try {
                            temporarySet.remove(element);
                        } catch (Exception e) {
                            temporarySet.clear();
                            break;
                        }
                    }

                    temporarySet.add(jsonStr);

                    LibMmkvUtil.setList("applog", temporarySet);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        if (executor != null) {
            executor.execute(saveAppLogRunnable);
        }
    }

    public int logNum;

    /**
     * Takes and deletes the stored set inside the lock, so entries saved while the request is in
     * flight start a new set instead of being removed with this batch.
     */
    public final void sendAppLog(boolean isHeaderInfo) {

        JSONArray jsonArray = new JSONArray();
        final Set<String> crashSet;
        synchronized (this) {
            crashSet = LibMmkvUtil.getList("applog", null);
            LibMmkvUtil.remove("applog");
        }
        // An absent or empty set returns without making a request.
        if (crashSet != null && crashSet.size() > 0) {
            for (String crash : crashSet) {
                // Each stored string is parsed back into an object, so logJson goes out as an
                // array of objects rather than of strings.
                jsonArray.add(JSON.parseObject(crash));
            }
        } else {
            return;
        }

        Map<String, Object> params = new HashMap<String, Object>();
        // The event path passes true to add device identifiers; the periodic sendLog path passes
        // false and sends only the fields below.
        if(isHeaderInfo){
            params.put("deviceBrand", Build.BRAND);//手机厂商
            params.put("deviceModel", Build.MODEL);//手机型号
            params.put("deviceVersion",Build.VERSION.RELEASE);//安卓版本
            params.put("imei", LibCommonUtil.getInstance().getImei());//用户设备信息
            params.put("oaid",LibMmkvUtil.getString("user_oaid",""));
            params.put("androidId", LibCommonUtil.getInstance().getAndroidId());
        }
        params.put("textSize", LibCommonUtil.getInstance().getTextSize());//用户设备字体
        params.put("network", LibAppConfig.netType);//网络类型
        params.put("netOperator", LibCommonUtil.getInstance().getSimOperator());//网络提供商
        params.put("deviceId", LibUserUtil.getInstance().getDeviceId());//用户id
        params.put("appChannel", "tbaolyuan");//app渠道
        params.put("appVersion", "1.0.0");//版本号
        params.put("appPackageName", "com.klfg.tbao.lyuan");//包名
        params.put("logJson", jsonArray);

        LibLogModel.sendAppLog(LibApi.getRequestBody(params)).subscribe(new LibRxDefaultObserver<LibBaseResponse>() {
            @Override
            public void onFailure(String msg) {
                // Set union restores the taken batch alongside anything saved in the meantime,
                // with identical strings collapsing into one; this merge does not apply the
                // 30-entry limit used by saveAppLog.
                synchronized (LibLogManager.this) {
                    Set<String> list = LibMmkvUtil.getList("applog", null);
                    Set<String> linkedHashSetList = new HashSet<>();
                    if (list != null) {
                        linkedHashSetList = new HashSet<>(list);
                    }
                    linkedHashSetList.addAll(crashSet);
                    LibMmkvUtil.setList("applog", linkedHashSetList);
                }
            }

            @Override
            public void onSuccess(LibBaseResponse response) {}
        });
    }

    public void sendLog() {
        // With no stored time the elapsed value is the full epoch time, so the interval check
        // passes.
        long oldTime=LibMmkvUtil.getLong("logintervaltime",0L);
        long time=System.currentTimeMillis()-oldTime;
        // logIntervalTime is in seconds: with 60, an upload runs only when more than 60000 ms have
        // passed since the stored time.
        if (time>LibAppConfig.logIntervalTime*1000L){
            // The timestamp is saved before the upload is queued, so the throttle window starts
            // even if the upload later fails.
            LibMmkvUtil.setLong("logintervaltime",System.currentTimeMillis());
            Runnable sendAppLogRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        sendAppLog(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            if (executor != null) {
                executor.execute(sendAppLogRunnable);
            }
            LibSansManager.getInstance().clearJobS();
        }
    }

}
