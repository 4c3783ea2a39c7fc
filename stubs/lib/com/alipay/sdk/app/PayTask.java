// Stand-in for Alipay's com.alipay.sdk.app.PayTask (not available here). There is no Alipay app or
// server: payV2 answers at once with resultStatus "6001" (the user left the payment), unless a
// test has called PayTask.setAnswerPaid(true), after which it answers "9000" (paid). The result map
// has Alipay's keys: resultStatus, result, memo.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean answerPaid;

    /**
     * The activity is ignored here, whereas Alipay's PayTask uses it to open the payment.
     */
    public PayTask(Activity activity) {
    }

    /** For tests only: true makes every later payV2 answer paid ("9000"), false unpaid ("6001"). */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (answerPaid) {
            result.put("resultStatus", "9000");
            result.put("memo", "支付成功");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
        }
        result.put("result", "");
        return result;
    }
}
