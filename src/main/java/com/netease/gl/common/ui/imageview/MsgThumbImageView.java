/*
 * A thumbnail ImageView that loads images from a file path, a URL, a drawable resource or a
 * sticker path, and can clip the result to the shape of a "blend" drawable. Each load method first
 * stores that mask through setBlendDrawable, then builds a request with GLImageLoader or Glide
 * targeting this view. The request carries the override size, placeholders and fit-center or
 * center-crop scaling. onDraw reads the stored mask on every frame and composites the image
 * through it with the shared SRC_IN paint. Every method first calls PatchProxy.proxy and skips its
 * own body when the result reports isSupported.
 */
package com.netease.gl.common.ui.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.common.util.media.ImageUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.im.R;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.libmediabase.imageloader.request.BaseRequestOptions;
import com.netease.gl.libmediabase.nos.NosURLStrategy;
import com.netease.xcrash.Util;

import com.bumptech.glide.load.Option;

import java.io.File;

public class MsgThumbImageView extends AppCompatImageView {
    /**
     * Passed to every PatchProxy.proxy call in this class together with a per-method number and
     * the argument types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shape the image is clipped to in onDraw; null means the image is drawn unmodified. Only
     * setBlendDrawable writes it, so each load call that sets it replaces the previous mask.
     */
    private Drawable mask;

    /**
     * One paint shared by all instances, built once when the class initialises; it holds no
     * per-view state, so sharing it is fine.
     */
    private static final Paint paintMask = createMaskPaint();

    /**
     * Chooses between fitCenter and centerCrop on an existing RequestOptions; a null argument
     * returns without change.
     */
    private void addScaleType(RequestOptions requestParam, boolean slFit) {
        if (PatchProxy.proxy(new Object[]{requestParam, new Byte(slFit ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13342, new Class[]{RequestOptions.class, Boolean.TYPE}, Void.TYPE).isSupported || requestParam == null) {
            return;
        }
        if (slFit) {
            requestParam.fitCenter();
        } else {
            requestParam.centerCrop();
        }
    }

    /**
     * SRC_IN keeps source pixels only where the destination already has alpha. An image drawn
     * through this paint over the mask therefore shows only inside the mask's opaque area.
     * Filtering and anti-aliasing smooth the scaled mask edge.
     */
    private static Paint createMaskPaint() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13336, new Class[0], Paint.class);
        if (proxyResult.isSupported) {
            return (Paint) proxyResult.result;
        }
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        return paint;
    }

    /**
     * A resource id of 0 clears the mask, so onDraw falls back to plain drawing; any other id is
     * resolved through SkinUtils.
     */
    private void setBlendDrawable(int blendDrawableId) {
        if (!PatchProxy.proxy(new Object[]{new Integer(blendDrawableId)}, this, changeQuickRedirect, false, 13351, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            mask = blendDrawableId != 0 ? SkinUtils.getDrawable(getContext(), blendDrawableId) : null;
        }
    }

    public MsgThumbImageView(Context context) {
        super(context);
    }

    public MsgThumbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgThumbImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Pixels outside the mask end up transparent, so the view must never claim to be opaque or the
     * parent could skip drawing what is behind it.
     */
    @Override
    public boolean isOpaque() {
        return false;
    }

    /**
     * Delegates with useTransform false, so non-GIF images are fit-centred.
     */
    public void loadAsPath(String path, int width, int height, int blendDrawableResId, String mimeType) {
        if (!PatchProxy.proxy(new Object[]{path, new Integer(width), new Integer(height), new Integer(blendDrawableResId), mimeType}, this, changeQuickRedirect, false, 13340, new Class[]{String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            loadAsPath(path, width, height, blendDrawableResId, mimeType, false);
        }
    }

    public void loadAsPath(String path, int width, int height, int blendDrawableResId, String mimeType, boolean useTransform) {
        if (!PatchProxy.proxy(new Object[]{path, new Integer(width), new Integer(height), new Integer(blendDrawableResId), mimeType, new Byte(useTransform ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13341, new Class[]{String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            // An empty or null path shows the rectangle placeholder through the loader instead of
            // starting a file request.
            if (TextUtils.isEmpty(path)) {
                loadAsResource(R.drawable.placeholder_pic_rectangle, width, height, blendDrawableResId);
                return;
            }
            setBlendDrawable(blendDrawableResId);
            BaseRequestOptions requestParams = GLImageLoader.build(this).options();
            // GIFs are loaded from the file without override size, decode format or placeholders;
            // only the bitmap branch sets those.
            if (ImageUtil.isGif(mimeType)) {
                requestParams.setAsGif()
                        .load(new File(path));
            } else {
                requestParams.setAsBitmap()
                        .setOverrideSize(new Pair<Integer, Integer>(width, height))
                        .setFormat(DecodeFormat.PREFER_ARGB_8888)
                        .setErrorPlaceHolder(R.drawable.placeholder_pic_rectangle)
                        .setLoadingPlaceHolder(R.drawable.placeholder_pic_rectangle);
                // CenterCrop fills the whole override size and trims the overflow; fit-center
                // keeps the full image inside it.
                if (useTransform) {
                    requestParams.setTransformations(new CenterCrop());
                } else {
                    requestParams.setFitCenter(true);
                }
                requestParams.load(new File(path));
            }
            requestParams.into(this);
        }
    }

    /**
     * Same file load as loadAsPath, but without GIF detection, setAsBitmap or a decode format, so
     * the loader's default type and format apply.
     */
    public void loadAsPathDrawble(String path, int width, int height, int blendDrawableResId) {
        if (!PatchProxy.proxy(new Object[]{path, new Integer(width), new Integer(height), new Integer(blendDrawableResId)}, this, changeQuickRedirect, false, 13343, new Class[]{String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            if (TextUtils.isEmpty(path)) {
                loadAsResource(R.drawable.placeholder_pic_rectangle, width, height, blendDrawableResId);
                return;
            }
            setBlendDrawable(blendDrawableResId);
            GLImageLoader.build(this).options()
                    .setFitCenter(true)
                    .setOverrideSize(new Pair<Integer, Integer>(width, height))
                    .setLoadingPlaceHolder(R.drawable.placeholder_pic_rectangle)
                    .setErrorPlaceHolder(R.drawable.placeholder_pic_rectangle)
                    .load(new File(path))
                    .into(this);
        }
    }

    /**
     * Sets the resource synchronously with setImageResource, bypassing the loader, so no override
     * size or placeholders apply.
     */
    public void loadAsResource(int drawableId, int blendDrawableResId) {
        if (!PatchProxy.proxy(new Object[]{new Integer(drawableId), new Integer(blendDrawableResId)}, this, changeQuickRedirect, false, 13338, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            setBlendDrawable(blendDrawableResId);
            setImageResource(drawableId);
        }
    }

    /**
     * Loads the skinned drawable through the loader so it gets the same sizing and placeholders as
     * remote images. The empty-path and empty-URL fallbacks above use this overload.
     */
    public void loadAsResource(int drawableId, int width, int height, int blendDrawableResId) {
        if (!PatchProxy.proxy(new Object[]{new Integer(drawableId), new Integer(width), new Integer(height), new Integer(blendDrawableResId)}, this, changeQuickRedirect, false, 13339, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            GLImageLoader.build(this).options()
                    .setFitCenter(true)
                    .setOverrideSize(new Pair<Integer, Integer>(width, height))
                    .setFormat(DecodeFormat.PREFER_ARGB_8888)
                    .setLoadingPlaceHolder(R.drawable.placeholder_pic_rectangle)
                    .setErrorPlaceHolder(R.drawable.placeholder_pic_rectangle)
                    .load(SkinUtils.getDrawable(getContext(), drawableId))
                    .into(this);
        }
    }

    /**
     * Forces the view square by copying the layout height into the width, e.g. a height of 120 px
     * becomes 120 × 120. Layout params must already be set, since getLayoutParams is dereferenced.
     */
    public void loadAsSticker(String path, int width, int height, int blendDrawableResId) {
        if (!PatchProxy.proxy(new Object[]{path, new Integer(width), new Integer(height), new Integer(blendDrawableResId)}, this, changeQuickRedirect, false, 13350, new Class[]{String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            ViewGroup.LayoutParams params = getLayoutParams();
            params.width = params.height;
            setLayoutParams(params);

            // The mask is always the sticker placeholder drawable here, whatever
            // blendDrawableResId was passed.
            setBlendDrawable(R.drawable.sticker_loading_place_holder);
            GLImageLoader.build(this).options()
                    .setOverrideSize(new Pair<Integer, Integer>(width, height))
                    .setFormat(DecodeFormat.PREFER_ARGB_8888)
                    .setFitCenter(true)
                    .setLoadingPlaceHolder(R.drawable.placeholder_pic_rectangle)
                    .setErrorPlaceHolder(R.drawable.placeholder_pic_rectangle)
                    .load(path)
                    .into(this);
        }
    }

    /**
     * Uses the rectangle placeholder for both the loading and the error state.
     */
    public void loadAsUrl(String imageUrl, int blendDrawableResId) {
        if (!PatchProxy.proxy(new Object[]{imageUrl, new Integer(blendDrawableResId)}, this, changeQuickRedirect, false, 13344, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            loadAsUrl(imageUrl, blendDrawableResId, R.drawable.placeholder_pic_rectangle, R.drawable.placeholder_pic_rectangle);
        }
    }

    /**
     * Delegates with circle false, which takes the centerCrop branch of the five-argument
     * overload.
     */
    public void loadAsUrl(String imageUrl, int blendDrawableResId, int loadingDrawable, int errorDrawable) {
        if (!PatchProxy.proxy(new Object[]{imageUrl, new Integer(blendDrawableResId), new Integer(loadingDrawable), new Integer(errorDrawable)}, this, changeQuickRedirect, false, 13348, new Class[]{String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            loadAsUrl(imageUrl, blendDrawableResId, loadingDrawable, errorDrawable, false);
        }
    }

    /**
     * Delegates with useTransform false, so non-GIF images are fit-centred.
     */
    public void loadAsUrl(String imageUrl, int width, int height, int blendDrawableResId, int loadingDrawable, int errorDrawable, String mimeType) {
        if (!PatchProxy.proxy(new Object[]{imageUrl, new Integer(width), new Integer(height), new Integer(blendDrawableResId), new Integer(loadingDrawable), new Integer(errorDrawable), mimeType}, this, changeQuickRedirect, false, 13345, new Class[]{String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            loadAsUrl(imageUrl, width, height, blendDrawableResId, loadingDrawable, errorDrawable, mimeType, false);
        }
    }

    public void loadAsUrl(String imageUrl, int width, int height, int blendDrawableResId, int loadingDrawable, int errorDrawable, String mimeType, boolean useTransform) {
        if (!PatchProxy.proxy(new Object[]{imageUrl, new Integer(width), new Integer(height), new Integer(blendDrawableResId), new Integer(loadingDrawable), new Integer(errorDrawable), mimeType, new Byte(useTransform ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13346, new Class[]{String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            // An empty URL shows errorDrawable at the requested size rather than a loading state.
            if (TextUtils.isEmpty(imageUrl)) {
                loadAsResource(errorDrawable, width, height, blendDrawableResId);
                return;
            }
            setBlendDrawable(blendDrawableResId);
            BaseRequestOptions requestParams = GLImageLoader.build(this).options();
            // The GIF branch keeps the caller's placeholders but sets no override size or scaling;
            // the bitmap branch adds both.
            if (ImageUtil.isGif(mimeType)) {
                requestParams.setAsGif()
                        .setErrorPlaceHolder(errorDrawable)
                        .setLoadingPlaceHolder(loadingDrawable)
                        .load(imageUrl);
            } else {
                requestParams.setAsBitmap()
                        .setOverrideSize(new Pair<Integer, Integer>(width, height))
                        .setLoadingPlaceHolder(loadingDrawable)
                        .setErrorPlaceHolder(errorDrawable);
                if (useTransform) {
                    requestParams.setTransformations(new CenterCrop());
                } else {
                    requestParams.setFitCenter(true);
                }
                requestParams.load(imageUrl);
            }

            requestParams.into(this);
        }
    }

    /**
     * Uses Glide directly with RequestOptions instead of GLImageLoader. An empty URL sets
     * errorDrawable synchronously with setImageResource.
     */
    public void loadAsUrl(String imageUrl, int blendDrawableResId, int loadingDrawable, int errorDrawable, boolean circle) {
        if (!PatchProxy.proxy(new Object[]{imageUrl, new Integer(blendDrawableResId), new Integer(loadingDrawable), new Integer(errorDrawable), new Byte(circle ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13349, new Class[]{String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            if (TextUtils.isEmpty(imageUrl)) {
                loadAsResource(errorDrawable, blendDrawableResId);
                return;
            }
            setBlendDrawable(blendDrawableResId);
            RequestOptions baseParam = new RequestOptions().placeholder(SkinUtils.getDrawable(getContext(), loadingDrawable))
                    .error(SkinUtils.getDrawable(getContext(), errorDrawable));
            // A memory-only Glide option keyed by the string Util.d returns; its value is set only
            // on the circle branch.
            Option<NosURLStrategy.SizeType> sizeTypeOption = Option.memory(Util.d(""));
            // Circle requests are circle-cropped and tagged AutoWidthNoCrop; other requests are
            // centre-cropped. No override size is applied on either branch.
            RequestOptions requestParam = circle
                    ? baseParam.circleCrop().set(sizeTypeOption, NosURLStrategy.SizeType.AutoWidthNoCrop)
                    : baseParam.centerCrop();
            // Glide is started only when the context still has an application context; otherwise
            // the view keeps whatever it showed before.
            if (getContext().getApplicationContext() != null){
                Glide.with(this)
                    .asBitmap()
                    .apply(requestParam)
                    .load(imageUrl)
                    .into(this);
            }
        }
    }

    /**
     * Like the bitmap branch of loadAsUrl, but always fit-centred, without GIF handling,
     * setAsBitmap or a transform choice.
     */
    public void loadAsUrlDrawable(String imageUrl, int width, int height, int blendDrawableResId,
                                  int loadingDrawable, int errorDrawable) {
        if (!PatchProxy.proxy(new Object[]{imageUrl, new Integer(width), new Integer(height), new Integer(blendDrawableResId), new Integer(loadingDrawable), new Integer(errorDrawable)}, this, changeQuickRedirect, false, 13347, new Class[]{String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            if (TextUtils.isEmpty(imageUrl)) {
                loadAsResource(errorDrawable, width, height, blendDrawableResId);
                return;
            }
            setBlendDrawable(blendDrawableResId);

            GLImageLoader.build(this).options()
                    .setOverrideSize(new Pair<Integer, Integer>(width, height))
                    .setFitCenter(true)
                    .setLoadingPlaceHolder(loadingDrawable)
                    .setErrorPlaceHolder(errorDrawable)
                    .load(imageUrl)
                    .into(this);
        }
    }

    /**
     * The image layer has to be drawn after the mask layer, because SRC_IN needs the mask already
     * present as its destination.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 13337, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.mask != null) {
            int width = getWidth();
            int height = getHeight();
            // The first off-screen layer receives the mask, so the blend below affects only this
            // view's pixels and not what is already on the canvas.
            canvas.saveLayer(0.0F, 0.0F, (float) width, (float) height, null, Canvas.ALL_SAVE_FLAG);
            // 将遮罩图案画在画布上
            if (this.mask != null) {
                this.mask.setBounds(0, 0, width, height);
                this.mask.draw(canvas);
            }
            // 设置混合模式
            canvas.saveLayer(0.0F, 0.0F, (float) width, (float) height, paintMask, Canvas.ALL_SAVE_FLAG);
            super.onDraw(canvas); // 绘制图片, 最上面那一层。在它的下面是 mask 画上去的内容。
            // The first restore blends the image layer into the mask layer; the second draws the
            // masked result onto the real canvas. Both are needed to pop the two saveLayer calls.
            canvas.restore();
            canvas.restore();
        } else {
            // With no mask the image is drawn directly, avoiding the cost of off-screen layers.
            super.onDraw(canvas);
        }
    }
}
