/*
 * Serializable holder for one position's limit prices, instrument, direction, volume, average cost
 * and margin, each behind a plain getter and setter with no validation. Money values are doubles,
 * and direction is an int code whose values aren't defined here.
 */
package com.velriren.model;

import java.io.Serializable;

/**
 * 掘金持仓
 */
public class GmPosi implements Serializable {
    private double highLimitPrice;  // 涨停板价
    private double lowLimitPrice;   // 跌停板价
    private String instrumentId;    // 合约代码
    /**
     * Stored as given; no constant here maps the int to long or short.
     */
    private int direction;          // 持仓方向：多头/空头持仓
    private int volume;             // 持仓量
    /**
     * Prices and margin are doubles, so sums of them carry binary rounding.
     */
    private double positionCost;    // 持仓均价
    private double margin;          // 持仓保证金

    public double getHighLimitPrice() {
        return highLimitPrice;
    }

    public void setHighLimitPrice(double highLimitPrice) {
        this.highLimitPrice = highLimitPrice;
    }

    public double getLowLimitPrice() {
        return lowLimitPrice;
    }

    public void setLowLimitPrice(double lowLimitPrice) {
        this.lowLimitPrice = lowLimitPrice;
    }

    public String getInstrumentId() {
        return instrumentId;
    }

    public void setInstrumentId(String instrumentId) {
        this.instrumentId = instrumentId;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public double getPositionCost() {
        return positionCost;
    }

    public void setPositionCost(double positionCost) {
        this.positionCost = positionCost;
    }

    public double getMargin() {
        return margin;
    }

    public void setMargin(double margin) {
        this.margin = margin;
    }
}
