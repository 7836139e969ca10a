package com.netease.gl.servicefeed.feed.repo

import android.content.Context
import androidx.lifecycle.LiveData
import b00.m_2
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapRatingStatisticInfoNew
import com.netease.gl.servicefeed.feed.model.Comment
import com.netease.gl.servicefeed.feed.model.SquareRankingItemInfo
import com.netease.gl.servicefeed.feed.model.creation.ScoreRankInfo
import com.netease.gl.servicefeed.feed.model.creation.ScoreRankSubscriptionType
import com.netease.gl.servicefeed.feed.proto.RankingItemInfoProto
import com.netease.gl.servicenet.executor.RequestExecutor

/**
 * This interface extends RequestExecutor, so an implementation also provides the request-execution
 * members. Calls typed m_2<*>? may return null instead of a stream, so callers must check for null
 * before subscribing.
 */
interface SquareApi: RequestExecutor {
    fun reportReadTime(columnId: String, feedId: String, deltaSec: Long, clientTs: Long): m_2<*>

    fun getSquareInfo(squareId: String?): m_2<*>?

    fun queryExternalObjects(objectId: String, objectType: String, externalList: List<*>): m_2<*>

    fun getInstallStatus(id: String?, type: String?): m_2<*>?

    fun getComment(commentId: String?): m_2<*>?

    fun rxComicReviewListByTime(columnId: String, scene: String, cursor: String? = null, pageSize: Int = 15): m_2<*>

    /**
     * This returns a stream. getRankingItemInfo and getRankingItemProto return their value
     * directly, so those give a result without subscribing.
     */
    fun getRankingItem(itemId: String?): m_2<*>?

    fun getColumnInfo(columnId: String, scene: String): m_2<*>

    /**
     * The result arrives through a LiveData rather than an m_2 stream, so it is observed, not
     * subscribed.
     */
    fun shareComment(comment: Comment?, fromId: Long, context: Context?): LiveData<*>

    fun getPagedList(id: String?, page: Int, limit: Int): m_2<*>?

    fun getObjectScore(objectId: String?): m_2<*>?

    fun getSquareGroups(id: String?): m_2<*>?

    fun getTopic(topicId: String?): m_2<*>?

    fun getPagedItems(id: String?, page: Int, limit: Int): m_2<*>?

    fun getSquareMembers(squareId: String?): m_2<*>?

    fun submitComicEvaluation(
        columnId: String?,
        scene: String?,
        star: Int,
        content: String? = null,
        feedId: String? = null,
        episode: Int? = null,
        tags: List<*>? = null,
        topEpisodes: List<*>? = null
    ): m_2<*>?

    fun getColumnDetail(columnId: String?): m_2<*>?

    fun getLabelComments(
        page: Long,
        count: Int,
        parent: String?,
        labelName: String?,
        labelType: String?,
        sortBy: String?
    ): m_2<*>

    fun getBatchObjects(objectIds: List<*>?, objectType: String?): m_2<*>?

    fun rateComment(objectId: String?, objectType: String?, commentId: String?, score: Int): m_2<*>?

    fun getFilteredComments(
        pageBound: Long,
        count: Int,
        parent: String?,
        sortDirection: String?,
        needSilentComment: Boolean,
        labelName: String?,
        labelType: String?
    ): m_2<*>?

    fun getCommentsByPage(
        pageBound: Long, count: Int, parent: String?,
        sortDirection: String?
    ): m_2<*>?

    fun rxComicReviewList(columnId: String, scene: String, cursor: String? = null, pageSize: Int = 15): m_2<*>

    fun getCommentCount(objectId: String?, objectType: String?): m_2<*>?

    fun getObjectDetail(objectId: String?): m_2<*>?

    fun getRankingItemInfo(itemId: String?): SquareRankingItemInfo?

    fun getRecommendSquares(): m_2<*>?

    fun getExternalInfo(externalId: String, externalType: String): m_2<*>

    fun getObjectStatus(id: String?, type: String?): m_2<*>?

    fun getColumnItems(columnId: String, scene: String): m_2<*>

    fun getCommentList(page: Long, count: Int, parent: String?, sortType: String?): m_2<*>?

    fun submitScoreDetail(
        objectId: String?,
        objectType: String?, commentId: String?,
        scoreDetail: U5MapRatingStatisticInfoNew.ScoreDetail?
    ): m_2<*>?

    fun getRecommendRankingTabResult(
        squareId: String?,
        groupId: String? = null,
        page: Int = 0,
        count: Int,
        colorConfig: Boolean = false
    ): m_2<*>?

    fun getLikeCount(id: String?, type: String?): m_2<*>?

    fun reportInstallStatus(squareId: String?, pkgStatus: Int, location: String?): m_2<*>?

    fun getSquareFeeds(squareId: String?, type: String?): m_2<*>

    /**
     * The three flags default to null rather than false, so an omitted flag stays distinct from an
     * explicit false.
     */
    fun rxGetCommentByIds(
        commentIds: List<String>,
        needInstallLikes: Boolean? = null,
        needInstallRating: Boolean? = null,
        needInstallGameFriends: Boolean? = null
    ): m_2<*>

    /**
     * count has no default but comes after defaulted parameters. A caller that skips groupId or
     * page must pass count by name. page defaults to 0 and colorConfig to false.
     */
    fun getRecommendRankingAndItems(
        squareId: String?,
        groupId: String? = null,
        page: Int = 0,
        count: Int,
        colorConfig: Boolean = false
    ): m_2<*>?

    fun subscribeRanking(itemId: String?, type: ScoreRankSubscriptionType?): m_2<*>

    fun getSortedComments(
        objectType: String,
        objectId: String,
        sortType: String
    ): m_2<*>

    fun getSquareStatus(squareId: String?): m_2<*>?

    fun getScoreRankSubscription(objectType: String, objectId: String, sortType: String): ScoreRankInfo?

    fun getSquareRanking(squareId: String?, rankingType: String?, size: Int): m_2<*>?

    fun getRankingItemProto(itemId: String?): RankingItemInfoProto?

    fun getObjectsCount(objectIds: List<*>?): m_2<*>?
}
