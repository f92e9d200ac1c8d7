package com.velriren.heerlibrary.utils;

import android.text.TextUtils;

import com.velriren.api.Http;

public class LoadImageUtil {
    public static String getLoadImageUrl(String url){
        if(TextUtils.isEmpty(url)){
            url="";
        }
        if(!url.startsWith("http")) {
            url=Http.getBaseUrl()+url;
        }
        return url;
    }
}
