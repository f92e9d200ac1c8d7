/*
 * Connects StrategyOrderDialog's five order rows to the layout and sends a click on any of them to
 * the dialog's single onClick. Each row is stored both on the dialog, for highlighting, and on the
 * unbinder, for detaching its listener. unbind removes all five listeners and clears the fields,
 * and may run only once.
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
 * Binds the five orders and sends their clicks to onClick.
 */
public class StrategyOrderDialog$$ViewBinder<T extends StrategyOrderDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The row is both a field and a click source, so the description names both. It appears in the
    // error if the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.tv_order_0, "field 'tvOrder0' and method 'onClick'");
    target.tvOrder0 = finder.castView(view, R.id.tv_order_0, "field 'tvOrder0'");
    // The unbinder's copy is what unbind uses to detach the listener. The dialog's field is simply
    // nulled.
    unbinder.viewTvOrder0 = view;
    // All five rows call the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_1, "field 'tvOrder1' and method 'onClick'");
    target.tvOrder1 = finder.castView(view, R.id.tv_order_1, "field 'tvOrder1'");
    unbinder.viewTvOrder1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_2, "field 'tvOrder2' and method 'onClick'");
    target.tvOrder2 = finder.castView(view, R.id.tv_order_2, "field 'tvOrder2'");
    unbinder.viewTvOrder2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_3, "field 'tvOrder3' and method 'onClick'");
    target.tvOrder3 = finder.castView(view, R.id.tv_order_3, "field 'tvOrder3'");
    unbinder.viewTvOrder3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_4, "field 'tvOrder4' and method 'onClick'");
    target.tvOrder4 = finder.castView(view, R.id.tv_order_4, "field 'tvOrder4'");
    unbinder.viewTvOrder4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller keeps this unbinder. Nothing is cleared until its unbind is called.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends StrategyOrderDialog> implements Unbinder {
    private T target;

    View viewTvOrder0;

    View viewTvOrder1;

    View viewTvOrder2;

    View viewTvOrder3;

    View viewTvOrder4;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a second call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each row loses its listener before its field is cleared, so no click can reach a dialog
     * whose fields are gone.
     */
    protected void unbind(T target) {
      viewTvOrder0.setOnClickListener(null);
      target.tvOrder0 = null;
      viewTvOrder1.setOnClickListener(null);
      target.tvOrder1 = null;
      viewTvOrder2.setOnClickListener(null);
      target.tvOrder2 = null;
      viewTvOrder3.setOnClickListener(null);
      target.tvOrder3 = null;
      viewTvOrder4.setOnClickListener(null);
      target.tvOrder4 = null;
    }
  }
}
