/*
 * Fills the fourteen text views of QuotesMarketFragment from the given source by resource id and
 * returns an unbinder that later clears them. Each lookup demands the view and casts it to the
 * field's declared type. A layout missing any of these ids stops binding partway, so the
 * fragment's layout must hold all fourteen. Unbinding nulls every field. QuotesMarketFragment
 * checks tvZhangdie for null to tell whether its views are still bound when a late network
 * response arrives.
 */
package com.velriren.intelligentstrategy.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velriren.intelligentstrategy.R;

public class QuotesMarketFragment$$ViewBinder<T extends QuotesMarketFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is built before the lookups and handed back only once all fourteen fields are
    // set.
    QuotesMarketFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair finds the view, then casts it to the field's type; the quoted name identifies the
    // field when the view is absent.
    view = finder.findRequiredView(source, R.id.tv_zhangdie, "field 'tvZhangdie'");
    target.tvZhangdie = finder.castView(view, R.id.tv_zhangdie, "field 'tvZhangdie'");
    view = finder.findRequiredView(source, R.id.tv_zhangfu, "field 'tvZhangfu'");
    target.tvZhangfu = finder.castView(view, R.id.tv_zhangfu, "field 'tvZhangfu'");
    view = finder.findRequiredView(source, R.id.tv_zuigao, "field 'tvZuigao'");
    target.tvZuigao = finder.castView(view, R.id.tv_zuigao, "field 'tvZuigao'");
    view = finder.findRequiredView(source, R.id.tv_zuidi, "field 'tvZuidi'");
    target.tvZuidi = finder.castView(view, R.id.tv_zuidi, "field 'tvZuidi'");
    view = finder.findRequiredView(source, R.id.tv_kaipan, "field 'tvKaipan'");
    target.tvKaipan = finder.castView(view, R.id.tv_kaipan, "field 'tvKaipan'");
    view = finder.findRequiredView(source, R.id.tv_zuoshou, "field 'tvZuoshou'");
    target.tvZuoshou = finder.castView(view, R.id.tv_zuoshou, "field 'tvZuoshou'");
    view = finder.findRequiredView(source, R.id.tv_chicang, "field 'tvChicang'");
    target.tvChicang = finder.castView(view, R.id.tv_chicang, "field 'tvChicang'");
    view = finder.findRequiredView(source, R.id.tv_zuochicang, "field 'tvZuochicang'");
    target.tvZuochicang = finder.castView(view, R.id.tv_zuochicang, "field 'tvZuochicang'");
    view = finder.findRequiredView(source, R.id.tv_jinjie, "field 'tvJinjie'");
    target.tvJinjie = finder.castView(view, R.id.tv_jinjie, "field 'tvJinjie'");
    view = finder.findRequiredView(source, R.id.tv_zuojie, "field 'tvZuojie'");
    target.tvZuojie = finder.castView(view, R.id.tv_zuojie, "field 'tvZuojie'");
    view = finder.findRequiredView(source, R.id.tv_zongshou, "field 'tvZongshou'");
    target.tvZongshou = finder.castView(view, R.id.tv_zongshou, "field 'tvZongshou'");
    view = finder.findRequiredView(source, R.id.tv_jine, "field 'tvJine'");
    target.tvJine = finder.castView(view, R.id.tv_jine, "field 'tvJine'");
    view = finder.findRequiredView(source, R.id.tv_zhangting, "field 'tvZhangting'");
    target.tvZhangting = finder.castView(view, R.id.tv_zhangting, "field 'tvZhangting'");
    view = finder.findRequiredView(source, R.id.tv_dieting, "field 'tvDieting'");
    target.tvDieting = finder.castView(view, R.id.tv_dieting, "field 'tvDieting'");
    return unbinder;
  }

  /**
   * Subclasses can override this to supply an unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends QuotesMarketFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbind runs once; a repeated call throws because the target was nulled after the first
      // clearing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Every bound field is nulled here, including tvZhangdie, which the fragment's response
     * handler tests before writing any text.
     */
    protected void unbind(T target) {
      target.tvZhangdie = null;
      target.tvZhangfu = null;
      target.tvZuigao = null;
      target.tvZuidi = null;
      target.tvKaipan = null;
      target.tvZuoshou = null;
      target.tvChicang = null;
      target.tvZuochicang = null;
      target.tvJinjie = null;
      target.tvZuojie = null;
      target.tvZongshou = null;
      target.tvJine = null;
      target.tvZhangting = null;
      target.tvDieting = null;
    }
  }
}
