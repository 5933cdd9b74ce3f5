// Stand-in for the YouZan shop SDK YzLoginCallback: result of YouzanSDK.yzlogin.
package com.youzan.androidsdk;

public interface YzLoginCallback {
    void onSuccess(YouzanToken token);

    void onFail(String msg);
}
