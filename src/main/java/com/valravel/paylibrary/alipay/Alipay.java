package com.valravel.paylibrary.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.valravel.paylibrary.nozzle.AlipayResultCallBack;
import com.valravel.paylibrary.util.LogUtil;

import java.util.Map;

/**
 * Alipay: pay(orderInfo, callback) runs the Alipay SDK's PayTask off the main thread and reports
 * its resultStatus on the main thread (9000 paid, 6001 cancelled by the user, anything else
 * failed).
 */
public class Alipay {

    private final Activity mActivity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private Alipay(Activity activity) {
        mActivity = activity;
    }

    public static Alipay init(Activity activity) {
        return new Alipay(activity);
    }

    public void pay(final String orderInfo, final AlipayResultCallBack callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(mActivity).payV2(orderInfo, true);
                final String status = result == null ? null : result.get("resultStatus");
                LogUtil.e("支付宝支付结果:" + result);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if ("9000".equals(status)) {
                            callback.paySuccess();
                        } else if ("6001".equals(status)) {
                            callback.payCancel();
                        } else {
                            callback.payFail();
                        }
                    }
                });
            }
        }).start();
    }
}
