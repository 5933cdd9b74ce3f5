/*
 * Supplies the banner library's image views and their loading. The banner first asks
 * createImageView for a SimpleDraweeView, then calls displayImage, which hands the URL to
 * ImageUtils.
 */
package com.obrevo.walk.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrevo.walk.R;
import com.obrevo.walk.util.ImageUtils;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The cast expects each banner image to be a String URL, as HomeAndroidFragment.onSuccess
        // supplies; any other type throws ClassCastException. The default banner image goes in
        // both trailing arguments.
        ImageUtils.loadImageUrl(context, (String) path,imageView,R.mipmap.default_home_banner,R.mipmap.default_home_banner);
    }

    //提供createImageView 方法，如果不用可以不重写这个方法，主要是方便自定义ImageView的创建
    @Override
    public ImageView createImageView(Context context) {
        SimpleDraweeView simpleDraweeView=new SimpleDraweeView(context);

        return simpleDraweeView;
    }
}
