/*
 * Holds a reply that is one code string, with no errcode or data block.
 */
package com.obrevo.walk.entity;

/**
 * Reply of DataInterface.isModifyRSRightPassword.
 */
public class IsRRModifyPasswordEntity {

    private String code;

    public String getCode() {
        return code;
    }
}
