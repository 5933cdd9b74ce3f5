// Stand-in for the UMeng share SDK UMMin: a WeChat mini program to share (fallback page url, path, user name).
package com.umeng.socialize.media;

public class UMMin extends BaseMediaObject {

    private String mPath;
    private String mUserName;

    public UMMin(String url) {
        super(url);
    }

    public void setPath(String path) {
        mPath = path;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }
}
