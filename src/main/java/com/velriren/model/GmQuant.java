/*
 * Serializable holder for one strategy's profile and statistics: identifiers, follower and return
 * figures, trade counts, and last-month series. Every field has only a plain getter and setter,
 * with no derived values or checks, so the figures must arrive already computed. The two ids are
 * boxed Long and may be null, while every other number is a primitive that defaults to 0.
 */
package com.velriren.model;

import java.io.Serializable;
import java.util.List;

public class GmQuant implements Serializable {

    /**
     * No comment marks this field; its value is only stored and returned.
     */
    private String pic;
    /**
     * Boxed, so an unset id is null rather than 0, and unboxing it into a long would throw.
     */
    private Long id; // 策略ID
    private String name; // 策略名称
    private String instrumentId; // 合约代码
    /**
     * Counts such as this are ints that read 0 until set.
     */
    private int followCount; // 跟单人数
    /**
     * Rates are stored as given; nothing here fixes whether 0.12 or 12 means twelve percent.
     */
    private double benefitRate; // 总收益
    private double yearRate; // 年化收益
    private double portion; // 跟单比例
    private double benefit; // 跟单分润
    private String createTime; // 成立时间
    private int tradeUserId; // 交易者user_id
    private double price; // 策略价格
    /**
     * Also boxed, so it can be null independently of id.
     */
    private Long userQuantId; // 用户策略ID
    private String traderCode; // 掘金token

    private String tradeUserCode; // 交易者编号
    /**
     * Stored as delivered; the class doesn't hold any other field to this maximum.
     */
    private int followMultiMax; // 最大跟单倍数
    private int type; // 策略类型

    private double sumIn;           // 累计入金
    private double sumOut;          // 累计出金
    /**
     * The class doesn't check that profitCount plus lossCount matches tradeCount.
     */
    private int tradeCount;         // 交易次数统计
    private int profitCount;        // 盈利次数统计
    private int lossCount;          // 亏损次数统计

    private double maxLoss;         // 最大单笔亏损

    // 近一个月的统计
    private double sharprate;      // 近一个月夏普率

    /**
     * Each list is kept by reference: the setter stores the caller's list and the getter returns
     * that same list, so changes made through either are shared.
     */
    private List<String> time;              // 近一个月时间数组
    /**
     * No check ties the lengths of these series to the length of time.
     */
    private List<Double> sumProfitArray;    // 近一个月累计盈利
    private List<Double> dayProfitArray;    // 近一个月每日盈利
    private List<Double> balanceArray;      // 近一个月账户余额
    private List<Double> netArray;          // 近一个月净值
    private List<Double> riskArray;         // 近一个月风险

    private int focusMulti;                 // 聚焦仓位


    public int getFollowMultiMax() {
        return followMultiMax;
    }

    public void setFollowMultiMax(int followMultiMax) {
        this.followMultiMax = followMultiMax;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    /**
     * Returns the boxed value. Callers comparing ids need equals, because == on Long compares
     * references outside the small cached range.
     */
    public Long getId() {

        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInstrumentId() {
        return instrumentId;
    }

    public void setInstrumentId(String instrumentId) {
        this.instrumentId = instrumentId;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public double getBenefitRate() {
        return benefitRate;
    }

    public void setBenefitRate(double benefitRate) {
        this.benefitRate = benefitRate;
    }

    public double getYearRate() {
        return yearRate;
    }

    public void setYearRate(double yearRate) {
        this.yearRate = yearRate;
    }

    public double getPortion() {
        return portion;
    }

    public void setPortion(double portion) {
        this.portion = portion;
    }

    public double getBenefit() {
        return benefit;
    }

    public void setBenefit(double benefit) {
        this.benefit = benefit;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getTradeUserId() {
        return tradeUserId;
    }

    public void setTradeUserId(int tradeUserId) {
        this.tradeUserId = tradeUserId;
    }

    public String getTradeUserCode() {
        return tradeUserCode;
    }

    public void setTradeUserCode(String tradeUserCode) {
        this.tradeUserCode = tradeUserCode;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        // A double, like the other money fields here.
        this.price = price;
    }

    public Long getUserQuantId() {
        return userQuantId;
    }

    public void setUserQuantId(Long userQuantId) {
        this.userQuantId = userQuantId;
    }

    public String getTraderCode() {
        return traderCode;
    }

    public void setTraderCode(String traderCode) {
        this.traderCode = traderCode;
    }

    public double getSumIn() {
        return sumIn;
    }

    public void setSumIn(double sumIn) {
        this.sumIn = sumIn;
    }

    public double getSumOut() {
        return sumOut;
    }

    public void setSumOut(double sumOut) {
        this.sumOut = sumOut;
    }

    public int getTradeCount() {
        return tradeCount;
    }

    public void setTradeCount(int tradeCount) {
        this.tradeCount = tradeCount;
    }

    public int getProfitCount() {
        return profitCount;
    }

    public void setProfitCount(int profitCount) {
        this.profitCount = profitCount;
    }

    public int getLossCount() {
        return lossCount;
    }

    public void setLossCount(int lossCount) {
        this.lossCount = lossCount;
    }

    public double getMaxLoss() {
        return maxLoss;
    }

    public void setMaxLoss(double maxLoss) {
        this.maxLoss = maxLoss;
    }

    public double getSharprate() {
        return sharprate;
    }

    public void setSharprate(double sharprate) {
        this.sharprate = sharprate;
    }

    public List<String> getTime() {
        return time;
    }

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public void setTime(List<String> time) {
        this.time = time;
    }

    public List<Double> getBalanceArray() {
        return balanceArray;
    }

    public void setBalanceArray(List<Double> balanceArray) {
        this.balanceArray = balanceArray;
    }

    public List<Double> getNetArray() {
        return netArray;
    }

    public void setNetArray(List<Double> netArray) {
        this.netArray = netArray;
    }

    public List<Double> getDayProfitArray() {
        return dayProfitArray;
    }

    public void setDayProfitArray(List<Double> dayProfitArray) {
        this.dayProfitArray = dayProfitArray;
    }

    public List<Double> getSumProfitArray() {
        return sumProfitArray;
    }

    public void setSumProfitArray(List<Double> sumProfitArray) {
        this.sumProfitArray = sumProfitArray;
    }

    public List<Double> getRiskArray() {
        return riskArray;
    }

    public void setRiskArray(List<Double> riskArray) {
        this.riskArray = riskArray;
    }

    public int getFocusMulti() {
        return focusMulti;
    }

    /**
     * Stored as any int; no range is enforced.
     */
    public void setFocusMulti(int focusMulti) {
        this.focusMulti = focusMulti;
    }
}
