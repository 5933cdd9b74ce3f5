/*
 * Holds a reply that is one code string, the same shape as IsRRModifyPasswordEntity.
 */
package com.obrevo.walk.entity;

/**
 * Reply of DataInterface.isModifyRSCoinPassword.
 */
public class IsRSModifyPasswordEntity {

    private String code;

    public String getCode() {
        return code;
    }
}
