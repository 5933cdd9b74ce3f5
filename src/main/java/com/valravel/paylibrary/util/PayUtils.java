/*
 * Routes a payment request to one of several channels chosen by a type code and reports the
 * outcome through a single PayResultCallBack. For the WeChat and Alipay codes, pay parses the
 * payload, shows a loading dialog and asks DataInterface for channel parameters. The reply comes
 * back through onSuccess, onError or onCancelled, which hand the data to WxPay or Alipay and
 * forward their results. The other codes start a dedicated activity, passing the raw payload and
 * the type as intent extras and setting the callback statically on that activity. The instance is
 * a lazily created singleton whose context is replaced on every getInstance call. The callback
 * field is overwritten by each pay call, so only the latest request receives network results.
 */
package com.valravel.paylibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.widget.Toast;

import com.valravel.paylibrary.R;
import com.valravel.paylibrary.alipay.Alipay;
import com.valravel.paylibrary.baidu.BaiDuPayActivity;
import com.valravel.paylibrary.entity.AlipayResultEntity;
import com.valravel.paylibrary.entity.WXPayResultEntity;
import com.valravel.paylibrary.friend.FriendPayActivity;
import com.valravel.paylibrary.http.DataInterface;
import com.valravel.paylibrary.http.HttpCenter;
import com.valravel.paylibrary.nozzle.AlipayResultCallBack;
import com.valravel.paylibrary.nozzle.PayResultCallBack;
import com.valravel.paylibrary.nozzle.WxPayResultCallBack;
import com.valravel.paylibrary.rsq.RsqPayActivity;
import com.valravel.paylibrary.rsright.RsRightCodePayActivity;
import com.valravel.paylibrary.wxpay.WxPay;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName PayUtils
 * @Description：万能支付工具类
 **/
public class PayUtils implements HttpCenter.XCallBack {
    /**
     * Failure messages passed to payFail. ERROR_001 is the catch-all for exceptions while
     * launching a channel or handling a reply, ERROR_003 covers an unparsable WeChat or Alipay
     * payload, and ERROR_005 is sent for any HTTP error.
     */
    public static final String ERROR_001 = "缺少支付参数";
    public static final String ERROR_002 = "支付失败";
    public static final String ERROR_003 = "参数解析失败";
    public static final String ERROR_004 = "系统异常";
    public static final String ERROR_005 = "网络异常，请检查网络";

    /**
     * Type codes compared with payType in pay; they are strings, so a caller must pass exactly
     * these values, and a code matching none of them does nothing beyond storing the callback.
     */
    public static final String PAY_WECHAT = "1";
    public static final String PAY_ALIPAY = "2";
    public static final String PAY_BAIDU = "3";

    /**
     * 数字人民币支付
     */
    public static final String PAY_RSCOIN = "0";
    /**
     * 受益劵支付
     */
    public static final String PAY_FRIEND = "10";
    /**
     * 权益劵支付
     */
    public static final String PAY_RSRIGHT = "99";
    /**
     * 企业商圈支付
     */
    public static final String PAY_RSBUSSINESS = "14";

    /**
     * 被扫数字人民币支付
     */
    public static final String PAY_SWIPE_RSCOIN = "6";

    /**
     * 被扫百度支付
     */
    public static final String PAY_SWIPE_BAIDU = "9";

    /**
     * 被扫权益劵支付
     */
    public static final String PAY_SWIPE_RSRIGHT = "98";

    /**
     * 被扫企业商圈支付
     */
    public static final String PAY_SWIPE_RSBUSSINESS = "15";

    public static final String APPID = "";
    public static final String PID = "";
    public static final String TARGET_ID = "";
    /**
     * Callback of the most recent pay call; the HTTP callbacks and the WeChat and Alipay result
     * handlers read it when they fire, not when the request started.
     */
    private PayResultCallBack mPayResultCallBack;
    private static PayUtils mPayUtils;

    private LoadingUtil mLoadingUtil;

    /**
     * Static and rewritten by every getInstance call, so pay, the loading dialog and the channel
     * launches all use whichever context was passed last; the launches that override transitions
     * cast it to Activity.
     */
    private static Context mContext;

    /**
     * Creates the shared instance on first use; later calls return the same object but still
     * replace the context, so call it with the current Activity before each pay.
     */
    public static PayUtils getInstance(Context context){
        mContext=context;
        if(mPayUtils==null){
            mPayUtils=new PayUtils();
        }
        return mPayUtils;

    }

    /**
     * Null until syncIsDebug runs; a Boolean rather than boolean so the unset state can be told
     * apart from false.
     */
    private static Boolean isDebug;

    /**
     * Returns true while the flag is unset, so debug behaviour is assumed until syncIsDebug has
     * been called.
     */
    public static boolean isDebug() {
        return isDebug == null || isDebug;
    }

    /**
     * Computes the flag once from the application's FLAG_DEBUGGABLE bit; later calls keep the
     * first result even with another context, and a missing ApplicationInfo yields false.
     */
    public static void syncIsDebug(Context context) {
        if (isDebug == null) {
            isDebug = (context.getApplicationInfo() != null) && ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
    }

    /**
     * 唤起支付
     * @param payType
     * @param payInfo
     * @param payResultCallBack
     */
    public void pay(String payType, String payInfo, PayResultCallBack payResultCallBack){
        // A null payload or callback is rejected with a toast before the callback is stored, so no
        // payFail is delivered in these cases.
        if(payInfo==null){
            Toast.makeText(mContext,"支付参数错误",Toast.LENGTH_SHORT).show();
            return;
        }
        if(payResultCallBack==null){
            Toast.makeText(mContext,"请设置支付监听",Toast.LENGTH_SHORT).show();
            return;
        }
        // Stored before the switch so that both the HTTP callbacks and the catch blocks below
        // report to this caller.
        mPayResultCallBack=payResultCallBack;
        // A null payType throws NullPointerException here, because a switch on a String calls
        // hashCode on it.
        switch (payType) {
            case PAY_WECHAT:
                try {
                    // The loading dialog appears before parsing so it covers the network request;
                    // it is hidden on a parse failure below, or later by onSuccess or onError.
                    showLoading();
                    //微信支付
                    JSONObject jsonObject=new JSONObject(payInfo);
                    // The payload must be a JSON object with an object field data and a string
                    // field sign, e.g. {"data":{...},"sign":"..."}; invalid JSON or a missing
                    // field throws JSONException and reports ERROR_003.
                    JSONObject data=jsonObject.getJSONObject("data");
                    String sign=jsonObject.getString("sign");
                    //请求微信需要的参数
                    DataInterface.getWXPayInfo(this,data,sign);
                } catch (JSONException e) {
                    hideLoading();
                    if(mPayResultCallBack!=null){
                        mPayResultCallBack.payFail(ERROR_003);
                    }
                }
                break;
            case PAY_ALIPAY:
                try {
                    // Same parsing and loading steps as the WeChat case; the Alipay reply arrives
                    // in onSuccess with type 2.
                    showLoading();
                    //支付宝支付
                    JSONObject jsonObject=new JSONObject(payInfo);
                    JSONObject data=jsonObject.getJSONObject("data");
                    String sign=jsonObject.getString("sign");
                    //请求支付宝需要的参数
                    DataInterface.getAliPayInfo(this,data,sign);
                } catch (JSONException e) {
                    hideLoading();
                    if(mPayResultCallBack!=null){
                        mPayResultCallBack.payFail(ERROR_003);
                    }
                }
                break;
            case PAY_BAIDU:
                //百度支付
                try{
                    // The activity reads the callback from a static setter, so it must be set
                    // before startActivity; any exception in this block is reported as ERROR_001.
                    Intent intent=new Intent(mContext,BaiDuPayActivity.class);
                    BaiDuPayActivity.setPayResultCallBack(payResultCallBack);
                    intent.putExtra("payInfo",payInfo);
                    // The literal equals PAY_BAIDU, so the activity can tell this direct payment
                    // from the swiped variant, which passes "9".
                    intent.putExtra("payType","3");
                    mContext.startActivity(intent);
                    ((Activity)mContext).overridePendingTransition(R.anim.rspay_anim_show,R.anim.rspay_anim_dismiss);
                }catch (Exception e){
                    if(mPayResultCallBack!=null){
                        mPayResultCallBack.payFail(ERROR_001);
                    }
                }
                break;
            case PAY_SWIPE_BAIDU:
                //百度支付
                try{
                    // Same launch as PAY_BAIDU, differing only in the payType extra.
                    Intent intent=new Intent(mContext,BaiDuPayActivity.class);
                    BaiDuPayActivity.setPayResultCallBack(payResultCallBack);
                    intent.putExtra("payInfo",payInfo);
                    intent.putExtra("payType","9");
                    mContext.startActivity(intent);
                    ((Activity)mContext).overridePendingTransition(R.anim.rspay_anim_show,R.anim.rspay_anim_dismiss);
                }catch (Exception e){
                    if(mPayResultCallBack!=null){
                        mPayResultCallBack.payFail(ERROR_001);
                    }
                }
                break;
            case PAY_RSCOIN:
                //数字人民币支付
                try{
                    // The four digital-currency and enterprise-circle codes, direct and swiped,
                    // all open RsqPayActivity; only the payType extra tells them apart.
                    Intent intent=new Intent(mContext,RsqPayActivity.class);
                    RsqPayActivity.setPayResultCallBack(payResultCallBack);
                    intent.putExtra("payInfo",payInfo);
                    intent.putExtra("payType",PAY_RSCOIN);
                    mContext.startActivity(intent);
                    ((Activity)mContext).overridePendingTransition(R.anim.rspay_anim_show,R.anim.rspay_anim_dismiss);
                }catch (Exception e){
                    if(mPayResultCallBack!=null){
                        mPayResultCallBack.payFail(ERROR_001);
                    }
                }
                break;
            case PAY_FRIEND:
                //受益劵支付
                try{
                    // Unlike the other activity launches, this one passes no payType extra and
                    // keeps the default window transition.
                    FriendPayActivity.setPayResultCallBack(payResultCallBack);
                    Intent intent=new Intent(mContext,FriendPayActivity.class);
                    intent.putExtra("payInfo",payInfo);
                    mContext.startActivity(intent);
                }catch (Exception e){
                    if(mPayResultCallBack!=null){
                        mPayResultCallBack.payFail(ERROR_001);
                    }
                }
                break;
            case PAY_SWIPE_RSCOIN:
                //数字人民币被扫支付
                try{
                    Intent intent=new Intent(mContext,RsqPayActivity.class);
                    RsqPayActivity.setPayResultCallBack(payResultCallBack);
                    intent.putExtra("payInfo",payInfo);
                    intent.putExtra("payType",PAY_SWIPE_RSCOIN);
                    mContext.startActivity(intent);
                    ((Activity)mContext).overridePendingTransition(R.anim.rspay_anim_show,R.anim.rspay_anim_dismiss);
                }catch (Exception e){
                    if(mPayResultCallBack!=null){
                        mPayResultCallBack.payFail(ERROR_001);
                    }
                }
                break;
            case PAY_RSBUSSINESS:
                //企业商圈支付
                try{
                    Intent intent=new Intent(mContext,RsqPayActivity.class);
                    RsqPayActivity.setPayResultCallBack(payResultCallBack);
                    intent.putExtra("payInfo",payInfo);
                    intent.putExtra("payType",PAY_RSBUSSINESS);
                    mContext.startActivity(intent);
                    ((Activity)mContext).overridePendingTransition(R.anim.rspay_anim_show,R.anim.rspay_anim_dismiss);
                }catch (Exception e){
                    if(mPayResultCallBack!=null){
                        mPayResultCallBack.payFail(ERROR_001);
                    }
                }
                break;
            case PAY_SWIPE_RSBUSSINESS:
                //被扫企业商圈支付
                try{
                    Intent intent=new Intent(mContext,RsqPayActivity.class);
                    RsqPayActivity.setPayResultCallBack(payResultCallBack);
                    intent.putExtra("payInfo",payInfo);
                    intent.putExtra("payType",PAY_SWIPE_RSBUSSINESS);
                    mContext.startActivity(intent);
                    ((Activity)mContext).overridePendingTransition(R.anim.rspay_anim_show,R.anim.rspay_anim_dismiss);
                }catch (Exception e){
                    if(mPayResultCallBack!=null){
                        mPayResultCallBack.payFail(ERROR_001);
                    }
                }
                break;
            case PAY_RSRIGHT:
                //权益劵支付
                try{
                    // Both right-coupon codes open RsRightCodePayActivity, told apart by the
                    // payType extra (99 or 98).
                    Intent intent=new Intent(mContext,RsRightCodePayActivity.class);
                    RsRightCodePayActivity.setPayResultCallBack(payResultCallBack);
                    intent.putExtra("payInfo",payInfo);
                    intent.putExtra("payType",PAY_RSRIGHT);
                    mContext.startActivity(intent);
                    ((Activity)mContext).overridePendingTransition(R.anim.rspay_anim_show,R.anim.rspay_anim_dismiss);
                }catch (Exception e){
                    if(mPayResultCallBack!=null){
                        mPayResultCallBack.payFail(ERROR_001);
                    }
                }
                break;
            case PAY_SWIPE_RSRIGHT:
                //权益劵被扫码支付
                try{
                    Intent intent=new Intent(mContext,RsRightCodePayActivity.class);
                    RsRightCodePayActivity.setPayResultCallBack(payResultCallBack);
                    intent.putExtra("payInfo",payInfo);
                    intent.putExtra("payType",PAY_SWIPE_RSRIGHT);
                    mContext.startActivity(intent);
                    ((Activity)mContext).overridePendingTransition(R.anim.rspay_anim_show,R.anim.rspay_anim_dismiss);
                }catch (Exception e){
                    if(mPayResultCallBack!=null){
                        mPayResultCallBack.payFail(ERROR_001);
                    }
                }
                break;
        }
    }
    @Override
    public void onSuccess(String result, int type) {
        // type tells which request produced result: 1 is the WeChat parameter request and 2 the
        // Alipay one; other values are ignored.
        switch (type){
            case 1:
                try {
                    //微信回调
                    WXPayResultEntity wxPayResultEntity=JsonParserUtil.getSingleBean(result, WXPayResultEntity.class);
                    // Only a code of "0000" leads to launching WeChat; any other code passes the
                    // server's msg to payFail. A parse failure or any exception while launching is
                    // reported as ERROR_001 by the catch.
                    if("0000".equals(wxPayResultEntity.getCode())){
                        //唤起微信支付
                        if(wxPayResultEntity!=null){
                            // WxPay is initialised with the appid from the reply; its result is
                            // mapped to paySuccess with a placeholder Object, to payCancel, or to
                            // payFail with ERROR_002.
                            WxPay.init(mContext,wxPayResultEntity.getData().getAppid()).pay(wxPayResultEntity.getData(), new WxPayResultCallBack() {
                                @Override
                                public void paySuccess() {
                                    if(mPayResultCallBack!=null){
                                        mPayResultCallBack.paySuccess(new Object());
                                    }
                                }

                                @Override
                                public void payCancel() {
                                    if(mPayResultCallBack!=null){
                                        mPayResultCallBack.payCancel();
                                    }
                                }

                                @Override
                                public void payFail() {
                                    if(mPayResultCallBack!=null){
                                        mPayResultCallBack.payFail(ERROR_002);
                                    }
                                }
                            });
                        }else{
                            if(mPayResultCallBack!=null){
                                mPayResultCallBack.payFail(ERROR_001);
                            }
                        }
                    }else{
                        //支付失败
                        if(mPayResultCallBack!=null){
                            mPayResultCallBack.payFail(wxPayResultEntity.getMsg());
                        }
                    }
                    // Hides the dialog right after WxPay.pay returns, without waiting for the
                    // WxPay result callback.
                    hideLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                    hideLoading();
                    if(mPayResultCallBack!=null){
                        mPayResultCallBack.payFail(ERROR_001);
                    }
                }
                break;
            case 2:
                try {
                    //支付宝回调
                    AlipayResultEntity alipayResultEntity=JsonParserUtil.getSingleBean(result, AlipayResultEntity.class);
                    // Same flow as the WeChat case, but the null check on data guards the launch:
                    // a reply with code "0000" and no data is reported as ERROR_001.
                    if("0000".equals(alipayResultEntity.getCode())){
                        //唤起支付宝支付
                        if(alipayResultEntity.getData()!=null){
                            LogUtil.e("alipayResultEntity.getData()!=null");
                            LogUtil.e("alipayResultEntity data"+alipayResultEntity.getData().getAlipayData()+"-----");
                            // Alipay is given the context as an Activity, so a non-Activity
                            // context throws ClassCastException here and ends in the catch with
                            // ERROR_001; the string from getAlipayData is passed straight to
                            // Alipay.pay.
                            Alipay.init((Activity) mContext).pay( alipayResultEntity.getData().getAlipayData(), new AlipayResultCallBack() {
                                @Override
                                public void paySuccess() {
                                    if(mPayResultCallBack!=null){
                                        mPayResultCallBack.paySuccess(new Object());
                                    }
                                }

                                @Override
                                public void payCancel() {
                                    if(mPayResultCallBack!=null){
                                        mPayResultCallBack.payCancel();
                                    }
                                }

                                @Override
                                public void payFail() {
                                    if(mPayResultCallBack!=null){
                                        mPayResultCallBack.payFail(ERROR_002);
                                    }
                                }
                            });
                        }else{
                            if(mPayResultCallBack!=null){
                                mPayResultCallBack.payFail(ERROR_001);
                            }
                        }
                    }else{
                        //支付失败
                        if(mPayResultCallBack!=null){
                            mPayResultCallBack.payFail(alipayResultEntity.getMsg());
                        }
                    }
                    hideLoading();
                } catch (Exception e) {
                    // Any exception in this branch, including a failure to parse result, ends as
                    // ERROR_001 after the dialog is hidden.
                    hideLoading();
                    if(mPayResultCallBack!=null){
                        mPayResultCallBack.payFail(ERROR_001);
                    }
                }
                break;
        }
    }

    /**
     * 支付失败回调
     * @param throwable
     * @param type
     */
    @Override
    public void onError(Throwable throwable, int type) {
        // Hides the loading dialog and reports a network failure, only when a payment callback has been set.
        if(mPayResultCallBack!=null){
            hideLoading();
            mPayResultCallBack.payFail(ERROR_005);
        }
    }

    /**
     * 支付取消回调
     * @param type
     */
    @Override
    public void onCancelled(int type) {
        // Reports a cancelled HTTP request as payCancel, the same outcome as a user cancelling
        // inside WeChat or Alipay.
        if(mPayResultCallBack!=null){
            mPayResultCallBack.payCancel();
        }
    }

    /**
     * Fetches the LoadingUtil for the current context on each call and stores it, so hideLoading
     * acts on the one from the most recent showLoading; failures are only printed.
     */
    private void showLoading(){
        try {
            mLoadingUtil=LoadingUtil.getInstance(mContext);
            mLoadingUtil.showLoading();
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Does nothing if showLoading never ran, and catches exceptions so that a failure while hiding
     * does not stop the payFail call that follows it.
     */
    private void hideLoading(){
        try {
            if(mLoadingUtil!=null){

                    mLoadingUtil.hideLoading();

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
