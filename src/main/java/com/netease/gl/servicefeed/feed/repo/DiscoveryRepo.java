package com.netease.gl.servicefeed.feed.repo;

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

/**
 * Feed and discovery data access. Most fetches return io.reactivex.Observable, and the observe methods return
 * LiveData.
 */
public interface DiscoveryRepo extends RequestExecutor {

    /**
     * This passes null for simIds and tabId, so every fetchFeedsByLists implementation must accept
     * both as null.
     */
    default io.reactivex.Observable fetchFeedsByIds(List ids) {
        return fetchFeedsByLists(ids, null, null);
    }

    io.reactivex.Observable fetchFeedDetail(String feedId);

    io.reactivex.Observable fetchFeedListItems(boolean fromPull, String tabId, String channelId, String timeStamp, String squareId, String tagId, List feedIds, int size, int[] positions, boolean refresh);

    void saveFeeds(List feeds, boolean mergeWithDb);

    io.reactivex.Observable fetchNearbyFeeds(String position, String tab);

    LiveData observeFeeds(int page, int size, String channelId, String tagId);

    io.reactivex.Observable fetchPendingFeeds();

    io.reactivex.Observable fetchCircleFeeds(final String circleId, final String nextPage, final String tagId);

    io.reactivex.Observable fetchBannerList();

    io.reactivex.Observable fetchHotTopics();

    io.reactivex.Observable fetchEditorPicks();

    io.reactivex.Observable fetchFeeds(String tabId, String channelId, String nextPage, List tagIds);

    io.reactivex.Observable fetchChannelFeedPage(boolean pull, int nextPage, String channelId, String tagId, int size);

    io.reactivex.Observable fetchDraftList();

    io.reactivex.Observable fetchTopicFeeds(final String topicId);

    io.reactivex.Observable fetchTagFeeds(final boolean pull, final String tagId, String nextPage);

    io.reactivex.Observable fetchTabList();

    io.reactivex.Observable getGameTabs();

    io.reactivex.Observable fetchRecommendList();

    io.reactivex.Observable fetchSignInStatus();

    io.reactivex.Observable fetchUserProfile(String userid);

    io.reactivex.Observable fetchUserFeeds(final String userId, final String maxTimeStamp);

    io.reactivex.Observable fetchPagedFeeds(final boolean pull, final int page, final String tabId, final String tagId);

    io.reactivex.Observable fetchUserTopics(final String userId);

    io.reactivex.Observable fetchTopicDetail(String topicId);

    io.reactivex.Observable fetchChannelFeeds(String channelId);

    io.reactivex.Observable fetchFeedByEntity(final VideoFragmentTaskDelegate simpleCard);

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

    io.reactivex.Observable fetchFilteredFeeds(final boolean pull, final String squareId, final String channelId, final String tagId, final String timeStamp, final int[] likeIds);

    io.reactivex.Observable fetchFeedStatus(String feedId);

    io.reactivex.Observable fetchHistoryFeeds(final String lastCursor);

    io.reactivex.Observable fetchFeedsByRange(final long from, final long to);

    /**
     * fetchFeedsByIds calls this with null simIds and null tabId, so nulls here are an expected
     * input.
     */
    io.reactivex.Observable fetchFeedsByLists(final List ids, final List simIds, final String tabId);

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

    /**
     * The home tab strategies the server has for this user; an empty list when it has none.
     */
    io.reactivex.Observable<List<TabStrategyInfo>> getTabStrategies();

    LiveData observeTopic(String topicId);

    LiveData observeBanners();

    /**
     * A match subject: its config, the square id the config names, and the square's display info.
     */
    io.reactivex.Observable<GLResult<kotlin.Triple<AppConfigEntity, String, MatchSubjectSquareInfo>>> getMatchSubjectInfo(String subjectId);

    /**
     * The schedules of the given matches that are still to show (the part list).
     */
    io.reactivex.Observable<GLResult<List<ContestScheduleInfo>>> getPartScheduleList(List<String> matchIds);

    /**
     * Every schedule of the given matches.
     */
    io.reactivex.Observable<GLResult<List<ContestScheduleInfo>>> getAllScheduleList(List<String> matchIds);

    io.reactivex.Observable<SubscribeScheduleProto> subscribeSchedule(String scheduleId);

    io.reactivex.Observable<UnSubscribeScheduleProto> unSubscribeSchedule(String scheduleId);

    /**
     * The game events between startTime and endTime (ms); an empty result when the server sends none.
     */
    io.reactivex.Observable<GameEventListResult> loadGameEventListResult(long startTime, long endTime);

    /**
     * The user's sign-in state in a square (read only).
     */
    io.reactivex.Observable<SquareSignInfo> loadSquareSignIn(String squareId, String uid);

    /**
     * Signs in to a square; errors with CircleSignException(code) when the server gives no sign info.
     */
    io.reactivex.Observable<SquareSignInfo> circleSignIn(String squareId);

    /**
     * Follows (or unfollows) a square; via is where the user did it (FollowSquareProto.VIA_*).
     */
    io.reactivex.Observable<FollowSquareProto> fetchSquareFollowInfo(boolean follow, String squareId, String via);

    /**
     * The circle's detail (config, family, game, ranking, follow and level info).
     */
    io.reactivex.Observable<CircleDetailNewProto> getGameCircleDetailNewRx(String squareId);

    io.reactivex.Observable<GLResult<SquareHomeAllProto>> getSquareHomeAllRx(String squareId);

    /**
     * One page of the square's weekly chat-group ranking, for the week of updateDate.
     */
    io.reactivex.Observable<GLResult<ChatGroupWeekListProto>> getRankGroupListRx(int pageNum, int pageSize, String squareId, String updateDate);

    io.reactivex.Observable<GLResult<GameMemorabilia>> loadLastGameMemorabilia(String squareId);

    /**
     * The match schedule that a CC live room is showing.
     */
    io.reactivex.Observable<GLResult<MsgScheduleInfo>> getScheduleByLive(String ccId, String channelId, String roomId);

    /**
     * The plaza's global square modules (hot list, new creations ...), each with its ranked details.
     */
    io.reactivex.Observable<GLResult<List<GlobalSquareDto>>> loadGlobalSquareConfig();

    /**
     * The server's global top tabs (strategy and link tabs); callers block on it off the main thread.
     */
    io.reactivex.Single<GLResult<List<TopTabDto>>> loadGlobalTopTabList();

    /**
     * The squares whose immersive video feed is in effect for the user; an empty list when none.
     */
    io.reactivex.Observable<List<ImmerseVideoSquare>> getEffectiveSquareId();

    /**
     * getEffectiveSquareId, blocking: an empty list when the request fails.
     */
    List<ImmerseVideoSquare> getEffectiveSquareIdSync();

    /**
     * Checks the SMS code sent to the phone of the URS account given by its cipher.
     */
    io.reactivex.Observable<GLResult<Boolean>> checkVerifyCode(String accountCipher, String verifyCode);

    /**
     * The (masked) phone bound to the URS account given by its cipher.
     */
    io.reactivex.Observable<GLResult<String>> getUrsPhone(String accountCipher);

    /**
     * Sends an SMS code to the phone of the URS account given by its cipher; channel is what the code is for.
     */
    io.reactivex.Observable<GLResult<Boolean>> getVerifyCode(String accountCipher, String channel);

    /**
     * The circle list as last cached (game category, game, interest and cooperative circles); lists are
     * null when nothing is cached.
     */
    io.reactivex.Observable<CycleGameCacheData> loadCycleGameDataFromCache();

    /**
     * The circle 2.0 configuration (its itemList holds the circle categories); errors when the server has none.
     */
    io.reactivex.Observable<AppConfigEntity> getCycle2Config();

    /**
     * getCycle2Config, subscribed on the io scheduler.
     */
    io.reactivex.Observable<AppConfigEntity> getCycle2ConfigRx();

    /**
     * Every circle whose access type is one of accessTypes (GameCircleMainListProto.ACCESS_*); an empty list
     * when the server sends none.
     */
    io.reactivex.Observable<List<AppConfigEntity>> getGameCircleListV2Rx(String... accessTypes);

    /**
     * The circle's config; the specific is null when the server sends none.
     */
    io.reactivex.Observable<GLResult<AppConfigEntity>> getGameCircleDetail2(String squareId);

    /**
     * The params of a custom video stream (StreamInfoProto.jsonParams).
     */
    io.reactivex.Observable<StreamInfoProto> loadStreamInfo(String streamId);

    /** Turns a page link into a share link / share command of the given type. */
    io.reactivex.Observable<com.netease.gl.servicefeed.feed.proto.GetShareUrlProto> getShareUrl(String commandType, String url);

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
