/*
 * Holds a single status code, which reads 0 when absent.
 */
package com.obrevo.walk.entity;

/**
 * Reply of DataInterface.setUpdateDefaultHouse.
 */
public class DefaultEntity {

    private int code;

    public int getCode() {
        return code;
    }
}
