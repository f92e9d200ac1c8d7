/*
 * Binds QuestionActivity's seven view fields from the layout through Finder and wires tv_type and
 * btn_submit to target.onClick with debounced listeners. The returned InnerUnbinder keeps those
 * two views, so a later unbind can detach their listeners and null every bound field; unbind may
 * run only once.
 */
package com.velriren.intelligentstrategy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velriren.heerlibrary.widget.MyListView;
import com.velriren.intelligentstrategy.R;

public class QuestionActivity$$ViewBinder<T extends QuestionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the id is absent from source, so every
    // bound view must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.etv_name, "field 'etvName'");
    target.etvName = finder.castView(view, R.id.etv_name, "field 'etvName'");
    view = finder.findRequiredView(source, R.id.etv_phone, "field 'etvPhone'");
    target.etvPhone = finder.castView(view, R.id.etv_phone, "field 'etvPhone'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onClick'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    // Kept on the unbinder because unbind nulls target.tvType but still needs the view to remove
    // its listener.
    unbinder.tvTypeView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has
    // finished dispatching, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.etv_no, "field 'etvNo'");
    target.etvNo = finder.castView(view, R.id.etv_no, "field 'etvNo'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    unbinder.btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends QuestionActivity> implements Unbinder {
    View tvTypeView;

    View btnSubmitView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws because target was set to null on the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the stored views, since the target fields are nulled here.
     */
    protected void unbind(T target) {
      target.tv = null;
      target.lv = null;
      target.etvName = null;
      target.etvPhone = null;
      tvTypeView.setOnClickListener(null);
      target.tvType = null;
      target.etvNo = null;
      btnSubmitView.setOnClickListener(null);
      target.btnSubmit = null;
    }
  }
}
