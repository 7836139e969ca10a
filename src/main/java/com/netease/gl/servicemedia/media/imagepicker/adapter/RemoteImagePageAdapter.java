/*
 * Displays a list of remote images and videos as swipeable full-screen pages, through the pager
 * callbacks instantiateItem, setPrimaryItem and destroyItem. Each new page is inflated and wrapped
 * in an ItemInfo. bindItem decides whether it is a normal image shown in a PhotoView or a long
 * image shown in a SubsamplingScaleImageView with a thumbnail, and starts a small preview load.
 * When a page becomes primary, loadImage starts the full-size load once for that page. Load
 * progress reaches the page in one of two ways: as ProgressEvents over EventBus, handled by
 * onEvent, once onCreate has registered the adapter; otherwise through SoftReferenceLoadCallback.
 * Position-keyed sets, a path-keyed target map and the ItemInfo list hold the state that these
 * steps share.
 */
package com.netease.gl.servicemedia.media.imagepicker.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import com.netease.gl.coreim.chat.common.attach.FileAttachment;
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
import com.netease.gl.libmediabase.photoview.PhotoView;
import com.netease.gl.libmediabase.util.ImageUtil;
import com.netease.gl.libmediabase.util.NosUtil;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.servicemedia.OnImageDragFrameListener;
import com.netease.gl.servicemedia.imagepicker.ui.IRemoteImagePageAdapter;
import com.netease.gl.servicemedia.imagepicker.ui.ImagePageAdapter;
import com.netease.gl.servicemedia.media.GLImageLoaderForBusiness;
import com.netease.gl.servicemedia.media.R;
import com.netease.gl.service.base.event.HidePicInfoEvent;
import com.netease.gl.service.base.ui.imagepicker.view.ImageDragFrameLayout;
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

/**
 * Also serves as the drag callback for every page's ImageDragFrameLayout, exposing the current
 * page's view and drawn rectangle to the drag logic.
 */
public class RemoteImagePageAdapter extends ImagePageAdapter implements IRemoteImagePageAdapter, ImageDragFrameLayout.ImageDragCallback {
    private static final String TAG = "RemoteImagePageAdapter";
    /**
     * Only the position-taking constructor sets this; otherwise it stays -1.
     */
    private int mStartPosition = -1;
    /**
     * 主要展示Position
     */
    private int mPrimaryPosition = 0;
    /**
     * 已绑定加载的Items
     */
    private Set<Integer> mPrimaryItems = new HashSet<>();

    /**
     * Filled by MyDrawableRequestListener: a position is added when its small preview loads and
     * removed when that load fails. finalDisplayNormalImage passes "not in this set" as the
     * loader's thumb flag.
     */
    private Set<Integer> mThumbItems = new HashSet<>();
    /**
     * 已被屏蔽的Items
     */
    private Set<Integer> mBlockItems = new HashSet<>();
    /**
     * 标记图片是否是长图
     */
    private SparseBooleanArray mIsLongImg = new SparseBooleanArray();
    /**
     * Applied to each ImageDragFrameLayout in bindItem, so a later setEnableDrag call only affects
     * pages bound after it.
     */
    private boolean mEnableDrag = true;
    /**
     * Passed to both the long-image loader and the normal-image loader.
     */
    private boolean mSkipCache = false;
    /**
     * 是否展示被缩小的图
     */
    private boolean mShowSmallerImg = false;
    /**
     * 当前展示图的父控件
     */
    private ImageDragFrameLayout mCurrentDragLayout;
    /**
     * 当前展示图
     */
    private PhotoView mCurrentImageView;
    /**
     * 外部拖拽控制事件
     */
    private OnImageDragFrameListener mOnImageDragFrameListener;

    /**
     * Maps a media path to the Glide target of its long-image load, so the request can be cleared
     * in setPrimaryItem or destroyItem.
     */
    private HashMap<String, CustomTarget<File>> mTargetMap = new HashMap<>();

    /**
     * Holds one entry per instantiated page. onEvent matches entries by media path and destroyItem
     * removes them by position.
     */
    private List<ItemInfo> itemInfoList = new ArrayList<>();

    /**
     * Set by onCreate. Both full-size display methods read it to choose EventBusLoadCallback over
     * SoftReferenceLoadCallback.
     */
    private boolean registeredEventBus = false;

    private LinkedList<View> mItemViews = new LinkedList<>();

    /**
     * Drag is enabled, and the start position also becomes the initial primary position.
     */
    public RemoteImagePageAdapter(Activity activity, List<YixinMedia> images, int startPosition) {
        this(activity, images, true);
        mStartPosition = startPosition;
        mPrimaryPosition = startPosition;
    }

    public RemoteImagePageAdapter(Activity activity, List<YixinMedia> images, boolean enableDrag) {
        super(activity, images);
        mEnableDrag = enableDrag;
    }

    /**
     * Always false here. Its result is passed to the long-image loader as the local-data flag, and
     * a subclass can override it.
     */
    public boolean isLocalData(@Nullable YixinMedia data) {
        return false;
    }

    @Override
    public void setOnImageDragFrameListener(OnImageDragFrameListener onImageDragFrameListener) {
        mOnImageDragFrameListener = onImageDragFrameListener;
    }

    @Override
    public void setSkipCache(boolean skipCache) {
        mSkipCache = skipCache;
    }

    @Override
    public void setEnableDrag(boolean enableDrag) {
        mEnableDrag = enableDrag;
    }

    /**
     * Must run before pages start loading if progress is to go through onEvent; loads started
     * before this use SoftReferenceLoadCallback instead.
     */
    @Override
    public void onCreate() {
        EventbusUtil.register(this);
        registeredEventBus = true;
    }

    /**
     * Besides unregistering, cancels any delayed show-progress runnable still pending on each
     * page's root view.
     */
    @Override
    public void onDestroy() {
        EventbusUtil.unregister(this);
        for (ItemInfo info : itemInfoList) {
            info.onDestroy();
        }
    }

    /**
     * Reads the primary position while holding the adapter's monitor.
     */
    private int getPrimaryPositionSync() {
        synchronized (this) {
            return mPrimaryPosition;
        }
    }

    /**
     * The pager calls this repeatedly for the page in front. The object argument is the ViewGroup
     * returned by instantiateItemView, and from it the current drag layout and PhotoView are
     * cached for the drag callbacks.
     */
    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ViewGroup itemView = (ViewGroup) object;
        if (itemView != null) {
            mPrimaryPosition = position;
            mCurrentDragLayout = itemView.findViewById(R.id.fl_content);
            mCurrentImageView = itemView.findViewById(R.id.pv_preview);
            YixinMedia yixinMedia = images.get(position);
            // Walks the long-image targets in the HashMap's iteration order, clearing and removing
            // each one until it reaches the entry for the current page's path. Entries after that
            // point, and the current one, are kept.
            Iterator<Map.Entry<String, CustomTarget<File>>> targetIterator = mTargetMap.entrySet().iterator();
            while (targetIterator.hasNext()) {
                Map.Entry<String, CustomTarget<File>> entry = targetIterator.next();
                if (entry.getKey().equals(images.get(position).getPath())) {
                    // 遇到当前展示图片的目标时停止清理
                    break;
                }
                GLImageLoader.clearRequest(entry.getValue());
                targetIterator.remove();
            }
            // Repeat calls for the same page do nothing, because of mPrimaryItems, and blocked
            // pages keep their block drawable with no full-size load.
            if (!mPrimaryItems.contains(position) && !mBlockItems.contains(position)) {
                mPrimaryItems.add(position);
                final boolean isLongImage = (mIsLongImg.get(position));
                loadImage(itemView, yixinMedia, isLongImage, position);
            }
        }
    }

    /**
     * Sets up one freshly inflated page: drag support, video sizing, long-versus-normal view
     * visibility, the status widget, click forwarding, and the low-resolution preview.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindItem(@NonNull ViewGroup container, ItemInfo itemInfo) {
        ImageDragFrameLayout imageDragFrameLayout = itemInfo.rootView.findViewById(R.id.fl_content);
        imageDragFrameLayout.setDragEnable(mEnableDrag);
        // The detector is shared by all pages; on later calls this only resets the accumulated
        // scroll distance.
        initLongImageGestureDetector();
        final PhotoView photoView = itemInfo.photoView;
        final ImageView photoViewFinal = photoView;
        final SubsamplingScaleImageView longImageView = itemInfo.longImageView;
        final ImageView longPreviewPhotoView = itemInfo.longPreviewPhotoView;
        final View pvPreviewLongImageThumbnailParent = (View) longPreviewPhotoView.getParent();
        ImageView ivPlay = itemInfo.rootView.findViewById(R.id.iv_play);
        if (YixinMediaHelper.isVideo(itemInfo.data)) {
            photoView.setVisibility(View.VISIBLE);
            photoView.setMaximumScale(2.0f);
            photoView.setMediumScale(1.5f);
            setupPhotoViewWidthHeightForVideo(itemInfo.data, photoView);
            ivPlay.setVisibility(View.VISIBLE);
        } else {
            ivPlay.setVisibility(View.GONE);
        }
        // API 26 以上的系统长图使用硬件位图解码
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            longImageView.setRegionDecoderFactory(new CompatDecoderFactory<>(SkiaImageRegionDecoder.class, Bitmap.Config.HARDWARE));
            longImageView.setBitmapDecoderFactory(new CompatDecoderFactory<>(SkiaImageDecoder.class, Bitmap.Config.HARDWARE));
        }
        // Caps the decoder's tiles at the window size.
        longImageView.setMaxTileSize(DisplayUtil.getWindowWidth(container.getContext()), DisplayUtil.getWindowHeight(container.getContext()));
        // Feeds the long image's touches to the shared detector and returns false, so the view
        // still receives the event for its own zoom and pan.
        longImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                detector.onTouchEvent(event);
                return false;
            }
        });
        boolean isLongImage;
        // The long-image decision comes from the media's stored width and height, not from the
        // decoded bitmap, and is recorded in mIsLongImg so setPrimaryItem passes the same choice
        // to loadImage.
        if (ImageUtil.isLongImage(container.getContext(), itemInfo.data.getWidth(), itemInfo.data.getHeight())) {
            longImageView.setVisibility(View.VISIBLE);
            pvPreviewLongImageThumbnailParent.setVisibility(View.VISIBLE);
            photoView.setVisibility(View.GONE);
            isLongImage = true;
        } else {
            photoView.setVisibility(View.VISIBLE);
            longImageView.setVisibility(View.GONE);
            pvPreviewLongImageThumbnailParent.setVisibility(View.GONE);
            isLongImage = false;
        }
        mIsLongImg.put(itemInfo.position, isLongImage);
        imageDragFrameLayout.setImageDragCallback(this);
        // States 4 and 8 both show the same failure text; onImageLoadFailed picks 8 when a
        // thumbnail exists and 4 otherwise. State 1 is the one displayImage also sets before each
        // full load.
        ListItemLoadWidget statusView = itemInfo.statusView;
        statusView.setImageResource(R.drawable.ro_page_loading);
        statusView.setLoadingText("");
        statusView.putStateText(4, AppProfile.getContext().getString(R.string.servicemedia_remote_image_page_adapter_failure_in_image_review_or_loading));
        statusView.putStateText(8, AppProfile.getContext().getString(R.string.servicemedia_remote_image_page_adapter_failure_in_image_review_or_loading));
        statusView.setBackgroundColor(Color.BLACK);
        statusView.setTextColor(Color.WHITE);
        statusView.onStateChanged(1);
        statusView.setClickable(true);
        // An action click on the status widget is forwarded to the listener with the widget as the
        // view.
        statusView.setOnActionClickedListener(new ILoadWidget.OnActionClickedListener() {
            @Override
            public void onActionClicked(int action) {
                if (listener != null) {
                    listener.onViewClickListener(statusView);
                }
            }
        });
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onViewClickListener(view);
                }
                ViewClickTracker.trackClick(view);
            }
        });
        longImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onViewClickListener(view);
                }
                ViewClickTracker.trackClick(view);
            }
        });
        imageDragFrameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onViewClickListener(view);
                }
                ViewClickTracker.trackClick(view);
            }
        });

        // The preview goes into the PhotoView for normal images and into the thumbnail view for
        // long images; the full-size load later targets the larger views.
        ImageView showImageView = !isLongImage ? photoViewFinal : longPreviewPhotoView;
        if (mBlockItems.contains(itemInfo.position)) {
            showImageView.setImageResource(R.drawable.ic_medium_block_big);
        } else {
            // For an IM image from a non-chatroom session whose attachment has no local path, the
            // attachment is downloaded, and on success the preview is shown again from the item's
            // path.
            if (itemInfo.data instanceof NimYixinImage) {
                NimYixinImage yixinImage = ((NimYixinImage) itemInfo.data);
                if (yixinImage.message != null && yixinImage.message.getSessionType() != SessionTypeEnum.Chatroom) {
                    FileAttachment fileAttachment = yixinImage.attachment;
                    if (fileAttachment != null && fileAttachment != null && TextUtils.isEmpty(fileAttachment.getPath())) {
                        final ImageView displayImageView = showImageView;
                        final boolean isLongImageFinal = isLongImage;
                        Sdks.serviceIMSdk.msgService().downloadAttachment(yixinImage.message, false, new RequestCallback() {
                            @Override
                            public void onSuccess(Object o) {
                                // Bridges the untyped callback to the typed overload below; the
                                // cast assumes the SDK hands back a Pair, and any other type
                                // throws ClassCastException.
                                onSuccess((Pair<IMMessage, String>) o);
                            }

                            public void onSuccess(Pair<IMMessage, String> param) {
                                // The message is compared by identity, so the redisplay only runs
                                // if the page still holds the same message object that was
                                // downloaded.
                                if (itemInfo.data instanceof NimYixinImage && ((NimYixinImage) itemInfo.data).message == param.first) {
                                    displayImage(displayImageView, itemInfo.data.getPath(), isLongImageFinal, itemInfo.position);
                                }
                            }

                            @Override
                            public void onFailed(int code) {
                            }

                            @Override
                            public void onException(Throwable exception) {
                            }
                        });
                    }
                }
            }
            // Runs whether or not the download above was started, so the preview first loads from
            // the media URI straight away.
            displayImage(showImageView, itemInfo.data.getMediaUri(), isLongImage, itemInfo.position);
        }
    }

    /**
     * Installed only after a full-size load finishes, so a long press before then does not reach
     * onPhotoLongListener. Returning true consumes the long press, so the view's click handling is
     * not fired for it.
     */
    private void listenLongClick(View showImgView, final YixinMedia yixinImage) {
        showImgView.setOnLongClickListener(new View.OnLongClickListener() {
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
     * Creates, on first use, the one detector that long-image pages use to detect an upward swipe,
     * and posts HidePicInfoEvent when it sees one. mDistanceY is shared by all pages.
     */
    private void initLongImageGestureDetector() {
        if(detector != null){
            mDistanceY = 0;
            return;
        }
        detector = new GestureDetector(mActivity, new GestureDetector.SimpleOnGestureListener() {

            // Computed once when the detector is created; for example, a display height of 1920
            // gives a threshold of 640 px.
            int thresholdDistance = ScreenUtil.getDisplayHeight(mActivity) / 3;
            // velocityY is negative for an upward fling, so this triggers only on upward flings
            // faster than 3000 px/s.
            int thresholdVelocity = -3000;

            public boolean onDown(MotionEvent e) {
                mDistanceY = 0;
                return super.onDown(e);
            }

            public void cleanState() {
                mDistanceY = 0;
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
                // GestureDetector reports distanceY as the previous Y minus the current Y, so an
                // upward finger movement adds to the total. With a threshold of 640, scroll steps
                // of 300, 300 and 50 reach 650, and the event is posted on the third step and on
                // every step after it until the next onDown.
                if ((mDistanceY += distanceY) > thresholdDistance) {
                    EventbusUtil.post(new HidePicInfoEvent());
                }
                // Returns false so the gesture is not consumed.
                return false;
            }
        });
    }

    private GestureDetector detector;
    int mDistanceY = 0;

    /**
     * The display starts only after the media's path has been resolved asynchronously;
     * displayImage reads the path back from the media object rather than taking it from the
     * callback.
     */
    private void loadImage(View itemView, YixinMedia yixinImage, boolean isLongImage, int position) {
        yixinImage.getPathAsync(new YixinMedia.Callback() {
            @Override
            public void onGetPath(String path) {
                displayImage(itemView, yixinImage, isLongImage, position);
            }
        });
    }

    /**
     * Starts the full-size load for a page. Long images go straight to the tiled view; normal
     * images need a non-empty path and may first look up the image type.
     */
    private void displayImage(View itemView, YixinMedia yixinImage, boolean isLongImage, int position) {
        PhotoView imgView = itemView.findViewById(R.id.pv_preview);
        ListItemLoadWidget lpv = itemView.findViewById(R.id.pb_loading);
        lpv.onStateChanged(1);
        CircleProgressView mLoadingProgress = itemView.findViewById(R.id.load_progress);
        // The flag comes from mIsLongImg, which bindItem set from the same media dimensions.
        if (isLongImage) {
            finalDisplayLongImage(itemView, yixinImage, mLoadingProgress, lpv);
        } else {
            if (yixinImage != null && !TextUtils.isEmpty(yixinImage.getPath())) {
                // Example: a media item with no mime type whose path's host passes
                // NosUtil.containsHost has its image info fetched first, so the GIF check in
                // finalDisplayNormalImage can see a type.
                if (yixinImage.getMimeType() == null && NosUtil.containsHost(Uri.parse(yixinImage.getPath()).getHost())) {
                    requestNosImageInfoThenDisplay(yixinImage, imgView, position, mLoadingProgress, lpv);
                } else {
                    finalDisplayNormalImage(yixinImage, imgView, position, mLoadingProgress, lpv);
                }
            }
            // The tap listener is attached even when the path is empty and nothing is loaded.
            imgView.setOnPhotoTapListener(new OnPhotoTapListener() {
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
     * Loads the full image into the tiled view, with the thumbnail view as its companion. The
     * returned target is stored under the media path so setPrimaryItem or destroyItem can clear
     * it.
     */
    private void finalDisplayLongImage(View itemView, YixinMedia yixinImage, CircleProgressView mLoadingProgress,
                                       ListItemLoadWidget lpv) {
        SubsamplingScaleImageView pvPreviewForLongImage = itemView.findViewById(R.id.pv_preview_for_long_image);
        PhotoView pvPreviewLongImageThumbnail = itemView.findViewById(R.id.pv_preview_long_image_thumbnail);
        OnLoadCallback callback;
        if (registeredEventBus) {
            callback = new EventBusLoadCallback(yixinImage);
        } else {
            GlideLoadCallbackParams params = new GlideLoadCallbackParams(mLoadingProgress, pvPreviewForLongImage, yixinImage, lpv);
            callback = new SoftReferenceLoadCallback(this, params);
        }
        CustomTarget<File> target = GLImageLoaderForBusiness.getInstance().displayListenProcess(pvPreviewForLongImage, pvPreviewLongImageThumbnail,
                yixinImage.getMediaUri(), callback, mSkipCache, isLocalData(yixinImage));
        mTargetMap.put(yixinImage.getPath(), target);
    }

    /**
     * Observes the repository's image info for this path, tied to the activity's lifecycle. If the
     * activity is not a LifecycleOwner, or there is no HomeRepo, nothing is loaded. Each value
     * delivered to the observer starts a display.
     */
    private void requestNosImageInfoThenDisplay(YixinMedia yixinImage, ImageView imgView, int position,
                                                CircleProgressView mLoadingProgress, ListItemLoadWidget lpv) {
        if (yixinImage == null) {
            return;
        }
        LifecycleOwner lifecycleOwner = null;
        if (mActivity instanceof LifecycleOwner) {
            lifecycleOwner = ((LifecycleOwner) mActivity);
        }
        HomeRepo homeRepo = RepoHelper.getHomeRepo();
        if (homeRepo != null && lifecycleOwner != null) {
            homeRepo.getNosImageInfo(yixinImage.getPath()).observe(lifecycleOwner, new Observer<NosImageInfo>() {
                @Override
                public void onChanged(@Nullable NosImageInfo nosImageInfo) {
                    if (nosImageInfo != null) {
                        // 同步更新列表数据
                        YixinImage image = yixinImage instanceof YixinImage ? (YixinImage) yixinImage : yixinImage.toYixinImage();
                        image.setMimeType(nosImageInfo.getMimeType());
                        List<YixinMedia> data = images;
                        int index = data.indexOf(yixinImage);
                        // Writes back only when the item is still in the list and the index is
                        // within range, so a list changed in the meantime is left alone.
                        if (index >= 0 && CollectionUtil.hasCapacity(data, index + 1)) {
                            data.set(index, image);
                        }
                    }
                    // Runs even when the info is null, so the image still loads without a mime
                    // type.
                    finalDisplayNormalImage(yixinImage, imgView, position, mLoadingProgress, lpv);
                }
            });
        }
    }

    /**
     * Loads the full-size normal image into the PhotoView, using the view's current drawable, the
     * preview, as placeholder. isGif is true only when a mime type exists and contains the string
     * returned by Util.decodeString.
     */
    private void finalDisplayNormalImage(YixinMedia yixinImage, ImageView imgView, int position,
                                         CircleProgressView mLoadingProgress, ListItemLoadWidget lpv) {
        final boolean isGif = yixinImage.getMimeType() != null && yixinImage.getMimeType().contains(Util.decodeString(""));
        OnLoadCallback callback;
        if (registeredEventBus) {
            callback = new EventBusLoadCallback(yixinImage);
        } else {
            GlideLoadCallbackParams params = new GlideLoadCallbackParams(mLoadingProgress, imgView, yixinImage, lpv);
            callback = new SoftReferenceLoadCallback(this, params);
        }
        GLImageLoader.build(mActivity).displayListenProcess(callback)
                .setIsThumb(!mThumbItems.contains(position))
                .setNosSizeType(NosURLStrategy.SizeType.ScreenWidthDoubleInternalNoCrop)
                .setIsGif(isGif)
                .setSkipCache(mSkipCache)
                .setPlaceHolder(imgView.getDrawable())
                .load(yixinImage.getMediaUri(), true)
                .into(imgView);
    }

    /**
     * progress is a 0-100 percentage, computed by the callbacks from bytes received out of the
     * total.
     */
    private void onImageLoadProgress(float progress, CircleProgressView mLoadingProgress) {
        mLoadingProgress.setVisibility(View.VISIBLE);
        mLoadingProgress.setProgress(progress);
    }

    /**
     * Hides the progress ring and moves the status widget to state 8 if a thumbnail had loaded, or
     * to state 4 otherwise.
     */
    private void onImageLoadFailed(boolean hasThumb, CircleProgressView mLoadingProgress, ListItemLoadWidget lpv) {
        mLoadingProgress.setVisibility(View.GONE);
        if (hasThumb) {
            lpv.onStateChanged(8);
        } else {
            lpv.onStateChanged(4);
        }
    }

    /**
     * 根据之前的视频宽高 根据旋转角度矫正视频宽高 重新设置视频宽高以保证视频大小
     */
    private void setupPhotoViewWidthHeightForVideo(YixinMedia data, PhotoView photoView) {
        if (data == null || photoView == null || !(data instanceof YixinImage)
                || !(photoView.getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            return;
        }
        YixinImage image = (YixinImage) data;
        if (!image.isVideo()) {
            return;
        }
        int width = image.getWidth();
        int height = image.getHeight();
        // When the rotation-corrected pair comes back with either side zero, the stored width and
        // height are used again.
        int[] widthAndHeight = FixImageOrVideoParamUtil.getFixVideoWidthHeightByRotaton(image);
        if (widthAndHeight != null && widthAndHeight.length == 2) {
            width = widthAndHeight[0];
            height = widthAndHeight[1];
            if (width == 0 || height == 0) {
                width = image.getWidth();
                height = image.getHeight();
            }
        }
        // Fits the video's aspect into the screen. Example: 1920x1080 video (ratio 1.78) on a
        // 1080x2340 screen (ratio 0.46) gives width 1080, height 607 and topMargin 866. A
        // 1080x2400 video (ratio 0.45) gives width 1053, height 2340 and leftMargin 13. Only one
        // of the two margins is set; the other keeps its current value.
        final float ratio = width * 1.0f / height;
        int maxWidth = ScreenUtil.screenWidth;
        int maxHeight = ScreenUtil.screenHeight;
        float screenRatio = maxWidth * 1.0f / maxHeight;
        FrameLayout.LayoutParams photoViewParams = (FrameLayout.LayoutParams) photoView.getLayoutParams();
        if (ratio > screenRatio) {
            photoViewParams.width = maxWidth;
            photoViewParams.height = (int) (maxWidth / ratio);
            photoViewParams.topMargin = (int) ((maxHeight - photoViewParams.height) / 2.0f);
        } else {
            photoViewParams.width = (int) (maxHeight * ratio);
            photoViewParams.height = maxHeight;
            photoViewParams.leftMargin = (int) ((maxWidth - photoViewParams.width) / 2.0f);
        }
        photoView.setLayoutParams(photoViewParams);
    }

    /**
     * The inflated view is both added to the container and returned as the pager's key object,
     * which setPrimaryItem later casts back to a ViewGroup.
     */
    @NonNull
    public View instantiateItemView(@NonNull ViewGroup container, int position) {
        View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.adapter_preview_item, container, false);
        YixinMedia data = images.get(position);
        ItemInfo itemInfo = new ItemInfo(position, (ViewGroup) itemView, data);
        // Registered before binding so onEvent can match this page while its preview and full-size
        // loads are running.
        itemInfoList.add(itemInfo);
        bindItem(container, itemInfo);
        container.addView(itemView);
        return itemView;
    }

    /**
     * Clears the current page's position from mPrimaryItems so that returning to it reloads. Every
     * long-image request in the map is cleared, for all pages, not just this one.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position,
                            @NonNull Object object) {
        super.destroyItem(container, position, object);
        mPrimaryItems.remove(position);
        for (Map.Entry<String, CustomTarget<File>> entry : mTargetMap.entrySet()) {
            GLImageLoader.clearRequest(entry.getValue());
        }

        Iterator<ItemInfo> itemIterator = itemInfoList.iterator();
        while (itemIterator.hasNext()) {
            ItemInfo itemInfo = itemIterator.next();
            // Null entries are dropped too; any entry for this position has its pending progress
            // runnable cancelled before removal.
            if (itemInfo == null || itemInfo.position == position) {
                if (itemInfo != null) {
                    itemInfo.onDestroy();
                }
                itemIterator.remove();
            }
        }
        mTargetMap.clear();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return instantiateItemView(container, position);
    }

    @Override
    public boolean isEnableDrag() {
        return mEnableDrag;
    }

    @Override
    public OnImageDragFrameListener getOnImageDragFrameListener() {
        return mOnImageDragFrameListener;
    }

    /**
     * Returns null when the PhotoView is hidden, as on long-image pages, or when no page has been
     * made primary.
     */
    @Override
    public PhotoView getCurrentImageView() {
        return mCurrentImageView != null && mCurrentImageView.getVisibility() == View.VISIBLE
            ? mCurrentImageView : null;
    }

    @Override
    public RectF getDisplayRect() {
        return mCurrentDragLayout != null ? mCurrentDragLayout.getDisplayRect() : null;
    }

    /**
     * Needs setPrimaryItem to have set the current layout first. Example: a 1080x1920 layout at
     * scale 0.5 is drawn at 540x960 with left 270 and top 480, and then shifted by the layout's
     * moveX and moveY.
     */
    @Override
    public void getDragLayoutDrawRect(Rect rect) {
        float sc = mCurrentDragLayout.getScale();
        float showWidth = mCurrentDragLayout.getWidth() * sc;
        float showHeight = mCurrentDragLayout.getHeight() * sc;

        float left = (mCurrentDragLayout.getWidth() - showWidth) / 2;
        float top = (mCurrentDragLayout.getHeight() - showHeight) / 2;

        left += mCurrentDragLayout.getMoveX();
        top += mCurrentDragLayout.getMoveY();
        rect.top = (int) top;
        rect.left = (int) left;
        rect.right = (int) showWidth + rect.left;
        rect.bottom = (int) showHeight + rect.top;
    }

    /**
     * The rectangle is derived from the drag layout's scale and offset, not from the image's own
     * bounds.
     */
    @Override
    public Rect getCurrentImageRect() {
        if (getCurrentImageView() == null) {
            return null;
        }

        Rect rect = new Rect();
        getDragLayoutDrawRect(rect);
        return rect;
    }

    @Override
    public List<YixinMedia> getImages() {
        return images;
    }

    @Override
    public OnImageDragFrameListener getImageDragFrameListener() {
        return mOnImageDragFrameListener;
    }

    /**
     * A null argument is ignored; an empty set unblocks everything. The change only affects pages
     * bound or made primary afterwards.
     */
    @Override
    public void setBlockItems(Set<Integer> items) {
        if (items == null) {
            return;
        }
        mBlockItems.clear();
        mBlockItems.addAll(items);
    }

    /**
     * Loads the small preview: a quarter-screen-width NOS size, a black placeholder and no
     * animation. The request listener records success or failure for this position in mThumbItems.
     */
    public void displayImage(ImageView imageView, String url, boolean isLongImage, int position) {
        if (imageView == null) {
            return;
        }
        GLImageLoader.build(imageView).options()
                .setPlaceHolder(R.drawable.placeholder_pic_rectangle_black)
                .setNosSizeType(NosURLStrategy.SizeType.ScreenWidth1Of4NoCrop)
                .setUseAnim(false)
                .setRequestListener(new MyDrawableRequestListener(mThumbItems, position))
                .load(StringUtil.addSuffixIfNosImageUrl(url))
                .into(imageView);
    }

    /**
     * Positions outside the list are ignored; after removal the whole pager is asked to refresh.
     */
    @Override
    public void removeImageAndNotify(int position) {
        if (images == null || images.size() == 0 || position < 0 || position >= images.size()) {
            return;
        }
        images.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Holds the views and load status of one instantiated page; position is the adapter position
     * at the time the page was created.
     */
    public static class ItemInfo {
        private int position;
        private ViewGroup rootView;
        private PhotoView photoView;
        private CircleProgressView loadProgressView;
        private SubsamplingScaleImageView longImageView;
        private ListItemLoadWidget statusView;
        private PhotoView longPreviewPhotoView;
        private YixinMedia data;
        /**
         * Latest ProgressEvent status received for this page, read by the delayed show-progress
         * runnable.
         */
        private int loadStatus = ProgressEvent.STATUS_INVALID;
        /**
         * The pending delayed action that reveals the progress ring, kept so it can be cancelled.
         */
        private Runnable showProgressRunnable;

        public ItemInfo(int position, @NonNull ViewGroup itemView, YixinMedia yixinMedia) {
            this(position,
                    itemView,
                    itemView.findViewById(R.id.pv_preview),
                    itemView.findViewById(R.id.load_progress),
                    itemView.findViewById(R.id.pv_preview_for_long_image),
                    itemView.findViewById(R.id.pb_loading),
                    itemView.findViewById(R.id.pv_preview_long_image_thumbnail),
                    yixinMedia);
        }

        public ItemInfo(int position, ViewGroup rootView, PhotoView photoView, CircleProgressView loadProgressView,
                        SubsamplingScaleImageView longImageView, ListItemLoadWidget statusView, PhotoView longPreviewPhotoView, YixinMedia data) {
            this.position = position;
            this.rootView = rootView;
            this.photoView = photoView;
            this.loadProgressView = loadProgressView;
            this.longImageView = longImageView;
            this.statusView = statusView;
            this.longPreviewPhotoView = longPreviewPhotoView;
            this.data = data;
        }

        /**
         * Cancels the delayed progress reveal so it cannot run after the page is gone.
         */
        public void onDestroy() {
            if (showProgressRunnable != null) {
                rootView.removeCallbacks(showProgressRunnable);
            }
        }
    }

    /**
     * Event posted over EventBus by EventBusLoadCallback and handled by onEvent; the private
     * constants are reachable there because the classes are nested.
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
        /**
         * Set only by the failure constructor, and read only for STATUS_FAILED.
         */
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

    /**
     * Bundles the views one load callback updates, so a single soft reference covers all of them.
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
     * Keeps both the adapter and the views only through soft references; once either has been
     * cleared, every callback does nothing. onStart does nothing here.
     */
    public static class SoftReferenceLoadCallback implements OnLoadCallback {

        private final SoftReference<RemoteImagePageAdapter> wekAdapter;
        private final SoftReference<GlideLoadCallbackParams> wekParam;

        public SoftReferenceLoadCallback(RemoteImagePageAdapter adapter, GlideLoadCallbackParams params) {
            this.wekAdapter = new SoftReference<>(adapter);
            this.wekParam = new SoftReference<>(params);
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onFailed(boolean hasThumb) {
            RemoteImagePageAdapter adapter = wekAdapter.get();
            GlideLoadCallbackParams params = wekParam.get();
            if (params != null && adapter != null) {
                adapter.onImageLoadFailed(hasThumb, params.loadProgressView, params.statusView);
            }
        }

        @Override
        public void onProgress(long current, long total) {
            RemoteImagePageAdapter adapter = wekAdapter.get();
            GlideLoadCallbackParams params = wekParam.get();
            if (params != null && adapter != null) {
                // Integer percentage: 512 of 2048 bytes gives 25, and 1000 of 3000 gives 33, since
                // the long division truncates. A total of 0 reports 0.
                adapter.onImageLoadProgress(total == 0 ? 0 : 100L * current / total, params.loadProgressView);
            }
        }

        @Override
        public void onFinish() {
            RemoteImagePageAdapter adapter = wekAdapter.get();
            GlideLoadCallbackParams params = wekParam.get();
            if (params != null && adapter != null) {
                params.loadProgressView.setVisibility(View.GONE);
                // After loading, the progress ring is hidden and long press is enabled on the
                // loaded view.
                adapter.listenLongClick(params.photoView, params.yixinImage);
            }
        }

        @Override
        public float threshold() {
            return 1.0f;
        }
    }

    /**
     * Posts one ProgressEvent per load stage. onEvent applies it to every page whose media path
     * matches, so pages sharing a path update together.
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
        public void onFailed(boolean hasThumb) {
            EventbusUtil.post(new ProgressEvent(ProgressEvent.STATUS_FAILED, data, hasThumb));
        }

        @Override
        public void onProgress(long current, long total) {
            // Same truncating percentage as SoftReferenceLoadCallback, widened to float
            // afterwards.
            float percent = total == 0 ? 0 : 100L * current / total;
            EventbusUtil.post(new ProgressEvent(ProgressEvent.STATUS_PROGRESS, data, percent));
        }

        @Override
        public void onFinish() {
            EventbusUtil.post(new ProgressEvent(ProgressEvent.STATUS_FINISH, data));
        }

        @Override
        public float threshold() {
            return 1.0f;
        }
    }

    /**
     * Records in mThumbItems, held through a weak reference, whether this position's preview
     * loaded. Returning false lets Glide carry on with its default handling of the target.
     */
    public static class MyDrawableRequestListener implements RequestListener {
        private final WeakReference<Set<Integer>> wekThumbItems;
        private final int position;

        public MyDrawableRequestListener(Set<Integer> thumbItems, int position) {
            this.wekThumbItems = new WeakReference<>(thumbItems);
            this.position = position;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model,
                                    Target target, boolean isFirstResource) {
            Set<Integer> thumbItems = wekThumbItems.get();
            if (thumbItems != null) {
                thumbItems.remove(position);
            }
            return false;
        }

        public boolean onResourceReady(@Nullable Drawable resource, @Nullable Object model, Target<Drawable> target,
                                       @Nullable DataSource dataSource, boolean isFirstResource) {
            Set<Integer> thumbItems = wekThumbItems.get();
            if (thumbItems != null) {
                thumbItems.add(position);
            }
            return false;
        }

        @Override
        public boolean onResourceReady(Object resource, Object model, Target target,
                                       DataSource dataSource, boolean isFirstResource) {
            // Raw-type entry point that Glide calls; it casts the resource to Drawable and
            // delegates to the typed overload.
            return onResourceReady((Drawable) resource, model, target, dataSource, isFirstResource);
        }
    }

    /**
     * Runs on the main thread. Matching pages are collected first and then updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ProgressEvent event) {
        if (event.data == null || TextUtils.isEmpty(event.data.getPath())) {
            return;
        }
        List<ItemInfo> pays = new ArrayList<>();
        for (ItemInfo itemInfo : itemInfoList) {
            if (itemInfo != null && TextUtils.equals(event.data.getPath(), itemInfo.data.getPath())) {
                pays.add(itemInfo);
            }
        }

        for (final ItemInfo itemInfo : pays) {
            itemInfo.loadStatus = event.status;
            switch (event.status) {
                case ProgressEvent.STATUS_START:
                    // A new start replaces any pending reveal. The ring appears only if the page
                    // is still in the start state after 300 ms, so a load that reaches progress,
                    // finish or failure sooner never shows it.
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
                    // Each progress event makes the ring visible, even when the delayed reveal has
                    // not yet run.
                    onImageLoadProgress(event.progress, itemInfo.loadProgressView);
                    break;
                case ProgressEvent.STATUS_FINISH:
                    itemInfo.loadProgressView.setVisibility(View.GONE);
                    // The long-press listener is installed only when either the normal view or the
                    // long-image thumbnail is visible.
                    if (itemInfo.photoView.getVisibility() == View.VISIBLE) {
                        listenLongClick(itemInfo.photoView, itemInfo.data);
                    } else {
                        if (itemInfo.longPreviewPhotoView.getVisibility() == View.VISIBLE) {
                            listenLongClick(itemInfo.photoView, itemInfo.data);
                        }
                    }
                    break;
                case ProgressEvent.STATUS_FAILED:
                    // The failure state depends on whether the loader reported a thumbnail.
                    onImageLoadFailed(event.hasThumbnail, itemInfo.loadProgressView, itemInfo.statusView);
                    break;
            }
        }
    }
}
