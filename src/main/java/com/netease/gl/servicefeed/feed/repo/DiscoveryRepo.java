package com.netease.gl.servicefeed.feed.repo;

import androidx.lifecycle.LiveData;

import com.netease.gl.servicefeed.feed.db.entity.ad.card.LifecycleCallback;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.VideoFragmentTaskDelegate;
import com.netease.gl.servicenet.executor.RequestExecutor;

import java.util.List;

/**
 * Feed and discovery data access. Most fetches return b00.m_2, and the observe methods return
 * LiveData.
 */
public interface DiscoveryRepo extends RequestExecutor {

    /**
     * This passes null for simIds and tabId, so every fetchFeedsByLists implementation must accept
     * both as null.
     */
    default b00.m_2 fetchFeedsByIds(List ids) {
        return fetchFeedsByLists(ids, null, null);
    }

    b00.m_2 fetchFeedDetail(String feedId);

    b00.m_2 fetchFeedListItems(boolean fromPull, String tabId, String channelId, String timeStamp, String squareId, String tagId, List feedIds, int size, int[] positions, boolean refresh);

    void saveFeeds(List feeds, boolean mergeWithDb);

    b00.m_2 fetchNearbyFeeds(String position, String tab);

    LiveData observeFeeds(int page, int size, String channelId, String tagId);

    b00.m_2 fetchPendingFeeds();

    b00.m_2 fetchCircleFeeds(final String circleId, final String nextPage, final String tagId);

    b00.m_2 fetchBannerList();

    b00.m_2 fetchHotTopics();

    b00.m_2 fetchEditorPicks();

    b00.m_2 fetchFeeds(String tabId, String channelId, String nextPage, List tagIds);

    b00.m_2 fetchChannelFeedPage(boolean pull, int nextPage, String channelId, String tagId, int size);

    b00.m_2 fetchDraftList();

    b00.m_2 fetchTopicFeeds(final String topicId);

    b00.m_2 fetchTagFeeds(final boolean pull, final String tagId, String nextPage);

    b00.m_2 fetchTabList();

    b00.m_2 fetchRecommendList();

    b00.m_2 fetchSignInStatus();

    b00.m_2 fetchUserProfile(String userid);

    b00.m_2 fetchUserFeeds(final String userId, final String maxTimeStamp);

    b00.m_2 fetchPagedFeeds(final boolean pull, final int page, final String tabId, final String tagId);

    b00.m_2 fetchUserTopics(final String userId);

    b00.m_2 fetchTopicDetail(String topicId);

    b00.m_2 fetchChannelFeeds(String channelId);

    b00.m_2 fetchFeedByEntity(final VideoFragmentTaskDelegate simpleCard);

    b00.m_2 fetchFeedByCard(final LifecycleCallback card);

    LiveData observeSearchFeeds(final String searchKey, final String tagId);

    b00.m_2 fetchFeedsByUsers(List userIds);

    b00.m_2 fetchFeedsByTagIds(List tagIds);

    b00.m_2 fetchFeedsByChannelIds(List channelIds);

    b00.m_2 fetchLikeList(String targetId, String lastTagId);

    b00.m_2 fetchReplyPage(String targetId, String replyId, String postId);

    LiveData observeComments(boolean b, String targetId, String verify);

    b00.m_2 fetchCommentPage(String feedId, String commentId);

    b00.m_2 fetchUnreadCount();

    b00.m_2 fetchFeedsByType(final int type);

    b00.m_2 fetchFeedsByPage(int page);

    b00.m_2 fetchFollowers(String userId);

    b00.m_2 fetchFollowFeeds(String userId, String maxTimeStamp);

    b00.m_2 fetchFilteredFeeds(final boolean pull, final String squareId, final String channelId, final String tagId, final String timeStamp, final int[] likeIds);

    b00.m_2 fetchFeedStatus(String feedId);

    b00.m_2 fetchHistoryFeeds(final String lastCursor);

    b00.m_2 fetchFeedsByRange(final long from, final long to);

    /**
     * fetchFeedsByIds calls this with null simIds and null tabId, so nulls here are an expected
     * input.
     */
    b00.m_2 fetchFeedsByLists(final List ids, final List simIds, final String tabId);

    b00.m_2 refreshFeeds(List feedIds, boolean pull, boolean force, boolean notify);

    b00.m_2 fetchMessageList(final String nextPage);

    b00.m_2 fetchSubscribedFeeds(final String lastTags);

    b00.m_2 fetchLikedFeeds(final String lastSnamp, final String userId);

    b00.m_2 fetchTagList(final String tabId);

    b00.m_2 fetchRankedFeeds(final int size, final int nextPage, final String refTimestamp, final String maxTimeStamp);

    b00.m_2 fetchSearchResults(final String keyword, final String nextPage, final String tagId, final String customTag);

    b00.m_2 fetchFeedsByArray(final String[] feedId);

    b00.m_2 fetchFeedLikes(String feedId);

    b00.m_2 fetchFeedReplies(String feedId);

    b00.m_2 fetchFeedNext(final String feedId);

    b00.m_2 fetchFeedPrevious(final String feedId);

    b00.m_2 fetchFavoriteFeeds();

    b00.m_2 fetchTopicFeedList(String tel);

    b00.m_2 fetchFeedByUser(String tag);

    b00.m_2 fetchSquareFeeds(boolean pull, String channelId, String offset);

    b00.m_2 fetchRecommendFeeds(boolean pull, String channelId, String tagId);

    List getCachedChannels();

    LiveData observeTopic(String topicId);

    LiveData observeBanners();

    /**
     * This is unchecked because it extends IllegalStateException. It can be thrown from callbacks
     * or Callables without a throws clause.
     */
    class CircleSignException extends IllegalStateException {
        /**
         * The fixed UID keeps the serialized identity stable when fields are added.
         */
        private static final long serialVersionUID = 6493850447016012882L;
        public int code;

        /**
         * Every instance has the same message, so handlers must tell cases apart by code. code is
         * public and can be changed after construction.
         */
        public CircleSignException(final int code) {
            super("circle sign in error");
            this.code = code;
        }
    }
}
