/*
 * Connects the twelve fields of StrategyFollowAdapter.ViewHolder to the views of an inflated row,
 * and later clears them. bind finds each id in the source, casts the view to the field type,
 * stores it on the holder and returns an InnerUnbinder bound to that holder. unbind nulls the same
 * twelve fields and may run only once.
 */
package com.velriren.intelligentstrategy.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velriren.intelligentstrategy.R;

public class StrategyFollowAdapter$ViewHolder$$ViewBinder<T extends StrategyFollowAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first but returned only after all twelve lookups succeed; a missing id throws out of
    // bind with earlier fields already set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each id is required and the cast is checked, so item_strategy_follow must hold a view of the
    // right class for every id, e.g. R.id.layout_go must be a LinearLayout.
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
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_go, "field 'tvGo'");
    target.tvGo = finder.castView(view, R.id.tv_go, "field 'tvGo'");
    view = finder.findRequiredView(source, R.id.layout_go, "field 'layoutGo'");
    target.layoutGo = finder.castView(view, R.id.layout_go, "field 'layoutGo'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.layout_account, "field 'layoutAccount'");
    target.layoutAccount = finder.castView(view, R.id.layout_account, "field 'layoutAccount'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply an InnerUnbinder subclass that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the holder only from bind until the first unbind.
   */
  protected static class InnerUnbinder<T extends StrategyFollowAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target shows unbind already ran; a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared while the target is still held, and only afterwards is the reference
      // dropped.
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same twelve fields that bind assigned.
     */
    protected void unbind(T target) {
      target.tvName = null;
      target.tvNum = null;
      target.tvInterestRate = null;
      target.tvAnnualized = null;
      target.tvProfit = null;
      target.tvNetWorth = null;
      target.tvPrice = null;
      target.tvGo = null;
      target.layoutGo = null;
      target.tvAccount = null;
      target.tvCancel = null;
      target.layoutAccount = null;
    }
  }
}
