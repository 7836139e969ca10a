/*
 * Describes one feed or comment event as an int action code plus an optional FeedEntity, Comment
 * and extra map keyed by the EXTRA_* constants. The constructors are private, so callers build
 * events through the static CREATOR overloads, and the getters read typed values back out of
 * extra. FeedEntityUpdater applies an event to a FeedEntity in place. It switches on action,
 * adjusts counters in the entity's Record, and for FEED_DELETE also removes the entity from a
 * caller-supplied list. Each method first asks PatchProxy whether a redirect handles the call, and
 * if so returns its result instead of running the body.
 */
package com.netease.gl.servicefeed.feed.model;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicefeed.sdk.Sdks;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FeedObservable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Action has SOURCE retention and lists no allowed values, so nothing checks that action is
     * one of the constants below.
     */
    public int action;
    /**
     * Either feed or comment may be null, depending on which CREATOR overload built the event.
     */
    public FeedEntity feed;
    public Comment comment;

    /**
     * 用于扩展额外的参数
     * <p>key int 参考 EXTRA_* 常量
     * <p>value Object 根据EXTRA_*常量的描述指定类型
     */
    public Map<Integer, Object> extra;
    @Retention(RetentionPolicy.SOURCE)
    public @interface Action {
    }

    /**
     * 动态相关
     */
    public static final int FEED_POST = 1;        //发表动态
    public static final int FEED_REPOST = 2;      //转发动态
    public static final int FEED_DELETE = 3;      //删除动态
    public static final int FEED_LIKE = 4;        //点赞动态
    public static final int FEED_UNLIKE = 5;      //取消点赞动态
    public static final int FEED_FAVORITE = 6;    //喜欢他人动态
    public static final int FEED_UNFAVORITE = 7;  //取消喜欢他人动态
    public static final int FEED_FOLLOW = 8;      //关注动态
    public static final int FEED_UNFOLLOW = 9;    //取消关注动态
    public static final int FEED_SHARE = 10;      //分享动态
    public static final int FEED_VOTE = 11;       //投票
    public static final int FEED_UNVOTE = 12;     //取消投票
    /**
     * Feed and comment codes share one int space, with 17 to 19 taken by comment actions, so a new
     * code must avoid every value already used, not only those in this block.
     */
    public static final int RECOMMEND_CARD_DELETE = 20; //推荐卡片需要删除
    public static final int FEED_UN_DELETE        = 21; //撤销删除动态
    public static final int FEED_UN_SILENCE       = 22; //撤销动态屏蔽

    /**
     * 评论相关
     */
    public static final int COMMENT_POST = 17;    //发表评论
    public static final int COMMENT_LIKE = 18;    //点赞评论
    public static final int COMMENT_DELETE = 19;  //删除评论

    /**
     * Extra信息
     */
    public static final int EXTRA_REPOST_TARGET = 1;//Value: FeedEntity
    public static final int EXTRA_VOTE_INFO = 2;    //Value: Pair<String, Integer>
    public static final int EXTRA_POST_FROM = 4;    //Value: Integer 动态发表页from字段

    private FeedObservable(int action, FeedEntity feed) {
        this.action = action;
        this.feed = feed;
    }

    private FeedObservable(int action, FeedEntity feed, Map<Integer, Object> extra) {
        this.action = action;
        this.feed = feed;
        this.extra = extra;
    }

    private FeedObservable(int action, Comment comment) {
        this.action = action;
        this.comment = comment;
    }

    private FeedObservable(int action, Comment comment, FeedEntity feed) {
        this.action = action;
        this.comment = comment;
        this.feed = feed;
    }

    private FeedObservable(int action, Comment comment, FeedEntity feed, Map<Integer, Object> extra) {
        this.action = action;
        this.feed = feed;
        this.comment = comment;
        this.extra = extra;
    }

    private FeedObservable(int action, Comment comment, Map<Integer, Object> extra) {
        this.action = action;
        this.comment = comment;
        this.extra = extra;
    }

    /**
     * Delegates with a null extra, so every extra getter on the result returns its default.
     */
    public static FeedObservable CREATOR(@Action int action, FeedEntity feed) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(action), feed}, null,
                changeQuickRedirect, true, 104623, new Class[]{int.class, FeedEntity.class}, FeedObservable.class);
        if (proxyResult.isSupported) {
            return (FeedObservable) proxyResult.result;
        }
        return CREATOR(action, feed, null);
    }

    /**
     * Keeps the caller's map as passed, so later changes to that map are visible through the
     * getters.
     */
    public static FeedObservable CREATOR(@Action int action, FeedEntity feed, Map<Integer, Object> data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(action), feed, data}, null,
                changeQuickRedirect, true, 104624, new Class[]{int.class, FeedEntity.class, Map.class},
                FeedObservable.class);
        if (proxyResult.isSupported) {
            return (FeedObservable) proxyResult.result;
        }
        return new FeedObservable(action, feed, data);
    }

    /**
     * Passes null as the third argument, leaving the other field unset.
     */
    public static FeedObservable CREATOR(@Action int action, Comment comment) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(action), comment}, null,
                changeQuickRedirect, true, 104620, new Class[]{int.class, Comment.class}, FeedObservable.class);
        if (proxyResult.isSupported) {
            return (FeedObservable) proxyResult.result;
        }
        return CREATOR(action, comment, null);
    }

    public static FeedObservable CREATOR(@Action int action, Comment comment, FeedEntity feed) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(action), comment, feed}, null,
                changeQuickRedirect, true, 104621, new Class[]{int.class, Comment.class, FeedEntity.class},
                FeedObservable.class);
        if (proxyResult.isSupported) {
            return (FeedObservable) proxyResult.result;
        }
        return new FeedObservable(action, comment, feed);
    }

    public static FeedObservable CREATOR(@Action int action, Comment comment, FeedEntity feed, Map<Integer, Object> data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(action), comment, feed, data}, null,
                changeQuickRedirect, true, 104622,
                new Class[]{int.class, Comment.class, FeedEntity.class, Map.class}, FeedObservable.class);
        if (proxyResult.isSupported) {
            return (FeedObservable) proxyResult.result;
        }
        return new FeedObservable(action, comment, feed, data);
    }

    /**
     * Returns a new map holding only EXTRA_REPOST_TARGET mapped to target, ready to pass as the
     * data argument of a CREATOR overload.
     */
    public static Map<Integer, Object> makeFeedRepostTarget(@NonNull FeedEntity target) {
        Map<Integer, Object> map;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{target}, null, changeQuickRedirect, true, 104625,
                new Class[]{FeedEntity.class}, Map.class);
        if (proxyResult.isSupported) {
            map = (Map<Integer, Object>) proxyResult.result;
        } else {
            map = new HashMap<Integer, Object>();
            map.put(EXTRA_REPOST_TARGET, target);
        }
        return map;
    }

    /**
     * Returns null when extra is null or has no entry for EXTRA_REPOST_TARGET.
     */
    public FeedEntity getFeedRepostTarget() {
        FeedEntity target;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104617,
                new Class[0], FeedEntity.class);
        if (proxyResult.isSupported) {
            target = (FeedEntity) proxyResult.result;
        } else {
            target = null;
            if (extra != null) {
                if (extra.get(EXTRA_REPOST_TARGET) != null) {
                    FeedEntity feed = (FeedEntity) extra.get(EXTRA_REPOST_TARGET);
                    target = feed;
                }
            }
        }
        return target;
    }

    /**
     * The cast cannot check Pair's type arguments, which are erased at run time, so a Pair of
     * other types passes here and fails only when a caller reads first or second.
     */
    public Pair<String, Integer> getVoteInfo() {
        Pair<String, Integer> vote;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104618,
                new Class[0], Pair.class);
        if (proxyResult.isSupported) {
            vote = (Pair<String, Integer>) proxyResult.result;
        } else {
            vote = null;
            if (extra != null) {
                if (extra.get(EXTRA_VOTE_INFO) != null) {
                    vote = (Pair<String, Integer>) extra.get(EXTRA_VOTE_INFO);
                }
            }
        }
        return vote;
    }

    /**
     * Returns -1 when there is no entry or its value is not an Integer. For example, extra {4: 3}
     * gives 3, while {4: "3"} throws ClassCastException on the cast, the exception is caught, and
     * the result is -1.
     */
    public int getPostFrom() {
        int fromLabel;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104619,
                new Class[0], int.class);
        if (proxyResult.isSupported) {
            fromLabel = (Integer) proxyResult.result;
        } else {
            fromLabel = -1;
            try {
                if (extra != null)
                    if (extra.get(EXTRA_POST_FROM) != null) {
                        int from = (int) extra.get(EXTRA_POST_FROM);
                        fromLabel = (from);
                    }
            } catch (Exception e) {

            }
        }
        return fromLabel;
    }

    /**
     * Mutates the given entity and list in place and returns nothing that reflects the new counts,
     * so callers must redraw from the same objects.
     */
    public static class FeedEntityUpdater {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * data must be non-null because data.action is read unguarded. Actions without a case
         * here, such as FEED_POST, FEED_SHARE or FEED_VOTE, leave entity and list untouched.
         */
        public void update(FeedEntity entity, @Nullable List<IFeed> list, Comment comment, FeedObservable data) {
            if (PatchProxy.proxy(new Object[]{entity, list, comment, data}, this, changeQuickRedirect, false, 104632,
                    new Class[]{FeedEntity.class, List.class, Comment.class, FeedObservable.class},
                    void.class).isSupported)
                return;
            switch (data.action) {
                case FEED_LIKE:
                case FEED_UNLIKE:
                    updateLikeCount(entity, data.action == FEED_LIKE);
                    break;
                case FEED_FAVORITE:
                case FEED_UNFAVORITE:
                    updateFavState(entity, data.action == FEED_FAVORITE);
                    break;
                case FEED_DELETE:
                    // The deleted entity takes its type from data.feed before removal. The list
                    // removal still runs when data.feed is null.
                    FeedEntity feed = data.feed;
                    if (feed != null) {
                        if (entity != null) {
                            entity.setType(feed.getType());
                        }
                    }
                    //delete from stored list if exists
                    onFeedDeleted(list, entity);
                    break;
                case FEED_REPOST:
                    // A repost adds 1 to both the repost and share counts through
                    // updateReportCount.
                    updateReportCount(entity, 1);
                    break;
                case COMMENT_POST:
                    updateCommentCount(entity, 1);
                    break;
                case COMMENT_DELETE:
                    // Deleting a comment removes it and its replies from the count. With a record
                    // whose comment count is 3, the change is -(3 + 1) = -4; with no comment or no
                    // record it is -1.
                    if (comment == null || comment.getRecord() == null) {
                        updateCommentCount(entity, -1);
                    } else {
                        updateCommentCount(entity, -1 * (comment.getRecord().getCommentCount() + 1));
                    }
                    break;
            }
        }

        /**
         * Linear search that returns the first FeedEntity whose id matches, skipping IFeed items
         * of other types. It returns null for a null list, a null or empty id, or no match.
         */
        public static FeedEntity getFeedFromList(String id, Collection<? extends IFeed> list) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{id, list}, null, changeQuickRedirect, true,
                    104631, new Class[]{String.class, Collection.class}, FeedEntity.class);
            if (proxyResult.isSupported) {
                return (FeedEntity) proxyResult.result;
            }
            if (list == null || TextUtils.isEmpty(id)) {
                return null;
            }
            for (IFeed feed : list) {
                if (feed instanceof FeedEntity && TextUtils.equals(id, ((FeedEntity) feed).getId())) {
                    return (FeedEntity) feed;
                }
            }
            return null;
        }

        /**
         * Removes only the first matching item and stops, returning true. Removing through the
         * iterator avoids ConcurrentModificationException, but the list must support removal or
         * the iterator throws UnsupportedOperationException.
         */
        public boolean onFeedDeleted(List<IFeed> list, FeedEntity entity) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list, entity}, this, changeQuickRedirect,
                    false, 104630, new Class[]{List.class, FeedEntity.class}, boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
            if (entity == null || list == null) {
                return false;
            }

            for (Iterator<IFeed> it = list.iterator(); it.hasNext(); ) {
                IFeed item = it.next();
                if (item instanceof FeedEntity) {
                    if (TextUtils.equals(((FeedEntity) item).getId(), entity.getId())) {
                        it.remove();
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Assumes getRecord() is non-null. The count changes even when the SDK or feed repo is
         * missing; only the per-user like state is skipped. For example, count 5 with isLike false
         * becomes 4, and the state set for the current uid is 2.
         */
        public void updateLikeCount(FeedEntity likeFeed, boolean isLike) {
            if (PatchProxy.proxy(new Object[]{likeFeed, new Byte(isLike ? (byte) 1 : (byte) 0)}, this,
                    changeQuickRedirect, false, 104629, new Class[]{FeedEntity.class, boolean.class},
                    void.class).isSupported)
                return;
            if (likeFeed == null) {
                return;
            }
            FeedEntity.Record feedRecord = likeFeed.getRecord();
            int likeCount = feedRecord.getLikeCount();
            int changed = isLike ? 1 : -1;
            int likeState = isLike ? 1 : 2;
            if (Sdks.getServiceFeedSdk() != null) {
                if (Sdks.getServiceFeedSdk().feedRepos()
                        .getFeedRepo() != null) {
                    likeFeed.setLike(Sdks.getServiceFeedSdk().feedRepos()
                            .getFeedRepo().getUid(), likeState);
                }
            }
            feedRecord.setLikeCount(likeCount + changed);
        }

        /**
         * Count and flag move together: isFav true adds 1 to the fav count and sets the flag, and
         * false subtracts 1 and clears it.
         */
        public void updateFavState(FeedEntity entity, boolean isFav) {
            if (PatchProxy.proxy(new Object[]{entity, new Byte(isFav ? (byte) 1 : (byte) 0)}, this,
                    changeQuickRedirect, false, 104626, new Class[]{FeedEntity.class, boolean.class},
                    void.class).isSupported)
                return;
            if (entity == null)
                return;
            FeedEntity.Record feedRecord = entity.getRecord();
            int favCount = feedRecord.getFavCount();
            int changed = isFav ? 1 : -1;
            feedRecord.setFavCount(favCount + changed);
            entity.setFav(isFav);
        }

        /**
         * Adds the same delta to both the repost count and the share count, so the two stay in
         * step for every call.
         */
        public void updateReportCount(FeedEntity entity, int changed) {
            if (PatchProxy.proxy(new Object[]{entity, new Integer(changed)}, this, changeQuickRedirect, false, 104628,
                    new Class[]{FeedEntity.class, int.class}, void.class).isSupported)
                return;
            if (entity == null)
                return;

            FeedEntity.Record feedRecord = entity.getRecord();
            feedRecord.setRepostCount(feedRecord.getRepostCount() + changed);
            feedRecord.setShareCount(feedRecord.getShareCount() + changed);
        }

        /**
         * changed may be negative, as update passes for comment deletes; the result is not clamped
         * at zero.
         */
        public void updateCommentCount(FeedEntity entity, int changed) {
            if (PatchProxy.proxy(new Object[]{entity, new Integer(changed)}, this, changeQuickRedirect, false, 104627,
                    new Class[]{FeedEntity.class, int.class}, void.class).isSupported)
                return;
            if (entity == null)
                return;
            FeedEntity.Record feedRecord = entity.getRecord();
            int commentCount = feedRecord.getCommentCount();
            feedRecord.setCommentCount(commentCount + changed);
        }
    }
}
