/*
 * Connects QuestionResultDialog's two text views and its confirm button to the inflated layout,
 * and returns an unbinder that undoes exactly those links. The dialog's text fields are null until
 * bind has run. The unbinder keeps the button itself, because the dialog holds no field for it.
 * unbind may run only once.
 */
package com.velriren.intelligentstrategy.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velriren.intelligentstrategy.R;

/**
 * Binds the result texts and sends clicks on btn_confirm to onClick.
 */
public class QuestionResultDialog$$ViewBinder<T extends QuestionResultDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted text names the member in the error raised when no view with this id is in the
    // layout.
    view = finder.findRequiredView(source, R.id.tv_type_name, "field 'tvTypeName'");
    target.tvTypeName = finder.castView(view, R.id.tv_type_name, "field 'tvTypeName'");
    view = finder.findRequiredView(source, R.id.tv_type_desc, "field 'tvTypeDesc'");
    target.tvTypeDesc = finder.castView(view, R.id.tv_type_desc, "field 'tvTypeDesc'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    // Kept on the unbinder so that unbind can detach this button's listener later.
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

  protected static class InnerUnbinder<T extends QuestionResultDialog> implements Unbinder {
    private T target;

    View viewBtnConfirm;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a second call ends here with an exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTypeName = null;
      target.tvTypeDesc = null;
      viewBtnConfirm.setOnClickListener(null);
    }
  }
}
