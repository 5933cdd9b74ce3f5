/*
 * Holds a single string code, so the check is "1".equals(getCode()), which also copes with a null
 * code.
 */
package com.valravel.paylibrary.entity;

/**
 * Reply of the check whether the user has set a payment password for the business account; code "1"
 * means set.
 */
public class RRIsModifyPasswordEntity {

    private String code;

    public String getCode() {
        return code;
    }
}
