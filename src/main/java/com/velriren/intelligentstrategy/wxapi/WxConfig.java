/*
 * Holds one public string constant, APPID, for other classes to read.
 */
package com.velriren.intelligentstrategy.wxapi;

public class WxConfig {
    public final static String APPID = "WX_APP_ID_PLACEHOLDER";
}
