/*
 * Connects VipPayActivity's annotated fields to the views in its layout and routes clicks on the
 * three payment checkboxes and the pay button to the activity's onClick. bind looks up each view
 * by id, casts it to the field's type and stores it on the target. For the four clickable views it
 * also keeps the view in an InnerUnbinder, so the listener can be removed later. The returned
 * unbinder undoes both steps: it nulls every bound field and detaches the click listeners, and it
 * may be used only once.
 */
package com.velriren.intelligentstrategy.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velriren.intelligentstrategy.R;

public class VipPayActivity$$ViewBinder<T extends com.velriren.intelligentstrategy.activity.VipPayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it while binding
    // proceeds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming the field described in this string when the
    // layout lacks the id, so every one of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.img_vip_type, "field 'imgVipType'");
    target.imgVipType = finder.castView(view, R.id.img_vip_type, "field 'imgVipType'");
    view = finder.findRequiredView(source, R.id.tv_vip_type, "field 'tvVipType'");
    target.tvVipType = finder.castView(view, R.id.tv_vip_type, "field 'tvVipType'");
    view = finder.findRequiredView(source, R.id.tv_tc, "field 'tvTc'");
    target.tvTc = finder.castView(view, R.id.tv_tc, "field 'tvTc'");
    view = finder.findRequiredView(source, R.id.gv, "field 'gv'");
    target.gv = finder.castView(view, R.id.gv, "field 'gv'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.cbx_zfb, "field 'cbxZfb' and method 'onClick'");
    target.cbxZfb = finder.castView(view, R.id.cbx_zfb, "field 'cbxZfb'");
    // The view is kept on the unbinder rather than read back from the target field, because unbind
    // clears the target fields and still needs the view to remove its listener.
    unbinder.cbxZfbView = view;
    // The debouncing wrapper forwards a click to target.onClick but suppresses repeats that arrive
    // in quick succession, so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cbx_wx, "field 'cbxWx' and method 'onClick'");
    target.cbxWx = finder.castView(view, R.id.cbx_wx, "field 'cbxWx'");
    unbinder.cbxWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cbx_tc, "field 'cbxTc' and method 'onClick'");
    target.cbxTc = finder.castView(view, R.id.cbx_tc, "field 'cbxTc'");
    unbinder.cbxTcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
    unbinder.btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.velriren.intelligentstrategy.activity.VipPayActivity> implements Unbinder {
    View cbxZfbView;

    View cbxWxView;

    View cbxTcView;

    View btnPayView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind the target is null, so a second call throws and callers must unbind
      // exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Listeners are detached through the views saved during bind, so the click handlers no longer
     * hold the activity; the fields are nulled alongside.
     */
    protected void unbind(T target) {
      target.imgVipType = null;
      target.tvVipType = null;
      target.tvTc = null;
      target.gv = null;
      target.tvMoney = null;
      cbxZfbView.setOnClickListener(null);
      target.cbxZfb = null;
      cbxWxView.setOnClickListener(null);
      target.cbxWx = null;
      cbxTcView.setOnClickListener(null);
      target.cbxTc = null;
      btnPayView.setOnClickListener(null);
      target.btnPay = null;
    }
  }
}
