/*
 * Connects the fields of StrategyAdapter.ViewHolder to the views of an inflated row, and later
 * detaches them. bind looks up fifteen ids in the source, casts each view to its field's declared
 * type and stores it on the holder. It then returns an InnerUnbinder that keeps the holder until
 * unbind nulls the same fields. The holder should not be read for views between an unbind and the
 * next bind.
 */
package com.velriren.intelligentstrategy.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velriren.intelligentstrategy.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class StrategyAdapter$ViewHolder$$ViewBinder<T extends StrategyAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup but is returned only if every lookup succeeds; a
    // failing lookup throws out of bind and leaves the fields assigned before it in place.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup; each pair finds a view by id and then casts it, and
    // the quoted field name goes into the error message when the id is absent or the view has the
    // wrong class.
    View view;
    // findRequiredView rejects a missing view, so the row layout must contain every id used below;
    // castView then checks the class, e.g. the view behind R.id.img must be a RoundedImageView.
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
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.layout_account, "field 'layoutAccount'");
    target.layoutAccount = finder.castView(view, R.id.layout_account, "field 'layoutAccount'");
    view = finder.findRequiredView(source, R.id.tv_focus, "field 'tvFocus'");
    target.tvFocus = finder.castView(view, R.id.tv_focus, "field 'tvFocus'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return its own InnerUnbinder subclass, which can
   * clear extra fields in an overridden unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps a reference to the bound holder only until the first unbind.
   */
  protected static class InnerUnbinder<T extends StrategyAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run, so a second call throws instead of doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The fields are cleared before the reference is dropped, so the overridable unbind(T)
      // always receives a live holder.
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fifteen fields that bind assigned, so the holder no longer refers to any
     * view of the row.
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
      target.tvType = null;
      target.img = null;
      target.layoutAccount = null;
      target.tvFocus = null;
    }
  }
}
