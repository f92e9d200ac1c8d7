/*
 * Reuses PositionRecordAdapter's rows unchanged for strategy positions, under its own type name.
 */
package com.velriren.intelligentstrategy.adapter;

import android.content.Context;

/**
 * 策略持仓: positions, shown as the rows of 持仓记录.
 */
public class StrategyPositionAdapter extends PositionRecordAdapter {
    public StrategyPositionAdapter(Context context) {
        super(context);
    }
}
