/*
 * Adds a Glide-based loader to GifImageView for showing a sticker from a URL.
 */
package com.netease.share.sticker.view;

import android.content.Context;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.netease.share.gif.GifImageView;

public class StickerImageView extends GifImageView {

    public StickerImageView(Context context) {
        super(context);
    }

    public StickerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Decodes as ARGB_8888 and disallows hardware bitmaps, so the drawable Glide sets stays in
     * ordinary memory where its pixels can be read.
     */
    public void loadImage(String url) {
        RequestOptions requestOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .disallowHardwareConfig();

        Glide.with(getContext())
                .asDrawable()
                .load(url)
                .apply(requestOptions)
                .into(StickerImageView.this);
    }
}
