/*
 * Wires the update-hint dialog. tv_content is bound into the target's tvContent field, and
 * btn_cancel and btn_confirm are given listeners that both call target.onClick. The unbinder keeps
 * the two button views so it can remove those listeners later.
 */
package com.velriren.intelligentstrategy.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velriren.intelligentstrategy.R;

/**
 * Binds the message and sends clicks on btn_cancel and btn_confirm to onClick.
 */
public class UpdateHintDialogActivity$$ViewBinder<T extends UpdateHintDialogActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Typed as InnerUnbinder, not Unbinder, so the button views can be stored in its fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    // Stored only so unbind can detach the listener; the button is not a field on the activity.
    unbinder.viewBtnCancel = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has finished,
    // so a double tap cannot start two downloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    unbinder.viewBtnConfirm = view;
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

  protected static class InnerUnbinder<T extends UpdateHintDialogActivity> implements Unbinder {
    private T target;

    View viewBtnCancel;

    View viewBtnConfirm;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws because target is already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The listeners are removed from the stored views rather than from target, since the activity
     * holds no reference to the buttons.
     */
    protected void unbind(T target) {
      target.tvContent = null;
      viewBtnCancel.setOnClickListener(null);
      viewBtnConfirm.setOnClickListener(null);
    }
  }
}
