package com.alnobex.nuai.pay.wechatPay;

/** The parameters of a WeChat Pay order, as the server hands them for the WeChat app. */
public class WechatPayInfoImpl {
    public String appid;
    public String nonceStr;
    public String packageValue;
    public String partnerid;
    public String prepayId;
    public String timestamp;
    public String sign;
}
