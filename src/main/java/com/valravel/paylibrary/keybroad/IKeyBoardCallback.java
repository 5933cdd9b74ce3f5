/*
 * Adds the two code-sending events to the password callback.
 */
package com.valravel.paylibrary.keybroad;

/**
 * Password callback of the keyboards that also send verification codes by SMS or voice call.
 */
public interface IKeyBoardCallback extends IPasswordCallback {

    void onSendSMSCode();

    void onSendVoiceCode();
}
