// Stand-in for android-kline 1.0.x (com.guoziwei.klinelib), which no registry serves: one
// period of an instrument's price history: open, close, high, low and volume (its time, epoch ms,
// is taken and not kept: nothing reads it).
package com.guoziwei.klinelib.model;

public class HisData {
    private final double open;
    private final double close;
    private final double high;
    private final double low;
    private final double vol;

    public HisData(double open, double close, double high, double low, double vol, long date) {
        this.open = open;
        this.close = close;
        this.high = high;
        this.low = low;
        this.vol = vol;
    }

    public double getOpen() {
        return open;
    }

    public double getClose() {
        return close;
    }

    public double getHigh() {
        return high;
    }

    public double getLow() {
        return low;
    }

    public double getVol() {
        return vol;
    }
}
