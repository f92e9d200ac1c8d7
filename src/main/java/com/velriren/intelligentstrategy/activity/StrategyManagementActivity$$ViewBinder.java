/*
 * Connects StrategyManagementActivity's two @BindView fields to the inflated layout. bind looks up
 * indicator and viewpager by id in source, casts each view into the target's field, and returns an
 * unbinder that holds the target. unbind later sets both fields back to null.
 */
package com.velriren.intelligentstrategy.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import net.lucode.hackware.magicindicator.MagicIndicator;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velriren.intelligentstrategy.R;

public class StrategyManagementActivity$$ViewBinder<T extends StrategyManagementActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails at once if the id is absent, and the quoted field name labels that
    // failure, so a layout without this id breaks bind, not a later use of the field.
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends StrategyManagementActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared after the first unbind, so a second call throws instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected so a subclass binder can clear more fields; it only drops references and leaves
     * the views untouched.
     */
    protected void unbind(T target) {
      target.indicator = null;
      target.viewpager = null;
    }
  }
}
