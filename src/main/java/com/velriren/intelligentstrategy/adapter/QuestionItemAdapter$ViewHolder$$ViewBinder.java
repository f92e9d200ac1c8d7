/*
 * Connects the cbx and tv fields of a QuestionItemAdapter.ViewHolder to the views with the
 * matching ids inside the given source, and returns an Unbinder that later clears both fields. The
 * Unbinder is created first, so it already holds the target when the fields are filled in.
 */
package com.velriren.intelligentstrategy.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velriren.intelligentstrategy.R;

public class QuestionItemAdapter$ViewHolder$$ViewBinder<T extends QuestionItemAdapter.ViewHolder> implements ViewBinder<T> {
    public Unbinder bind(Finder finder, T target, Object source) {
        Unbinder unbinder = (Unbinder) createUnbinder(target);
        View view = finder.findRequiredView(source, R.id.cbx, "field 'cbx'");
        target.cbx = finder.castView(view, R.id.cbx, "field 'cbx'");
        view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
        target.tv = finder.castView(view, R.id.tv, "field 'tv'");
        return unbinder;
    }

    protected QuestionItemAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new QuestionItemAdapter$ViewHolder$$ViewBinder.InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends QuestionItemAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Clearing works only once. The target is dropped after its fields are nulled, so a second
         * call finds it null and throws.
         */
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        protected void unbind(T target) {
            target.cbx = null;
            target.tv = null;
        }
    }
}
