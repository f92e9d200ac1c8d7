// Stand-in for Alipay's PayTask (com.alipay.sdk.app), a billing service that can't be reached
// here: payV2 answers that the payment did not go through (resultStatus "6001", cancelled by the
// user) unless a test set the resultStatus ("9000": paid).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile String resultStatusForTests;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        // Answers at once on the calling thread with no payment screen; Alipay's payV2 blocks
        // while the user pays.
        String status = resultStatusForTests != null ? resultStatusForTests : "6001";
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", "9000".equals(status) ? "" : "用户取消");
        return result;
    }

    /** For tests only: the resultStatus payV2 answers with; null: "6001" (cancelled). */
    public static void setResultStatusForTests(String resultStatus) {
        resultStatusForTests = resultStatus;
    }
}
