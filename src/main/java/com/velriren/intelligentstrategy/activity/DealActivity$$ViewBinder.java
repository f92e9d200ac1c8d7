/*
 * Connects DealActivity's layout views to its fields and click handler, then undoes that when
 * asked. bind looks up each id in source with findRequiredView and casts the view into the
 * matching field of the target. For the ten clickable views it also keeps the raw view in an
 * InnerUnbinder and attaches a listener that forwards to target.onViewClicked. The returned
 * unbinder is the only holder of those view references. Its unbind clears those listeners and
 * nulls every bound field once, and a second call throws IllegalStateException.
 */
package com.velriren.intelligentstrategy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velriren.intelligentstrategy.R;

public class DealActivity$$ViewBinder<T extends DealActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be stored in it as soon
    // as it is found; createUnbinder is the hook where a subclass could supply its own
    // InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The third argument only names the field and method in the exception findRequiredView raises
    // when the id is absent from source; castView uses its own text the same way when the view has
    // the wrong type.
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount' and method 'onViewClicked'");
    target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");
    unbinder.tvAccountView = view;
    // Every listener calls the same target.onViewClicked with the clicked view, so that method has
    // to tell the buttons apart by view id; the debouncing base class delivers the click through
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_volume_1, "field 'btnVolume1' and method 'onViewClicked'");
    target.btnVolume1 = finder.castView(view, R.id.btn_volume_1, "field 'btnVolume1'");
    unbinder.btnVolume1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_volume_3, "field 'btnVolume3' and method 'onViewClicked'");
    target.btnVolume3 = finder.castView(view, R.id.btn_volume_3, "field 'btnVolume3'");
    unbinder.btnVolume3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_volume_5, "field 'btnVolume5' and method 'onViewClicked'");
    target.btnVolume5 = finder.castView(view, R.id.btn_volume_5, "field 'btnVolume5'");
    unbinder.btnVolume5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_volume_10, "field 'btnVolume10' and method 'onViewClicked'");
    target.btnVolume10 = finder.castView(view, R.id.btn_volume_10, "field 'btnVolume10'");
    unbinder.btnVolume10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_volume_minus, "field 'btnVolumeMinus' and method 'onViewClicked'");
    target.btnVolumeMinus = finder.castView(view, R.id.btn_volume_minus, "field 'btnVolumeMinus'");
    unbinder.btnVolumeMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvVolume is bound without a listener and is not stored in the unbinder, so unbind only nulls
    // the field; DealActivity writes the volume into it and reads it back on submit.
    view = finder.findRequiredView(source, R.id.tv_volume, "field 'tvVolume'");
    target.tvVolume = finder.castView(view, R.id.tv_volume, "field 'tvVolume'");
    view = finder.findRequiredView(source, R.id.btn_volume_add, "field 'btnVolumeAdd' and method 'onViewClicked'");
    target.btnVolumeAdd = finder.castView(view, R.id.btn_volume_add, "field 'btnVolumeAdd'");
    unbinder.btnVolumeAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_account, "field 'btnAccount' and method 'onViewClicked'");
    target.btnAccount = finder.castView(view, R.id.btn_account, "field 'btnAccount'");
    unbinder.btnAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_money_in, "field 'tvMoneyIn' and method 'onViewClicked'");
    target.tvMoneyIn = finder.castView(view, R.id.tv_money_in, "field 'tvMoneyIn'");
    unbinder.tvMoneyInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The price step buttons, the direction row, the two layouts and the two edit texts are bound
    // as fields only: the activity attaches its own touch listeners to the price buttons, so no
    // click listener is set or cleared for them here.
    view = finder.findRequiredView(source, R.id.btn_price_minus, "field 'btnPriceMinus'");
    target.btnPriceMinus = finder.castView(view, R.id.btn_price_minus, "field 'btnPriceMinus'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.btn_price_add, "field 'btnPriceAdd'");
    target.btnPriceAdd = finder.castView(view, R.id.btn_price_add, "field 'btnPriceAdd'");
    view = finder.findRequiredView(source, R.id.btn_direction, "field 'btnDirection'");
    target.btnDirection = finder.castView(view, R.id.btn_direction, "field 'btnDirection'");
    view = finder.findRequiredView(source, R.id.layout_zhishun, "field 'layoutZhishun'");
    target.layoutZhishun = finder.castView(view, R.id.layout_zhishun, "field 'layoutZhishun'");
    view = finder.findRequiredView(source, R.id.layout_zhiying, "field 'layoutZhiying'");
    target.layoutZhiying = finder.castView(view, R.id.layout_zhiying, "field 'layoutZhiying'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    unbinder.btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.etv_zhishun, "field 'etvZhishun'");
    target.etvZhishun = finder.castView(view, R.id.etv_zhishun, "field 'etvZhishun'");
    view = finder.findRequiredView(source, R.id.etv_zhiying, "field 'etvZhiying'");
    target.etvZhiying = finder.castView(view, R.id.etv_zhiying, "field 'etvZhiying'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass of this binder can return an InnerUnbinder subclass that
   * clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the ten views that received a click listener, so unbind can remove
   * exactly those listeners.
   */
  protected static class InnerUnbinder<T extends DealActivity> implements Unbinder {
    private T target;

    /**
     * Each of these is filled during bind; an unbinder that bind never filled would fail at the
     * first setOnClickListener in unbind.
     */
    View tvAccountView;

    View btnVolume1View;

    View btnVolume3View;

    View btnVolume5View;

    View btnVolume10View;

    View btnVolumeMinusView;

    View btnVolumeAddView;

    View btnAccountView;

    View tvMoneyInView;

    View btnSubmitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the cleared flag: it is set to null after the first unbind, so a second
      // call fails here instead of touching fields that are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each stored view loses its listener before the matching target field is nulled, following
     * the order of bind, so afterwards no click reaches onViewClicked and the activity holds no
     * bound views.
     */
    protected void unbind(T target) {
      tvAccountView.setOnClickListener(null);
      target.tvAccount = null;
      btnVolume1View.setOnClickListener(null);
      target.btnVolume1 = null;
      btnVolume3View.setOnClickListener(null);
      target.btnVolume3 = null;
      btnVolume5View.setOnClickListener(null);
      target.btnVolume5 = null;
      btnVolume10View.setOnClickListener(null);
      target.btnVolume10 = null;
      btnVolumeMinusView.setOnClickListener(null);
      target.btnVolumeMinus = null;
      target.tvVolume = null;
      btnVolumeAddView.setOnClickListener(null);
      target.btnVolumeAdd = null;
      btnAccountView.setOnClickListener(null);
      target.btnAccount = null;
      tvMoneyInView.setOnClickListener(null);
      target.tvMoneyIn = null;
      target.btnPriceMinus = null;
      target.tvPrice = null;
      target.btnPriceAdd = null;
      target.btnDirection = null;
      target.layoutZhishun = null;
      target.layoutZhiying = null;
      btnSubmitView.setOnClickListener(null);
      target.btnSubmit = null;
      target.etvZhishun = null;
      target.etvZhiying = null;
    }
  }
}
