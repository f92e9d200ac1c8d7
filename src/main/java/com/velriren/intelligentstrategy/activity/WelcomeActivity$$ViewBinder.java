/*
 * Binds WelcomeActivity's pager and indicator fields to their layout views and returns an unbinder
 * that nulls them again. Both views are required, so bind fails if either id is missing, and the
 * unbinder throws if it is used a second time.
 */
package com.velriren.intelligentstrategy.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.velriren.intelligentstrategy.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class WelcomeActivity$$ViewBinder<T extends com.velriren.intelligentstrategy.activity.WelcomeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.viewpager_news, "field 'viewpagerNews'");
    // The casts give the field types AutoScrollViewPager and MagicIndicator; no listeners are
    // attached, so the unbinder needs no saved views.
    target.viewpagerNews = (AutoScrollViewPager) finder.castView(view, R.id.viewpager_news, "field 'viewpagerNews'");
    view = finder.findRequiredView(source, R.id.indicator_news, "field 'indicatorNews'");
    target.indicatorNews = (MagicIndicator) finder.castView(view, R.id.indicator_news, "field 'indicatorNews'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.velriren.intelligentstrategy.activity.WelcomeActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws rather than passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.viewpagerNews = null;
      target.indicatorNews = null;
    }
  }
}
