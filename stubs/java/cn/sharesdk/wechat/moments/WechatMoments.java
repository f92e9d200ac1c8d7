// Stand-in for ShareSDK (cn.sharesdk), which no registry serves: the name of the WechatMoments platform, for
// ShareSDK.getPlatform.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
