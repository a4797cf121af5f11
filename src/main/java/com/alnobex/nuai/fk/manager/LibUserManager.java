package com.alnobex.nuai.fk.manager;

import android.content.pm.PackageManager;

import com.alnobex.nuai.MyApplication;
import com.alnobex.nuai.fk.bean.LibAppListBean;
import com.alnobex.nuai.fk.internet.LibApi;
import com.alnobex.nuai.fk.internet.LibBaseResponse;
import com.alnobex.nuai.fk.internet.LibRxDefaultObserver;
import com.alnobex.nuai.fk.model.LibUserModel;
import com.alnobex.nuai.fk.utils.LibUserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Risk control: asks the fk server which apps it wants to know about and answers which of them are
 * installed.
 */
public class LibUserManager {
    private static final LibUserManager INSTANCE = new LibUserManager();

    public static LibUserManager getInstance() {
        return INSTANCE;
    }

    /**
     * type tells the server where the check comes from (4: VIP page). The observer, if any, gets the
     * answer to the uploaded result.
     */
    public void upAppList(int type, LibRxDefaultObserver<LibBaseResponse<LibAppListBean>> observer) {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceId", LibUserUtil.getInstance().getDeviceId());
        params.put("type", type);
        LibUserModel.getRiskControl(LibApi.getRequestBody(params)).subscribe(new LibRxDefaultObserver<LibBaseResponse<LibAppListBean>>() {
            @Override
            public void onSuccess(LibBaseResponse<LibAppListBean> response) {
                List<String> installed = new ArrayList<>();
                PackageManager pm = MyApplication.getInstance().getPackageManager();
                if (response.data != null && response.data.appList != null) {
                    for (String pkg : response.data.appList) {
                        try {
                            pm.getPackageInfo(pkg, 0);
                            installed.add(pkg);
                        } catch (PackageManager.NameNotFoundException ignored) {
                        }
                    }
                }
                params.put("appList", installed);
                LibUserModel.riskControlResult(LibApi.getRequestBody(params)).subscribe(observer != null ? observer
                        : new LibRxDefaultObserver<LibBaseResponse<LibAppListBean>>() {
                    @Override
                    public void onSuccess(LibBaseResponse<LibAppListBean> r) {
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                if (observer != null) {
                    observer.onFailure(msg);
                }
            }
        });
    }
}
