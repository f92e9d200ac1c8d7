/*
 * Connects the forward, reverse and dismiss buttons of the follow-direction dialog to its onClick.
 * The returned Unbinder holds those buttons so it can detach their listeners. Each button is found
 * by id in the source view, and a missing id fails the bind instead of leaving a button without a
 * handler.
 */
package com.velriren.intelligentstrategy.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velriren.intelligentstrategy.R;

/**
 * Sends clicks on the two directions and on cancel to onClick.
 */
public class FollowStrategyDirectionDialog$$ViewBinder<T extends FollowStrategyDirectionDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.btn_forward, "method 'onClick'");
    // Saved on the unbinder because the dialog keeps no reference to its buttons.
    unbinder.viewBtnForward = view;
    // Debouncing ignores further clicks until the main thread has moved past this one, so one
    // burst of taps posts a single direction event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_reverse, "method 'onClick'");
    unbinder.viewBtnReverse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_dismiss, "method 'onClick'");
    unbinder.viewBtnDismiss = view;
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

  protected static class InnerUnbinder<T extends FollowStrategyDirectionDialog> implements Unbinder {
    private T target;

    View viewBtnForward;

    View viewBtnReverse;

    View viewBtnDismiss;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind is one-shot: the first call nulls target, so a second call throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clearing the listeners stops the buttons from calling into the dialog after unbinding.
     */
    protected void unbind(T target) {
      viewBtnForward.setOnClickListener(null);
      viewBtnReverse.setOnClickListener(null);
      viewBtnDismiss.setOnClickListener(null);
    }
  }
}
