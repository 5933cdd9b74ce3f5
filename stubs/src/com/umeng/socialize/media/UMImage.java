// Stand-in for the UMeng share SDK UMImage: an image given by url, used as a thumbnail.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage extends BaseMediaObject {
    public UMImage(Context context, String url) {
        super(url);
    }
}
