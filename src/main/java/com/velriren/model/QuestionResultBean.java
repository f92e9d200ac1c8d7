/*
 * The outcome of a risk test: the name of the risk type and a text describing it, both read-only.
 */
package com.velriren.model;

import java.io.Serializable;

/**
 * 风险评测结果
 */
public class QuestionResultBean implements Serializable {
    private String typeName; // 风险类型
    private String typeDesc; // 类型说明

    public String getTypeName() {
        return typeName;
    }

    public String getTypeDesc() {
        return typeDesc;
    }
}
