/*
 * Binds the K-line and time-line chart views of a QuotesTypeFragment. bind looks each one up by id
 * in the source, casts it to the field's type and stores it on the fragment, then returns an
 * unbinder that later sets both fields back to null. The unbinder works once; a second unbind
 * throws.
 */
package com.velriren.intelligentstrategy.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velriren.intelligentstrategy.R;

public class QuotesTypeFragment$$ViewBinder<T extends com.velriren.intelligentstrategy.fragment.QuotesTypeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    android.view.View view;
    // findRequiredView fails with an error naming the field when the id is absent from the layout,
    // so a missing chart stops binding.
    view = finder.findRequiredView(source, R.id.kline, "field 'kline'");
    target.kline = finder.castView(view, R.id.kline, "field 'kline'");
    view = finder.findRequiredView(source, R.id.timeline, "field 'timeline'");
    target.timeline = finder.castView(view, R.id.timeline, "field 'timeline'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.velriren.intelligentstrategy.fragment.QuotesTypeFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.kline = null;
      target.timeline = null;
    }
  }
}
