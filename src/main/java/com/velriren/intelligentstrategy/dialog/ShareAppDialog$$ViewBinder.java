/*
 * Binds ShareAppDialog's four buttons. bind finds each required view, stores it both in the dialog
 * field and in the unbinder, and routes its clicks to the dialog's single onClick. The unbinder
 * keeps its own references to the views so it can remove their click listeners when it clears the
 * dialog's fields.
 */
package com.velriren.intelligentstrategy.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velriren.intelligentstrategy.R;

public class ShareAppDialog$$ViewBinder<T extends ShareAppDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.btn_wx, "field 'btnWx' and method 'onClick'");
    target.btnWx = finder.castView(view, R.id.btn_wx, "field 'btnWx'");
    unbinder.btnWxView = view;
    // DebouncingOnClickListener drops clicks that come too soon after an accepted one, so a quick
    // double tap does not start two shares.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // All four buttons call the same method, which switches on the view id to tell them apart.
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_wb, "field 'btnWb' and method 'onClick'");
    target.btnWb = finder.castView(view, R.id.btn_wb, "field 'btnWb'");
    unbinder.btnWbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_qq, "field 'btnQq' and method 'onClick'");
    target.btnQq = finder.castView(view, R.id.btn_qq, "field 'btnQq'");
    unbinder.btnQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_dismiss, "field 'btnDismiss' and method 'onClick'");
    target.btnDismiss = finder.castView(view, R.id.btn_dismiss, "field 'btnDismiss'");
    unbinder.btnDismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ShareAppDialog> implements Unbinder {
    private T target;

    /**
     * Set during bind and used only by unbind to clear the listeners.
     */
    View btnWxView;

    View btnWbView;

    View btnQqView;

    View btnDismissView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, because target is nulled after the first pass.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed before each field is nulled, so after unbind no click reaches the
     * dialog.
     */
    protected void unbind(T target) {
      btnWxView.setOnClickListener(null);
      target.btnWx = null;
      btnWbView.setOnClickListener(null);
      target.btnWb = null;
      btnQqView.setOnClickListener(null);
      target.btnQq = null;
      btnDismissView.setOnClickListener(null);
      target.btnDismiss = null;
    }
  }
}
