/*
 * Merges two pools of fetched entries, user feeds and like entries, into one newest-first list of
 * LikeRecomFeedEntity for paging. prepareFeedTimeline and prepareLikeTimeline append each fetched
 * page to its pool and keep the timestamp of the page's last item as a cursor, which callers read
 * through getFeedTimeline and getLikeTimeline. fillFeedAndLike then drains both pools by comparing
 * their heads. reset starts a new cycle: it sets both cursors to Long.MAX_VALUE, empties the pools
 * and stamps resetTime, which isValidate compares ids against.
 */
package com.netease.gl.servicefeed.feed.viewmodel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.LikeRecomFeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.UserFeedsEntity;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Description: Context of FeedUserDataSource to keep state.
 */
public class FeedUserDataSourceFetchContext {
    /**
     * Robust hot-patch hook shared by the methods below; when PatchProxy reports isSupported, the
     * patched result is returned and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Paging cursor for user feeds: the timestamp of the last item of the latest non-empty page,
     * or Long.MAX_VALUE after reset.
     */
    private long feedTimeline;
    /**
     * Same kind of cursor for like entries, but rounded down by TimeUtil.getDateBegin in
     * prepareLikeTimeline.
     */
    private long likeTimeline;
    /**
     * Fetched entries not yet merged; fillFeedAndLike consumes them from the head.
     */
    private List<UserFeedsEntity> feedPool = new LinkedList<>();
    private List<LikeRecomFeedEntity> likePool = new LinkedList<>();
    /**
     * Wall-clock milliseconds of the last reset; it stays 0 until reset is first called.
     */
    private long resetTime;

    private long getTimeline(List<? extends FeedEntity> feeds, long timeline) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{feeds, new Long(timeline)}, this,
                changeQuickRedirect, false, 107388, new Class[]{List.class, long.class}, long.class);
        if (proxyResult.isSupported) {
            return (Long) proxyResult.result;
        }

        // A null or empty page keeps the previous cursor. Taking the last item as the next cursor
        // assumes pages arrive newest-first, which matches the larger-timestamp-first merge in
        // fillFeedAndLike.
        if (feeds != null && feeds.size() > 0) {
            timeline = feeds.get(feeds.size() - 1).getTimestamp();
        }

        return timeline;
    }

    /**
     * Appends up to expectCount valid entries to result after first dropping invalid entries
     * already in it, so expectCount counts only new additions; it stops early once both pools are
     * empty.
     */
    public void fillFeedAndLike(List<LikeRecomFeedEntity> result, int expectCount) {
        if (PatchProxy.proxy(new Object[]{result, new Integer(expectCount)}, this, changeQuickRedirect, false, 107387,
                new Class[]{List.class, int.class}, void.class).isSupported) {
            return;
        }

        removeInvalidFeed(result);

        int validCount = 0;
        // Each pass consumes exactly one pool head, so the loop always ends. Invalid heads are
        // removed from their pool but are not counted toward expectCount.
        while (validCount < expectCount && (feedPool.size() > 0 || likePool.size() > 0)) {
            UserFeedsEntity feed = null;
            if (feedPool.size() > 0) {
                feed = feedPool.get(0);
            }

            LikeRecomFeedEntity recom = null;
            if (likePool.size() > 0) {
                recom = likePool.get(0);
            }

            // The strictly newer head wins, and on equal timestamps the like entry goes first. For
            // example, feed 500 against like 400 yields the feed wrapped as a LikeRecomFeedEntity,
            // while feed 400 against like 400 yields the like.
            if (feed != null && recom != null) {
                if (feed.getTimestamp() > recom.getTimestamp()) {
                    recom = new LikeRecomFeedEntity(feed);
                    // remove(Object) drops the first element equal to feed, which is the head read
                    // above.
                    feedPool.remove(feed);
                } else {
                    likePool.remove(recom);
                }
            } else if (feed != null) {
                recom = new LikeRecomFeedEntity(feed);
                feedPool.remove(feed);
            } else if (recom != null) {
                likePool.remove(recom);
            }

            if (isFeedValid(recom)) {
                result.add(recom);
                validCount++;
            }
        }
    }

    public long getFeedTimeline() {
        return feedTimeline;
    }

    public long getLikeTimeline() {
        return likeTimeline;
    }

    public boolean isFeedValid(FeedEntity feed) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{feed}, this, changeQuickRedirect, false, 107390,
                new Class[]{FeedEntity.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        // A null entry is invalid; otherwise the entity's own isInvalidFeed flag decides.
        boolean validated = (feed != null) && !feed.isInvalidFeed();

        return validated;
    }

    /**
     * With resetTime 1000, an id of 999 is rejected and 1000 is accepted; before any reset every
     * non-negative id passes.
     */
    public boolean isValidate(long logicId) {
        return logicId >= resetTime;
    }

    public void prepareFeedTimeline(List<UserFeedsEntity> feeds) {
        if (PatchProxy.proxy(new Object[]{feeds}, this, changeQuickRedirect, false, 107385,
                new Class[]{List.class}, void.class).isSupported) {
            return;
        }

        // The cursor is updated before the pool. feeds must be non-null here because addAll throws
        // on null, even though getTimeline tolerates it.
        feedTimeline = getTimeline(feeds, feedTimeline);
        feedPool.addAll(feeds);
    }

    public void prepareLikeTimeline(List<LikeRecomFeedEntity> likes) {
        if (PatchProxy.proxy(new Object[]{likes}, this, changeQuickRedirect, false, 107386,
                new Class[]{List.class}, void.class).isSupported) {
            return;
        }

        likeTimeline = getTimeline(likes, likeTimeline);
        // Rounds the like cursor down to the start of its day, so the next like request resumes
        // from a day boundary rather than from the exact last timestamp.
        likeTimeline = TimeUtil.getDateBegin(likeTimeline);
        likePool.addAll(likes);
    }

    public void removeInvalidFeed(List<LikeRecomFeedEntity> feeds) {
        if (PatchProxy.proxy(new Object[]{feeds}, this, changeQuickRedirect, false, 107389,
                new Class[]{List.class}, void.class).isSupported) {
            return;
        }

        // Iterator.remove lets the list shrink while it is being walked; the list passed in must
        // support removal.
        Iterator<LikeRecomFeedEntity> iterator = feeds.iterator();
        while (iterator.hasNext()) {
            if (!isFeedValid(iterator.next())) {
                iterator.remove();
            }
        }
    }

    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 107384,
                new Class[0], void.class).isSupported) {
            return;
        }

        // Long.MAX_VALUE is above any timestamp, so both cursors keep it until a non-empty page
        // replaces them.
        likeTimeline = Long.MAX_VALUE;
        feedTimeline = Long.MAX_VALUE;

        resetTime = System.currentTimeMillis();
        feedPool.clear();
        likePool.clear();
    }

}
