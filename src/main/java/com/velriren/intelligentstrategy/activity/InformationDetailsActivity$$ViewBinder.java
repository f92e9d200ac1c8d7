/*
 * Connects the information-detail screen's views to an InformationDetailsActivity. Four display
 * views are stored in activity fields. Four share buttons are not stored on the activity; each
 * only gets a listener that forwards to onViewClicked. The returned InnerUnbinder keeps those four
 * button views so unbind can detach their listeners and clear the display fields.
 */
package com.velriren.intelligentstrategy.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.velriren.intelligentstrategy.R;

public class InformationDetailsActivity$$ViewBinder<T extends InformationDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InformationDetailsActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each required lookup fails with its description if the id is absent from the inflated
    // layout.
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    // The description names only the method because the activity has no field for this button. The
    // view is kept only on the unbinder so its listener can be removed later.
    view = finder.findRequiredView(source, R.id.btn_wx, "method 'onViewClicked'");
    unbinder.wxView = view;
    // All four share listeners forward to the same onViewClicked, which picks the platform from
    // the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_qq, "method 'onViewClicked'");
    unbinder.qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_circle, "method 'onViewClicked'");
    unbinder.circleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_wb, "method 'onViewClicked'");
    unbinder.wbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the four share-button views between bind and unbind.
   */
  protected static class InnerUnbinder<T extends InformationDetailsActivity> implements Unbinder {
    private T target;

    View wxView;

    View qqView;

    View circleView;

    View wbView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first call makes unbind one-shot; a repeat call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The buttons are reached through the saved references because the target has no fields for
     * them.
     */
    protected void unbind(T target) {
      target.tv = null;
      target.title = null;
      target.time = null;
      target.viewpager = null;
      wxView.setOnClickListener(null);
      qqView.setOnClickListener(null);
      circleView.setOnClickListener(null);
      wbView.setOnClickListener(null);
    }
  }
}
