package com.netease.gl.servicefeed.feed.repo;

import com.netease.gl.servicefeed.feed.proto.discovery.GetFamilyListProto;
import com.netease.gl.servicefeed.feed.proto.discovery.JoinFamilyProto;
import com.netease.gl.servicefeed.feed.proto.discovery.GetFollowSquareListProto;
import com.netease.gl.servicefeed.feed.bean.square.FollowCircleInfo;
import androidx.lifecycle.LiveData;

import com.netease.gl.servicefeed.feed.model.TabStrategyInfo;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.bean.match.ContestScheduleInfo;
import com.netease.gl.servicefeed.feed.bean.match.MatchSubjectSquareInfo;
import com.netease.gl.servicefeed.feed.bean.square.DivinationDataJModel;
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

    /** A page of feeds with its cursor, at most size of them. */
    io.reactivex.Observable<api.ApiResult<android.util.Pair<List<com.netease.gl.servicefeed.feed.db.entity.FeedEntity>, String>>> fetchPagedFeeds(boolean pull, int nextPage, String channelId, String tagId, int size);

    io.reactivex.Observable getGameTabs();

    /**
     * A square's influence ranking of users, weekly or overall; the proto carries the list and its
     * period.
     */
    io.reactivex.Observable<api.ApiResult<com.netease.gl.servicefeed.feed.proto.square.GetRankingUserListProto>> getRankingUserList(boolean week, String rankType, String tagId);

    io.reactivex.Observable fetchPagedFeeds(final boolean pull, final int page, final String tabId, final String tagId);

    /**
     * The home tab strategies the server has for this user; an empty list when it has none.
     */
    io.reactivex.Observable<List<TabStrategyInfo>> getTabStrategies();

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
     * A match's schedule and match info (the match subject page's header).
     */
    io.reactivex.Observable<com.netease.gl.servicefeed.feed.proto.discovery.GetScheduleAndMatchProto> getScheduleAndMatch(String matchId);

    /**
     * The lucky bags (fudai) that the given anchors hold now; the proto is the result's specific.
     */
    io.reactivex.Observable<GLResult<com.netease.gl.servicefeed.feed.proto.match.GetFudaiInfoProto>> getFudaiInfoList(List<String> uids);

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
     * The divination the server prepares for a role's sign-in in the square (signInTs: the exp the
     * sign-in gave, or null); fails when the server gives none.
     */
    io.reactivex.Observable<DivinationDataJModel> fetchPostsPage(String appKey, String roleId, String server, String squareId, Long signInTs);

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

    /** The circle config with this id from the cached circle lists; an error when none holds it. */
    io.reactivex.Observable<AppConfigEntity> loadGameCycleFromCache(String id);

    /**
     * The circle 2.0 configuration (its itemList holds the circle categories); errors when the server has none.
     */
    io.reactivex.Observable<AppConfigEntity> getCycle2Config();

    /**
     * getCycle2Config, subscribed on the io scheduler.
     */
    io.reactivex.Observable<AppConfigEntity> getCycle2ConfigRx();

    /** The families of a square. */
    LiveData<GetFamilyListProto> getFamilyList(String squareId);

    /** Joins the family of a square. */
    LiveData<JoinFamilyProto> joinFamily(String familyId, String squareId);

    /** A page of the square's group ranking, as getRankGroupListRx answers it. */
    LiveData<GLResult<ChatGroupWeekListProto>> getRankGroupList(int pageNum, int pageSize, String squareId, String updateDate);

    /** The squares the user follows, as the proto answered. */
    LiveData<GLResult<GetFollowSquareListProto>> getFollowSquareList();

    /** The squares the user follows; an empty list when the request fails. */
    io.reactivex.Observable<List<FollowCircleInfo>> getFollowSquareListRx();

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
     * The discovery page's config (ConfigKey.ENTITY_DISCOVERY); its item list holds the page's function cards. A
     * null config means none is known yet.
     */
    io.reactivex.Observable<GLResult<AppConfigEntity>> getDiscoveryPageConfig();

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

    /** The square's group chats of the week (ranking), a page at a time; the proto is the data. */
    io.reactivex.Observable<api.ApiResult<ChatGroupWeekListProto>> getChatGroupWeekList(int limit, int offset, String subId, String itemId);

    /** The live stream category tabs of a scene (LiveStreamCategoriesProto.SCENE_ID_*) in a channel (square). */
    io.reactivex.Observable getLiveStreamCategories(String type, String channelId);

    /** The column info (topic, event, column) of each feed id, by feed id; every part is left out. */
    io.reactivex.Observable<api.ApiResult<java.util.Map<String, com.netease.gl.servicefeed.feed.model.ColumnExtInfo>>> fetchFeedsByIdList(List feedIds);

    /** The column info of each feed id, by feed id, with the parts asked for. */
    io.reactivex.Observable<api.ApiResult<java.util.Map<String, com.netease.gl.servicefeed.feed.model.ColumnExtInfo>>> getFeedColumnExt(List feedIds, boolean needTopic, boolean needEvent, boolean needColumn);

    /** Tells the server that the user follows (or unfollows) these squares; nothing waits for the answer. */
    void reportFollowState(List<String> squareIds, boolean follow);

    /** The user's picked discovery channels; an error when the server sends none. */
    io.reactivex.Observable<com.netease.gl.servicefeed.feed.bean.discovery.UserChannelResult> loadUserDiscoveryChannel();

    /** Saves the user's picked discovery channels (their feed channel ids, in order). */
    io.reactivex.Observable<com.netease.gl.servicefeed.feed.proto.discovery.UpsertUserDiscoveryChannelProto> saveUserDiscoveryChannel(List<String> feedChannelIds);

    /** The games the user played lately, as the AI module shows them. */
    io.reactivex.Observable<com.netease.gl.servicefeed.feed.bean.discovery.RecentlyGameAIContent> loadMimeRecentlyGame();

    /** The AI categories' game lines, count of them. */
    io.reactivex.Observable<com.netease.gl.servicefeed.feed.bean.discovery.MultiLineGameListContent> loadMultiLineGameList(int count);

    /** The recommend tab's modules, leaving out the given games. */
    io.reactivex.Observable<com.netease.gl.servicefeed.feed.model.RecommendTabData> fetchRecommendTabData(List<String> excludedGameids);

    /** A page of a square's immersive (deepin) video stream: the feeds and the cards that came with them. */
    io.reactivex.Observable<GLResult<android.util.Pair<List<com.netease.gl.servicefeed.feed.db.entity.FeedEntity>, List<com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCard>>>> loadDiscoveryDeepinFeed(
            boolean loadMore, String lastFeedId, String location, String style, String query, String squareId,
            List<String> tags, int count, int[] feedTypes);

    /** A page of the discovery (recommend) video stream, with no square. */
    io.reactivex.Observable<GLResult<android.util.Pair<List<com.netease.gl.servicefeed.feed.db.entity.FeedEntity>, List<com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCard>>>> loadDiscoveryRecommendFeed(
            boolean loadMore, String lastFeedId, String style, String location, String query, int[] feedTypes);

    /** The cards of a square's immersive video stream for the user's role there (appKey, roleId, server may be null). */
    io.reactivex.Observable<GLResult<android.util.Pair<List<com.netease.gl.servicefeed.feed.db.entity.FeedEntity>, List<com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCard>>>> fetchDeepinVideoCards(
            String squareId, String appKey, String roleId, String server);

    /** The user's (and device's) welfare reversal experiment; the proto says whether it succeeded. */
    io.reactivex.Observable<com.netease.gl.servicefeed.feed.proto.WelfareReversalAbtestProto> getWelfareReversalAbtest(String uid, String deviceId);
    io.reactivex.Observable<GLResult<Boolean>> getShowIncentiveAbtest(String uid, String deviceId, String squareId);

    /** The hot groups recommended under a tag. */
    io.reactivex.Observable<GLResult<List<com.netease.gl.servicefeed.feed.bean.discovery.HotGroupInfo>>> getHotGroupList(String tag);

    /** The square's side bar; an error when the server sends none. */
    io.reactivex.Observable<com.netease.gl.servicefeed.feed.bean.square.SquareSideBarInfo> loadSquareSideBarInfo(String squareId);

    /** The square ids of a page of recommended games; an error when the server sends none. */
    io.reactivex.Observable<List<String>> loadRecommendGame(int page);

    /** Whether the user follows the square; an error when the request fails. */
    io.reactivex.Observable<Boolean> getFollowState(String squareId);

    /** The feeds and cards of a square's immersive video stream for the user's role, as an ApiResult of a Pair. */
    io.reactivex.Observable<api.ApiResult> fetchDiscoveryByRole(String squareId, String appKey, String roleId, String server);

    /** The app config of a module; type is the module's name. */
    io.reactivex.Observable<api.ApiResult<AppConfigEntity>> loadAppConfig(String type);

    /** The friends who booked each of the games; an error when the request fails or the server sends none. */
    io.reactivex.Observable<com.netease.gl.servicefeed.feed.bean.square.GameAndBookFriendInfo> loadFriendGameBookState(List<String> gameBookIds);

    /** The friends' interest in each of the squares; an error when the request fails or the server sends none. */
    io.reactivex.Observable<com.netease.gl.servicefeed.feed.bean.square.FriendSquareStatusInfo> loadFriendSquareState(List<String> squareIds);
}
