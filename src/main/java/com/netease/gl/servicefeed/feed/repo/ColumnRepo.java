package com.netease.gl.servicefeed.feed.repo;

import com.netease.gl.servicenet.executor.RequestExecutor;

import java.util.List;

/**
 * Column and favorite operations. Each call returns a io.reactivex.Observable. In ColumnRepoImp, each proto
 * response is mapped to the value it carries.
 */
public interface ColumnRepo extends RequestExecutor {
    io.reactivex.Observable getColumnDetailBody(String subscribeId);

    /**
     * In ColumnRepoImp, a successful sync posts an unfavorite event for every id passed in.
     */
    io.reactivex.Observable syncColumnOrder(List subscribeIds, String deltaId);

    io.reactivex.Observable setColumnFavorite(String subscribeId, String category, String diff, boolean favorite);

    /**
     * In ColumnRepoImp, an empty id returns NetResult.UNKNOWN without sending a request.
     */
    io.reactivex.Observable getColumnDetail(String subscribeId);

    io.reactivex.Observable getColumnInfo(String subscribeId);

    io.reactivex.Observable getFollowedColumnList();

    io.reactivex.Observable setColumnSettings(String subscribeId, String settings);

    io.reactivex.Observable getFavColumns(List categories, long cursor, long order, int limit, boolean pad);

    io.reactivex.Observable setFavoriteState(String subscribeId, String category, boolean favorite);

    io.reactivex.Observable getColumnFeeds(String timeStamp, String type, int[] feedTypes, long anchorId, long startIndex, String cursor);

    io.reactivex.Observable favoriteColumn(String subscribeId, String category);

    io.reactivex.Observable getComicReservationPage(String timeStamp, int order, String limit, boolean includeTitle, boolean includeSummary);

    io.reactivex.Observable getComicFollowPage(String timeStamp, int order, String limit, boolean includeTitle, boolean includeSummary);

    io.reactivex.Observable removeFavoriteColumn(String subscribeId, String category);

    io.reactivex.Observable getColumnList();

    io.reactivex.Observable getColumnSummary();

    io.reactivex.Observable getColumnPage(String subscribeId, int startIndex, int anchorId);

    io.reactivex.Observable updateColumnOrder(List subscribeIds, String diff);

    io.reactivex.Observable getFavColumnPage(List categories, long cursor, long order, int limit);

    io.reactivex.Observable setColumnTitle(String subscribeId, String userTitle);

    io.reactivex.Observable getFeedPage(long startIndex, long limit, String cursor, Boolean pad);

    io.reactivex.Observable getColumnSubInfo(String subscribeId);

    io.reactivex.Observable updateColumnSettings(List updatedSettings, String subscribeId);

    io.reactivex.Observable getColumnDescription(String subscribeId);

    io.reactivex.Observable getFollowedColumnPage(long cursor, long order, int limit);
}
