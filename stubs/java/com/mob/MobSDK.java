// Stand-in for MobSDK (com.mob), the base of ShareSDK, which no registry serves. The ShareSDK
// stand-in (cn.sharesdk) needs no app key, so there is nothing to set up.
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context context, String appKey, String appSecret) {
    }
}
