/*
 * Binds the twelve views that StrategyDetailsActivity uses: ten text views, the tab indicator and
 * the view pager. Each id is looked up in the source and cast into the target's matching field.
 * The returned unbinder keeps the target until unbind, which nulls all twelve fields and then the
 * target itself, so a second unbind throws.
 */
package com.velriren.intelligentstrategy.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velriren.intelligentstrategy.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class StrategyDetailsActivity$$ViewBinder<T extends StrategyDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup; if a required view is missing, the lookup throws
    // and the unbinder is never returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tv_interest_rate, "field 'tvInterestRate'");
    target.tvInterestRate = finder.castView(view, R.id.tv_interest_rate, "field 'tvInterestRate'");
    view = finder.findRequiredView(source, R.id.tv_annualized, "field 'tvAnnualized'");
    target.tvAnnualized = finder.castView(view, R.id.tv_annualized, "field 'tvAnnualized'");
    view = finder.findRequiredView(source, R.id.tv_profit, "field 'tvProfit'");
    target.tvProfit = finder.castView(view, R.id.tv_profit, "field 'tvProfit'");
    view = finder.findRequiredView(source, R.id.tv_net_worth, "field 'tvNetWorth'");
    target.tvNetWorth = finder.castView(view, R.id.tv_net_worth, "field 'tvNetWorth'");
    view = finder.findRequiredView(source, R.id.tv_sharp_ratio, "field 'tvSharpRatio'");
    target.tvSharpRatio = finder.castView(view, R.id.tv_sharp_ratio, "field 'tvSharpRatio'");
    view = finder.findRequiredView(source, R.id.tv_retracement, "field 'tvRetracement'");
    target.tvRetracement = finder.castView(view, R.id.tv_retracement, "field 'tvRetracement'");
    view = finder.findRequiredView(source, R.id.tv_odd, "field 'tvOdd'");
    target.tvOdd = finder.castView(view, R.id.tv_odd, "field 'tvOdd'");
    view = finder.findRequiredView(source, R.id.tv_profit_and_loss_ratio, "field 'tvProfitAndLossRatio'");
    target.tvProfitAndLossRatio = finder.castView(view, R.id.tv_profit_and_loss_ratio, "field 'tvProfitAndLossRatio'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    return unbinder;
  }

  /**
   * Protected so a subclass can return an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends StrategyDetailsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target becomes null only after the first unbind completes, so this check catches a double
      // call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the twelve fields that bind assigned, leaving the activity holding no bound
     * views.
     */
    protected void unbind(T target) {
      target.tvName = null;
      target.tvNum = null;
      target.tvInterestRate = null;
      target.tvAnnualized = null;
      target.tvProfit = null;
      target.tvNetWorth = null;
      target.tvSharpRatio = null;
      target.tvRetracement = null;
      target.tvOdd = null;
      target.tvProfitAndLossRatio = null;
      target.indicator = null;
      target.viewpager = null;
    }
  }
}
