/*
 * Wires a RegisterActivity's views. bind looks up each required view by id in the source, casts it
 * and stores it in the activity's field. For the four clickable ids it also attaches a debouncing
 * listener that forwards the click to the activity's onClick. It keeps those four views in an
 * InnerUnbinder and returns it. Calling unbind on that object later detaches the listeners and
 * nulls the activity fields, and a second call throws.
 */
package com.velriren.intelligentstrategy.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velriren.intelligentstrategy.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
  /**
   * Each finder call carries a description naming the field or method being bound, so a failed
   * lookup or cast can say which binding it was.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.etv_phone, "field 'etvPhone'");
    target.etvPhone = finder.castView(view, R.id.etv_phone, "field 'etvPhone'");
    view = finder.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onClick'");
    target.btnCode = finder.castView(view, R.id.btn_code, "field 'btnCode'");
    // The view is saved in the unbinder because unbind will null btnCode on the activity but must
    // still reach this same view to remove its click listener.
    unbinder.viewBtnCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.etv_code, "field 'etvCode'");
    target.etvCode = finder.castView(view, R.id.etv_code, "field 'etvCode'");
    view = finder.findRequiredView(source, R.id.etv_pwd, "field 'etvPwd'");
    target.etvPwd = finder.castView(view, R.id.etv_pwd, "field 'etvPwd'");
    view = finder.findRequiredView(source, R.id.etv_recommend, "field 'etvRecommend'");
    target.etvRecommend = finder.castView(view, R.id.etv_recommend, "field 'etvRecommend'");
    view = finder.findRequiredView(source, R.id.cbx_protocol, "field 'cbxProtocol' and method 'onClick'");
    target.cbxProtocol = finder.castView(view, R.id.cbx_protocol, "field 'cbxProtocol'");
    unbinder.viewCbxProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    unbinder.viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_protocol has no field on the activity, so the unbinder's saved reference is the only
    // handle left for clearing its listener.
    view = finder.findRequiredView(source, R.id.tv_protocol, "method 'onClick'");
    unbinder.viewTvProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * bind always obtains its unbinder through this protected factory, so a subclass binder can
   * return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RegisterActivity> implements Unbinder {
    private T target;

    View viewBtnCode;

    View viewCbxProtocol;

    View viewBtnSubmit;

    View viewTvProtocol;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: the first call clears everything and then nulls it, so a
      // repeated call fails here instead of touching already-cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Undoes bind in the same order: each listener comes off the saved view before the matching
     * field is nulled, and fields without a listener are only nulled.
     */
    protected void unbind(T target) {
      target.etvPhone = null;
      viewBtnCode.setOnClickListener(null);
      target.btnCode = null;
      target.etvCode = null;
      target.etvPwd = null;
      target.etvRecommend = null;
      viewCbxProtocol.setOnClickListener(null);
      target.cbxProtocol = null;
      viewBtnSubmit.setOnClickListener(null);
      target.btnSubmit = null;
      viewTvProtocol.setOnClickListener(null);
    }
  }
}
