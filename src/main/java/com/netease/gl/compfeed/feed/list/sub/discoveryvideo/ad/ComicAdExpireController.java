/*
 * Removes the comic interstitial ad at the pager's current position once server time passes its
 * end time. Callers trigger a check with scheduleCheck or by reporting an idle scroll state. The
 * check runs later on the page view's queue and reads the host's adapter data, visibility, pause
 * state and the saved scroll state at that moment, then removes the ad through the host. Nothing
 * reschedules itself, so each check needs a fresh trigger.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.ad;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.netease.gl.compfeed.exoplayer.verticalList.adapter.MediaPagerAdapter;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.ComicInterstitialAdFeedItem;
import com.netease.gl.servicenet.http.ServerTimeManager;

import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;

import java.util.List;

/**
 * 漫剧广告到期自动移除控制器。
 * <p>到期时通过 {@link Host#removeAd(String)} 委托宿主删除广告条目。</p>
 */
public class ComicAdExpireController {

    private static final String TAG = "ComicAdExpireController";

    /**
     * 宿主侧需实现的依赖接口。
     * <ul>
     *   <li>{@link #isPaused()} — 返回宿主是否处于 paused 状态</li>
     *   <li>{@link #isPageVisible()} — 返回此控制器是否属于当前可见页面</li>
     *   <li>{@link #getPageView()} — 返回用于 post 调度的 View</li>
     *   <li>{@link #getCurrentItem()} — 返回当前可见的 item 位置</li>
     *   <li>{@link #getAdapter()} — 返回 MediaPagerAdapter</li>
     *   <li>{@link #removeAd(String)} — 移除广告条目</li>
     * </ul>
     */
    public interface Host {
        boolean isPaused();

        boolean isPageVisible();

        View getPageView();

        int getCurrentItem();

        MediaPagerAdapter getAdapter();

        /**
         * 请求宿主移除广告条目。
         *
         * @param stableId 广告的 stableId。
         */
        void removeAd(String stableId);
    }

    @NonNull
    private final Host host;
    /**
     * A single Runnable instance is kept so removeCallbacks can match and drop the copy queued by
     * an earlier post.
     */
    @NonNull
    private final Runnable checkRunnable = this::checkExpiredAd;
    /**
     * 当前 pager 的滚动状态，初始为 {@link ViewPager#SCROLL_STATE_IDLE}。
     */
    private int pagerScrollState = ViewPager.SCROLL_STATE_IDLE;

    public ComicAdExpireController(@NonNull Host host) {
        this.host = host;
    }

    /**
     * 保存 pager 滚动状态，回到 IDLE 时调度一次到期校验。
     */
    public void onPagerScrollStateChanged(int state) {
        this.pagerScrollState = state;
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            scheduleCheck();
        }
    }

    /**
     * 取消挂起的到期校验。
     */
    public void cancelPendingCheck() {
        // This removes only callbacks queued on the view the host returns now; a null view means
        // nothing is removed.
        View pageView = host.getPageView();
        if (pageView != null) {
            pageView.removeCallbacks(checkRunnable);
        }
    }

    /**
     * 调度一次到期校验。
     * <p>使用 removeCallbacks + post：同一 pageView 上的重复调用会取消上一次
     * 未执行的 runnable，保证只有一次挂起的校验。</p>
     */
    public void scheduleCheck() {
        View pageView = host.getPageView();
        if (pageView == null) {
            return;
        }
        pageView.removeCallbacks(checkRunnable);
        pageView.post(checkRunnable);
    }

    private void checkExpiredAd() {
        MediaPagerAdapter adapter = host.getAdapter();
        if (adapter == null) {
            return;
        }
        List<IFeed> list = adapter.getData();
        // Every gate is read when the runnable runs, so a drag that starts after posting makes
        // this run skip until the next idle report.
        if (list == null || !host.isPageVisible() || host.isPaused() || pagerScrollState != ViewPager.SCROLL_STATE_IDLE) {
            return;
        }
        int currentItem = host.getCurrentItem();
        if (currentItem < 0 || currentItem >= list.size()) {
            return;
        }

        IFeed item = list.get(currentItem);
        if (!(item instanceof ComicInterstitialAdFeedItem)) {
            return;
        }

        ComicInterstitialAdFeedItem ad = (ComicInterstitialAdFeedItem) item;
        // A missing or non-positive end time means the ad is kept.
        Long endTime = ad.getAdData().getEndTime();
        if (endTime == null || endTime <= 0) {
            return;
        }

        // Server time is compared with endTime, and the log below reports their difference in
        // milliseconds; for example, endTime 1000 and now 1250 log diff=250ms and remove the ad.
        long now = ServerTimeManager.INSTANCE.getServerTimestamp();
        if (now <= endTime) {
            // now == endTime 时保留，只有 now > endTime 才移除。
            return;
        }

        Logger.info(TAG, "remove expired comic interstitial ad, position=" + currentItem
                + ", stableId=" + ad.getStableId()
                + ", endTime=" + endTime
                + ", now=" + now
                + ", diff=" + (now - endTime) + "ms");
        // Removal is by stableId, and the host finds the matching entry in its data.
        host.removeAd(ad.getStableId());
    }
}
