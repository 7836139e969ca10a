package com.netease.gl.servicefeed.feed.repo

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.service.base.repo.UserRepo
import com.netease.gl.service.base.repo.UserRepos
import com.netease.gl.service.base.repo.imp.UserRepoImp
import com.netease.gl.servicefeed.feed.bean.u5map.RatingStatisticInfo
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapRatingStatisticInfoNew
import com.netease.gl.servicefeed.feed.model.Comment
import com.netease.gl.servicefeed.feed.model.FeedObservable
import com.netease.gl.servicefeed.feed.model.ShowRankingItemResponse
import com.netease.gl.servicefeed.feed.model.SquareRankingInfo
import com.netease.gl.servicefeed.feed.model.SquareRankingItemInfo
import com.netease.gl.servicefeed.feed.model.SquareRankingItemListResult
import com.netease.gl.servicefeed.feed.model.SquareRankingTabResult
import com.netease.gl.servicefeed.feed.model.ThemeColorConfig
import com.netease.gl.servicefeed.feed.model.UniversalLike
import com.netease.gl.servicefeed.feed.model.creation.CommentStreamData
import com.netease.gl.servicefeed.feed.model.creation.CreationCommentDataWrapper
import com.netease.gl.servicefeed.feed.model.creation.CreationRankingSchemeData
import com.netease.gl.servicefeed.feed.model.creation.CreationRatingInfo
import com.netease.gl.servicefeed.feed.model.creation.SchemeAccount
import com.netease.gl.servicefeed.feed.model.creation.ScoreRankSubscriptionResult
import com.netease.gl.servicefeed.feed.model.creation.ScoreRankSubscriptionType
import com.netease.gl.servicefeed.feed.proto.RankingItemDetailProto
import com.netease.gl.servicefeed.feed.proto.creation.CreationCommentByIdProto
import com.netease.gl.servicefeed.feed.proto.creation.CreationCommentDelProto
import com.netease.gl.servicefeed.feed.proto.creation.CreationCommentLikeDelProto
import com.netease.gl.servicefeed.feed.proto.creation.CreationCommentLikeListProto
import com.netease.gl.servicefeed.feed.proto.creation.CreationCommentLikeProto
import com.netease.gl.servicefeed.feed.proto.creation.CreationCommentRecommendProto
import com.netease.gl.servicefeed.feed.proto.creation.CreationHotCommentListProto
import com.netease.gl.servicefeed.feed.proto.creation.CreationLikeDescCommentListProto
import com.netease.gl.servicefeed.feed.proto.creation.CreationRatingUpsertProto
import com.netease.gl.servicefeed.feed.proto.creation.CreationRelativeRatingProto
import com.netease.gl.servicefeed.feed.proto.creation.GetByAlgorithmCommentProto
import com.netease.gl.servicefeed.feed.proto.creation.GetNewCommentProto
import com.netease.gl.servicefeed.feed.proto.creation.GetRankingItemDetailProto
import com.netease.gl.servicefeed.feed.proto.creation.GetRecommentRankingAndItemsProto
import com.netease.gl.servicefeed.feed.proto.creation.GetSilenceCommentProto
import com.netease.gl.servicefeed.feed.proto.creation.GetThemeColorConfigListProto
import com.netease.gl.servicefeed.feed.proto.creation.RankingSchemeAnswerDetailProto
import com.netease.gl.servicefeed.feed.proto.creation.RankingSchemeAnswerListProto
import com.netease.gl.servicefeed.feed.proto.creation.RatingStatisticInfoProto
import com.netease.gl.servicefeed.feed.proto.creation.SchemeAccountBySquareProto
import com.netease.gl.servicefeed.feed.proto.creation.ScoreRankSubscriptionProto
import com.netease.gl.servicefeed.feed.proto.creation.SquareRankingItemListProto
import com.netease.gl.servicefeed.feed.proto.creation.SquareRankingTabListByStrategyProto
import com.netease.gl.servicefeed.feed.proto.creation.SquareRankingTabListProto
import com.netease.gl.servicefeed.feed.proto.post.PostCommentProto
import com.netease.gl.servicenet.proto.exception.CommonProtoException
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import io.reactivex.Observable
import kotlin.Pair

class GameCreationRepoImpl(
    repo: UserRepoImp,
    repos: UserRepos
) : UserRepoImp(repo, repos), GameCreationRepo, UserRepo {

    private fun toWrapper(stream: CommentStreamData?): CreationCommentDataWrapper {
        if (stream?.userInfoList != null) {
            repos.uInfoRepo.saveUserInfos(stream.userInfoList)
        }
        return CreationCommentDataWrapper(stream?.commentInfoList, stream?.userInfoList).apply {
            nextPageBound = stream?.nextPageBound
            ratingInfoList = stream?.ratingInfoList
            likeInfoList = stream?.likeInfoList
        }
    }

    private fun sendComment(commentObj: Comment, fromId: Long): LiveData<GLResult<Comment>> {
        val liveData = MutableLiveData<GLResult<Comment>>()
        val source = this.protoExecutor.execute(PostCommentProto(commentObj))
        source.observeForever { proto ->
            if (proto == null) {
                return@observeForever
            }
            if (proto.result.isSuccess()) {
                val comment = proto.getComment()
                comment.uid = uid
                EventBusHelper.post(FeedObservable.CREATOR(FeedObservable.COMMENT_POST, comment))
            }
            liveData.postValue(GLResult(proto.result, proto.getComment()))
        }
        return liveData
    }

    override fun postObjectComment(comment: Comment, fromId: Long, context: Context): LiveData<GLResult<Comment>> {
        val data = repos.feedRepo.getLinkTitleToComment(comment, context)
        return Transformations.switchMap(data) { linkedComment ->
            sendComment(linkedComment!!, fromId)
        }
    }

    override fun getSilenceCommentsSync(objectType: String, objectId: String, sortType: String): CreationCommentDataWrapper {
        try {
            val proto = this.protoExecutor.executeSynchronous(GetSilenceCommentProto(objectType, objectId, sortType))
            if (proto != null) {
                repos.uInfoRepo.saveUserInfos(proto.userInfoList)
                return CreationCommentDataWrapper(proto.commentList, proto.userInfoList)
            }
        } catch (ignored: Exception) {
        }
        return CreationCommentDataWrapper(null, null)
    }

    override fun getSilenceComments(objectType: String, objectId: String, cursor: String): Observable<CreationCommentDataWrapper> {
        return this.protoExecutor.rxExecute(GetSilenceCommentProto(objectType, objectId, cursor))
            .map { proto ->
                repos.uInfoRepo.saveUserInfos(proto.userInfoList)
                CreationCommentDataWrapper(proto.commentList, proto.userInfoList)
            }
    }

    override fun rxRecommendCommentList(objectId: String, lastId: String): Observable<CreationCommentDataWrapper> {
        return this.protoExecutor.rxExecute(CreationCommentRecommendProto(objectId, lastId))
            .map { proto ->
                if (proto.userInfoList != null) {
                    repos.uInfoRepo.saveUserInfos(proto.userInfoList)
                }
                CreationCommentDataWrapper(proto.commentInfos, proto.userInfoList).apply {
                    hotCommentIdList = proto.hotCommentIdList
                }
            }
    }

    override fun rxRelativeRatingList(objectType: String, key: String, value: List<String>): Observable<List<CreationRatingInfo>> {
        return this.protoExecutor.rxExecute(
            CreationRelativeRatingProto(objectType, key, CreationRelativeRatingProto.EXTRA_TYPE_COMMON_COMMENT, value)
        ).map { proto ->
            proto.ratingInfoList ?: emptyList()
        }
    }

    override fun rxSingleRate(objectType: String, objectId: String, suggestionType: String, ratingScore: Int): Observable<GLResult<Int>> {
        val request = CreationRatingUpsertProto(objectId, objectType, suggestionType)
        request.score = ratingScore
        return this.protoExecutor.rxExecute(request)
            .map { proto ->
                GLResult(proto.result, ratingScore)
            }
    }

    override fun rxVariedRate(
        objectType: String,
        objectId: String,
        level: String,
        suggestion: U5MapRatingStatisticInfoNew.ScoreDetail
    ): Observable<GLResult<U5MapRatingStatisticInfoNew.ScoreDetail>> {
        val detail = U5MapRatingStatisticInfoNew.ScoreDetail()
        detail.putAll(suggestion)
        val request = CreationRatingUpsertProto(objectType, objectId, level)
        request.scoreDetail = detail
        return this.protoExecutor.rxExecute(request)
            .map { proto ->
                GLResult(proto.result, detail)
            }
    }

    override fun rxHotCommentList(objectType: String, objectId: String): Observable<List<String>> {
        return this.protoExecutor.rxExecute(CreationHotCommentListProto(objectType, objectId))
            .map { proto ->
                proto.hotCommentList ?: emptyList()
            }
    }

    override fun rxLikeDescCommentList(objectId: Long, pageNum: Int, date: String, hotCommentIds: List<String>): Observable<CreationCommentDataWrapper> {
        return this.protoExecutor.rxExecute(CreationLikeDescCommentListProto(date.toLongOrNull() ?: -1, pageNum, objectId.toString(), null))
            .map { proto ->
                if (proto.userInfoList != null) {
                    repos.uInfoRepo.saveUserInfos(proto.userInfoList)
                }
                CreationCommentDataWrapper(proto.commentInfos?.filter { it.id !in hotCommentIds }, proto.userInfoList).apply {
                    nextPageBound = proto.nextPageBound
                }
            }
    }

    override fun rxRankingSchemeAnswerCardData(objectId: String): Observable<CreationRankingSchemeData> {
        return this.protoExecutor.rxExecute(RankingSchemeAnswerListProto(objectId))
            .map { proto ->
                if (!proto.result.isSuccess()) {
                    throw CommonProtoException(proto.result.getCode(), proto.result.getMessage())
                }
                proto.schemeData ?: throw CommonProtoException(proto.result.getCode(), proto.result.getMessage())
            }
    }

    override fun rxRankingSchemeAnswerCardDetail(objectId: String): Observable<Boolean> {
        return this.protoExecutor.rxExecute(RankingSchemeAnswerDetailProto(objectId))
            .map { proto ->
                proto.result.isSuccess()
            }
    }

    override fun addCommentLike(commentId: String, userId: String): Observable<Boolean> {
        return this.protoExecutor.rxExecute(CreationCommentLikeProto(commentId, userId))
            .map { proto ->
                if (!proto.result.isSuccess()) {
                    throw CommonProtoException(proto.result.getCode(), proto.result.getMessage())
                }
                true
            }
    }

    override fun delCommentLike(commentId: String, userId: String): Observable<Boolean> {
        return this.protoExecutor.rxExecute(CreationCommentLikeDelProto(commentId, userId))
            .map { proto ->
                if (!proto.result.isSuccess()) {
                    throw CommonProtoException(proto.result.getCode(), proto.result.getMessage())
                }
                true
            }
    }

    override fun delComment(commentId: String): Observable<Boolean> {
        return this.protoExecutor.rxExecute(CreationCommentDelProto(commentId))
            .map { proto ->
                if (!proto.result.isSuccess()) {
                    throw CommonProtoException(proto.result.getCode(), proto.result.getMessage())
                }
                true
            }
    }

    override fun rxSubCommentList(commentId: Long, pageNum: Int, sortType: String, lastId: String): Observable<CreationCommentDataWrapper> {
        return this.protoExecutor.rxExecute(
            GetNewCommentProto(lastId.toLongOrNull() ?: -1, pageNum, commentId.toString(), needSilentComment = false, sortDirection = sortType)
        ).map { proto ->
            if (!proto.result.isSuccess()) {
                throw CommonProtoException(proto.result.getCode(), proto.result.getMessage())
            }
            toWrapper(proto.commentStream)
        }
    }

    override fun rxCommentList(featureId: Long, pageNum: Int, sortType: String, lastId: String): Observable<CreationCommentDataWrapper> {
        return this.protoExecutor.rxExecute(
            GetNewCommentProto(featureId, pageNum, sortType, needSilentComment = false, sortDirection = lastId)
        ).map { proto ->
            if (!proto.result.isSuccess()) {
                throw CommonProtoException(proto.result.getCode(), proto.result.getMessage())
            }
            toWrapper(proto.commentStream)
        }
    }

    override fun rxNewCommentList(
        featureId: Long,
        pageNum: Int,
        sortType: String,
        lastId: String,
        hastTop: Boolean
    ): Observable<Pair<CreationCommentDataWrapper?, CreationCommentDataWrapper?>> {
        return this.protoExecutor.rxExecute(
            GetNewCommentProto(featureId, pageNum, sortType, needSilentComment = hastTop, sortDirection = lastId)
        ).map { proto ->
            if (!proto.result.isSuccess()) {
                throw CommonProtoException(proto.result.getCode(), proto.result.getMessage())
            }
            val silent = proto.silentCommentStream
            Pair(toWrapper(proto.commentStream), if (silent?.commentInfoList.isNullOrEmpty()) null else toWrapper(silent))
        }
    }

    override fun rxLabelCommentList(
        pageBound: Long,
        count: Int,
        parent: String,
        sortDirection: String?,
        labelName: String,
        labelType: String?
    ): Observable<CreationCommentDataWrapper> {
        return this.protoExecutor.rxExecute(
            GetNewCommentProto(
                pageBound, count, parent, needSilentComment = false,
                sortDirection = sortDirection ?: Util.d(""), labelName = labelName, labelType = labelType
            )
        ).map { proto ->
            if (!proto.result.isSuccess()) {
                throw CommonProtoException(proto.result.getCode(), proto.result.getMessage())
            }
            toWrapper(proto.commentStream)
        }
    }

    override fun rxGetByAlgorithmCommentList(featureId: Long, pageNum: Int, lastId: String): Observable<CreationCommentDataWrapper> {
        return this.protoExecutor.rxExecute(GetByAlgorithmCommentProto(lastId.toLongOrNull(), pageNum, featureId.toString()))
            .map { proto ->
                if (!proto.result.isSuccess()) {
                    throw CommonProtoException(proto.result.getCode(), proto.result.getMessage())
                }
                toWrapper(proto.commentStream)
            }
    }

    override fun rxGetCommentByIds(
        commentIds: List<String>,
        isLiked: Boolean?,
        isHot: Boolean?,
        isTop: Boolean?
    ): Observable<CreationCommentDataWrapper> {
        return this.protoExecutor.rxExecute(CreationCommentByIdProto(commentIds, isLiked, isHot, isTop))
            .map { proto ->
                toWrapper(proto.commentStream)
            }
    }

    override fun rxCommentLikeList(attachInfos: List<String?>, createId: String): Observable<List<UniversalLike>> {
        return this.protoExecutor.rxExecute(CreationCommentLikeListProto(attachInfos.filterNotNull(), createId))
            .map { proto ->
                proto.likeList ?: emptyList()
            }
    }

    override fun getRatingStatisticInfo(objectType: String, objectId: String): Observable<GLResult<RatingStatisticInfo>> {
        return this.protoExecutor.rxExecute(RatingStatisticInfoProto(objectType, objectId))
            .map { proto ->
                GLResult(proto.result, proto.info)
            }
    }

    override fun getRankingItemInfoBlock(itemId: String): SquareRankingItemInfo? {
        return getRankingItemInfoProtoBlock(itemId)?.itemInfo
    }

    override fun getRankingItemInfoProtoBlock(itemId: String): RankingItemDetailProto? {
        return try {
            this.protoExecutor.executeSynchronous(RankingItemDetailProto(itemId))
        } catch (e: Exception) {
            null
        }
    }

    override fun getRecommendRankingTabResult(
        squareId: String,
        tabId: String?,
        page: Int,
        pageSize: Int,
        needColorConfig: Boolean
    ): Observable<SquareRankingTabResult> {
        return this.protoExecutor.rxExecute(GetRecommentRankingAndItemsProto(needColorConfig, pageSize, tabId, page, squareId))
            .map<SquareRankingTabResult> { proto ->
                if (!proto.result.isSuccess()) {
                    throw CommonProtoException(proto.result.getCode(), proto.result.getMessage())
                }
                proto.rankingTabResult ?: throw CommonProtoException(proto.result.getCode(), proto.result.getMessage())
            }
            .retry(1L)
    }

    override fun getRecommendRankingAndItems(
        rankingType: String,
        tabId: String?,
        page: Int,
        pageSize: Int,
        preCreate: Boolean
    ): Observable<List<SquareRankingInfo>> {
        return this.protoExecutor.rxExecute(GetRecommentRankingAndItemsProto(preCreate, pageSize, tabId, page, rankingType))
            .map<List<SquareRankingInfo>> { proto ->
                if (!proto.result.isSuccess()) {
                    throw CommonProtoException(proto.result.getCode(), proto.result.getMessage())
                }
                proto.rankingList ?: emptyList()
            }
            .retry(1L)
            .onErrorReturn {
                emptyList()
            }
    }

    override fun getRankingItemDetailResponse(rankingId: String, rankingTabId: String, pageSize: Int): Observable<ShowRankingItemResponse> {
        return this.protoExecutor.rxExecute(GetRankingItemDetailProto(rankingTabId, pageSize, rankingId))
            .map { proto ->
                if (!proto.result.isSuccess()) {
                    throw CommonProtoException(proto.result.getCode(), proto.result.getMessage())
                }
                proto.getRankingItemResponse() ?: ShowRankingItemResponse(null)
            }
    }

    override fun scoreRankSubscriptionOperation(rankingId: String, type: ScoreRankSubscriptionType): Observable<ScoreRankSubscriptionResult?> {
        return this.protoExecutor.rxExecute(ScoreRankSubscriptionProto(rankingId, type))
            .map { proto ->
                ScoreRankSubscriptionResult(proto.ret, proto.state)
            }
    }

    override fun getSquareSchemeAccount(viewTabId: String?): Observable<List<SchemeAccount>?> {
        return this.protoExecutor.rxExecute(SchemeAccountBySquareProto(viewTabId))
            .map<List<SchemeAccount>?> { proto ->
                if (!proto.result.isSuccess()) {
                    throw CommonProtoException(proto.result.getCode(), proto.result.getMessage())
                }
                proto.accountList ?: emptyList()
            }
    }

    override fun getThemeColorConfigList(): Observable<List<ThemeColorConfig>> {
        return this.protoExecutor.rxExecute(GetThemeColorConfigListProto())
            .map<List<ThemeColorConfig>> { proto ->
                if (proto.themeColorConfigList == null || !proto.result.isSuccess()) {
                    throw CommonProtoException(proto.result.getCode(), proto.result.getMessage())
                }
                proto.themeColorConfigList
            }
            .retry(1L)
            .onErrorReturn {
                emptyList()
            }
    }

    override fun loadSquareRankingTypeListByStrategy(rankingType: String, tabId: String?, strategy: String?): Observable<List<SquareRankingInfo>> {
        return this.protoExecutor.rxExecute(SquareRankingTabListByStrategyProto(tabId ?: "", rankingType, strategy))
            .map { proto ->
                proto.rankingTabList ?: emptyList()
            }
    }

    override fun loadSquareRankingTypeList(rankingType: String, tabId: String?): Observable<List<SquareRankingInfo>> {
        return this.protoExecutor.rxExecute(SquareRankingTabListProto(tabId ?: "", rankingType, 0, 10))
            .map { proto ->
                proto.rankingTabList ?: emptyList()
            }
    }

    override fun loadSquareRankingItemList(rankingId: String?, page: Int, pageSize: Int): Observable<List<SquareRankingItemInfo>> {
        return this.protoExecutor.rxExecute(SquareRankingItemListProto(rankingId, page, pageSize, false))
            .map { proto ->
                proto.rankingItemList ?: emptyList()
            }
    }

    override fun loadSquareRankingData(rankingId: String?, page: Int, pageSize: Int): Observable<SquareRankingItemListResult> {
        return loadSquareRankingData(rankingId, page, pageSize, false)
    }

    override fun loadSquareRankingData(rankingId: String?, page: Int, pageSize: Int, post: Boolean): Observable<SquareRankingItemListResult> {
        return this.protoExecutor.rxExecute(SquareRankingItemListProto(rankingId, page, pageSize, post))
            .map<SquareRankingItemListResult> { proto ->
                val listResult = proto.rankingData
                if (listResult == null || !proto.result.isSuccess()) {
                    throw CommonProtoException(proto.result.getCode(), proto.result.getMessage())
                }
                listResult
            }
            .retry(1L)
    }
}
