/*
 * Read-only errcode and an integer data flag, returned by the asset check.
 */
package com.obrevo.walk.entity;

/**
 * Reply of DataInterface.checkHasAsset; data 0 means the user has assets.
 */
public class CheckAssetEntity {

    private int errcode;
    private int data;

    public int getErrcode() {
        return errcode;
    }

    public int getData() {
        return data;
    }
}
