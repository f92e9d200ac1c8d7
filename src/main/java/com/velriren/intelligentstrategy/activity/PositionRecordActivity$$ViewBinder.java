/*
 * Binds PositionRecordActivity's tvAccount, btnAccount and lv fields to their views and routes
 * clicks on btn_account to the activity's onViewClicked. The returned unbinder keeps the button
 * view, so its unbind can both detach the click listener and null the three fields.
 */
package com.velriren.intelligentstrategy.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velriren.intelligentstrategy.R;

public class PositionRecordActivity$$ViewBinder<T extends com.velriren.intelligentstrategy.activity.PositionRecordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");
    // The description names both the field and the method, so the error for a missing view
    // mentions both bindings.
    view = finder.findRequiredView(source, R.id.btn_account, "field 'btnAccount' and method 'onViewClicked'");
    target.btnAccount = finder.castView(view, R.id.btn_account, "field 'btnAccount'");
    // Kept on the unbinder because target.btnAccount is nulled during unbind, while the listener
    // still has to be removed from the view itself.
    unbinder.btnAccountView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.velriren.intelligentstrategy.activity.PositionRecordActivity> implements Unbinder {
    private T target;

    View btnAccountView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws because target is already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvAccount = null;
      btnAccountView.setOnClickListener(null);
      target.btnAccount = null;
      target.lv = null;
    }
  }
}
