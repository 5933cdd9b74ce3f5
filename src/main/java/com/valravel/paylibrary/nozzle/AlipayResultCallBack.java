/*
 * Listener for three payment outcomes: success, failure or cancellation, with no arguments.
 */
package com.valravel.paylibrary.nozzle;

/**
 * 支付返回监听
 */
public interface AlipayResultCallBack{
    void paySuccess();
    void payFail();
    void payCancel();
}
