/*
 * A user's profile. Only name, pic and sex have setters, so a held copy can be updated in place
 * after a profile edit, while everything else stays read-only. Membership shows up in three
 * places: type, the nested UserLevelBean and a separate vipExpire.
 */
package com.velriren.model;

import java.io.Serializable;

/**
 * 用户
 */
public class GmUser implements Serializable {
    private String id; // 用户ID
    private String name; // 昵称
    private String pic; // 头像
    /**
     * sex is a primitive int, so a missing value reads 0, which is neither 1 nor 2.
     */
    private int sex; // 性别(1 男, 2 女)
    private String phone; // 手机号
    private String password; // 密码
    private int type; // 用户类型(1 会员)
    /**
     * beans is text, so it must be parsed before any arithmetic.
     */
    private String beans; // 天财豆
    private UserLevelBean vip; // 会员等级
    private String vipExpire; // 会员到期时间
    /**
     * evalType is an Integer, so null stays apart from the three test types, whereas the int
     * fields sex and type read 0 when they are absent.
     */
    private Integer evalType; // 风险评测类型(1 保守型, 2 稳健型, 3 积极型)
    private String idType; // 证件类型
    private String idNo; // 证件号码

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getPhone() {
        return phone;
    }

    public String getPassword() {
        return password;
    }

    public int getType() {
        return type;
    }

    public String getBeans() {
        return beans;
    }

    public UserLevelBean getVip() {
        return vip;
    }

    public String getVipExpire() {
        return vipExpire;
    }

    public Integer getEvalType() {
        return evalType;
    }

    public String getIdType() {
        return idType;
    }

    public String getIdNo() {
        return idNo;
    }
}
