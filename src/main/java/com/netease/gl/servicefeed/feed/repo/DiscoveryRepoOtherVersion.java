// Another version's DiscoveryRepo declarations, kept apart: nothing calls or implements them here (out of the build; nothing refers to it).
package com.netease.gl.servicefeed.feed.repo;

import com.netease.gl.servicefeed.feed.proto.discovery.GetFamilyListProto;
import com.netease.gl.servicefeed.feed.proto.discovery.JoinFamilyProto;
import com.netease.gl.servicefeed.feed.proto.discovery.GetFollowSquareListProto;
import com.netease.gl.servicefeed.feed.bean.square.FollowCircleInfo;
import androidx.lifecycle.LiveData;

import com.netease.gl.servicefeed.feed.db.entity.ad.card.LifecycleCallback;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.VideoFragmentTaskDelegate;
import com.netease.gl.servicefeed.feed.model.TabStrategyInfo;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.bean.match.ContestScheduleInfo;
import com.netease.gl.servicefeed.feed.bean.match.MatchSubjectSquareInfo;
import com.netease.gl.servicefeed.feed.bean.square.SquareSignInfo;
import com.netease.gl.servicefeed.feed.model.GameEventListResult;
import com.netease.gl.servicefeed.feed.proto.discovery.SubscribeScheduleProto;
import com.netease.gl.servicefeed.feed.proto.discovery.UnSubscribeScheduleProto;
import com.netease.gl.servicefeed.feed.proto.square.CircleDetailNewProto;
import com.netease.gl.servicefeed.feed.proto.square.FollowSquareProto;
import com.netease.gl.servicefeed.feed.proto.square.SquareHomeAllProto;
import com.netease.gl.servicefeed.feed.proto.discovery.ChatGroupWeekListProto;
import com.netease.gl.servicefeed.feed.bean.discovery.GameMemorabilia;
import com.netease.gl.coreim.chat.common.model.MsgScheduleInfo;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.servicefeed.feed.bean.circle.CycleGameCacheData;
import com.netease.gl.servicefeed.feed.bean.discovery.GlobalSquareDto;
import com.netease.gl.servicefeed.feed.bean.discovery.ImmerseVideoSquare;
import com.netease.gl.servicefeed.feed.bean.discovery.TopTabDto;
import com.netease.gl.servicefeed.feed.proto.StreamInfoProto;
import com.netease.gl.servicenet.executor.RequestExecutor;

import java.util.List;

public interface DiscoveryRepoOtherVersion {

    io.reactivex.Observable fetchFeedDetail(String feedId);

    io.reactivex.Observable fetchNearbyFeeds(String position, String tab);

    LiveData observeFeeds(int page, int size, String channelId, String tagId);

    io.reactivex.Observable fetchPendingFeeds();

    io.reactivex.Observable fetchCircleFeeds(final String circleId, final String nextPage, final String tagId);

    io.reactivex.Observable fetchBannerList();

    io.reactivex.Observable fetchHotTopics();

    io.reactivex.Observable fetchEditorPicks();

    io.reactivex.Observable fetchFeeds(String tabId, String channelId, String nextPage, List tagIds);

    io.reactivex.Observable fetchDraftList();

    io.reactivex.Observable fetchTopicFeeds(final String topicId);

    io.reactivex.Observable fetchTagFeeds(final boolean pull, final String tagId, String nextPage);

    io.reactivex.Observable fetchTabList();

    io.reactivex.Observable fetchRecommendList();

    io.reactivex.Observable fetchSignInStatus();

    io.reactivex.Observable fetchUserProfile(String userid);

    io.reactivex.Observable fetchUserFeeds(final String userId, final String maxTimeStamp);

    io.reactivex.Observable fetchUserTopics(final String userId);

    io.reactivex.Observable fetchTopicDetail(String topicId);

    io.reactivex.Observable fetchChannelFeeds(String channelId);

    io.reactivex.Observable fetchFeedByCard(final LifecycleCallback card);

    LiveData observeSearchFeeds(final String searchKey, final String tagId);

    io.reactivex.Observable fetchFeedsByUsers(List userIds);

    io.reactivex.Observable fetchFeedsByTagIds(List tagIds);

    io.reactivex.Observable fetchFeedsByChannelIds(List channelIds);

    io.reactivex.Observable fetchLikeList(String targetId, String lastTagId);

    io.reactivex.Observable fetchReplyPage(String targetId, String replyId, String postId);

    LiveData observeComments(boolean b, String targetId, String verify);

    io.reactivex.Observable fetchCommentPage(String feedId, String commentId);

    io.reactivex.Observable fetchUnreadCount();

    io.reactivex.Observable fetchFeedsByType(final int type);

    io.reactivex.Observable fetchFeedsByPage(int page);

    io.reactivex.Observable fetchFollowers(String userId);

    io.reactivex.Observable fetchFollowFeeds(String userId, String maxTimeStamp);

    io.reactivex.Observable fetchFeedStatus(String feedId);

    io.reactivex.Observable fetchHistoryFeeds(final String lastCursor);

    io.reactivex.Observable refreshFeeds(List feedIds, boolean pull, boolean force, boolean notify);

    io.reactivex.Observable fetchMessageList(final String nextPage);

    io.reactivex.Observable fetchSubscribedFeeds(final String lastTags);

    io.reactivex.Observable fetchLikedFeeds(final String lastSnamp, final String userId);

    io.reactivex.Observable fetchTagList(final String tabId);

    io.reactivex.Observable fetchRankedFeeds(final int size, final int nextPage, final String refTimestamp, final String maxTimeStamp);

    io.reactivex.Observable fetchSearchResults(final String keyword, final String nextPage, final String tagId, final String customTag);

    io.reactivex.Observable fetchFeedsByArray(final String[] feedId);

    io.reactivex.Observable fetchFeedLikes(String feedId);

    io.reactivex.Observable fetchFeedReplies(String feedId);

    io.reactivex.Observable fetchFeedNext(final String feedId);

    io.reactivex.Observable fetchFeedPrevious(final String feedId);

    io.reactivex.Observable fetchFavoriteFeeds();

    io.reactivex.Observable fetchTopicFeedList(String tel);

    io.reactivex.Observable fetchFeedByUser(String tag);

    io.reactivex.Observable fetchSquareFeeds(boolean pull, String channelId, String offset);

    io.reactivex.Observable fetchRecommendFeeds(boolean pull, String channelId, String tagId);

    List getCachedChannels();

    LiveData observeTopic(String topicId);

    LiveData observeBanners();

    /**
     * This passes null for simIds and tabId, so every fetchFeedsByLists implementation must accept
     * both as null.
     */
    default io.reactivex.Observable fetchFeedsByIds(List ids) {
        return fetchFeedsByLists(ids, null, null);
    }

    io.reactivex.Observable fetchFeedListItems(boolean fromPull, String tabId, String channelId, String timeStamp, String squareId, String tagId, List feedIds, int size, int[] positions, boolean refresh);

    void saveFeeds(List feeds, boolean mergeWithDb);

    io.reactivex.Observable fetchFeedByEntity(final VideoFragmentTaskDelegate simpleCard);

    io.reactivex.Observable fetchFilteredFeeds(final boolean pull, final String squareId, final String channelId, final String tagId, final String timeStamp, final int[] likeIds);

    io.reactivex.Observable fetchFeedsByRange(final long from, final long to);

    /**
     * fetchFeedsByIds calls this with null simIds and null tabId, so nulls here are an expected
     * input.
     */
    io.reactivex.Observable fetchFeedsByLists(final List ids, final List simIds, final String tabId);
}
