/*
 * Read-only pair of an errcode and a message, returned by user certification.
 */
package com.obrevo.walk.entity;

/**
 * Reply of DataInterface.userCertificateUser.
 */
public class CertificateEntity {

    private int errcode;
    private String message;

    public int getErrcode() {
        return errcode;
    }

    public String getMessage() {
        return message;
    }
}
