package com.netease.gl.servicefeed.feed.repo

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.service.base.repo.UserRepo
import com.netease.gl.service.base.repo.UserRepos
import com.netease.gl.service.base.repo.imp.UserRepoImp
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapRatingStatisticInfoNew
import com.netease.gl.servicefeed.feed.model.Comment
import com.netease.gl.servicefeed.feed.model.FeedObservable
import com.netease.gl.servicefeed.feed.model.RankingThemeData
import com.netease.gl.servicefeed.feed.model.RecommendRankingInfo
import com.netease.gl.servicefeed.feed.model.SquareAd
import com.netease.gl.servicefeed.feed.model.SquareInfo
import com.netease.gl.servicefeed.feed.model.SquareRankingItemInfo
import com.netease.gl.servicefeed.feed.model.SquareRankingItemListResult
import com.netease.gl.servicefeed.feed.model.creation.AiLabelInfo
import com.netease.gl.servicefeed.feed.model.creation.ColumnDetail
import com.netease.gl.servicefeed.feed.model.creation.ColumnInfo
import com.netease.gl.servicefeed.feed.model.creation.ColumnScoreInfo
import com.netease.gl.servicefeed.feed.model.creation.ItemDetail
import com.netease.gl.servicefeed.feed.model.creation.ReviewPage
import com.netease.gl.servicefeed.feed.model.creation.ScoreRankInfo
import com.netease.gl.servicefeed.feed.model.creation.ScoreRankSubscriptionType
import com.netease.gl.servicefeed.feed.model.creation.SubscribeState
import com.netease.gl.servicefeed.feed.proto.SquareAdProto
import com.netease.gl.servicefeed.feed.proto.SquareRankingItemProto
import com.netease.gl.servicefeed.feed.proto.creation.AiLabelProto
import com.netease.gl.servicefeed.feed.proto.creation.BatchEvaluationProto
import com.netease.gl.servicefeed.feed.proto.creation.BatchObjectProto
import com.netease.gl.servicefeed.feed.proto.creation.ColumnDetailProto
import com.netease.gl.servicefeed.feed.proto.creation.ColumnInfoProto
import com.netease.gl.servicefeed.feed.proto.creation.ColumnScoreProto
import com.netease.gl.servicefeed.feed.proto.creation.ComicReviewListAlgoProto
import com.netease.gl.servicefeed.feed.proto.creation.ComicReviewListTimeProto
import com.netease.gl.servicefeed.feed.proto.creation.CommentBatchDetailProto
import com.netease.gl.servicefeed.feed.proto.creation.CommentPageProto
import com.netease.gl.servicefeed.feed.proto.creation.CreationCommentListProto
import com.netease.gl.servicefeed.feed.proto.creation.CreationCommentRecommendProto
import com.netease.gl.servicefeed.feed.proto.creation.CreationHotCommentListProto
import com.netease.gl.servicefeed.feed.proto.creation.DeleteCommentProto
import com.netease.gl.servicefeed.feed.proto.creation.DeleteObjectProto
import com.netease.gl.servicefeed.feed.proto.creation.EvaluationSwitchProto
import com.netease.gl.servicefeed.feed.proto.creation.ExternalCommentListProto
import com.netease.gl.servicefeed.feed.proto.creation.GetThemeColorConfigListProto
import com.netease.gl.servicefeed.feed.proto.creation.ItemDetailProto
import com.netease.gl.servicefeed.feed.proto.creation.LabelCommentListProto
import com.netease.gl.servicefeed.feed.proto.creation.ObjectCheckProto
import com.netease.gl.servicefeed.feed.proto.creation.ObjectCommentListProto
import com.netease.gl.servicefeed.feed.proto.creation.ObjectRatingProto
import com.netease.gl.servicefeed.feed.proto.creation.RankingThemeProto
import com.netease.gl.servicefeed.feed.proto.creation.RateCommentProto
import com.netease.gl.servicefeed.feed.proto.creation.ReadTimeProto
import com.netease.gl.servicefeed.feed.proto.creation.RecommendRankingProto
import com.netease.gl.servicefeed.feed.proto.creation.ReportObjectProto
import com.netease.gl.servicefeed.feed.proto.creation.ScoreRankGroupListProto
import com.netease.gl.servicefeed.feed.proto.creation.ScoreRankSubscribeProto
import com.netease.gl.servicefeed.feed.proto.creation.SquareItemListProto
import com.netease.gl.servicefeed.feed.proto.creation.SquareRankingItemListProto
import com.netease.gl.servicefeed.feed.proto.creation.SquareTypeListProto
import com.netease.gl.servicefeed.feed.proto.creation.SubmitReviewProto
import com.netease.gl.servicefeed.feed.proto.post.PostCommentProto
import com.netease.gl.servicenet.proto.exception.CommonProtoException
import commentevent.CommentPostEvent
import configcenter.ConfigCenter
import io.reactivex.Observable
import io.reactivex.functions.Function
import netresult.ResultWrapper
import squareinfo.SquareInfoProto

class CreationRepoImp(
    repo: UserRepoImp,
    repos: UserRepos
) : UserRepoImp(repo, repos), CreationRepo, UserRepo {

    private fun getRankingConfigId(): Int {
        // 324 为榜单相关的配置项
        val entity = ConfigCenter.getInstance().getConfigRepo().getConfig(this.context, 324)
        // entity may be null here, so parseConfigId receives a null value when the config is
        // absent.
        return RepoAdapters.parseConfigId(entity?.value)
    }

    private fun sendComment(commentObj: Comment, fromId: Long): LiveData<ResultWrapper<Comment>> {
        val liveData = MutableLiveData<ResultWrapper<Comment>>()
        val source = this.protoExecutor.executeLiveData(PostCommentProto(commentObj))
        // Each emission of the request source triggers a full pass: the event posts, the usage
        // record and a new value. A null emission is skipped without touching liveData.
        source.observeForever { proto ->
            if (proto == null) {
                return@observeForever
            }
            if (proto.result.isSuccess()) {
                val comment = proto.getComment()
                // The uid is set before the event is posted, so the event carries it.
                comment.uid = uid
                EventBusHelper.post(FeedObservable.create(17, comment, null))
                val commentRich = comment.commentRich
                // Local image usage is recorded only for successful sends with a local image in
                // the rich content.
                if (commentRich != null && commentRich.hasLocalImg()) {
                    val repos = this.repos
                    if (repos != null) {
                        repos.usedLogRepo.recordLocalImageUsed()
                    }
                }
            }
            // The wrapper is posted for failed results too, so observers must check the result.
            // postValue delivers on a later main-thread pass, so the CommentPostEvent below can
            // reach bus subscribers before LiveData observers see this value.
            liveData.postValue(ResultWrapper(proto.result, proto.getComment()))
            EventBusHelper.post(
                CommentPostEvent(proto.result.getCode(), proto.result.getMessage(), fromId, proto.getExtraInfo())
            )
        }
        return liveData
    }

    override fun reportReadTime(columnId: String, feedId: String, deltaSec: Long, clientTs: Long): Observable<Boolean> {
        // This emits false both for a failed result and for a success with isReported false. A
        // failed result never becomes an error here.
        return this.protoExecutor.rxExecute(ReadTimeProto(columnId, feedId, deltaSec, clientTs))
            .map { proto ->
                proto.result.isSuccess() && proto.isReported()
            }
    }

    override fun getSquareInfo(squareId: String?): Observable<SquareInfo> {
        // A null squareId is sent as an empty string.
        return this.protoExecutor.rxExecute(SquareInfoProto(squareId ?: "", getRankingConfigId()))
            .map<SquareInfo> { proto ->
                if (!proto.result.isSuccess()) {
                    throw CommonProtoException(proto.result.getCode(), proto.result.getMessage())
                }
                RepoAdapters.toSquareInfo(proto.getSquareData())
            }
            .retry(1L)
    }

    override fun getExternalComments(objectId: String?, objectType: String?, externalList: List<Any>?): Observable<List<Any>> {
        return this.protoExecutor.rxExecute(ExternalCommentListProto(objectId, objectType, "COMMON_COMMENT", externalList))
            .map { proto ->
                proto.getComments() ?: emptyList()
            }
    }

    override fun deleteObject(id: String?, type: String?): Observable<Boolean> {
        return this.protoExecutor.rxExecute(DeleteObjectProto(id, type))
            .map { proto ->
                if (!proto.result.isSuccess()) {
                    throw CommonProtoException(proto.result.getCode(), proto.result.getMessage())
                }
                true
            }
    }

    override fun deleteComment(commentId: String?): Observable<Boolean> {
        return this.protoExecutor.rxExecute(DeleteCommentProto(commentId))
            .map { proto ->
                if (!proto.result.isSuccess()) {
                    throw CommonProtoException(proto.result.getCode(), proto.result.getMessage())
                }
                true
            }
    }

    override fun getReviewsByTime(columnId: String, scene: String, cursor: String?, pageSize: Int): Observable<ReviewPage> {
        return this.protoExecutor.rxExecute(ComicReviewListTimeProto(columnId, scene, cursor, pageSize))
            .flatMap<ReviewPage> { proto ->
                if (proto.result.isSuccess()) {
                    // A null page is replaced by an empty ReviewPage, so doOnNext and subscribers
                    // always receive a non-null page.
                    Observable.just(proto.getReviewPage() ?: ReviewPage())
                } else {
                    Observable.error(CommonProtoException(proto.result.getCode(), proto.result.getMessage()))
                }
            }
            .doOnNext { page ->
                if (page.getUserInfos().isNotEmpty()) {
                    repos.uInfoRepo.saveUserInfos(page.getUserInfos())
                }
            }
    }

    override fun getItemDetail(itemId: String?): Observable<ItemDetail> {
        return this.protoExecutor.rxExecute(ItemDetailProto(itemId))
            .map { proto ->
                proto.getItemDetail()
            }
    }

    override fun getColumnScore(columnId: String, scene: String): Observable<ColumnScoreInfo> {
        return this.protoExecutor.rxExecute(ColumnScoreProto(columnId, scene))
            .map { proto ->
                if (!proto.result.isSuccess()) {
                    throw CommonProtoException(proto.result.getCode(), proto.result.getMessage())
                }
                proto.getColumnScore()
            }
    }

    override fun postComment(comment: Comment?, fromId: Long, context: Context?): LiveData<ResultWrapper<Comment>> {
        val data = repos.feedRepo.getLinkTitleToComment(comment, context)
        // switchMap starts a new send for every linked comment the source emits and stops
        // forwarding the previous send's value. A null linked comment throws at the !!.
        return data.switchMap { linkedComment ->
            sendComment(linkedComment!!, fromId)
        }
    }

    override fun getSquareRankingItemList(id: String?, page: Int, limit: Int): Observable<List<Any>> {
        return this.protoExecutor.rxExecute(SquareRankingItemListProto(id, page, limit, false))
            .map { proto ->
                proto.getItems() ?: emptyList()
            }
    }

    override fun enableEvaluation(objectId: String): Observable<Boolean> {
        return this.protoExecutor.rxExecute(EvaluationSwitchProto(objectId, "EVALUATION", true))
            .map { proto ->
                if (!proto.result.isSuccess() || !proto.isSwitched()) {
                    throw CommonProtoException(proto.result.getCode(), proto.result.getMessage())
                }
                true
            }
    }

    override fun checkObject(id: String?): Observable<Boolean> {
        // A null result maps to false. Transport errors still reach subscribers as errors.
        return this.protoExecutor.rxExecute(ObjectCheckProto(id))
            .map { proto ->
                proto.result?.isSuccess() ?: false
            }
    }

    override fun getAiLabel(topicId: String): Observable<AiLabelInfo> {
        // When a label is cached, it is returned without sending a request.
        if (AiLabelProto.hasCachedLabel()) {
            return Observable.just(AiLabelProto.getCachedLabel())
        }
        return this.protoExecutor.rxExecute(AiLabelProto(topicId))
            .map { proto ->
                if (!proto.result.isSuccess()) {
                    throw CommonProtoException(proto.result.getCode(), proto.result.getMessage())
                }
                proto.getLabelInfo()
            }
    }

    override fun getSquareRankingItems(id: String?, page: Int, limit: Int): Observable<SquareRankingItemListResult> {
        return this.protoExecutor.rxExecute(SquareRankingItemListProto(id, page, limit, false))
            .map<SquareRankingItemListResult> { proto ->
                val listResult = proto.getListResult()
                // A missing list is treated as a failure even when the result is successful. The
                // exception is an IllegalStateException, so callers get the message but no code,
                // and the message falls back to fixed text when the server sends none.
                if (listResult == null || !proto.result.isSuccess()) {
                    throw IllegalStateException(proto.result.getMessage() ?: "评分榜数据请求异常")
                }
                listResult
            }
            .retry(1L)
    }

    override fun getSquareItemList(squareId: String?): Observable<List<Any>> {
        return this.protoExecutor.rxExecute(SquareItemListProto(squareId))
            .map { proto ->
                proto.getItems() ?: emptyList()
            }
    }

    override fun submitReview(
        columnId: String,
        scene: String,
        star: Int,
        content: String?,
        feedId: String?,
        episode: Int?,
        tags: List<Any>?,
        topEpisodes: List<Any>?
    ): Observable<Boolean> {
        return this.protoExecutor.rxExecute(SubmitReviewProto(columnId, scene, star, content, feedId, episode, tags, topEpisodes))
            .map { proto ->
                if (!proto.result.isSuccess() || !proto.isSubmitted()) {
                    throw CommonProtoException(proto.result.getCode(), proto.result.getMessage())
                }
                true
            }
    }

    override fun getColumnInfo(columnId: String): Observable<ColumnInfo> {
        return this.protoExecutor.rxExecute(ColumnInfoProto(columnId))
            .map { proto ->
                if (!proto.result.isSuccess()) {
                    throw CommonProtoException(proto.result.getCode(), proto.result.getMessage())
                }
                proto.getColumnInfo()
            }
    }

    override fun getLabelComments(
        page: Long,
        count: Int,
        parent: String?,
        labelName: String?,
        labelType: String?,
        sortBy: String?
    ): Observable<ScoreRankInfo> {
        return this.protoExecutor.rxExecute(
            LabelCommentListProto(page, count, parent, labelName = labelName, labelType = labelType, sortBy = sortBy)
        ).map { proto ->
            if (!proto.result.isSuccess()) {
                throw CommonProtoException(proto.result.getCode(), proto.result.getMessage())
            }
            val stream = proto.getCommentStream()
            // User infos are saved as a side effect inside map, before the result object is built,
            // once per successful response.
            if (stream?.getUserInfos() != null) {
                repos.uInfoRepo.saveUserInfos(stream.getUserInfos())
            }
            ScoreRankInfo(stream?.getComments(), stream?.getUserInfos()).apply {
                setPageBound(stream?.getPageBound())
                setTotalCount(stream?.getTotalCount())
                setLabels(stream?.getLabels())
            }
        }
    }

    override fun getObjectsByIds(objectIds: List<Any>?, objectType: String?): Observable<List<Any>> {
        return this.protoExecutor.rxExecute(BatchObjectProto(objectIds, objectType))
            .map { proto ->
                proto.getObjects() ?: emptyList()
            }
    }

    override fun rateComment(objectId: String?, objectType: String?, commentId: String?, score: Int): Observable<ResultWrapper<*>> {
        val request = RateCommentProto(objectId, objectType, commentId)
        // The score is set on the request after construction, so it is included when the request
        // runs.
        request.setScore(score)
        return this.protoExecutor.rxExecute(request)
            .map { proto ->
                ResultWrapper(proto.result, proto.getRating())
            }
    }

    override fun getCommentStream(
        pageBound: Long,
        count: Int,
        parent: String?,
        sortDirection: String?,
        needSilentComment: Boolean,
        labelName: String?,
        labelType: String?
    ): Observable<Pair<ScoreRankInfo, ScoreRankInfo?>> {
        // A null sortDirection is sent as "DESC".
        val direction = sortDirection ?: "DESC"
        return this.protoExecutor.rxExecute(
            CreationCommentListProto(
                pageBound,
                count,
                parent,
                needSilentComment = needSilentComment,
                sortDirection = direction,
                labelName = labelName,
                labelType = labelType
            )
        ).map { proto ->
            if (!proto.result.isSuccess()) {
                throw CommonProtoException(proto.result.getCode(), proto.result.getMessage())
            }
            val stream = proto.getCommentStream()
            val hotStream = proto.getHotCommentStream()
            // The hot list is built only when its stream has at least one comment. Otherwise the
            // second element of the pair stays null, so callers test for null rather than
            // emptiness.
            var hotRankInfo: ScoreRankInfo? = null
            if (stream?.getUserInfos() != null) {
                repos.uInfoRepo.saveUserInfos(stream.getUserInfos())
            }
            val rankInfo = ScoreRankInfo(stream?.getComments(), stream?.getUserInfos()).apply {
                setPageBound(stream?.getPageBound())
                setTotalCount(stream?.getTotalCount())
                setLabels(stream?.getLabels())
            }
            if (hotStream != null) {
                val comments = hotStream.getComments()
                if (comments != null && !comments.isEmpty()) {
                    if (hotStream.getUserInfos() != null) {
                        repos.uInfoRepo.saveUserInfos(hotStream.getUserInfos())
                    }
                    // The hot info gets a total count and labels but no page bound, because it is
                    // not paged through this call.
                    hotRankInfo = ScoreRankInfo(hotStream.getComments(), hotStream.getUserInfos()).apply {
                        setTotalCount(hotStream.getTotalCount())
                        setLabels(hotStream.getLabels())
                    }
                }
            }
            Pair(rankInfo, hotRankInfo)
        }
    }

    override fun getCommentStreamPage(
        pageBound: Long,
        count: Int,
        parent: String?,
        sortDirection: String
    ): Observable<ScoreRankInfo> {
        return this.protoExecutor.rxExecute(
            CreationCommentListProto(pageBound, count, parent, true, false, false, sortDirection = sortDirection)
        ).map { proto ->
            if (!proto.result.isSuccess()) {
                throw CommonProtoException(proto.result.getCode(), proto.result.getMessage())
            }
            val stream = proto.getCommentStream()
            if (stream?.getUserInfos() != null) {
                repos.uInfoRepo.saveUserInfos(stream.getUserInfos())
            }
            // Unlike getCommentStream, no total count is set here.
            ScoreRankInfo(stream?.getComments(), stream?.getUserInfos()).apply {
                setPageBound(stream?.getPageBound())
                setLabels(stream?.getLabels())
            }
        }
    }

    override fun getReviewsByAlgo(columnId: String, scene: String, cursor: String?, pageSize: Int): Observable<ReviewPage> {
        return this.protoExecutor.rxExecute(ComicReviewListAlgoProto(columnId, scene, cursor, pageSize))
            .flatMap<ReviewPage> { proto ->
                if (proto.result.isSuccess()) {
                    Observable.just(proto.getReviewPage() ?: ReviewPage())
                } else {
                    Observable.error(CommonProtoException(proto.result.getCode(), proto.result.getMessage()))
                }
            }
            // 算法排序列表请求失败时改用按时间排序的列表，仍失败则抛出原错误
            .onErrorResumeNext(Function<Throwable, Observable<ReviewPage>> { error ->
                this.protoExecutor.rxExecute(ComicReviewListTimeProto(columnId, scene, cursor, pageSize))
                    .flatMap<ReviewPage> { proto ->
                        if (proto.result.isSuccess()) {
                            Observable.just(proto.getReviewPage() ?: ReviewPage())
                        } else {
                            Observable.error(error)
                        }
                    }
            })
            .doOnNext { page ->
                if (page.getUserInfos().isNotEmpty()) {
                    repos.uInfoRepo.saveUserInfos(page.getUserInfos())
                }
            }
    }

    override fun getObjectRating(objectId: String?, objectType: String): Observable<ResultWrapper<*>> {
        return this.protoExecutor.rxExecute(ObjectRatingProto(objectId, objectType))
            .map { proto ->
                ResultWrapper(proto.result, proto.getRating())
            }
    }

    override fun disableEvaluation(objectId: String): Observable<Boolean> {
        return this.protoExecutor.rxExecute(EvaluationSwitchProto(objectId, "EVALUATION", false))
            .map { proto ->
                if (!proto.result.isSuccess() || !proto.isSwitched()) {
                    throw CommonProtoException(proto.result.getCode(), proto.result.getMessage())
                }
                true
            }
    }

    /**
     * Any exception, including a failed cast, becomes null. The call returns only after execute
     * completes on the calling thread.
     */
    override fun getSquareRankingItemInfo(itemId: String?): SquareRankingItemInfo? {
        return try {
            (this.protoExecutor.execute(SquareRankingItemProto(itemId)) as SquareRankingItemProto).getItemInfo()
        } catch (e: Exception) {
            null
        }
    }

    override fun getThemeColorConfigs(): Observable<List<Any>?> {
        return this.protoExecutor.rxExecute(GetThemeColorConfigListProto())
            .map<List<Any>?> { proto ->
                if (proto.getConfigs() == null || !proto.result.isSuccess()) {
                    throw IllegalStateException(proto.result.getMessage() ?: "主题色配置数据请求异常")
                }
                proto.getConfigs()
            }
            .retry(1L)
            .onErrorReturn {
                null
            }
    }

    override fun getHotComments(externalId: String?, externalType: String?): Observable<List<Any>> {
        return this.protoExecutor.rxExecute(CreationHotCommentListProto(externalId, externalType))
            .map { proto ->
                proto.getComments() ?: emptyList()
            }
    }

    override fun reportObject(id: String?, type: String?): Observable<Boolean> {
        // Null id and type are sent as empty strings.
        return this.protoExecutor.rxExecute(ReportObjectProto(id ?: "", type ?: ""))
            .map { proto ->
                if (!proto.result.isSuccess()) {
                    throw CommonProtoException(proto.result.getCode(), proto.result.getMessage())
                }
                true
            }
    }

    override fun getColumnDetail(columnId: String, scene: String): Observable<ColumnDetail> {
        return this.protoExecutor.rxExecute(ColumnDetailProto(columnId, scene))
            .map { proto ->
                if (!proto.result.isSuccess()) {
                    throw CommonProtoException(proto.result.getCode(), proto.result.getMessage())
                }
                // A null detail on success becomes an empty ColumnDetail, so subscribers never get
                // null.
                proto.getColumnDetail() ?: ColumnDetail()
            }
    }

    override fun getCommentPage(page: Long, count: Int, parent: String?, sortType: String?): Observable<ScoreRankInfo> {
        return this.protoExecutor.rxExecute(CommentPageProto(page, count, parent, sortType))
            .map { proto ->
                if (!proto.result.isSuccess()) {
                    throw CommonProtoException(proto.result.getCode(), proto.result.getMessage())
                }
                if (proto.getUserInfos() != null) {
                    repos.uInfoRepo.saveUserInfos(proto.getUserInfos())
                }
                ScoreRankInfo(proto.getComments(), proto.getUserInfos()).apply {
                    setPageBound(proto.getPageBound())
                }
            }
    }

    override fun rateCommentDetail(
        objectId: String?,
        objectType: String?,
        commentId: String?,
        scoreDetail: U5MapRatingStatisticInfoNew.ScoreDetail?
    ): Observable<ResultWrapper<*>> {
        // The caller's map is copied before it goes into the request, so later changes to that map
        // cannot reach the request held by the returned observable. The copy is shallow, so the
        // values are still shared.
        var detail = scoreDetail
        if (detail != null) {
            val copy = U5MapRatingStatisticInfoNew.ScoreDetail()
            copy.putAll(detail)
            detail = copy
        }
        val request = RateCommentProto(objectId, objectType, commentId)
        request.setScoreDetail(detail)
        return this.protoExecutor.rxExecute(request)
            .map { proto ->
                ResultWrapper(proto.result, proto.getRatingDetail())
            }
    }

    override fun getRecommendRankingInfo(
        squareId: String?,
        groupId: String?,
        page: Int,
        count: Int,
        colorConfig: Boolean
    ): Observable<RecommendRankingInfo?> {
        return this.protoExecutor.rxExecute(RecommendRankingProto(colorConfig, count, groupId, page, squareId))
            .map<RecommendRankingInfo?> { proto ->
                if (proto.getRankingInfo() == null || !proto.result.isSuccess()) {
                    throw IllegalStateException(proto.result.getMessage() ?: "推荐评分榜数据请求异常")
                }
                proto.getRankingInfo()
            }
            .retry(1L)
            .onErrorReturn {
                null
            }
    }

    override fun getRecommendComments(id: String?, type: String?): Observable<ScoreRankInfo> {
        return this.protoExecutor.rxExecute(CreationCommentRecommendProto(id, type))
            .map { proto ->
                if (proto.getUserInfos() != null) {
                    repos.uInfoRepo.saveUserInfos(proto.getUserInfos())
                }
                ScoreRankInfo(proto.getComments(), proto.getUserInfos()).apply {
                    setRecommendInfo(proto.getRecommendInfo())
                }
            }
    }

    override fun getSquareAd(squareId: String?, pkgStatus: Int, location: String?): Observable<SquareAd?> {
        return this.protoExecutor.rxExecute(SquareAdProto(squareId, pkgStatus, location))
            .map<SquareAd?> { proto ->
                if (!proto.result.isSuccess()) {
                    throw IllegalStateException(proto.result.getMessage() ?: "主题页广告请求异常")
                }
                // A success with no ad takes the same error path as a failed result.
                proto.getAd() ?: throw IllegalStateException("主题页广告素材为空")
            }
            .onErrorReturn {
                null
            }
    }

    override fun getSquareTypeList(squareId: String?, type: String?): Observable<List<Any>> {
        return this.protoExecutor.rxExecute(SquareTypeListProto(type ?: "", squareId, 0, 10))
            .map { proto ->
                proto.getItems() ?: emptyList()
            }
    }

    override fun getCommentDetails(
        commentIds: List<Any>?,
        needInstallLikes: Boolean?,
        needInstallRating: Boolean?,
        needInstallGameFriends: Boolean?
    ): Observable<ScoreRankInfo> {
        return this.protoExecutor.rxExecute(
            CommentBatchDetailProto(commentIds, needInstallLikes, needInstallRating, needInstallGameFriends)
        ).map { proto ->
            val stream = proto.getCommentStream()
            // User infos are saved only when the stream and its user infos are both present.
            if (stream?.getUserInfos() != null) {
                repos.uInfoRepo.saveUserInfos(stream.getUserInfos())
            }
            ScoreRankInfo(stream?.getComments(), stream?.getUserInfos()).apply {
                setTotalCount(stream?.getTotalCount())
                setLabels(stream?.getLabels())
            }
        }
    }

    override fun getRecommendRankingList(
        squareId: String?,
        groupId: String?,
        page: Int,
        count: Int,
        colorConfig: Boolean
    ): Observable<List<Any>> {
        return this.protoExecutor.rxExecute(RecommendRankingProto(colorConfig, count, groupId, page, squareId))
            .map<List<Any>> { proto ->
                if (proto.getItems() == null || !proto.result.isSuccess()) {
                    throw IllegalStateException(proto.result.getMessage() ?: "推荐评分榜数据请求异常")
                }
                proto.getItems() ?: emptyList()
            }
            .retry(1L)
            .onErrorReturn {
                emptyList()
            }
    }

    override fun getSubscribeState(itemId: String?, type: ScoreRankSubscriptionType?): Observable<SubscribeState> {
        // A null or empty itemId or a null type skips the request and reports not subscribed with
        // push off.
        if (!itemId.isNullOrEmpty() && type != null) {
            return this.protoExecutor.rxExecute(ScoreRankSubscribeProto(itemId, type))
                .map { proto ->
                    SubscribeState(proto.isSubscribed(), proto.isPushEnabled())
                }
        }
        return Observable.just(SubscribeState(false, false))
    }

    override fun getObjectComments(objectType: String?, objectId: String?, sortType: String?): Observable<ScoreRankInfo> {
        return this.protoExecutor.rxExecute(ObjectCommentListProto(objectType, objectId, sortType))
            .map { proto ->
                repos.uInfoRepo.saveUserInfos(proto.getUserInfos())
                ScoreRankInfo(proto.getComments(), proto.getUserInfos())
            }
    }

    override fun getScoreRankGroups(squareId: String?): Observable<List<Any>> {
        return this.protoExecutor.rxExecute(ScoreRankGroupListProto(squareId))
            .map<List<Any>> { proto ->
                if (!proto.result.isSuccess()) {
                    // The fixed text is used only when the server message is null. Null groups on
                    // success become an empty list and are not retried.
                    throw IllegalStateException(proto.result.getMessage() ?: "评分榜分组列表请求异常")
                }
                proto.getGroups() ?: emptyList()
            }
            .retry(1L)
    }

    override fun getObjectCommentsSync(objectType: String?, objectId: String?, sortType: String?): ScoreRankInfo? {
        try {
            // The cast is to a nullable type, so a null result falls through to return null
            // instead of throwing.
            val proto = this.protoExecutor.execute(ObjectCommentListProto(objectType, objectId, sortType)) as ObjectCommentListProto?
            if (proto != null) {
                // User infos are saved before the result is built, the same as in the observable
                // variant.
                repos.uInfoRepo.saveUserInfos(proto.getUserInfos())
                return ScoreRankInfo(proto.getComments(), proto.getUserInfos())
            }
        } catch (ignored: Exception) {
            // 请求失败时返回 null
        }
        return null
    }

    override fun getRankingTheme(squareId: String, rankingType: String, size: Int): Observable<RankingThemeData?> {
        return this.protoExecutor.rxExecute(RankingThemeProto(rankingType, size, squareId))
            .map<RankingThemeData?> { proto ->
                if (proto.getThemeData() == null || !proto.result.isSuccess()) {
                    throw IllegalStateException(proto.result.getMessage() ?: "榜单主题数据请求异常")
                }
                proto.getThemeData()
            }
            .retry(1L)
            .onErrorReturn {
                null
            }
    }

    override fun querySquareRankingItem(itemId: String?): SquareRankingItemProto? {
        return try {
            this.protoExecutor.execute(SquareRankingItemProto(itemId)) as SquareRankingItemProto?
        } catch (e: Exception) {
            null
        }
    }

    override fun getEvaluations(objectIds: List<Any>): Observable<List<Any>> {
        // An empty id list returns an empty list without a request.
        if (objectIds.isEmpty()) {
            return Observable.just(emptyList())
        }
        return this.protoExecutor.rxExecute(BatchEvaluationProto(objectIds, "EVALUATION"))
            .map { proto ->
                if (!proto.result.isSuccess()) {
                    throw CommonProtoException(proto.result.getCode(), proto.result.getMessage())
                }
                proto.getEvaluations()
            }
    }
}
