/*
 * Decrypts Base64 DES text with a string key into UTF-8 text, turning every failure into one
 * unchecked exception.
 */
package com.obrevo.walk.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES解密服务端下发的验证码数据
 */
public class DESUtil {

    /**
     * @param key        密钥（取前8字节）
     * @param cipherText Base64编码的DES密文
     * @return 明文
     */
    public static String decrypt(String key, String cipherText) {
        try {
            // A key shorter than 8 UTF-8 bytes makes DESKeySpec throw, which reaches the caller as
            // IllegalStateException.
            DESKeySpec keySpec = new DESKeySpec(key.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(keySpec));
            // A wrong key normally fails the PKCS5 padding check inside doFinal and so ends in the
            // catch below.
            byte[] plain = cipher.doFinal(Base64.decode(cipherText, Base64.DEFAULT));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Callers never get null here; they must catch this exception themselves.
            throw new IllegalStateException("DES decrypt failed", e);
        }
    }
}
