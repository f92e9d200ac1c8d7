/*
 * Wires the filter dialog's nine text fields and two buttons to views found in a given source, and
 * later clears those references again. bind looks up each required view by id and casts it into
 * the matching field of the target. For the reset and submit buttons it also installs a click
 * listener that forwards to the target's onClick, and it keeps those two views in the unbinder so
 * their listeners can be removed. unbind works once only: the target is nulled after the first
 * call, so a second call throws.
 */
package com.velriren.intelligentstrategy.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velriren.intelligentstrategy.R;

public class StrategyFilterDialog$$ViewBinder<T extends StrategyFilterDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so the button views can be stored on it as they are bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from source, and the quoted text names the
    // field in that failure message.
    view = finder.findRequiredView(source, R.id.etv_interest_rate_from, "field 'etvInterestRateFrom'");
    target.etvInterestRateFrom = finder.castView(view, R.id.etv_interest_rate_from, "field 'etvInterestRateFrom'");
    view = finder.findRequiredView(source, R.id.etv_interest_rate_to, "field 'etvInterestRateTo'");
    target.etvInterestRateTo = finder.castView(view, R.id.etv_interest_rate_to, "field 'etvInterestRateTo'");
    view = finder.findRequiredView(source, R.id.etv_annualized_from, "field 'etvAnnualizedFrom'");
    target.etvAnnualizedFrom = finder.castView(view, R.id.etv_annualized_from, "field 'etvAnnualizedFrom'");
    view = finder.findRequiredView(source, R.id.etv_annualized_to, "field 'etvAnnualizedTo'");
    target.etvAnnualizedTo = finder.castView(view, R.id.etv_annualized_to, "field 'etvAnnualizedTo'");
    view = finder.findRequiredView(source, R.id.etv_net_worth_from, "field 'etvNetWorthFrom'");
    target.etvNetWorthFrom = finder.castView(view, R.id.etv_net_worth_from, "field 'etvNetWorthFrom'");
    view = finder.findRequiredView(source, R.id.etv_net_worth_to, "field 'etvNetWorthTo'");
    target.etvNetWorthTo = finder.castView(view, R.id.etv_net_worth_to, "field 'etvNetWorthTo'");
    view = finder.findRequiredView(source, R.id.etv_profit_from, "field 'etvProfitFrom'");
    target.etvProfitFrom = finder.castView(view, R.id.etv_profit_from, "field 'etvProfitFrom'");
    view = finder.findRequiredView(source, R.id.etv_profit_to, "field 'etvProfitTo'");
    target.etvProfitTo = finder.castView(view, R.id.etv_profit_to, "field 'etvProfitTo'");
    view = finder.findRequiredView(source, R.id.etv_strategy_name, "field 'etvStrategyName'");
    target.etvStrategyName = finder.castView(view, R.id.etv_strategy_name, "field 'etvStrategyName'");
    view = finder.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onClick'");
    target.btnReset = finder.castView(view, R.id.btn_reset, "field 'btnReset'");
    // Stored so unbind can detach the listener from this exact view, since the target's btnReset
    // field is nulled there.
    unbinder.btnResetView = view;
    // The debouncing listener ignores rapid repeat clicks; both buttons call the same
    // target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    unbinder.btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own InnerUnbinder, for example one that
   * overrides unbind(T) to clear extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends StrategyFilterDialog> implements Unbinder {
    private T target;

    View btnResetView;

    View btnSubmitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled below, a second unbind stops here instead of clearing an already
      // released dialog.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.etvInterestRateFrom = null;
      target.etvInterestRateTo = null;
      target.etvAnnualizedFrom = null;
      target.etvAnnualizedTo = null;
      target.etvNetWorthFrom = null;
      target.etvNetWorthTo = null;
      target.etvProfitFrom = null;
      target.etvProfitTo = null;
      target.etvStrategyName = null;

      // Listeners are removed through the stored views because the target's button fields are
      // being cleared in this same method.
      btnResetView.setOnClickListener(null);
      target.btnReset = null;
      btnSubmitView.setOnClickListener(null);
      target.btnSubmit = null;
    }
  }
}
