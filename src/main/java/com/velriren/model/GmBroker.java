/*
 * A serializable entry of the broker list, which is either a broker or a group heading according
 * to type. pinyin and type have setters, so a loaded list can be given initials and headings after
 * it arrives.
 */
package com.velriren.model;

import java.io.Serializable;

/**
 * 交易商
 */
public class GmBroker implements Serializable {
    private Long id; // 交易商ID
    private String brokerName; // 交易商名称
    private String pinyin; // 名称拼音首字母
    private int type; // 类型(0 交易商, 1 分组标题)

    public Long getId() {
        return id;
    }

    public String getBrokerName() {
        return brokerName;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
