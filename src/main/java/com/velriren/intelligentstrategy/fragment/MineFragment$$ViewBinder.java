/*
 * Connects MineFragment's annotated view fields and its one onClick handler to the views of an
 * inflated layout, and returns an unbinder that undoes that wiring. bind looks up each required
 * view by id in source through the Finder, casts it into the matching field on target, and gives
 * each clickable view a debouncing listener that forwards to target.onClick. Every view that gets
 * a listener is also stored on the InnerUnbinder, so unbind can remove the listeners after the
 * fields have been cleared. bind must run first, and the returned unbinder may be used only once.
 */
package com.velriren.intelligentstrategy.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velriren.intelligentstrategy.R;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup so each clickable view can be recorded on it as it is
    // wired. createUnbinder is a protected hook, so a subclass binder can supply its own
    // InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView raises an error when the id is not in source. The quoted text names the
    // field and method that needed the view and goes into that error message.
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onClick'");
    // castView casts to the field's declared type, here RoundedImageView, so a layout with a
    // different view class under this id fails during binding rather than at first use.
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    // The unbinder keeps its own reference so unbind can still reach the view after target.avatar
    // has been nulled.
    unbinder.avatarView = view;
    // The debouncing listener lets only the first of several rapid clicks through. Every listener
    // passes the clicked view, and onClick chooses what to do by that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_name is display-only: it is bound to a field but gets no listener, so the unbinder does
    // not track it.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.img_level, "field 'imgLevel'");
    target.imgLevel = finder.castView(view, R.id.img_level, "field 'imgLevel'");
    view = finder.findRequiredView(source, R.id.btn_strategy_management, "field 'btnStrategyManagement' and method 'onClick'");
    target.btnStrategyManagement = finder.castView(view, R.id.btn_strategy_management, "field 'btnStrategyManagement'");
    unbinder.strategyManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_account_management, "field 'btnAccountManagement' and method 'onClick'");
    target.btnAccountManagement = finder.castView(view, R.id.btn_account_management, "field 'btnAccountManagement'");
    unbinder.accountManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_user_info, "field 'btnUserInfo' and method 'onClick'");
    target.btnUserInfo = finder.castView(view, R.id.btn_user_info, "field 'btnUserInfo'");
    unbinder.userInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_share_app, "field 'btnShareApp' and method 'onClick'");
    target.btnShareApp = finder.castView(view, R.id.btn_share_app, "field 'btnShareApp'");
    unbinder.shareAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_vip, "field 'btnVip' and method 'onClick'");
    target.btnVip = finder.castView(view, R.id.btn_vip, "field 'btnVip'");
    unbinder.vipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_vip, "field 'tvVip'");
    target.tvVip = finder.castView(view, R.id.tv_vip, "field 'tvVip'");
    view = finder.findRequiredView(source, R.id.btn_user_eval, "field 'btn_user_eval' and method 'onClick'");
    target.btn_user_eval = finder.castView(view, R.id.btn_user_eval, "field 'btn_user_eval'");
    unbinder.userEvalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_eval_type, "field 'tv_eval_type'");
    target.tv_eval_type = finder.castView(view, R.id.tv_eval_type, "field 'tv_eval_type'");
    // The field name lin_zuanshi differs from the id btn_vip_zuanshi, and the error text quotes
    // the field name.
    view = finder.findRequiredView(source, R.id.btn_vip_zuanshi, "field 'lin_zuanshi' and method 'onClick'");
    target.lin_zuanshi = finder.castView(view, R.id.btn_vip_zuanshi, "field 'lin_zuanshi'");
    unbinder.zuanshiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_vip_zuanguan, "field 'lin_zuanguan' and method 'onClick'");
    target.lin_zuanguan = finder.castView(view, R.id.btn_vip_zuanguan, "field 'lin_zuanguan'");
    unbinder.zuanguanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_vip_tabs, "field 'lin_tabs' and method 'onClick'");
    target.lin_tabs = finder.castView(view, R.id.btn_vip_tabs, "field 'lin_tabs'");
    unbinder.tabsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_user_qr, "field 'lin_qr' and method 'onClick'");
    target.lin_qr = finder.castView(view, R.id.btn_user_qr, "field 'lin_qr'");
    unbinder.userQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three record buttons get a click listener but no field. They are still stored on the
    // unbinder because their listeners must be cleared.
    view = finder.findRequiredView(source, R.id.btn_withdraw_record, "method 'onClick'");
    unbinder.withdrawRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_position_record, "method 'onClick'");
    unbinder.positionRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_transaction_record, "method 'onClick'");
    unbinder.transactionRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller keeps this Unbinder and calls unbind when the fragment's views are torn down.
    return unbinder;
  }

  /**
   * Always returns a new unbinder bound to this target. Nothing is shared between bind calls.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound fragment plus every view that received a listener. A non-null target means the
   * bindings are still live.
   */
  protected static class InnerUnbinder<T extends MineFragment> implements Unbinder {
    private T target;

    View avatarView;
    View strategyManagementView;
    View accountManagementView;
    View userInfoView;
    View shareAppView;
    View vipView;
    View userEvalView;
    View zuanshiView;
    View zuanguanView;
    View tabsView;
    View userQrView;
    View withdrawRecordView;
    View positionRecordView;
    View transactionRecordView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of doing nothing, because the first call set target to
      // null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target drops this unbinder's hold on the fragment and marks the bindings as
      // cleared for the check above.
      target = null;
    }

    /**
     * Each listener is removed before its field is nulled, and every field assigned in bind is
     * nulled here, display-only ones included. A view added to bind needs a matching line here, or
     * its listener keeps a reference to the fragment.
     */
    protected void unbind(T target) {
      avatarView.setOnClickListener(null);
      target.avatar = null;
      target.tvName = null;
      target.imgLevel = null;
      strategyManagementView.setOnClickListener(null);
      target.btnStrategyManagement = null;
      accountManagementView.setOnClickListener(null);
      target.btnAccountManagement = null;
      userInfoView.setOnClickListener(null);
      target.btnUserInfo = null;
      shareAppView.setOnClickListener(null);
      target.btnShareApp = null;
      vipView.setOnClickListener(null);
      target.btnVip = null;
      target.tvVip = null;
      userEvalView.setOnClickListener(null);
      target.btn_user_eval = null;
      target.tv_eval_type = null;
      zuanshiView.setOnClickListener(null);
      target.lin_zuanshi = null;
      zuanguanView.setOnClickListener(null);
      target.lin_zuanguan = null;
      tabsView.setOnClickListener(null);
      target.lin_tabs = null;
      userQrView.setOnClickListener(null);
      target.lin_qr = null;
      withdrawRecordView.setOnClickListener(null);
      positionRecordView.setOnClickListener(null);
      transactionRecordView.setOnClickListener(null);
    }
  }
}
