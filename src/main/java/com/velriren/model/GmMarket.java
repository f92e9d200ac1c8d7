/*
 * A read-only quote snapshot for one contract. It holds the last price, the best ask and bid with
 * their volumes, the session's open, high and low, the previous close and settlement, the day's
 * limit prices, the tick size, turnover, open interest and volume. Every value is just stored and
 * returned by a getter, and nothing is derived here.
 */
package com.velriren.model;

import java.io.Serializable;

/**
 * 行情
 */
public class GmMarket implements Serializable {
    /**
     * This is the only field without a getter. It is still serialized with the rest, so it travels
     * with the quote.
     */
    private String instrumentId; // 合约代码
    private double lastPrice; // 最新价
    private double askPrice; // 卖一价
    private double bidPrice; // 买一价
    private double askVolume; // 卖一量
    private double bidVolume; // 买一量
    private double openPrice; // 开盘价
    private double highPrice; // 最高价
    private double lowPrice; // 最低价
    /**
     * This is the previous session's close, unlike GmKMarket.closePrice, which is the close of
     * that bar itself.
     */
    private double closePrice; // 昨收价
    private double settlementPrice; // 结算价
    private double preSettlementPrice; // 昨结算价
    private double highLimitPrice; // 涨停板价
    private double lowLimitPrice; // 跌停板价
    private double priceStep; // 最小变动价位
    private double turnover; // 成交额
    /**
     * The position counts and vol are ints, while the best ask and bid volumes are doubles, so any
     * arithmetic that mixes them is done in double.
     */
    private int position; // 持仓量
    private int prePosition; // 昨持仓量
    private int vol; // 成交量

    public double getLastPrice() {
        return lastPrice;
    }

    public double getAskPrice() {
        return askPrice;
    }

    public double getBidPrice() {
        return bidPrice;
    }

    public double getAskVolume() {
        return askVolume;
    }

    public double getBidVolume() {
        return bidVolume;
    }

    public double getOpenPrice() {
        return openPrice;
    }

    public double getHighPrice() {
        return highPrice;
    }

    public double getLowPrice() {
        return lowPrice;
    }

    public double getClosePrice() {
        return closePrice;
    }

    public double getSettlementPrice() {
        return settlementPrice;
    }

    public double getPreSettlementPrice() {
        return preSettlementPrice;
    }

    public double getHighLimitPrice() {
        return highLimitPrice;
    }

    public double getLowLimitPrice() {
        return lowLimitPrice;
    }

    public double getPriceStep() {
        return priceStep;
    }

    public double getTurnover() {
        return turnover;
    }

    public int getPosition() {
        return position;
    }

    public int getPrePosition() {
        return prePosition;
    }

    public int getVol() {
        return vol;
    }
}
