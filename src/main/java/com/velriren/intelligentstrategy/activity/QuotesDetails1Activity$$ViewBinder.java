/*
 * Binds QuotesDetails1Activity's views for ButterKnife. bind looks up each id in the source, casts
 * the view and stores it in the matching target field, and hooks the four trade buttons to
 * target.onViewClicked. It returns an InnerUnbinder that keeps those four button views, so unbind
 * can later remove their listeners and null every field bind set. Unbind may run once per bind,
 * and a second call throws.
 */
package com.velriren.intelligentstrategy.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velriren.heerlibrary.widget.NoScrollViewPager;
import com.velriren.intelligentstrategy.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class QuotesDetails1Activity$$ViewBinder<T extends QuotesDetails1Activity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each clickable view can be stored on it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the layout has no such id, and
    // castView does the same when the view is not of the field's type, so a layout change shows up
    // here on the first bind.
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    // The description names both the field and the click method, because this one view feeds both.
    view = finder.findRequiredView(source, R.id.btn_much, "field 'btnMuch' and method 'onViewClicked'");
    target.btnMuch = finder.castView(view, R.id.btn_much, "field 'btnMuch'");
    // Kept only so unbind can clear the listener, since the field on target is nulled separately.
    unbinder.btnMuchView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has run the
    // re-enable task it posts after each click, then passes the view to the activity's single
    // handler, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_lease, "field 'btnLease' and method 'onViewClicked'");
    target.btnLease = finder.castView(view, R.id.btn_lease, "field 'btnLease'");
    unbinder.btnLeaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_position, "field 'btnPosition' and method 'onViewClicked'");
    target.btnPosition = finder.castView(view, R.id.btn_position, "field 'btnPosition'");
    unbinder.btnPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_record, "field 'btnRecord' and method 'onViewClicked'");
    target.btnRecord = finder.castView(view, R.id.btn_record, "field 'btnRecord'");
    unbinder.btnRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_new, "field 'tvNew'");
    target.tvNew = finder.castView(view, R.id.tv_new, "field 'tvNew'");
    view = finder.findRequiredView(source, R.id.tv_zhangdie, "field 'tvZhangdie'");
    target.tvZhangdie = finder.castView(view, R.id.tv_zhangdie, "field 'tvZhangdie'");
    view = finder.findRequiredView(source, R.id.tv_zhangdiefu, "field 'tvZhangdiefu'");
    target.tvZhangdiefu = finder.castView(view, R.id.tv_zhangdiefu, "field 'tvZhangdiefu'");
    view = finder.findRequiredView(source, R.id.progress_buy, "field 'progressBuy'");
    target.progressBuy = finder.castView(view, R.id.progress_buy, "field 'progressBuy'");
    view = finder.findRequiredView(source, R.id.tv_buy, "field 'tvBuy'");
    target.tvBuy = finder.castView(view, R.id.tv_buy, "field 'tvBuy'");
    view = finder.findRequiredView(source, R.id.tv_sell, "field 'tvSell'");
    target.tvSell = finder.castView(view, R.id.tv_sell, "field 'tvSell'");
    view = finder.findRequiredView(source, R.id.progress_sell, "field 'progressSell'");
    target.progressSell = finder.castView(view, R.id.progress_sell, "field 'progressSell'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends QuotesDetails1Activity> implements Unbinder {
    /**
     * Nulled after the first unbind, and that null is what makes a second call throw.
     */
    private T target;

    View btnMuchView;

    View btnLeaseView;

    View btnPositionView;

    View btnRecordView;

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
     * Listeners are removed through the saved views before the fields are dropped, so the views no
     * longer hold the anonymous listeners that reference target.
     */
    protected void unbind(T target) {
      target.indicator = null;
      target.viewpager = null;
      btnMuchView.setOnClickListener(null);
      target.btnMuch = null;
      btnLeaseView.setOnClickListener(null);
      target.btnLease = null;
      btnPositionView.setOnClickListener(null);
      target.btnPosition = null;
      btnRecordView.setOnClickListener(null);
      target.btnRecord = null;
      target.tvNew = null;
      target.tvZhangdie = null;
      target.tvZhangdiefu = null;
      target.progressBuy = null;
      target.tvBuy = null;
      target.tvSell = null;
      target.progressSell = null;
    }
  }
}
