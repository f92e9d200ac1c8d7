/*
 * Finds the ListView with id lv in the ID-type dialog and stores it in the dialog's lv field. It
 * returns an Unbinder that sets the field back to null. The dialog fills the list only after this
 * bind has run.
 */
package com.velriren.intelligentstrategy.dialog;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velriren.intelligentstrategy.R;

/**
 * Binds the list of ID types.
 */
public class DocumentTypeDialog$$ViewBinder<T extends DocumentTypeDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DocumentTypeDialog> implements Unbinder {
    private T target;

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
     * Only the field is cleared; the item listener the dialog set stays on the view.
     */
    protected void unbind(T target) {
      target.lv = null;
    }
  }
}
