package com.alnobex.nuai.pay.alipay;

/** The signed order string the backend hands back for Alipay. */
public class AliPayEntity {
    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
