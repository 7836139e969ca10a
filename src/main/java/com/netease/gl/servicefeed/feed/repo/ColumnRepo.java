package com.netease.gl.servicefeed.feed.repo;

import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.proto.column.ColumnUserProto;
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnCardEntity;
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnContentTag;
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnContentTagTreeNode;
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnDetailEntity;
import com.netease.gl.servicefeed.feed.proto.column.model.ComicFollowPageResult;
import com.netease.gl.servicenet.executor.RequestExecutor;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.NetResult;

import java.util.List;

import api.ApiResult;
import io.reactivex.Observable;

/**
 * Column and favorite operations. Each call returns an Observable. In ColumnRepoImp, each proto
 * response is mapped to the value it carries.
 */
public interface ColumnRepo extends RequestExecutor {
    /**
     * In ColumnRepoImp, a successful removal posts an unfavorite event for every id passed in.
     */
    Observable<GLProtoResult> batchUnfavColumn(List<String> columnIds, String source);

    /**
     * Favorites (collect true) or unfavorites the column; a success posts a ColumnFavEvent.
     */
    Observable<NetResult> collectColumn(String columnId, String columnType, boolean collect);

    /**
     * In ColumnRepoImp, an empty id returns NetResult.UNKNOWN without sending a request.
     */
    Observable<ApiResult<ColumnDetailEntity>> queryColumnDetail(String columnId);

    Observable<ColumnDetailEntity> loadColumnDetail(String columnId);

    /** Whether the column is published (online). */
    Observable<Boolean> getColumnDescription(String columnId);

    Observable<List<ColumnCardEntity>> getMyFollowColumn(long minTime, long maxTime, int count);

    Observable<ColumnUserProto> getUserFollowColumn(long minTime, long maxTime, String uid, boolean onlyComic);

    Observable<List<ColumnCardEntity>> getMyFavColumn(List<String> columnTypes, long minTime, long maxTime, int count);

    Observable<List<ColumnCardEntity>> getMyFavColumn(List<String> columnTypes, long minTime, long maxTime, int count, boolean withReadHistory);

    Observable<GLProtoResult> followColumn(String columnId, String columnType);

    Observable<GLProtoResult> unfollowColumn(String columnId, String columnType);

    Observable<List<FeedEntity>> loadColumnFeedList(String columnId, String direction, int[] types, long fromTime, long toTime, String squareId);

    Observable<ComicFollowPageResult> getMyComicFollowPage(String lastId, int pageSize, String source, boolean hotScore, boolean withReadHistory);

    Observable<GLProtoResult> addComicFollow(String columnId, String source);

    Observable<GLProtoResult> batchCancelComicFollow(List<String> columnIds, String source);

    /** Reserves the column (a trailer's column), so that its user is told when it goes online. */
    Observable<GLProtoResult> reserve(String columnId, String source);

    Observable<GLProtoResult> cancelReservation(String columnId, String source);

    /** batchCancelComicFollow, answered as a NetResult (SUCCESS when the response carries none). */
    Observable<NetResult> updateColumnOrder(List<String> columnIds, String source);

    /** addComicFollow, answered as a NetResult (SUCCESS when the response carries none). */
    Observable<NetResult> setColumnTitle(String columnId, String source);

    Observable<List<ColumnContentTagTreeNode>> getContentTagTree();

    Observable<List<ColumnContentTag>> getRecFilterTags();
}
