/*
 * Binds a SettingActivity's views. bind finds each required view by id and stores five of them in
 * the activity's fields. It gives four clickable views a debouncing listener that calls the
 * activity's onClick. The InnerUnbinder it returns keeps those four views; its unbind removes
 * their listeners and nulls the fields, and it may be called only once.
 */
package com.velriren.intelligentstrategy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velriren.intelligentstrategy.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Views bound for both a field and a click are cast into the field and also kept in the
    // unbinder, since the field is nulled on unbind while its listener must still be detached.
    view = finder.findRequiredView(source, R.id.btn_change_pwd, "field 'btnChangePwd' and method 'onClick'");
    target.btnChangePwd = finder.castView(view, R.id.btn_change_pwd, "field 'btnChangePwd'");
    unbinder.viewBtnChangePwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_feedback, "field 'btnFeedback' and method 'onClick'");
    target.btnFeedback = finder.castView(view, R.id.btn_feedback, "field 'btnFeedback'");
    unbinder.viewBtnFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = finder.castView(view, R.id.btn_logout, "field 'btnLogout'");
    unbinder.viewBtnLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.image_arrow, "field 'imageArrow'");
    target.imageArrow = finder.castView(view, R.id.image_arrow, "field 'imageArrow'");
    // btn_update is bound for its click only, with no field on the activity, so the unbinder's
    // saved reference is what lets its listener be cleared.
    view = finder.findRequiredView(source, R.id.btn_update, "method 'onClick'");
    unbinder.viewBtnUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * bind gets its unbinder only through this protected factory, so a subclass can supply its own
   * InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SettingActivity> implements Unbinder {
    private T target;

    View viewBtnChangePwd;

    View viewBtnFeedback;

    View viewBtnLogout;

    View viewBtnUpdate;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first successful unbind, so any later call throws instead of
      // clearing fields a second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Follows bind's order: each listener is removed from its saved view before the matching field
     * is nulled. tvDesc and imageArrow have no listener, so only their fields are cleared.
     */
    protected void unbind(T target) {
      viewBtnChangePwd.setOnClickListener(null);
      target.btnChangePwd = null;
      viewBtnFeedback.setOnClickListener(null);
      target.btnFeedback = null;
      viewBtnLogout.setOnClickListener(null);
      target.btnLogout = null;
      target.tvDesc = null;
      target.imageArrow = null;
      viewBtnUpdate.setOnClickListener(null);
    }
  }
}
