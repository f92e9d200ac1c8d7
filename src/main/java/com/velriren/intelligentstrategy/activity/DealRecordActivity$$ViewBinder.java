/*
 * Connects DealRecordActivity's annotated fields to the views in its layout, and routes clicks on
 * the account button and the time label to onViewClicked. bind looks up each required view by id
 * and casts it into the target's field. For the two clickable views, it also attaches a debouncing
 * listener and keeps the view in the unbinder. The returned InnerUnbinder later reverses this: it
 * clears those listeners through the stored views and nulls the fields.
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

public class DealRecordActivity$$ViewBinder<T extends DealRecordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");
    view = finder.findRequiredView(source, R.id.btn_account, "field 'btnAccount' and method 'onViewClicked'");
    target.btnAccount = finder.castView(view, R.id.btn_account, "field 'btnAccount'");
    // Kept here so unbind can still detach the listener after target.btnAccount has been nulled.
    unbinder.btnAccountView = view;
    // DebouncingOnClickListener filters out clicks that arrive in rapid succession before calling
    // doClick, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    unbinder.tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DealRecordActivity> implements Unbinder {
    private T target;

    View btnAccountView;

    View tvTimeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here, because target becomes null only after the first run has
      // cleared every field and listener.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvAccount = null;
      btnAccountView.setOnClickListener(null);
      target.btnAccount = null;
      tvTimeView.setOnClickListener(null);
      target.tvTime = null;
      target.lv = null;
    }
  }
}
