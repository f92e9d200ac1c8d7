/*
 * Serializable record of one fill: instrument, time string, int direction and open/close flag,
 * volume, price and closing profit, each with a plain getter and setter and no checks. Numeric
 * fields default to 0 and strings to null until set.
 */
package com.velriren.model;

import java.io.Serializable;

public class GmTrade implements Serializable {
    private String instrumentId;    // 合约代码
    /**
     * Kept as a string, so no time parsing or ordering happens here.
     */
    private String tradeTime;          // 成交时间
    private int direction;          // 持仓方向：多头/空头持仓
    /**
     * Although its comment names close and open, the value is an int whose codes aren't defined
     * here.
     */
    private int offsetFlag;         // 开平仓：close open
    private int volume;             // 持仓量
    private double price;           // 成交价
    private double closeProfit;           // 平仓收益

    public String getInstrumentId() {
        return instrumentId;
    }

    public void setInstrumentId(String instrumentId) {
        this.instrumentId = instrumentId;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getOffsetFlag() {
        return offsetFlag;
    }

    public void setOffsetFlag(int offsetFlag) {
        this.offsetFlag = offsetFlag;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getCloseProfit() {
        return closeProfit;
    }

    public void setCloseProfit(double closeProfit) {
        this.closeProfit = closeProfit;
    }
}
