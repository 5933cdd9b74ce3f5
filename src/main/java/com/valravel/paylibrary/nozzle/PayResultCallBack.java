/*
 * Payment outcome listener whose success and failure calls carry an untyped result or error
 * object.
 */
package com.valravel.paylibrary.nozzle;

/**
 * 支付返回监听
 */
public interface PayResultCallBack {
    void paySuccess(Object success);
    void payFail(Object error);
    void payCancel();
}
