/*
 * Binds the four views of the broker-choosing screen into the activity's fields and clears them
 * again. bind looks up each view by id in the source through the finder, casts it to the field's
 * type and stores it on the target, then returns an unbinder that keeps the target. A first unbind
 * nulls the four fields and drops the target, so a second unbind throws.
 */
package com.velriren.intelligentstrategy.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.velriren.heerlibrary.widget.WaveSideBar;
import com.velriren.intelligentstrategy.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import de.halfbit.pinnedsection.PinnedSectionListView;

public class ChooseBrokerActivity$$ViewBinder<T extends ChooseBrokerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A required lookup fails when the id is missing, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.etv_search, "field 'etvSearch'");
    target.etvSearch = finder.castView(view, R.id.etv_search, "field 'etvSearch'");
    // This view uses the framework id android.R.id.list, not one from the app's own R.
    view = finder.findRequiredView(source, android.R.id.list, "field 'list'");
    target.list = finder.castView(view, android.R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
    target.layoutRefresh = finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
    view = finder.findRequiredView(source, R.id.side_bar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.side_bar, "field 'sideBar'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChooseBrokerActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first clear, so this check turns a repeated unbind into an
      // exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.etvSearch = null;
      target.list = null;
      target.layoutRefresh = null;
      target.sideBar = null;
    }
  }
}
