/*
 * Declares navigation to another activity by target class, by class plus a Bundle, or by a ready
 * Intent. The methods come in two families, skipActivity and showActivity, and one showActivity
 * overload needs no source activity.
 */
package com.velriren.heerlibrary.callback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public interface I_SkipActivity {
    /** 跳转到指定界面 */
    void skipActivity(Activity aty, Class<?> cls);
    /** 带参数Bundle跳转到指定界面 */
    void skipActivity(Activity aty, Class<?> cls, Bundle bundle);
    /** 带跳转Intent跳转到指定界面 */
    void skipActivity(Activity aty, Intent intent);

    /** 跳转到指定界面 */
    void showActivity(Activity aty, Class<?> cls);
    /** 带参数Bundle跳转到指定界面 */
    void showActivity(Activity aty, Class<?> cls, Bundle bundle);
    /** 带跳转Intent跳转到指定界面 */
    void showActivity(Activity aty, Intent intent);
    /** 跳转到指定界面,不需要aty */
    void showActivity(Class<?> cls);
}
