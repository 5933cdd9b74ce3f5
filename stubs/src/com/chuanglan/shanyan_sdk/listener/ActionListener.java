// Stand-in for the Shanyan (carrier one-key login) SDK ActionListener: told of actions on the auth page.
package com.chuanglan.shanyan_sdk.listener;

public interface ActionListener {
    void ActionListner(int action, int code, String msg);
}
