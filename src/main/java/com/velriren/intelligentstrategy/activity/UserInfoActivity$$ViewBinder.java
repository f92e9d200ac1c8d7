/*
 * Wires the personal-info screen. avatar, etvName, tvSex and btnSubmit are cast into target
 * fields. layout_avatar, layout_sex and btn_submit each get a debounced listener that calls
 * target.onClick, and the unbinder keeps those three views so it can detach the listeners.
 */
package com.velriren.intelligentstrategy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.makeramen.roundedimageview.RoundedImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velriren.intelligentstrategy.R;

/**
 * Binds the personal-info views; the avatar row, the sex row and save call onClick.
 */
public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // layout_avatar and layout_sex only get click listeners; the activity has no field for either
    // row.
    view = finder.findRequiredView(source, R.id.layout_avatar, "method 'onClick'");
    unbinder.viewLayoutAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.etv_name, "field 'etvName'");
    target.etvName = finder.castView(view, R.id.etv_name, "field 'etvName'");
    view = finder.findRequiredView(source, R.id.layout_sex, "method 'onClick'");
    unbinder.viewLayoutSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    // btn_submit is both a field and a click source, so the same view goes into target.btnSubmit
    // and into the unbinder.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    unbinder.viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Every view above is required, so bind fails before returning if any of the seven ids is
    // missing from the layout.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends UserInfoActivity> implements Unbinder {
    private T target;

    View viewLayoutAvatar;

    View viewLayoutSex;

    View viewBtnSubmit;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is cleared on its stored row view, and each field is then set to null, in the
     * same order they were bound.
     */
    protected void unbind(T target) {
      viewLayoutAvatar.setOnClickListener(null);
      target.avatar = null;
      target.etvName = null;
      viewLayoutSex.setOnClickListener(null);
      target.tvSex = null;
      viewBtnSubmit.setOnClickListener(null);
      target.btnSubmit = null;
    }
  }
}
