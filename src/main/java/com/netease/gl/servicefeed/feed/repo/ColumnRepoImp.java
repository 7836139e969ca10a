package com.netease.gl.servicefeed.feed.repo;

import android.text.TextUtils;

import com.netease.gl.glbase.util.CollectionUtils;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.UserRepo;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.servicefeed.feed.proto.column.ColumnDescriptionProto;
import com.netease.gl.servicefeed.feed.proto.column.ColumnDetailBodyProto;
import com.netease.gl.servicefeed.feed.proto.column.ColumnDetailProto;
import com.netease.gl.servicefeed.feed.proto.column.ColumnFavoriteProto;
import com.netease.gl.servicefeed.feed.proto.column.ColumnFeedListProto;
import com.netease.gl.servicefeed.feed.proto.column.ColumnFeedPageProto;
import com.netease.gl.servicefeed.feed.proto.column.ColumnInfoProto;
import com.netease.gl.servicefeed.feed.proto.column.ColumnListProto;
import com.netease.gl.servicefeed.feed.proto.column.ColumnOrderProto;
import com.netease.gl.servicefeed.feed.proto.column.ColumnOrderSyncProto;
import com.netease.gl.servicefeed.feed.proto.column.ColumnSettingsProto;
import com.netease.gl.servicefeed.feed.proto.column.ColumnSettingsUpdateProto;
import com.netease.gl.servicefeed.feed.proto.column.ColumnSubInfoProto;
import com.netease.gl.servicefeed.feed.proto.column.ColumnSummaryProto;
import com.netease.gl.servicefeed.feed.proto.column.ColumnTitleProto;
import com.netease.gl.servicefeed.feed.proto.column.ColumnUnfavoriteProto;
import com.netease.gl.servicefeed.feed.proto.column.ComicFollowPageProto;
import com.netease.gl.servicefeed.feed.proto.column.ComicReservationPageProto;
import com.netease.gl.servicefeed.feed.proto.column.FeedPageProto;
import com.netease.gl.servicefeed.feed.proto.column.FollowedColumnListProto;
import com.netease.gl.servicefeed.feed.proto.column.MyFavColumnProto;
import com.netease.gl.servicefeed.feed.proto.column.MyFollowedColumnProto;
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnFav;
import com.netease.gl.servicefeed.feed.proto.column.model.ComicFollowPage;
import com.netease.gl.servicefeed.feed.proto.column.model.ComicReservationPage;
import com.netease.gl.servicenet.proto.exception.CommonProtoException;
import com.netease.gl.servicenet.proto.result.NetResult;

import java.util.Collections;
import java.util.List;

import event.ColumnFavEvent;

import api.ApiResult;

/**
 * Column repository. Each method sends one proto through protoExecutor and maps the finished proto
 * to the value callers receive. A favorite change that succeeds is also posted as a ColumnFavEvent
 * on the event bus.
 */
public class ColumnRepoImp extends UserRepoImp implements ColumnRepo, UserRepo {
    /**
     * getColumnFeeds throws a CommonProtoException for this result code instead of returning a
     * feed list.
     */
    private static final int COMIC_PREVIEW_ACCESS_DENIED_CODE = 930;

    public ColumnRepoImp(UserRepoImp userRepoImp, UserRepos userRepos) {
        super(userRepoImp,userRepos);
    }

    @Override
    public io.reactivex.Observable updateColumnSettings(List updatedSettings, String subscribeId) {
        return protoExecutor
                .execute(new ColumnSettingsUpdateProto(updatedSettings, subscribeId))
                .map(result -> updateResultOrSuccess((ColumnSettingsUpdateProto) result));
    }

    /**
     * A null result is reported as NetResult.SUCCESS, so callers always get a non-null NetResult.
     * A non-null result is passed through whether it succeeded or failed.
     */
    private static NetResult updateResultOrSuccess(ColumnSettingsUpdateProto response) {
        return response.getResult() != null ? response.getResult() : NetResult.SUCCESS;
    }

    @Override
    public io.reactivex.Observable getColumnDescription(String columnId) {
        return protoExecutor.execute(new ColumnDescriptionProto(columnId))
                .map(result -> ((ColumnDescriptionProto) result).getDescription());
    }

    @Override
    public io.reactivex.Observable getFollowedColumnPage(long cursor, long order, int limit) {
        return protoExecutor.execute(new MyFollowedColumnProto(cursor, order, limit))
                .map(result -> extractFollowedColumns((MyFollowedColumnProto) result));
    }

    @Override
    public io.reactivex.Observable getColumnDetailBody(String subscribeId) {
        return protoExecutor.execute(new ColumnDetailBodyProto(subscribeId))
                .map(result -> ((ColumnDetailBodyProto) result).getBody());
    }

    /**
     * Returns null, not an empty list, when the response or its column list is null or empty, so
     * callers must check for null.
     */
    private static List extractFollowedColumns(MyFollowedColumnProto response) {
        if (response != null && CollectionUtils.isNotEmpty(response.getColumns())) {
            return response.getColumns();
        }
        return null;
    }

    @Override
    public io.reactivex.Observable getFavColumnPage(List categories, long cursor, long order, int limit) {
        // This method always sends pad as false, while getFavColumns lets the caller choose it.
        return protoExecutor.execute(new MyFavColumnProto(categories, cursor, order, limit, false))
                .map(result -> extractFavColumnList((MyFavColumnProto) result));
    }

    /**
     * Uses the same rule as extractFollowedColumns: a null response or an empty list gives null.
     */
    private static List extractFavColumnList(MyFavColumnProto response) {
        if (response != null && CollectionUtils.isNotEmpty(response.getColumns())) {
            return response.getColumns();
        }
        return null;
    }

    @Override
    public io.reactivex.Observable getFavColumns(List categories, long cursor, long order, int limit, boolean pad) {
        return protoExecutor.execute(new MyFavColumnProto(categories, cursor, order, limit, pad))
                .map(result -> extractFavColumns((MyFavColumnProto) result));
    }

    /**
     * Uses the same rule as extractFollowedColumns: a null response or an empty list gives null.
     */
    private static List extractFavColumns(MyFavColumnProto response) {
        if (response != null && CollectionUtils.isNotEmpty(response.getColumns())) {
            return response.getColumns();
        }
        return null;
    }

    @Override
    public io.reactivex.Observable setColumnTitle(String subscribeId, String userTitle) {
        return protoExecutor.execute(new ColumnTitleProto(subscribeId, userTitle))
                .map(result -> pageResultOrSuccess((ColumnTitleProto) result));
    }

    private static NetResult pageResultOrSuccess(ColumnTitleProto response) {
        return response.getResult() != null ? response.getResult() : NetResult.SUCCESS;
    }

    @Override
    public io.reactivex.Observable getFeedPage(long startIndex, long limit, String cursor, Boolean pad) {
        return protoExecutor.execute(new FeedPageProto(startIndex, limit, cursor, pad))
                .map(result -> identityResult((FeedPageProto) result));
    }

    /**
     * Passes the whole proto through, so callers can read every field of the page response.
     */
    private static FeedPageProto identityResult(FeedPageProto response) {
        return response;
    }

    @Override
    public io.reactivex.Observable getColumnSubInfo(String subscribeId) {
        return protoExecutor.execute(new ColumnSubInfoProto(subscribeId))
                .map(result -> ((ColumnSubInfoProto) result).getSubInfo());
    }

    /**
     * Unlike the fav and followed extractors, this does not turn an empty list into null; whatever
     * getColumns returns is passed on.
     */
    private static List extractItems(FollowedColumnListProto response) {
        return response.getColumns();
    }

    @Override
    public io.reactivex.Observable getColumnFeeds(String timeStamp, String type, int[] feedTypes, long anchorId, long startIndex, String cursor) {
        // Unlike the other methods, this chain names the request and result schedulers taken from
        // executors.
        return protoExecutor.execute(new ColumnFeedListProto(timeStamp, type, feedTypes, anchorId, startIndex, cursor))
                .subscribeOn(executors.requestScheduler())
                .observeOn(executors.resultScheduler())
                .map(result -> fetchColumnFeedList((ColumnFeedListProto) result));
    }

    /**
     * The code check runs before any users are cached. A response with
     * COMIC_PREVIEW_ACCESS_DENIED_CODE caches nothing and surfaces as an error that carries the
     * server's code and message. Any other code falls through to getFeeds.
     */
    private static List fetchColumnFeedList(ColumnFeedListProto result) throws CommonProtoException {
        if (result.getResult().getCode() == COMIC_PREVIEW_ACCESS_DENIED_CODE) {
            throw new CommonProtoException(result.getResult().getCode(), result.getResult().getMessage());
        }

        // The feed repo may be null; users are then not cached, but the feeds are still returned.
        FeedRepository repository = RepoHelper.getFeedRepo();
        if (repository != null) {
            repository.cacheUsers(result.getUsers());
        }
        return result.getFeeds();
    }

    @Override
    public io.reactivex.Observable getComicReservationPage(String timeStamp, int order, String limit, boolean includeTitle, boolean includeSummary) {
        return protoExecutor
                .execute(new ComicReservationPageProto(timeStamp, order, limit, includeTitle, includeSummary))
                .map(result -> toComicReservationPage((ComicReservationPageProto) result));
    }

    /**
     * A null response or a null item list becomes an empty list, so the page's items are never
     * null. The cursor can still be null.
     */
    private static ComicReservationPage toComicReservationPage(ComicReservationPageProto response) {
        List items = response != null ? response.getItems() : null;
        String cursor = response != null ? response.getCursor() : null;
        return new ComicReservationPage(items == null ? Collections.emptyList() : items, cursor);
    }

    @Override
    public io.reactivex.Observable getComicFollowPage(String timeStamp, int order, String limit, boolean includeTitle, boolean includeSummary) {
        return protoExecutor
                .execute(new ComicFollowPageProto(timeStamp, order, limit, includeTitle, includeSummary))
                .map(result -> toComicFollowPage((ComicFollowPageProto) result));
    }

    /**
     * Uses the same rule as toComicReservationPage: items are never null, and the cursor may be.
     */
    private static ComicFollowPage toComicFollowPage(ComicFollowPageProto response) {
        List items = response != null ? response.getItems() : null;
        String cursor = response != null ? response.getCursor() : null;
        return new ComicFollowPage(items == null ? Collections.emptyList() : items, cursor);
    }

    @Override
    public io.reactivex.Observable removeFavoriteColumn(String subscribeId, String category) {
        return removeFavoriteColumnInternal(subscribeId, category, null);
    }

    /**
     * diff is handed to the proto unchanged; removeFavoriteColumn passes null.
     */
    public io.reactivex.Observable removeFavoriteColumnInternal(String subscribeId, String category, String diff) {
        return protoExecutor.execute(new ColumnUnfavoriteProto(subscribeId, category, diff))
                .map(result -> onFavoriteResult((ColumnUnfavoriteProto) result));
    }

    /**
     * The event is posted only on success, using the column data from the response. The result is
     * returned either way.
     */
    private NetResult onFavoriteResult(ColumnUnfavoriteProto response) {
        if (response.getResult().isSuccess()) {
            postFavoriteChange(response.getColumnFav(), false);
        }
        return response.getResult();
    }

    /**
     * favorite is true for an added favorite and false for a removed one.
     */
    private void postFavoriteChange(ColumnFav columnFav, boolean favorite) {
        EventBusHelper.post(new ColumnFavEvent(columnFav, favorite));
    }

    @Override
    public io.reactivex.Observable getColumnDetail(String subscribeId) {
        // A null or empty id skips the request and yields an ApiResult with NetResult.UNKNOWN and
        // no column.
        if (TextUtils.isEmpty(subscribeId)) {
            return io.reactivex.Observable.just(new ApiResult<>(NetResult.UNKNOWN, null));
        }
        return protoExecutor.execute(new ColumnDetailProto(subscribeId))
                .map(result -> toColumnResult((ColumnDetailProto) result));
    }

    private static ApiResult toColumnResult(ColumnDetailProto response) {
        return new ApiResult<>(response.getResult(), response.getColumn());
    }

    @Override
    public io.reactivex.Observable getColumnInfo(String subscribeId) {
        return protoExecutor.execute(new ColumnInfoProto(subscribeId))
                .map(result -> ((ColumnInfoProto) result).getColumnInfo());
    }

    @Override
    public io.reactivex.Observable getColumnSummary() {
        return protoExecutor.execute(new ColumnSummaryProto())
                .map(result -> textOrEmpty((ColumnSummaryProto) result));
    }

    /**
     * A null summary becomes "", so callers never receive null.
     */
    private static String textOrEmpty(ColumnSummaryProto response) {
        return response.getSummary() != null ? response.getSummary() : "";
    }

    @Override
    public io.reactivex.Observable getColumnPage(String subscribeId, int startIndex, int anchorId) {
        // No mapping step is applied, so subscribers receive the ColumnFeedPageProto itself.
        return protoExecutor.execute(new ColumnFeedPageProto(subscribeId, startIndex, anchorId));
    }

    @Override
    public io.reactivex.Observable updateColumnOrder(List subscribeIds, String diff) {
        return protoExecutor.execute(new ColumnOrderProto(subscribeIds, diff))
                .map(result -> queryResultOrSuccess((ColumnOrderProto) result));
    }

    private static NetResult queryResultOrSuccess(ColumnOrderProto response) {
        return response.getResult() != null ? response.getResult() : NetResult.SUCCESS;
    }

    @Override
    public io.reactivex.Observable syncColumnOrder(List subscribeIds, String deltaId) {
        return protoExecutor.execute(new ColumnOrderSyncProto(subscribeIds, deltaId))
                .map(result -> batchRemoveFavorites(subscribeIds, (ColumnOrderSyncProto) result));
    }

    /**
     * On success, posts one not-favorite event for each id in subscribeIds; each event's ColumnFav
     * has only its id set. Every element must be a String, or the cast in the loop throws
     * ClassCastException.
     */
    private NetResult batchRemoveFavorites(List subscribeIds, ColumnOrderSyncProto response) {
        if (response.getResult().isSuccess()) {
            for (String id : (List<String>) subscribeIds) {
                ColumnFav item = new ColumnFav();
                item.setId(id);
                postFavoriteChange(item, false);
            }
        }
        return response.getResult();
    }

    @Override
    public io.reactivex.Observable getColumnList() {
        return protoExecutor.execute(new ColumnListProto())
                .map(result -> extractList((ColumnListProto) result));
    }

    /**
     * No empty-to-null mapping here; the list is returned as the proto holds it.
     */
    private static List extractList(ColumnListProto response) {
        return response.getColumns();
    }

    @Override
    public io.reactivex.Observable setColumnSettings(String subscribeId, String settings) {
        return protoExecutor.execute(new ColumnSettingsProto(subscribeId, settings))
                .map(result -> columnResultOrSuccess((ColumnSettingsProto) result));
    }

    private static NetResult columnResultOrSuccess(ColumnSettingsProto response) {
        return response.getResult() != null ? response.getResult() : NetResult.SUCCESS;
    }

    @Override
    public io.reactivex.Observable setColumnFavorite(String subscribeId, String category, String diff, boolean favorite) {
        // favorite picks the proto. True sends ColumnFavoriteProto and posts a favorite event;
        // false sends ColumnUnfavoriteProto and posts an unfavorite event. In both cases the event
        // is posted only on success.
        if (favorite) {
            return protoExecutor.execute(new ColumnFavoriteProto(subscribeId, category, diff))
                    .map(result -> onFollowResult((ColumnFavoriteProto) result));
        }
        return protoExecutor.execute(new ColumnUnfavoriteProto(subscribeId, category, diff))
                .map(result -> onUnfavoriteResult((ColumnUnfavoriteProto) result));
    }

    private NetResult onFollowResult(ColumnFavoriteProto response) {
        if (response.getResult().isSuccess()) {
            postFavoriteChange(response.getColumnFav(), true);
        }
        return response.getResult();
    }

    private NetResult onUnfavoriteResult(ColumnUnfavoriteProto response) {
        if (response.getResult().isSuccess()) {
            postFavoriteChange(response.getColumnFav(), false);
        }
        return response.getResult();
    }

    @Override
    public io.reactivex.Observable setFavoriteState(String subscribeId, String category, boolean favorite) {
        // Forwards to setColumnFavorite with diff set to null.
        return setColumnFavorite(subscribeId, category, null, favorite);
    }

    @Override
    public io.reactivex.Observable favoriteColumn(String subscribeId, String category) {
        return favoriteColumnInternal(subscribeId, category, null);
    }

    /**
     * favoriteColumn calls this with diff set to null.
     */
    public io.reactivex.Observable favoriteColumnInternal(String subscribeId, String category, String diff) {
        return protoExecutor.execute(new ColumnFavoriteProto(subscribeId, category, diff))
                .map(result -> onSubscribeResult((ColumnFavoriteProto) result));
    }

    private NetResult onSubscribeResult(ColumnFavoriteProto response) {
        if (response.getResult().isSuccess()) {
            postFavoriteChange(response.getColumnFav(), true);
        }
        return response.getResult();
    }

    @Override
    public io.reactivex.Observable getFollowedColumnList() {
        return protoExecutor.execute(new FollowedColumnListProto())
                .map(result -> extractItems((FollowedColumnListProto) result));
    }
}
