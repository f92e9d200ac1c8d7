/*
 * Binds LoginActivity's views for ButterKnife. It looks up each required view, stores the three
 * field views in the activity and sets a debouncing click listener that forwards to onClick on six
 * views. The InnerUnbinder keeps the clickable views, so unbind can take their listeners off and
 * null the fields, and it can run only once.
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

/**
 * Binds LoginActivity's fields and sends clicks on btn_submit, tv_register, tv_forget, btn_wx,
 * btn_qq and btn_wb to onClick.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Typed as InnerUnbinder rather than Unbinder, so the clicked views can be stored in its
    // fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.etv_phone, "field 'etvPhone'");
    target.etvPhone = finder.castView(view, R.id.etv_phone, "field 'etvPhone'");
    view = finder.findRequiredView(source, R.id.etv_pwd, "field 'etvPwd'");
    target.etvPwd = finder.castView(view, R.id.etv_pwd, "field 'etvPwd'");
    // btn_submit is both a field and a click target, so one lookup serves both and the description
    // names each.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    // Kept apart from the field, so the listener can still be removed on unbind.
    unbinder.viewBtnSubmit = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted reset runs, so a fast
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views have no field, only the click binding.
    view = finder.findRequiredView(source, R.id.tv_register, "method 'onClick'");
    unbinder.viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget, "method 'onClick'");
    unbinder.viewTvForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_wx, "method 'onClick'");
    unbinder.viewBtnWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_qq, "method 'onClick'");
    unbinder.viewBtnQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_wb, "method 'onClick'");
    unbinder.viewBtnWb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    private T target;

    View viewBtnSubmit;

    View viewTvRegister;

    View viewTvForget;

    View viewBtnWx;

    View viewBtnQq;

    View viewBtnWb;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind twice throws, because target is nulled after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removing the listeners means the views no longer refer to the activity through the anonymous
     * listeners.
     */
    protected void unbind(T target) {
      target.etvPhone = null;
      target.etvPwd = null;
      viewBtnSubmit.setOnClickListener(null);
      target.btnSubmit = null;
      viewTvRegister.setOnClickListener(null);
      viewTvForget.setOnClickListener(null);
      viewBtnWx.setOnClickListener(null);
      viewBtnQq.setOnClickListener(null);
      viewBtnWb.setOnClickListener(null);
    }
  }
}
