/*
 * Binds the chart field of a StrategyNetWorthFragment to the view with id chart and returns an
 * Unbinder that clears it again. bind looks the view up through the Finder, casts it to the field
 * type and stores it, and the InnerUnbinder holds the target only until its single allowed unbind.
 */
package com.velriren.intelligentstrategy.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.mikephil.charting.charts.LineChart;
import com.velriren.intelligentstrategy.R;

public class StrategyNetWorthFragment$$ViewBinder<T extends com.velriren.intelligentstrategy.fragment.StrategyNetWorthFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.chart, "field 'chart'");
        target.chart = finder.castView(view, R.id.chart, "field 'chart'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends com.velriren.intelligentstrategy.fragment.StrategyNetWorthFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind call fails here, because target is set to null once the first call
            // has cleared the field.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.chart = null;
        }
    }
}
