/*
 * A single candlestick bar with open, close, high and low prices and an int volume. The time is
 * text in yyyyMMdd_Hmm form, and because the hour has no leading zero, sorting the strings as text
 * does not give time order.
 */
package com.velriren.model;

import java.io.Serializable;

/**
 * K线
 */
public class GmKMarket implements Serializable {
    private double openPrice; // 开盘价
    private double closePrice; // 收盘价
    private double highPrice; // 最高价
    private double lowPrice; // 最低价
    private int vol; // 成交量
    private String time; // 时间(yyyyMMdd_Hmm)

    public double getOpenPrice() {
        return openPrice;
    }

    public double getClosePrice() {
        return closePrice;
    }

    public double getHighPrice() {
        return highPrice;
    }

    public double getLowPrice() {
        return lowPrice;
    }

    public int getVol() {
        return vol;
    }

    public String getTime() {
        return time;
    }
}
