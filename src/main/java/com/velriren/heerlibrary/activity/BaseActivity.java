/*
 * Gives every screen one startup order and a set of shared helpers. mContext, mAppHelper and an
 * ActivityStartUtils bound to this screen are set before init runs, so every hook can use them.
 * init has to set the layout before initView runs, because initView looks up the title bar in it.
 * An override of initView that skips super gets no titleBuilder.
 */
package com.velriren.heerlibrary.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.velriren.heerlibrary.AppHelper;
import com.velriren.heerlibrary.R;
import com.velriren.heerlibrary.utils.ActivityStartUtils;
import com.velriren.heerlibrary.utils.TitleBuilder;

/**
 * Base of every screen. onCreate runs init (set the layout, read extras), then initView (find and
 * set up views), then loadData(false). loadData(boolean) hands on to loadData(), so a screen
 * overrides either form and is loaded at start by both.
 */
public class BaseActivity extends FragmentActivity {

    protected Context mContext;
    protected AppHelper mAppHelper;
    /** 标题栏，布局中没有rl_titlebar时为null */
    protected TitleBuilder titleBuilder;
    protected ActivityStartUtils activityStartUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mAppHelper = AppHelper.context();
        // Bound to this screen, so its no-Activity forms start from here and skipActivity closes
        // this screen.
        activityStartUtils = new ActivityStartUtils(this);
        init();
        initView();
        loadData(false);
    }

    protected void init() {
    }

    /**
     * Builds and shows the title bar when the layout has one; its left side is a back icon that
     * closes the screen.
     */
    protected void initView() {
        View titleBar = findViewById(R.id.rl_titlebar);
        if (titleBar != null) {
            // a layout shared with a fragment keeps its bar hidden; the screen that drives it shows it
            titleBar.setVisibility(View.VISIBLE);
            titleBuilder = new TitleBuilder(this)
                    .setLeftImage(R.drawable.ic_back)
                    .setLeftOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
        }
    }

    protected void loadData() {
    }

    protected void loadData(boolean loadMore) {
        // Only the no-argument form is called here. A screen that overrides loadData(boolean)
        // without calling super never reaches loadData().
        loadData();
    }
}
