/*
 * Loads remote images into ImageViews: the main path uses Glide with placeholder and error images,
 * while the tagged path uses Picasso so list screens can pause and resume requests by tag. Both
 * paths ignore a null view and show the error image at once for an empty or null URL, starting no
 * request. The simple variants use default_home_banner for both images.
 */
package com.obrevo.walk.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obrevo.walk.R;
import com.squareup.picasso.Picasso;

/**
 * 图片加载：一般用Glide，列表中需按tag暂停/恢复的用Picasso
 */
public class ImageUtils {

    public static void loadImageUrl(String url, ImageView imageView, int placeholderRes, int errorRes) {
        if (imageView == null) {
            return;
        }
        // The view's own context is handed to Glide, whose request lifecycle follows that context.
        loadImageUrl(imageView.getContext(), url, imageView, placeholderRes, errorRes);
    }

    public static void loadImageUrl(Context context, String url, ImageView imageView, int placeholderRes, int errorRes) {
        if (context == null || imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            // Setting the error image directly also replaces whatever an earlier load left in a
            // reused view.
            imageView.setImageResource(errorRes);
            return;
        }
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholderRes).error(errorRes))
                .into(imageView);
    }

    /**
     * tag供列表滑动时Picasso.pauseTag/resumeTag使用
     */
    public static void loadImageUrlWithTag(String url, ImageView imageView, int placeholderRes, int errorRes, String tag) {
        if (imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(errorRes);
            return;
        }
        // Picasso.get() uses the global instance and needs no context, so only the view is
        // checked.
        Picasso.get().load(url).placeholder(placeholderRes).error(errorRes).tag(tag).into(imageView);
    }

    public static void simpleLoadImageUrl(String url, ImageView imageView) {
        loadImageUrl(url, imageView, R.mipmap.default_home_banner, R.mipmap.default_home_banner);
    }

    public static void simpleLoadBannerImageUrl(String url, ImageView imageView) {
        loadImageUrl(url, imageView, R.mipmap.default_home_banner, R.mipmap.default_home_banner);
    }
}
