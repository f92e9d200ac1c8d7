/*
 * Binds AccountDetailsActivity's views. bind looks up each required view in the source, casts it
 * into the matching target field, and gives the edit and delete buttons debounced click listeners
 * that forward to the target's onClick. The two clickable views are kept in the returned unbinder,
 * which later removes their listeners and nulls every bound field. unbind may be called only once
 * per bind.
 */
package com.velriren.intelligentstrategy.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velriren.intelligentstrategy.R;

public class AccountDetailsActivity$$ViewBinder<T extends com.velriren.intelligentstrategy.activity.AccountDetailsActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the layout lacks the id, and the quoted text names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");
    view = finder.findRequiredView(source, R.id.tv_own, "field 'tvOwn'");
    target.tvOwn = finder.castView(view, R.id.tv_own, "field 'tvOwn'");
    view = finder.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onClick'");
    target.btnEdit = finder.castView(view, R.id.btn_edit, "field 'btnEdit'");
    // The view is kept so that unbind can detach the listener even after the target field is
    // cleared.
    unbinder.btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'onClick'");
    target.btnDel = finder.castView(view, R.id.btn_del, "field 'btnDel'");
    unbinder.btnDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_dynamic, "field 'tvDynamic'");
    target.tvDynamic = finder.castView(view, R.id.tv_dynamic, "field 'tvDynamic'");
    view = finder.findRequiredView(source, R.id.tv_get, "field 'tvGet'");
    target.tvGet = finder.castView(view, R.id.tv_get, "field 'tvGet'");
    view = finder.findRequiredView(source, R.id.tv_equal, "field 'tvEqual'");
    target.tvEqual = finder.castView(view, R.id.tv_equal, "field 'tvEqual'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return its own unbinder with extra clean-up.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.velriren.intelligentstrategy.activity.AccountDetailsActivity> implements Unbinder {
    private T target;

    View btnEditView;

    View btnDelView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvAccount = null;
      target.tvOwn = null;
      // Listeners are removed through the stored views, not the target fields, which are nulled
      // alongside them.
      btnEditView.setOnClickListener(null);
      target.btnEdit = null;
      btnDelView.setOnClickListener(null);
      target.btnDel = null;
      target.tvDynamic = null;
      target.tvGet = null;
      target.tvEqual = null;
      target.tvStatus = null;
    }
  }
}
