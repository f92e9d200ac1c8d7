package com.velriren.api.ResponseData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velriren.model.GmVersion;

import org.junit.Test;

/**
 * The reply codes that every caller branches on: "ok" succeeds, "login" sends to the login
 * screen, "error" is neither.
 */
public class ApiResponseTest {

    private static ApiResponse<GmVersion> parse(String json) {
        return new Gson().fromJson(json, new TypeToken<ApiResponse<GmVersion>>() {
        }.getType());
    }

    @Test
    public void replyCodes() {
        ApiResponse<GmVersion> ok = parse("{\"code\":\"ok\",\"message\":\"\",\"data\":[{\"versionCode\":3}],\"token\":\"t1\"}");
        assertTrue(ok.isSccessful());
        assertFalse(ok.isTokenExpire());
        assertEquals(3, ok.getData().get(0).getVersionCode());
        assertEquals("t1", ok.getToken());

        ApiResponse<GmVersion> login = parse("{\"code\":\"login\",\"message\":\"请登录\",\"data\":[]}");
        assertFalse(login.isSccessful());
        assertTrue(login.isTokenExpire());

        ApiResponse<GmVersion> error = parse("{\"code\":\"error\",\"message\":\"密码错误\",\"data\":[]}");
        assertFalse(error.isSccessful());
        assertFalse(error.isTokenExpire());
        assertEquals("密码错误", error.getMessage());
    }
}
