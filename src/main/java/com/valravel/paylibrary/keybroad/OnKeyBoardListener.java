/*
 * Lets a subclass override only the callbacks it needs; the rest do nothing.
 */
package com.valravel.paylibrary.keybroad;

/**
 * IKeyBoardCallback with empty methods, so a listener overrides only the events it handles.
 */
public abstract class OnKeyBoardListener implements IKeyBoardCallback {

    @Override
    public void onInputComplete(Object data) {
    }

    @Override
    public void onInputCancel() {
    }

    @Override
    public void onPasswordForget() {
    }

    @Override
    public void onSendSMSCode() {
    }

    @Override
    public void onSendVoiceCode() {
    }
}
