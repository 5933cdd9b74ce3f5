/*
 * Holds a single string code; compare it with "1".equals(getCode()) to stay null-safe.
 */
package com.valravel.paylibrary.entity;

/**
 * Reply of the check whether the user has set an RS coin payment password; code "1" means set.
 */
public class RSIsModifyPasswordEntity {

    private String code;

    public String getCode() {
        return code;
    }
}
