/*
 * Binds the eight TextView fields of a withdrawal-details screen to the views with matching ids in
 * a source, and returns an unbinder that clears them later. bind looks up each view with
 * findRequiredView, casts it with castView and stores it on the target. createUnbinder supplies
 * the InnerUnbinder that bind returns. InnerUnbinder holds the target until unbind nulls the same
 * eight fields and then drops the target, so a second unbind call throws.
 */
package com.velriren.intelligentstrategy.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velriren.intelligentstrategy.R;

public class WithCardDetailsActivity$$ViewBinder<T extends WithCardDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and is tied to this target; a subclass can
    // override createUnbinder to return its own InnerUnbinder subclass.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each id is looked up as required, and the quoted string names the field in the library's
    // error if the view is missing or its cast fails.
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");
    view = finder.findRequiredView(source, R.id.tv_withcard_money, "field 'tvWithcardMoney'");
    target.tvWithcardMoney = finder.castView(view, R.id.tv_withcard_money, "field 'tvWithcardMoney'");
    view = finder.findRequiredView(source, R.id.tv_bank, "field 'tvBank'");
    target.tvBank = finder.castView(view, R.id.tv_bank, "field 'tvBank'");
    view = finder.findRequiredView(source, R.id.tv_bank_no, "field 'tvBankNo'");
    target.tvBankNo = finder.castView(view, R.id.tv_bank_no, "field 'tvBankNo'");
    view = finder.findRequiredView(source, R.id.tv_account_holder, "field 'tvAccountHolder'");
    target.tvAccountHolder = finder.castView(view, R.id.tv_account_holder, "field 'tvAccountHolder'");
    view = finder.findRequiredView(source, R.id.tv_approval_status, "field 'tvApprovalStatus'");
    target.tvApprovalStatus = finder.castView(view, R.id.tv_approval_status, "field 'tvApprovalStatus'");
    view = finder.findRequiredView(source, R.id.tv_approval_money, "field 'tvApprovalMoney'");
    target.tvApprovalMoney = finder.castView(view, R.id.tv_approval_money, "field 'tvApprovalMoney'");
    view = finder.findRequiredView(source, R.id.tv_note, "field 'tvNote'");
    target.tvNote = finder.castView(view, R.id.tv_note, "field 'tvNote'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends WithCardDetailsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvAccount = null;
      target.tvWithcardMoney = null;
      target.tvBank = null;
      target.tvBankNo = null;
      target.tvAccountHolder = null;
      target.tvApprovalStatus = null;
      target.tvApprovalMoney = null;
      target.tvNote = null;
    }
  }
}
