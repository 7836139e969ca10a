package com.netease.mkey.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a picture from its address into a view (skin previews, login-confirmation images).
 */
public class ImageLoaderWrapper {

    public static void loadImage(ImageView imageView, String url) {
        Glide.with(imageView).load(url).into(imageView);
    }
}
