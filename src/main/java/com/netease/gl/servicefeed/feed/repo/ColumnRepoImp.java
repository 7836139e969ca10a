/*
 * Sends column, favorite, comic-follow and reservation requests through the protoExecutor
 * inherited from UserRepoImp, and maps each proto response to what callers consume. Null lists
 * become empty lists through orEmpty. Write results either pass through as GLProtoResult or are
 * wrapped as NetResult, by resultOrSuccess or the NetResult constructor. Successful favorite
 * changes post a ColumnFavEvent through EventBusHelper, from both the single follow or unfollow
 * path and the batch removal path. Column feed loads also hand the response's users to the
 * FeedRepoImp user cache before the feed list is emitted.
 */
package com.netease.gl.servicefeed.feed.repo;

import android.text.TextUtils;

import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.UserRepo;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.proto.column.ColumnBatchDelFavProto;
import com.netease.gl.servicefeed.feed.proto.column.ColumnContentTagRecommendProto;
import com.netease.gl.servicefeed.feed.proto.column.ColumnContentTagTreeProto;
import com.netease.gl.servicefeed.feed.proto.column.ColumnDetailProto;
import com.netease.gl.servicefeed.feed.proto.column.ColumnFeedListProto;
import com.netease.gl.servicefeed.feed.proto.column.ColumnFollowAddProto;
import com.netease.gl.servicefeed.feed.proto.column.ColumnFollowDelProto;
import com.netease.gl.servicefeed.feed.proto.column.ColumnReservationProto;
import com.netease.gl.servicefeed.feed.proto.column.ColumnUserProto;
import com.netease.gl.servicefeed.feed.proto.column.ComicFollowAddProto;
import com.netease.gl.servicefeed.feed.proto.column.ComicFollowCancelProto;
import com.netease.gl.servicefeed.feed.proto.column.ComicFollowPageProto;
import com.netease.gl.servicefeed.feed.proto.column.MyFavColumnProto;
import com.netease.gl.servicefeed.feed.proto.column.MyFollowedColumnProto;
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnCardEntity;
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnContentTag;
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnContentTagTreeNode;
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnDetailEntity;
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnFav;
import com.netease.gl.servicefeed.feed.proto.column.model.ComicFollowPageResult;
import com.netease.gl.servicenet.proto.exception.CommonProtoException;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.NetResult;

import java.util.Collections;
import java.util.List;

import api.ApiResult;
import event.ColumnFavEvent;
import io.reactivex.Observable;

/**
 * protoExecutor and executors are not declared here; they come from UserRepoImp, and the
 * request-sending methods depend on them.
 */
public class ColumnRepoImp extends UserRepoImp implements ColumnRepo, UserRepo {
    /**
     * loadColumnFeedList throws a CommonProtoException for this result code instead of returning a
     * feed list.
     */
    private static final int COMIC_PREVIEW_ACCESS_DENIED_CODE = 930;

    /**
     * Both collaborators go straight to UserRepoImp; this class keeps no state of its own beyond
     * one constant.
     */
    public ColumnRepoImp(UserRepoImp userRepoImp, UserRepos userRepos) {
        super(userRepoImp,userRepos);
    }

    /**
     * A null result becomes NetResult.SUCCESS, and anything else is wrapped as it is. For example,
     * a null GLProtoResult from addComicFollow makes setColumnTitle emit SUCCESS.
     */
    private static NetResult resultOrSuccess(GLProtoResult result) {
        return result != null ? new NetResult(result) : NetResult.SUCCESS;
    }

    /**
     * Sends the same ColumnDetailProto as queryColumnDetail and loadColumnDetail, but reduces the
     * response to a single online flag.
     */
    @Override
    public Observable<Boolean> getColumnDescription(String columnId) {
        return protoExecutor.rxExecute(new ColumnDetailProto(columnId))
                .map(result -> isPublishOnline(result.getColumnDetail()));
    }

    /**
     * Each link in the chain is null-checked, so a response without detail or column data reads as
     * false instead of ending the stream with a NullPointerException.
     */
    private static Boolean isPublishOnline(ColumnDetailEntity detail) {
        return detail != null && detail.getColumn() != null && detail.getColumn().isPublishOnline();
    }

    /**
     * Returns an empty list when the response's column list is null.
     */
    @Override
    public Observable<List<ColumnCardEntity>> getMyFollowColumn(long minTime, long maxTime, int count) {
        return protoExecutor.rxExecute(new MyFollowedColumnProto(minTime, maxTime, count))
                .map(result -> orEmpty(result.getTopicEntities()));
    }

    /**
     * A non-null list is handed back as the same list instance. Otherwise the shared immutable
     * Collections.emptyList() is returned, so callers must not add to it.
     */
    private static <T> List<T> orEmpty(List<T> list) {
        return list != null ? list : Collections.<T>emptyList();
    }

    /**
     * No mapping step is applied, so subscribers receive the ColumnUserProto itself.
     */
    @Override
    public Observable<ColumnUserProto> getUserFollowColumn(long minTime, long maxTime, String uid, boolean onlyComic) {
        return protoExecutor.rxExecute(new ColumnUserProto(minTime, maxTime, uid, onlyComic));
    }

    /**
     * Delegates to the five-argument overload with withReadHistory set to false.
     */
    @Override
    public Observable<List<ColumnCardEntity>> getMyFavColumn(List<String> columnTypes, long minTime, long maxTime, int count) {
        return getMyFavColumn(columnTypes, minTime, maxTime, count, false);
    }

    @Override
    public Observable<List<ColumnCardEntity>> getMyFavColumn(List<String> columnTypes, long minTime, long maxTime, int count, boolean withReadHistory) {
        return protoExecutor.rxExecute(new MyFavColumnProto(columnTypes, minTime, maxTime, count, withReadHistory))
                .map(result -> orEmpty(result.getTopicEntities()));
    }

    /**
     * RxJava 2's map accepts a function that throws a checked exception, so the
     * CommonProtoException from fetchColumnFeedList reaches subscribers as onError, and no list is
     * emitted.
     */
    @Override
    public Observable<List<FeedEntity>> loadColumnFeedList(String columnId, String direction, int[] types, long fromTime, long toTime, String squareId) {
        // Unlike the other methods, this chain names the request scheduler taken from executors.
        return protoExecutor.rxExecute(new ColumnFeedListProto(columnId, direction, types, fromTime, toTime, squareId))
                .subscribeOn(executors.networkIOScheduler())
                .map(ColumnRepoImp::fetchColumnFeedList);
    }

    /**
     * The code check runs before any users are cached. A response with
     * COMIC_PREVIEW_ACCESS_DENIED_CODE caches nothing and surfaces as an error that carries the
     * server's code and message. Any other code falls through to the feed list.
     */
    private static List<FeedEntity> fetchColumnFeedList(ColumnFeedListProto result) throws CommonProtoException {
        if (result.getResult().getCode() == COMIC_PREVIEW_ACCESS_DENIED_CODE) {
            throw new CommonProtoException(result.getResult().getCode(), result.getResult().getMessage());
        }

        // Users are cached only when RepoHelper hands back a FeedRepoImp and the response lists
        // users. Otherwise caching is skipped, and the feed list is still returned.
        FeedRepo repository = RepoHelper.getFeedRepo();
        if (repository instanceof FeedRepoImp && result.getUserInfoList() != null) {
            ((FeedRepoImp) repository).cacheUsers(result.getUserInfoList());
        }
        // A missing feed list yields an empty list, so a successful response always emits a
        // non-null list.
        return orEmpty(result.getFeedList());
    }

    /**
     * The items are never null; the cursor for the next page may be.
     */
    @Override
    public Observable<ComicFollowPageResult> getMyComicFollowPage(String lastId, int pageSize, String source, boolean hotScore, boolean withReadHistory) {
        return protoExecutor.rxExecute(new ComicFollowPageProto(lastId, pageSize, source, hotScore, withReadHistory))
                .map(result -> new ComicFollowPageResult(orEmpty(result.getList()), result.getNextLastId()));
    }

    @Override
    public Observable<GLProtoResult> addComicFollow(String columnId, String source) {
        // Only the result is emitted, and no ColumnFavEvent is posted, unlike followColumn.
        // batchCancelComicFollow, reserve and cancelReservation work the same way.
        return protoExecutor.rxExecute(new ComicFollowAddProto(columnId, source))
                .map(result -> result.getResult());
    }

    @Override
    public Observable<GLProtoResult> batchCancelComicFollow(List<String> columnIds, String source) {
        return protoExecutor.rxExecute(new ComicFollowCancelProto(columnIds, source))
                .map(result -> result.getResult());
    }

    @Override
    public Observable<GLProtoResult> reserve(String columnId, String source) {
        // Differs from cancelReservation only in passing true instead of false as the second
        // argument.
        return protoExecutor.rxExecute(new ColumnReservationProto(columnId, true, source))
                .map(result -> result.getResult());
    }

    @Override
    public Observable<GLProtoResult> cancelReservation(String columnId, String source) {
        return protoExecutor.rxExecute(new ColumnReservationProto(columnId, false, source))
                .map(result -> result.getResult());
    }

    @Override
    public Observable<NetResult> updateColumnOrder(List<String> columnIds, String source) {
        // The request sent is batchCancelComicFollow's ComicFollowCancelProto with the same ids
        // and source. Only the result type changes, to NetResult.
        return batchCancelComicFollow(columnIds, source).map(ColumnRepoImp::resultOrSuccess);
    }

    @Override
    public Observable<NetResult> setColumnTitle(String columnId, String source) {
        // The request sent is addComicFollow's ComicFollowAddProto with the same arguments,
        // answered through resultOrSuccess.
        return addComicFollow(columnId, source).map(ColumnRepoImp::resultOrSuccess);
    }

    @Override
    public Observable<GLProtoResult> followColumn(String columnId, String columnType) {
        // collectColumn with collect true comes through here. On success the event carries the
        // ColumnFav from this response, marked as a favorite.
        return protoExecutor.rxExecute(new ColumnFollowAddProto(columnId, columnType, null))
                .map(result -> onFavoriteResult(result.getResult(), result.getColumnFavInfo(), true));
    }

    @Override
    public Observable<GLProtoResult> unfollowColumn(String columnId, String columnType) {
        // The same as followColumn but with ColumnFollowDelProto, and a successful result posts
        // the event with favorite false.
        return protoExecutor.rxExecute(new ColumnFollowDelProto(columnId, columnType, null))
                .map(result -> onFavoriteResult(result.getResult(), result.getColumnFavInfo(), false));
    }

    /**
     * The event is posted only on success, using the column data from the response. The result is
     * returned either way. favorite is true for an added favorite and false for a removed one.
     */
    private GLProtoResult onFavoriteResult(GLProtoResult result, ColumnFav columnFav, boolean favorite) {
        if (result.isSuccess()) {
            postFavoriteChange(columnFav, favorite);
        }
        return result;
    }

    /**
     * Every ColumnFavEvent in this class is posted here. Because the callers run inside map, the
     * post happens on whatever thread the response is emitted on.
     */
    private void postFavoriteChange(ColumnFav columnFav, boolean favorite) {
        EventBusHelper.post(new ColumnFavEvent(columnFav, favorite));
    }

    /**
     * Event posting happens inside followColumn or unfollowColumn, so collectColumn posts exactly
     * what they post. It only changes the emitted type to NetResult.
     */
    @Override
    public Observable<NetResult> collectColumn(String columnId, String columnType, boolean collect) {
        // collect picks the proto: an added favorite or a removed one.
        return (collect ? followColumn(columnId, columnType) : unfollowColumn(columnId, columnType))
                .map(NetResult::new);
    }

    @Override
    public Observable<GLProtoResult> batchUnfavColumn(List<String> columnIds, String source) {
        // columnIds is captured by the lambda, so the events name the ids that were sent, not ids
        // read from the response.
        return protoExecutor.rxExecute(new ColumnBatchDelFavProto(columnIds, source))
                .map(result -> batchRemoveFavorites(columnIds, result.getResult()));
    }

    /**
     * On success, posts one not-favorite event for each id in columnIds; each event's ColumnFav
     * has only its id set.
     */
    private GLProtoResult batchRemoveFavorites(List<String> columnIds, GLProtoResult result) {
        if (result.isSuccess()) {
            // For example, ids ["a", "b"] with a successful result post two events, for "a" and
            // then "b", in list order. An empty list posts none.
            for (String id : columnIds) {
                ColumnFav item = new ColumnFav();
                item.setId(id);
                postFavoriteChange(item, false);
            }
        }
        return result;
    }

    @Override
    public Observable<ApiResult<ColumnDetailEntity>> queryColumnDetail(String columnId) {
        // TextUtils.isEmpty covers both null and "". Either one returns NetResult.UNKNOWN with
        // null data at once, and no request is sent.
        if (TextUtils.isEmpty(columnId)) {
            return Observable.just(new ApiResult<>(NetResult.UNKNOWN, null));
        }
        // The result code is kept alongside the detail, so failures reach the caller as an
        // ApiResult, and the detail may be null.
        return protoExecutor.rxExecute(new ColumnDetailProto(columnId))
                .map(result -> new ApiResult<>(new NetResult(result.getResult()), result.getColumnDetail()));
    }

    @Override
    public Observable<ColumnDetailEntity> loadColumnDetail(String columnId) {
        // RxJava 2 does not allow map to emit null, so a response without detail ends the stream
        // with an error. queryColumnDetail instead wraps a null detail in its ApiResult.
        return protoExecutor.rxExecute(new ColumnDetailProto(columnId))
                .map(ColumnDetailProto::getColumnDetail);
    }

    @Override
    public Observable<List<ColumnContentTagTreeNode>> getContentTagTree() {
        // A null tag tree becomes an empty list, and getRecFilterTags does the same for its
        // recommendation list.
        return protoExecutor.rxExecute(new ColumnContentTagTreeProto())
                .map(result -> orEmpty(result.getTagTreeNodes()));
    }

    @Override
    public Observable<List<ColumnContentTag>> getRecFilterTags() {
        return protoExecutor.rxExecute(new ColumnContentTagRecommendProto())
                .map(result -> orEmpty(result.getTagRecommendList()));
    }
}
