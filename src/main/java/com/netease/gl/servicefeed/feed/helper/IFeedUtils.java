/*
 * Declares the feed helper contract: conversions between feed entity lists, filtering of shielded,
 * repeated and invalid feeds, ad insertion, interaction-permission checks with their toasts and
 * resource ids, and user name lookups. Its only concrete part is DataPoolStatistician, a two-level
 * pool keyed first by an int type and then by a String id. Callers fill it through putData and
 * query it through hasData and hasDataAndSameContent. Every statistician method first offers the
 * call to PatchProxy and returns the patched result when isSupported is set.
 */
package com.netease.gl.servicefeed.feed.helper;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicefeed.feed.db.entity.FavoEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.LikeRecomFeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.SheildEntity;
import com.netease.gl.servicefeed.feed.db.entity.UserFeedsEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCard;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface IFeedUtils {

    /**
     * Interface fields are implicitly public static final, so this string is a constant that
     * callers read through IFeedUtils without an instance.
     */
    String SHARE_REPOST_VIEW_TAG = "share_repost_view";

    /**
     * Nested in an interface, this class is implicitly public and static, so it can be created
     * without any IFeedUtils implementation.
     */
    class DataPoolStatistician {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * These three counters are public and never changed inside this class; whatever code
         * drives the pool has to update them.
         */
        public boolean contentChange = false;
        public int countChange = 0;
        /**
         * The outer key is the type and the inner key is the id; only putType creates inner maps,
         * so an unseen type has no outer entry.
         */
        public HashMap<Integer, Map<String, IFeed>> dataPool = new HashMap();
        public int hitOldDataCount = 0;

        public Map<String, IFeed> getType(int type) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect,
                    false, 104283, new Class[]{int.class}, Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            // Returns null, not an empty map, for a type never passed to putType or putData.
            return dataPool.get(type);
        }

        public void putType(int type) {
            if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 104284,
                    new Class[]{int.class}, void.class).isSupported) {
                return;
            }
            // Creating the inner map only when it is missing keeps earlier entries, so a second
            // putType for the same type leaves its existing map untouched.
            if (dataPool.get(type) == null) {
                dataPool.put(type, new HashMap<>());
            }
        }

        public void putData(int type, String id, IFeed feed) {
            if (PatchProxy.proxy(new Object[]{new Integer(type), id, feed}, this, changeQuickRedirect, false, 104285,
                    new Class[]{int.class, String.class, IFeed.class}, void.class).isSupported) {
                return;
            }
            // putType runs first so the following get cannot return null; a repeated id replaces
            // the earlier feed.
            putType(type);
            dataPool.get(type).put(id, feed);
        }

        public boolean hasData(int type, String id) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(type), id}, this, changeQuickRedirect,
                    false, 104286, new Class[]{int.class, String.class}, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // An unseen type has no inner map, so this guard avoids calling containsKey on null.
            if (dataPool.get(type) == null) {
                return false;
            }
            return dataPool.get(type).containsKey(id);
        }

        public boolean hasDataAndSameContent(int type, String id, IFeed feed) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(type), id, feed}, this,
                    changeQuickRedirect, false, 104287, new Class[]{int.class, String.class, IFeed.class},
                    boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            if (dataPool.get(type) == null || !dataPool.get(type).containsKey(id)) {
                return false;
            }
            // Equality is decided by the stored feed's isContentSame, called with the new feed as
            // argument.
            return dataPool.get(type).get(id).isContentSame(feed);
        }
    }

    void calTypeDataPool(DataPoolStatistician statistician, List<IFeed> cache, boolean isCounting);

    Pair<Boolean, Integer> calRefreshData(List<IFeed> cache, List<IFeed> dbList);

    boolean hadClickedRepost(Context context);

    void clickRepost(Context context);

    List<UserFeedsEntity> translikeRecomEntityToUserFeedsEntities(List<LikeRecomFeedEntity> entities);

    List<FavoEntity> transIFeedToFavoEntities(List<IFeed> feeds);

    List<IFeed> transFavoToFavoFeedEntities(List<FavoEntity> entities);

    List<FeedEntity> transIFeedToFeedEntities(List<? extends IFeed> feeds);

    List<IFeed> transFeedEntities(List<? extends IFeed> feeds);

    /**
     * This overload takes FeedEntity rows plus a list of post ids, beside the version above that
     * accepts a list of any IFeed subtype.
     */
    List<IFeed> transFeedEntities(List<FeedEntity> feedEntities, List<String> postIds);

    List<IFeed> filterShield(@NonNull String userId, List<SheildEntity> sheildList, List<IFeed> cache);

    void insertAdData(List<IFeed> cache, List<AdCard> adlist);

    List<IFeed> filterSameFeed(List<IFeed> list, boolean recursive);

    void handleRequestFail(Context context, String errStr);

    /**
     * This overload adds a retry flag and a report id to the two-argument form above.
     */
    void handleRequestFail(Context context, boolean isRetry, String errStr, String reportId);

    boolean isFeedViewHolder(int itemViewType);

    boolean isDisableInteract(String userId, String type);

    void toastDisableInteract(String userId, String type);

    boolean isDisableRepost(FeedEntity f);

    boolean isDisableComment(FeedEntity f);

    void toastDisableRepost(FeedEntity f);

    void toastDisableComment(FeedEntity f);

    void toastDisableAction();

    void toastFeedDeleted();

    void toastDisableTeenAction();

    void toastDisableExceptFriend();

    void toastDisableExceptAuthor();

    int getDisableInteractResId(String userId, String type, int defaultId);

    int getDisableRepostResId(FeedEntity f, int defaultId);

    int getDisableCommentResId(FeedEntity f, int defaultId);

    String getUserName(UserInfoEntity entity);

    String getUserAlias(String userId);

    String getUserNameCompat(UserInfoEntity entity);

    String getUserNameCompat(String userName, String alias);

    <T extends IFeed> List<T> filterInvalidFeeds(List<T> list);
}
