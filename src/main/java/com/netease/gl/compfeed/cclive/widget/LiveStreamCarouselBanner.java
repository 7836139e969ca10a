/*
 * Shows live streams either as one full-size preview or as a snapping, auto-advancing carousel,
 * choosing the mode from the list size. Data comes in through setCcIdList, whose LiveDataManager
 * callback feeds setData, or through setData directly. setData compares the new list with
 * lastLiveList by ccId, and the display mode with lastDisplayMode, to decide whether to rebuild.
 * Playback state is shared through singlePreviewHolder, singleLiveSvgaView, carouselAdapter,
 * currentSnapPosition, isAutoScrolling and isLaunchingLiveRoom. pauseCarousel and resumeCarousel
 * toggle that state, stopCarousel releases it, and window attach and detach call them.
 */
package com.netease.gl.compfeed.cclive.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.cclive.log.CCLiveLogger;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.ui.widget.customview.GameToolsIndicatorView;
import com.netease.gl.servicecc.entity.CCLiveEntity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用直播流视频轮播 Banner 组件
 *
 * 业务逻辑：
 * 1. 只有一个直播时，显示在上下左右都占满的布局，并且显示预览流
 * 2. 多个直播时，以轮播方式显示，中间的卡片居中，两端与屏幕有少量的间隙
 */
public class LiveStreamCarouselBanner extends FrameLayout {

    private static final String TAG = "LiveStreamCarouselBanner";
    /**
     * Delay in milliseconds between auto-advance steps. startAutoScroll waits one full interval
     * before the first step, and each step re-posts itself with the same delay while
     * isAutoScrolling stays true.
     */
    private static final int AUTO_SCROLL_INTERVAL = 5000; // 自动滚动间隔：5秒

    private FrameLayout flSingleLive; // 一个直播时显示播放器（上下左右占满）
    private FrameLayout flMultiLive; // 多个直播时显示轮播
    private RecyclerView rvLiveCarousel;
    private GameToolsIndicatorView indicatorView;

    private InfiniteCarouselAdapter carouselAdapter;
    private CarouselSnapHelper snapHelper;
    
    // 单直播播放器持有者
    private LiveStreamPreviewHolder singlePreviewHolder;
    // 单直播预览 SVGA（暂停时需要停止）
    private SVGAImageView singleLiveSvgaView;

    private Handler autoScrollHandler;
    private Runnable autoScrollRunnable;
    /**
     * Set only in startAutoScroll and cleared only in stopAutoScroll. The running step checks it
     * before re-posting, and resumeCarousel and showMultiLive read it so they do not start a
     * second chain.
     */
    private boolean isAutoScrolling = false;

    private LiveDataManager liveDataManager;
    /**
     * Copy of the last accepted ccId list. It starts empty, so even a first call with a non-null
     * empty list equals it and is skipped.
     */
    private List<Long> currentCcIdList = new ArrayList<>();
    private String source;
    private Fragment fragment;

    // 可见性回调接口
    private OnVisibilityChangedListener visibilityChangedListener;
    
    // 记录当前滚动到的位置
    private int currentSnapPosition = 0;
    
    // 标记是否正在启动直播间（此时不开始预览）
    private boolean isLaunchingLiveRoom = false;
    
    // 标记是否已经初始化过（用于区分首次进入和滑动后的回调）
    private boolean isInitialized = false;
    
    // 记录上次显示的模式（1=单直播, 2=多直播），用于检测模式切换
    private int lastDisplayMode = 0;
    
    // 记录上次的直播列表，用于检测列表内容是否变化
    private List<com.netease.gl.servicecc.entity.CCLiveEntity> lastLiveList = new ArrayList<>();

    /**
     * 可见性变化监听器
     */
    public interface OnVisibilityChangedListener {
        /**
         * Called only from the setCcIdList callback: true after a non-empty result is shown, false
         * when the result is null or empty. Direct setData calls never trigger it.
         */
        void onVisibilityChanged(boolean isVisible);
    }

    public LiveStreamCarouselBanner(@NonNull Context context) {
        this(context, null);
    }

    public LiveStreamCarouselBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveStreamCarouselBanner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_live_stream_carousel_banner, this, true);

        flSingleLive = findViewById(R.id.fl_single_live);
        flMultiLive = findViewById(R.id.fl_multi_live);
        rvLiveCarousel = findViewById(R.id.rv_live_carousel);
        indicatorView = findViewById(R.id.indicator_view);

        // Auto-scroll steps are posted to the main looper, because they scroll the RecyclerView.
        autoScrollHandler = new Handler(Looper.getMainLooper());

        // 初始化 LiveDataManager
        liveDataManager = new LiveDataManager();
    }

    /**
     * 设置 Fragment 引用（用于埋点 pageId 获取）
     */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 推荐使用：传入 ccId 列表，组件内部自动请求数据
     * @param ccIdList ccId 列表
     * @param source 来源（用于埋点）
     */
    public void setCcIdList(List<Long> ccIdList, String source) {
        // Uses List.equals, so the same ccIds in the same order skip the request. A null list
        // always proceeds and resets currentCcIdList to empty.
        if (ccIdList != null && ccIdList.equals(currentCcIdList)) {
            return;
        }

        // Stored before the request so the callback can pass it on to setData.
        this.source = source != null ? source : Util.d("");
        this.currentCcIdList = ccIdList != null ? new ArrayList<>(ccIdList) : new ArrayList<>();

        // 使用 LiveDataManager 请求数据
        liveDataManager.setCcIdList(ccIdList, liveList -> {
            // A non-empty result goes through setData with the stored source, then the listener is
            // told true. A null or empty result only hides the banner and tells the listener
            // false.
            if (liveList != null && !liveList.isEmpty()) {
                setVisibility(VISIBLE);
                // 调用 setData 来处理显示逻辑
                setData(liveList, this.source);
                // 通知可见性变化
                if (visibilityChangedListener != null) {
                    visibilityChangedListener.onVisibilityChanged(true);
                }
            } else {
                setVisibility(GONE);
                // 通知可见性变化
                if (visibilityChangedListener != null) {
                    visibilityChangedListener.onVisibilityChanged(false);
                }
            }
        });
    }

    /**
     * 设置数据
     * @param liveList 直播列表
     */
    public void setData(List<com.netease.gl.servicecc.entity.CCLiveEntity> liveList) {
        setData(liveList, null);
    }

    /**
     * 设置数据
     * @param liveList 直播列表
     * @param source 来源（用于埋点）
     */
    public void setData(List<com.netease.gl.servicecc.entity.CCLiveEntity> liveList, String source) {
        // 保存 source，供 CCLiveRouter.launchCCLiveRoom 使用
        this.source = source != null ? source : Util.d("");
        
        // Empty input stops and releases players through stopCarousel. It also resets
        // lastDisplayMode, isInitialized and lastLiveList, so the next non-empty list is handled
        // as a fresh build.
        if (liveList == null || liveList.isEmpty()) {
            // 无直播
            stopCarousel();
            setVisibility(GONE);
            
            // 清空状态
            lastDisplayMode = 0;
            isInitialized = false;
            lastLiveList.clear();
            return;
        }

        // 有直播
        setVisibility(VISIBLE);

        // 检测直播列表内容是否发生变化
        boolean isListChanged = isLiveListChanged(lastLiveList, liveList);
        // A different size, or a different ccId at any index, releases the current players before
        // the rebuild below.
        if (isListChanged) {
            // 列表内容变化，需要重建 UI
            stopCarousel();
        }
        lastLiveList = new ArrayList<>(liveList);

        // 当前显示模式（1=单直播, 2=多直播）
        int currentDisplayMode = liveList.size() == 1 ? 1 : 2;
        
        // 检测模式是否发生变化
        if (currentDisplayMode != lastDisplayMode) {
            // 模式发生变化，重置初始化标志
            isInitialized = false;
            // Mode is 1 for exactly one item and 2 for two or more. A switch clears isInitialized,
            // so showMultiLive scrolls to the center instead of restoring an old position.
            lastDisplayMode = currentDisplayMode;
        }

        // 如果模式没有变化且已经初始化过，且内容没变化，不需要重复设置
        if (!isListChanged && currentDisplayMode == lastDisplayMode && isInitialized) {
            // Reached only when ccIds, order and mode match the last build and isInitialized is
            // true; it just logs and keeps the running players. Example: the same two ccIds with
            // new titles return here, since only ccId is compared. Only showMultiLive sets
            // isInitialized, so a one-item list always rebuilds the single preview.
            LogUtil.d(Util.d(""),
                    Util.d(""));
            return;
        }

        // 所有直播间都需要自动播放
        if (liveList.size() == 1) {
            // 只有一个直播：显示占满的播放器
            showSingleLive(liveList.get(0));
        } else {
            // 多个直播：显示轮播，所有直播间自动播放
            showMultiLive(liveList, liveList.size() == 2);
        }
    }

    /**
     * 显示单个直播（填满全屏，隐藏轮播指示器，自动播放）
     */
    private void showSingleLive(com.netease.gl.servicecc.entity.CCLiveEntity liveEntity) {
        // 隐藏多个直播的轮播
        flMultiLive.setVisibility(GONE);
        indicatorView.setVisibility(GONE);
        
        // 显示单个直播
        flSingleLive.setVisibility(VISIBLE);
        // The old preview view is removed before a new one is inflated. The new holder and SVGA
        // view replace the fields, so pause, resume and stop act on this view.
        flSingleLive.removeAllViews();

        // 加载直播预览布局
        View previewView = LayoutInflater.from(getContext()).inflate(R.layout.include_single_live_preview, flSingleLive, false);
        flSingleLive.addView(previewView);
        
        // 初始化视图组件
        ImageView ivCover = previewView.findViewById(R.id.iv_live_cover);
        TextView tvLiveName = previewView.findViewById(R.id.tv_live_name);
        FrameLayout flLivePlayer = previewView.findViewById(R.id.fl_live_player);
        LinearLayout llLivingTag = previewView.findViewById(R.id.ll_living_tag);
        singleLiveSvgaView = previewView.findViewById(R.id.svga_living_tag);
        
        // 加载封面
        if (liveEntity.getCover() != null && !liveEntity.getCover().isEmpty()) {
            // The cover is loaded only for a non-null, non-empty URL; otherwise the image view
            // keeps whatever the layout gives it.
            GLImageLoader.build(ivCover)
                    .displayImage(liveEntity.getCover())
                    .into(ivCover);
        }
        
        // 显示直播名称
        tvLiveName.setText(liveEntity.getTitle());
        
        // 显示"直播中"标签
        if (llLivingTag != null) {
            // The SVGA animation starts only when the tag container exists in the inflated layout.
            llLivingTag.setVisibility(VISIBLE);
            LivingSvgaHelper.startLivingSVGA(singleLiveSvgaView);
        }
        
        // 点击进入直播间
        previewView.setOnClickListener(v -> {
            // The click is tracked first. launchCCLiveRoom then stops every player before routing.
            ViewClickTracker.trackClick(v);
            launchCCLiveRoom(liveEntity);
        });
        
        // 初始化播放器持有者并开始播放预览
        singlePreviewHolder = new LiveStreamPreviewHolder(previewView, ivCover, tvLiveName, flLivePlayer, liveEntity);
        singlePreviewHolder.setSource(source);
        // 设置停止回调
        singlePreviewHolder.setOnPreviewStopListener((entity, playDuration) -> {
            // 上报 liveAutoPlay 埋点
            String pageId = getPageId();
            // Runs whenever the holder reports a stop, with the played duration. The pageId is
            // looked up at that moment.
            CCLiveLogger.INSTANCE.liveAutoPlay(pageId, entity, playDuration);
        });
        // Started after the stop listener is attached, so every stop of this preview is reported.
        singlePreviewHolder.startPreview();
    }

    /**
     * 获取当前页面的 pageId
     */
    private String getPageId() {
        // Prefers the fragment given through setFragment and falls back to looking up the pageId
        // from the view's context.
        if (fragment != null) {
            return PageUtils.findPageId(fragment);
        }
        return PageUtils.findPageId(getContext());
    }

    /**
     * 显示多个直播（轮播，中间卡片居中，两侧有间距，播放器自动播放）
     */
    private void showMultiLive(List<com.netease.gl.servicecc.entity.CCLiveEntity> liveList, boolean isTwoCardMode) {
        // 保存旧的位置信息（用于恢复）
        int oldPosition = 0;
        // Only an already initialized carousel has a position to restore. The first visible
        // adapter position is taken as that position.
        if (isInitialized && rvLiveCarousel.getLayoutManager() != null) {
            // 从 LayoutManager 获取当前位置
            InfiniteCarouselLayoutManager oldLayoutManager =
                (InfiniteCarouselLayoutManager) rvLiveCarousel.getLayoutManager();
            oldPosition = oldLayoutManager.findFirstVisibleItemPosition();
        }
        
        // 隐藏单个直播
        flSingleLive.setVisibility(GONE);
        
        // 显示多个直播的轮播
        flMultiLive.setVisibility(VISIBLE);
        indicatorView.setVisibility(VISIBLE);
        // The indicator count is the real list size. Adapter positions come from the infinite
        // adapter, so they are mapped back to indicator positions later.
        indicatorView.setCount(liveList.size());

        // 设置 RecyclerView
        if (rvLiveCarousel.getLayoutManager() == null) {
            InfiniteCarouselLayoutManager layoutManager = new InfiniteCarouselLayoutManager(getContext());
            rvLiveCarousel.setLayoutManager(layoutManager);
        }
        
        InfiniteCarouselLayoutManager layoutManager =
            (InfiniteCarouselLayoutManager) rvLiveCarousel.getLayoutManager();
        
        // 计算合适的 paddingStart 让中间卡片居中
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int cardWidth = layoutManager.getCenterItemWidth();
        // item 间距 8dp
        int itemSpacing = (int) (8 * getResources().getDisplayMetrics().density);
        // 左侧 padding 16dp
        int paddingStart = (int) (16 * getResources().getDisplayMetrics().density);

        // 两个直播时，padding 不平分，右侧小于左侧
        if (isTwoCardMode) {
            // 左侧 padding 是16dp，右侧和间距是8dp
            int leftPadding = paddingStart;
            // With two cards the padding is 16dp on the left and 8dp on the right; at density 3
            // that is 48 px and 24 px. Turning clipToPadding off lets cards draw into the padding.
            int rightPadding = itemSpacing;
            rvLiveCarousel.setPadding(leftPadding, 0, rightPadding, 0);
            rvLiveCarousel.setClipToPadding(false);
        } else {
            // Centers one card. Example: a 1080 px screen and a 900 px center card give (1080 -
            // 900) / 2 = 90 px on each side.
            int sidePadding = (screenWidth - cardWidth) / 2;
            rvLiveCarousel.setPadding(sidePadding, 0, sidePadding, 0);
        }

        // 设置 Adapter
        if (carouselAdapter == null) {
            // The adapter and its click handler are created once and reused by later calls; only
            // setData is applied every time. A click sets isLaunchingLiveRoom before scrolling, so
            // the snap callback stops previews instead of starting them. resumeCarousel clears
            // that flag.
            carouselAdapter = new InfiniteCarouselAdapter(layoutManager, source);
            carouselAdapter.setItemSpacing(itemSpacing);
            // 设置页面ID提供者（用于埋点）
            carouselAdapter.setPageIdProvider(() -> getPageId());
            carouselAdapter.setOnItemClickListener((position, liveEntity) -> {
                // 标记正在启动直播间
                isLaunchingLiveRoom = true;
                // 停止所有播放器
                carouselAdapter.stopAllPreviews();
                // 滚动到点击的位置
                rvLiveCarousel.smoothScrollToPosition(position);
                // 启动直播间
                launchCCLiveRoom(liveEntity);
            });
            rvLiveCarousel.setAdapter(carouselAdapter);
        }

        // 设置数据
        carouselAdapter.setData(liveList);

        // 设置 SnapHelper
        if (snapHelper == null) {
            snapHelper = new CarouselSnapHelper();
            snapHelper.attachToRecyclerView(rvLiveCarousel);
            // Each snap records the position and maps it to the indicator. With two items the
            // position is used as is; otherwise it is taken modulo the size. Example: position
            // 1003 with 5 items gives indicator 3.
            snapHelper.setOnPageChangeListener(position -> {
                // 更新当前位置
                currentSnapPosition = position;
                
                // 更新指示器
                int indicatorPosition = liveList.size() == 2 ? position : (position % liveList.size());
                indicatorView.setPosition(indicatorPosition);
                
                // 如果正在启动直播间，不开始预览
                // 但是位置变化时需要停止所有预览，确保退出直播间后重新开始
                if (isLaunchingLiveRoom) {
                    // While a room is launching, previews are only stopped, so nothing plays
                    // behind the opened room.
                    carouselAdapter.stopAllPreviews();
                    return;
                }
                
                // 滑动后重新开始当前位置的预览
                if (carouselAdapter != null) {
                    // Stopping all previews before starting the snapped one leaves at most the
                    // snapped card playing.
                    carouselAdapter.stopAllPreviews();
                    carouselAdapter.startPreview(position);
                }
            });
            
            // 监听滚动状态，暂停/恢复自动滚动
            rvLiveCarousel.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Dragging pauses auto scroll. Idle restarts it only for more than two items,
                    // and restarts the preview at currentSnapPosition, which the snap listener
                    // keeps up to date.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        // 用户开始拖动，暂停自动滚动
                        stopAutoScroll();
                    } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // 滚动停止，如果不是启动直播间状态，重新开始自动滚动和预览
                        if (!isLaunchingLiveRoom) {
                            if (liveList.size() > 2) {
                                startAutoScroll();
                            }
                            // 重新开始当前位置的预览
                            if (carouselAdapter != null) {
                                carouselAdapter.startPreview(currentSnapPosition);
                            }
                        }
                    }
                }
            });
        }
        
        // 恢复滚动位置或初始滚动到第一个
        final int targetPosition = oldPosition;
        // Deferred to a later pass of the message loop, after the new data and padding are
        // applied.
        rvLiveCarousel.post(() -> {
            // A restored build goes back to targetPosition when it is above 0. Otherwise it falls
            // back to the adapter's center position, then syncs the indicator, the preview and
            // auto scroll.
            if (isInitialized) {
                // 已经初始化过，恢复到之前的位置
                if (targetPosition > 0) {
                    currentSnapPosition = targetPosition;
                    rvLiveCarousel.scrollToPosition(targetPosition);
                }
                
                // 重新触发 startPreview 刷新状态
                if (rvLiveCarousel.isAttachedToWindow() && carouselAdapter != null) {
                    int finalPosition = targetPosition > 0 ? targetPosition :
                        carouselAdapter.getCenterPosition();
                    currentSnapPosition = finalPosition;
                    
                    // 更新指示器
                    int indicatorPosition = liveList.size() == 2 ? finalPosition :
                        (finalPosition % liveList.size());
                    indicatorView.setPosition(indicatorPosition);
                    
                    rvLiveCarousel.post(() -> carouselAdapter.startPreview(finalPosition));
                    
                    // 重新开始自动滚动
                    if (!isAutoScrolling && liveList.size() > 2) {
                        startAutoScroll();
                    }
                }
            } else {
                // 首次初始化，滚动到中间位置
                int centerPosition = carouselAdapter.getCenterPosition();
                // The first build starts at the adapter's center position. The indicator is set to
                // 0 directly, not computed from that position.
                currentSnapPosition = centerPosition;
                rvLiveCarousel.scrollToPosition(centerPosition);
                
                // 更新指示器
                indicatorView.setPosition(0);
                
                // Set inside the posted block, so a setData call that arrives before this block
                // runs still sees false.
                isInitialized = true;
                
                // Preview and auto scroll start here only when attached. Otherwise
                // onAttachedToWindow starts them later through resumeCarousel.
                if (rvLiveCarousel.isAttachedToWindow()) {
                    rvLiveCarousel.post(() -> {
                        // 开始播放中间位置的预览
                        carouselAdapter.startPreview(centerPosition);
                        
                        // 开始自动滚动
                        if (liveList.size() > 2) {
                            startAutoScroll();
                        }
                    });
                }
            }
        });
    }


    /**
     * 启动直播间
     */
    private void launchCCLiveRoom(com.netease.gl.servicecc.entity.CCLiveEntity liveEntity) {
        // 上报 clkEnterLiveRoom 埋点
        String pageId = getPageId();
        // Logs the entry, then stops playback without releasing it. resumeCarousel can therefore
        // restart it after the user returns.
        CCLiveLogger.INSTANCE.clkEnterLiveRoom(
                pageId,
                liveEntity.getCcUid(),
                liveEntity.getNickname(),
                liveEntity.getRoomId(),
                liveEntity.getChannelId(),
                source
        );
        
        // 暂停所有播放器资源（之后可通过 resumeCarousel 恢复）
        stopAllPlayingResources();
        
        // 通过 CCLiveRouter 启动直播间
        Sdks.serviceCCSdk.ccRouter().launchCCLiveRoom(getContext(), liveEntity, "", source, null);
    }

    /**
     * 开始自动滚动
     */
    private void startAutoScroll() {
        // Removes any pending step first, so only one self-reposting runnable exists at a time.
        stopAutoScroll();

        autoScrollRunnable = new Runnable() {
            @Override
            public void run() {
                if (rvLiveCarousel != null && carouselAdapter != null) {
                    // Each step smooth-scrolls to the first visible position plus one. The snap
                    // listener then starts that card's preview.
                    int currentPosition = getCurrentScrollPosition();
                    rvLiveCarousel.smoothScrollToPosition(currentPosition + 1);
                    // stopAutoScroll both clears the flag and removes the callback, so a step
                    // already running does not re-post.
                    if (isAutoScrolling) {
                        autoScrollHandler.postDelayed(this, AUTO_SCROLL_INTERVAL);
                    }
                }
            }
        };

        isAutoScrolling = true;
        autoScrollHandler.postDelayed(autoScrollRunnable, AUTO_SCROLL_INTERVAL);
    }

    /**
     * 停止自动滚动
     */
    private void stopAutoScroll() {
        isAutoScrolling = false;
        if (autoScrollHandler != null && autoScrollRunnable != null) {
            autoScrollHandler.removeCallbacks(autoScrollRunnable);
        }
    }

    /**
     * 获取当前滚动位置
     */
    private int getCurrentScrollPosition() {
        if (rvLiveCarousel != null && rvLiveCarousel.getLayoutManager() != null) {
            InfiniteCarouselLayoutManager layoutManager = (InfiniteCarouselLayoutManager) rvLiveCarousel.getLayoutManager();
            return layoutManager.findFirstVisibleItemPosition();
        }
        // Without a layout manager the position is 0, so the next step targets position 1.
        return 0;
    }
    
    /**
     * 停止所有正在播放的资源（不释放资源，可以重新恢复）
     */
    private void stopAllPlayingResources() {
        // 停止自动滚动
        stopAutoScroll();
        
        // 停止单个直播的播放器
        if (singlePreviewHolder != null) {
            // Holders are stopped but kept, so resumeCarousel can restart the same players.
            singlePreviewHolder.stopPreview();
        }
        
        // 停止单个直播的 SVGA
        if (singleLiveSvgaView != null) {
            LivingSvgaHelper.stopSVGA(singleLiveSvgaView);
        }
        
        // 停止轮播的播放器
        if (carouselAdapter != null) {
            carouselAdapter.stopAllPreviews();
        }
    }
    
    /**
     * 检测直播列表内容是否发生变化
     */
    private boolean isLiveListChanged(List<com.netease.gl.servicecc.entity.CCLiveEntity> oldList, List<com.netease.gl.servicecc.entity.CCLiveEntity> newList) {
        // Compares ccIds index by index, so order matters: [A, B] against [B, A] counts as
        // changed. A null entry or null ccId in the old list also counts as changed.
        if (oldList == null || newList == null) return true;
        if (oldList.size() != newList.size()) return true;
        
        for (int i = 0; i < oldList.size(); i++) {
            com.netease.gl.servicecc.entity.CCLiveEntity oldEntity = oldList.get(i);
            com.netease.gl.servicecc.entity.CCLiveEntity newEntity = newList.get(i);
            
            String oldCcId = oldEntity != null ? oldEntity.getCcId() : null;
            String newCcId = newEntity != null ? newEntity.getCcId() : null;
            
            if (oldCcId == null || !oldCcId.equals(newCcId)) {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * 暂停数据刷新
     */
    public void stopDataRefresh() {
        if (liveDataManager != null) {
            // Only pauses the data source; it does not touch the current players.
            liveDataManager.pause();
        }
    }
    
    /**
     * 恢复数据刷新
     */
    public void resumeDataRefresh() {
        if (liveDataManager != null) {
            liveDataManager.resume();
        }
    }

    /**
     * 暂停播放（页面不可见时）
     */
    public void pauseCarousel() {
        stopAllPlayingResources();
    }

    /**
     * 恢复播放（页面可见时）
     */
    public void resumeCarousel() {
        // 标记不在启动直播间状态
        isLaunchingLiveRoom = false;
        
        // The launching flag is cleared first, so later snap and idle callbacks start previews
        // again. Auto scroll restarts whenever an adapter exists and no chain is running.
        if (carouselAdapter != null && !isAutoScrolling) {
            startAutoScroll();
        }
        if (singlePreviewHolder != null) {
            singlePreviewHolder.startPreview();
        }
        // 恢复单个直播的 SVGA
        if (singleLiveSvgaView != null) {
            LivingSvgaHelper.startLivingSVGA(singleLiveSvgaView);
        }
        // Resumes only the card at the last recorded snap position, matching the
        // one-playing-preview rule above.
        if (carouselAdapter != null) {
            // 恢复当前位置的预览
            carouselAdapter.startPreview(currentSnapPosition);
        }
    }

    /**
     * 释放所有资源
     */
    public void stopCarousel() {
        // Stops playback, then releases the single holder and drops both single-mode references,
        // so resumeCarousel has nothing single to restart. Carousel holders are released, while
        // the adapter and snap helper are kept for reuse.
        stopAllPlayingResources();
        
        // 完全释放播放器资源
        if (singlePreviewHolder != null) {
            singlePreviewHolder.release();
            singlePreviewHolder = null;
        }
        singleLiveSvgaView = null;

        if (carouselAdapter != null) {
            carouselAdapter.releaseAllHolders();
        }
    }

    /**
     * 设置可见性变化回调
     */
    public void setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.visibilityChangedListener = listener;
    }

    /**
     * 销毁组件
     */
    public void destroy() {
        LogUtil.d(Util.d(""),
                Util.d(""));
        // Releases players before destroying the data source, so no later callback can rebuild
        // them.
        stopCarousel();
        
        // 销毁 LiveDataManager
        if (liveDataManager != null) {
            liveDataManager.destroy();
        }
    }
    
    @Override
    public void onAttachedToWindow() {
        // Resumes only if some mode was built before, so attaching an empty banner starts nothing.
        super.onAttachedToWindow();
        // 如果有数据，恢复播放
        if (carouselAdapter != null || singlePreviewHolder != null) {
            resumeCarousel();
        }
    }
    
    @Override
    public void onDetachedFromWindow() {
        // Detaching only pauses; holders stay alive for the next attach.
        super.onDetachedFromWindow();
        // 暂停播放
        pauseCarousel();
    }
}
