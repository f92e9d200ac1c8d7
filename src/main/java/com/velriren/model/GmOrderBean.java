/*
 * Holds only an order's id, kept as a string and read through its one getter.
 */
package com.velriren.model;

import java.io.Serializable;

/**
 * 订单
 */
public class GmOrderBean implements Serializable {
    private String id; // 订单ID

    public String getId() {
        return id;
    }
}
