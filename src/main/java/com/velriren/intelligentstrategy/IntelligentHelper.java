/*
 * When the application starts, runs the base setup, turns off ButterKnife and JPush debug output,
 * starts JPush, and initialises MobSDK with an app key and secret.
 */
package com.velriren.intelligentstrategy;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.velriren.heerlibrary.AppHelper;
import com.mob.MobSDK;

public class IntelligentHelper extends AppHelper {
    @Override
    public void onCreate() {
        super.onCreate();

        ButterKnife.setDebug(false);
        /*注册推送服务*/
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        /*初始化MobSDK*/
        MobSDK.init(this, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
    }
}
