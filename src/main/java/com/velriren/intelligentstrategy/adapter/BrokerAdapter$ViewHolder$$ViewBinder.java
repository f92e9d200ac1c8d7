/*
 * Binds BrokerAdapter.ViewHolder's single field. bind finds tv_name in the row view and casts it
 * into tvName. The returned unbinder sets the field back to null once, and throws if it is called
 * again.
 */
package com.velriren.intelligentstrategy.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velriren.intelligentstrategy.R;

public class BrokerAdapter$ViewHolder$$ViewBinder<T extends BrokerAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Header rows and broker rows inflate different layouts, so both must contain a tv_name view
    // or bind fails.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BrokerAdapter.ViewHolder> implements Unbinder {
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
     * Clears only the field; the row view itself is not touched.
     */
    protected void unbind(T target) {
      target.tvName = null;
    }
  }
}
