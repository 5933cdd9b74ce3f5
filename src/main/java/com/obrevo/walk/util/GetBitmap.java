/*
 * Shows an image from a URL in an ImageView through the shared Universal Image Loader singleton.
 */
package com.obrevo.walk.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class GetBitmap {
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	public static void getBitmap(String url, ImageView imageView) {
		ImageLoader.getInstance().displayImage(url, imageView);
	}

}
