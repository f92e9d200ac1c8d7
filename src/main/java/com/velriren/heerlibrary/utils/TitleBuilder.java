/*
 * Wraps a title bar found by the id rl_titlebar, inside an Activity or a View. It caches the left
 * and right image and text views and the centre title. Fluent setters show or hide each part based
 * on the content given and return this for chaining, and build returns the root. The
 * click-listener setters check visibility, so call them after the matching image or text setter.
 */
package com.velriren.heerlibrary.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velriren.heerlibrary.R;

/**
 * 类描述：标题栏帮助类
 */
public class TitleBuilder {


    // 需要去设置背景颜色的View, 返回键, 标题, 更多
    private ImageView mIvLeft, mIvRight;
    private TextView mTvLeft, mTvRight, mTvTitle;
    private View mViewTitle;
    private LinearLayout titlebar_ll_l;


    /**
     * The activity's layout must contain rl_titlebar; otherwise mViewTitle is null and the next
     * lookup throws NullPointerException.
     */
    public TitleBuilder(Activity context) {
        mViewTitle = context.findViewById(R.id.rl_titlebar); //根布局
        mIvLeft = (ImageView) mViewTitle.findViewById(R.id.titlebar_iv_l);
        mIvRight = (ImageView) mViewTitle.findViewById(R.id.titlebar_iv_r);
        mTvLeft = (TextView) mViewTitle.findViewById(R.id.titlebar_tv_l);
        mTvRight = (TextView) mViewTitle.findViewById(R.id.titlebar_tv_r);
        mTvTitle = (TextView) mViewTitle.findViewById(R.id.title);
        titlebar_ll_l = (LinearLayout) mViewTitle.findViewById(R.id.titlebar_ll_l);
    }

    /**
     * Same lookup starting from a view such as a fragment root, which must contain rl_titlebar.
     */
    public TitleBuilder(View view) {
        mViewTitle = view.findViewById(R.id.rl_titlebar); //根布局
        mIvLeft = (ImageView) mViewTitle.findViewById(R.id.titlebar_iv_l);
        mIvRight = (ImageView) mViewTitle.findViewById(R.id.titlebar_iv_r);
        mTvLeft = (TextView) mViewTitle.findViewById(R.id.titlebar_tv_l);
        mTvRight = (TextView) mViewTitle.findViewById(R.id.titlebar_tv_r);
        mTvTitle = (TextView) mViewTitle.findViewById(R.id.title);
        titlebar_ll_l = (LinearLayout) mViewTitle.findViewById(R.id.titlebar_ll_l);
    }

    //设置标题内容
    public TitleBuilder setTitleText(String text) {
        // Null or empty text hides the title, and the text is still set.
        mTvTitle.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        mTvTitle.setText(text);
        return this;
    }

    public TitleBuilder setLeftImage(int resId) {
        // Any resId of 0 or less hides the image.
        mIvLeft.setVisibility(resId > 0 ? View.VISIBLE : View.GONE);
        mIvLeft.setImageResource(resId);
        return this;
    }

    public TitleBuilder setLeftText(String text) {
        mTvLeft.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        mTvLeft.setText(text);
        return this;
    }

    /**
     * The image takes precedence when both views are visible. If neither is visible, no listener
     * is attached, and a listener set earlier on the other view stays in place.
     */
    public TitleBuilder setLeftOnClickListener(View.OnClickListener listener) {
        if (mIvLeft.getVisibility() == View.VISIBLE) {
            mIvLeft.setOnClickListener(listener);
        } else if (mTvLeft.getVisibility() == View.VISIBLE) {
            mTvLeft.setOnClickListener(listener);
        }
        return this;
    }



    public TitleBuilder setRightImage(int resId) {
        mIvRight.setVisibility(resId > 0 ? View.VISIBLE : View.GONE);
        mIvRight.setImageResource(resId);
        return this;
    }

    public TitleBuilder setRightText(String text) {
        mTvRight.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        mTvRight.setText(text);
        return this;
    }

    /**
     * Mirrors the left side: the image wins, and nothing is attached when neither view is visible.
     */
    public TitleBuilder setRightOnClickListener(View.OnClickListener listener) {
        if (mIvRight.getVisibility() == View.VISIBLE) {
            mIvRight.setOnClickListener(listener);
        } else if (mTvRight.getVisibility() == View.VISIBLE) {
            mTvRight.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * Takes a color value such as 0xFFFFFFFF, not a color resource id.
     */
    public TitleBuilder setBackground(int color) {
        mViewTitle.setBackgroundColor(color);
        return this;
    }

    /**
     * Shows or hides the left text and image together, regardless of content, so true can reveal
     * an empty view.
     */
    public TitleBuilder setLeftShow(boolean isShow) {
        if (isShow) {
            mTvLeft.setVisibility(View.VISIBLE);
            mIvLeft.setVisibility(View.VISIBLE);
        } else {
            mTvLeft.setVisibility(View.GONE);
            mIvLeft.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Returns the root already in the hierarchy; nothing is inflated or detached.
     */
    public View build() {
        return mViewTitle;
    }
}
