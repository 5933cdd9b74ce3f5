/*
 * Thin forwarders that mask phone and ID card numbers by delegating to StringUtil.hidePhone and
 * StringUtil.hideIdCard.
 */
package com.obrevo.walk.util;

/**
 * 手机号、身份证号打码
 */
public class ConcealNumber {

    public static String concealAllPhoneNum(String phone) {
        return StringUtil.hidePhone(phone);
    }

    public static String hideAllIdCardNum(String idCard) {
        return StringUtil.hideIdCard(idCard);
    }
}
