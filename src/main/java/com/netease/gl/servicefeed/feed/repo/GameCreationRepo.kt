package com.netease.gl.servicefeed.feed.repo

import android.content.Context

import androidx.lifecycle.LiveData

import be.m_2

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
import com.netease.gl.servicenet.executor.UserExecuteRepo
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util

import kotlin.Pair

interface GameCreationRepo: UserExecuteRepo {


    fun getSilenceCommentsSync(
        objectType: String,
        objectId: String,
        sortType: String
    ): CreationCommentDataWrapper


    fun rxRecommendCommentList(
        objectId: String,
        lastId: String
    ): m_2<CreationCommentDataWrapper>

    fun rxRelativeRatingList(
        objectType: String,
        key: String,
        value: List<String>
    ): m_2<List<CreationRatingInfo>>


    fun rxSingleRate(
        objectType: String,
        objectId: String,
        suggestionType: String,
        ratingScore: Int
    ): m_2<GLResult<Int>>

    fun rxVariedRate(
        objectType: String,
        objectId: String,
        level: String,
        suggestion: U5MapRatingStatisticInfoNew.ScoreDetail
    ): m_2<GLResult<U5MapRatingStatisticInfoNew.ScoreDetail>>

    fun rxHotCommentList(
        objectType: String,
        objectId: String
    ): m_2<List<String>>


    fun rxLikeDescCommentList(
        objectId: Long,
        pageNum: Int,
        date: String,
        hotCommentIds: List<String>
    ): m_2<CreationCommentDataWrapper>

    fun rxRankingSchemeAnswerCardData(
        objectId: String
    ): m_2<CreationRankingSchemeData>

    fun rxRankingSchemeAnswerCardDetail(
        objectId: String
    ): m_2<Boolean>

    fun addCommentLike(
        commentId: String,
        userId: String
    ): m_2<Boolean>

    fun delCommentLike(
        commentId: String,
        userId: String
    ): m_2<Boolean>

    fun delComment(
        commentId: String
    ): m_2<Boolean>

    fun rxSubCommentList(
        commentId: Long,
        pageNum: Int,
        sortType: String,
        lastId: String = Util.d("")
    ): m_2<CreationCommentDataWrapper>

    fun rxCommentList(
        featureId: Long,
        pageNum: Int,
        sortType: String,
        lastId: String
    ): m_2<CreationCommentDataWrapper>

    fun rxGetByAlgorithmCommentList(
        featureId: Long,
        pageNum: Int,
        lastId: String
    ): m_2<CreationCommentDataWrapper>

    fun rxGetCommentByIds(
        commentIds: List<String>,
        isLiked: Boolean? = null,
        isHot: Boolean? = null,
        isTop: Boolean? = null
    ): m_2<CreationCommentDataWrapper>

    fun rxNewCommentList(
        featureId: Long,
        pageNum: Int,
        sortType: String,
        lastId: String,
        hastTop: Boolean
    ): m_2<Pair<CreationCommentDataWrapper?, CreationCommentDataWrapper?>>

    fun rxCommentLikeList(
        attachInfos: List<String?>,
        createId: String
    ): m_2<List<UniversalLike>>

    fun getRatingStatisticInfo(
        objectType: String,
        objectId: String
    ): m_2<GLResult<RatingStatisticInfo>>


    fun getSilenceComments(
        objectType: String,
        objectId: String,
        cursor: String
    ): m_2<CreationCommentDataWrapper>

    fun postObjectComment(
        comment: Comment,
        fromId: Long,
        context: Context
    ) : LiveData<GLResult<Comment>>

    fun getRankingItemInfoBlock(itemId: String): SquareRankingItemInfo?

    fun getRankingItemInfoProtoBlock(itemId: String): RankingItemDetailProto?

    fun getRecommendRankingTabResult(rankingType: String, tabId: String? = null, page: Int = 0, pageSize: Int, preCreate: Boolean = false): m_2<SquareRankingTabResult>

    fun getRecommendRankingAndItems(rankingType: String, tabId: String? = null, page: Int = 0, pageSize: Int, preCreate: Boolean = false): m_2<List<SquareRankingInfo>>

    fun getRankingItemDetailResponse(rankingId: String, rankingTabId: String = Util.d(""), pageSize: Int = 3): m_2<ShowRankingItemResponse>

    fun scoreRankSubscriptionOperation(rankingId: String, type: ScoreRankSubscriptionType): m_2<ScoreRankSubscriptionResult?>

    fun getSquareSchemeAccount(viewTabId: String?): m_2<List<SchemeAccount>?>

    fun getThemeColorConfigList(): m_2<List<ThemeColorConfig>>

    fun loadSquareRankingTypeListByStrategy(rankingType: String, tabId: String?, strategy: String? = null): m_2<List<SquareRankingInfo>>

    fun loadSquareRankingTypeList(rankingType: String, tabId: String?): m_2<List<SquareRankingInfo>>

    fun loadSquareRankingItemList(rankingId: String, page: Int, pageSize: Int): m_2<List<SquareRankingItemInfo>>

    fun loadSquareRankingData(rankingId: String, page: Int, pageSize: Int): m_2<SquareRankingItemListResult>

    fun loadSquareRankingData(rankingId: String, page: Int, pageSize: Int, post: Boolean): m_2<SquareRankingItemListResult>
}
