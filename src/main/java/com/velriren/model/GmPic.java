/*
 * One picture entry: the address of the image to show and the link tied to it, both read-only.
 */
package com.velriren.model;

import java.io.Serializable;

/**
 * 图片
 */
public class GmPic implements Serializable {
    private String pic; // 图片地址
    private String link; // 链接

    public String getPic() {
        return pic;
    }

    public String getLink() {
        return link;
    }
}
