/*
 * Stand-in for the Alipay client SDK's PayTask (com.alipay.sdk.app), which no registry serves.
 * There is no Alipay client behind it: payV2 answers at once with resultStatus "4000" (order
 * payment failed) and a memo saying so, as the SDK does when it cannot pay.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "支付宝支付不可用");
        result.put("result", "");
        return result;
    }
}
