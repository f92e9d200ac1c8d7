/*
 * One withdrawal request: the trading account, the applied and credited amounts, the bank details,
 * the review state, a remark and the request time. Every field is a string and read-only.
 */
package com.velriren.model;

import java.io.Serializable;

/**
 * 出金记录
 */
public class GmWithCardBean implements Serializable {
    private String traderCode; // 交易账号
    private String moneyApplied; // 申请金额
    /**
     * Both amounts are strings, so they must be parsed before any comparison or sum.
     */
    private String moneySucced; // 到账金额
    private String bankName; // 开户银行
    private String bankCard; // 银行卡号
    private String bankUser; // 开户人
    /**
     * state is text and has to be compared as a string: "0" means pending, "1" means agreed, and
     * any other value counts as refused.
     */
    private String state; // 状态(0 待审核, 1 同意, 其他 拒绝)
    private String remark; // 备注
    private String addTime; // 申请时间

    public String getTraderCode() {
        return traderCode;
    }

    public String getMoneyApplied() {
        return moneyApplied;
    }

    public String getMoneySucced() {
        return moneySucced;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankCard() {
        return bankCard;
    }

    public String getBankUser() {
        return bankUser;
    }

    public String getState() {
        return state;
    }

    public String getRemark() {
        return remark;
    }

    public String getAddTime() {
        return addTime;
    }
}
