package com.netease.gl.compfeed.feed.list.sub.discoveryvideo;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.exoplayer.FloatVideoManager;
import com.netease.gl.compfeed.exoplayer.core.PageOffsetEvent;
import com.netease.gl.compfeed.exoplayer.core.PlayerPriority;
import com.netease.gl.compfeed.exoplayer.core.VideoInfo;
import com.netease.gl.compfeed.exoplayer.verticalList.AbsMediaPagerFragment;
import com.netease.gl.compfeed.exoplayer.verticalList.CusVerticalViewPager;
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2;
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerFragment;
import com.netease.gl.compfeed.exoplayer.verticalList.adapter.VerticalListAdapter;
import com.netease.gl.compfeed.exoplayer.verticalList.core.VerticalListController;
import com.netease.gl.compfeed.exoplayer.verticalList.VideoStreamViewModel;
import com.netease.gl.compfeed.exoplayer.videostream.EntranceParam;
import com.netease.gl.compfeed.exoplayer.videostream.VideoStreamPageItem;
import com.netease.gl.compfeed.feed.list.sub.SubFeedContainer;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.ad.ComicAdExpireController;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.ad.ComicInterstitialAdFragment;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.ad.ForceWatchable;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.helper.StreamPositionHelper;
import com.netease.gl.compfeed.immerseVideo.feedbackcard.FeedbackCardFragment;
import com.netease.gl.compfeed.immerseVideo.watchTimeTask.WatchTimeTaskManager;
import com.netease.gl.compfeed.immerseVideo.webview.VideoWebViewUtil;
import com.netease.gl.glbase.log.page.core.PageLogProvider;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.base.ui.IClearScreenChromeProvider;
import com.netease.gl.service.base.event.ImmerseModeControlEvent;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.FeedColumnInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import event.ColumnFavEvent;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import incentive.IncentiveGestureEvent;
import playback.ItemPlaybackEvent;
import reset.PlaybackResetEvent;
import roleevent.RoleBindChangedEvent;
import uievent.MaskVisibilityEvent;
import event.ToolbarVisibilityEvent;
import uievent.WatchTimeEvent;
import videoevent.AutoScrollNextEvent;
import videoevent.MediaEvent;
import videoevent.VideoSwitchEvent;
import videourl.VideoUrlChangeEvent;

public abstract class AbsVideoStreamFragment extends GLFragment implements PageLogProvider, StreamPositionHelper.VideoStreamListener, IClearScreenChromeProvider {
    public final static String TAG;
    private volatile boolean isComicStrengthenEntryNewStyle = false;
    public boolean isLandscape = false;
    public boolean isHomePage = false;

    protected ImageView ivMaskTop;
    public CusVerticalViewPager viewPager;


    protected int currentItem;
    protected int previousItem;


    protected AbsMediaPagerFragment targetView;
    protected View mAppBar;

    protected TextView tvTitle;

    private boolean pendingUpdateWebViewParams=false;
    public VerticalListAdapter adapter;

    protected boolean isAutoScrollNext = false;
    protected long loadDataStartTimeMs = 0L;
    private boolean incentiveSevenSplitShowing;
    private float incentiveSevenSplitHeightRatio;

    // 1 和 2 表示 viewPager 正在切换
    private final AtomicInteger mTransitionState;

    protected VideoStreamViewModel videoStreamViewModel;

    @Nullable
    private ComicInterstitialAdFragment pendingFullscreenGuidePlayNextSource;

    private final MutableLiveData<Boolean> showBottomTaskLiveData;
    private final ComicAdExpireController comicAdExpireController;
    private WatchTimeTaskManager watchTimeTaskManager;
    private boolean pagerDraggedByUser;
    private boolean useDefaultScrollDurationForNextCheckout;

    protected boolean isTargetPagerExpanded() {
        // Counts as expanded only for a MediaPagerFragment with its side bar enabled; every other
        // target reports false.
        if (targetView instanceof MediaPagerFragment && ((MediaPagerFragment) targetView).isSideBarEnabled()) {
            return ((MediaPagerFragment) targetView).isFullScreenEligible();
        }
        return false;
    }

    public class PageChangeHandler extends ViewPager.SimpleOnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
            handlePagerScrollState(state);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The offset is the jump from the old currentItem to the reported position, so it must
            // be computed before currentItem is overwritten below. For example, going from item 3
            // to position 2 posts -1. Nothing is posted while the position stays the same.
            if (position != currentItem) {
                EventBusHelper.post(new PageOffsetEvent(position - currentItem));
            }
            currentItem = position;
            AbsVideoStreamFragment.this.onPagerPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            handlePageSelected(position);
            // The drag flag is consumed once per selection, after the selection is handled, so
            // only a user-driven page change notifies FloatVideoManager.
            if (AbsVideoStreamFragment.this.pagerDraggedByUser) {
                AbsVideoStreamFragment.this.pagerDraggedByUser = false;

                FloatVideoManager.INSTANCE.onUserPageSelected();

            }        }
    }

    public class PageTransformHandler implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View view, float position) {
            // transformPage runs for every page on every scroll frame. This block fires for any
            // page sitting at offset 0 while previousItem is still -1, so previousItem has to
            // leave -1 once the first item is shown, or the first-show work repeats.
            if (position == 0 && previousItem == -1) {
                // shown first time
                AbsVideoStreamFragment.this.onItemSelected(currentItem);
                AbsMediaPagerFragment mediaPager = targetView;
                if (mediaPager != null) {
                    mediaPager.onFragmentShown();
                }
                comicAdExpireController.scheduleCheck();
            }
        }
    }

    @Override
    public List viewsForClearScreenMode() {
        Activity activity = getActivity();
        if (activity instanceof GlVideoStreamActivityV2 && mAppBar != null) {
            List<View> views = new ArrayList<>(2);
            views.add(mAppBar);
            View webViewContainer = activity.findViewById(R.id.web_view_container);
            if (webViewContainer != null) {
                views.add(webViewContainer);
            }
            return views;
        }
        return Collections.emptyList();
    }

    public int getCurrentItem3() {
        return currentItem;
    }
    public boolean isPlaybackVisible() {
        // Playback counts as visible only on a visible fragment, outside the home page, with no
        // feedback card showing.
        return isFragmentVisible()
                && !isHomePage
                && !isFeedbackCardShowing();
    }

    protected void clearViewModelState() {
        videoStreamViewModel.refreshTagBackground();
    }

    protected void startPlaybackAt(VerticalListAdapter adapter, List<IFeed> dataList, int targetIndex, long playbackPositionMs) {
        IFeed targetItem = dataList != null && targetIndex >= 0 && targetIndex < dataList.size() ? dataList.get(targetIndex) : null;
        // Nothing is queued for a null adapter, an index outside the list, or a position of 0 ms
        // or less.
        if (adapter == null ||  targetItem == null || playbackPositionMs <= 0L) return;

        adapter.setTargetPosition(targetIndex);
        adapter.setPendingPlaybackEvent(targetItem,  new ItemPlaybackEvent(targetItem, targetIndex, playbackPositionMs, null));
    }

    public void setPlayerPriority(PlayerPriority priority) {
        if (targetView instanceof MediaPagerFragment)
            ((MediaPagerFragment) targetView).setPlayerPriority(priority);
    }

    /**
     * 单独显示的底部任务
     * true -- 展示最新底部任务
     * false -- 当前页面隐藏任务
     */
    public void setBottomTaskVisible(boolean isVisible) {
        // getValue only reflects values already delivered by postValue. The duplicate check
        // therefore compares against the last applied value, not one still pending.
        if (showBottomTaskLiveData.getValue() != null && showBottomTaskLiveData.getValue() == isVisible) {
            return;
        }
        showBottomTaskLiveData.postValue(isVisible);
    }
    public static class ContinuePlayInfo {
        public int indexInDataList;
        public int playerHash;
        public String feedId;

        public VideoInfo videoInfo;

        /**
         * indexInDataList is not set here and stays 0 until assigned.
         */
        public ContinuePlayInfo(int playerHash, String feedId, VideoInfo videoInfo) {
            this.playerHash = playerHash;
            this.feedId = feedId;
            this.videoInfo = videoInfo;
        }

    }

    protected boolean canScrollToNext() {
        return canLeaveItemTo(currentItem + 1);
    }

    public MediaPagerFragment getCurrentMediaPager() {
        if (adapter != null) {
            AbsMediaPagerFragment fragment = adapter.getPagerFragment(currentItem);
            // Returns null when there is no adapter or when the current page is not a
            // MediaPagerFragment, such as an ad or feedback card.
            return fragment instanceof MediaPagerFragment ? (MediaPagerFragment) fragment : null;
        }
        return null;
    }
    public boolean isTransitioning() {
        final int ms = mTransitionState.get();
        // States 1 and 2 both mean the pager is switching pages; any other value means it is idle.
        return ms == 1 || ms == 2;
    }


    protected abstract VideoStreamPageItem createPageItem(int page, List feedItems, IFeed item);

    protected abstract VerticalListAdapter createAdapter();

    protected void recordLoadStartTime(boolean triggerByScroll) {
        loadDataStartTimeMs = SystemClock.elapsedRealtime();
    }


    public abstract void applyEntranceParam(EntranceParam entranceParam);

    public boolean isComicStrengthenEntryNewStyle() {
        return isComicStrengthenEntryNewStyle;
    }



    /**
     * 更新主标题
     */
    public void updateTitle(final String title) {
        if (tvTitle == null) {
            return;
        }

        // The title is set on a later frame via the app bar. Without tvTitle or mAppBar nothing
        // happens.
        if (mAppBar != null) {
            mAppBar.post(() -> setVideoTitle(title));
        }
    }

    protected boolean canLeaveItemTo(int targetItem) {
        if (targetView instanceof ForceWatchable) {
            boolean canLeave = ((ForceWatchable) targetView).canLeave();
            Logger.info(TAG, "canLeaveCurrentItemToNext forceWatch currentItem=" + currentItem + ", targetPosition=" + targetItem + ", canLeave=" + canLeave);
            // Leaving is refused in every direction while canLeave is false. The toast appears
            // only for a forward move the user is dragging; programmatic and backward moves are
            // refused silently.
            if (!canLeave && targetItem > currentItem && isPagerUserDragging()) {
                showForceWatchBlockToast();
            }
            return canLeave;
        }
        return true;
    }

    @Override
    public boolean isLandscapeMode() {
        return isLandscape;
    }


    /**
     * return true to play,
     * false to not play the video
     */
    protected boolean canPlayItem(int currentItem) {
        // The parameter shadows the field of the same name, so the position checked is the one
        // passed in.
        return getView() != null && !hasPaintedEggAtCurrentItem() && StreamPositionHelper.isPlayablePosition(currentItem) && !isAdTargetReady();
    }

    public List getDataList() {
        return adapter != null ? adapter.data : null;
    }


    protected void setupSpeedMoreView(View rootView) {
        View llSpeedMore = rootView.findViewById(R.id.ll_speed_more_root);
        if (llSpeedMore == null) {
            return;
        }

        boolean playerInState = isPlayerInState();
        // 反馈卡片页不显示倍速和更多
        boolean showSpeedMore = playerInState && !(targetView instanceof FeedbackCardFragment) && !isAdTargetPlayable();
        llSpeedMore.setVisibility(showSpeedMore ? View.VISIBLE : View.GONE);

        if (showSpeedMore) {
            logPlaySpeedButtonExposure();
            logTargetPageView();
        }

        // Click listeners are attached whenever the player is in state, even if the row was just
        // hidden for a feedback card or a playable ad.
        if (playerInState) {
            View speedButton = rootView.findViewById(R.id.ll_speed);
            if (speedButton != null) {
                speedButton.setOnClickListener(this::onPlaySpeedClick);
            }

            View moreButton = rootView.findViewById(R.id.iv_more);
            if (moreButton != null) {
                moreButton.setOnClickListener(this::onVideoActionClick);
            }
        }
    }

    public void updateWebViewParams2() {
        boolean isRootFragment = findParentSubFragment(this) == null;
        FragmentActivity activity = getActivity();
        String homeTabId = activity instanceof GlVideoStreamActivityV2 ? ((GlVideoStreamActivityV2) activity).getBottomTabId() : null;
        // The flag is set when the update reports failure, marking the web view parameters as
        // still owed.
        pendingUpdateWebViewParams = !VideoWebViewUtil.INSTANCE.updateWebViewParams(findHostWebView(), getEffectiveTaskSquareId(), isInfiniteScrollDisabled(), isRootFragment, isPublicSceneActive(), getUpTabId(), homeTabId, true, getH5EntryExt());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IncentiveGestureEvent event) {
        if (event == null || targetView == null) {
            return;
        }
        String type = event.getType();
        // Collapse, and a follow with a ratio of zero or less, reset the split state even when the
        // fragment is hidden. Only expand and follow need visibility.
        if (TextUtils.equals("collapse", type)) {
            resetIncentiveSevenSplit();
            return;
        }
        // The raw ratio is handed over before clamping, while the checks below use the clamped
        // value.
        handleSevenSplitRatio(event.getHeightRatio());
        float heightRatio = clampRatio(event.getHeightRatio());
        if (TextUtils.equals("follow", type) && heightRatio <= 0f) {
            resetIncentiveSevenSplit();
            return;
        }
        if (!isFragmentVisible()) {
            return;
        }
        if (TextUtils.equals("expand", type)) {
            incentiveSevenSplitShowing = true;
            incentiveSevenSplitHeightRatio = heightRatio;
            setVideoVisible(true);
            targetView.setFloatDialogShowing(true);
            applyVideoPanelBounds(heightRatio, true);
        } else if (TextUtils.equals("follow", type)) {
            showIncentiveSevenSplit(heightRatio);
        } else {
            Logger.warn(TAG, "unknown Incentive7SplitGestureEvent type=" + type);
        }
    }

    @Subscribe
    public void onEvent(VideoUrlChangeEvent event) {
        if (adapter != null)
            adapter.updateVideoUrl(event.videoUrl, event.ccVideoInfo);
    }

    @Subscribe
    public void onEvent(MediaEvent event) {
        if (adapter == null) {
            return;
        }

        int toScrollPosition;
        // The primary target takes precedence over the fallback. With neither target, or an item
        // that is not found, the pager does not move.
        if (event.getPrimaryTarget() != null) {
            toScrollPosition = adapter.indexOfPrimaryTarget(event.getPrimaryTarget());
        } else if (event.getFallbackTarget() != null) {
            toScrollPosition = adapter.indexOfFallbackTarget(event.getFallbackTarget());
        } else {
            toScrollPosition = -1;
        }

        if (toScrollPosition < 0) return;

        // An index at or past the end steps back by exactly one. For example, with 5 items an
        // index of 5 becomes 4.
        if (toScrollPosition >= adapter.getItems().size()) {
            if (toScrollPosition > 0) {
                toScrollPosition--;
            } else {
                return;
            }
        }

        if (viewPager != null) {
            resetPagerDraggedByUser();
            viewPager.setCurrentItem(toScrollPosition, true);
        }

        // The page is reported as selected only if the pager actually landed on the target. The
        // report is posted so it runs after the pager has settled this frame.
        if (viewPager != null && viewPager.getCurrentItem() == toScrollPosition) {
            currentItem = toScrollPosition;
            final int position = toScrollPosition;
            if (viewPager != null)
                viewPager.post(() -> onViewPagerPageSelected(position));

            else
                handlePageSelected(position);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoSwitchEvent event) {
        scrollToFeedById(event.getFeedId(), event.getFromSource());
    }

    @Subscribe
    public void onEvent(AutoScrollNextEvent event) {
        if (!isFragmentVisible) {
            return;
        }

        isAutoScrollNext = true;
        useDefaultScrollDurationForNextCheckout = event.isUseDefaultScrollDuration();
        // A source is recorded only when the event comes from the fullscreen guide and the current
        // target is a ComicInterstitialAdFragment whose getVideoWidgetFrequencyHelper returns
        // true.
        ComicInterstitialAdFragment source = event.isFromFullscreenGuide() && targetView instanceof ComicInterstitialAdFragment
                && ((ComicInterstitialAdFragment) targetView).getVideoWidgetFrequencyHelper()
                ? (ComicInterstitialAdFragment) targetView
                : null;
        if (source != null) {
            pendingFullscreenGuidePlayNextSource = source;
        }
        boolean scrolled = false;
        // The try/finally makes sure the one-shot scroll-duration flag never outlives this call,
        // even if scrollToNext throws. That way it only affects this single checkout.
        try {
            scrolled = getPagerScroller().scrollToNext();
            if (!scrolled){
                isAutoScrollNext = false;
            }
        } finally {
            // If no scroll happened, the guide is dismissed only if it still belongs to this
            // event's source. A newer source that replaced the pending one is left alone.
            if (!scrolled && source != null && pendingFullscreenGuidePlayNextSource == source) {
                dismissFullscreenGuidePlayNext(false);
            }
            useDefaultScrollDurationForNextCheckout = false;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImmerseModeControlEvent event) {
        if (!isFragmentVisible()) {
            return;
        }
        if (event.isImmerse()) {
            VerticalListController videoStreamRoot = getVerticalListCore();
            if (videoStreamRoot != null) {
                videoStreamRoot.onImmerseEntered();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoleBindChangedEvent event) {
        // Type 1 is the case the pending-welfare clear is labelled role unbind. The role state is
        // reset only when a host web view exists.
        if (event != null && event.type == 1
                && getActivity() instanceof GlVideoStreamActivityV2) {
            ((GlVideoStreamActivityV2) getActivity()).clearPendingWelfareOpen("role unbind");
        }
        if (event != null && event.type == 1 && findHostWebView() != null) {
            VideoWebViewUtil.INSTANCE.resetRoleState(findHostWebView());
            SubFeedContainer subFragment = findParentSubFragment(this);
            if (subFragment != null) {
                subFragment.onVisibilityChanged(false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlaybackResetEvent event) {
        showLongPressGuideDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ItemPlaybackEvent event) {
        int position = event.getPosition();
        long playTime = event.getPlayTime();
        event.getExtra();
        IFeed feedItem = event.getFeedItem();
        List<IFeed> dataList = adapter.data;
        // The item must be the very same instance at that position; an equal copy is ignored. A
        // position past the end yields no match. The adapter and viewPager are used without null
        // checks.
        IFeed target = dataList.size() > position ? dataList.get(position) : null;
        if (feedItem != null && feedItem == target) {
            AbsMediaPagerFragment pager = adapter.getPagerFragment(position);
            // A page that already exists seeks directly. Otherwise the event is parked on the
            // adapter until that page is created.
            if (pager instanceof MediaPagerFragment) {
                ((MediaPagerFragment) pager).seekTo(playTime);
            } else {
                adapter.setPendingPlaybackEvent(feedItem, event);
            }
            resetPagerDraggedByUser();
            viewPager.setCurrentItem(position);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ToolbarVisibilityEvent event) {
        if (event == null) {
            return;
        }
        if (!(getActivity() instanceof GlVideoStreamActivityV2)) {
            return;
        }
        setPortraitAppBarVisibility(event.isVisible() ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ColumnFavEvent event) {
        if (event == null || event.getColumn() == null || adapter == null) {
            return;
        }
        String columnId = event.getColumn().getColumnId();
        if (TextUtils.isEmpty(columnId)) {
            return;
        }
        boolean isFav = event.isFav();
        List<IFeed> data = adapter.data;
        for (IFeed feedItem : data) {
            if (!(feedItem instanceof FeedEntity)) {
                continue;
            }
            FeedEntity fe = (FeedEntity) feedItem;
            FeedColumnInfo column = fe.getColumnInfo();
            // Only columns whose favourite state actually differs are touched, so a repeated event
            // does not count twice. For example, favNum 10 becomes 11 on fav and 9 on unfav. Every
            // loaded feed in the same column is updated.
            if (column != null && TextUtils.equals(column.getColumnId(), columnId) && column.isFav() != isFav) {
                column.setFav(isFav);
                int baseFavNum = column.getFavNum();
                if (isFav) {
                    baseFavNum++;
                } else {
                    baseFavNum--;
                }
                column.setFavNum(baseFavNum);
                videoStreamViewModel.updateCachedFeed(fe);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WatchTimeEvent event) {
        if (event != null && watchTimeTaskManager != null) {
            // A hide request only hides the widget for now. Any other watch-time event refreshes
            // the task.
            if (event.isHideWidget()) {
                watchTimeTaskManager.hideWidgetTemporarily();
            } else {
                updateWatchTimeTask2();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MaskVisibilityEvent event) {
        if (!isFragmentVisible()) {
            return;
        }
        // The app bar and the top mask are hidden or shown together, and only while the fragment
        // is visible.
        setPortraitAppBarVisibility(event.isHidden() ? View.GONE : View.VISIBLE);
        if (ivMaskTop != null) {
            ivMaskTop.setVisibility(event.isHidden() ? View.GONE : View.VISIBLE);
        }
    }


    public interface FragmentListener {
        /**
         * Every callback defaults to a no-op, so listeners override only the ones they need.
         */
        default void onInitialized() {

        }
        default void onPageShown() {

        }
        default void onPageHidden() {

        }
        default void onRenderedFirstFrame() {

        }
        default void onDataRefreshed() {

        }
        default void onPageLoadFailed() {

        }
        default void onPageScrolled2() {

        }
    }
}
