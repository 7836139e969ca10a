/*
 * Supplies preview pages for a pager of local images and videos. instantiateItem inflates a page
 * and, when the item is a video, sizes its PhotoView to fit the screen. It then loads the media
 * through GLImageLoader and hides the spinner once the drawable is ready. Photo taps are forwarded
 * to the inherited listener, and a play icon is shown over videos.
 */
package com.netease.gl.service.base.ui.imagepicker.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.netease.gl.geo.FixImageOrVideoParamUtil;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.geo.model.YixinMediaHelper;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.libmediabase.photoview.OnPhotoTapListener;
import com.netease.gl.libmediabase.photoview.PhotoView;
import com.netease.gl.modulebase.R;
import com.netease.gl.servicemedia.imagepicker.ui.ImagePageAdapter;

import java.util.ArrayList;

public class LocalImagePageAdapter extends ImagePageAdapter {
    /**
     * Zoom levels for the PhotoView; instantiateItem applies the medium and maximum ones to every
     * page.
     */
    public static final float ZOOM_MIN_SCALE = 1.0f;
    public static final float ZOOM_MID_SCALE = 1.5f;
    public static final float ZOOM_MAX_SCALE = 2.0f;
    public LocalImagePageAdapter(Activity activity, ArrayList<YixinMedia> images) {
        super(activity, images);
    }

    /**
     * 对视频按屏幕比例设置PhotoView的宽高和边距
     */
    private void setupPhotoViewWidthHeightForVideo(YixinMedia media, PhotoView pvPreview) {

        // Returns without change unless the item is a YixinImage reporting a video and the view
        // sits in a FrameLayout, so images keep the sizes from the layout.
        if (media == null || pvPreview == null) {
            return;
        }
        if (!(media instanceof YixinImage)) {
            return;
        }

        if (!(pvPreview.getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            return;
        }

        YixinImage imageNode = (YixinImage) media;
        if (imageNode.isVideo()) {
            int originWidth = imageNode.getWidth();
            int originHeight = imageNode.getHeight();
            // Dimensions corrected for rotation are preferred; a result of the wrong length or
            // with a zero side falls back to the raw width and height.
            int[] videoWidthHeight = FixImageOrVideoParamUtil.getFixVideoWidthHeightByRotaton(imageNode);
            int width = originWidth;
            int height = originHeight;
            if (videoWidthHeight != null && videoWidthHeight.length == 2) {
                width = videoWidthHeight[0];
                height = videoWidthHeight[1];
                if (width == 0 || height == 0) {
                    width = originWidth;
                    height = originHeight;
                }
            }
            float videoRatio = (float) width / height;
            int deviceWidth = ScreenUtil.screenWidth;
            int deviceHeight = ScreenUtil.screenHeight;
            float deviceRatio = (float) deviceWidth / deviceHeight;

            FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) pvPreview.getLayoutParams();
            // Fits the video inside the screen keeping its ratio and centers it with a margin. On
            // a 1080x2340 screen (ratio about 0.46), a 1280x720 video (ratio about 1.78) gets
            // 1080x607 with topMargin 866. A 720x1600 video (ratio 0.45) gets 1053x2340 with
            // leftMargin 13.
            if (videoRatio > deviceRatio) {
                //水平铺满设备，垂直为有间隙
                fl.width = deviceWidth;
                fl.height = (int) ((float)deviceWidth / videoRatio);
                float targetY = ((float)(deviceHeight - fl.height) / 2);
                fl.topMargin = (int) targetY;
            } else {
                //垂直铺满设备，水平为有间隙
                fl.width = (int) ((float)deviceHeight * videoRatio);
                fl.height = deviceHeight;
                float targetX = ((float)(deviceWidth - fl.width) / 2);
                fl.leftMargin = (int) targetX;
            }
            // Reassigning the params makes the view lay out again with the new size.
            pvPreview.setLayoutParams(fl);
        }

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View inflate = LayoutInflater.from(container.getContext()).inflate(R.layout.adapter_preview_item, container, false);
        View pbLoading = inflate.findViewById(R.id.pb_loading);
        // images is inherited; position must be within its size.
        YixinMedia image = images.get(position);
        final PhotoView pvPreview = (PhotoView) inflate.findViewById(R.id.pv_preview);
        ImageView ivPlay = (ImageView) inflate.findViewById(R.id.iv_play);
        pvPreview.setVisibility(View.VISIBLE);
        pvPreview.setMaximumScale(ZOOM_MAX_SCALE);
        pvPreview.setMediumScale(ZOOM_MID_SCALE);
        //设置初始图片宽高
        setupPhotoViewWidthHeightForVideo(image, pvPreview);
        // Returning false from both callbacks lets Glide go on with its default handling, so the
        // drawable is set on the view; on failure the spinner stays visible.
        GLImageLoader.build(pvPreview).options().load(image.getMediaUri()).setRequestListener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                pbLoading.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }
        }).into(pvPreview);
        pvPreview.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                // listener is inherited and may be unset, in which case taps are ignored.
                if (listener != null) {
                    listener.OnPhotoTapListener(view, x, y);
                }
            }
        });
        if (YixinMediaHelper.isVideo(image)) {
            ivPlay.setVisibility(View.VISIBLE);
        } else {
            ivPlay.setVisibility(View.GONE);
        }
        // The page view is added to the container and returned as the object PagerAdapter hands
        // back to its other callbacks.
        container.addView(inflate);
        return inflate;
    }
}
