/*
 * Plays the splash animation on the image and, when it ends, chooses the next screen from Session
 * flags and closes itself. A set first-remind flag sends the user to WelcomeActivity. Otherwise a
 * logged-in user goes to MainActivity and anyone else goes to LoginActivity.
 */
package com.velriren.intelligentstrategy.activity;

import android.content.Intent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.velriren.heerlibrary.utils.ScreenUtils;
import com.velriren.heerlibrary.utils.Session;
import com.velriren.intelligentstrategy.R;

public class SplashActivity extends IntelligentBaseActivity {

    @BindView(R.id.image)
    ImageView image;
    Animation animation;

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.activity_splash);
        ScreenUtils.initScreen(this);
    }

    @Override
    protected void initView() {
        super.initView();
        animation = AnimationUtils.loadAnimation(this, R.anim.anim_splash);
        image.startAnimation(animation);
        // The listener is attached just after startAnimation. This still works because the
        // animation advances only as frames are drawn, so onAnimationEnd fires after this method
        // has returned.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Intent mIntent;
                if (!Session.getUserFirstRemindHome()) {
                    if (Session.getUserIsLogin()){
                        mIntent = new Intent(mContext, MainActivity.class);
                    }else {
                        mIntent = new Intent(mContext, LoginActivity.class);
                    }
                }else {
                    mIntent = new Intent(mContext,WelcomeActivity.class);
                }
                startActivity(mIntent);
                // finish removes the splash from the back stack, so pressing Back on the next
                // screen does not return here.
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

}
