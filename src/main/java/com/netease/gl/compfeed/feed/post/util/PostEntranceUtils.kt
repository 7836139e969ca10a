/*
 * Opens the post-composition page from several entry points: map posts, square level-up shares,
 * plain text, image, video, topic and ranking-comment shares. Each entry point builds a PostParams
 * around a FeedDraftEntity, sets the entry type and target square, then calls
 * PostFeedActivity.start. The shared postEntranceParams is reset and filled by the two
 * sheet-dialog entrances. postFeedWithImage, postFeedWithText and postFeedWithVideo later read it
 * to pick the square and add the topic, so an entrance must run before them. The ranking-comment
 * path zips two RxJava streams, builds the draft text and attributes, adds an image, and starts
 * the page in the subscriber.
 */
package com.netease.gl.compfeed.feed.post.util

import com.netease.gl.compfeed.feed.comment.CommentUtils
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseUtils
import com.netease.gl.compfeed.feed.list.view.FeedPostSheetDialog
import com.netease.gl.compfeed.feed.log.loggers.PostFeedLogger
import com.netease.gl.compfeed.feed.post.activity.PostFeedActivity
import com.netease.gl.compfeed.post.IPostEntranceHelper
import com.netease.gl.geo.model.YixinImage
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.servicecbg.model.CbgTagEntity
import com.netease.gl.servicecbg.model.CbgZoneEntity
import com.netease.gl.serviceconfig.abtest.ABTestType
import com.netease.gl.servicefeed.feed.bean.PostEnterType
import com.netease.gl.servicefeed.feed.bean.PostParams
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity
import com.netease.gl.servicefeed.feed.model.Comment
import com.netease.gl.servicefeed.feed.model.CommentRich
import com.netease.gl.servicefeed.feed.model.FeedAttributeData
import com.netease.gl.servicefeed.feed.model.FeedAttributeInfo
import com.netease.gl.servicefeed.feed.model.FeedExternalInfo
import com.netease.gl.servicefeed.feed.model.SquareRankingItemInfo
import com.netease.gl.servicefeed.feed.model.creation.CreationRatingInfo
import com.netease.gl.servicefeed.feed.proto.GenerateImg
import com.netease.xcrash.Util
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Singleton implementing IPostEntranceHelper, so postEntranceParams is one mutable instance shared
 * by every caller in the process.
 */
object PostEntranceUtils : IPostEntranceHelper{
    /**
     * 发布入口的参数
     */
    @JvmStatic
    var postEntranceParams = PostEntranceParams()

    /**
     * Asks the user-feed repo for a generated ranking share image and maps each returned proto to
     * its image field; returns null instead of an Observable when the repo is unavailable.
     */
    private fun generateRankingImage(content: String?, squareId: String?,
                                     score: String?, title: String?): Observable<GenerateImg>? {
        val rankingImgProto = RepoHelper.getUserFeedInfoRepo()?.getGenerateRankingImage(
            content,
            squareId,
            score,
            title
        )
        val result: Observable<GenerateImg>?
        result = rankingImgProto?.map { proto ->
            proto.image
        }
        return result
    }


    /**
     * Returns the square ID stored by the latest sheet entrance; it is null before any entrance
     * has run or when that entrance was given a null squareId.
     */
    override fun getPostEntranceSquareId(): String? {
        return postEntranceParams.squareId
    }

    @JvmStatic
    fun postCbgProduct(activity: Activity, cbgTagList: List<CbgTagEntity>?, zoneId: String, cbgZoneEntity: CbgZoneEntity?) {
        // Pure delegation: the CBG SDK owns the product-posting screen, and this object adds no
        // state or checks.
        Sdks.compfeedCbgSdk.startPostCbgProductActivity(activity,cbgTagList,zoneId,cbgZoneEntity)
    }

    /**
     * Opens the post page with an empty draft that carries map information; a null context makes
     * the call do nothing, and Java callers get an overload defaulting postEnterType to OTHERS.
     */
    @JvmStatic
    @JvmOverloads
    fun postEmptyTextByU5Map(context: Activity?, squareId: String?, mapId: String?, mapName: String?, postEnterType: PostEnterType = PostEnterType.OTHERS) {
        if(context != null){
            // The external info is built from mapId and a fixed constant; mapName is not a
            // constructor argument and is set afterwards.
            val externalInfo = FeedExternalInfo(mapId, Util.d(""))
            externalInfo.mapName = mapName
            val params = PostParams(context)
            params.setAllowEditLink(true)
            params.postEnterType = postEnterType
            params.appConfigEntityId = squareId

            // Same empty-draft arguments as the square entrances below; only the ranking-comment
            // share uses 2 as the first argument.
            val draftEntity: FeedDraftEntity = FeedDraftEntity.buildDraftEntity(
                1,
                null,
                "",
                null,
                null,
                ""
            )
            // The external info must be written into the draft content before the draft is
            // attached to params, since the post page receives only params.
            draftEntity.setFeedExternalInfoToFeedContent(externalInfo)
            params.feedDraftEntity = draftEntity
            PostFeedActivity.start(params)
        }
    }
    /**
     * 圈子升级分享: 带分享图和文案进入发布页, 发到该圈子
     */
    @JvmStatic
    fun postSquareLevelUpShare(activity: Activity?, image: YixinImage, content: String?, squareId: String?) {
        // A null activity returns silently, and no page is opened.
        if (activity == null) {
            return
        }
        val params = PostParams(activity)
        val draftEntity = FeedDraftEntity.buildDraftEntity(1, null, "", null, null, "")
        // Tags the draft with the logger's current actionId, as the image, text and video
        // entrances also do.
        draftEntity.actionId = PostFeedLogger.actionId
        draftEntity.draftBody.text = content
        params.feedDraftEntity = draftEntity
        params.postEnterType = PostEnterType.SQUARE
        params.setAllowEditLink(true)
        params.appConfigEntityId = squareId
        params.setStoreTempFeedDraft(true)
        // The share image is the only media item; cover data and music ID are passed as null.
        PostFeedActivity.start(params, arrayListOf(image), null, null)
    }

    /**
     * 进入 “无文本时的选择面板” 的发布入口
     */
    @JvmStatic
    fun postFeedEntrance(glFragment: GLFragment, squareId: String?, aiPostConfigOpen: Boolean) {
        // A detached fragment has no activity, so the method returns before any logging happens.
        val activity = glFragment.activity ?: return
        // 初始化埋点参数
        PostFeedLogger.initParams(1, 2)
        PostFeedLogger.clkPubEntrance(
            PageUtils.findPageId(
                glFragment
            )
        )

        // Runs in the activity's lifecycleScope, so the IO lookup and the dialog are cancelled
        // together with the activity.
        activity.lifecycleScope.launch {
            // Reset comes first so that a topic left by an earlier postFeedEntranceByTopic call
            // cannot leak in. After this entrance, topic stays null and the later postFeedWith*
            // calls add no hashtag.
            postEntranceParams.reset()
            postEntranceParams.squareId = squareId

            // 查询 AI 配置读取是否开启AI功能
            val aiShowConfig = if(aiPostConfigOpen.not()) {
                Util.d("")
            } else {
                // The loading dialog is shown only when the cached A/B target for
                // PUBLISH_AI_ENTRANCE is null, meaning nothing is cached yet.
                if (Sdks.serviceConfigSdk.abtestV2().getTargetByCache(
                        true,
                        null,
                        ABTestType.PUBLISH_AI_ENTRANCE,
                        null
                    ) == null
                ) {
                    DialogMaker.showLoadingDialog(activity)
                }
                withContext(Dispatchers.IO, PostFeedEntranceSuspend())
            }
            // Called on both branches, whether or not a loading dialog was shown.
            DialogMaker.dismissProgressDialog()

            val sheetDialog = FeedPostSheetDialog(activity)
            // The AI option's visibility comes from comparing the resolved value with a fixed
            // constant.
            sheetDialog.showAi = aiShowConfig == Util.d("")
            sheetDialog.show()
            // Exposure is logged only after the sheet has been shown.
            PostFeedLogger.expMaterialType()
        }
    }

    /**
     * 带话题进入 “无文本时的选择面板” 的发布入口
     */
    @JvmStatic
    fun postFeedEntranceByTopic(activity: FragmentActivity?, squareId: String?, topicName: String?) {
        // A null activity returns before logging, leaving postEntranceParams untouched.
        if (activity == null) return
        // 初始化埋点参数
        PostFeedLogger.initParams(2, 2)

        // The first visible page item supplies the page ID for the entrance-click log.
        val fragmentVisible = ActivityUtils.getCurrentVisiblePageItem(activity).first()
        PostFeedLogger.clkPubEntrance(
            PageUtils.findPageId(
                fragmentVisible
            )
        )
        activity.lifecycleScope.launch {
            postEntranceParams.reset()
            postEntranceParams.squareId = squareId
            // Stored so that postFeedWithImage, postFeedWithText and postFeedWithVideo later add
            // this topic to the draft.
            postEntranceParams.topic = topicName

            // 查询 AI 配置读取是否开启AI功能
            val aiPostConfigOpen = withContext(Dispatchers.IO, AiPostConfigOpenSuspend(squareId.orEmpty()))
            val aiShowConfig = if(aiPostConfigOpen.not()) {
                Util.d("")
            } else {
                if (Sdks.serviceConfigSdk.abtestV2().getTargetByCache(
                        true,
                        null,
                        ABTestType.PUBLISH_AI_ENTRANCE,
                        null
                    ) == null
                ) {
                    DialogMaker.showLoadingDialog(activity)
                }
                // Same AI resolution as postFeedEntrance, but through
                // PostFeedEntranceByTopicSuspend.
                withContext(Dispatchers.IO, PostFeedEntranceByTopicSuspend())
            }
            DialogMaker.dismissProgressDialog()

            val sheetDialog = FeedPostSheetDialog(activity)
            // The same constant comparison as in postFeedEntrance decides whether the AI option
            // appears.
            sheetDialog.showAi = aiShowConfig == Util.d("")
            sheetDialog.show()
            PostFeedLogger.expMaterialType()
        }

    }

    /**
     * 带图片列表的发布
     */
    fun postFeedWithImage(
        context: Context,
        mediaList: List<YixinImage>,
        musicId: String ?= null,
        tempFeedDraft: FeedDraftEntity ?= null) {

        // Reuses the caller's temporary draft when given; otherwise it starts from a fresh empty
        // one.
        val params = PostParams(context)
        val draftEntity = tempFeedDraft ?: FeedDraftEntity.buildDraftEntity(
            1,
            null,
            "",
            null,
            null,
            ""
        )

        val actionId = PostFeedLogger.actionId
        draftEntity.actionId = actionId
        params.feedDraftEntity = draftEntity
        params.postEnterType = PostEnterType.SQUARE
        params.setAllowEditLink(true)
        params.fromPage = Util.d("")
        // Falls back to the last game square in the square cache when no entrance stored a square
        // ID.
        params.appConfigEntityId = postEntranceParams.squareId ?: Sdks.serviceFeedSdk.squareCache().getLastGameSquareId()
        // Asks the post page to return a result on finish and to keep a temporary draft.
        params.setNeedResultWhenFinish(true)
        params.setStoreTempFeedDraft(true)
        // Example: with topic "abc", the draft text becomes "#abc" plus a fixed suffix, replacing
        // any text a reused draft had. attachTopic is set to "abc".
        if (!TextUtils.isEmpty(postEntranceParams.topic)) {
            params.feedDraftEntity.draftBody.setText("#" + postEntranceParams.topic + Util.d(""))
            params.feedDraftEntity.getDraftContent().attachTopic = postEntranceParams.topic
        }
        // Media list and optional musicId go to the post page; cover data is null.
        PostFeedActivity.start(params, mediaList, null, musicId)
    }

    /**
     * 纯文本发布
     */
    fun postFeedWithText(
        context: Context,
        tempFeedDraft: FeedDraftEntity ?= null) {

        // Same draft reuse and square fallback as postFeedWithImage, but no media is passed.
        val params = PostParams(context)
        val draftEntity = tempFeedDraft ?: FeedDraftEntity.buildDraftEntity(
            1,
            null,
            "",
            null,
            null,
            ""
        )
        val actionId = PostFeedLogger.actionId
        draftEntity.actionId = actionId

        params.feedDraftEntity = draftEntity
        params.postEnterType = PostEnterType.SQUARE
        params.setAllowEditLink(true)
        params.fromPage = Util.d("")
        params.setNeedResultWhenFinish(true)
        params.setStoreTempFeedDraft(true)
        params.appConfigEntityId = postEntranceParams.squareId ?: Sdks.serviceFeedSdk.squareCache().getLastGameSquareId()
        if (!TextUtils.isEmpty(postEntranceParams.topic)) {
            // An empty draft gets only the hashtag. Example: draft "hello" with topic "abc"
            // becomes "#abc" + suffix + "hello", so existing text is kept after the topic.
            if (draftEntity.draftBody.text.isNullOrEmpty()) {
                params.feedDraftEntity.draftBody.setText(
                    "#" + postEntranceParams.topic + Util.d(""))
            } else {
                // 将话题加到已有正文之前
                val topicText = "#" + postEntranceParams.topic + Util.d("")
                params.feedDraftEntity.draftBody.setText(topicText + draftEntity.draftBody.text)
            }
            params.feedDraftEntity.getDraftContent().attachTopic = postEntranceParams.topic
        }
        // No media, cover or music is passed for a text post.
        PostFeedActivity.start(params, null, null, null)
    }

    /**
     * 视频发布
     */
    fun postFeedWithVideo(
        context: Context,
        mediaList: List<YixinImage>,
        coverData: Bundle? = null,
        tempFeedDraft: FeedDraftEntity ?= null,
        largeVideo: Boolean = false) {

        // Same setup as postFeedWithImage, plus the large-video flag and an optional cover bundle.
        val params = PostParams(context)
        val draftEntity = tempFeedDraft ?: FeedDraftEntity.buildDraftEntity(1, null,
            "", null, null, "")

        val actionId = PostFeedLogger.actionId
        draftEntity.actionId = actionId
        params.feedDraftEntity = draftEntity
        params.postEnterType = PostEnterType.SQUARE
        params.setAllowEditLink(true)
        params.fromPage = Util.d("")
        params.appConfigEntityId = postEntranceParams.squareId ?: Sdks.serviceFeedSdk.squareCache().getLastGameSquareId()
        params.setNeedResultWhenFinish(true)
        // largeVideo defaults to false, so callers must opt in explicitly.
        params.setPostLargeVideo(largeVideo)
        params.setStoreTempFeedDraft(true)
        if (!TextUtils.isEmpty(postEntranceParams.topic)) {
            // Like the image entrance, the topic replaces any text a reused draft had instead of
            // being prepended.
            params.feedDraftEntity.draftBody.setText("#" + postEntranceParams.topic + Util.d(""))
            params.feedDraftEntity.getDraftContent().attachTopic = postEntranceParams.topic
        }

        // The cover bundle is forwarded as the third argument, and music is null.
        PostFeedActivity.start(params, mediaList, coverData, null)
    }

    /**
     * 文本帖发布入口，可带默认圈子标签和广场ID
     */
    @JvmStatic
    @JvmOverloads
    fun postTextTypeByForumOrGameCircle(fragment: Fragment ,circleTagId: String ?= null, appConfigEntityId: String ?= null){
        // Builds a game-tag draft in which the tag list holds circleTagId only when it is
        // non-empty.
        val context = fragment.context
        val params = PostParams(context)
        //如果有默认圈子
        val gameTagList = ArrayList<String>()
        // The isEmpty check rules out null before the !! below; an empty or null ID leaves the tag
        // list empty.
        if(!TextUtils.isEmpty(circleTagId)) {
            gameTagList.add(circleTagId!!)
        }
        params.feedDraftEntity = FeedDraftEntity.buildDraftEntityWithGameTag(
            1,
            gameTagList
        )
        // The entry type is SQUARE when the fragment belongs to a square list, and DISCOVERY_AREA
        // otherwise.
        params.postEnterType = if(FeedListBaseUtils.isSquareList(fragment)) PostEnterType.SQUARE else PostEnterType.DISCOVERY_AREA
        // A blank appConfigEntityId leaves PostParams with its own default square.
        if(!TextUtils.isEmpty(appConfigEntityId)) {
            params.appConfigEntityId = appConfigEntityId
        }
        // The fragment itself is handed to the post page through params.
        params.fragment = fragment
        PostFeedActivity.start(params)
    }

    /**
     * 文本帖发布入口
     * 可指定默认正文和需要携带的话题名，以及所在广场；
     * 未指定广场时读取设置中的广场ID
     */
    @JvmStatic
    fun postTextTypeByTopic(activity: Activity, defaultStrAndTopic: Pair<String,String>? = null, squareId: String? = null) {
        val fragmentVisible = ActivityUtils.getCurrentVisiblePageItem(activity).first()
        System.currentTimeMillis()
        val params = PostParams(activity)
        // defaultStrAndTopic.first becomes the draft text and .second the attached topic; with
        // null, the draft stays empty.
        params.feedDraftEntity = FeedDraftEntity.buildDraftEntity(1, null,
            "", null, null, "")
        if(defaultStrAndTopic != null){
            params.feedDraftEntity.draftBody.setText(defaultStrAndTopic.first)
            params.feedDraftEntity.getDraftContent().attachTopic = defaultStrAndTopic.second
        }
        params.setInitPostLogParams(true)
        params.setAllowEditLink(true)
        // An explicit square ID starts the page at once, with no settings lookup.
        if(!TextUtils.isEmpty(squareId)){
            params.appConfigEntityId = squareId
            PostFeedActivity.start(params)
        }else{
            // Otherwise the square comes from a home-repo setting; if the repo is missing, the
            // page starts with no square set.
            val liveData = RepoHelper.getHomeRepo()?.querySetting(Util.d(""))
            if(liveData == null){
                PostFeedActivity.start(params)
            }else{
                // The first delivered value starts the page and the observer removes itself, so
                // later changes to the setting do not reopen the page. An empty value keeps the
                // default square.
                val observer = object : Observer<String?> {
                    override fun onChanged(t: String?) {
                        if(!TextUtils.isEmpty(t)){
                            params.appConfigEntityId = t
                        }
                        PostFeedActivity.start(params)
                        liveData.removeObserver(this)
                    }
                }
                // observeForever is not tied to a lifecycle; the observer is removed only inside
                // onChanged.
                liveData.observeForever(observer)
            }
        }
    }

    // 获取评论关联的评分列表
    private fun ratingListObservable(itemId: String?, commentIds: List<String>?): Observable<List<CreationRatingInfo>> {
        // Returns one empty list without a network call when there are no comment IDs or no repo.
        // Otherwise it queries related ratings with itemId (empty when null) and a fixed type
        // constant.
        val repo = RepoHelper.getGameCreationRepo()
        return if (commentIds.isNullOrEmpty() || repo == null) {
            Observable.just(emptyList())
        } else repo.rxRelativeRatingList(itemId.orEmpty(), Util.d(""), commentIds)
    }

    // 将图片地址转换为发布用的图片素材
    private fun urlToYixinImage(activity: Activity?, url: String?, generateImg: GenerateImg?): Observable<YixinImage> {
        // Conversion is delegated to CommentUtils; generateImg is null when the URL comes straight
        // from the comment.
        return CommentUtils.urlToYixinImage(url, generateImg)
    }

    /**
     * Wraps a single image in an ArrayList, the media shape PostFeedActivity.start takes, paired
     * with its params.
     */
    private fun pairOfParamsAndImage(params: PostParams, yixinImage: YixinImage): Pair<PostParams, ArrayList<YixinImage>>{
        val arrayList = arrayListOf<YixinImage>()
        arrayList.add(yixinImage)
        return Pair(params, arrayList)
    }

    // 从榜单评论分享进入发布页
    fun postFeedFromRankingCommentShare(context: Activity?, squareId: String?, itemId: String?, commentId: String?, subCommentId: String?) {
        // The loading dialog shown here is dismissed in both subscriber callbacks below.
        DialogMaker.showLoadingDialog(context)
        // Wraps the blocking ranking-item call so that it runs inside the composed Rx chain rather
        // than on the caller's thread.
        val rankingItemInfoObservable: Observable<SquareRankingItemInfo> = Rx2Creator.createObservable<SquareRankingItemInfo> {
            RepoHelper.getGameCreationRepo()?.getRankingItemInfoBlock(itemId.orEmpty())
        }
        val repo = RepoHelper.getGameCreationRepo()
        // Both IDs are fetched in one request, and listOfNotNull drops the null ones. Example:
        // commentId "c1", subCommentId "s1" requests [c1, s1].
        val commentObservable: Observable<Comment>? = repo?.rxGetCommentByIds(listOfNotNull(commentId, subCommentId))?.flatMap { wrapper ->
            if (wrapper.commentInfoList.isNullOrEmpty()) {
                throw IllegalArgumentException(Util.d(""))
            }
            // A non-blank subCommentId takes priority; in the c1/s1 example, the s1 reply is
            // shared rather than its parent c1.
            val rankingComment = if (!subCommentId.isNullOrBlank()) {
                wrapper.commentInfoList?.firstOrNull { item -> item.id == subCommentId }
            } else {
                // Without a sub-comment, commentId is required; if it is missing, the stream fails
                // with IllegalArgumentException.
                if (commentId.isNullOrEmpty()) {
                    throw IllegalArgumentException(Util.d(""))
                }
                wrapper.commentInfoList?.firstOrNull { item -> item.id == commentId }
            }
            Observable.just(rankingComment)
        }

        // zip pairs the first ranking item with the first selected comment before the draft is
        // built.
        val single = Observable.zip(rankingItemInfoObservable, commentObservable, BiFunction { rankingItem: SquareRankingItemInfo?, rankingComment: Comment ->
            Pair(rankingItem, rankingComment)
        }).flatMap { item ->
            val params = PostParams(context)
            val rankingItem: SquareRankingItemInfo? = item.first
            val rankingComment: Comment? = item.second
            // If either part is missing, a toast is shown and the stream is failed.
            if (rankingItem == null ||
                rankingComment == null) {
                ToastUtil.showToast(context, Util.d(""))
                throw IllegalArgumentException(Util.d(""))
            }
            // An explicit squareId wins; otherwise the ranking item's own square is the target.
            val zoneId = if (squareId.isNullOrEmpty()) rankingItem.rankingItem?.squareId else squareId
            // 构造发布草稿
            val draftEntity = FeedDraftEntity.buildDraftEntity(2, null,
                "", null, null, "")
            params.feedDraftEntity = draftEntity
            params.setAllowEditLink(true)
            params.postEnterType = PostEnterType.POST_SYNC_CREATED_WORK
            params.appConfigEntityId = zoneId

            // Example: content "great", title "T", topic "P" gives "great" + fixed separator +
            // "#T##P#". Tag text and media placeholders are stripped from the content first.
            val draftText = StringBuilder()
            if (!rankingComment.content.isNullOrEmpty()) {
                // 去掉评论中的标签和媒体占位符
                val commentString = rankingComment.content.replace(CommentRich.getTagStrFromComment(rankingComment.commentRich), "")
                draftText.append(commentString.replace(CommentRich.FEED_COMMENT_MEDIA_TAG, ""))
            }
            draftText.append(Util.d(""))
            if (!rankingItem.rankingItem?.title.isNullOrEmpty()) {
                draftText.append("#${rankingItem.rankingItem?.title}#")
            }
            if (!rankingItem.rankingItem?.topicName.isNullOrEmpty()) {
                draftText.append("#${rankingItem.rankingItem?.topicName}#")
            }
            draftEntity.draftBody.text = draftText.toString()
            params.setStoreTempFeedDraft(true)
            // Records a single attribute, keyed by a fixed type constant and the ranking item ID,
            // that carries the shared comment's ID, and stores it in the draft content.
            val attributeInfoList = ArrayList<FeedAttributeInfo>()
            val feedAttributeInfo = FeedAttributeInfo(
                Util.d(""),
                rankingItem.rankingItem?.id
            )
            // 记录关联的评论ID
            val feedAttributeData = FeedAttributeData()
            feedAttributeData.commentId = rankingComment.id
            feedAttributeInfo.externalData = feedAttributeData
            attributeInfoList.add(feedAttributeInfo)
            draftEntity.setAttributeInfoListToFeedContent(attributeInfoList)

            // 评论自带图片时直接使用，否则生成榜单分享图，失败时不带图片发布
            if (!rankingComment.commentRich?.url.isNullOrEmpty()) {
                urlToYixinImage(context, rankingComment.commentRich?.url, null).map { yixinImage ->
                    pairOfParamsAndImage(params, yixinImage)
                }
            } else {
                // Only the first rating's score feeds image generation, with null when there are
                // none. onErrorReturn turns any rating or generation failure into a post with no
                // images.
                ratingListObservable(itemId, listOf(rankingComment.id))
                    .flatMap { ratingList ->
                        val score = if (ratingList.isNotEmpty()) ratingList[0].score else null
                        generateRankingImage(rankingComment.content, zoneId, score?.toString(), rankingItem.rankingItem?.title)
                    }
                    .flatMap { generateImg -> urlToYixinImage(context, generateImg.url, generateImg) }
                    .map { yixinImage -> pairOfParamsAndImage(params, yixinImage) }
                    .onErrorReturn { Pair(params, ArrayList<YixinImage>()) }
            }
        }.compose(Rx2Schedulers.observableIoToMain())
        // On success, the page starts with the built params and the zero-or-one image list.
        single.subscribe(
            { pair ->
                DialogMaker.dismissProgressDialog()
                PostFeedActivity.start(pair.first, pair.second, null, null)
            },
            { error ->
                DialogMaker.dismissProgressDialog()
                // Only IllegalArgumentException gets a toast; any other error is just printed
                // after the dialog is dismissed.
                if (error is IllegalArgumentException) {
                    ToastUtil.showToast(context, Util.d(""))
                }
                error.printStackTrace()
            }
        )
    }
}
