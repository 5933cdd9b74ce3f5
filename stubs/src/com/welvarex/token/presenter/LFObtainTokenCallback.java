package com.welvarex.token.presenter;

/**
 * Answer of LFTokenManager.obtainToken.
 */
public interface LFObtainTokenCallback {

    void callback(String token);
}
