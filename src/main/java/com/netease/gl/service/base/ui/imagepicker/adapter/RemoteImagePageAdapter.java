/*
 * Pages a list of remote media items for full-screen preview. instantiateItem inflates each page,
 * and bindItem picks between a zoomable PhotoView and a tiled SubsamplingScaleImageView for long
 * images, then shows a quick thumbnail. When a page becomes primary, setPrimaryItem starts the
 * full-resolution load once per position through loadImage and displayImage, first asking HomeRepo
 * for the mime type of NOS images whose type is unknown. Load progress reaches the page either
 * directly through SoftReferenceLoadCallback or, after onCreate has registered the adapter on
 * EventBus, as ProgressEvent posts handled in onEvent. Shared sets and maps such as mThumbItems,
 * mPrimaryItems, mTargetMap and mFullyLoadedPaths link binding, loading and destroyItem, while
 * onDestroy unregisters from EventBus and cancels pending progress callbacks.
 */
package com.netease.gl.service.base.ui.imagepicker.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseBooleanArray;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.CustomTarget;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.davemorrissey.labs.subscaleview.decoder.CompatDecoderFactory;
import com.davemorrissey.labs.subscaleview.decoder.SkiaImageDecoder;
import com.davemorrissey.labs.subscaleview.decoder.SkiaImageRegionDecoder;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.media.image.NimYixinImage;
import com.netease.gl.geo.FixImageOrVideoParamUtil;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.geo.model.YixinMediaHelper;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.http.upload.nos.NosImageInfo;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.ui.widget.load.CircleProgressView;
import com.netease.gl.glbase.ui.widget.load.ILoadWidget;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.callback.OnLoadCallback;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.libmediabase.nos.NosURLStrategy;
import com.netease.gl.libmediabase.photoview.OnPhotoTapListener;
import com.netease.gl.libmediabase.photoview.OnScaleChangedListener;
import com.netease.gl.libmediabase.photoview.PhotoView;
import com.netease.gl.libmediabase.util.ImageUtil;
import com.netease.gl.libmediabase.util.NosUtil;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.event.HidePicInfoEvent;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.service.base.ui.imagepicker.view.ImageDragFrameLayout;
import com.netease.gl.servicemedia.OnImageDragFrameListener;
import com.netease.gl.servicemedia.imagepicker.ui.IRemoteImagePageAdapter;
import com.netease.gl.servicemedia.imagepicker.ui.ImagePageAdapter;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.io.File;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RemoteImagePageAdapter extends ImagePageAdapter implements IRemoteImagePageAdapter, ImageDragFrameLayout.ImageDragCallback, OnScaleChangedListener {
    /**
     * Set only by the constructor that takes a start position; otherwise it stays -1.
     */
    private int mStartPosition = -1;
    /**
     * Index of the page most recently passed to setPrimaryItem; it starts at the start position
     * when that constructor is used, otherwise at 0.
     */
    private int mPrimaryPosition = 0;
    /**
     * Applied to each page's ImageDragFrameLayout when the page is bound, so setEnableDrag affects
     * only pages bound afterwards.
     */
    private boolean mEnableDrag = true;

    private static final String TAG = "RemoteImagePageAdapter";
    /**
     * Views of the current primary page, set in setPrimaryItem and read by getCurrentImageView,
     * getDragLayoutDrawRect and getDisplayRect.
     */
    private PhotoView mCurrentImageView;
    private ImageDragFrameLayout mCurrentDragLayout;
    private OnImageDragFrameListener mOnImageDragFrameListener;
    /**
     * Read at the moment each full-resolution load starts, for both normal and long images.
     */
    private boolean mSkipCache = false;//是否跳过缓存
    private boolean mShowSmallerImg = false;
    /**
     * Copied onto each PhotoView in bindItem, so the setters only affect pages bound after they
     * are called.
     */
    private boolean mAutoRestoreOnScaleEnd = false;
    private boolean mDoubleTapDisabled = false;
    /**
     * Positions whose full-resolution load setPrimaryItem has already started; destroyItem removes
     * a position so that revisiting it loads again.
     */
    private Set<Integer> mPrimaryItems = new HashSet<>();
    /**
     * Positions whose Glide image has reached the view: MyDrawableRequestListener adds on success
     * and removes on failure, and bindItem pre-marks fully loaded paths. finalDisplayNormalImage
     * passes setIsThumb(false) for these positions.
     */
    private Set<Integer> mThumbItems = new HashSet<>();
    /**
     * Positions that show the block drawable and never load; setBlockItems replaces the whole set.
     */
    private Set<Integer> mBlockItems = new HashSet<>();

    /**
     * Long-image load requests keyed by media path, kept so setPrimaryItem and destroyItem can
     * cancel them with GLImageLoader.clearRequest.
     */
    private HashMap<String, CustomTarget<File>> mTargetMap = new HashMap<>();
    /**
     * One entry per instantiated page, appended in instantiateItem and removed in destroyItem;
     * onEvent searches it by path, so several pages with the same path all receive the same
     * progress.
     */
    private List<ItemInfo> itemInfoList = new ArrayList<>();
    /**
     * Paths whose full-resolution load has finished; bindItem uses it to show a larger cached-size
     * image right away instead of the quarter-width thumbnail.
     */
    private final Set<String> mFullyLoadedPaths = new HashSet<>();

    /**
     * Whether each position was laid out as a long image in bindItem; setPrimaryItem reads it, and
     * a position that was never bound reads as false.
     */
    private SparseBooleanArray mIsLongImg = new SparseBooleanArray();
    private LinkedList<View> mItemViews = new LinkedList<>();

    /**
     * Delegates with dragging enabled, then starts both the start position and the primary
     * position at startPosition.
     */
    public RemoteImagePageAdapter(Activity activity, List<YixinMedia> images, int startPosition) {
        this(activity, images, true);
        this.mStartPosition = startPosition;
        this.mPrimaryPosition = startPosition;
    }

    /**
     * Leaves mStartPosition at -1 and mPrimaryPosition at 0.
     */
    public RemoteImagePageAdapter(Activity activity, List<YixinMedia> images, boolean isEnableDrag) {
        super(activity, images);
        this.mEnableDrag = isEnableDrag;
    }


    /**
     * Null or empty paths are ignored, so they never switch on the fast path in bindItem.
     */
    void addFullyLoadedPath(String path) {
        if (!TextUtils.isEmpty(path)) {
            mFullyLoadedPaths.add(path);
        }
    }

    /**
     * Inflates a fresh page on each call, records its ItemInfo before binding, and adds the page
     * to the container; the returned root view is the object later handed to setPrimaryItem and
     * destroyItem.
     */
    @NonNull
    @Override
    public View instantiateItem(@NonNull ViewGroup container, final int position) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        final View rootView = inflater.inflate(R.layout.adapter_preview_item, container, false);
        YixinMedia image = images.get(position);
        ItemInfo itemInfo = new ItemInfo(position, (ViewGroup) rootView, image);
        itemInfoList.add(itemInfo);
        bindItem(container, itemInfo);
        container.addView(rootView);
        return rootView;
    }

    /**
     * One detector is shared by every long-image page and created on the first bind; later binds
     * only reset the accumulated scroll distance. It posts HidePicInfoEvent when the user swipes
     * upward far enough or fast enough.
     */
    private void initLongImageGestureDetector() {
        if (detector != null) {
            mDistanceY = 0;
            return;
        }
        detector = new GestureDetector(mActivity, new GestureDetector.SimpleOnGestureListener() {
            // A third of the display height, e.g. 800 px on a 2400 px display; it is computed
            // once, when the detector is created.
            int thresholdDistance = ScreenUtil.getDisplayHeight(mActivity) / 3;
            // Upward flings report negative vertical velocity, so only flings faster than 3000
            // px/s upward pass this check.
            int thresholdVelocity = -3000;

            @Override
            public boolean onDown(MotionEvent e) {
                // Each new gesture starts the distance count from zero.
                mDistanceY = 0;
                return super.onDown(e);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (velocityY < thresholdVelocity) {
                    EventbusUtil.post(new HidePicInfoEvent());
                }
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // GestureDetector gives distanceY as the previous minus the current position, so
                // dragging upward adds positive amounts. Once the sum passes the threshold, the
                // event is posted again on every further scroll callback. Example: with a
                // threshold of 800, three steps of 300 reach 900 on the third step, which posts.
                mDistanceY = (int) (mDistanceY + distanceY);
                if (mDistanceY > thresholdDistance) {
                    EventbusUtil.post(new HidePicInfoEvent());
                }
                // Returning false leaves the gesture unconsumed.
                return false;
            }

            public void cleanState() {
                mDistanceY = 0;
            }
        });
    }

    /**
     * Shared by all pages (see initLongImageGestureDetector); mDistanceY is the running upward
     * scroll total of the current gesture.
     */
    private GestureDetector detector;
    int mDistanceY = 0;

    @SuppressLint("ClickableViewAccessibility")
    private void bindItem(@NonNull ViewGroup parent, ItemInfo itemInfo) {
        ImageDragFrameLayout dragFrameLayout = itemInfo.rootView.findViewById(R.id.fl_content);
        dragFrameLayout.setDragEnable(mEnableDrag);

        // Must run before the touch listener below is installed, because that listener calls
        // detector without a null check.
        initLongImageGestureDetector();


        PhotoView defaultView = itemInfo.photoView;
        final SubsamplingScaleImageView longImageView = itemInfo.longImageView;
        final ImageView previewPhotoView = itemInfo.longPreviewPhotoView;
        View longImagePreviewParent = (View) previewPhotoView.getParent();
        ImageView playIcon = itemInfo.rootView.findViewById(R.id.iv_play);
        // Videos show a still frame in the PhotoView with a play icon, zoom capped at 2x, and the
        // view resized to the video's aspect ratio.
        if (YixinMediaHelper.isVideo(itemInfo.data)) {
            defaultView.setVisibility(View.VISIBLE);
            defaultView.setMaximumScale(2.0f);
            defaultView.setMediumScale(1.5f);
            setupPhotoViewWidthHeightForVideo(itemInfo.data, defaultView);
            playIcon.setVisibility(View.VISIBLE);
        } else {
            playIcon.setVisibility(View.GONE);
        }
        // Copied at bind time from the adapter flags.
        defaultView.setAutoRestoreOnScaleEnd(mAutoRestoreOnScaleEnd);
        defaultView.setDoubleTapDisabled(mDoubleTapDisabled);

        // Scale gestures on the PhotoView reach this adapter's onScaleStart, onScaleChange and
        // onScaleEnd, which forward them to scaleChangedListener.
        defaultView.setOnScaleChangeListener(this);

        // Strictly above O, so API 26 itself keeps the library's default decoder config and
        // hardware bitmaps are used from API 27 on.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {//Use bitmap/Hardware config on demand
            longImageView.setRegionDecoderFactory(new CompatDecoderFactory<>(SkiaImageRegionDecoder.class, Bitmap.Config.HARDWARE));
            longImageView.setBitmapDecoderFactory(new CompatDecoderFactory<>(SkiaImageDecoder.class, Bitmap.Config.HARDWARE));
        }

        // Tiles are capped at the window size.
        longImageView.setMaxTileSize(DisplayUtil.getWindowWidth(parent.getContext()), DisplayUtil.getWindowHeight(parent.getContext()));
        longImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                // Feeds the shared detector and returns false, so the SubsamplingScaleImageView
                // still handles the touch for panning and zooming.
                detector.onTouchEvent(motionEvent);
                return false;
            }
        });
        boolean isLongImage = false;
        // Width and height come from the media metadata, so the layout is chosen before any pixels
        // load. A long image shows the tiled view plus its preview thumbnail and hides the
        // PhotoView.
        if (ImageUtil.isLongImage(parent.getContext(), itemInfo.data.getWidth(), itemInfo.data.getHeight())) {
            // 长图
            longImageView.setVisibility(View.VISIBLE);
            longImagePreviewParent.setVisibility(View.VISIBLE);
            defaultView.setVisibility(View.GONE);
            isLongImage = true;
        } else {
            defaultView.setVisibility(View.VISIBLE);
            longImageView.setVisibility(View.GONE);
            longImagePreviewParent.setVisibility(View.GONE);
        }
        boolean finalIsLongImage = isLongImage;
        // Stored so setPrimaryItem can route the full-resolution load without measuring again.
        mIsLongImg.put(itemInfo.position, finalIsLongImage);
        dragFrameLayout.setImageDragCallback(this);

        // The widget starts in state 1. States 4 and 8 carry the same failure text, and
        // onImageLoadFailed picks 8 when a thumbnail is already shown and 4 otherwise.
        final ListItemLoadWidget loadingView = itemInfo.statusView;
        loadingView.setImageResource(R.drawable.ro_page_loading);
        loadingView.setLoadingText("");
        loadingView.putStateText(4,
                AppProfile.getContext().getString(R.string.servicemedia_remote_image_page_adapter_failure_in_image_review_or_loading));
        loadingView.putStateText(8,
                AppProfile.getContext().getString(R.string.servicemedia_remote_image_page_adapter_failure_in_image_review_or_loading));
        loadingView.setBackgroundColor(0xFF000000);
        loadingView.setTextColor(0xFFFFFFFF);
        loadingView.onStateChanged(1);
        loadingView.setClickable(true);
        // Tapping the widget's action, for example after a failure, reaches the host as a view
        // click with the widget itself as the view.
        loadingView.setOnActionClickedListener(new ILoadWidget.OnActionClickedListener() {
            @Override
            public void onActionClicked(int flag) {
                if (listener != null) {
                    listener.onViewClickListener(loadingView);
                }
            }
        });

        // These three click listeners all forward to the same listener, so the host sees a tap
        // whichever of the views is visible.
        defaultView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewClickTracker.trackClick(view);
                if (listener != null) {
                    listener.onViewClickListener(view);
                }
            }
        });
        longImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewClickTracker.trackClick(view);
                if (listener != null) {
                    listener.onViewClickListener(view);
                }
            }
        });
        dragFrameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewClickTracker.trackClick(view);
                if (listener != null) {
                    listener.onViewClickListener(view);
                }
            }
        });


        // The quick image goes into the preview view for long images and into the PhotoView
        // otherwise.
        ImageView targetView = finalIsLongImage ? previewPhotoView : defaultView;
        // setPrimaryItem skips blocked positions too, so nothing is ever loaded for them.
        if (mBlockItems.contains(itemInfo.position)) {
            // 暂不显示 已被屏蔽的图片
            targetView.setImageResource(R.drawable.ic_medium_block_big);
        } else {
            // For IM messages outside chat rooms whose attachment has no local path yet, asks the
            // IM SDK to download the attachment; the URI load below still starts in the meantime.
            if (itemInfo.data instanceof NimYixinImage) {
                NimYixinImage nimYixinImage = (NimYixinImage) itemInfo.data;
                if (nimYixinImage.message != null && nimYixinImage.message.getSessionType() != SessionTypeEnum.Chatroom && nimYixinImage.attachment != null
                        && nimYixinImage.attachment != null && TextUtils.isEmpty(nimYixinImage.attachment.getPath())) {
                    Sdks.serviceIMSdk.msgService().downloadAttachment(nimYixinImage.message, false, new RequestCallback<Pair<IMMessage, String>>() {
                        @Override
                        public void onSuccess(Pair<IMMessage, String> result) {
                            if (itemInfo.data instanceof NimYixinImage) {
                                // By the time the download ends the page may hold other data, so
                                // it only displays when the item still has the very same message
                                // object; the path is then read again, after the download.
                                if (((NimYixinImage) itemInfo.data).message == result.first) {
                                    displayImage(targetView, itemInfo.data.getPath(), finalIsLongImage, itemInfo.position);
                                }
                            }
                        }

                        // Failures are silent; the page keeps whatever the URI load below
                        // produced.
                        @Override
                        public void onFailed(int code) {
                        }

                        @Override
                        public void onException(Throwable exception) {
                        }
                    });
                }
            }
            // A path already fully loaded once is requested at the larger
            // ScreenWidthDoubleInternalNoCrop size, and the position is pre-marked as a thumb item
            // so the later full load runs with setIsThumb(false). A failed request removes the
            // mark again through MyDrawableRequestListener.
            if (!TextUtils.isEmpty(itemInfo.data.getPath()) && mFullyLoadedPaths.contains(itemInfo.data.getPath())) {
                // 已经下载过原图了，快速展示缩略图
                mThumbItems.add(itemInfo.position);
                GLImageLoader.build(targetView).options()
                        .setPlaceHolder(R.drawable.placeholder_pic_rectangle_black)
                        .setNosSizeType(NosURLStrategy.SizeType.ScreenWidthDoubleInternalNoCrop)
                        .setUseAnim(false)
                        .setRequestListener(new MyDrawableRequestListener(mThumbItems, itemInfo.position))
                        .load(StringUtil.addSuffixIfNosImageUrl(itemInfo.data.getMediaUri())).into(targetView);
            } else {
                // Otherwise a quarter-screen-width thumbnail of the media URI is shown.
                displayImage(targetView, itemInfo.data.getMediaUri(), finalIsLongImage, itemInfo.position);
            }
        }
    }

    @Override
    public void setOnImageDragFrameListener(OnImageDragFrameListener onImageDragFrameListener) {
        this.mOnImageDragFrameListener = onImageDragFrameListener;
    }

    @Override
    public OnImageDragFrameListener getOnImageDragFrameListener() {
        return this.mOnImageDragFrameListener;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ViewGroup layout = (ViewGroup) object;
        if (layout != null) {
            mPrimaryPosition = position;
            mCurrentDragLayout = layout.findViewById(R.id.fl_content);
            mCurrentImageView = layout.findViewById(R.id.pv_preview);
            YixinMedia image = images.get(mPrimaryPosition);
            // Cancels and removes entries in HashMap iteration order until it meets the one whose
            // key equals the primary image's path; that entry and any that come after it in that
            // order are kept.
            Iterator<Map.Entry<String, CustomTarget<File>>> targetIterator = mTargetMap.entrySet().iterator();
            while (targetIterator.hasNext()) {
                Map.Entry<String, CustomTarget<File>> entry = targetIterator.next();
                if (entry.getKey().equals(images.get(mPrimaryPosition).getPath())) {
                    break;
                }
                GLImageLoader.clearRequest(entry.getValue());
                targetIterator.remove();
            }
            // Prevents reloading on repeated calls for the same page; blocked pages never load.
            if (!mPrimaryItems.contains(position)
                    && !mBlockItems.contains(position)) {
                mPrimaryItems.add(position);
                // Positions that were never bound read false here and take the normal path.
                boolean finalIsLongImage = mIsLongImg.get(position);
                loadImage((View) object, image, finalIsLongImage, position);
            }
        }
    }

    /**
     * Sizes a video's PhotoView to fit the screen while keeping the video's aspect ratio, centring
     * it with a margin on the shorter axis. Only YixinImage items that report isVideo and have
     * FrameLayout params are changed.
     */
    private void setupPhotoViewWidthHeightForVideo(YixinMedia imageData, PhotoView photoView) {
        if (imageData == null || photoView == null) {
            return;
        }

        if (!(imageData instanceof YixinImage)) {
            return;
        }

        if (photoView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            //media 图片宽高
            final YixinImage image = (YixinImage) imageData;
            if (!image.isVideo()) {
                return;
            }
            int ratioW = image.getWidth();
            int ratioH = image.getHeight();

            // The rotation-corrected size is used only when two values come back; a null result or
            // one of another length keeps the metadata size.
            int[] videoWidthHeight = FixImageOrVideoParamUtil.getFixVideoWidthHeightByRotaton(image);
            if (videoWidthHeight != null && videoWidthHeight.length == 2) {
                ratioW = videoWidthHeight[0];
                ratioH = videoWidthHeight[1];

                if (ratioW == 0 || ratioH == 0) {
                    //如果解析失败，恢复默认宽高
                    ratioW = image.getWidth();
                    ratioH = image.getHeight();
                }
            }

            int imageW = ratioW;
            int imageH = ratioH;

            //屏幕自适应宽高
            int layoutW = ScreenUtil.screenWidth;
            int layoutH = ScreenUtil.screenHeight;
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) photoView.getLayoutParams();

            // Example on a 1080x2400 screen (aspect 0.45): a 1920x1080 video (aspect 1.778) fills
            // the width at 1080x607 with topMargin 896, and a 1080x2560 video (aspect 0.422) fills
            // the height at 1012x2400 with leftMargin 34.
            float layoutAspect = (float) layoutW / layoutH;
            float imageAspect = (float) imageW / imageH;
            // Each branch sets only one margin; the other margin keeps whatever value the layout
            // params already had.
            if (imageAspect > layoutAspect) {
                //图片宽高比大于容器宽高比，用容器宽度填充
                lp.width = layoutW;
                lp.height = (int) (layoutW / imageAspect);
                lp.topMargin = (int) ((layoutH - lp.height) / 2.f);
            } else {
                //图片宽高比不大于容器宽高比，用容器高度填充
                lp.width = (int) (layoutH * imageAspect);
                lp.height = layoutH;
                lp.leftMargin = (int) ((layoutW - lp.width) / 2.f);
            }

            photoView.setLayoutParams(lp);
        }
    }

    /**
     * Starts the full-resolution load of a normal image. Once onCreate has run, progress goes out
     * through EventBus; before that it goes straight to this page's views through soft references.
     */
    private void finalDisplayNormalImage(final YixinMedia yixinImage, final ImageView photoView, final int position,
                                         final CircleProgressView loadProgress,
                                         final ListItemLoadWidget loadingView) {
        boolean isGif = yixinImage.getMimeType() != null && yixinImage.getMimeType().contains(Util.d(""));
        OnLoadCallback callback = registeredEventBus
                ? new EventBusLoadCallback(yixinImage)
                : new SoftReferenceLoadCallback(this, new GlideLoadCallbackParams(loadProgress, photoView, yixinImage, loadingView));
        // The current drawable, normally the quick image from bindItem, serves as the placeholder,
        // so the page does not go blank while the full image downloads.
        GLImageLoader.build(mActivity).displayListenProcess(callback)
                .setIsThumb(!mThumbItems.contains(position))
                .setNosSizeType(NosURLStrategy.SizeType.ScreenWidthDoubleInternalNoCrop)
                .setIsGif(isGif)
                .setSkipCache(mSkipCache)
                .setPlaceHolder(photoView.getDrawable())
                .load(yixinImage.getMediaUri(), true)
                .into(photoView);
    }

    /**
     * Shows the ring on every update; the callbacks pass percentages from 0 to 100.
     */
    private void onImageLoadProgress(final float progress, final CircleProgressView loadProgress) {
        loadProgress.setVisibility(View.VISIBLE);
        loadProgress.setProgress(progress);
    }

    /**
     * Hides the ring and switches the status widget to state 8 when a thumbnail is on screen,
     * otherwise to state 4.
     */
    private void onImageLoadFailed(boolean hasThumbnail, CircleProgressView loadProgress, ListItemLoadWidget loadingView) {
        loadProgress.setVisibility(View.GONE);
        if (hasThumbnail) {
            loadingView.onStateChanged(8);
        } else {
            loadingView.onStateChanged(4);
        }
    }

    /**
     * Loads a long image into the tiled view, with the thumbnail view passed along as its preview.
     * The returned request is stored by path so setPrimaryItem and destroyItem can cancel it; a
     * later load for the same path replaces the stored request.
     */
    private void finalDisplayLongImage(View rootView, final YixinMedia yixinImage,
                                       final CircleProgressView loadProgress,
                                       final ListItemLoadWidget loadingView) {
        final SubsamplingScaleImageView photoView = rootView.findViewById(R.id.pv_preview_for_long_image);
        final PhotoView previewImageView = rootView.findViewById(R.id.pv_preview_long_image_thumbnail);
        OnLoadCallback callback = registeredEventBus
                ? new EventBusLoadCallback(yixinImage)
                : new SoftReferenceLoadCallback(this, new GlideLoadCallbackParams(loadProgress, photoView, yixinImage, loadingView));
        CustomTarget<File> request = Sdks.serviceMediaSdk.glImageLoaderForBusiness()
                .displayListenProcess(photoView, previewImageView, yixinImage.getMediaUri(), callback, mSkipCache, isLocalData(yixinImage));
        mTargetMap.put(yixinImage.getPath(), request);
    }

    /**
     * 构造器提供的数据源是否本地路径
     */
    public boolean isLocalData(@Nullable YixinMedia image) {
        // Always false in this class. The method is public and not final, so a subclass can return
        // true; the value only reaches the long-image loader.
        return false;
    }

    /**
     * Observes HomeRepo's info for the path with the activity as lifecycle owner, records the mime
     * type, then starts the normal load. Nothing loads when the activity is not a LifecycleOwner
     * or the repo is null.
     */
    private void requestNosImageInfoThenDisplay(final YixinMedia yixinImage, final ImageView photoView, final int position,
                                                final CircleProgressView loadProgress,
                                                final ListItemLoadWidget loadingView) {
        if (yixinImage == null) {
            return;
        }
        LifecycleOwner owner = null;
        if (mActivity instanceof LifecycleOwner) {
            owner = (LifecycleOwner) mActivity;
        }
        HomeRepo homeRepo = RepoHelper.getHomeRepo();
        if (homeRepo != null && owner != null) {
            homeRepo.getNosImageInfo(yixinImage.getPath()).observe(owner, new Observer<NosImageInfo>() {
                @Override
                public void onChanged(@Nullable NosImageInfo nosImageInfo) {
                    // A null info still leads to a load, with the mime type left unknown.
                    if (nosImageInfo != null) {
                        // A YixinImage is updated in place, so the load below sees the new mime
                        // type. Other media are converted, and the copy replaces the entry that
                        // indexOf finds in images.
                        YixinImage image = yixinImage instanceof YixinImage ? (YixinImage) yixinImage : yixinImage.toYixinImage();
                        image.setMimeType(nosImageInfo.getMimeType());
                        List<YixinMedia> images = RemoteImagePageAdapter.this.images;
                        int indexOf = images.indexOf(yixinImage);
                        if (indexOf >= 0 && CollectionUtil.hasCapacity(images, indexOf + 1)) {
                            images.set(indexOf, image);
                        }
                    }
                    // Runs for every value the LiveData delivers while the owner is active, so
                    // each delivery starts a load.
                    finalDisplayNormalImage(yixinImage, photoView, position, loadProgress, loadingView);
                }
            });
        }
    }

    /**
     * Reads mPrimaryPosition while holding the adapter's monitor.
     */
    private int getPrimaryPositionSync() {
        synchronized (this) {
            return mPrimaryPosition;
        }
    }

    @Override
    public void setSkipCache(boolean skipCache) {
        this.mSkipCache = skipCache;
    }

    /**
     * Quarter-screen-width thumbnail with no animation; MyDrawableRequestListener records in
     * mThumbItems whether it reached the view. A null view is ignored.
     */
    public void displayImage(ImageView photoView, String path, boolean isLongImage, int position) {
        if (photoView != null) {
            GLImageLoader.build(photoView)
                    .options()
                    .setPlaceHolder(R.drawable.placeholder_pic_rectangle_black)
                    .setNosSizeType(NosURLStrategy.SizeType.ScreenWidth1Of4NoCrop)
                    .setUseAnim(false)
                    .setRequestListener(new MyDrawableRequestListener(mThumbItems, position))
                    .load(StringUtil.addSuffixIfNosImageUrl(path))
                    .into(photoView);
        }
    }

    @Override
    public void setDoubleTapDisabled(boolean v) {
        this.mDoubleTapDisabled = v;
    }

    @Override
    public void setAutoRestoreOnScaleEnd(boolean v) {
        mAutoRestoreOnScaleEnd = v;
    }

    /**
     * Waits for the media's path to resolve asynchronously; displayImage then reads what it needs
     * from the media object itself.
     */
    private void loadImage(final View rootView, final YixinMedia yixinImage, final boolean isLongImage, final int position) {
        yixinImage.getPathAsync(new YixinMedia.Callback() {
            @Override
            public void onGetPath(String path) {
                displayImage(rootView, yixinImage, isLongImage, position);
            }
        });
    }

    /**
     * Finds this page's views, resets the status widget to state 1, and routes to the long-image
     * or the normal full-resolution load. For normal images with an empty path nothing loads, but
     * the photo tap listener is still installed.
     */
    private void displayImage(View rootView, YixinMedia yixinImage, boolean isLongImage, int position) {
        PhotoView photoView = rootView.findViewById(R.id.pv_preview);
        ListItemLoadWidget loadingView = rootView.findViewById(R.id.pb_loading);
        loadingView.onStateChanged(1);
        CircleProgressView loadProgress = rootView.findViewById(R.id.load_progress);
        if (isLongImage) {
            finalDisplayLongImage(rootView, yixinImage, loadProgress, loadingView);
        } else {
            if (yixinImage != null && !TextUtils.isEmpty(yixinImage.getPath())) {
                // 未知类型的 NOS 图片先查询图片信息再展示
                if (yixinImage.getMimeType() == null && NosUtil.containsHost(Uri.parse(yixinImage.getPath()).getHost())) {
                    requestNosImageInfoThenDisplay(yixinImage, photoView, position, loadProgress, loadingView);
                } else {
                    finalDisplayNormalImage(yixinImage, photoView, position, loadProgress, loadingView);
                }
            }
            // Photo taps reach the host with their coordinates; long images get no such listener
            // here.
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

    @Override
    public void getDragLayoutDrawRect(Rect outRect) {
        float scale = mCurrentDragLayout.getScale();
        float scaleWidth = mCurrentDragLayout.getWidth() * scale;
        float scaleHeight = mCurrentDragLayout.getHeight() * scale;
        float x = (mCurrentDragLayout.getWidth() - scaleWidth) / 2f;
        float y = (mCurrentDragLayout.getHeight() - scaleHeight) / 2f;
        outRect.left = (int) (x + mCurrentDragLayout.getMoveX());
        outRect.top = (int) (y + mCurrentDragLayout.getMoveY());
        outRect.right = outRect.left + (int) scaleWidth;
        outRect.bottom = outRect.top + (int) scaleHeight;
    }

    @Override
    public RectF getDisplayRect() {
        // Null until a page has become primary.
        return mCurrentDragLayout != null ? mCurrentDragLayout.getDisplayRect() : null;
    }

    @Override
    public Rect getCurrentImageRect() {
        // Null when no page is primary or when its PhotoView is hidden, as on long-image pages.
        if (getCurrentImageView() == null) {
            return null;
        }
        Rect imageRect = new Rect();
        getDragLayoutDrawRect(imageRect);
        return imageRect;
    }

    @Override
    public void removeImageAndNotify(int pos) {
        if (images == null || images.size() == 0) {
            return;
        }
        if (pos < 0 || pos >= images.size()) {
            return;
        }
        images.remove(pos);
        notifyDataSetChanged();
    }

    @Override
    public List<YixinMedia> getImages() {
        return images;
    }

    @Override
    public PhotoView getCurrentImageView() {
        // Null while the PhotoView is hidden, which is the case on long-image pages.
        return (mCurrentImageView != null && mCurrentImageView.getVisibility() == View.VISIBLE ? mCurrentImageView : null);
    }

    @Override
    public OnImageDragFrameListener getImageDragFrameListener() {
        return mOnImageDragFrameListener;
    }

    @Override
    public void setBlockItems(final Set<Integer> items) {
        // A null set leaves the current block list unchanged; the new set applies to pages bound
        // or made primary afterwards.
        if (items == null) {
            return;
        }
        mBlockItems.clear();
        mBlockItems.addAll(items);
    }

    @Override
    public boolean isEnableDrag() {
        return mEnableDrag;
    }

    @Override
    public void setEnableDrag(boolean enableDrag) {
        this.mEnableDrag = enableDrag;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        mPrimaryItems.remove(position);
        Iterator<ItemInfo> iterator = itemInfoList.iterator();
        for (Map.Entry<String, CustomTarget<File>> entry : mTargetMap.entrySet()) {
            GLImageLoader.clearRequest(entry.getValue());
        }
        while (iterator.hasNext()) {
            ItemInfo itemInfo = iterator.next();
            if (itemInfo == null || itemInfo.position == position) {
                if (itemInfo != null) {
                    itemInfo.onDestroy();
                }
                iterator.remove();
            }
        }
        mTargetMap.clear();
    }

    /**
     * Installed only after a full load finishes, so the host receives the media item on long press
     * only once its full image is available.
     */
    private void listenLongClick(View targetView, YixinMedia yixinImage) {
        targetView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (listener != null) {
                    listener.onPhotoLongListener(view, yixinImage);
                }
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
    }

    @Override
    public void onCreate() {
        // From here on, loads started by finalDisplayNormalImage and finalDisplayLongImage report
        // through ProgressEvent and onEvent.
        EventbusUtil.register(this);
        registeredEventBus = true;
    }

    /**
     * Read each time a load starts, to choose between the EventBus callback and the soft-reference
     * callback.
     */
    private boolean registeredEventBus = false;

    @Override
    public void onDestroy() {
        EventbusUtil.unregister(this);
        // Removes the pending delayed progress runnables of all known pages.
        for (ItemInfo itemInfo : itemInfoList) {
            itemInfo.onDestroy();
        }
    }

    /**
     * Per-page holder of the views found in a page's root and of its media item; only onEvent
     * updates loadStatus and showProgressRunnable.
     */
    public static class ItemInfo {

        private int position;
        private PhotoView photoView;
        private CircleProgressView loadProgressView;
        private SubsamplingScaleImageView longImageView;
        private ListItemLoadWidget statusView;
        private ViewGroup rootView;
        private PhotoView longPreviewPhotoView;
        private YixinMedia data;
        /**
         * Last ProgressEvent status received; the delayed runnable checks that it is still START
         * before showing the ring.
         */
        private int loadStatus = ProgressEvent.STATUS_INVALID;
        private Runnable showProgressRunnable;

        public ItemInfo(int position, @NonNull ViewGroup rootView, YixinMedia data) {
            this(position, rootView,
                    rootView.findViewById(R.id.pv_preview),
                    rootView.findViewById(R.id.load_progress),
                    rootView.findViewById(R.id.pv_preview_for_long_image),
                    rootView.findViewById(R.id.pb_loading),
                    rootView.findViewById(R.id.pv_preview_long_image_thumbnail),
                    data);
        }

        public ItemInfo(int position, ViewGroup parent, PhotoView photoView,
                 CircleProgressView loadProgressView,
                 SubsamplingScaleImageView longImageView,
                 ListItemLoadWidget statusView,
                 PhotoView longPreviewPhotoView,
                 YixinMedia data) {
            this.position = position;
            this.rootView = parent;
            this.photoView = photoView;
            this.loadProgressView = loadProgressView;
            this.longImageView = longImageView;
            this.statusView = statusView;
            this.longPreviewPhotoView = longPreviewPhotoView;
            this.data = data;
        }

        public void onDestroy() {
            // Cancels a pending delayed progress display so it cannot run after the page is gone.
            if (showProgressRunnable != null) {
                rootView.removeCallbacks(showProgressRunnable);
            }
        }
    }

    /**
     * Load callback that reaches the adapter and the page views only through soft references, so
     * the loader holding it does not keep them strongly reachable. Once either reference is
     * cleared, the callbacks do nothing.
     */
    public static class SoftReferenceLoadCallback implements OnLoadCallback {
        private final SoftReference<RemoteImagePageAdapter> wekAdapter;
        private final SoftReference<GlideLoadCallbackParams> wekParam;

        public SoftReferenceLoadCallback(RemoteImagePageAdapter adapter, GlideLoadCallbackParams param) {
            this.wekAdapter = new SoftReference<>(adapter);
            this.wekParam = new SoftReference<>(param);
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onProgress(long now, long total) {
            RemoteImagePageAdapter adapter = wekAdapter.get();
            GlideLoadCallbackParams param = wekParam.get();
            if (param != null && adapter != null) {
                // Integer percentage from long division: 300 of 1200 bytes gives 25, and a total
                // of 0 gives 0.
                adapter.onImageLoadProgress(total != 0 ? (100 * now / total) : 0, param.loadProgressView);
            }
        }

        @Override
        public void onFinish() {
            RemoteImagePageAdapter adapter = wekAdapter.get();
            GlideLoadCallbackParams param = wekParam.get();
            if (param != null && adapter != null) {
                // On success it hides the ring, enables the long press, and records the path for
                // the fast path in bindItem.
                param.loadProgressView.setVisibility(View.GONE);
                adapter.listenLongClick(param.photoView, param.yixinImage);
                adapter.addFullyLoadedPath(param.yixinImage.getPath());
            }
        }

        @Override
        public void onFailed(boolean hasThumbnail) {
            RemoteImagePageAdapter adapter = wekAdapter.get();
            GlideLoadCallbackParams param = wekParam.get();
            if (param != null && adapter != null) {
                adapter.onImageLoadFailed(hasThumbnail, param.loadProgressView, param.statusView);
            }
        }

        @Override
        public float threshold() {
            return 1;
        }
    }

    /**
     * Callback used after onCreate. It keeps no view references and posts one ProgressEvent per
     * loader event, which onEvent matches to pages by path on the main thread.
     */
    public static class EventBusLoadCallback implements OnLoadCallback {
        private final YixinMedia data;

        public EventBusLoadCallback(YixinMedia data) {
            this.data = data;
        }

        @Override
        public void onStart() {
            EventbusUtil.post(new ProgressEvent(ProgressEvent.STATUS_START, data));
        }

        @Override
        public void onProgress(long now, long total) {
            // Same long-division percentage, e.g. 300 of 1200 gives 25.0.
            float progress = total != 0 ? 100 * now / total : 0;
            EventbusUtil.post(new ProgressEvent(ProgressEvent.STATUS_PROGRESS, data, progress));
        }

        @Override
        public void onFinish() {
            EventbusUtil.post(new ProgressEvent(ProgressEvent.STATUS_FINISH, data));
        }

        @Override
        public void onFailed(boolean hasThumbnail) {
            EventbusUtil.post(new ProgressEvent(ProgressEvent.STATUS_FAILED, data, hasThumbnail));
        }

        @Override
        public float threshold() {
            return 1;
        }
    }

    /**
     * Bundle of the views and media that a SoftReferenceLoadCallback updates.
     */
    public static class GlideLoadCallbackParams {
        private final CircleProgressView loadProgressView;
        private final View photoView;
        private final YixinMedia yixinImage;
        private final ListItemLoadWidget statusView;

        public GlideLoadCallbackParams(CircleProgressView loadProgressView, View photoView, YixinMedia
                yixinImage, ListItemLoadWidget statusView) {
            this.loadProgressView = loadProgressView;
            this.photoView = photoView;
            this.yixinImage = yixinImage;
            this.statusView = statusView;
        }
    }

    /**
     * Carries a load status together with either a progress percentage or a thumbnail flag; the
     * constants are private but visible to the enclosing adapter.
     */
    public static class ProgressEvent {
        private static final int STATUS_INVALID = -1;
        private static final int STATUS_START = 0;
        private static final int STATUS_PROGRESS = 1;
        private static final int STATUS_FINISH = 2;
        private static final int STATUS_FAILED = 3;
        private int status;
        private YixinMedia data;
        private float progress;
        private boolean hasThumbnail;

        public ProgressEvent(int status, YixinMedia data) {
            this.status = status;
            this.data = data;
        }

        public ProgressEvent(int status, YixinMedia data, float progress) {
            this(status, data);
            this.progress = progress;
        }

        public ProgressEvent(int status, YixinMedia data, boolean hasThumbnail) {
            this(status, data);
            this.hasThumbnail = hasThumbnail;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProgressEvent event) {
        if (event.data == null || TextUtils.isEmpty(event.data.getPath())) {
            return;
        }
        List<ItemInfo> itemInfos = new ArrayList<>();
        for (ItemInfo itemInfo : itemInfoList) {
            if (itemInfo != null) {
                if (TextUtils.equals(event.data.getPath(), itemInfo.data.getPath())) {
                    itemInfos.add(itemInfo);
                }
            }
        }
        for (ItemInfo itemInfo : itemInfos) {
            // Stored before the switch so that a pending START runnable sees any later status.
            itemInfo.loadStatus = event.status;
            switch (event.status) {
                case ProgressEvent.STATUS_START:
                    // A new START replaces any earlier pending runnable. The ring appears after
                    // 300 ms only if no other status has arrived meanwhile; a PROGRESS event shows
                    // it directly anyway.
                    if (itemInfo.showProgressRunnable != null) {
                        itemInfo.rootView.removeCallbacks(itemInfo.showProgressRunnable);
                    }
                    itemInfo.showProgressRunnable = () -> {
                        if (itemInfo.loadStatus == ProgressEvent.STATUS_START) {
                            itemInfo.loadProgressView.setVisibility(View.VISIBLE);
                        }
                    };
                    itemInfo.rootView.postDelayed(itemInfo.showProgressRunnable, 300);
                    break;
                case ProgressEvent.STATUS_PROGRESS:
                    onImageLoadProgress(event.progress, itemInfo.loadProgressView);
                    break;
                case ProgressEvent.STATUS_FINISH:
                    itemInfo.loadProgressView.setVisibility(View.GONE);
                    // Records the path for bindItem's fast path, so a page bound later for the
                    // same image starts from the larger cached size.
                    mFullyLoadedPaths.add(itemInfo.data.getPath());
                    if (itemInfo.photoView.getVisibility() == View.VISIBLE) {
                        listenLongClick(itemInfo.photoView, itemInfo.data);
                    } else if (itemInfo.longPreviewPhotoView.getVisibility() == View.VISIBLE) {
                        listenLongClick(itemInfo.photoView, itemInfo.data);
                    }
                    break;
                case ProgressEvent.STATUS_FAILED:
                    // Same failure display as the soft-reference callback, with the thumbnail flag
                    // choosing the widget state.
                    onImageLoadFailed(event.hasThumbnail, itemInfo.loadProgressView, itemInfo.statusView);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Glide listener that keeps mThumbItems in step with whether the requested image actually
     * loaded. It holds the set weakly and returns false in both cases, so Glide still updates the
     * target as usual.
     */
    public static class MyDrawableRequestListener implements RequestListener<Drawable> {
        private final WeakReference<Set<Integer>> wekThumbItems;
        private final int position;

        public MyDrawableRequestListener(Set<Integer> items, int position) {
            this.wekThumbItems = new WeakReference<>(items);
            this.position = position;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                    boolean isFirstResource) {
            Set<Integer> items = wekThumbItems.get();
            if (items != null) {
                items.remove(position);
            }
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                       DataSource dataSource, boolean isFirstResource) {
            Set<Integer> items = wekThumbItems.get();
            if (items != null) {
                items.add(position);
            }
            return false;
        }
    }

    @Override
    public void onScaleStart() {
        // Forwards to scaleChangedListener when one is set.
        if (scaleChangedListener != null) {
            scaleChangedListener.onScaleStart();
        }
    }

    @Override
    public void onScaleChange(float scaleFactor, float focusX, float focusY) {
        // The scale factor and focus point are not passed on; listeners only learn that the scale
        // changed.
        if (scaleChangedListener != null) {
            scaleChangedListener.onScaleChange();
        }
    }

    @Override
    public void onScaleEnd() {
        // Ends the forwarded scale gesture.
        if (scaleChangedListener != null) {
            scaleChangedListener.onScaleEnd();
        }
    }
}
