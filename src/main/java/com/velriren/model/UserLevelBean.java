/*
 * A membership level: id, name, icon, monthly price as a string, and how many strategies a member
 * may follow. The expiry time is the only value that can be set after loading.
 */
package com.velriren.model;

import java.io.Serializable;

/**
 * 会员等级
 */
public class UserLevelBean implements Serializable {
    private String id; // 等级ID
    private String name; // 等级名称
    private String pic; // 图标
    private String price; // 月价格
    private int quantLimit; // 可跟单策略数
    private String time; // 到期时间

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getPrice() {
        return price;
    }

    public int getQuantLimit() {
        return quantLimit;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
