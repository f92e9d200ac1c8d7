// Stand-in for ShareSDK (cn.sharesdk), which no registry serves: hands out the platforms (see
// Platform for what they report), holds the outcomes a test may set and keeps the last share.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    /**
     * These are static, so an outcome set by one test holds for every platform and for later tests
     * until it is set again; ShareSDK has no such hooks.
     */
    static boolean shareResultForTests;
    static final Map<String, String> signInUsersForTests = new HashMap<>();
    static String lastShareForTests;

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }

    /** For tests only: true makes every share complete; false (the default) makes it fail. */
    public static void setShareResultForTests(boolean shared) {
        shareResultForTests = shared;
    }

    /** For tests only: what the app shared last, as "platform title link". */
    public static String getLastShareForTests() {
        return lastShareForTests;
    }

    /**
     * For tests only: a sign-in on the named platform (e.g. Wechat.NAME) completes as this user
     * (its id in getDb().getUserId()); null (the default) makes it cancelled again.
     */
    public static void setSignInUserForTests(String platformName, String userId) {
        if (userId == null) {
            signInUsersForTests.remove(platformName);
        } else {
            signInUsersForTests.put(platformName, userId);
        }
    }
}
