/*
 * Binds the cancel-strategy screen's three text views and its submit button into the activity.
 * Clicks on submit go to the activity's no-argument onClick. The returned unbinder keeps the
 * submit view so it can detach that listener, then nulls every bound field; it can be used once.
 */
package com.velriren.intelligentstrategy.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velriren.intelligentstrategy.R;

public class CancelFollowActivity$$ViewBinder<T extends CancelFollowActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    CancelFollowActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");
    view = finder.findRequiredView(source, R.id.tv_direction, "field 'tvDirection'");
    target.tvDirection = finder.castView(view, R.id.tv_direction, "field 'tvDirection'");
    view = finder.findRequiredView(source, R.id.tv_multiple, "field 'tvMultiple'");
    target.tvMultiple = finder.castView(view, R.id.tv_multiple, "field 'tvMultiple'");
    // Only submit takes clicks; the three labels are just assigned to their fields.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    unbinder.btnSubmitView = view;
    // The debouncing listener lets a quick double tap through only once, which keeps a second
    // delete request from being sent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no argument, so the clicked view is not passed on.
        target.onClick();
      }
    });
    return unbinder;
  }

  protected CancelFollowActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new CancelFollowActivity$$ViewBinder.InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CancelFollowActivity> implements Unbinder {
    private T target;

    View btnSubmitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind nulls target, so a second call throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvAccount = null;
      target.tvDirection = null;
      target.tvMultiple = null;
      // Detaching the listener drops its reference to the activity before the field is cleared.
      btnSubmitView.setOnClickListener(null);
      target.btnSubmit = null;
    }
  }
}
