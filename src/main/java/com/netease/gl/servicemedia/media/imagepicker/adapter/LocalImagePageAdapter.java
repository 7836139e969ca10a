/*
 * Builds the pages of a full-screen pager over a list of local media: each page is inflated from a
 * preview layout, its zoomable PhotoView is sized and then loaded through the image loader, and a
 * play icon marks video items. A successful load hides that page's spinner, and taps on the photo
 * are forwarded to the click listener inherited from the base adapter. Video items have their view
 * resized to fit the screen at the media's aspect ratio before the image request starts. Most
 * methods first offer the call to the patch dispatcher and return its result when it reports
 * support.
 */
package com.netease.gl.servicemedia.media.imagepicker.adapter;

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
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.geo.FixImageOrVideoParamUtil;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.geo.model.YixinMediaHelper;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.libmediabase.photoview.OnPhotoTapListener;
import com.netease.gl.libmediabase.photoview.PhotoView;
import com.netease.gl.servicemedia.imagepicker.ui.IImagePageAdapter;
import com.netease.gl.servicemedia.imagepicker.ui.ImagePageAdapter;
import com.netease.gl.servicemedia.media.R;

import java.util.ArrayList;

public class LocalImagePageAdapter extends ImagePageAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Zoom factors relative to the fitted image; instantiateItem sets the medium (1.5) and maximum
     * (2) steps on every page's PhotoView.
     */
    public static final float ZOOM_MIN_SCALE = 1;
    public static final float ZOOM_MID_SCALE = 1.5f;
    public static final float ZOOM_MAX_SCALE = 2;

    public LocalImagePageAdapter(Activity context, ArrayList<YixinMedia> images) {
        super(context, images);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The arguments and signature go to the patch dispatcher first; when it reports support,
        // its result is returned and no page is built here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 103672, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // Inflated with attachToRoot false so the page is added to the container explicitly at the
        // end, after all wiring is done.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.adapter_preview_item, container, false);
        // The spinner stays visible until the image request reports a ready resource; it is final
        // so the listener below can hide it.
        final View loading = view.findViewById(R.id.pb_loading);
        final YixinMedia item = images.get(position);
        final PhotoView photoView = view.findViewById(R.id.pv_preview);
        ImageView ivVideoPlayIcon = view.findViewById(R.id.iv_play);
        photoView.setVisibility(View.VISIBLE);
        photoView.setMaximumScale(ZOOM_MAX_SCALE);
        photoView.setMediumScale(ZOOM_MID_SCALE);
        // Runs before the load starts; for anything other than a video it leaves the layout params
        // as inflated.
        setupPhotoViewWidthHeightForVideo(item, photoView);
        // Both callbacks return false, so the loader still puts the result or error into the photo
        // view itself; the listener only hides the spinner on success.
        GLImageLoader.build(photoView).options().load(item.getMediaUri()).setRequestListener(new RequestListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                // A failed load leaves the spinner showing; returning false keeps the loader's own
                // failure handling.
                return false;
            }

            // Typed overload, reached only through the raw-typed override below; it hides this
            // page's spinner.
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resource, model, target, dataSource, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 103674, new Class[]{Drawable.class, Object.class, Target.class, DataSource.class, Boolean.TYPE}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                loading.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resource, model, target, dataSource, new Byte(isFirstResource ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 103675, new Class[]{Object.class, Object.class, Target.class, DataSource.class, Boolean.TYPE}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                return onResourceReady((Drawable) resource, model, target, dataSource, isFirstResource);
            }
        }).into(photoView);
        photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPhotoTap(ImageView iv, float x, float y) {
                if (PatchProxy.proxy(new Object[]{iv, new Float(x), new Float(y)}, this, changeQuickRedirect, false, 103676, new Class[]{ImageView.class, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The listener is read from the enclosing adapter on each tap, so one assigned
                // after the page was built is still used, and a null one is skipped.
                IImagePageAdapter.PhotoViewClickListener photoViewClickListener = LocalImagePageAdapter.this.listener;
                if (photoViewClickListener != null) {
                    photoViewClickListener.OnPhotoTapListener(iv, x, y);
                }
            }
        });
        // The layout is shared by images and videos, so the play icon is switched explicitly
        // either way.
        if (YixinMediaHelper.isVideo(item)) {
            ivVideoPlayIcon.setVisibility(View.VISIBLE);
        } else {
            ivVideoPlayIcon.setVisibility(View.GONE);
        }
        // The inflated view itself is returned as the page's key object.
        container.addView(view);
        return view;
    }

    /**
     * 根据视频宽高比和屏幕尺寸来设置photoView的宽高及居中边距，仅对视频生效
     */
    private void setupPhotoViewWidthHeightForVideo(YixinMedia item, PhotoView photoview) {
        // The whole body runs only when the patch dispatcher does not take the call.
        if (!PatchProxy.proxy(new Object[]{item, photoview}, this, changeQuickRedirect, false,
                103673, new Class[]{YixinMedia.class, PhotoView.class}, Void.TYPE).isSupported) {
            if (null != item && null != photoview) {
                // Only YixinImage items whose view sits in FrameLayout params are handled, because
                // the margins set below belong to FrameLayout.LayoutParams.
                if ((item instanceof YixinImage) && (photoview.getLayoutParams() instanceof FrameLayout.LayoutParams)) {
                    final YixinImage media = (YixinImage) item;
                    if (media.isVideo()) {

                        // Stored dimensions are the default; the rotation-aware pair replaces them
                        // only when it has exactly two entries, and is dropped again if either
                        // entry is zero.
                        int srcWidth = media.getWidth();
                        int srcHeight = media.getHeight();
                        int[] widhtAndHeight = FixImageOrVideoParamUtil.getFixVideoWidthHeightByRotaton(media);
                        if (null != widhtAndHeight && widhtAndHeight.length == 2) {
                            srcWidth = widhtAndHeight[0];
                            srcHeight = widhtAndHeight[1];
                            if (srcWidth == 0 || srcHeight == 0) {
                                srcWidth = media.getWidth();
                                srcHeight = media.getHeight();
                            }
                        }

                        // Fits the video inside the screen. Example: a 1920x1080 video (ratio
                        // 1.78) on a 1080x2340 screen (ratio 0.46) is relatively wider, so the
                        // width becomes 1080, the height 1080/1.78 = 607, and the top margin
                        // (2340-607)/2 = 866, which centres it vertically.
                        float whRatio = (float) srcWidth / (float) srcHeight;
                        int pw = ScreenUtil.screenWidth;
                        int ph = ScreenUtil.screenHeight;
                        float wpRatio = (float) pw / (float) ph;
                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) photoview.getLayoutParams();
                        if (whRatio > wpRatio) {
                            lp.width = pw;
                            lp.height = (int) ((float) pw / whRatio);
                            lp.topMargin = (int) (((float) ph - (float) lp.height) / 2.0F);
                        } else {
                            lp.width = (int) ((float) ph * whRatio);
                            lp.height = ph;
                            lp.leftMargin = (int) (((float) pw - (float) lp.width) / 2.0F);
                        }

                        // Setting the params again makes the view lay out with the new size and
                        // margin.
                        photoview.setLayoutParams(lp);
                    }
                }
            }
        }
    }
}
