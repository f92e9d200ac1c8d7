/*
 * Looks up the two views that QuotesFragment declares, by resource id in the given source, and
 * stores them in the target's fields. It returns an unbinder that keeps the target until unbind is
 * called. Unbind nulls both fields so the fragment stops holding the views. createUnbinder is the
 * hook that supplies that unbinder.
 */
package com.velriren.intelligentstrategy.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.velriren.intelligentstrategy.R;

public class QuotesFragment$$ViewBinder<T extends QuotesFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first and returned only after both views are assigned, so a missing
    // view ends binding before any unbinder reaches the caller.
    QuotesFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string is the text ButterKnife uses to name the field when the required view
    // is not found.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends QuotesFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbind works once. A second call finds the target already nulled and throws instead of
      // clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recyclerview = null;
      target.viewpager = null;
    }
  }
}
