/*
 * The parameters a WeChat PayReq needs for one prepaid order: app and merchant ids, prepay id,
 * nonce, timestamp, package value and signature, all as strings.
 */
package com.velriren.model;

import java.io.Serializable;

/**
 * 微信支付参数
 */
public class GmWxPayData implements Serializable {
    private String appid; // 应用ID
    private String partnerid; // 商户号
    private String prepayid; // 预支付ID
    private String noncestr; // 随机串
    private String timestamp; // 时间戳
    /**
     * This holds the PayReq's package value. package is a reserved word in Java, so it cannot be a
     * field name.
     */
    private String packagestr; // 扩展字段
    /**
     * The signature covers the other values, so none of them can be changed before they are handed
     * to WeChat.
     */
    private String sign; // 签名

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackagestr() {
        return packagestr;
    }

    public String getSign() {
        return sign;
    }
}
