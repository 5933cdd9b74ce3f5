/*
 * Converts between the typed password and the object the callback receives.
 */
package com.valravel.paylibrary.keybroad;

/**
 * Optional encryption of the typed password: encrypt is applied to the complete input, decrypt
 * turns the value handed to the callback back into the password.
 */
public interface IKeyboardEncryptable {

    Object encrypt(String password);

    String decrypt(Object encrypted);
}
