/*
 * One membership term that can be bought: an id, a display name and the number of months it
 * covers. Every field has a setter, so terms can be built locally as well as loaded.
 */
package com.velriren.model;

import java.io.Serializable;

/**
 * 开通时长
 */
public class VipPayBean implements Serializable {
    private int id; // ID
    private String name; // 名称
    private int num; // 月数

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
