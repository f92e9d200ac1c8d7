/*
 * Binds the lv field of a StrategyPositionFragment to the list view with id lv and returns an
 * Unbinder that clears it again. bind finds the required view through the Finder, casts it to the
 * field type and assigns it, and the InnerUnbinder keeps the target only until its single allowed
 * unbind.
 */
package com.velriren.intelligentstrategy.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velriren.intelligentstrategy.R;

public class StrategyPositionFragment$$ViewBinder<T extends com.velriren.intelligentstrategy.fragment.StrategyPositionFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
        target.lv = finder.castView(view, R.id.lv, "field 'lv'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends com.velriren.intelligentstrategy.fragment.StrategyPositionFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Guards against unbinding twice, since target is set to null once the field has been
            // cleared.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.lv = null;
        }
    }
}
