/*
 * Receives a keypad press as a key code plus the key's text.
 */
package com.valravel.paylibrary.keybroad;

/**
 * A key of the pay keypad: KeyEvent.KEYCODE_DEL for delete, otherwise a digit keyCode and its
 * character.
 */
public interface IKeyEventListener {

    void onKeyDown(int keyCode, String keyChar);
}
