/*
 * A help article with its category id, publish time, HTML body, picture and read count. There are
 * only getters, so nothing in the app changes a loaded article, and readCount is a plain int that
 * reads 0 when the data leaves it out.
 */
package com.velriren.model;

import java.io.Serializable;

/**
 * 帮助资讯
 */
public class GmHelp implements Serializable {
    private Long id; // 资讯ID
    private Long type; // 分类ID
    private String title; // 标题
    private String time; // 发布时间
    private String content; // 内容(HTML)
    private String pic; // 图片
    private int readCount; // 阅读数

    public Long getId() {
        return id;
    }

    public Long getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public String getPic() {
        return pic;
    }

    public int getReadCount() {
        return readCount;
    }
}
