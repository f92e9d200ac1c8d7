/*
 * An exchange record with its name, exchange code and product id; name, exchangeId and productId
 * can also be set directly.
 */
package com.velriren.model;

import java.io.Serializable;

/**
 * 交易所
 */
public class GmExchange implements Serializable {
    private String name; // 名称
    private String exchangeId; // 交易所代码
    private String productId; // 品种id
    private String insts; // 品种列表(名称|品种id,...)

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExchangeId() {
        return exchangeId;
    }

    public void setExchangeId(String exchangeId) {
        this.exchangeId = exchangeId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * insts comes back as one packed string with no parsing done here, so readers must split
     * entries on ',' and then each entry on '|' into a name and an id.
     */
    public String getInsts() {
        return insts;
    }
}
