// Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare), which no registry serves: shares
// to the named platform through the ShareSDK stand-in and shows the outcome in a toast.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashMap;

public class OnekeyShare {
    private final Platform.ShareParams params = new Platform.ShareParams();
    private String platform;

    public void setImageUrl(String imageUrl) {
        params.setImageUrl(imageUrl);
    }

    public void setTitleUrl(String titleUrl) {
        params.setTitleUrl(titleUrl);
    }

    public void setUrl(String url) {
        params.setUrl(url);
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setTitle(String title) {
        params.setTitle(title);
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void show(final Context context) {
        // Without setPlatform the name is null and the share goes to a platform named null;
        // OnekeyShare would instead open its panel to pick one.
        Platform target = ShareSDK.getPlatform(platform);
        target.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int action) {
                Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
            }
        });
        target.share(params);
    }
}
