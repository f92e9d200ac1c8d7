/*
 * Binds a StrategyDealFragment's list and layout views by id and returns an unbinder that sets
 * both fields to null once; unbinding twice throws. The list is cast to ListView, while layout
 * needs no cast because its field is a plain View.
 */
package com.velriren.intelligentstrategy.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velriren.intelligentstrategy.R;

public class StrategyDealFragment$$ViewBinder<T extends com.velriren.intelligentstrategy.fragment.StrategyDealFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    android.view.View view;
    // A missing id makes findRequiredView fail with a message naming the field.
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.velriren.intelligentstrategy.fragment.StrategyDealFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target after the first call makes unbind single-use and stops the unbinder from
      // referencing the fragment.
      target = null;
    }

    protected void unbind(T target) {
      target.lv = null;
      target.layout = null;
    }
  }
}
