package com.netease.gl.servicefeed.feed.repo;

import com.netease.gl.servicenet.executor.RequestExecutor;

import java.util.List;

/**
 * Column and favorite operations. Each call returns a b00.m_2. In ColumnRepoImp, each proto
 * response is mapped to the value it carries.
 */
public interface ColumnRepo extends RequestExecutor {
    b00.m_2 getColumnDetailBody(String subscribeId);

    /**
     * In ColumnRepoImp, a successful sync posts an unfavorite event for every id passed in.
     */
    b00.m_2 syncColumnOrder(List subscribeIds, String deltaId);

    b00.m_2 setColumnFavorite(String subscribeId, String category, String diff, boolean favorite);

    /**
     * In ColumnRepoImp, an empty id returns NetResult.UNKNOWN without sending a request.
     */
    b00.m_2 getColumnDetail(String subscribeId);

    b00.m_2 getColumnInfo(String subscribeId);

    b00.m_2 getFollowedColumnList();

    b00.m_2 setColumnSettings(String subscribeId, String settings);

    b00.m_2 getFavColumns(List categories, long cursor, long order, int limit, boolean pad);

    b00.m_2 setFavoriteState(String subscribeId, String category, boolean favorite);

    b00.m_2 getColumnFeeds(String timeStamp, String type, int[] feedTypes, long anchorId, long startIndex, String cursor);

    b00.m_2 favoriteColumn(String subscribeId, String category);

    b00.m_2 getComicReservationPage(String timeStamp, int order, String limit, boolean includeTitle, boolean includeSummary);

    b00.m_2 getComicFollowPage(String timeStamp, int order, String limit, boolean includeTitle, boolean includeSummary);

    b00.m_2 removeFavoriteColumn(String subscribeId, String category);

    b00.m_2 getColumnList();

    b00.m_2 getColumnSummary();

    b00.m_2 getColumnPage(String subscribeId, int startIndex, int anchorId);

    b00.m_2 updateColumnOrder(List subscribeIds, String diff);

    b00.m_2 getFavColumnPage(List categories, long cursor, long order, int limit);

    b00.m_2 setColumnTitle(String subscribeId, String userTitle);

    b00.m_2 getFeedPage(long startIndex, long limit, String cursor, Boolean pad);

    b00.m_2 getColumnSubInfo(String subscribeId);

    b00.m_2 updateColumnSettings(List updatedSettings, String subscribeId);

    b00.m_2 getColumnDescription(String subscribeId);

    b00.m_2 getFollowedColumnPage(long cursor, long order, int limit);
}
