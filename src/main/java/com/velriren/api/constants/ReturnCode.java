/*
 * Holds the three return code strings: login needed, success and failure.
 */
package com.velriren.api.constants;

//此处单用于存储返回code
public class ReturnCode {
    public static final String LOGIN = "login";             //需要登陆
    public static final String SUCCESS = "ok";              //操作成功
    public static final String FAILURE = "error";           //操作错误
}
