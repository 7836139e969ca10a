/*
 * Declares the data contract for creation content: comments on an object, ratings, comment likes
 * and square ranking lists, on top of UserRepo. Most methods return an RxJava Observable, so the
 * caller subscribes to get a result or an error. A few return their value directly:
 * getSilenceCommentsSync and the two Block methods, where the Block results are nullable.
 * postObjectComment returns LiveData instead. Comment lists mostly arrive as
 * CreationCommentDataWrapper, and several of the paged queries take both a page number and a
 * lastId cursor.
 */
package com.netease.gl.servicefeed.feed.repo

import android.content.Context

import androidx.lifecycle.LiveData

import io.reactivex.Observable

import com.netease.gl.servicefeed.feed.bean.u5map.RatingStatisticInfo
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapRatingStatisticInfoNew
import com.netease.gl.servicefeed.feed.model.Comment
import com.netease.gl.servicefeed.feed.model.ShowRankingItemResponse
import com.netease.gl.servicefeed.feed.model.SquareRankingInfo
import com.netease.gl.servicefeed.feed.model.SquareRankingItemInfo
import com.netease.gl.servicefeed.feed.model.SquareRankingItemListResult
import com.netease.gl.servicefeed.feed.model.SquareRankingTabResult
import com.netease.gl.servicefeed.feed.model.ThemeColorConfig
import com.netease.gl.servicefeed.feed.model.UniversalLike
import com.netease.gl.servicefeed.feed.model.creation.CreationCommentDataWrapper
import com.netease.gl.servicefeed.feed.model.creation.CreationRankingSchemeData
import com.netease.gl.servicefeed.feed.model.creation.CreationRatingInfo
import com.netease.gl.servicefeed.feed.model.creation.SchemeAccount
import com.netease.gl.servicefeed.feed.model.creation.ScoreRankSubscriptionResult
import com.netease.gl.servicefeed.feed.model.creation.ScoreRankSubscriptionType
import com.netease.gl.servicefeed.feed.proto.RankingItemDetailProto
import com.netease.gl.service.base.repo.UserRepo
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util

import kotlin.Pair

interface GameCreationRepo: UserRepo {


    /**
     * Returns the wrapper directly rather than through an Observable. getSilenceComments below is
     * the Observable form, and it takes a cursor where this method takes a sort type.
     */
    fun getSilenceCommentsSync(
        objectType: String,
        objectId: String,
        sortType: String
    ): CreationCommentDataWrapper


    fun rxRecommendCommentList(
        objectId: String,
        lastId: String
    ): Observable<CreationCommentDataWrapper>

    /**
     * One key is sent with a list of string values, and the answer is a list of CreationRatingInfo
     * rather than a GLResult.
     */
    fun rxRelativeRatingList(
        objectType: String,
        key: String,
        value: List<String>
    ): Observable<List<CreationRatingInfo>>


    /**
     * Sends a single integer score and gets back an Int inside a GLResult. rxVariedRate below
     * sends a whole ScoreDetail with a level and gets a ScoreDetail back.
     */
    fun rxSingleRate(
        objectType: String,
        objectId: String,
        suggestionType: String,
        ratingScore: Int
    ): Observable<GLResult<Int>>

    fun rxVariedRate(
        objectType: String,
        objectId: String,
        level: String,
        suggestion: U5MapRatingStatisticInfoNew.ScoreDetail
    ): Observable<GLResult<U5MapRatingStatisticInfoNew.ScoreDetail>>

    /**
     * Emits plain string ids, which is the same type that rxLikeDescCommentList takes as
     * hotCommentIds.
     */
    fun rxHotCommentList(
        objectType: String,
        objectId: String
    ): Observable<List<String>>


    /**
     * Unlike most comment queries, objectId here is a Long, and paging uses a date string plus
     * pageNum instead of lastId.
     */
    fun rxLikeDescCommentList(
        objectId: Long,
        pageNum: Int,
        date: String,
        hotCommentIds: List<String>
    ): Observable<CreationCommentDataWrapper>

    fun rxRankingSchemeAnswerCardData(
        objectId: String
    ): Observable<CreationRankingSchemeData>

    fun rxRankingSchemeAnswerCardDetail(
        objectId: String
    ): Observable<Boolean>

    /**
     * addCommentLike and delCommentLike take the same arguments and both report the outcome only
     * as a Boolean.
     */
    fun addCommentLike(
        commentId: String,
        userId: String
    ): Observable<Boolean>

    fun delCommentLike(
        commentId: String,
        userId: String
    ): Observable<Boolean>

    fun delComment(
        commentId: String
    ): Observable<Boolean>

    /**
     * lastId has a default, so callers may leave it out. rxCommentList below has no default for
     * it.
     */
    fun rxSubCommentList(
        commentId: Long,
        pageNum: Int,
        sortType: String,
        lastId: String = Util.d("")
    ): Observable<CreationCommentDataWrapper>

    fun rxCommentList(
        featureId: Long,
        pageNum: Int,
        sortType: String,
        lastId: String
    ): Observable<CreationCommentDataWrapper>

    /** Comments of parent ("OBJECT_TYPE.id") under one label, one page after pageBound (-1: first page). */
    fun rxLabelCommentList(
        pageBound: Long,
        count: Int,
        parent: String,
        sortDirection: String?,
        labelName: String,
        labelType: String?
    ): Observable<CreationCommentDataWrapper>

    fun rxGetByAlgorithmCommentList(
        featureId: Long,
        pageNum: Int,
        lastId: String
    ): Observable<CreationCommentDataWrapper>

    /**
     * The three flags are nullable and default to null, so a caller can pass any subset of them by
     * name.
     */
    fun rxGetCommentByIds(
        commentIds: List<String>,
        isLiked: Boolean? = null,
        isHot: Boolean? = null,
        isTop: Boolean? = null
    ): Observable<CreationCommentDataWrapper>

    /**
     * Either side of the emitted Pair may be null, so each side must be checked before use.
     */
    fun rxNewCommentList(
        featureId: Long,
        pageNum: Int,
        sortType: String,
        lastId: String,
        hastTop: Boolean
    ): Observable<Pair<CreationCommentDataWrapper?, CreationCommentDataWrapper?>>

    /**
     * Elements of attachInfos may be null, and the list may be sent as it is.
     */
    fun rxCommentLikeList(
        attachInfos: List<String?>,
        createId: String
    ): Observable<List<UniversalLike>>

    fun getRatingStatisticInfo(
        objectType: String,
        objectId: String
    ): Observable<GLResult<RatingStatisticInfo>>


    fun getSilenceComments(
        objectType: String,
        objectId: String,
        cursor: String
    ): Observable<CreationCommentDataWrapper>

    /**
     * Returns LiveData, so the result is read through a lifecycle Observer, such as a
     * GameCreationRepoObserverAdapter, rather than through a subscription.
     */
    fun postObjectComment(
        comment: Comment,
        fromId: Long,
        context: Context
    ) : LiveData<GLResult<Comment>>

    /**
     * Returns its result directly, and the result may be null, so callers must handle a missing
     * item.
     */
    fun getRankingItemInfoBlock(itemId: String): SquareRankingItemInfo?

    fun getRankingItemInfoProtoBlock(itemId: String): RankingItemDetailProto?

    fun getRecommendRankingTabResult(squareId: String, tabId: String? = null, page: Int = 0, pageSize: Int, needColorConfig: Boolean = false): Observable<SquareRankingTabResult>

    /**
     * Same argument layout as the method above, so pageSize again has to be named when earlier
     * defaults are skipped.
     */
    fun getRecommendRankingAndItems(rankingType: String, tabId: String? = null, page: Int = 0, pageSize: Int, preCreate: Boolean = false): Observable<List<SquareRankingInfo>>

    fun getRankingItemDetailResponse(rankingId: String, rankingTabId: String = Util.d(""), pageSize: Int = 3): Observable<ShowRankingItemResponse>

    /**
     * The emitted result type is nullable, so subscribers must handle a null value.
     */
    fun scoreRankSubscriptionOperation(rankingId: String, type: ScoreRankSubscriptionType): Observable<ScoreRankSubscriptionResult?>

    fun getSquareSchemeAccount(viewTabId: String?): Observable<List<SchemeAccount>?>

    fun getThemeColorConfigList(): Observable<List<ThemeColorConfig>>

    /**
     * Adds an optional strategy to loadSquareRankingTypeList, with null as its default.
     */
    fun loadSquareRankingTypeListByStrategy(rankingType: String, tabId: String?, strategy: String? = null): Observable<List<SquareRankingInfo>>

    fun loadSquareRankingTypeList(rankingType: String, tabId: String?): Observable<List<SquareRankingInfo>>

    fun loadSquareRankingItemList(rankingId: String?, page: Int, pageSize: Int): Observable<List<SquareRankingItemInfo>>

    /**
     * rankingId is nullable here. This overload and the next return the full result wrapper, while
     * loadSquareRankingItemList returns only the item list.
     */
    fun loadSquareRankingData(rankingId: String?, page: Int, pageSize: Int): Observable<SquareRankingItemListResult>

    /**
     * Differs from the overload above only by the extra post flag, which has no default.
     */
    fun loadSquareRankingData(rankingId: String?, page: Int, pageSize: Int, post: Boolean): Observable<SquareRankingItemListResult>
}
