/*
 * Declares the feed repository contract with no logic of its own: every member is an abstract
 * method, and the implementing class supplies the work. Because it extends RequestExecutor, an
 * instance can also be used wherever a RequestExecutor is expected. Results come back in several
 * shapes: LiveData for UI observers, RxJava Observable or Flowable for subscribers, ApiResult or
 * proto responses returned directly, and plain entities, lists, counts or void for calls whose
 * work is finished when they return. Generic return and parameter types are raw throughout, so
 * callers cast what they receive.
 */
package com.netease.gl.servicefeed.feed.repo;

import android.content.Context;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Flowable;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.servicecc.model.CCVideoInfo;
import com.netease.gl.servicefeed.feed.db.entity.ComicColumnHistoryEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedHistoryEntity;
import com.netease.gl.servicefeed.feed.db.entity.GenerateAiImageHistory;
import com.netease.gl.servicefeed.feed.db.entity.LocalVideoProgressEntity;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.servicefeed.feed.model.FeedContentModel;
import com.netease.gl.servicefeed.feed.model.FeedVoteInfo;
import com.netease.gl.servicefeed.feed.model.ProtoFlag;
import com.netease.gl.servicefeed.feed.model.ai.GenerateAiImageResult;
import com.netease.gl.servicefeed.feed.proto.FeedCommentsProto;
import com.netease.gl.servicefeed.feed.proto.FeedProtoResponse;
import com.netease.gl.servicefeed.feed.proto.FeedVoteProto;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.executor.RequestExecutor;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.RecordEntity;
import com.netease.gl.serviceuser.proto.model.UserAccount;
import com.netease.gl.serviceuser.proto.model.UserRecordProto;

import java.util.List;
import java.util.Set;

import request.RequestForm;
import request.RequestParams;
import request.RequestPayload;
import api.ApiResult;
import square.SquareQuery;

/** Feed repository: network requests, local feed data and drafts. */
public interface FeedRepository extends RequestExecutor {
    /**
     * Returns a raw RxJava Observable, so items reach the caller only through a subscriber.
     * Because no element type is declared, the caller casts what it receives. The many other
     * Observable-returning methods below share both traits.
     */
    public io.reactivex.Observable publishPost(String id, String title, String content, String type, boolean flag, String extra);

    /**
     * Returns raw LiveData, whose value reaches the caller only through an observer it registers.
     * The refresh flag is passed to the implementation, and this signature does not fix what it
     * changes.
     */
    public LiveData loadFeeds(String id, long time, boolean refresh);

    public LiveData loadSquareFeeds(SquareQuery query, String squareId);

    /**
     * Returns an ApiResult directly instead of a stream, so the implementation's work runs on the
     * calling thread and is finished when the call returns. fetchPairResult, fetchResultByKeys,
     * fetchResultByList and fetchResultById have the same shape.
     */
    public ApiResult fetchFeedResult(String id, boolean flag);

    public io.reactivex.Observable fetchConfig();

    public LiveData loadByType(int type, String id, String cursor);

    public io.reactivex.Observable postJson(String id, JsonObject data);

    /**
     * Takes the (boolean, FeedEntity) pair also taken by toggleFeed, loadFeedDetail, hideFeed,
     * loadFeedLike, observeFeedState and collectFeed. These differ only in returning LiveData,
     * Observable or Flowable, so the same arguments can feed whichever stream the caller needs.
     */
    public LiveData loadFeedState(boolean flag, FeedEntity feed);

    public LiveData loadById(String id);

    public io.reactivex.Observable fetchById(String id);

    /**
     * Bounds here are primitive long, so both must be given. Compare loadBetween, whose boxed
     * bounds accept null.
     */
    public LiveData loadInRange(String id, String type, long start, long end, int count);

    public LiveData loadByKeys(String id, String type, String cursor);

    /**
     * Returns a Flowable, RxJava's stream type with backpressure support, rather than an
     * Observable. observeById, observeAll, observeRange, observeFeedState and observeJsonRequest
     * return the same type, while observeFeedsByTypes, despite its name, returns LiveData.
     */
    public Flowable observeFeedUpdate(FeedEntity feed, String id, int type, boolean flag);

    /**
     * Declares the same seven parameters, in the same order and with the same types, as
     * editWithAccount, so one argument set can be routed to either call. The raw List gives no
     * element type.
     */
    public io.reactivex.Observable publishWithAccount(boolean flag, int type, String id, String content, List list, UserAccount account, String extra);

    public io.reactivex.Observable fetchStatus();

    /**
     * Keyed by a raw android.util.Pair, so the compiler does not check what the two halves hold,
     * and the caller must build the key with the types the implementation expects. findFeed takes
     * a key of the same type.
     */
    public Comment findComment(Pair key);

    /**
     * Returns a List directly rather than through a stream, so the result is complete when the
     * call returns. queryPage, queryList, queryById, queryByTimestamp and queryPairList have the
     * same shape.
     */
    public List queryByTime(long time, int count);

    public io.reactivex.Observable fetchSettings();

    public io.reactivex.Observable postList(String id, List list, String type, String extra);

    public List queryPage(String id, int offset, int limit);

    /**
     * Returns MutableLiveData rather than LiveData, so whoever holds the result can also set its
     * value. submitComment, submitWithFlag, submitPair, likeComment and deleteComment share this
     * return type.
     */
    public MutableLiveData submitByKeys(String id, String type, String content);

    public io.reactivex.Observable fetchByTime(String id, long time);

    public io.reactivex.Observable toggleFeed(boolean flag, FeedEntity feed);

    public int countInList(String id, List list);

    public boolean exists(String id);

    public io.reactivex.Observable updateByKeys(String id, String type, String content);

    public io.reactivex.Observable fetchPage(String id, int offset, int limit, String cursor);

    public io.reactivex.Observable postIds(List ids);

    /**
     * start and end are boxed Long, so a caller may pass null for either bound. loadMessages,
     * loadNotices, fetchInRange and observeRange also take boxed bounds.
     */
    public LiveData loadBetween(String id, Long start, Long end, int count);

    public MutableLiveData submitComment(Comment comment, String id);

    /**
     * This signature fixes neither the length nor the meaning of the options array, and null is a
     * legal argument here.
     */
    public io.reactivex.Observable publishWithOptions(String id, String type, boolean flag, String title, String content, List list, int[] options);

    public void updateFlagByTime(long time, boolean flag);

    public ApiResult fetchPairResult(String id, String type);

    public io.reactivex.Observable deleteById(String id);

    public io.reactivex.Observable fetchByPair(String id, String type);

    public io.reactivex.Observable fetchByTimeAndType(String id, long time, int type);

    public io.reactivex.Observable followById(String id);

    public LiveData loadByFourKeys(String id, String type, String cursor, String extra);

    public int updateCount(String id, String type, int count);

    /**
     * Returns the entity directly; it is the same LocalVideoProgressEntity type that
     * saveLocalVideoProgress takes.
     */
    public LocalVideoProgressEntity queryLocalVideoProgress(String id, String url, int type);

    public io.reactivex.Observable fetchUnreadCount();

    public io.reactivex.Observable reportPair(String id, String type);

    public io.reactivex.Observable syncList(List list);

    public LiveData loadUserFeeds(String id, long time);

    public io.reactivex.Observable editContent(String id, String type, String content);

    public Flowable observeById(String id);

    public io.reactivex.Observable fetchByPairAndTime(String id, String type, long time);

    public void clearCache();

    public LiveData loadHistory(String id, long time);

    public io.reactivex.Observable fetchRecommend();

    public MutableLiveData submitWithFlag(String id, String type, String content, boolean flag);

    public io.reactivex.Observable publishWithLists(String id, List list, List otherList, String type, String extra);

    public io.reactivex.Observable updateList(List list, boolean flag);

    public io.reactivex.Observable deleteList(List list);

    /**
     * Two booleans sit at opposite ends of the seven parameters, so callers must keep refresh
     * first and flag last; the compiler cannot catch a swap between them.
     */
    public LiveData loadWithFilters(boolean refresh, String id, String type, String cursor, String sort, String extra, boolean flag);

    public io.reactivex.Observable likeById(String id);

    public LiveData loadComments(String id, long time);

    public io.reactivex.Observable uploadList(List list);

    public LiveData loadReplies(String id, long time, boolean refresh);

    public io.reactivex.Observable postListWithId(List list, String id);

    public io.reactivex.Observable fetchInRange(Long start, Long end, Integer count, String id);

    /**
     * Takes types as an explicit int[] rather than varargs, so the caller must build the array
     * itself. loadFeedsByTypes and observeFeedsByTypes take varargs instead.
     */
    public LiveData loadByTypes(long time, int[] types);

    public io.reactivex.Observable markList(List list);

    public LiveData loadWithFlag(String id, boolean flag);

    /**
     * Takes a MutableLiveData from the caller as well as returning one. submitLists has the same
     * trailing parameter and return type.
     */
    public MutableLiveData submitList(List list, MutableLiveData liveData);

    public io.reactivex.Observable postParams(RequestParams params);

    public LiveData loadByIds(List ids);

    public LiveData loadFeedDetail(boolean flag, FeedEntity feed);

    /**
     * keys is a String[] rather than a List, unlike the List parameters elsewhere in this
     * interface.
     */
    public io.reactivex.Observable fetchWithArray(int type, int offset, int limit, String id, String[] keys);

    public io.reactivex.Observable collectList(List list);

    public LiveData loadUsers(List ids);

    public LiveData loadMessages(String id, Long start, Long end, int count);

    public LiveData loadDetail(String id);

    public io.reactivex.Observable hideFeed(boolean flag, FeedEntity feed);

    public io.reactivex.Observable postWithTwoLists(String id, List list, String type, List otherList);

    public io.reactivex.Observable fetchByIdAndType(String id, int type);

    public io.reactivex.Observable pinById(String id);

    public void updateFlag(String id, boolean flag);

    public CCVideoInfo getCCVideoInfo(String id);

    public LiveData loadByPairAndTime(String id, String type, long time);

    public LiveData loadTopicFeeds(String id, long time);

    public io.reactivex.Observable unfollowById(String id);

    public io.reactivex.Observable fetchTopics();

    public io.reactivex.Observable reportContent(String id, String type, String reason);

    public LiveData loadPairWithFlag(String id, String type, boolean flag);

    public LiveData editFeed(FeedContent content, FeedEntity feed, FeedContentModel model);

    public List mergeLists(List list, List otherList, String id);

    public io.reactivex.Observable shareById(String id, String type);

    /**
     * Takes a Set, so any duplicate ids the caller had are collapsed before the call and each id
     * reaches the implementation once.
     */
    public void deleteByIds(Set ids);

    public io.reactivex.Observable readList(List list);

    public Pair queryPair(String id, long time, String type);

    public LiveData loadUserPosts(String id, long time);

    public LiveData loadByIdAndType(String id, int type);

    public LiveData publishDraft(FeedDraftEntity draft);

    /**
     * types is varargs: a caller may list type codes inline or pass an int[], and a call that
     * names no types still compiles and passes an empty array. observeFeedsByTypes takes identical
     * parameters.
     */
    public LiveData loadFeedsByTypes(long time, String id, int... types);

    public io.reactivex.Observable updateWithFlag(String id, String type, String content, boolean flag);

    public io.reactivex.Observable bindPair(String id, String type);

    public io.reactivex.Observable collectById(String id);

    public FeedDraftEntity queryDraft(String id);

    public io.reactivex.Observable postWithFlag(String id, String type, String title, String content, boolean flag);

    public LiveData loadPageByType(String id, int type, long time, boolean refresh);

    public io.reactivex.Observable uncollectById(String id);

    public LiveData loadByIdAndList(String id, List list);

    public LiveData loadPageWithCursor(String id, int type, long time, boolean refresh, String cursor);

    public io.reactivex.Observable likePair(String id, String type);

    public io.reactivex.Observable unlikeById(String id);

    public io.reactivex.Observable fetchByTimestamp(long time);

    public io.reactivex.Observable fetchPageByType(int offset, int limit, String id);

    public io.reactivex.Observable unbindPair(String id, String type);

    public io.reactivex.Observable updateByTime(String id, String type, long time);

    public LiveData observeFeedsByTypes(long time, String id, int... types);

    public io.reactivex.Observable deletePair(String id, String type);

    public io.reactivex.Observable fetchNotices();

    public io.reactivex.Observable reportByTime(String id, String type, long time);

    public io.reactivex.Observable readById(String id);

    public void deleteByTime(long time);

    public LiveData loadFeedsByIds(List ids);

    public LiveData loadRangeByKeys(long start, long end, String id, String type, String cursor);

    public LiveData loadUser(String id);

    public io.reactivex.Observable fetchWithCursor(String id, String type, long time, int count, String cursor);

    public List queryList(String id, String type);

    public io.reactivex.Observable postWithList(String id, String type, String content, List list);

    public LiveData loadSquareHistory(String id, long time);

    public LiveData loadByObjectType(String id, long time, ProtoFlag.ObjectType objectType);

    /**
     * Takes an Android Context along with the comment, as replyComment does, so callers need a
     * Context in hand to post or reply.
     */
    public LiveData postComment(Comment comment, Context context);

    public LiveData loadSummary(String id);

    public ApiResult fetchResultByKeys(String id, String type, String title, String content, String extra);

    public ApiResult fetchResultByList(List list);

    public LiveData loadPageByPair(String id, String type, int offset, int limit);

    /**
     * The caller configures the request on the FeedProtoBuilder before calling. The
     * FeedProtoResponse is returned directly and is ready when the call returns, rather than
     * delivered through a stream.
     */
    public FeedProtoResponse requestFeedProto(FeedProtoResponse.FeedProtoBuilder builder);

    public io.reactivex.Observable editWithAccount(boolean flag, int type, String id, String content, List list, UserAccount account, String extra);

    public io.reactivex.Observable hideById(String id);

    public Flowable observeAll();

    public FeedDraftEntity findDraft(String id);

    public io.reactivex.Observable refreshById(String id);

    public LiveData replyComment(FeedEntity feed, Comment comment, long time, Context context);

    public io.reactivex.Observable fetchByKeysAndType(String id, String type, String cursor, int count);

    public io.reactivex.Observable fetchListByType(int offset, int limit, String id);

    public LiveData loadPairByTime(String id, String type, long time);

    public LiveData loadFeedLike(boolean flag, FeedEntity feed);

    public io.reactivex.Observable applyPair(String id, String type);

    public io.reactivex.Observable fetchRankByType(int offset, int limit, String id);

    public io.reactivex.Observable fetchPageByPair(String id, String type, int offset, int limit);

    public io.reactivex.Observable hideList(List list);

    public LiveData loadAll();

    /**
     * Returns a UserInfoEntity directly. getRole and getCCVideoInfo likewise hand back a single
     * object when the call returns instead of a stream.
     */
    public UserInfoEntity getUserInfo(String id);

    public LiveData loadByKeysAndTime(String id, String type, String cursor, Long time);

    public io.reactivex.Observable clearById(String id);

    public LiveData delete(String id, String type);

    public long deleteDraftByMediaId(String mediaId);

    public long deleteDraftByTraceId(String traceId);

    public void deleteTimelineFeed(String id);

    public io.reactivex.Observable markByTime(String id, long time);

    /**
     * flag is a boxed Boolean, so null is a legal third value beside true and false. fetchWithFlag
     * and fetchByOptionalType likewise take a boxed Boolean or Integer.
     */
    public io.reactivex.Observable setPairFlag(String id, String type, Boolean flag);

    public io.reactivex.Observable postByKeys(String id, String type, String title, String content);

    public Pair findPair(String id, String type);

    public LiveData loadTopic(String id);

    public io.reactivex.Observable deleteByIdAndTime(String id, long time);

    public io.reactivex.Observable postWithDetails(String id, String type, String title, String content, String cover, String url, String extra);

    public io.reactivex.Observable fetchWithFlag(Boolean flag, int type, String id, String cursor);

    public List filterList(String id, List list);

    public int countById(String id);

    public io.reactivex.Observable fetchBanners();

    public io.reactivex.Observable shareList(List list);

    /**
     * Takes the same pair of user-info list and square id that FeedRepoImp.updateUserAndRoleCache
     * receives from the square feed and topic callbacks in this package.
     */
    public void cacheUserInfos(List userInfos, String squareId);

    public io.reactivex.Observable joinById(String id);

    public io.reactivex.Observable joinPair(String id, String type);

    public List convertList(List list);

    public void saveList(List list);

    /**
     * Returns the FeedCommentsProto directly from two id lists. As with submitVote and
     * fetchUserRecord, the proto is complete when the call returns.
     */
    public FeedCommentsProto fetchFeedComments(List ids, List otherIds);

    public io.reactivex.Observable quitById(String id);

    public FeedVoteProto submitVote(FeedVoteInfo.FeedVoteCard card);

    public io.reactivex.Observable fetchWithSwitch(boolean flag);

    public io.reactivex.Observable reportList(List list);

    public io.reactivex.Observable fetchByTimeAndCount(long time, int count);

    public MutableLiveData submitLists(List list, List otherList, MutableLiveData liveData);

    /**
     * Shares the (String, int, String, int) shape with updateProgress. Both return void, so the
     * caller learns of neither success nor failure from the call itself.
     */
    public void updateState(String id, int type, String key, int state);

    public LiveData loadLatest();

    public LiveData loadByList(List list);

    public io.reactivex.Observable inviteById(String id, String type);

    public io.reactivex.Observable pinList(List list);

    public io.reactivex.Observable fetchPageWithList(int offset, int limit, String id, List list);

    public io.reactivex.Observable markListWithFlag(List list, boolean flag);

    /**
     * Takes a Gson JsonArray, while postJson and observeJsonRequest take a JsonObject, so the
     * caller picks the Gson element type per call.
     */
    public void saveJsonArray(String id, JsonArray data);

    public io.reactivex.Observable checkById(String id);

    public LiveData loadProfile(String id);

    public FeedEntity findFeed(Pair key);

    public LiveData loadPair(String id, String type);

    public void saveAiImageHistory(GenerateAiImageHistory history);

    public io.reactivex.Observable updateByType(int type, String id, String content, boolean flag);

    public ApiResult fetchResultById(String id);

    public LiveData loadByTimestamp(long time);

    public MutableLiveData submitPair(String id, String type);

    public io.reactivex.Observable uncollectList(List list);

    public LiveData loadRoles(List ids);

    public io.reactivex.Observable postForm(RequestForm form);

    public Flowable observeRange(Long start, Long end);

    public MutableLiveData likeComment(boolean flag, Comment comment, FeedEntity feed);

    public LiveData publishFeed(FeedContent content, FeedContentModel model, boolean flag);

    public Flowable observeFeedState(boolean flag, FeedEntity feed);

    public io.reactivex.Observable searchByKeys(String id, String type, String keyword);

    public io.reactivex.Observable deleteByTimeAndType(long time, int type);

    public void saveFeedHistory(FeedHistoryEntity history);

    public List queryPairList(String id, String type);

    public io.reactivex.Observable unpinById(String id);

    public void updateProgress(String id, int type, String key, int progress);

    public RoleEntity getRole(String id);

    public int queryCount(String id);

    public io.reactivex.Observable fetchRangeByPair(String id, String type, long start, long end, int count);

    public io.reactivex.Observable fetchByOptionalType(Integer type, String id, String cursor, String extra);

    public LiveData loadByTimeAndId(long time, String id);

    public io.reactivex.Observable fetchMenu();

    public io.reactivex.Observable blockById(String id);

    public io.reactivex.Observable updateTypeById(String id, int type);

    public LiveData loadNotices(String id, Long start, Long end, int count);

    /**
     * category is an int, the same type as the category passed to updateDraftCategory and
     * updateDraftCategoryAndTraceId.
     */
    public List queryDraftByCategoryLimitTime(int category, long time);

    public FeedDraftEntity queryFeedDraftByRowId(long rowId);

    public RecordEntity queryRecord(String id);

    public List queryByTimestamp(long time);

    public io.reactivex.Observable postIdWithList(String id, List list);

    public io.reactivex.Observable fetchTabs();

    public String queryValue(String key);

    public io.reactivex.Observable blockList(List list);

    public io.reactivex.Observable postPairWithList(String id, String type, List list);

    public io.reactivex.Observable unblockById(String id);

    public LiveData loadVideos(String id, long time);

    public LiveData loadReplyPage(String id, String type, long time);

    public io.reactivex.Observable unpinList(List list);

    public io.reactivex.Observable postByTime(String id, String type, long time, String extra);

    public List queryById(String id);

    public UserRecordProto fetchUserRecord(String id);

    public LiveData loadSearchResult(String id, String type, String keyword);

    public io.reactivex.Observable fetchEntries();

    public LiveData loadByLists(List list, List otherList);

    public io.reactivex.Observable fetchTimeRange(long start, long end);

    public io.reactivex.Observable fetchByType(int type);

    public io.reactivex.Observable unhideById(String id);

    public Flowable observeJsonRequest(String id, String type, JsonObject data, int count);

    /**
     * Addresses the draft by its long rowId, the same type that insertDraft returns and
     * queryFeedDraftByRowId takes.
     */
    public void updateDraftCategory(long rowId, int category, String id, int status);

    /**
     * Takes updateDraftCategory's parameters plus a traceId, the same kind of key that
     * deleteDraftByTraceId takes.
     */
    public void updateDraftCategoryAndTraceId(long rowId, int category, String id, String traceId, int status);

    /**
     * mediaId is the same kind of key that deleteDraftByMediaId takes.
     */
    public void updateDraftMediaId(long rowId, String mediaId);

    public io.reactivex.Observable refreshByTime(String id, long time);

    public io.reactivex.Observable fetchHistoryRange(String id, String type, long start, long end, int count);

    public io.reactivex.Observable deleteByTimestamp(long time);

    public io.reactivex.Observable editWithFlag(String id, String type, String content, boolean flag);

    public io.reactivex.Observable updateWithOptions(int type, String id, String content, boolean flag, boolean notify);

    public io.reactivex.Observable collectFeed(boolean flag, FeedEntity feed);

    public void saveAiImageModel(String id, GenerateAiImageResult model);

    public io.reactivex.Observable leaveById(String id);

    public io.reactivex.Observable leavePair(String id, String type);

    /**
     * RequestPayload joins RequestParams (postParams) and RequestForm (postForm) as a request
     * object passed whole instead of as separate arguments.
     */
    public io.reactivex.Observable postPayload(RequestPayload payload);

    public io.reactivex.Observable fetchListPage(List list, int offset, int limit);

    public io.reactivex.Observable fetchBadges();

    public io.reactivex.Observable fetchByCount(int count);

    public GenerateAiImageHistory queryAiImageHistory(String id);

    public long insertDraft(FeedDraftEntity draft);

    public io.reactivex.Observable checkStatusById(String id);

    public MutableLiveData deleteComment(Comment comment);

    public io.reactivex.Observable reportWithFlag(String id, String type, String reason, boolean flag);

    public io.reactivex.Observable readPair(String id, String type);

    public io.reactivex.Observable deleteIdWithList(String id, List list);

    public void saveComicColumnHistory(ComicColumnHistoryEntity history);

    /**
     * Returns an int rather than the entity, and takes the same entity type that
     * queryLocalVideoProgress returns.
     */
    public int saveLocalVideoProgress(LocalVideoProgressEntity progress);

    public io.reactivex.Observable updateByTimeAndFlag(long time, boolean flag, String id);

    public io.reactivex.Observable refreshList(List list);

    public io.reactivex.Observable fetchWithTime(String id, String type, String cursor, long time, int count, String extra);

    public io.reactivex.Observable fetchHotByType(int offset, int limit, String id);

    public io.reactivex.Observable fetchDetailById(String id);
}
