/*
 * Payment outcome listener for success, failure or cancellation, with nothing passed back.
 */
package com.valravel.paylibrary.nozzle;

/**
 * 微信支付返回监听
 */
public interface WxPayResultCallBack {
    void paySuccess();
    void payFail();
    void payCancel();
}
