/*
 * Binds DealRecordAdapter.ViewHolder, one trade row. bind finds six required views by id in the
 * row view and casts each into the matching TextView field. The unbinder sets all six fields to
 * null once, and throws on a second call.
 */
package com.velriren.intelligentstrategy.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velriren.intelligentstrategy.R;

/**
 * Fills the six TextView fields of a trade row from item_deal_record.
 */
public class DealRecordAdapter$ViewHolder$$ViewBinder<T extends DealRecordAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // No listeners are attached, so the unbinder only has fields to clear.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each findRequiredView fails bind at once if item_deal_record lacks the id, naming the field
    // in the message.
    view = finder.findRequiredView(source, R.id.tv_instrument, "field 'tvInstrument'");
    target.tvInstrument = finder.castView(view, R.id.tv_instrument, "field 'tvInstrument'");
    view = finder.findRequiredView(source, R.id.tv_direction, "field 'tvDirection'");
    target.tvDirection = finder.castView(view, R.id.tv_direction, "field 'tvDirection'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_volume, "field 'tvVolume'");
    target.tvVolume = finder.castView(view, R.id.tv_volume, "field 'tvVolume'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_profit, "field 'tvProfit'");
    target.tvProfit = finder.castView(view, R.id.tv_profit, "field 'tvProfit'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DealRecordAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind, target is null, so a repeat call throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The views are left in the row; only the holder's references are dropped.
     */
    protected void unbind(T target) {
      target.tvInstrument = null;
      target.tvDirection = null;
      target.tvTime = null;
      target.tvVolume = null;
      target.tvPrice = null;
      target.tvProfit = null;
    }
  }
}
