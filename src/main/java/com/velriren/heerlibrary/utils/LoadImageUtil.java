package com.velriren.heerlibrary.utils;

import android.text.TextUtils;

public class LoadImageUtil {
    public static String getLoadImageUrl(String url){
        if(TextUtils.isEmpty(url)){
            url="";
        }
        if(!url.startsWith("http")) {
            url="http://203.0.113.10:8090"+url;
        }
        return url;
    }
}
