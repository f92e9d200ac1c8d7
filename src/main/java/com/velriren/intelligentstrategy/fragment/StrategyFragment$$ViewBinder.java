/*
 * Connects the strategy list screen's views to its fields and sends taps on its two tabs to its
 * onClick method, then reverses that wiring. bind finds each required view by id, casts it into
 * the matching field and, for the two tabs, stores the view in the unbinder and attaches a
 * debouncing click listener. The returned unbinder later removes those two listeners and nulls
 * every field set here. It can be used once.
 */
package com.velriren.intelligentstrategy.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velriren.intelligentstrategy.R;

public class StrategyFragment$$ViewBinder<T extends com.velriren.intelligentstrategy.fragment.StrategyFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each tab view can be stored in it as soon as it is found,
    // because unbind needs the view to remove its listener.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // If the layout has no view with this id, this throws with the description, so a missing view
    // fails at bind time instead of as a later null field.
    view = finder.findRequiredView(source, R.id.tv_tab_1, "field 'tvTab1' and method 'onClick'");
    target.tvTab1 = finder.castView(view, R.id.tv_tab_1, "field 'tvTab1'");
    unbinder.view2131296780 = view;
    // The debouncing listener drops extra taps that arrive before the first one is handled, so a
    // double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tab_2, "field 'tvTab2' and method 'onClick'");
    target.tvTab2 = finder.castView(view, R.id.tv_tab_2, "field 'tvTab2'");
    unbinder.view2131296781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views get no listener, so only their fields need clearing on unbind.
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
    target.layoutRefresh = finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.velriren.intelligentstrategy.fragment.StrategyFragment> implements Unbinder {
    private T target;

    View view2131296780;

    View view2131296781;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first call sets target to null after clearing, so a second call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Listeners are removed through the stored views, because the fields that also point at them
      // are nulled right after.
      view2131296780.setOnClickListener(null);
      target.tvTab1 = null;
      view2131296781.setOnClickListener(null);
      target.tvTab2 = null;
      target.lv = null;
      target.layoutRefresh = null;
    }
  }
}
