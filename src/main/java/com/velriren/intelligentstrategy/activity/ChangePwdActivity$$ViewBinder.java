/*
 * Binds the password screen's three input fields and its submit button into the activity. Submit
 * clicks are debounced and sent to the activity's no-argument onClick. The returned unbinder keeps
 * the submit view to detach its listener, then nulls all four fields; a second unbind throws.
 */
package com.velriren.intelligentstrategy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velriren.intelligentstrategy.R;

public class ChangePwdActivity$$ViewBinder<T extends ChangePwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ChangePwdActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.etv_old_pwd, "field 'etvOldPwd'");
    target.etvOldPwd = finder.castView(view, R.id.etv_old_pwd, "field 'etvOldPwd'");
    view = finder.findRequiredView(source, R.id.etv_pwd, "field 'etvPwd'");
    target.etvPwd = finder.castView(view, R.id.etv_pwd, "field 'etvPwd'");
    view = finder.findRequiredView(source, R.id.etv_new_pwd, "field 'etvNewPwd'");
    target.etvNewPwd = finder.castView(view, R.id.etv_new_pwd, "field 'etvNewPwd'");
    // Only the submit button gets a listener; the three password fields are just assigned.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    unbinder.btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view, so the clicked view is not passed on.
        target.onClick();
      }
    });
    return unbinder;
  }

  protected ChangePwdActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new ChangePwdActivity$$ViewBinder.InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChangePwdActivity> implements Unbinder {
    private T target;

    View btnSubmitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeated call fails here instead of clearing
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.etvOldPwd = null;
      target.etvPwd = null;
      target.etvNewPwd = null;
      // The listener is removed so the button no longer holds the activity through the anonymous
      // class.
      btnSubmitView.setOnClickListener(null);
      target.btnSubmit = null;
    }
  }
}
