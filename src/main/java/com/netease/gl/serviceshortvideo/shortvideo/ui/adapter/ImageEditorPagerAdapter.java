/*
 * Builds image-editor pager pages over the inherited images list. instantiateItem creates one view
 * per position and caches it in mViewSparseArray. GIF entries get a bare ImageView filled by
 * GLImageLoader. Other entries get an inflated layout whose IMGView shows an orientation-corrected
 * bitmap and reports sticker changes to the listener. Those IMGViews are also kept per position,
 * so getView can return them, while GIF positions return null.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.glbase.util.media.BitmapUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.servicemedia.imagepicker.ui.ImagePageAdapter;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.xcrash.Util;

import java.util.List;

import me.kareluo.imaging.core.sticker.IMGStickerChangedListener;
import me.kareluo.imaging.view.IMGView;

public class ImageEditorPagerAdapter extends ImagePageAdapter {

    /**
     * Page views by position; a later instantiateItem for the same position reuses the view
     * instead of building a new one.
     */
    private final SparseArray<View> mViewSparseArray = new SparseArray<>();
    private final SparseArray<IMGView> mIMGViewSparseArray = new SparseArray<>();
    /**
     * Read each time a non-GIF page is bound, so pages bound before setStickerChangedListener keep
     * the earlier value.
     */
    private IMGStickerChangedListener stickerChangedListener;

    public ImageEditorPagerAdapter(Activity activity, List<YixinMedia> images) {
        super(activity, images);
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = mViewSparseArray.get(position);
        YixinMedia media = images.get(position);
        boolean isGif = isGifType(media);
        if (view == null) {
            Context context = container.getContext();
            if (isGif) {
                view = new ImageView(context);
                ViewGroup.LayoutParams viewParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                view.setLayoutParams(viewParams);
            } else {
                view = LayoutInflater.from(context)
                        .inflate(R.layout.adapter_image_editor_item, container, false);
            }
            mViewSparseArray.put(position, view);
        }
        // Image loading and bitmap decoding run on every instantiation, even when the view came
        // from the cache.
        if (isGif) {
            if (view instanceof ImageView) {
                GLImageLoader.build(view).displayImage(media.getPath()).into((ImageView) view);
            }
            container.addView(view);
        } else {
            IMGView imgView = (IMGView) view.findViewById(R.id.image_view);
            //用于编辑图片
            imgView.setStickerChangedListener(stickerChangedListener);
            // A null media skips decoding, IMGView registration and addView, though the view is
            // still returned.
            if (media != null) {
                Bitmap bitmap = getBitmap(media.getPath());
                imgView.setImageBitmap(bitmap);
                mIMGViewSparseArray.put(position, imgView);
                container.addView(view);
            }
        }


        return view;
    }

    public Bitmap getBitmap(String path) {
        // 保证图片方向不错误~
        return BitmapUtil.rotateBitmapInNeeded(null, path, null);
    }

    public void setStickerChangedListener(IMGStickerChangedListener stickerChangedListener) {
        this.stickerChangedListener = stickerChangedListener;
    }

    public static boolean isGifType(YixinMedia media) {
        boolean isGif = false;
        // A media counts as GIF only when its MIME type is non-null and contains the string
        // returned by Util.d; a null media is never GIF.
        if (media != null && media.getMimeType() != null &&
                media.getMimeType().contains(Util.d(""))) {
            isGif = true;
        }
        return isGif;
    }

    @Nullable
    public IMGView getView(int position) {
        // The empty check comes first so images.get is not called on an empty list; a position
        // with no stored IMGView yields null from the SparseArray.
        if (!images.isEmpty() && isGifType(images.get(position))) {
            return null;
        }
        return mIMGViewSparseArray.get(position);
    }
}
