/*
 * A help category made of its id, which GmHelp.type refers to, and its display name.
 */
package com.velriren.model;

import java.io.Serializable;

/**
 * 帮助资讯分类
 */
public class GmHelpType implements Serializable {
    private Long id; // 分类ID
    private String name; // 分类名称

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
