/*
 * Serializable holder for a user's trading account: ids, token, broker, creation time, account
 * type, status and money figures, each behind a plain getter and setter. Balance and both profit
 * figures are strings, so any arithmetic needs parsing by the caller.
 */
package com.velriren.model;

import java.io.Serializable;

/**
 * 掘金用户账户
 */
public class GmUserAccount implements Serializable {
    /**
     * Boxed Long, so it is null until set.
     */
    private Long id;
    private int traderId; // 交易者id
    private String traderCode; // 掘金token
    private String tradeBroker; // 交易商
    private String createTime; // 用户token创建时间
    /**
     * A string, so an empty or non-numeric value passes through unchanged.
     */
    private String balance; // 可用资金
    private String posiProfit; // 持仓盈亏
    private String closeProfit; // 平仓盈亏
    /**
     * An int code stored as given; its meanings aren't defined here.
     */
    private int status; // 掘金账户状态

    private String traderType; // 账户交易类型(证券、期货)

    /**
     * The accessors are named isTrade and setTrade, so bean tools see a property called trade
     * while the field itself is called isTrade.
     */
    private boolean isTrade; // 是否交易

    public boolean isTrade() {
        return isTrade;
    }

    public void setTrade(boolean trade) {
        isTrade = trade;
    }

    public String getTraderType() {
        return traderType;
    }

    public void setTraderType(String traderType) {
        this.traderType = traderType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getTraderId() {
        return traderId;
    }

    public void setTraderId(int traderId) {
        this.traderId = traderId;
    }

    public String getTraderCode() {
        return traderCode;
    }

    public void setTraderCode(String traderCode) {
        this.traderCode = traderCode;
    }

    public String getTradeBroker() {
        return tradeBroker;
    }

    public void setTradeBroker(String tradeBroker) {
        this.tradeBroker = tradeBroker;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getPosiProfit() {
        return posiProfit;
    }

    public void setPosiProfit(String posiProfit) {
        this.posiProfit = posiProfit;
    }

    public String getCloseProfit() {
        return closeProfit;
    }

    public void setCloseProfit(String closeProfit) {
        this.closeProfit = closeProfit;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
