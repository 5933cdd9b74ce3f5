/*
 * Returns com.obrevo.walk.util.SHAUtil.ShaEccrypt for the same input.
 */
package com.valravel.paylibrary.util;

public class SHAUtil {

    public static String ShaEccrypt(String info) {
        return com.obrevo.walk.util.SHAUtil.ShaEccrypt(info);
    }
}
