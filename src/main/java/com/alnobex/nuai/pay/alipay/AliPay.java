package com.alnobex.nuai.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.alnobex.nuai.pay.interfaces.IPayCallBack;
import com.alnobex.nuai.pay.interfaces.IPayStrategy;

import java.util.Map;

/** Alipay through Alipay's SDK (PayTask blocks: it runs off the main thread; the answer comes back on it). */
public class AliPay implements IPayStrategy<AliPayEntity> {
    @Override
    public void pay(Activity activity, AliPayEntity payInfo, IPayCallBack callBack) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(payInfo.getOrderInfo(), true);
            String status = result == null ? null : result.get("resultStatus");
            main.post(() -> {
                if ("9000".equals(status)) callBack.onPaySuccess();
                else if ("6001".equals(status)) callBack.onPayCancel();
                else callBack.onPayFailed(status == null ? -1 : Integer.parseInt(status), result == null ? null : result.get("memo"));
            });
        }).start();
    }
}
