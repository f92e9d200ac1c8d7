/*
 * Copies the two entries of the payment result map. A key missing from the map leaves its field
 * null.
 */
package com.velriren.heerlibrary.utils;

import java.util.Map;

/**
 * The result map of Alipay's PayTask.payV2: resultStatus "9000" means paid.
 */
public class PayResult {

    private String resultStatus; // 结果状态码
    private String result;       // 结果数据

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
