/*
 * Gson fills the fields by name from the upload reply. isSccessful compares code with
 * ReturnCode.SUCCESS as ApiResponse does, so a missing code counts as a failure.
 */
package com.velriren.api.ResponseData;

import com.velriren.api.constants.ReturnCode;

/**
 * Reply of the image upload: the code as in ApiResponse, a message and the stored image's url,
 * relative to the server.
 */
public class UploadResponse {
    private String code; // 返回code
    private String message; // 返回信息
    private String url; // 图片地址

    public boolean isSccessful() {
        return ReturnCode.SUCCESS.equals(code);
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }
}
