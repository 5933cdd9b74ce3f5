/*
 * Keeps one process-wide WxPay, which init rebuilds whenever the requested app id differs from the
 * one held, so pay sends with the app id most recently registered. pay turns payData into JSON,
 * copies its fields into a PayReq and hands the request to the WeChat SDK. Parse errors, a missing
 * app, a failed check or a failed send all end in payFail. A successful hand-off reports nothing
 * here.
 */
package com.valravel.paylibrary.wxpay;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valravel.paylibrary.nozzle.WxPayResultCallBack;
import com.valravel.paylibrary.util.JsonParserUtil;

import org.json.JSONObject;

/**
 * WeChat pay: init(context, appId) registers the app with the WeChat SDK, pay(data, callback)
 * sends a PayReq built from the server's pay parameters (partnerid, prepayid, package, noncestr,
 * timestamp, sign). Without the WeChat app, or when the request cannot be sent, payFail is
 * reported at once.
 */
public class WxPay {

    /**
     * Shared by every caller. Replacing it in init leaves any reference taken earlier bound to the
     * old app id.
     */
    private static WxPay mWxPay;

    private final IWXAPI mWXApi;
    private final String mAppId;

    private WxPay(Context context, String appId) {
        mAppId = appId;
        mWXApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), null);
        mWXApi.registerApp(appId);
    }

    public static WxPay init(Context context, String appId) {
        // A null appId always builds a new instance, because it cannot be matched against the one
        // held.
        if (mWxPay == null || appId == null || !appId.equals(mWxPay.mAppId)) {
            mWxPay = new WxPay(context, appId);
        }
        return mWxPay;
    }

    public void pay(Object payData, WxPayResultCallBack callback) {
        if (!mWXApi.isWXAppInstalled()) {
            if (callback != null) {
                callback.payFail();
            }
            return;
        }
        try {
            JSONObject json = new JSONObject(JsonParserUtil.getJsonString(payData));
            PayReq req = new PayReq();
            req.appId = mAppId;
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            // Only package has a default, Sign=WXPay. Every other key throws JSONException if it
            // is absent, and the catch turns that into payFail.
            req.packageValue = json.optString("package", "Sign=WXPay");
            req.nonceStr = json.getString("noncestr");
            req.timeStamp = json.getString("timestamp");
            req.sign = json.getString("sign");
            if (!req.checkArgs() || !mWXApi.sendReq(req)) {
                callback.payFail();
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.payFail();
            }
        }
    }
}
