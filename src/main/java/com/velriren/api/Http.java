/*
 * Builds the Retrofit ApiService that the app's requests go through, with Gson turning the
 * server's JSON replies into the reply classes. The base url comes from getBaseUrl on each build.
 * The token stored by initToken sits beside it in a static field.
 */
package com.velriren.api;

import com.velriren.api.constants.IConstants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit service of the server. The server address is the system property
 * api.base.url when it is set, else IConstants.BASRURL; it is read on every call, not cached.
 */
public final class Http {

    private static String token; // 登录token

    private Http() {
    }

    /** 服务器地址 */
    public static String getBaseUrl() {
        return System.getProperty("api.base.url", IConstants.BASRURL);
    }

    public static ApiService getService() {
        // A new Retrofit is built on every call, so a changed api.base.url takes effect on the
        // next getService. Retrofit rejects a base url that does not end in '/'.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(ApiService.class);
    }

    /**
     * Keeps the token of the last login. Every ApiService call sends the token itself as a form
     * field, so nothing reads it back here.
     */
    public static void initToken(String token) {
        Http.token = token;
    }
}
