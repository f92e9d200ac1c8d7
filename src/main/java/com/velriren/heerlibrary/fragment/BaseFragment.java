/*
 * Fixes one startup order for every page, all inside onCreateView. The context, AppHelper and the
 * inflated root are set before init, initView and loadData run, so those hooks can look up views
 * through mConvertView.
 */
package com.velriren.heerlibrary.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velriren.heerlibrary.AppHelper;

/**
 * Base of every page. onCreateView inflates setConvertView() into mConvertView, then runs init,
 * initView and loadData(). loadData() hands on to loadData(false), so a page overrides either form
 * and is loaded at start by both.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    protected AppHelper mAppHelper;
    /** 根布局，onCreateView返回前getView()还是null */
    protected View mConvertView;

    /** 布局id */
    protected abstract int setConvertView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        mAppHelper = AppHelper.context();
        // attachToRoot is false because the fragment system adds the returned view to container
        // itself.
        mConvertView = inflater.inflate(setConvertView(), container, false);
        init();
        initView();
        // Runs on every onCreateView, so a page whose view is created again loads its data again.
        loadData();
        return mConvertView;
    }

    protected void init() {
    }

    protected void initView() {
    }

    protected void loadData() {
        loadData(false);
    }

    protected void loadData(boolean loadMore) {
    }
}
