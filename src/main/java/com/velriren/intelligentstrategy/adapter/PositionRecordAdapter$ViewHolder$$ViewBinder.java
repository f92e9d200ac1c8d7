/*
 * Looks up the five TextViews of a position row by id and stores them in a
 * PositionRecordAdapter.ViewHolder, then returns an Unbinder that clears them again. bind has to
 * run before getView writes any text, because the holder's fields start out null. createUnbinder
 * is the hook through which a subclass can supply its own InnerUnbinder.
 */
package com.velriren.intelligentstrategy.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velriren.intelligentstrategy.R;

/**
 * Fills the five TextView fields of a position row from item_position_record.
 */
public class PositionRecordAdapter$ViewHolder$$ViewBinder<T extends PositionRecordAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from the row view. A layout missing any of
    // these five ids therefore fails at bind time instead of leaving a null field to crash later.
    view = finder.findRequiredView(source, R.id.tv_instrument, "field 'tvInstrument'");
    target.tvInstrument = finder.castView(view, R.id.tv_instrument, "field 'tvInstrument'");
    view = finder.findRequiredView(source, R.id.tv_direction, "field 'tvDirection'");
    target.tvDirection = finder.castView(view, R.id.tv_direction, "field 'tvDirection'");
    view = finder.findRequiredView(source, R.id.tv_volume, "field 'tvVolume'");
    target.tvVolume = finder.castView(view, R.id.tv_volume, "field 'tvVolume'");
    view = finder.findRequiredView(source, R.id.tv_cost, "field 'tvCost'");
    target.tvCost = finder.castView(view, R.id.tv_cost, "field 'tvCost'");
    view = finder.findRequiredView(source, R.id.tv_margin, "field 'tvMargin'");
    target.tvMargin = finder.castView(view, R.id.tv_margin, "field 'tvMargin'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PositionRecordAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a second unbind throws instead of silently
      // passing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the five fields are cleared; the holder object itself stays attached to the row through
     * its tag.
     */
    protected void unbind(T target) {
      target.tvInstrument = null;
      target.tvDirection = null;
      target.tvVolume = null;
      target.tvCost = null;
      target.tvMargin = null;
    }
  }
}
