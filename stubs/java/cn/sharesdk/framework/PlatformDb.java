// Stand-in for ShareSDK (cn.sharesdk), which no registry serves: what a platform knows of the user
// signed in on it.
package cn.sharesdk.framework;

public class PlatformDb {
    String userId;

    /** The platform's id of the signed-in user, or null before a sign-in completed. */
    public String getUserId() {
        return userId;
    }
}
