/*
 * Binds the list and the refresh layout of StrategyActivity by looking each id up in the given
 * source and casting it into the target's field. It then returns an unbinder that holds the
 * target. Calling unbind clears both fields and drops the target, so a second call throws.
 */
package com.velriren.intelligentstrategy.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velriren.intelligentstrategy.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class StrategyActivity$$ViewBinder<T extends StrategyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent, so the activity's layout must contain both
    // views.
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
    target.layoutRefresh = finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends StrategyActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target makes the null check above reject any repeated unbind.
      target = null;
    }

    protected void unbind(T target) {
      target.lv = null;
      target.layoutRefresh = null;
    }
  }
}
