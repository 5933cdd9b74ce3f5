/*
 * Generic result callback: onSuccess receives the value, onError receives the failure.
 */
package com.obrevo.walk.util;

public interface ICallBack<T> {
    void onSuccess(T t);

    void onError(Exception e);
}
