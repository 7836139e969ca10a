/*
 * Shows a feed's media as a swipeable image pager with a position label, a dot indicator, a music
 * mute toggle and an optional timed slideshow. bindData builds an ImageListInfo once; its
 * per-position display data feeds ImagePagerAdapter, which creates or reuses ImagePagerItemView
 * pages. Each page loads its image through the media loader and reports progress through a weakly
 * held FriendlyCallback. Page changes from swipes, the slideshow and external calls all go through
 * toSelectIndex, which keeps ImageListInfo.selected current, logs the change and notifies the
 * select listener. The clickListBySelf flag and the selected index are shared between those paths,
 * so the order in which they are set matters.
 */
package com.netease.gl.compfeed.feed.detail.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.LruCache;
import android.util.Pair;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.imagerviewer.page.FeedImageViewerActivity;
import com.netease.gl.compfeed.feed.log.FeedLogger;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.ui.widget.load.CircleProgressView;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.libmediabase.callback.OnLoadCallback;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.helper.GlobalSettingHelper;
import com.netease.gl.service.base.ui.widget.customview.GameToolsIndicatorView;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.servicefeed.feed.model.UniversalLike;
import com.netease.gl.servicemedia.imagepicker.ImageViewerParamSetter;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DetailImageListView extends FrameLayout {

    private static final String TAG = DetailImageListView.class.getSimpleName();

    /**
     * Taken from getContext() during initView and used later for the window width.
     */
    private Context mContext;
    private ViewPager imageViewPager;
    private TextView indexView;
    private GameToolsIndicatorView mIndicatorView;
    private ImageView ivMusicState;
    /**
     * Null until the first non-empty bindData; most public methods return early or do nothing
     * while it is null.
     */
    private ImageListInfo imageListInfo;
    private ImagePagerAdapter imagePagerAdapter;
    /**
     * True only while toSelectIndex moves the pager itself, so the page-change callbacks it
     * triggers neither re-enter selection nor stop the slideshow as if the user had dragged.
     */
    private boolean clickListBySelf = false;
    private SlideshowController slideshowController;
    /**
     * Local mute state, mirrored into imageListInfo.isMusicMute so the full-screen viewer starts
     * with the matching music setting.
     */
    private boolean isMusicMute = false;
    private OnItemLongClickListener onItemLongClickListener;
    private OnSelectListener onSelectListener;
    private OnMusicMuteListener onMusicMuteListener;

    public DetailImageListView(Context context) {
        this(context, null);
    }

    public DetailImageListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailImageListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // mContext is assigned inside the inflate call, so it is set before any later use of it.
        View view = LayoutInflater.from(mContext = getContext()).inflate(R.layout.view_pre_image_tab_layout, this, true);
        imageViewPager = view.findViewById(R.id.image_pager);
        indexView = view.findViewById(R.id.index);
        mIndicatorView = view.findViewById(R.id.indicator_view);
        ivMusicState = view.findViewById(R.id.iv_music_state);
    }

    /**
     * An empty or null list hides the view. Only the first non-empty call builds the pager. Later
     * calls just make it visible again and keep the first call's entity, media and selection.
     */
    public void bindData(final FeedEntity feedEntity, final UserInfoEntity userInfoEntity, final List<Media> mediaList, final int selected) {
        if (mediaList == null || mediaList.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        if (imageListInfo != null) {
            this.setVisibility(VISIBLE);
        } else {
            imageListInfo = new ImageListInfo(feedEntity, userInfoEntity, mediaList, selected);
            initImageAdapter(mediaList);
            // Each tap flips the mute state, swaps the icon, notifies the listener and copies the
            // flag into imageListInfo.
            ivMusicState.setOnClickListener(v -> {
                ViewClickTracker.trackClick(v);
                isMusicMute = !isMusicMute;
                ivMusicState.setImageResource(isMusicMute ? R.drawable.ic_feed_music_state_stop : R.drawable.ic_feed_music_state_play);
                if (onMusicMuteListener != null) {
                    onMusicMuteListener.onMuteChanged(isMusicMute);
                }
                if (imageListInfo != null) {
                    imageListInfo.isMusicMute = this.isMusicMute;
                }
            });
        }
    }

    /**
     * Order matters here: the ratio sizes the pager, and calcRequestSize must fill the
     * per-position arrays before setAdapter, because instantiateItem reads them for every page it
     * creates.
     */
    private void initImageAdapter(List<Media> mediaList) {
        float ratio = calcImageScale(mediaList);
        initImageViewPager(ratio);
        imageListInfo.calcRequestSize(getContext(), ratio);
        setVisibility(View.VISIBLE);
        imageViewPager.setVisibility(View.VISIBLE);
        imageViewPager.setOffscreenPageLimit(1);
        if (imagePagerAdapter == null) {
            imagePagerAdapter = new ImagePagerAdapter();
        } else {
            imagePagerAdapter.notifyDataSetChanged();
        }
        imageViewPager.setAdapter(imagePagerAdapter);
        // Each tick moves one page forward and wraps at the end, for example size 3 and selected 2
        // gives 0. The wrap jumps without animation because smooth scroll is off when the target
        // is 0. selected is set before setCurrentItem, so the resulting onPageSelected calls
        // toSelectIndex with equal indexes, which returns early. Slideshow steps therefore neither
        // log nor notify the select listener.
        slideshowController = new SlideshowController(3000, () -> {
            int size = imageListInfo.medias.size();
            int selected = imageListInfo.selected + 1 >= size ? 0 : imageListInfo.selected + 1;
            imageListInfo.selected = selected;
            imageViewPager.setCurrentItem(selected, selected != 0);
        });
        imageViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A user swipe arrives here with the old selection and the new position. Because
                // the pager is already at the new position, toSelectIndex takes its slide branch.
                if (!clickListBySelf) {
                    toSelectIndex(imageListInfo.selected, position);
                }
                setIndexView(imagePagerAdapter, position);
                if (mIndicatorView.getVisibility() == View.VISIBLE) {
                    mIndicatorView.setPosition(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A drag that the user starts stops the slideshow through stopByUser. Drags during
                // a self-made selection change are ignored.
                if (state == ViewPager.SCROLL_STATE_DRAGGING && !clickListBySelf) {
                    slideshowController.stopByUser();
                }
            }
        });
        ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) imageViewPager.getLayoutParams();
        layoutParams.topMargin = 0;
        setIndexView(imagePagerAdapter, imageListInfo.selected);
        // The dot indicator appears only for two or more pages and gets the page count once here.
        if (imagePagerAdapter.getCount() > 1) {
            mIndicatorView.setVisibility(VISIBLE);
            mIndicatorView.setCount(imagePagerAdapter.getCount());
        } else {
            mIndicatorView.setVisibility(GONE);
        }
        // The initial selection is applied after the pager has been posted, without animation. If
        // it is not 0, the resulting onPageSelected passes equal indexes and does nothing more
        // than refresh the label and dots.
        imageViewPager.post(() -> imageViewPager.setCurrentItem(imageListInfo.selected, false));
    }

    /**
     * Pager height is the window width divided by the ratio. For example, width 1080 and ratio
     * 0.75 give 1440 px.
     */
    private void initImageViewPager(float ratio) {
        int height = (int) (DisplayUtil.getWindowWidth(mContext) / ratio);
        ViewGroup.LayoutParams pagerLayoutParams = imageViewPager.getLayoutParams();
        pagerLayoutParams.height = height;
        imageViewPager.setLayoutParams(pagerLayoutParams);
    }

    /**
     * Returns 1 when the list is empty or the first media has a zero width or height. For example,
     * 1080x1920 gives 0.5625, which is raised to 0.75. Only the first media decides the ratio for
     * all pages.
     */
    private float calcImageScale(List<Media> medias) {
        float ratio = 1f;
        Media image = !medias.isEmpty() ? medias.get(0) : null;
        if (image != null && image.height != 0 && image.width != 0) {    //取首图宽高比，限制在 3:4 到 7:3 之间
            ratio = (1f * image.width) / image.height;
            ratio = Math.min(7 / 3f, Math.max(3 / 4f, ratio));
        }
        return ratio;
    }

    /**
     * The label is hidden for a single page. Otherwise it reads the one-based index, a separator
     * string from Util.d, then the count.
     */
    private void setIndexView(ImagePagerAdapter adapter, int index) {
        if (adapter == null) {
            indexView.setVisibility(GONE);
        } else {
            indexView.setVisibility(adapter.getCount() <= 1 ? GONE : VISIBLE);
            indexView.setText((index + 1) + Util.d("") + adapter.getCount());
        }
    }

    /**
     * Copies the like list and four counters into the stored feed entity, so later logging and the
     * image viewer see current values. Nothing is done before the first bind.
     */
    public void updateFeedRecord(List<UniversalLike> universalLikes, FeedEntity.Record record) {
        if (null == imageListInfo) {
            return;
        }

        FeedEntity feedEntity = imageListInfo.feedEntity;
        if (null == feedEntity) {
            return;
        }

        feedEntity.setLikes(universalLikes);
        FeedEntity.Record rc = this.imageListInfo.feedEntity.getRecord();
        rc.setCommentCount(record.getCommentCount());
        rc.setRepostCount(record.getRepostCount());
        rc.setLikeCount(record.getLikeCount());
        rc.setShareCount(record.getShareCount());
    }

    /**
     * Falls back to 0 before any data is bound.
     */
    public int getCurrentSelectedIndex() {
        return imageListInfo != null ? imageListInfo.selected : 0;
    }

    /**
     * Music playing starts the slideshow only when there is more than one media. Music stopping
     * always stops it.
     */
    public void onMusicPlayStateChanged(boolean playState) {
        if (slideshowController != null && imageListInfo != null) {
            if (playState) {
                if (imageListInfo.medias.size() > 1) {
                    slideshowController.start();
                }
            } else {
                slideshowController.stop();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (slideshowController != null) {
            slideshowController.release();
        }
    }

    /**
     * Cancels pending image requests on the cached pages and releases the slideshow. The adapter
     * and bound data stay in place.
     */
    public void clear() {
        if (imagePagerAdapter != null) {
            imagePagerAdapter.clearImageView();
        }
        if (slideshowController != null) {
            slideshowController.release();
        }
    }

    /**
     * Builds an image model from the media at the pager's current position. Any exception, such as
     * a call before bind, makes it return null.
     */
    public YixinImage getCurrentImage() {
        try {
            int currentPosition = imageViewPager.getCurrentItem();
            Media media = imageListInfo.medias.get(currentPosition);
            YixinImage.Builder builder = YixinImage.Builder.newBuilder();
            builder.setPath(media.url)
                    .setMimeType(media.mimeType)
                    .setWidth(media.width)
                    .setHeight(media.height);
            return builder.build();
        } catch (Exception e) {
            //ignore
        }
        return null;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * Sets icon visibility and mute state without calling the mute listener, unlike a tap on the
     * icon.
     */
    public void setFeedMusicIconState(boolean needShowMusicStateView, boolean isMusicMute) {
        ivMusicState.setVisibility(needShowMusicStateView ? VISIBLE : GONE);
        this.isMusicMute = isMusicMute;
        ivMusicState.setImageResource(isMusicMute ? R.drawable.ic_feed_music_state_stop : R.drawable.ic_feed_music_state_play);
        if (imageListInfo != null) {
            imageListInfo.isMusicMute = this.isMusicMute;
        }
    }

    public void setOnMusicMuteListener(OnMusicMuteListener onMusicMuteListener) {
        this.onMusicMuteListener = onMusicMuteListener;
    }

    /**
     * Jumps without animation and only when the position differs. The resulting onPageSelected
     * then updates selection through toSelectIndex.
     */
    public void setCurrentItem(int position) {
        if (imageViewPager.getCurrentItem() != position) {
            imageViewPager.setCurrentItem(position, false);
        }
    }

    /**
     * left is the stored selection and right the target. Equal values do nothing.
     */
    public void toSelectIndex(int left, int right) {
        if (left == right) return;

        // The pager is not yet at the target, so the change comes from a caller rather than a
        // swipe. It is logged as a thumbnail click. The flag is raised around setCurrentItem so
        // the page-change callbacks this call triggers do not treat the change as a user swipe.
        if (imageViewPager.getCurrentItem() != right) {
            clk_feed_thumbnail(imageListInfo.getUrl(right));
            clickListBySelf = true;
            imageViewPager.setCurrentItem(right);
            imageListInfo.selected = right;
            if (onSelectListener != null) {
                onSelectListener.onSelect(right);
            }
            clickListBySelf = false;
        } else {
            // The pager is already at the target, as after a swipe. It is logged as a slide unless
            // a self-made change is in progress. The flag is then reset either way.
            if (!clickListBySelf) {
                slide_feed_thumbnail_switch(imageListInfo.getUrl(right));
            }
            imageListInfo.selected = right;
            if (onSelectListener != null) {
                onSelectListener.onSelect(right);
            }
            clickListBySelf = false;
        }
    }

    /**
     * Missing feed or user data is sent as empty strings rather than skipping the log call.
     */
    private void clk_feed_thumbnail(String path) {
        LogUtil.d(TAG, Util.d(""));
        String feedId = "";
        String userId = "";
        String userNick = "";
        String roleId = "";
        FeedEntity feedEntity = imageListInfo.feedEntity;
        UserInfoEntity userInfoEntity = imageListInfo.userInfoEntity;
        if (feedEntity != null) {
            feedId = feedEntity.getId();
            userId = feedEntity.getUid();
            roleId = feedEntity.getRoleEntity() != null ? feedEntity.getRoleEntity().getRoleId() : "";
        }
        if (userInfoEntity != null) {
            userNick = userInfoEntity.getNick();
        }
        FeedLogger.clk_feed_thumbnail(feedId, userId,userNick, roleId, path);
    }

    private void slide_feed_thumbnail_switch(String path) {
        LogUtil.d(TAG, Util.d(""));
        String feedId = "";
        String userId = "";
        String userNick = "";
        String roleId = "";
        FeedEntity feedEntity = imageListInfo.feedEntity;
        UserInfoEntity userInfoEntity = imageListInfo.userInfoEntity;
        if (feedEntity != null) {
            feedId = feedEntity.getId();
            userId = feedEntity.getUid();
            roleId = feedEntity.getRoleEntity() != null ? feedEntity.getRoleEntity().getRoleId() : "";
        }
        if (userInfoEntity != null) {
            userNick = userInfoEntity.getNick();
        }
        FeedLogger.slide_feed_thumbnail_switch(feedId, userId,userNick, roleId, path);
    }

    /**
     * Holds the bound media plus parallel per-position arrays sized once from the list at
     * construction. Positions whose media is null or has a zero dimension keep 0 or false and get
     * no requestSize entry.
     */
    public static class ImageListInfo {
        public List<Media> medias;
        public UserInfoEntity userInfoEntity;
        public FeedEntity feedEntity;
        public int selected;
        public int[] imageShowHeight;
        public SparseArray<Pair<Integer, Integer>> requestSize;
        public boolean[] overFlow;
        public float[] scaleRatios;
        public boolean isMusicMute;

        /**
         * A null list becomes an empty one, so the arrays and getImageListSize never meet a null
         * list.
         */
        public ImageListInfo(FeedEntity feedEntity, UserInfoEntity userInfoEntity, List<Media> medias, int selected) {
            if (medias == null) {
                medias = new ArrayList<>();
            }
            this.feedEntity = feedEntity;
            this.userInfoEntity = userInfoEntity;
            this.medias = medias;
            this.selected = selected;
            imageShowHeight = new int[medias.size()];
            overFlow = new boolean[medias.size()];
            scaleRatios = new float[medias.size()];
            requestSize = new SparseArray<>();
        }

        /**
         * For each sized media, the shown height is the screen width scaled by the image's aspect.
         * For example, screen 1080, ratio 0.75 and a 1000x4000 image give 4320. That exceeds the
         * pager height 1440 by more than 720, so the image counts as long. It is capped to 1440
         * and marked overflow, and the requested size becomes 1000x1333. Other images request
         * their own size. scaleRatios holds the screen width divided by the image width, 1.08
         * here.
         */
        public void calcRequestSize(Context context, float ratio) {
            requestSize.clear();
            int screenWidth = DisplayUtil.getWindowWidth(context);
            int videoHeight = (int) (screenWidth / ratio);
            int diffHeight = screenWidth * 2 / 3; //超出显示框高度达屏宽的 2/3 时视为长图
            for (int i = 0; i < medias.size(); i++) {
                Media media = medias.get(i);
                if (media == null || media.width == 0 || media.height == 0) {
                    continue;
                }
                imageShowHeight[i] = (int) (1f * screenWidth / media.width * media.height);
                if (imageShowHeight[i] - videoHeight > diffHeight) {
                    imageShowHeight[i] = videoHeight;
                    overFlow[i] = true;
                    requestSize.put(i, new Pair<>(media.width, (int) (media.width / ratio)));
                } else {
                    requestSize.put(i, new Pair<>(media.width, media.height));
                }
                scaleRatios[i] = (1f * screenWidth) / media.width;
            }
        }

        @Nullable
        public String getUrl(int index) {
            // Returns null for an index out of range or a null media.
            return index < getImageListSize() && index >= 0 ? medias.get(index) != null ? medias.get(index).url : null : null;
        }

        public int getImageListSize() {
            return this.medias.size();
        }
    }

    /**
     * Pages are kept as weak references in an LRU of 9 keyed by position, so a page still alive
     * can be reused without reloading.
     */
    public class ImagePagerAdapter extends PagerAdapter {
        public LruCache<Integer, WeakReference<ImagePagerItemView>> lruCache = new LruCache<>(9);

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes ViewPager drop and re-create every page on notifyDataSetChanged.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return imageListInfo.medias.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImagePagerItemView imageView;
            // The cache may hold an entry whose view has already been collected, so both the entry
            // and its referent are checked.
            WeakReference<ImagePagerItemView> weakReference = lruCache.get(position);
            imageView = weakReference != null ? weakReference.get() : null;
            if (imageView == null) {
                imageView = new ImagePagerItemView(getContext(), imageListInfo, v -> {
                    ViewClickTracker.trackClick(v);
                    // The tap is logged with index 0, whatever page was tapped.
                    FeedLogger.logPictureClick(PageUtils.findPageId(DetailImageListView.this),
                            imageListInfo.userInfoEntity, imageListInfo.feedEntity, FeedContentUtil.getImageList(imageListInfo.medias), 0);
                });
                imageView.loadImage(imageListInfo.medias.get(position), imageListInfo.requestSize.get(position), imageListInfo.scaleRatios[position], imageListInfo.overFlow[position]);
                lruCache.put(position, new WeakReference<>(imageView));
            } else {
                // A reused page reloads only when both flags are set. finishLoad is cleared first
                // because loadImage returns at once while it is true.
                if (imageView.forceReload && imageView.finishLoad) {
                    imageView.finishLoad = false;
                    imageView.loadImage(imageListInfo.medias.get(position), imageListInfo.requestSize.get(position), imageListInfo.scaleRatios[position], imageListInfo.overFlow[position]);
                }
            }

            // Returning true consumes the long press, so the page's click handler does not also
            // fire.
            imageView.setOnLongClickListener(v -> {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemLongClick();
                }
                return true;
            });
            container.addView(imageView);
            return imageView;
        }

        /**
         * Looks up the cache by the keys 0 up to the current cache size and clears each live page
         * it finds.
         */
        public void clearImageView() {
            for (int i = 0; i < lruCache.size(); i++) {
                WeakReference<ImagePagerItemView> weakReference = lruCache.get(i);
                ImagePagerItemView view = weakReference != null ? weakReference.get() : null;
                if (view != null) {
                    view.clear();
                }
            }
        }
    }

    public static class ImagePagerItemView extends RelativeLayout {
        private final ImageView imageView;
        public CircleProgressView loadProgress;
        /**
         * finishLoad gates taps and blocks repeat loads. It is set by the load callbacks,
         * including on failure, or directly for blocked media.
         */
        public boolean finishLoad, forceReload;
        private final ImageListInfo imageListInfo;
        private final View ivCheckBigImage;

        public ImagePagerItemView(Context context, ImageListInfo imageListInfo, OnClickListener listener) {
            super(context);
            View rootView = LayoutInflater.from(context).inflate(R.layout.view_image_pager_layout, this, true);
            imageView = rootView.findViewById(R.id.image_view);
            loadProgress = rootView.findViewById(R.id.load_progress);
            ivCheckBigImage = rootView.findViewById(R.id.iv_check_big_image);
            this.imageListInfo = imageListInfo;
            // Taps before loading ends are ignored. After that they open the viewer and then call
            // the adapter's logging listener.
            rootView.setOnClickListener(v -> {
                ViewClickTracker.trackClick(v);
                if (finishLoad) {
                    gotoImagePreview();
                    listener.onClick(v);
                }
            });
        }

        /**
         * The shared setter is reset first so values from an earlier launch are not carried over.
         * The viewer opens at the stored selection rather than at this page's own position, and
         * plays music only when not muted.
         */
        public void gotoImagePreview() {
            if (getContext() == null) {
                return;
            }
            ImageViewerParamSetter setter = ImageViewerParamSetter.getInstance();
            setter.reset();
            setter.setCurrentPosition(imageListInfo.selected)
                    .setPlayMusic(!imageListInfo.isMusicMute)
                    .setSyncImagePosition(true)
                    .setYixinImages(FeedContentUtil.getImageList(imageListInfo.medias))
                    .setFeedEntity(imageListInfo.feedEntity);
            FeedImageViewerActivity.start(getContext(), null, setter);
        }

        /**
         * Returns at once once loaded. Blocked media get a fixed placeholder and count as loaded
         * with no request. Other media start an asynchronous load and show the long-image marker
         * when overflow is set.
         */
        public void loadImage(Media media, Pair<Integer, Integer> size, float scaleRatio, boolean overFlow) {
            if (finishLoad) return;
            if (media.isGif() && !GlobalSettingHelper.isForbidAutoPlay()) {
                Matrix matrix = new Matrix();
                matrix.reset();
                matrix.setScale(scaleRatio, scaleRatio);
                imageView.setImageMatrix(matrix);
            }
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (media.mediumBlock) {
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                imageView.setImageResource(R.drawable.ic_medium_block);
                ivCheckBigImage.setVisibility(GONE);
                finishLoad = true;
            } else {
                Sdks.serviceMediaSdk.glImageLoaderForBusiness()
                        .displayImageForDetail(imageView, media, size, new FriendlyCallback(this));
                ivCheckBigImage.setVisibility(overFlow ? VISIBLE : GONE);
            }
        }

        /**
         * Progress is a whole percentage from long division, and 0 when max is 0. For example, 512
         * of 2048 gives 25.
         */
        public void onImageProgress(long current, long max, CircleProgressView loadProgress) {
            loadProgress.setVisibility(VISIBLE);
            loadProgress.setProgress((max != 0 ? 100L * current / max : 0f));
        }

        public void clear() {
            GLImageLoader.clearRequest(imageView);
        }
    }

    /**
     * Holds the page weakly so a pending load does not keep a removed page alive. Each callback
     * does nothing once the page is gone.
     */
    public static class FriendlyCallback implements OnLoadCallback {
        private final WeakReference<ImagePagerItemView> viewRef;

        public FriendlyCallback(ImagePagerItemView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onStart() {
            if (viewRef.get() != null) {
                viewRef.get().loadProgress.setVisibility(VISIBLE);
            }
        }

        @Override
        public void onProgress(long current, long max) {
            if (viewRef.get() != null) {
                viewRef.get().onImageProgress(current, max, viewRef.get().loadProgress);
            }
        }

        @Override
        public void onFinish() {
            if (viewRef.get() != null) {
                viewRef.get().finishLoad = true;
                viewRef.get().loadProgress.setVisibility(GONE);
            }
        }

        /**
         * Failure also sets finishLoad, so the page becomes tappable and is not reloaded unless
         * forceReload is set.
         */
        @Override
        public void onFailed(boolean handleByServices) {
            if (viewRef.get() != null) {
                viewRef.get().finishLoad = true;
                viewRef.get().loadProgress.setVisibility(GONE);
            }
        }

        @Override
        public float threshold() {
            return 0;
        }
    }

    public interface OnItemLongClickListener {
        void onItemLongClick();
    }

    public interface OnSelectListener {
        void onSelect(int selected);
    }

    public interface OnMusicMuteListener {
        void onMuteChanged(boolean isMute);
    }
}
