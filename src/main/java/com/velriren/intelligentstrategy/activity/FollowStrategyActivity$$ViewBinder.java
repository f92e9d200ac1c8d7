/*
 * Wires the views of FollowStrategyActivity's layout into its fields and routes clicks on six of
 * them to its onClick method, using Butter Knife's Finder to look each view up in the source. bind
 * fills the target fields in layout order, records each clickable view on an InnerUnbinder and
 * returns it. Calling unbind on that object later detaches the listeners and nulls the fields.
 * bind must run before unbind, because unbind reads the views that bind stored.
 */
package com.velriren.intelligentstrategy.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velriren.intelligentstrategy.R;

public class FollowStrategyActivity$$ViewBinder<T extends FollowStrategyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // found. createUnbinder is the hook a subclass can override to return its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is absent from the
    // source, so every id used here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");
    view = finder.findRequiredView(source, R.id.btn_account, "field 'btnAccount' and method 'onClick'");
    target.btnAccount = finder.castView(view, R.id.btn_account, "field 'btnAccount'");
    // Kept so unbind can remove this listener later. Only the six views that get click handlers
    // are stored this way.
    unbinder.btnAccountView = view;
    // The debouncing listener drops rapid repeat clicks. All six handlers forward to the same
    // target.onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_direction, "field 'tvDirection'");
    target.tvDirection = finder.castView(view, R.id.tv_direction, "field 'tvDirection'");
    view = finder.findRequiredView(source, R.id.btn_direction, "field 'btnDirection' and method 'onClick'");
    target.btnDirection = finder.castView(view, R.id.btn_direction, "field 'btnDirection'");
    unbinder.btnDirectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_multiple, "field 'tvMultiple'");
    target.tvMultiple = finder.castView(view, R.id.tv_multiple, "field 'tvMultiple'");
    view = finder.findRequiredView(source, R.id.btn_multiple, "field 'btnMultiple' and method 'onClick'");
    target.btnMultiple = finder.castView(view, R.id.btn_multiple, "field 'btnMultiple'");
    unbinder.btnMultipleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cbx_protocol, "field 'cbxProtocol' and method 'onClick'");
    target.cbxProtocol = finder.castView(view, R.id.cbx_protocol, "field 'cbxProtocol'");
    unbinder.cbxProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onClick'");
    target.tvProtocol = finder.castView(view, R.id.tv_protocol, "field 'tvProtocol'");
    unbinder.tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    unbinder.btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btnCancel gets no listener here. The activity sets its own once it knows the id of the
    // follow record.
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel'");
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.lin_signal, "field 'linSignal'");
    target.linSignal = finder.castView(view, R.id.lin_signal, "field 'linSignal'");
    view = finder.findRequiredView(source, R.id.lin_risk, "field 'linRisk'");
    target.linRisk = finder.castView(view, R.id.lin_risk, "field 'linRisk'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'status'");
    target.status = finder.castView(view, R.id.tv_status, "field 'status'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target plus the views that got listeners, so unbinding can both detach listeners and
   * drop field references.
   */
  protected static class InnerUnbinder<T extends FollowStrategyActivity> implements Unbinder {
    private T target;

    View btnAccountView;

    View btnDirectionView;

    View btnMultipleView;

    View cbxProtocolView;

    View tvProtocolView;

    View btnSubmitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbind that has already run, so a second call throws instead of
      // running the cleanup again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvAccount = null;
      // Listeners are cleared through the stored views rather than through target fields, because
      // the fields are nulled right after.
      btnAccountView.setOnClickListener(null);
      target.btnAccount = null;
      target.tvDirection = null;
      btnDirectionView.setOnClickListener(null);
      target.btnDirection = null;
      target.tvMultiple = null;
      btnMultipleView.setOnClickListener(null);
      target.btnMultiple = null;
      cbxProtocolView.setOnClickListener(null);
      target.cbxProtocol = null;
      tvProtocolView.setOnClickListener(null);
      target.tvProtocol = null;
      btnSubmitView.setOnClickListener(null);
      target.btnSubmit = null;
      target.btnCancel = null;
      target.lv = null;
      target.linSignal = null;
      target.linRisk = null;
      target.status = null;
    }
  }
}
