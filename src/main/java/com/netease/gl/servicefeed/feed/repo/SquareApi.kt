/*
 * Declares the reactive contract for squares, comments, rankings, columns and object data, where
 * most calls return an Observable that callers subscribe to. Three members, getRankingItemInfo,
 * getScoreRankSubscription and getRankingItemProto, return their value directly instead of through
 * a stream. Several calls accept nullable ids, so null arguments reach the implementation and must
 * be handled there.
 */
package com.netease.gl.servicefeed.feed.repo

import android.content.Context
import androidx.lifecycle.LiveData
import io.reactivex.Observable
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapRatingStatisticInfoNew
import com.netease.gl.servicefeed.feed.model.Comment
import com.netease.gl.servicefeed.feed.model.SquareRankingItemInfo
import com.netease.gl.servicefeed.feed.model.creation.ScoreRankInfo
import com.netease.gl.servicefeed.feed.model.creation.ScoreRankSubscriptionType
import com.netease.gl.servicefeed.feed.proto.RankingItemInfoProto
import com.netease.gl.servicenet.executor.RequestExecutor

/**
 * This interface extends RequestExecutor, so an implementation also provides the request-execution
 * members. Calls typed Observable<*>? may return null instead of a stream, so callers must check for null
 * before subscribing.
 */
interface SquareApi: RequestExecutor {
    /**
     * Both parameters and the return type are non-null, unlike most members here; the read time
     * goes in as deltaSec together with a separate client timestamp.
     */
    fun reportReadTime(columnId: String, feedId: String, deltaSec: Long, clientTs: Long): Observable<*>

    /**
     * Both the id and the returned stream may be null.
     */
    fun getSquareInfo(squareId: String?): Observable<*>?

    fun queryExternalObjects(objectId: String, objectType: String, externalList: List<*>): Observable<*>

    /**
     * Has the same id-and-type signature as getObjectStatus, so an implementation must keep the
     * two apart by the request it sends.
     */
    fun getInstallStatus(id: String?, type: String?): Observable<*>?

    fun getComment(commentId: String?): Observable<*>?

    fun rxComicReviewListByTime(columnId: String, scene: String, cursor: String? = null, pageSize: Int = 15): Observable<*>

    /**
     * One of three ranking-item lookups: this one returns a stream, getRankingItemInfo a model and
     * getRankingItemProto the proto, the latter two directly and possibly null.
     */
    fun getRankingItem(itemId: String?): Observable<*>?

    fun getColumnInfo(columnId: String, scene: String): Observable<*>

    /**
     * The result arrives through a LiveData rather than an Observable stream, so it is observed, not
     * subscribed.
     */
    fun shareComment(comment: Comment?, fromId: Long, context: Context?): LiveData<*>

    /**
     * Takes page and limit as Int, while the comment list calls below take a Long page bound and
     * an Int count.
     */
    fun getPagedList(id: String?, page: Int, limit: Int): Observable<*>?

    fun getObjectScore(objectId: String?): Observable<*>?

    fun getSquareGroups(id: String?): Observable<*>?

    fun getTopic(topicId: String?): Observable<*>?

    fun getPagedItems(id: String?, page: Int, limit: Int): Observable<*>?

    fun getSquareMembers(squareId: String?): Observable<*>?

    fun submitComicEvaluation(
        columnId: String?,
        scene: String?,
        star: Int,
        content: String? = null,
        feedId: String? = null,
        episode: Int? = null,
        tags: List<*>? = null,
        topEpisodes: List<*>? = null
    ): Observable<*>?

    fun getColumnDetail(columnId: String?): Observable<*>?

    fun getLabelComments(
        page: Long,
        count: Int,
        parent: String?,
        labelName: String?,
        labelType: String?,
        sortBy: String?
    ): Observable<*>

    /**
     * Both the id list and the object type may be null.
     */
    fun getBatchObjects(objectIds: List<*>?, objectType: String?): Observable<*>?

    fun rateComment(objectId: String?, objectType: String?, commentId: String?, score: Int): Observable<*>?

    fun getFilteredComments(
        pageBound: Long,
        count: Int,
        parent: String?,
        sortDirection: String?,
        needSilentComment: Boolean,
        labelName: String?,
        labelType: String?
    ): Observable<*>?

    fun getCommentsByPage(
        pageBound: Long, count: Int, parent: String?,
        sortDirection: String?
    ): Observable<*>?

    fun rxComicReviewList(columnId: String, scene: String, cursor: String? = null, pageSize: Int = 15): Observable<*>

    /**
     * Returns a nullable stream keyed by object id and type.
     */
    fun getCommentCount(objectId: String?, objectType: String?): Observable<*>?

    fun getObjectDetail(objectId: String?): Observable<*>?

    fun getRankingItemInfo(itemId: String?): SquareRankingItemInfo?

    fun getRecommendSquares(): Observable<*>?

    fun getExternalInfo(externalId: String, externalType: String): Observable<*>

    /**
     * Returns a nullable stream, like getInstallStatus with the same parameters.
     */
    fun getObjectStatus(id: String?, type: String?): Observable<*>?

    fun getColumnItems(columnId: String, scene: String): Observable<*>

    /**
     * sortType is nullable and passed through unchanged.
     */
    fun getCommentList(page: Long, count: Int, parent: String?, sortType: String?): Observable<*>?

    fun submitScoreDetail(
        objectId: String?,
        objectType: String?, commentId: String?,
        scoreDetail: U5MapRatingStatisticInfoNew.ScoreDetail?
    ): Observable<*>?

    fun getRecommendRankingTabResult(
        squareId: String?,
        groupId: String? = null,
        page: Int = 0,
        count: Int,
        colorConfig: Boolean = false
    ): Observable<*>?

    fun getLikeCount(id: String?, type: String?): Observable<*>?

    fun reportInstallStatus(squareId: String?, pkgStatus: Int, location: String?): Observable<*>?

    fun getSquareFeeds(squareId: String?, type: String?): Observable<*>

    /**
     * The flags default to null rather than false, so an implementation can tell an unset flag
     * from an explicit false.
     */
    fun rxGetCommentByIds(
        commentIds: List<String>,
        needInstallLikes: Boolean? = null,
        needInstallRating: Boolean? = null,
        needInstallGameFriends: Boolean? = null
    ): Observable<*>

    /**
     * count has no default yet follows defaulted parameters, so a caller that skips groupId or
     * page must pass count by name; getRecommendRankingTabResult has the same shape.
     */
    fun getRecommendRankingAndItems(
        squareId: String?,
        groupId: String? = null,
        page: Int = 0,
        count: Int,
        colorConfig: Boolean = false
    ): Observable<*>?

    fun subscribeRanking(itemId: String?, type: ScoreRankSubscriptionType?): Observable<*>

    /**
     * All three parameters and the result are non-null, unlike the nullable comment queries above.
     */
    fun getSortedComments(
        objectType: String,
        objectId: String,
        sortType: String
    ): Observable<*>

    /**
     * Takes a nullable square id and may return null instead of a stream.
     */
    fun getSquareStatus(squareId: String?): Observable<*>?

    fun getScoreRankSubscription(objectType: String, objectId: String, sortType: String): ScoreRankInfo?

    fun getSquareRanking(squareId: String?, rankingType: String?, size: Int): Observable<*>?

    fun getRankingItemProto(itemId: String?): RankingItemInfoProto?

    fun getObjectsCount(objectIds: List<*>?): Observable<*>?
}
