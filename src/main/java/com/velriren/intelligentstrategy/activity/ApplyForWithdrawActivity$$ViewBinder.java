/*
 * Binds the withdrawal screen's views from its layout into the activity's fields and sends clicks
 * on the account chooser and the submit button to the activity's onViewClicked. bind looks up each
 * required view by id, casts it to its field's type, and hands the two clickable views to the
 * returned unbinder. The unbinder later removes their listeners and nulls every bound field. It
 * can be used once; a second unbind throws.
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

public class ApplyForWithdrawActivity$$ViewBinder<T extends ApplyForWithdrawActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Because createUnbinder is protected, it can be overridden to supply a subclass of
    // InnerUnbinder that clears extra state.
    ApplyForWithdrawActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.btn_choose_account, "field 'btnChooseAccount' and method 'onViewClicked'");
    target.btnChooseAccount = finder.castView(view, R.id.btn_choose_account, "field 'btnChooseAccount'");
    // The view is kept here so unbind can still detach its listener after the target's field has
    // been nulled.
    unbinder.btnChooseAccountView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap reaches onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four input fields take no clicks, so only their fields are assigned and the unbinder
    // needs no reference to them.
    view = finder.findRequiredView(source, R.id.etv_num, "field 'etvNum'");
    target.etvNum = finder.castView(view, R.id.etv_num, "field 'etvNum'");
    view = finder.findRequiredView(source, R.id.etv_bank, "field 'etvBank'");
    target.etvBank = finder.castView(view, R.id.etv_bank, "field 'etvBank'");
    view = finder.findRequiredView(source, R.id.etv_bank_no, "field 'etvBankNo'");
    target.etvBankNo = finder.castView(view, R.id.etv_bank_no, "field 'etvBankNo'");
    view = finder.findRequiredView(source, R.id.etv_account_holder, "field 'etvAccountHolder'");
    target.etvAccountHolder = finder.castView(view, R.id.etv_account_holder, "field 'etvAccountHolder'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    unbinder.btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected ApplyForWithdrawActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new ApplyForWithdrawActivity$$ViewBinder.InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ApplyForWithdrawActivity> implements Unbinder {
    private T target;

    View btnChooseAccountView;

    View btnSubmitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a repeated call fails here instead of
      // touching cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Removing the listeners drops the anonymous listeners' references to the activity, so the
      // button views no longer reach it.
      btnChooseAccountView.setOnClickListener(null);
      target.btnChooseAccount = null;
      target.etvNum = null;
      target.etvBank = null;
      target.etvBankNo = null;
      target.etvAccountHolder = null;
      btnSubmitView.setOnClickListener(null);
      target.btnSubmit = null;
    }
  }
}
