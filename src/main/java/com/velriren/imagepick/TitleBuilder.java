/*
 * Fills in a title bar found under R.id.rl_titlebar, in an activity or in a given view, through
 * chained setters that each return the same builder. Text setters hide their view when the text is
 * null or empty, and image setters hide theirs when the resource id is not positive, so unset
 * parts stay gone. build returns the bar's root view. Set the right side's image or text before
 * its listener, because that setter picks its target by current visibility.
 */
package com.velriren.imagepick;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class TitleBuilder {
    private View mViewTitle;
    private ImageView mIvLeft;
    private ImageView mIvRight;
    private TextView mTvLeft;
    private TextView mTvRight;
    private TextView mTvTitle;

    /**
     * The activity's content view must already be set, since the bar is looked up among its views.
     */
    public TitleBuilder(Activity context){
        mViewTitle = context.findViewById(R.id.rl_titlebar);
        mIvLeft = (ImageView) mViewTitle.findViewById(R.id.titlebar_iv_l);
        mIvRight = (ImageView) mViewTitle.findViewById(R.id.titlebar_iv_r);
        mTvLeft = (TextView) mViewTitle.findViewById(R.id.titlebar_tv_l);
        mTvRight = (TextView) mViewTitle.findViewById(R.id.titlebar_tv_r);
        mTvTitle = (TextView) mViewTitle.findViewById(R.id.title);
    }

    public TitleBuilder(View view){
        mViewTitle = view.findViewById(R.id.rl_titlebar);
        mIvLeft = (ImageView) mViewTitle.findViewById(R.id.titlebar_iv_l);
        mIvRight = (ImageView) mViewTitle.findViewById(R.id.titlebar_iv_r);
        mTvLeft = (TextView) mViewTitle.findViewById(R.id.titlebar_tv_l);
        mTvRight = (TextView) mViewTitle.findViewById(R.id.titlebar_tv_r);
        mTvTitle = (TextView) mViewTitle.findViewById(R.id.title);
    }

    /*设置Title的文本*/
    public TitleBuilder setTitleText(String text){
        mTvTitle.setVisibility(TextUtils.isEmpty(text)?View.GONE:View.VISIBLE);
        mTvTitle.setText(text);
        return this;
    }

    /*设置左侧图片*/
    public TitleBuilder setLeftImage(int resId){
        mIvLeft.setVisibility(resId>0?View.VISIBLE:View.GONE);
        mIvLeft.setImageResource(resId);
        return this;
    }

    /*设置左侧文本*/
    public TitleBuilder setLeftText(String text){
        mTvLeft.setVisibility(TextUtils.isEmpty(text)?View.GONE:View.VISIBLE);
        mTvLeft.setText(text);
        return this;
    }

    /*设置左侧监听*/
    public TitleBuilder setLeftOnClickListener(View.OnClickListener listener){
        // The same listener goes on both left views, whether or not they are visible.
        mIvLeft.setOnClickListener(listener);
        mTvLeft.setOnClickListener(listener);
        return this;
    }

    /*设置右侧图片*/
    public TitleBuilder setRightImage(int resId){
        mIvRight.setVisibility(resId>0?View.VISIBLE:View.GONE);
        mIvRight.setImageResource(resId);
        return this;
    }

    /*设置右侧文本*/
    public TitleBuilder setRightText(String text){
        mTvRight.setVisibility(TextUtils.isEmpty(text)?View.GONE:View.VISIBLE);
        mTvRight.setText(text);
        return this;
    }

    /*设置右侧监听*/
    public TitleBuilder setRightOnClickListener(View.OnClickListener listener){
        // Only one right view gets the listener: the image if it is visible, else the text if that
        // is visible. If neither is visible, nothing is attached.
        if(mIvRight.getVisibility()==View.VISIBLE){
            mIvRight.setOnClickListener(listener);
        }else if(mTvRight.getVisibility() == View.VISIBLE){
            mTvRight.setOnClickListener(listener);
        }

        return this;
    }

    /*设置背景颜色*/
    public TitleBuilder setBackground(int color){
        mViewTitle.setBackgroundColor(color);
        return this;
    }

    /*返回构建后的View*/
    public View build(){
        return mViewTitle;
    }
}
