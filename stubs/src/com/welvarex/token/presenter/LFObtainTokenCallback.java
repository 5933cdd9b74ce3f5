package com.welvarex.token.presenter;

/**
 * Answer of LFTokenManager.obtainToken. Part of the stand-in for the LinkFace OCR SDK, which no
 * registry serves.
 */
public interface LFObtainTokenCallback {

    void callback(String token);
}
