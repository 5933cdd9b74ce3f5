// Stand-in for the YouZan shop SDK YouzanToken: the shop login answer (open id and the login cookie).
package com.youzan.androidsdk;

public class YouzanToken {

    private final String mYzOpenId;
    private final String mCookieKey;
    private final String mCookieValue;

    public YouzanToken(String yzOpenId, String cookieKey, String cookieValue) {
        mYzOpenId = yzOpenId;
        mCookieKey = cookieKey;
        mCookieValue = cookieValue;
    }

    public String getYzOpenId() {
        return mYzOpenId;
    }

    public String getCookieKey() {
        return mCookieKey;
    }

    public String getCookieValue() {
        return mCookieValue;
    }
}
