/*
 * Shows a placeholder drawable and then a bitmap fetched from imageUrl, sized to the view's
 * current width and height. setImageUrl loads at once if the view already has a size; otherwise it
 * sets a flag that onLayout consumes. Loading first checks BitmapCache under a key built from the
 * URL and size, and falls back to BitmapDownloader. Detaching cancels the downloader, and
 * re-attaching reloads if no image was shown yet. Download success is posted to the view's handler
 * and applied only if the URL still matches.
 */
package com.netease.epay.sdk.base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.netease.epay.sdk.base.R;
import com.netease.epay.sdk.base.image.BitmapDownloader;
import com.netease.epay.sdk.base.image.BitmapCache;
import com.netease.epay.sdk.base.image.EpayBitmapUtil;
import com.netease.epay.sdk.base.util.LogUtil;

import md.ImageSize;

public class NetLoadImageView extends RoundCornerImage {

    private String imageUrl;
    /**
     * Reset by setImageUrl; stops onAttachedToWindow from reloading an image already shown.
     */
    private boolean hasLoadedImage = false;
    /**
     * Set when a URL arrives before layout; onLayout clears it and loads.
     */
    private boolean isNeedLoadAfterSized;
    private int defaultRes;
    private BitmapDownloader.BitmapDownloadListener onLoadImageListener;
    private BitmapDownloader bitmapDownloader;

    public NetLoadImageView(Context context) {
        super(context);
    }

    public NetLoadImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isSized() {
        return getWidth() > 0 && getHeight() > 0;
    }

    private void loadingImage() {
        if (TextUtils.isEmpty(imageUrl)) {
            loadDefault();
            return;
        } else {
            // The size is part of the key, so the same URL shown at two sizes is cached under two
            // keys.
            final String key = EpayBitmapUtil.createImageKey(imageUrl, getWidth(), getHeight());
            Bitmap bitmap = BitmapCache.getInstance().get(key);
            if (bitmap != null) {
                hasLoadedImage = true;
                setImageBitmap(bitmap);
            } else {
                // The placeholder stays visible until onSuccess replaces it; a failed download
                // leaves it in place.
                loadDefault();
                // An existing downloader, which may have been cancelled on detach, gets active()
                // before it is reused.
                if (bitmapDownloader == null) {
                    bitmapDownloader = new BitmapDownloader(getContext());
                } else {
                    bitmapDownloader.active();
                }
                bitmapDownloader.start(imageUrl, bitmapDownloadListener, new ImageSize(getWidth(), getHeight()));
            }
        }
    }

    public NetLoadImageView defaultRes(@DrawableRes int defaultRes){
        this.defaultRes = defaultRes;
        return this;
    }

    public void loadDefault() {
        // A defaultRes of 0 means none was set, so the built-in drawable is used.
        if (defaultRes != 0) {
            setImageResource(defaultRes);
        } else {
            setImageResource(R.drawable.epaysdk_image_defualt_gary);
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Returns early when the view has no size, because onLayout loads once layout gives it
        // one.
        if (hasLoadedImage || TextUtils.isEmpty(imageUrl) || !isSized()) {
            return;
        }
        loadingImage();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (bitmapDownloader != null) {
            bitmapDownloader.cancel();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (isNeedLoadAfterSized && isSized()) {
            // The flag is cleared before loading so later layout passes do not start the load
            // again.
            isNeedLoadAfterSized = false;
            loadingImage();
        }
    }

    BitmapDownloader.BitmapDownloadListener bitmapDownloadListener = new BitmapDownloader.BitmapDownloadListener() {
        @Override
        public void onFailed(String msg) {
            LogUtil.e("image load failed:" + msg);
            if (onLoadImageListener != null) {
                onLoadImageListener.onFailed(msg);
            }
        }

        @Override
        public void onSuccess(final String url, final Bitmap bitmap) {
            // Without a handler, as when the view is detached, the bitmap and the listener
            // callback are both dropped.
            if (getHandler() != null) {
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // A late result for an earlier URL is not shown, but the listener is still
                        // told about it.
                        if (bitmap != null && TextUtils.equals(url, imageUrl)) { //防止图片复用
                            hasLoadedImage = true;
                            setImageBitmap(bitmap);
                        }
                        if (onLoadImageListener != null) {
                            onLoadImageListener.onSuccess(url, bitmap);
                        }
                    }
                });
            }
        }
    };

    public NetLoadImageView setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        hasLoadedImage = false;
        // A view that is not laid out has a width or height of 0, so loading waits for onLayout.
        if (getWidth() <= 0 || getHeight() <= 0) {
            isNeedLoadAfterSized = true;
        } else {
            loadingImage();
        }
        return this;
    }

    public NetLoadImageView setOnLoadImageListener(BitmapDownloader.BitmapDownloadListener imageListener) {
        this.onLoadImageListener = imageListener;
        return this;
    }
}
