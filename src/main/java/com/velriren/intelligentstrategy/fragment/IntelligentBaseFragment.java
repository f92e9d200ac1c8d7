/*
 * Gives the app's fragments their view binding and their route to the login screen. Subclasses
 * override initView and must call super first, because their bound views are null until this bind.
 * After onDestroyView the views are null again, so async callbacks must test a bound field before
 * touching it.
 */
package com.velriren.intelligentstrategy.fragment;

import android.content.Intent;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velriren.heerlibrary.fragment.BaseFragment;
import com.velriren.intelligentstrategy.activity.LoginActivity;

/**
 * Binds ButterKnife to the page's root in initView and unbinds it when the view goes, so bound
 * views are null once the page's view is destroyed.
 */
public abstract class IntelligentBaseFragment extends BaseFragment {

    private Unbinder unbinder;

    @Override
    protected void initView() {
        super.initView();
        unbinder = ButterKnife.bind(this, mConvertView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws if called twice, so the field is nulled to keep a repeated onDestroyView
        // from calling it again.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * CLEAR_TOP closes activities above an existing login screen, as in IntelligentBaseActivity.
     */
    protected void toLogin() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // addFlags keeps the CLEAR_TOP just set. NEW_TASK lets the start go through from a context
        // that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
