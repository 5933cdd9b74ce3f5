/*
 * Carries an error code and a single string payload, with no setters, so unset values read as 0
 * and null.
 */
package com.obrevo.walk.entity;

/**
 * Reply of DataInterface.getHaveAssets.
 */
public class MyAssetsEntity {

    private String data;
    private int errcode;

    public String getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }
}
