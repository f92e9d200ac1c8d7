/*
 * Reuses DealRecordAdapter's rows unchanged for strategy trades, under a distinct type name.
 */
package com.velriren.intelligentstrategy.adapter;

import android.content.Context;

/**
 * 策略成交 (历史成交 and 盘中成交): trades, shown as the rows of 成交记录.
 */
public class StrategyHistoryAdapter extends DealRecordAdapter {
    public StrategyHistoryAdapter(Context context) {
        super(context);
    }
}
