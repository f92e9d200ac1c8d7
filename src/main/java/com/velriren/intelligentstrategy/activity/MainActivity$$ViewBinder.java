/*
 * Binds MainActivity's layoutContent and magicIndicator fields to the views with ids
 * layout_content and magic_indicator. bind creates the unbinder first, then finds and casts each
 * view. The returned unbinder nulls both fields again when unbind runs.
 */
package com.velriren.intelligentstrategy.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velriren.intelligentstrategy.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainActivity$$ViewBinder<T extends com.velriren.intelligentstrategy.activity.MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string only labels the field in the error raised when the view is missing or
    // has the wrong type.
    view = finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, R.id.layout_content, "field 'layoutContent'");
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.magic_indicator, "field 'magicIndicator'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.velriren.intelligentstrategy.activity.MainActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, so each unbinder clears the fields
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.layoutContent = null;
      target.magicIndicator = null;
    }
  }
}
