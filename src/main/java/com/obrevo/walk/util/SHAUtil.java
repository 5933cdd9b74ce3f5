/*
 * Hashes a string with SHA-256 over its UTF-8 bytes and returns the digest as uppercase hex with
 * every 0 replaced by Z.
 */
package com.obrevo.walk.util;

import java.security.MessageDigest;

public class SHAUtil {

    /**
     * Each byte becomes two uppercase hex characters, 64 in all; a byte 0x0A gives "0A", which the
     * replace turns into "ZA". Any exception, including a null input, yields an empty string.
     */
    public static String ShaEccrypt(String info) {
        String encryptedstr = "";
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            sha.update(info.getBytes("UTF-8"));
            byte[] bytes = sha.digest();
            for (byte b : bytes) {
                encryptedstr += String.format("%02X", b);
            }
            //将其中的0换为Z
            encryptedstr = encryptedstr.replace("0", "Z");
        } catch (Exception e) {
            // 出错时返回空字符串
            return "";
        }
        return encryptedstr;
    }

    /**
     * Prints the transformed digest of a sample string for a quick manual check.
     */
    public static void main(String[] args) {
        String x = "123456";
        System.out.print(ShaEccrypt(x));
    }
}
