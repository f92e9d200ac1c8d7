/*
 * Binds the account edit screen's views to AccountEditActivity's fields, routes clicks on five of
 * them to its single onClick method, and returns an InnerUnbinder that undoes this. bind looks up
 * each view by id with findRequiredView, casts it and stores it in the matching field. For each
 * clickable view it also keeps the view in one of the unbinder's view fields, so the listener can
 * be removed later. The unbinder may be used once; it clears the fields and listeners and then
 * drops its target.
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

public class AccountEditActivity$$ViewBinder<T extends AccountEditActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent from source; the quoted text names the field or
    // method in that failure message.
    view = finder.findRequiredView(source, R.id.etv_num, "field 'etvNum'");
    target.etvNum = finder.castView(view, R.id.etv_num, "field 'etvNum'");
    view = finder.findRequiredView(source, R.id.etv_pwd, "field 'etvPwd'");
    target.etvPwd = finder.castView(view, R.id.etv_pwd, "field 'etvPwd'");
    view = finder.findRequiredView(source, R.id.tv_broker, "field 'tvBroker'");
    target.tvBroker = finder.castView(view, R.id.tv_broker, "field 'tvBroker'");
    // This view is both the tvAccount field and a click source, so it is stored twice: in the
    // target and in the unbinder.
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount' and method 'onClick'");
    target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");
    unbinder.view2131296718 = view;
    // DebouncingOnClickListener filters rapid repeated taps before calling doClick. Every
    // clickable view forwards to the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ctp, "field 'btnCtp' and method 'onClick'");
    target.btnCtp = finder.castView(view, R.id.btn_ctp, "field 'btnCtp'");
    unbinder.view2131296316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_real_disk, "field 'btnRealDisk' and method 'onClick'");
    target.btnRealDisk = finder.castView(view, R.id.btn_real_disk, "field 'btnRealDisk'");
    unbinder.view2131296340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    unbinder.view2131296348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_broker1 has no field on the target; it is looked up only to attach the click handler, so
    // the unbinder is the only place that holds it.
    view = finder.findRequiredView(source, R.id.tv_broker1, "method 'onClick'");
    unbinder.view2131296727 = view;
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

  protected static class InnerUnbinder<T extends AccountEditActivity> implements Unbinder {
    private T target;

    View view2131296718;

    View view2131296316;

    View view2131296340;

    View view2131296348;

    View view2131296727;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target already null and throws, so callers must unbind exactly
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears each target field and detaches each listener held in the view fields; the unbinder's
     * own view fields are left set.
     */
    protected void unbind(T target) {
      target.etvNum = null;
      target.etvPwd = null;
      target.tvBroker = null;
      view2131296718.setOnClickListener(null);
      target.tvAccount = null;
      view2131296316.setOnClickListener(null);
      target.btnCtp = null;
      view2131296340.setOnClickListener(null);
      target.btnRealDisk = null;
      view2131296348.setOnClickListener(null);
      target.btnSubmit = null;
      view2131296727.setOnClickListener(null);
    }
  }
}
