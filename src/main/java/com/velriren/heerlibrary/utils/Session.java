/*
 * Each getter and setter opens the same private preferences file through AppHelper and reads or
 * writes one key, so values survive restarts and every call sees the latest write. Setters use
 * apply, which updates the in-memory values at once and writes the file in the background. A key
 * never written reads as null, false or 0, except the first-run flag, which reads as true.
 */
package com.velriren.heerlibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.velriren.heerlibrary.AppHelper;

/**
 * The logged-in user and the app's first-run flag, kept in SharedPreferences. The session key is
 * null when no one is logged in.
 */
public class Session {

    private static final String NAME = "session";

    private static final String SESSION_KEY = "sessionKey";               // 登录token
    private static final String USER_ID = "userId";                       // 用户ID
    private static final String USER_PHONE = "userPhone";                 // 手机号
    private static final String USER_IS_LOGIN = "userIsLogin";            // 是否已登录
    private static final String USER_FIRST_REMIND_HOME = "userFirstRemindHome"; // 是否首次打开
    private static final String USER_NAME = "userName";                   // 昵称
    private static final String USER_PIC_URL = "userPicUrl";              // 头像
    private static final String USER_TYPE = "userType";                   // 用户类型(1 会员)
    private static final String USER_BEANS = "userBeans";                 // 天财豆

    /**
     * Looked up on every call. The Context keeps one SharedPreferences instance per name, so the
     * file is not read again each time.
     */
    private static SharedPreferences sp() {
        return AppHelper.context().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getSessionKey() {
        return sp().getString(SESSION_KEY, null);
    }

    public static void setSessionKey(String sessionKey) {
        sp().edit().putString(SESSION_KEY, sessionKey).apply();
    }

    public static String getUserId() {
        return sp().getString(USER_ID, null);
    }

    public static void setUserId(String userId) {
        sp().edit().putString(USER_ID, userId).apply();
    }

    public static void setUserPhone(String userPhone) {
        sp().edit().putString(USER_PHONE, userPhone).apply();
    }

    public static boolean getUserIsLogin() {
        return sp().getBoolean(USER_IS_LOGIN, false);
    }

    public static void setUserIsLogin(boolean userIsLogin) {
        sp().edit().putBoolean(USER_IS_LOGIN, userIsLogin).apply();
    }

    public static boolean getUserFirstRemindHome() {
        // Defaults to true, so a fresh install counts as a first open until the flag is set to
        // false.
        return sp().getBoolean(USER_FIRST_REMIND_HOME, true);
    }

    public static void setUserFirstRemindHome(boolean userFirstRemindHome) {
        sp().edit().putBoolean(USER_FIRST_REMIND_HOME, userFirstRemindHome).apply();
    }

    public static void setUserName(String userName) {
        sp().edit().putString(USER_NAME, userName).apply();
    }

    public static String getUserPicUrl() {
        return sp().getString(USER_PIC_URL, null);
    }

    public static void setUserPicUrl(String userPicUrl) {
        sp().edit().putString(USER_PIC_URL, userPicUrl).apply();
    }

    public static int getUserType() {
        // 0 when never set. The constant's comment names 1 as the member type.
        return sp().getInt(USER_TYPE, 0);
    }

    public static void setUserType(int userType) {
        sp().edit().putInt(USER_TYPE, userType).apply();
    }

    public static String getUserBeans() {
        return sp().getString(USER_BEANS, null);
    }

    public static void setUserBeans(String userBeans) {
        sp().edit().putString(USER_BEANS, userBeans).apply();
    }

    /** 退出登录：清除用户数据，保留首次打开标记 */
    public static void logout() {
        // Read before the clear, because after it the key would fall back to its default of true.
        boolean firstRemindHome = getUserFirstRemindHome();
        // Android applies clear before the other edits of the same editor, whatever their order,
        // so the flag put here survives the clear.
        sp().edit().clear().putBoolean(USER_FIRST_REMIND_HOME, firstRemindHome).apply();
    }
}
