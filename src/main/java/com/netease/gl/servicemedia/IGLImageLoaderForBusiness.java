/*
 * Declares image display operations that load into Android views from Media models or URLs,
 * reporting through a Glide RequestListener or an OnLoadCallback, and taking Pair<Integer,
 * Integer> values for a point and for width and height.
 */
package com.netease.gl.servicemedia;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.netease.gl.libmediabase.callback.OnLoadCallback;
import com.netease.gl.servicefeed.feed.model.Media;

import java.io.File;

public interface IGLImageLoaderForBusiness {
    void displayImageForDetail(ImageView glideImageView, Media media, Pair<Integer, Integer> point, OnLoadCallback callback);

    void displayFeedImageWithPointWH(ImageView glideImageView, Drawable placeHolder, String imgUrl, @Nullable RequestListener<Bitmap> glideListener, Pair<Integer, Integer> point, Pair<Integer, Integer> wh);

    void displayTimelineAsGif(ImageView glideImageView, String url, Drawable placeHolder, OnLoadCallback callback);

    void displayPrivilegeHeadNoNos(ImageView head, String portraitUrl);

    /**
     * The only method that returns a value: the Glide CustomTarget<File> that receives the loaded
     * file for the SubsamplingScaleImageView, so the caller keeps a handle on the request. The two
     * booleans choose whether defainationView is shown and whether progress mode is used.
     */
    CustomTarget<File> displayListenProcess(SubsamplingScaleImageView view, ImageView defainationView, String provideUrl, OnLoadCallback callback, boolean showDefaination, boolean isProgressMode);

    void displayImageForImmerse(ImageView glideImageView, Media mSharedMedia, Pair<Integer, Integer> point, OnLoadCallback callback);
}
