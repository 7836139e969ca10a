/*
 * Backs a paged media preview: each page is inflated and bound with a quick low-resolution
 * thumbnail, and the full image is loaded only when that page becomes primary. The full load goes
 * through an async path lookup, an optional NOS mime-type query, and then either the normal image
 * loader or a subsampling long-image view. Sets keyed by position record which pages have started
 * the full load, which thumbnails succeeded and which are blocked. The long-image flag saved
 * during binding is read back in setPrimaryItem, so a page must be instantiated before it becomes
 * primary. Load callbacks reach the adapter through soft or weak references and drive the progress
 * ring and the loading widget.
 */
package com.netease.gl.servicemedia.media.imagepicker.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.davemorrissey.labs.subscaleview.decoder.CompatDecoderFactory;
import com.davemorrissey.labs.subscaleview.decoder.SkiaImageDecoder;
import com.davemorrissey.labs.subscaleview.decoder.SkiaImageRegionDecoder;
import com.netease.gl.geo.FixImageOrVideoParamUtil;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.geo.model.YixinMediaHelper;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.http.upload.nos.NosImageInfo;
import com.netease.gl.glbase.ui.widget.load.CircleProgressView;
import com.netease.gl.glbase.ui.widget.load.ILoadWidget;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.callback.OnLoadCallback;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.libmediabase.nos.NosURLStrategy;
import com.netease.gl.libmediabase.photoview.OnPhotoTapListener;
import com.netease.gl.libmediabase.photoview.PhotoView;
import com.netease.gl.libmediabase.util.ImageUtil;
import com.netease.gl.libmediabase.util.NosUtil;
import com.netease.gl.service.base.event.HidePicInfoEvent;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.service.base.ui.imagepicker.view.ImageDragFrameLayout;
import com.netease.gl.servicemedia.OnImageDragFrameListener;
import com.netease.gl.servicemedia.imagepicker.ui.IRemoteImagePageAdapter;
import com.netease.gl.servicemedia.imagepicker.ui.ImagePageAdapter;
import com.netease.gl.servicemedia.media.GLImageLoaderForBusiness;
import com.netease.gl.servicemedia.media.R;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * @Desc 图片预览
 */
public class MediaPreviewPageAdapter extends ImagePageAdapter implements IRemoteImagePageAdapter, ImageDragFrameLayout.ImageDragCallback {
    /**
     * Drag layout and photo view of the current primary page, replaced on every setPrimaryItem
     * call; they back the geometry getters used for drag-to-close.
     */
    private ImageDragFrameLayout mCurrentDragLayout;
    private PhotoView mCurrentImageView;
    /**
     * Positions whose full-image load has already started; setPrimaryItem adds to it and
     * destroyItem removes from it, so a page that is destroyed and rebuilt loads again.
     */
    private Set<Integer> mPrimaryItems = new HashSet<>();
    /**
     * Positions whose thumbnail loaded, kept up to date by MyDrawableRequestListener;
     * finalDisplayNormalImage reads it to choose the thumb flag for the full load.
     */
    private Set<Integer> mThumbItems = new HashSet<>();
    /**
     * Positions that show the block drawable instead of the image and never get a full-image load.
     */
    private Set<Integer> mBlockItems = new HashSet<>();
    /**
     * Long-image flag per position, written in bindItem; a position never bound reads as false.
     */
    private SparseBooleanArray mIsLongImg = new SparseBooleanArray();
    private OnImageDragFrameListener mOnImageDragFrameListener;
    /**
     * These four flags are read only while a page is bound or loaded, so changing them affects
     * pages bound afterwards and not pages already on screen.
     */
    private boolean mEnableDrag = true;
    private boolean mSkipCache = true;
    private boolean mAutoRestoreOnScaleEnd = false;
    private boolean mDoubleTapDisabled = false;

    // 手势操作
    private GestureDetector detector;

    // 偏移量
    private int mDistanceY = 0;

    public MediaPreviewPageAdapter(Activity context, List<YixinMedia> images) {
        super(context, images);
    }

    /**
     * Returns null when there is no visible current image; otherwise it fills a new Rect from the
     * drag layout's scaled and moved bounds.
     */
    @Override
    public Rect getCurrentImageRect() {
        if (getCurrentImageView() == null) {
            return null;
        } else {
            Rect rect = new Rect();
            getDragLayoutDrawRect(rect);
            return rect;
        }

    }

    @Override
    public PhotoView getCurrentImageView() {
        // An image view that exists but is hidden, such as the photo view of a long-image page,
        // counts as no current image.
        return mCurrentImageView != null && mCurrentImageView.getVisibility() == View.VISIBLE ? mCurrentImageView : null;
    }

    @Override
    public RectF getDisplayRect() {
        if (mCurrentDragLayout != null) {
            return mCurrentDragLayout.getDisplayRect();
        }

        return null;
    }

    /**
     * Precondition: mCurrentDragLayout is set, because it is dereferenced without a check. The
     * rect is the layout scaled about its centre and then shifted by its move offset. Example: a
     * 1000x2000 layout at scale 0.5 gives a 500x1000 rect with left = 250 + moveX and top = 500 +
     * moveY. The fractions are cut off when cast to int.
     */
    @Override
    public void getDragLayoutDrawRect(Rect rect) {
        float scale = mCurrentDragLayout.getScale();
        float width = mCurrentDragLayout.getWidth() * scale;
        float height = mCurrentDragLayout.getHeight() * scale;
        float left = (mCurrentDragLayout.getWidth() - width) / 2 + mCurrentDragLayout.getMoveX();
        float top = (mCurrentDragLayout.getHeight() - height) / 2 + mCurrentDragLayout.getMoveY();

        rect.left = (int) left;
        rect.top = (int) top;
        rect.right = (int) width + rect.left;
        rect.bottom = (int) height + rect.top;
    }

    @Override
    public OnImageDragFrameListener getImageDragFrameListener() {
        return mOnImageDragFrameListener;
    }

    @Override
    public List<YixinMedia> getImages() {
        return images;
    }

    @Override
    public OnImageDragFrameListener getOnImageDragFrameListener() {
        return mOnImageDragFrameListener;
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = instantiateItemView(container, position);
        return view;
    }

    @Override
    public boolean isEnableDrag() {
        return mEnableDrag;
    }

    /**
     * An empty list or an out-of-range position does nothing. Otherwise the item is removed and
     * the pager is told to rebuild.
     */
    @Override
    public void removeImageAndNotify(int position) {
        if (images == null || images.size() == 0) {
            return;
        }
        if (position >= 0 && position < images.size()) {
            images.remove(position);
            notifyDataSetChanged();
        }
    }


    @Override
    public void setAutoRestoreOnScaleEnd(boolean autoRestoreOnScaleEnd) {
        this.mAutoRestoreOnScaleEnd = autoRestoreOnScaleEnd;
    }

    /**
     * A null set is ignored and leaves the current blocks in place; otherwise the contents are
     * replaced, not merged.
     */
    @Override
    public void setBlockItems(Set<Integer> blocks) {
        if (blocks == null) {
            return;
        }
        mBlockItems.clear();
        mBlockItems.addAll(blocks);
    }

    @Override
    public void setDoubleTapDisabled(boolean doubleTapDisabled) {
        this.mDoubleTapDisabled = doubleTapDisabled;
    }

    @Override
    public void setEnableDrag(boolean enableDrag) {
        this.mEnableDrag = enableDrag;
    }

    @Override
    public void setOnImageDragFrameListener(OnImageDragFrameListener listener) {
        this.mOnImageDragFrameListener = listener;
    }

    @Override
    public void setSkipCache(boolean skipCache) {
        this.mSkipCache = skipCache;
    }

    /**
     * Removing the position from mPrimaryItems lets setPrimaryItem start the full load again when
     * the page is rebuilt.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        mPrimaryItems.remove(position);
    }

    /**
     * Sets up a freshly inflated page: drag, video or long-image mode, the loading widget, click
     * forwarding to the listener, and the first thumbnail load. It also records the long-image
     * flag that setPrimaryItem later reads.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindItem(@NonNull ViewGroup container, final int position, View itemView) {
        // 获取数据
        final YixinMedia yixinImage = images.get(position);

        // Drag is only ever switched off here; when enabled, the layout keeps its own default.
        if (!mEnableDrag) {
            View view = itemView.findViewById(R.id.fl_content);
            if (view instanceof ImageDragFrameLayout) {
                ((ImageDragFrameLayout) view).setDragEnable(mEnableDrag);
            }
        }

        // The detector is shared by all pages; it is created once and otherwise only has its
        // scroll distance reset.
        initLongImageGestureDetector();

        // 获取控件
        PhotoView photoView = itemView.findViewById(R.id.pv_preview);
        SubsamplingScaleImageView longImageView = itemView.findViewById(R.id.pv_preview_for_long_image);
        PhotoView longImageThumbnailView = itemView.findViewById(R.id.pv_preview_long_image_thumbnail);
        ScrollView longImageThumbnailLayout = itemView.findViewById(R.id.sl_preview_long_image_thumbnail);
        ImageView playView = itemView.findViewById(R.id.iv_play);

        boolean isLongImage;

        // Video pages show the play button and cap zoom at 2x, with 1.5x as the medium step; other
        // pages hide the button.
        if (YixinMediaHelper.isVideo(yixinImage)) {
            photoView.setVisibility(View.VISIBLE);
            photoView.setMaximumScale(2.0f);
            photoView.setMediumScale(1.5f);
            playView.setVisibility(View.VISIBLE);
            playView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    if (listener != null) {
                        listener.onClickPlayListener(v);
                    }
                }
            });

        } else {
            playView.setVisibility(View.GONE);
        }
        photoView.setAutoRestoreOnScaleEnd(mAutoRestoreOnScaleEnd);
        photoView.setDoubleTapDisabled(mDoubleTapDisabled);

        // 长图使用硬件位图解码
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            longImageView.setRegionDecoderFactory(new CompatDecoderFactory<>(SkiaImageRegionDecoder.class, Bitmap.Config.HARDWARE));
            longImageView.setBitmapDecoderFactory(new CompatDecoderFactory<>(SkiaImageDecoder.class, Bitmap.Config.HARDWARE));
        }
        // Returning false passes every touch on to the subsampling view after the detector has
        // seen it, so its own pan and zoom keep working.
        longImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                detector.onTouchEvent(event);
                return false;
            }
        });

        // Long images show the subsampling view plus a scrollable thumbnail, with the plain photo
        // view hidden; other images use only the photo view.
        if (ImageUtil.isLongImage(container.getContext(), yixinImage.getWidth(), yixinImage.getHeight())) {
            longImageView.setVisibility(View.VISIBLE);
            longImageThumbnailLayout.setVisibility(View.VISIBLE);
            photoView.setVisibility(View.GONE);
            isLongImage = true;
        } else {
            photoView.setVisibility(View.VISIBLE);
            longImageView.setVisibility(View.GONE);
            longImageThumbnailLayout.setVisibility(View.GONE);
            isLongImage = false;
        }

        mIsLongImg.put(position, isLongImage);


        // 获取控件
        ImageDragFrameLayout imageDragFrameLayout = itemView.findViewById(R.id.fl_content);
        imageDragFrameLayout.setImageDragCallback(this);

        // Both failure states get the same text; onImageLoadFailed picks state 8 for a failed
        // thumb load and state 4 otherwise. Each page starts in state 1.
        final ListItemLoadWidget loadingView = itemView.findViewById(R.id.pb_loading);
        loadingView.setImageResource(R.drawable.ro_page_loading);
        loadingView.setLoadingText("");
        loadingView.putStateText(4, AppProfile.getContext().getString(R.string.servicemedia_remote_image_page_adapter_failure_in_image_review_or_loading));
        loadingView.putStateText(8, AppProfile.getContext().getString(R.string.servicemedia_remote_image_page_adapter_failure_in_image_review_or_loading));
        loadingView.setBackgroundColor(SkinUtils.getColor(itemView.getContext(), R.color.black));
        loadingView.setTextColor(SkinUtils.getColor(itemView.getContext(), R.color.white));
        loadingView.onStateChanged(1);
        loadingView.setClickable(true);
        // Tapping the widget's action, for example after a failure, is passed to the listener as a
        // click on the loading view itself.
        loadingView.setOnActionClickedListener(new ILoadWidget.OnActionClickedListener() {
            @Override
            public void onActionClicked(int state) {
                if (listener != null) {
                    listener.onViewClickListener(loadingView);
                }
            }
        });

        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (listener != null) {
                    listener.onViewClickListener(v);
                }
            }
        });
        longImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (listener != null) {
                    listener.onViewClickListener(v);
                }
            }
        });
        imageDragFrameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (listener != null) {
                    listener.onViewClickListener(v);
                }
            }
        });

        // The thumbnail goes into the long-image thumbnail view or the photo view, matching which
        // one was made visible above. Blocked positions get a fixed drawable and no network load.
        ImageView targetView = isLongImage ? longImageThumbnailView : photoView;
        if (mBlockItems.contains(position)) {
            targetView.setImageResource(R.drawable.ic_medium_block_big);
        } else {
            displayImage(targetView, yixinImage.getMediaUri(), isLongImage, position);
        }
    }

    /**
     * Full-image load for a page, started once per primary page through loadImage. Long images go
     * to the subsampling loader. Normal images with an empty path load nothing, but still get the
     * tap listener.
     */
    private void displayImage(View itemView, YixinMedia yixinMedia, boolean isLongImage, int position) {
        PhotoView photoView = itemView.findViewById(R.id.pv_preview);
        ListItemLoadWidget loadingView = itemView.findViewById(R.id.pb_loading);
        loadingView.onStateChanged(1);
        CircleProgressView loadProgressView = itemView.findViewById(R.id.load_progress);
        if (isLongImage) {
            finalDisplayLongImage(itemView, yixinMedia, loadProgressView, loadingView);
        } else {
            // An image with no mime type and a NOS host first has its info queried so the mime
            // type, and with it the GIF flag, is known before loading.
            if (yixinMedia != null && !TextUtils.isEmpty(yixinMedia.getPath())) {
                // 没有 mimeType 的 NOS 图片先查询图片信息再显示
                if (yixinMedia.getMimeType() == null && NosUtil.containsHost(Uri.parse(yixinMedia.getPath()).getHost())) {
                    requestNosImageInfoThenDisplay(yixinMedia, photoView, position, loadProgressView, loadingView);
                } else {
                    finalDisplayNormalImage(yixinMedia, photoView, position, loadProgressView, loadingView);
                }
            }
            photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(ImageView view, float x, float y) {
                    if (listener != null) {
                        listener.OnPhotoTapListener(view, x, y);
                    }
                }
            });
        }
    }

    /**
     * One loader call fills both the subsampling view and the thumbnail view. The callback hides
     * progress and adds the long-press listener on finish, or shows the failure state.
     */
    private void finalDisplayLongImage(View itemView, YixinMedia yixinImage, CircleProgressView loadProgressView, final ListItemLoadWidget statusView) {
        final SubsamplingScaleImageView photoView = itemView.findViewById(R.id.pv_preview_for_long_image);
        PhotoView longImageThumbnailView = itemView.findViewById(R.id.pv_preview_long_image_thumbnail);

        final GlideLoadCallbackParams glideLoadCallbackParams = new GlideLoadCallbackParams(loadProgressView, photoView, yixinImage, statusView);

        GLImageLoaderForBusiness.getInstance().displayListenProcess(photoView, longImageThumbnailView, yixinImage.getMediaUri(),
                new MyOnLoadCallback(this, glideLoadCallbackParams), mSkipCache, true);
    }

    /**
     * Loads the full image into the photo view, using the view's current drawable (normally the
     * thumbnail) as placeholder so nothing flashes. The thumb flag is true while that position's
     * thumbnail has not succeeded.
     */
    private void finalDisplayNormalImage(final YixinMedia yixinImage, final ImageView photoView, final int position, final CircleProgressView loadProgressView, final ListItemLoadWidget statusView) {
        // A null mime type always yields false here; otherwise the flag depends on whether the
        // mime type contains the string returned by Util.decode.
        boolean isGif = yixinImage.getMimeType() != null && yixinImage.getMimeType().contains(Util.decode(""));

        final GlideLoadCallbackParams glideLoadCallbackParams = new GlideLoadCallbackParams(loadProgressView, photoView, yixinImage, statusView);

        GLImageLoader.build(mActivity)
                .displayListenProcess(new MyOnLoadCallback(this, glideLoadCallbackParams))
                .setIsThumb(!mThumbItems.contains(position))
                .setNosSizeType(NosURLStrategy.SizeType.ScreenWidthDoubleInternalNoCrop)
                .setIsGif(isGif)
                .setSkipCache(mSkipCache)
                .setPlaceHolder(photoView.getDrawable())
                .load(yixinImage.getMediaUri(), true)
                .into(photoView);

        // A second, separate load fetches getUri() as a file; its callbacks only write debug logs
        // and never touch the views.
        GLImageLoader.build(mActivity)
                .options()
                .setAsFile()
                .load(yixinImage.getUri())
                .into(new com.bumptech.glide.request.target.CustomTarget() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        Log.d(Util.decode(""), Util.decode(""));
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        Log.d(Util.decode(""), Util.decode(""));
                    }

                    @Override
                    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                        Log.d(Util.decode(""), Util.decode(""));
                    }
                });
    }

    /**
     * Builds the shared detector only on the first call; later calls just reset the scroll total
     * to zero.
     */
    private void initLongImageGestureDetector() {
        if (detector != null) {
            mDistanceY = 0;
            return;
        }
        detector = new GestureDetector(mActivity, new GestureDetector.SimpleOnGestureListener() {

            // The distance threshold is a third of the display height, taken once when the
            // detector is built. The velocity threshold is negative because upward flings have
            // negative velocityY.
            int thresholdDistance = ScreenUtil.getDisplayHeight(mActivity) / 3;
            int thresholdVelocity = -3000;

            @Override
            public boolean onDown(MotionEvent e) {

                cleanState();

                return super.onDown(e);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // GestureDetector reports distanceY as previous minus current, so finger-up
                // scrolls add to the total. After it passes the threshold, every further scroll
                // event posts another hide event.
                mDistanceY += distanceY;
                if (mDistanceY > thresholdDistance) {
                    EventbusUtil.post(new HidePicInfoEvent());
                }
                return false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

                // Only a fling faster than 3000 px/s upward hides the info; downward or slower
                // flings are ignored. Returning false leaves the gesture to the view.
                if (velocityY < thresholdVelocity) {
                    EventbusUtil.post(new HidePicInfoEvent());
                }
                return false;
            }

            public void cleanState() {
                mDistanceY = 0;
            }
        });
    }

    /**
     * Installed only after a load finishes, so long-press actions are offered only for pages whose
     * image has loaded.
     */
    private void listenLongClick(View view, final YixinMedia yixinImage) {
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onPhotoLongListener(v, yixinImage);
                }
                return true;
            }
        });

    }

    /**
     * The full load waits for the media's path to resolve asynchronously, because displayImage
     * reads getPath().
     */
    private void loadImage(final View itemView, final YixinMedia yixinMedia, final boolean isLongImage, final int position) {
        yixinMedia.getPathAsync(new YixinMedia.Callback() {
            @Override
            public void onGetPath(String path) {
                displayImage(itemView, yixinMedia, isLongImage, position);
            }
        });
    }

    /**
     * Hides the progress ring and switches the widget to the thumb or full-image failure state.
     */
    private void onImageLoadFailed(boolean isThumb, final CircleProgressView loadProgressView, final ListItemLoadWidget statusView) {
        loadProgressView.setVisibility(View.GONE);
        if (isThumb) {
            statusView.onStateChanged(8);
        } else {
            statusView.onStateChanged(4);
        }
    }

    private void onImageLoadProgress(long current, long length, CircleProgressView loadProgressView) {
        loadProgressView.setVisibility(View.VISIBLE);
        // The division is done on longs before the float conversion, so the percent is truncated.
        // For example, 512 of 2048 gives 25, 1 of 3 gives 33, and a zero length gives 0.
        final float loadProgress = length != 0 ? current * 100 / length : 0;
        loadProgressView.setProgress(loadProgress);
    }

    /**
     * Queries image info through HomeRepo and then loads normally. If the activity is not a
     * LifecycleOwner, or no repo is available, it returns and nothing is displayed. Because the
     * observer stays attached for the activity's lifecycle, every new value triggers another
     * display.
     */
    private void requestNosImageInfoThenDisplay(final YixinMedia yixinMedia, final ImageView photoView, final int position, final CircleProgressView loadProgressView, final ListItemLoadWidget statusView) {
        if (yixinMedia == null) {
            return;
        }

        final Activity activity = mActivity;
        LifecycleOwner lifecycleOwner = activity instanceof LifecycleOwner ? (LifecycleOwner) activity : null;
        HomeRepo homeRepo = RepoHelper.getHomeRepo();
        if (homeRepo == null || lifecycleOwner == null) {
            return;
        }
        LiveData<NosImageInfo> liveData = homeRepo.getNosImageInfo(yixinMedia.getPath());
        liveData.observe(lifecycleOwner, new Observer<NosImageInfo>() {
            @Override
            public void onChanged(@Nullable NosImageInfo imageInfo) {
                if (imageInfo != null) {
                    // The list entry is swapped for a YixinImage carrying the fetched mime type:
                    // the same object when it already is one, otherwise a converted copy. The
                    // display call below still receives the original yixinMedia.
                    YixinImage modifyYixinImage = yixinMedia instanceof YixinImage ? (YixinImage) yixinMedia : yixinMedia.toYixinImage();
                    modifyYixinImage.setMimeType(imageInfo.getMimeType());
                    int index = images.indexOf(yixinMedia);
                    if (index >= 0 && CollectionUtil.hasCapacity(images, index + 1)) {
                        images.set(index, modifyYixinImage);
                    }
                }
                finalDisplayNormalImage(yixinMedia, photoView, position, loadProgressView, statusView);
            }
        });
    }

    /**
     * Fits a video thumbnail to the screen while keeping its aspect ratio, using
     * rotation-corrected size when both corrected values are non-zero. Example: a 1920x1080 video
     * on a 1080x2340 screen is wider than the screen ratio, so it becomes 1080x607 with a top
     * margin of (2340 - 607) / 2 = 866. A narrower video fills the height and is centred with a
     * left margin.
     */
    private void setupPhotoViewWidthHeightForVideo(final YixinMedia yixinMedia, PhotoView photoView) {
        if (yixinMedia == null || photoView == null
                || !(yixinMedia instanceof YixinImage)
                || !(photoView.getLayoutParams() instanceof FrameLayout.LayoutParams))
        {
            return;
        }
        YixinImage yixinImage = (YixinImage) yixinMedia;
        if (!yixinImage.isVideo()) {
            return;
        }
        int width = yixinImage.getWidth();
        int height = yixinImage.getHeight();
        int[] param = FixImageOrVideoParamUtil.getFixVideoWidthHeightByRotaton(yixinImage);
        if (param != null && param.length == 2) {
            int fixedWidth = param[0];
            int fixedHeight = param[1];
            if (fixedWidth != 0 && fixedHeight != 0) {
                width = fixedWidth;
                height = fixedHeight;
            }
        }
        float videoRatio = (float) width / (float) height;
        int screenWidth = ScreenUtil.screenWidth;
        int screenHeight = ScreenUtil.screenHeight;
        float screenRatio = screenWidth / (float) screenHeight;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) photoView.getLayoutParams();
        if (!(videoRatio > screenRatio)) {
            width = (int) (screenHeight * videoRatio);
            height = screenHeight;
            layoutParams.width = width;
            layoutParams.height = height;
            layoutParams.leftMargin = (int) ((screenWidth - width) / 2f);
        } else {
            width = screenWidth;
            height = (int) (screenWidth / videoRatio);
            layoutParams.width = width;
            layoutParams.height = height;
            layoutParams.topMargin = (int) ((screenHeight - height) / 2f);
        }
        photoView.setLayoutParams(layoutParams);
    }

    /**
     * Bundles the views and media a load callback needs, so a single soft reference can hold them.
     */
    public static class GlideLoadCallbackParams {
        private final CircleProgressView loadProgressView;
        private final View photoView;
        private final YixinMedia yixinImage;
        private final ListItemLoadWidget statusView;

        public GlideLoadCallbackParams(CircleProgressView loadProgressView, View photoView, YixinMedia yixinImage, ListItemLoadWidget statusView) {
            this.loadProgressView = loadProgressView;
            this.photoView = photoView;
            this.yixinImage = yixinImage;
            this.statusView = statusView;
        }
    }

    /**
     * Inflates without attaching, binds, and then adds the view to the container. The returned
     * view is the page key that setPrimaryItem later receives.
     */
    public @NonNull
    View instantiateItemView(@NonNull ViewGroup container, int position) {
        final View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.adapter_preview_media_item, container, false);
        bindItem(container, position, itemView);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object item) {
        // The current drag and image views are updated before the early return, so the geometry
        // getters always follow the visible page even when its image has already been loaded.
        final ViewGroup itemLayout = (ViewGroup) item;
        if (itemLayout != null) {
            //为了向外提供接口，这里要跟随setPrimaryItem变化而更新
            mCurrentDragLayout = itemLayout.findViewById(R.id.fl_content);
            mCurrentImageView = itemLayout.findViewById(R.id.pv_preview);

            // Pages already loaded and blocked pages stop here, so each page starts at most one
            // full load until it is destroyed.
            if (mPrimaryItems.contains(position) || mBlockItems.contains(position)) {
                return;
            } else {
                mPrimaryItems.add(position);
            }

            // 图片资源是否是长图
            boolean isLongImage = mIsLongImg.get(position);
            final YixinMedia yixinImage = images.get(position);
            loadImage(itemLayout, yixinImage, isLongImage, position);
        }
    }

    /**
     * Records thumbnail success per position. A weak reference to the set means a finished request
     * does not keep the adapter's set alive. Returning false lets Glide go on and set the image on
     * the target as usual.
     */
    public static class MyDrawableRequestListener implements RequestListener<Drawable> {
        private final WeakReference<Set<Integer>> wekThumbItems;
        private final int position;

        public MyDrawableRequestListener(final Set<Integer> thumbItems, final int position) {

            this.wekThumbItems = new WeakReference<>(thumbItems);
            this.position = position;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            Set<Integer> thumbItemsRead = wekThumbItems.get();
            if (thumbItemsRead != null) {
                thumbItemsRead.remove(Integer.valueOf(position));
            }
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            Set<Integer> thumbItemsRead = wekThumbItems.get();
            if (thumbItemsRead != null) {
                thumbItemsRead.add(Integer.valueOf(position));
            }
            return false;
        }
    }

    // 图片加载回调
    public static class MyOnLoadCallback implements OnLoadCallback {
        private final SoftReference<MediaPreviewPageAdapter> wekAdapter;
        private final SoftReference<GlideLoadCallbackParams> wekParam;

        public MyOnLoadCallback(final MediaPreviewPageAdapter adapter, final GlideLoadCallbackParams param) {

            this.wekAdapter = new SoftReference<>(adapter);
            this.wekParam = new SoftReference<>(param);
        }

        @Override
        public void onFailed(boolean isFirstResource) {
            MediaPreviewPageAdapter adapterRead = wekAdapter.get();
            GlideLoadCallbackParams paramRead = wekParam.get();
            if (paramRead == null || adapterRead == null) return;
            // The isFirstResource value is passed on as the thumb flag, which selects failure
            // state 8 or 4.
            adapterRead.onImageLoadFailed(isFirstResource, paramRead.loadProgressView, paramRead.statusView);
        }

        @Override
        public void onFinish() {
            MediaPreviewPageAdapter adapterRead = wekAdapter.get();
            GlideLoadCallbackParams paramRead = wekParam.get();
            if (paramRead == null || adapterRead == null) return;
            paramRead.loadProgressView.setVisibility(View.GONE);
            adapterRead.listenLongClick(paramRead.photoView, paramRead.yixinImage);
        }

        @Override
        public void onProgress(long current, long length) {
            MediaPreviewPageAdapter adapterRead = wekAdapter.get();
            GlideLoadCallbackParams paramRead = wekParam.get();
            if (paramRead == null || adapterRead == null) return;
            adapterRead.onImageLoadProgress(current, length, paramRead.loadProgressView);
        }

        @Override
        public void onStart() {

        }

        @Override
        public float threshold() {
            return 1;
        }
    }

    /**
     * Thumbnail load at a quarter of screen width, with a black placeholder and no animation.
     * Success or failure updates mThumbItems, which decides the thumb flag of the later full load.
     * A null view is ignored.
     */
    public void displayImage(ImageView imageView, String path, boolean isLongImage, int position) {

        if (imageView == null) {
            return;
        }

        GLImageLoader.build(imageView)
                .options()
                .setPlaceHolder(R.drawable.placeholder_pic_rectangle_black)
                .setNosSizeType(NosURLStrategy.SizeType.ScreenWidth1Of4NoCrop)
                .setUseAnim(false)
                .setRequestListener(new MyDrawableRequestListener(mThumbItems, position))
                .load(StringUtil.addSuffixIfNosImageUrl(path))
                .into(imageView);
    }

}
