// Stand-in for the Shanyan (carrier one-key login) SDK listener of the same name: receives a result code and text.
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
