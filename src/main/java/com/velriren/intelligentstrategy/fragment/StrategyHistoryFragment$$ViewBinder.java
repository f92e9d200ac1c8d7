/*
 * Connects the strategy history screen's list, day label and previous/next buttons to its fields,
 * and sends button taps to its onClick method. bind finds each required view by id, casts it into
 * its field and, for the two buttons, stores the view in the unbinder and attaches a debouncing
 * click listener. The returned unbinder removes those listeners and nulls the four fields. A
 * second call fails.
 */
package com.velriren.intelligentstrategy.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velriren.intelligentstrategy.R;

public class StrategyHistoryFragment$$ViewBinder<T extends com.velriren.intelligentstrategy.fragment.StrategyHistoryFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so each button can be stored as soon as it is found, because
    // unbind needs it to detach the listener.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    // Both buttons share the target's onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.btn_pre, "field 'btnPre' and method 'onClick'");
    target.btnPre = finder.castView(view, R.id.btn_pre, "field 'btnPre'");
    unbinder.view2131296336 = view;
    // Drops repeated taps that arrive before the first is handled, so one tap moves one day.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    unbinder.view2131296331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.velriren.intelligentstrategy.fragment.StrategyHistoryFragment> implements Unbinder {
    private T target;

    View view2131296336;

    View view2131296331;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so reuse fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.lv = null;
      // Listeners are removed through the stored views, since the matching fields are nulled next.
      view2131296336.setOnClickListener(null);
      target.btnPre = null;
      target.tvTime = null;
      view2131296331.setOnClickListener(null);
      target.btnNext = null;
    }
  }
}
