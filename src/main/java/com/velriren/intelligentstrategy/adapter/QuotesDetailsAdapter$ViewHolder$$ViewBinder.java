/*
 * Connects the four TextView fields of a QuotesDetailsAdapter.ViewHolder (contract, latest price,
 * change and holdings) to the views with the matching ids in a row, and returns an Unbinder that
 * nulls them again. Each view is looked up as required and then cast to the field's type. The
 * field name is passed along for error messages.
 */
package com.velriren.intelligentstrategy.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velriren.intelligentstrategy.R;

public class QuotesDetailsAdapter$ViewHolder$$ViewBinder<T extends QuotesDetailsAdapter.ViewHolder> implements ViewBinder<T> {
    public Unbinder bind(Finder finder, T target, Object source) {
        Unbinder unbinder = (Unbinder) createUnbinder(target);
        View view = finder.findRequiredView(source, R.id.tv_contract, "field 'tvContract'");
        target.tvContract = finder.castView(view, R.id.tv_contract, "field 'tvContract'");
        view = finder.findRequiredView(source, R.id.tv_latest_price, "field 'tvLatestPrice'");
        target.tvLatestPrice = finder.castView(view, R.id.tv_latest_price, "field 'tvLatestPrice'");
        view = finder.findRequiredView(source, R.id.tv_ups_and_downs, "field 'tvUpsAndDowns'");
        target.tvUpsAndDowns = finder.castView(view, R.id.tv_ups_and_downs, "field 'tvUpsAndDowns'");
        view = finder.findRequiredView(source, R.id.tv_holdings, "field 'tvHoldings'");
        target.tvHoldings = finder.castView(view, R.id.tv_holdings, "field 'tvHoldings'");
        return unbinder;
    }

    protected QuotesDetailsAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new QuotesDetailsAdapter$ViewHolder$$ViewBinder.InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends QuotesDetailsAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Unbinding works only once. After the four fields are cleared the target is set to null,
         * so calling unbind again throws IllegalStateException instead of doing nothing.
         */
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        /**
         * Nulls exactly the four fields that bind filled in.
         */
        protected void unbind(T target) {
            target.tvContract = null;
            target.tvLatestPrice = null;
            target.tvUpsAndDowns = null;
            target.tvHoldings = null;
        }
    }
}
