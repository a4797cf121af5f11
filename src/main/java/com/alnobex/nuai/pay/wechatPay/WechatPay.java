package com.alnobex.nuai.pay.wechatPay;

import android.app.Activity;

import com.alnobex.nuai.pay.interfaces.IPayCallBack;
import com.alnobex.nuai.pay.interfaces.IPayStrategy;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** WeChat Pay through WeChat's open SDK; WeChat hands its answer to the app's pay-result screen. */
public final class WechatPay implements IPayStrategy<WechatPayInfoImpl> {
    public static final int NOT_INSTALLED = -3;
    private static final WechatPay INSTANCE = new WechatPay();

    public static WechatPay getInstance() {
        return INSTANCE;
    }

    @Override
    public void pay(Activity activity, WechatPayInfoImpl info, IPayCallBack callBack) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), info.getAppid());
        if (!api.isWXAppInstalled()) {
            callBack.onPayFailed(NOT_INSTALLED, "未安装微信");
            return;
        }
        api.registerApp(info.getAppid());
        PayReq req = new PayReq();
        req.appId = info.getAppid();
        req.partnerId = info.getPartnerid();
        req.prepayId = info.getPrepayId();
        req.packageValue = info.getPackageValue();
        req.nonceStr = info.getNonceStr();
        req.timeStamp = info.getTimestamp();
        req.sign = info.getSign();
        if (!api.sendReq(req)) callBack.onPayFailed(-1, "微信支付调起失败");
    }
}
