/*
 * A grid cell view that shows one feed image, with a shared corner label and edit and loading
 * views that are inflated only when first needed. In list mode, load picks a display path from the
 * media and the grid type, then hands the URL to GLImageLoader with the cover mask and passes the
 * Glide callbacks on to the caller's listener. Post mode is active whenever
 * subsamplingScaleImageView is non-null: loadForPostFeed gives it the file, and the first
 * onMeasure with a real size calls scaleAndTranslateForPostFeed to place the image. getImageCrop
 * later reads the visible source rectangle back out.
 */
package com.netease.gl.compfeed.feed.list.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.anno.GridImageType;
import com.netease.gl.compfeed.feed.list.view.feedImage.GifImageItem;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.compfeed.widget.sudoku.NoSquareImageView;
import com.netease.gl.geo.model.ImageCrop;
import com.netease.gl.glbase.ui.widget.load.CircleProgressView;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.libmediabase.glide.transformation.MaskBitmapTransformation;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.libmediabase.nos.NosURLStrategy;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.util.ScaleImageViewUtil;
import com.netease.gl.servicefeed.feed.model.Media;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public class GridImageItem extends FrameLayout implements GifImageItem {
    /**
     * Static redirect handed to every PatchProxy guard below; when a guard reports the call as
     * supported, its result is used and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A single label shared by the GIF, long-image and image-count markers, so whichever setter
     * runs last decides its text and visibility.
     */
    protected TextView cornerTextView;
    private TextView editImgTv;
    private NoSquareImageView imageView;
    /**
     * The last URL shown; load compares it with the new URL to decide whether to clear the old
     * drawable first.
     */
    private String mImgUrl;
    /**
     * Mask applied through MaskBitmapTransformation in every network branch of load, so it must be
     * set before load runs to take effect.
     */
    private Drawable imageCover;
    private Media mMedia;
    /**
     * When non-null the item is in post-feed mode; isPostFeedMode, onMeasure,
     * scaleAndTranslateForPostFeed and getImageCrop all depend on it.
     */
    private SubsamplingScaleImageView subsamplingScaleImageView;
    private CircleProgressView loading;
    /**
     * Set by load from FeedContentUtil.isLongImage, and only when both media sizes are non-zero.
     */
    private boolean isLongImage;
    /**
     * True only when height is strictly below width, so a square image counts as not wide.
     */
    private boolean isWidthImage;
    /**
     * When true, onMeasure passes the width spec as the height spec, so the cell comes out square.
     */
    private boolean isSquare = false;
    /** 标示postImage是否已完成translate和scale操作，未完成时在onMeasure中进行 */
    private boolean isPostImageLoaded = false;
    /**
     * postFeed时，设定的裁剪数据，如果有则在onMeasure时进行translate
     */
    private ImageCrop mInitImageCrop;

    /**
     * Grid layout type; in load, types 1 and 4 get their own branch, and in post mode types 0, 2
     * and 3 start the view 20% down the image.
     */
    @GridImageType
    private int type;

    /**
     * 是否支持Cropdata
     */
    private static final boolean supportCropData = false;


    public GridImageItem(Context context) {
        this(context, null);
    }

    public GridImageItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridImageItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must happen here, before any setter, because the setters dereference imageView
        // and cornerTextView without null checks.
        initView(context, attrs);

    }

    private ImageView getDisplayImageView() {
        return imageView;
    }

    /**
     * Inflates the edit label once. After a ViewStub inflates it leaves the hierarchy, so a second
     * lookup would fail; the null check on editImgTv prevents that, and any failure only leaves
     * editImgTv null.
     */
    private void inflateEditView() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 51052, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (editImgTv == null) {
            try {
                editImgTv = (TextView) ((ViewStub) findViewById(R.id.vs_edit_img_tv)).inflate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces the loading ViewStub with the progress view. The stub is looked up fresh and
     * null-checked, so a call after it is gone does nothing; if inflation throws, loading stays
     * null.
     */
    private void inflateLoadingView() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 51042, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        try {
            ViewStub loadingViewStub = findViewById(R.id.vs_load_progress);
            if (loadingViewStub != null) {
                loading = (CircleProgressView) loadingViewStub.inflate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates the layout into this FrameLayout (attachToRoot true), so the returned view is this
     * item and the children are found through it.
     */
    private void initView(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 51039, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(getLayoutResId(), this, true);
        imageView = (NoSquareImageView) view.findViewById(R.id.image);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cornerTextView = (TextView) view.findViewById(R.id.corner_text_view);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GridImageItem);
        if (ta != null) {
            // -1 marks an absent attribute, in which case imageCover stays null until
            // setImageCover supplies one.
            int coverId = ta.getResourceId(R.styleable.GridImageItem_corver_bg, -1);
            if (coverId != -1) {
                imageCover = context.getResources().getDrawable(coverId);
            }
            // The TypedArray must be recycled once read so the styled-attribute buffer can be
            // reused.
            ta.recycle();
        }
    }

    @Override
    public void endLoading() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 51043, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Loading is inflated only by startLoading, so this is a no-op until that has run once.
        if (loading != null) {
            loading.setVisibility(GONE);
        }
    }

    /**
     * Lazily inflates the edit label on first access; callers must allow for null if the stub
     * inflation failed.
     */
    public TextView getEditImgTv() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 51037, new Class[]{}, TextView.class);
        if (proxyResult.isSupported) {
            return (TextView) proxyResult.result;
        } else {
            inflateEditView();
            return editImgTv;
        }
    }

    /**
     * Converts the visible file rectangle of the scale view into a crop of position and size in
     * source pixels, stored as strings. Example: a visible rect of left 100, top 200, right 500,
     * bottom 800 gives x "100", y "200", width "400", height "600". Returns null when not in
     * post-feed mode.
     */
    @Nullable
    public ImageCrop getImageCrop() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 51040, new Class[]{}, ImageCrop.class);
        if (proxyResult.isSupported) {
            return (ImageCrop) proxyResult.result;
        }
        if (isPostFeedMode() && subsamplingScaleImageView != null) {
            Rect rect = new Rect();
            subsamplingScaleImageView.visibleFileRect(rect);
            int left = rect.left;
            int top = rect.top;
            int right = rect.right;
            int bottom = rect.bottom;
            ImageCrop imageCrop = new ImageCrop();
            imageCrop.x = String.valueOf(left);
            imageCrop.y = String.valueOf(top);
            imageCrop.width = String.valueOf(right - left);
            imageCrop.height = String.valueOf(bottom - top);
            return imageCrop;
        }
        return null;
    }

    @Nullable
    @Override
    public Drawable getImageDrawable() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 51048, new Class[]{}, Drawable.class);
        if (proxyResult.isSupported) {
            return (Drawable) proxyResult.result;
        }
        return getDisplayImageView().getDrawable();
    }

    @Override
    public ImageView getImageView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 51047, new Class[]{}, ImageView.class);
        if (proxyResult.isSupported) {
            return (ImageView) proxyResult.result;
        }
        return getDisplayImageView();
    }

    @Override
    public String getImgUrl() {
        return mImgUrl;
    }

    @LayoutRes
    public int getLayoutResId() {
        return R.layout.item_sudoku_image_v2;
    }

    public Media getMedia() {
        return mMedia;
    }

    public int getType() {
        return type;
    }

    @Override
    public boolean hasDrawable() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 51046, new Class[]{}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Reports whether the list image view currently holds any drawable, placeholder or loaded.
        return getDisplayImageView() != null && getImageDrawable() != null;
    }

    @Override
    public boolean hasGifDrawable() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 51045, new Class[]{}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // True only when that drawable is Glide's GifDrawable, i.e. an animated GIF resource was
        // loaded.
        return hasDrawable() && getImageDrawable() instanceof GifDrawable;
    }

    public boolean isPostFeedMode() {
        return subsamplingScaleImageView != null;
    }

    @Override
    public void load(Media media, RequestListener<Bitmap> requestListener) {
        if (PatchProxy.proxy(new Object[]{media, requestListener}, this, changeQuickRedirect, false, 51056, new Class[]{Media.class, RequestListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == media) {
            this.setVisibility(GONE);
            return;
        }

        getDisplayImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The placeholder colour stays behind the image until a Glide callback clears it, on
        // success or on failure.
        getDisplayImageView().setBackgroundColor(SkinUtils.getColor(getContext(), R.color.placeholder_pic_color));

        // A zero width or height skips the long-image test so FeedContentUtil never gets a missing
        // size.
        if (media.height != 0 && media.width != 0) {
            isLongImage = FeedContentUtil.isLongImage(getContext(), media.height, media.width);
        } else {
            isLongImage = false;
        }
        if (media.height < media.width) {
            isWidthImage = true;
        } else {
            isWidthImage = false;
        }
        // GIF takes priority over the long-image label, since both would write to the same corner
        // view.
        if (media.isGif()) {
            setGifCornerVisible(media.isGif());
        } else {
            setLongImgCornerVisible(isLongImage);
        }
        // Clears the old bitmap only when the URL changes, so a recycled cell doesn't show the
        // previous image while the new one loads, and a reload of the same URL doesn't flicker.
        if (!TextUtils.equals(mImgUrl, media.url)) {
            imageView.setImageDrawable(null);
        }

        mImgUrl = media.url;
        this.mMedia = media;

        // Blocked media shows a fixed icon, centred without cropping, and no network request is
        // made, so the caller's listener is never called on this path.
        if (media.mediumBlock) {
            getDisplayImageView().setScaleType(ImageView.ScaleType.CENTER);
            getDisplayImageView().setImageResource(R.drawable.ic_medium_block);
        } else if (isLongImage) {
            // Long images request the AutoViewCorpTop size type; every branch clears the
            // placeholder and returns the caller's listener result, so that listener decides
            // whether Glide still sets the resource.
            GLImageLoader.build(getDisplayImageView())
                    .displayFeedImage(media.url, 0)
                    .addTransformations(new MaskBitmapTransformation(imageCover))
                    .setNosSizeType(NosURLStrategy.SizeType.AutoViewCorpTop)
                    .setRequestListener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            getDisplayImageView().setBackground(null);
                            return requestListener.onResourceReady(resource, model, target, dataSource, isFirstResource);
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            getDisplayImageView().setBackground(null);
                            return requestListener.onLoadFailed(e, model, target, isFirstResource);
                        }
                    }).into(getDisplayImageView());
        } else if (type == 1 || type == 4) {
            // Grid types 1 and 4 set no NosSizeType, so the loader's default size rule applies
            // even to images that are not wide.
            GLImageLoader.build(getDisplayImageView())
                    .displayFeedImage(media.url, 0)
                    .addTransformations(new MaskBitmapTransformation(imageCover))
                    .setRequestListener(new RequestListener<Bitmap>() {

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            getDisplayImageView().setBackground(null);
                            return requestListener.onResourceReady(resource, model, target, dataSource, isFirstResource);
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            getDisplayImageView().setBackground(null);
                            return requestListener.onLoadFailed(e, model, target, isFirstResource);
                        }
                    }).into(getDisplayImageView());
        } else if (isWidthImage) {
            // Wide images also load with the default size type; only long and other tall or square
            // images set a NosSizeType.
            GLImageLoader.build(getDisplayImageView())
                    .displayFeedImage(media.url, 0)
                    .addTransformations(new MaskBitmapTransformation(imageCover))
                    .setRequestListener(new RequestListener<Bitmap>() {

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            getDisplayImageView().setBackground(null);
                            return requestListener.onResourceReady(resource, model, target, dataSource, isFirstResource);
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            getDisplayImageView().setBackground(null);
                            return requestListener.onLoadFailed(e, model, target, isFirstResource);
                        }
                    }).into(getDisplayImageView());
        } else {
            // Remaining images, tall or square and not long, use AutoViewCorpTop1of5 sizing.
            GLImageLoader.build(getDisplayImageView())
                    .displayFeedImage(media.url, 0)
                    .addTransformations(new MaskBitmapTransformation(imageCover))
                    .setNosSizeType(NosURLStrategy.SizeType.AutoViewCorpTop1of5)
                    .setRequestListener(new RequestListener<Bitmap>() {

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            getDisplayImageView().setBackground(null);
                            return requestListener.onResourceReady(resource, model, target, dataSource, isFirstResource);
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            getDisplayImageView().setBackground(null);
                            return requestListener.onLoadFailed(e, model, target, isFirstResource);
                        }
                    }).into(getDisplayImageView());
        }
    }

    /**
     * Prepares post-feed display. It stores the media and optional start crop and resets
     * isPostImageLoaded, so the next onMeasure sets scale and centre again. Zero sizes are fixed
     * on the media before the file reaches the scale view. Formats the scale view can't tile are
     * loaded with tiling disabled. It relies on subsamplingScaleImageView already being set.
     */
    public void loadForPostFeed(Media media, @Nullable ImageCrop initImageCrop) {
        if (PatchProxy.proxy(new Object[]{media, initImageCrop}, this, changeQuickRedirect, false, 51054, new Class[]{Media.class, ImageCrop.class}, Void.TYPE).isSupported) {
            return;
        }

        mMedia = media;
        mInitImageCrop = initImageCrop;
        isPostImageLoaded = false;

        if (null != media) {
            media.fixWidthAndHeightIfZero();

            setGifCornerVisible(media.isGif());

            if (!ScaleImageViewUtil.isScaleImageViewSupportTillingMimeType(media.mimeType)) {
                subsamplingScaleImageView.setImage(ImageSource.uri(media.url).tilingDisabled());
            } else {
                subsamplingScaleImageView.setImage(ImageSource.uri(media.url));
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 51038, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isSquare) {
            // Reusing the width spec as the height spec makes the measured height follow the
            // width.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        // Scale and centre need the measured size, so they are applied right after
        // super.onMeasure; the flag limits this to once per load.
        if (isPostFeedMode() && !isPostImageLoaded) {
            /** 进行translate操作 */
            scaleAndTranslateForPostFeed(mInitImageCrop);
        }
    }

    /**
     * 控制正、长图传入时的展示范围
     */
    public void scaleAndTranslateForPostFeed(@Nullable ImageCrop initImageCrop) {
        if (PatchProxy.proxy(new Object[]{initImageCrop}, this, changeQuickRedirect, false, 51055, new Class[]{ImageCrop.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mMedia == null) {
            return;
        }
        if (subsamplingScaleImageView == null || getMeasuredWidth() == 0 || getMeasuredHeight() == 0) return;

        /** 计算scale */
        float viewWidth = getMeasuredWidth();
        float viewHeight = getMeasuredHeight();
        float imageWidth = mMedia.width;
        float imageHeight = mMedia.height;

        /** 是否长图 */
        boolean isLong = ((int) imageWidth != 0 && (int) imageHeight != 0) && FeedContentUtil.isLongImage(getContext(), (int) imageHeight, (int) imageWidth);
        // Compares aspect ratios by cross-multiplying to avoid division. Example: a 2000x1000
        // image in a 300x300 view gives 2000*300 = 600000 against 300*1000 = 300000, so it counts
        // as landscape.
        boolean isLandscape = imageWidth * viewHeight > viewWidth * imageHeight;
        float scale;
        float scaleCentreX;
        float scaleCentreY;
        if (isLandscape) {
            // Landscape fits the height: with the numbers above, scale = 300/1000 = 0.3, and
            // without crop data the centre x is 1000, the middle of the width.
            scale = viewHeight / imageHeight;
            if (mMedia.isCropData()) {
                try {
                    // The crop x is a string; if it can't be parsed, the centre falls back to half
                    // the image width.
                    scaleCentreX = Float.valueOf(mMedia.crop.x);
                } catch (Exception e) {
                    scaleCentreX = imageWidth * 0.5f;
                }
            } else {
                scaleCentreX = imageWidth * 0.5f;
            }
            scaleCentreY = 0;
        } else {
            // Portrait or square fits the width, so the vertical centre decides which band of the
            // image is visible.
            scale = viewWidth / imageWidth;
            boolean cropDataHit = false;
            if (mMedia.isCropData()) {
                try {
                    scaleCentreY = Float.valueOf(mMedia.crop.y);
                    cropDataHit = true;
                } catch (Exception e) {
                    scaleCentreY = 0;
                }
            } else {
                scaleCentreY = 0;
            }
            scaleCentreX = 0;
            // Used only when the crop y is absent or unparsable: long images centre on y 0, types
            // other than 0, 2 and 3 centre on the middle, and types 0, 2 and 3 use the 20% offset
            // below.
            if (!cropDataHit) {
                if (isLong) {
                    scaleCentreY = 0;
                } else if (type != 2 && type != 0 && type != 3) {
                    scaleCentreY = imageHeight * 0.5f;
                } else {
                    // 显示区域从图片高度20%处开始
                    float halfShowPart = viewHeight * 0.5f;
                    // Example: view 300x300, image 1000x3000, scale 0.3. Half the view is 150 view
                    // pixels = 500 source pixels, plus 3000*0.2 = 600 gives a centre of 1100, so
                    // the band runs from 600 to 1600, starting at 20% of the height.
                    scaleCentreY = (scale != 0 ? halfShowPart / scale : halfShowPart) + imageHeight * 0.2f;
                }
            }
        }
        PointF pointF;
        // A start crop from the caller overrides the computed centre for the first placement only,
        // since the field is nulled below.
        if (mInitImageCrop != null) {
            try {
                float x = Float.valueOf(mInitImageCrop.x);
                float y = Float.valueOf(mInitImageCrop.y);
                float crop_width = Float.valueOf(mInitImageCrop.width);
                float crop_height = Float.valueOf(mInitImageCrop.height);

                // x + width - width/2 is the crop's centre. Example: x 100, width 400 gives 300. A
                // negative result on either axis falls back to the computed centre for that axis
                // alone.
                float cropCentreX = x + crop_width - (crop_width / 2);
                float cropCentreY = y + crop_height - (crop_height / 2);

                pointF = new PointF(cropCentreX < 0 ? scaleCentreX : cropCentreX, cropCentreY < 0 ? scaleCentreY : cropCentreY);

            } catch (Throwable t) {
                pointF = new PointF(scaleCentreX, scaleCentreY);

            }
            mInitImageCrop = null;
        } else {
            /** 设定scale及中心点 */
            pointF = new PointF(scaleCentreX, scaleCentreY);
        }

        subsamplingScaleImageView.setScaleAndCenter(scale, pointF);
        // Marks placement done so later measure passes don't reset the user's pan and zoom.
        isPostImageLoaded = true;
    }

    /**
     * Inflates the edit label only when showing it; hiding before it was ever inflated is a no-op.
     */
    public void setEditImgTvVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 51051, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (visible) {
            inflateEditView();
        }

        if (editImgTv != null) {
            editImgTv.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    @Override
    public void setGifCornerVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 51050, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Sets both visibility and the GIF text, replacing whatever label was there before.
        cornerTextView.setVisibility(visible ? VISIBLE : GONE);
        cornerTextView.setText(R.string.gif);
    }

    /**
     * Shows a count such as "5" plus the suffix string only when count is above 4; for 4 or fewer
     * the corner is left exactly as it was.
     */
    public void setImageCountCornerVisible(int count) {
        if (PatchProxy.proxy(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, 51049, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (count > 4) {
            cornerTextView.setVisibility(VISIBLE);
            cornerTextView.setText(count + ContextProvider.getGlobalContext().getString(R.string.main_grid_image_item_chart));
        }
    }

    /**
     * A null argument is ignored, so this can't clear an existing cover; the new cover affects
     * only later load calls.
     */
    public void setImageCover(Drawable imageCover) {
        if (imageCover != null && (this.imageCover == null || this.imageCover != imageCover)) {
            this.imageCover = imageCover;
        }
    }

    /**
     * Changing the URL directly also changes whether the next load clears the current drawable.
     */
    public void setImgUrl(String imgUrl) {
        mImgUrl = imgUrl;
    }

    @Override
    public void setLoadingProgress(float progress) {
        if (PatchProxy.proxy(new Object[]{new Float(progress)}, this, changeQuickRedirect, false, 51044, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Progress is dropped until startLoading has inflated the progress view.
        if (loading != null) {
            loading.setProgress(progress);
        }
    }

    public void setLongImgCornerVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 51053, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Sets the long-image text even when hiding, so the label text always reflects the last
        // marker set.
        cornerTextView.setVisibility(visible ? VISIBLE : GONE);
        cornerTextView.setText(R.string.long_img);
    }

    /**
     * Replaces the media used by scaleAndTranslateForPostFeed and getMedia without reloading the
     * image.
     */
    public void setMedia(Media media) {
        this.mMedia = media;
    }

    /**
     * Takes effect on the next load or post-feed placement; the current image isn't redrawn.
     */
    public void setType(@GridImageType int type) {
        this.type = type;
    }

    @Override
    public void startLoading() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 51041, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Inflation is attempted only while loading is null, since the stub is gone after the
        // first inflate.
        if (loading == null) {
            inflateLoadingView();
        }
        if (loading != null) {
            loading.setVisibility(VISIBLE);
        }
    }
}
