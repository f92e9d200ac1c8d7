/*
 * Holds one string, the signed Alipay order information, read through its getter.
 */
package com.velriren.model;

import java.io.Serializable;

/**
 * 支付宝支付参数
 */
public class GmZfbData implements Serializable {
    private String orderInfo; // 签名后的订单信息

    public String getOrderInfo() {
        return orderInfo;
    }
}
