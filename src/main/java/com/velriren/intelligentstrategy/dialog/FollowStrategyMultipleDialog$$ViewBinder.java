/*
 * Binds the multiple TextView of the follow-multiple dialog and routes the minus, plus, cancel and
 * confirm buttons to its one onClick. The returned Unbinder both nulls the text field and detaches
 * the four listeners. The field is set first, so it is non-null before any click reaches onClick,
 * which redraws it.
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
 * Binds the multiple and sends clicks on minus, plus, cancel and confirm to onClick.
 */
public class FollowStrategyMultipleDialog$$ViewBinder<T extends FollowStrategyMultipleDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_multiple, "field 'tvMultiple'");
    // castView casts to the field's TextView type. A different widget under tv_multiple fails here
    // instead of at the first setText.
    target.tvMultiple = finder.castView(view, R.id.tv_multiple, "field 'tvMultiple'");
    view = finder.findRequiredView(source, R.id.btn_minus, "method 'onClick'");
    // Kept on the unbinder so unbind can reach the button; the dialog has no field for it.
    unbinder.viewBtnMinus = view;
    // Debouncing ignores further clicks on bound views until the main thread has moved past the
    // current one, so clicks never overlap inside onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add, "method 'onClick'");
    unbinder.viewBtnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    unbinder.viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    unbinder.viewBtnSubmit = view;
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

  protected static class InnerUnbinder<T extends FollowStrategyMultipleDialog> implements Unbinder {
    private T target;

    View viewBtnMinus;

    View viewBtnAdd;

    View viewBtnCancel;

    View viewBtnSubmit;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a second call, because target is cleared after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the field as well as the listeners. After unbind, onClick is no longer reachable from
     * the buttons and tvMultiple is null.
     */
    protected void unbind(T target) {
      target.tvMultiple = null;
      viewBtnMinus.setOnClickListener(null);
      viewBtnAdd.setOnClickListener(null);
      viewBtnCancel.setOnClickListener(null);
      viewBtnSubmit.setOnClickListener(null);
    }
  }
}
