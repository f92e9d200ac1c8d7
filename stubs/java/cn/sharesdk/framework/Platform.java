// Stand-in for ShareSDK (cn.sharesdk), which no registry serves: a share or sign-in platform
// (Wechat, QQ, ...). No platform's app can be reached here, so each call reports its outcome to
// the listener on the main thread: a share fails and a sign-in is cancelled, unless a test set
// the outcome through ShareSDK's ...ForTests methods.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;

    private static final int ACTION_AUTHORIZING = 1;
    private static final int ACTION_USER_INFO = 2;
    private static final int ACTION_SHARE = 3;

    public static class ShareParams {
        private int shareType;
        private String title;
        private String text;
        private String url;
        private String imageUrl;
        private String titleUrl;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }
    }

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        ShareSDK.lastShareForTests = name + " " + params.title + " " + params.url;
        boolean shared = ShareSDK.shareResultForTests;
        report(() -> {
            if (shared) {
                listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
            } else {
                listener.onError(this, ACTION_SHARE, new IllegalStateException(name + " is not installed"));
            }
        });
    }

    /** Signs the user in on this platform. */
    public void authorize() {
        signIn(ACTION_AUTHORIZING);
    }

    /** Signs the user in if needed and reads the user's profile; account null: the signed-in user. */
    public void showUser(String account) {
        // account is ignored and onComplete always gets an empty HashMap, where ShareSDK passes
        // the user's profile fields.
        signIn(ACTION_USER_INFO);
    }

    private void signIn(int action) {
        String userId = ShareSDK.signInUsersForTests.get(name);
        report(() -> {
            if (userId == null) {
                listener.onCancel(this, action);
            } else {
                db.userId = userId;
                listener.onComplete(this, action, new HashMap<String, Object>());
            }
        });
    }

    private void report(Runnable outcome) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                outcome.run();
            }
        });
    }
}
