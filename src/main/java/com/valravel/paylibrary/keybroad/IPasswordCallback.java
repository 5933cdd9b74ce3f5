/*
 * Reports how a password keyboard session ends.
 */
package com.valravel.paylibrary.keybroad;

/**
 * Result of a pay-password keyboard: the (encrypted) input once all digits are in, a cancel, or a
 * tap on "forget password".
 */
public interface IPasswordCallback {

    void onInputComplete(Object data);

    void onInputCancel();

    void onPasswordForget();
}
