// Stand-in for the YouZan shop SDK X5 adapter: tells the SDK its pages run in the Tencent X5 web view
// (YouzanBrowser); it carries no behaviour of its own.
package com.youzan.androidsdkx5;

public class YouZanSDKX5Adapter {
}
