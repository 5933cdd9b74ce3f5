/*
 * Loads a URL into an ImageView through ImageUtils, with default_mall as both placeholder and
 * error image.
 */
package com.obrevo.walk.util;

import android.widget.ImageView;

import com.obrevo.walk.R;

public class ImageUtil {

    public static void display(ImageView imageView, String url) {
        ImageUtils.loadImageUrl(url, imageView, R.mipmap.default_mall, R.mipmap.default_mall);
    }
}
