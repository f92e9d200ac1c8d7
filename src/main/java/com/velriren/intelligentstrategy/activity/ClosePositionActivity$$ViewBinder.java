/*
 * Binds the eight views of the close-position screen into the activity's fields and wires the
 * price-type and submit buttons to its onViewClicked. bind finds each view by id, casts it and
 * stores it on the target. For the two clickable views it also keeps the view on the unbinder and
 * sets a debouncing click listener. unbind detaches those two listeners through the kept views and
 * nulls every field. It works only once, since the unbinder drops its target after the first call.
 */
package com.velriren.intelligentstrategy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velriren.intelligentstrategy.R;

public class ClosePositionActivity$$ViewBinder<T extends ClosePositionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.etv_volume, "field 'etvVolume'");
    target.etvVolume = finder.castView(view, R.id.etv_volume, "field 'etvVolume'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    // The quoted text names both the field and the method, for the error raised when this view is
    // missing.
    view = finder.findRequiredView(source, R.id.btn_money, "field 'btnMoney' and method 'onViewClicked'");
    target.btnMoney = finder.castView(view, R.id.btn_money, "field 'btnMoney'");
    // The view is kept on the unbinder so unbind can remove its listener without going through the
    // target's field.
    unbinder.btnMoneyView = view;
    // The debouncing listener drops a click that follows another too quickly, so one tap does not
    // open two dialogs or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Both buttons call the same method, which tells them apart by view id.
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    unbinder.btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The minus and add buttons get no click listener here; the activity sets touch listeners on
    // them.
    view = finder.findRequiredView(source, R.id.btn_minus, "field 'btnMinus'");
    target.btnMinus = finder.castView(view, R.id.btn_minus, "field 'btnMinus'");
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd'");
    target.btnAdd = finder.castView(view, R.id.btn_add, "field 'btnAdd'");
    view = finder.findRequiredView(source, R.id.layout_price_type, "field 'layoutPriceType'");
    target.layoutPriceType = finder.castView(view, R.id.layout_price_type, "field 'layoutPriceType'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ClosePositionActivity> implements Unbinder {
    private T target;

    /**
     * These hold the two views that carry click listeners, for unbind.
     */
    View btnMoneyView;

    View btnSubmitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.etvVolume = null;
      target.tvMoney = null;
      // Listeners are removed through the kept views, so a clicked view no longer reaches an
      // unbound activity.
      btnMoneyView.setOnClickListener(null);
      target.btnMoney = null;
      target.tvPrice = null;
      btnSubmitView.setOnClickListener(null);
      target.btnSubmit = null;
      target.btnMinus = null;
      target.btnAdd = null;
      target.layoutPriceType = null;
    }
  }
}
