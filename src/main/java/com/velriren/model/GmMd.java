/*
 * Serializable holder for one instrument's quote fields, with a plain getter and setter for each
 * field and no checks, so unset fields stay null, 0 or false. The last price and update time are
 * kept as strings and the rate as a double. changed is only a flag that callers set and read.
 */
package com.velriren.model;

import java.io.Serializable;

public class GmMd implements Serializable {
    private String instrumentId; // 合约代码

    private int tradingDay; // 交易日

    private String lastPrice; // 最新价

    private String updateTime; // 行情更新时间

    /**
     * Held as an int, so a volume above Integer.MAX_VALUE can't be stored.
     */
    private int vol; // 成交量

    private String productId; // 品种id

    private double rate; // 价格变化率

    /**
     * Nothing in this class sets this flag; its value comes only from setChanged.
     */
    private boolean changed; // 是否改变

    public String getInstrumentId() {
        return instrumentId;
    }

    public void setInstrumentId(String instrumentId) {
        this.instrumentId = instrumentId;
    }

    public int getTradingDay() {
        return tradingDay;
    }

    public void setTradingDay(int tradingDay) {
        this.tradingDay = tradingDay;
    }

    public String getLastPrice() {
        return lastPrice;
    }

    public void setLastPrice(String lastPrice) {
        this.lastPrice = lastPrice;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getVol() {
        return vol;
    }

    public void setVol(int vol) {
        this.vol = vol;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }
}
