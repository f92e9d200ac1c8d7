/*
 * Gson fills these fields by name from the JSON reply, since there are no setters. The two checks
 * compare code with the ReturnCode constants, so callers can tell success from an expired login.
 */
package com.velriren.api.ResponseData;

import com.velriren.api.constants.ReturnCode;

import java.util.List;

/**
 * The server's reply envelope: code "ok", "error" or "login" (ReturnCode), a message, the data
 * as a list, and the token after a login or registration.
 */
public class ApiResponse<T> {
    private String code; // 返回code
    private String message; // 返回信息
    private List<T> data; // 返回数据
    private String token; // 登录token

    /** 操作成功 */
    public boolean isSccessful() {
        // The constant is on the left, so a reply without a code counts as not successful instead
        // of throwing.
        return ReturnCode.SUCCESS.equals(code);
    }

    /** 需要登陆 */
    public boolean isTokenExpire() {
        return ReturnCode.LOGIN.equals(code);
    }

    public String getMessage() {
        return message;
    }

    public List<T> getData() {
        // Null when the reply carries no data field.
        return data;
    }

    public String getToken() {
        return token;
    }
}
