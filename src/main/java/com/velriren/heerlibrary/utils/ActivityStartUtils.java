/*
 * Each skip form starts the target through the matching show form and then finishes the given
 * activity. All show forms end in one startActivity call. The no-Activity forms use the aty from
 * the constructor, so an instance serves one screen, the way BaseActivity creates it.
 */
package com.velriren.heerlibrary.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velriren.heerlibrary.callback.I_SkipActivity;

/**
 * show starts a screen; skip starts it and closes the starting one. The forms without an
 * Activity start from the activity given to the constructor.
 */
public class ActivityStartUtils implements I_SkipActivity {

    private Activity aty;

    public ActivityStartUtils(Activity aty) {
        this.aty = aty;
    }

    @Override
    public void skipActivity(Activity aty, Class<?> cls) {
        showActivity(aty, cls);
        // finish runs after startActivity, so the new screen is already requested before this one
        // closes.
        aty.finish();
    }

    @Override
    public void skipActivity(Activity aty, Class<?> cls, Bundle bundle) {
        showActivity(aty, cls, bundle);
        aty.finish();
    }

    @Override
    public void skipActivity(Activity aty, Intent intent) {
        showActivity(aty, intent);
        aty.finish();
    }

    /** 跳转到指定界面并关闭当前界面,不需要aty */
    public void skipActivity(Class<?> cls) {
        skipActivity(aty, cls);
    }

    @Override
    public void showActivity(Activity aty, Class<?> cls) {
        showActivity(aty, new Intent(aty, cls));
    }

    @Override
    public void showActivity(Activity aty, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(aty, cls);
        // The bundle's entries become the intent's extras.
        intent.putExtras(bundle);
        showActivity(aty, intent);
    }

    @Override
    public void showActivity(Activity aty, Intent intent) {
        aty.startActivity(intent);
    }

    @Override
    public void showActivity(Class<?> cls) {
        showActivity(aty, cls);
    }
}
