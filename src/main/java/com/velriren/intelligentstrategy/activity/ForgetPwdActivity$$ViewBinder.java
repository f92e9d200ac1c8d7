/*
 * Connects the password-reset screen's views to a ForgetPwdActivity. bind finds six required views
 * in the source by resource id, casts each one into its field, and sends clicks on the code and
 * submit buttons to the activity's onClick. It returns an InnerUnbinder that keeps the two
 * clickable views, so that unbind can later remove their listeners and clear every bound field,
 * once.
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

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored on it as soon as it
    // is found. createUnbinder is protected so a subclass can supply its own unbinder.
    ForgetPwdActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.etv_phone, "field 'etvPhone'");
    target.etvPhone = finder.castView(view, R.id.etv_phone, "field 'etvPhone'");
    // The description names both the field and the click method. It is the text reported when the
    // view is missing from the layout.
    view = finder.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onClick'");
    target.btnCode = finder.castView(view, R.id.btn_code, "field 'btnCode'");
    unbinder.btnCodeView = view;
    // The debouncing listener filters rapid repeat clicks before passing the view to onClick,
    // which tells the two buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.etv_code, "field 'etvCode'");
    target.etvCode = finder.castView(view, R.id.etv_code, "field 'etvCode'");
    view = finder.findRequiredView(source, R.id.etv_pwd, "field 'etvPwd'");
    target.etvPwd = finder.castView(view, R.id.etv_pwd, "field 'etvPwd'");
    view = finder.findRequiredView(source, R.id.etv_pwd_again, "field 'etvPwdAgain'");
    target.etvPwdAgain = finder.castView(view, R.id.etv_pwd_again, "field 'etvPwdAgain'");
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

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ForgetPwdActivity> implements Unbinder {
    private T target;

    View btnCodeView;

    View btnSubmitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings already released, so a second unbind throws instead of
      // touching a finished activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the views saved on the unbinder, and the activity fields are
     * nulled so it no longer holds the view tree.
     */
    protected void unbind(T target) {
      target.etvPhone = null;
      btnCodeView.setOnClickListener(null);
      target.btnCode = null;
      target.etvCode = null;
      target.etvPwd = null;
      target.etvPwdAgain = null;
      btnSubmitView.setOnClickListener(null);
      target.btnSubmit = null;
    }
  }
}
