/*
 * Binds QuotesDetailsActivity's list and refresh layout by id for ButterKnife, and returns an
 * unbinder that nulls both fields. No listeners are attached here, because the activity sets the
 * item click handler in code. A second unbind throws, because the first one clears the stored
 * target.
 */
package com.velriren.intelligentstrategy.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velriren.intelligentstrategy.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class QuotesDetailsActivity$$ViewBinder<T extends QuotesDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
    target.layoutRefresh = finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends QuotesDetailsActivity> implements Unbinder {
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

    /**
     * Only the two fields are cleared, since bind attached nothing that would need removing.
     */
    protected void unbind(T target) {
      target.lv = null;
      target.layoutRefresh = null;
    }
  }
}
