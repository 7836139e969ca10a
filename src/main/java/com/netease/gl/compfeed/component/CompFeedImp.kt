/*
 * Implements the CompFeedSdk entry point by forwarding each call to a helper, activity launcher or
 * dialog inside the feed component, so callers outside the component never touch those classes
 * directly. The accessor methods hand back helpers typed as interfaces. Most accessors return the
 * object a Kotlin object name refers to, so repeated calls share one instance and its state, while
 * musicPlayerHelper builds a new one per call. The only state this class writes itself is the
 * router stored into FeedRouter.router. Launch methods differ in how they treat a null Context:
 * some skip the launch silently, others force-unwrap with !! and throw.
 */
package com.netease.gl.compfeed.component

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.netease.gl.compfeed.CompFeedRouter
import com.netease.gl.compfeed.CompFeedSdk
import com.netease.gl.compfeed.circle.fragment.CircleContainerFragment
import com.netease.gl.compfeed.circle.helper.AutoSelectSquareHelper
import com.netease.gl.compfeed.circle.helper.CircleStartGameHelper
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.circle.helper.SignInReminderUtilsImpl
import com.netease.gl.compfeed.circle.log.CircleSignInLogHelper
import com.netease.gl.compfeed.circle.log.MedalLogHelper
import com.netease.gl.compfeed.creation.catalog.trending.helper.ScoreCaptureCache
import com.netease.gl.compfeed.creation.catalog.trending.helper.UserFriendPlayCountCache
import com.netease.gl.compfeed.creation.catalog.trending.log.SharePostLogger
import com.netease.gl.compfeed.creation.catalog.trending.util.ScoreRankWatermarkHelper
import com.netease.gl.compfeed.creation.catalog.trending.view.ScoreCommentDialog
import com.netease.gl.compfeed.creation.catalog.trending.view.ScoreCommentDialogManager
import com.netease.gl.compfeed.creation.catalog.u5party.activity.U5MapNotifySettingActivity
import com.netease.gl.compfeed.creation.catalog.u5party.activity.U5PartyCollectActivity
import com.netease.gl.compfeed.creation.catalog.u5party.view.U5MapCommentDialog
import com.netease.gl.compfeed.discovery.helper.DiscoverVideoConfigHelper
import com.netease.gl.compfeed.exoplayer.FloatVideoManager
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2
import com.netease.gl.compfeed.exoplayer.verticalList.helper.EnterRoomWithVideoStreamHelper
import com.netease.gl.compfeed.exoplayer.verticalList.helper.VideoWidgetHelper
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper
import com.netease.gl.compfeed.feed.admin.activity.AdminActivity
import com.netease.gl.compfeed.feed.detail.FeedDetailLauncher
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivity
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivityVM
import com.netease.gl.compfeed.feed.detail.activity.FeedLongTextActivity
import com.netease.gl.compfeed.feed.list.adapter.item.ItemFeedCardBackgroundView
import com.netease.gl.compfeed.feed.log.SearchLogHelper
import com.netease.gl.compfeed.feed.log.loggers.PostFeedLogger
import com.netease.gl.compfeed.feed.post.activity.GenerateAiImageActivity
import com.netease.gl.compfeed.feed.post.activity.MyAIGenerationActivity
import com.netease.gl.compfeed.feed.post.activity.PostAiImageActivity
import com.netease.gl.compfeed.feed.post.activity.PostSyncThirdActivity
import com.netease.gl.compfeed.feed.post.activity.PostTextInputActivity
import com.netease.gl.compfeed.feed.post.helper.PostCreatorConfigHelper
import com.netease.gl.compfeed.feed.post.util.AiPostHelper
import com.netease.gl.compfeed.feed.post.util.MultiAiImageTaskManager
import com.netease.gl.compfeed.feed.post.util.PostEntranceUtils
import com.netease.gl.compfeed.feed.post.util.PostFeedStateHolder
import com.netease.gl.compfeed.home.activity.HeadImageActivity
import com.netease.gl.compfeed.home.activity.HomePageActivity
import com.netease.gl.compfeed.immerseVideo.FloatContentDialog
import com.netease.gl.compfeed.immerseVideo.helper.FeedColumnVideoHelper
import com.netease.gl.compfeed.immerseVideo.helper.TaskFlatBreadUpgradeHelper
import com.netease.gl.compfeed.immerseVideo.helper.VideoWelfareEntranceHelper
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskSwitchHelper
import com.netease.gl.compfeed.immerseVideo.music.MusicPlayerHelper
import com.netease.gl.compfeed.log.GameDetailVisitLogHelper
import com.netease.gl.compfeed.luckybag.LifecycleCallbackManager
import com.netease.gl.compfeed.match.helper.MatchSubjectShareHelper
import com.netease.gl.compfeed.net.proto.ISseManager
import com.netease.gl.compfeed.post.IAiPostHelper
import com.netease.gl.compfeed.post.IPostEntranceHelper
import com.netease.gl.compfeed.post.IPostLogHelper
import com.netease.gl.compfeed.post.ai.IMultiAiImageTaskManager
import com.netease.gl.compfeed.redpacket.circle.CircleRedPacketHelper
import com.netease.gl.compfeed.search.activity.SearchFeedAndUserActivity
import com.netease.gl.compfeed.search.helper.SseManager
import com.netease.gl.compfeed.sidebar.helper.FeedHistoryManager
import com.netease.gl.compfeed.strategy.ITabStrategyManager
import com.netease.gl.compfeed.strategy.TabStrategyManager
import com.netease.gl.compfeed.utils.IAutoSelectSquareHelper
import com.netease.gl.compfeed.utils.ICircleRedPacketHelper
import com.netease.gl.compfeed.utils.ICircleStartGameHelper
import com.netease.gl.compfeed.utils.IDiscoverVideoConfigHelper
import com.netease.gl.compfeed.utils.IEnterRoomWithVideoStreamHelper
import com.netease.gl.compfeed.utils.IFeedColumnVideoHelper
import com.netease.gl.compfeed.utils.IFeedHistoryManager
import com.netease.gl.compfeed.utils.IFloatVideoManager
import com.netease.gl.compfeed.utils.IGameDetailVisitLogHelper
import com.netease.gl.compfeed.utils.IIncentiveTaskSwitchHelper
import com.netease.gl.compfeed.utils.ILifecycleCallbackManager
import com.netease.gl.compfeed.utils.IMatchSubjectShareHelper
import com.netease.gl.compfeed.utils.IMusicPlayerHelper
import com.netease.gl.compfeed.utils.IPostCreatorConfigHelper
import com.netease.gl.compfeed.utils.IScoreRankWatermarkHelper
import com.netease.gl.compfeed.utils.ISharePostLogger
import com.netease.gl.compfeed.utils.ISignInReminderUtils
import com.netease.gl.compfeed.utils.ITaskFlatBreadUpgradeHelper
import com.netease.gl.compfeed.utils.IVideoParamHelper
import com.netease.gl.compfeed.utils.IVideoWelfareEntranceHelper
import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.geo.model.YixinImage
import com.netease.gl.geo.model.YixinMedia
import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicemedia.imagepicker.ImageViewerParamSetter
import com.netease.xcrash.Util

import java.util.ArrayList

/**
 * Holds no fields of its own; every method either delegates immediately or returns a helper
 * object, so the class can be instantiated freely without duplicating state.
 */
class CompFeedImp : CompFeedSdk {

    /**
     * Stores the router in FeedRouter.router, replacing any router set earlier; a later call
     * overwrites it.
     */
    override fun setCompFeedRouter(router: CompFeedRouter) {
        FeedRouter.router = router
    }

    /**
     * Opens the discovery video stream for a square; with a null context nothing happens,
     * including no push of the log parameters.
     */
    override fun startVideoStreamActivity(
        context: Context?,
        squareId: String?,
        ccLiveEntity: CCLiveEntity?,
        videoParamLog: VideoParamLog?,
        globalLoading: Boolean
    ) {
        if (context != null) {
            // The log object is pushed into VideoParamHelper before the activity is started and is
            // also passed to the builder, so both places receive it; a null log skips the push.
            videoParamLog?.let { VideoParamHelper.pushVideoParam(it) }
            // setFetchMore(true) is always set here, and startDiscoveryStream is used rather than
            // startVideoStream, unlike the feed-based overload further down.
            GlVideoStreamActivityV2.Builder()
                .setSquareId(squareId)
                .setCcLiveEntity(ccLiveEntity)
                .setVideoParamLog(videoParamLog)
                .setFetchMore(true)
                .setGlobalLoading(globalLoading)
                .startDiscoveryStream(context)
        }
    }

    /**
     * Plain entry to a game circle; openGameCircleFromChatroom routes through this same overload.
     */
    override fun openGameCircle(
        context: Context?,
        squareId: String?
    ) {
        GameCircleHelper.openGameCircle(context, squareId)
    }

    /**
     * The AppConfigEntity variant goes to openGameCircleAndWiki instead of openGameCircle, so
     * passing a config changes which helper path runs.
     */
    override fun openGameCircle(
        context: Context?,
        squareId: String?,
        appConfigEntity: AppConfigEntity?
    ) {
        GameCircleHelper.openGameCircleAndWiki(context, squareId, appConfigEntity)
    }

    /**
     * Always passes true as the third argument; callers cannot choose the other value through this
     * SDK method.
     */
    override fun openGameCircleAndJumpScene(context: Context?, squareId: String?) {
        GameCircleHelper.openGameCircleAndJumpScene(context, squareId, true)
    }

    override fun startAdminActivity(context: Activity?) {
        AdminActivity.lauch(context)
    }

    override fun logClkSearch(pageId: String?, visitLocation: String?) {
        SearchLogHelper.logClkSearch(pageId, visitLocation)
    }

    override fun startSearchSquareActivity(
        context: Context?,
        squareId: String?,
        squareTag: String?,
        squareName: String?,
        pageKey: String?,
        visitLocation: String?
    ) {
        // context is force-unwrapped, so a null context throws NullPointerException here; the
        // fifth argument is fixed at 0 for every caller.
        SearchFeedAndUserActivity.startWithSquare(context!!, squareTag, squareId, squareName, 0, pageKey, visitLocation)
    }

    override fun initFriendPlayCountCache(appKeys: List<String>) {
        // The list is copied with toMutableList before handing it over, so the caller's list is
        // never the one the cache holds or mutates.
        UserFriendPlayCountCache.initFirstPageGame(appKeys.toMutableList())
    }

    override fun getFriendPlayCount(appKey: String?): Int {
        // The cached num is parsed as an Int, and a missing cache entry, a null num or text that
        // is not a whole number all give 0; for example "12" yields 12 while "12k" yields 0.
        return UserFriendPlayCountCache.getCache(appKey)?.num?.toIntOrNull() ?: 0
    }

    override fun startVideoStreamActivity(
        context: Context?,
        feed: FeedEntity?,
        videoParamLog: VideoParamLog?,
        pageKey: String?
    ) {
        // Both context and feed must be non-null or the call does nothing at all.
        if (context != null && feed != null) {
            // A null pageKey is replaced with the value from Util.d so setFromPageKey never
            // receives null.
            val fromPageKeyParam = pageKey ?: Util.d("")
            videoParamLog?.let { VideoParamHelper.pushVideoParam(it) }
            GlVideoStreamActivityV2.Builder()
                .setFeedEntity(feed)
                .setFromPageKey(fromPageKeyParam)
                .setFeedDetailEntrance(Util.d(""))
                .setFetchMore(true)
                .startVideoStream(context)
        }
    }

    /**
     * This and the following accessors return Kotlin objects directly, so each call yields the
     * same instance typed as the SDK interface.
     */
    override fun circleRedPacketHelper(): ICircleRedPacketHelper {
        return CircleRedPacketHelper
    }

    override fun signInReminderUtils(): ISignInReminderUtils {
        return SignInReminderUtilsImpl
    }

    override fun lifecycleCallbackManager(): ILifecycleCallbackManager {
        return LifecycleCallbackManager
    }

    override fun videoWelfareEntranceHelper(): IVideoWelfareEntranceHelper {
        return VideoWelfareEntranceHelper
    }

    override fun videoParamHelper(): IVideoParamHelper {
        return VideoParamHelper
    }

    override fun feedColumnVideoHelper(): IFeedColumnVideoHelper {
        return FeedColumnVideoHelper
    }

    override fun startFloatContentDialog(activity: FragmentActivity?, url: String?) {
        // The jump type is derived from the URL with true as the first argument before the dialog
        // opens, so the dialog receives both the computed type and the original URL.
        val jumpType = VideoWidgetHelper.getWidgetJumpType(true, url)
        FloatContentDialog.start(activity, jumpType, url)
    }


    override fun startHomePageActivity(context: Context?, uid: String?) {
        // Both context and uid are force-unwrapped; either being null throws before
        // HomePageActivity is reached.
        HomePageActivity.start(context!!, uid!!)
    }


    /**
     * Shows a single head image in HeadImageActivity, with the image path and the on-screen
     * rectangle of imageView handed over through ImageViewerParamSetter rather than through the
     * intent.
     */
    override fun startHeadImageActivity(context: Context?, url: String?, uid: String?, imageView: ImageView?, visitLocation: String?) {
        val intent = Intent(context, HeadImageActivity::class.java)
        // The viewer parameters are set before startActivity so they are already in place when the
        // activity launches; the rect list holds exactly one entry measured from imageView's
        // global position.
        ImageViewerParamSetter.getInstance()
            .setYixinImage(YixinImage.Builder.newBuilder().setPath(url).build())
            .setRects(
                listOf(
                    Sdks.serviceMediaSdk.imagePicker().transitionHelper()
                        .getSingleViewRectGlobal(imageView)
                )
            )
        // The uid and a second extra are attached under keys produced by Util.d.
        intent.putExtra(Util.d(""), uid)
        intent.putExtra(Util.d(""), Util.d(""))
        // The safe call means a null context launches nothing, although the viewer parameters
        // above have already been set.
        context?.startActivity(intent)
    }

    override fun feedHistoryManager(): IFeedHistoryManager {
        // Returns the FeedHistoryManager.instance value rather than the object itself.
        return FeedHistoryManager.instance
    }

    override fun getGameDetailVisitLocationHelper(): IGameDetailVisitLogHelper {
        return GameDetailVisitLogHelper
    }

    override fun startFeedDetail(context: Context?, feed: FeedEntity?) {
        if (context != null && feed != null) {
            // Long-text feeds open FeedLongTextActivity and all others open FeedDetailActivity;
            // either way the launch is tagged as coming from a game circle with the feed's
            // squareId.
            FeedDetailLauncher.with(
                if (feed.isLongTextFeed()) FeedLongTextActivity::class.java else FeedDetailActivity::class.java
            )
                .fromSquareId(feed.squareId)
                .isJumpFromGameCircle(true)
                .start(context, feed)
        }
    }

    override fun startGameDetailActivity(context: Context?, squareId: String?, autoDownload: Boolean) {
        // Forwarded to the game SDK with context and squareId force-unwrapped, so a null in either
        // throws NullPointerException.
        Sdks.compfeedGameSdk.startGameDetailActivity(context!!, squareId!!, autoDownload)
    }

    override fun launchCardCenter(context: Activity?) {
        // A null activity skips the launch instead of failing.
        if (context != null) {
            ItemFeedCardBackgroundView.launchCardCenter(context)
        }
    }

    override fun startScoreCommentDialog(
        context: Context?,
        squareId: String?,
        itemId: String,
        replyCommentId: String?,
        hint: String?,
        content: String?
    ) {
        if (context != null) {
            // The square id is attached to the dialog before startForReply so the reply is tied to
            // that square; a null context shows nothing.
            ScoreCommentDialog(context).also { it.setAttachedSquareId(squareId) }
                .startForReply(itemId, replyCommentId, hint, content)
        }
    }


    override fun scoreShareMore(activity: FragmentActivity?) {
        ScoreCaptureCache.shareMore(activity)
    }

    /**
     * Intended to be called from an activity result callback so ScoreCommentDialogManager can pick
     * up images chosen for a score comment.
     */
    override fun handleScoreCommentImagePickerResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        ScoreCommentDialogManager.handleActivityResult(requestCode, resultCode, data)
    }

    override fun openGameCircle(context: Context?, squareId: String?, url: String?) {
        // The URL variant goes to openGameCircleAndRedirect, sharing that helper name with the
        // five-argument overload below.
        GameCircleHelper.openGameCircleAndRedirect(context, squareId, url)
    }

    override fun openGameCircleWithHomeTab(context: Context?, squareId: String?, url: String?, homeTab: String?) {
        // Adds a homeTab argument on top of the redirect URL and passes all four values straight
        // through.
        GameCircleHelper.openGameCircleWithHomeTab(context, squareId, url, homeTab)
    }

    override fun discoverVideoConfigHelper(): IDiscoverVideoConfigHelper {
        return DiscoverVideoConfigHelper
    }

    override fun autoSelectSquareHelper(): IAutoSelectSquareHelper {
        return AutoSelectSquareHelper
    }

    override fun sseManager(): ISseManager {
        return SseManager
    }

    override fun circleSignInLogHelper(applyRemind: Boolean) {
        CircleSignInLogHelper.applyRemindPermission(applyRemind)
    }

    override fun scoreRankWatermarkHelper(): IScoreRankWatermarkHelper {
        return ScoreRankWatermarkHelper
    }

    override fun tabStrategyManager(): ITabStrategyManager {
        // Uses TabStrategyManager.get() rather than an object reference, so the instance returned
        // is whatever that factory provides.
        return TabStrategyManager.get()
    }

    override fun circleStartGameHelper(): ICircleStartGameHelper {
        return CircleStartGameHelper
    }

    override fun openGameCircle(
        context: Context?,
        squareId: String?,
        url: String?,
        packageName: String?,
        redirectUrl: String?
    ) {
        // Same redirect helper as the three-argument URL overload, with package name and redirect
        // URL added.
        GameCircleHelper.openGameCircleAndRedirect(context, squareId, url, packageName, redirectUrl)
    }


    override fun startPostTextInputActivity(activity: Activity, requestCode: Int, openPostFeedPage: Boolean) {
        PostTextInputActivity.start(activity, requestCode, openPostFeedPage)
    }

    override fun startPostImage(
        activity: Activity,
        mediaList: List<YixinImage?>,
        musicId: String?,
        tempFeedDraft: FeedDraftEntity?
    ) {
        // The nullable-element list is cast to a non-null element type; the cast is unchecked at
        // runtime, so null entries pass through to postFeedWithImage.
        PostEntranceUtils.postFeedWithImage(activity, mediaList as List<YixinImage>, musicId, tempFeedDraft)
    }

    override fun startPostVideo(
        activity: Activity,
        mediaList: List<YixinImage>,
        coverData: Bundle?,
        tempFeedDraft: FeedDraftEntity?,
        largeVideo: Boolean
    ) {
        // Video posting forwards the cover bundle and largeVideo flag unchanged; the draft may be
        // null.
        PostEntranceUtils.postFeedWithVideo(activity, mediaList, coverData, tempFeedDraft, largeVideo)
    }

    override fun startPostFeedFromRankingCommentShare(
        context: Activity?,
        squareId: String?,
        itemId: String?,
        commentId: String?,
        subCommentId: String?
    ) {
        PostEntranceUtils.postFeedFromRankingCommentShare(context, squareId, itemId, commentId, subCommentId)
    }

    override fun startSyncFeedToThird(
        context: Context?,
        feedEntity: FeedEntity?,
        feedDraftEntity: FeedDraftEntity?,
        associatedPlatforms: ArrayList<String>?,
        source: String?,
        needCheckSyncStatus: Boolean,
        transMediaId: String?
    ) {
        // All sync options, including the platform list and the check flag, are forwarded
        // unchanged to PostSyncThirdActivity.
        PostSyncThirdActivity.startThirdSync(context, feedEntity, feedDraftEntity, associatedPlatforms, source, needCheckSyncStatus, transMediaId)
    }

    override fun postCreatorConfigHelper(): IPostCreatorConfigHelper {
        return PostCreatorConfigHelper
    }

    override fun postEntranceHelper(): IPostEntranceHelper {
        return PostEntranceUtils
    }

    override fun enterRoomWithVideoStreamHelper(): IEnterRoomWithVideoStreamHelper {
        return EnterRoomWithVideoStreamHelper
    }

    override fun isPostFeedRunning(): Boolean {
        // Reads the running flag from the PostFeedStateHolder instance.
        return PostFeedStateHolder.getInstance().isPostFeedActivityRunning
    }

    override fun hasDialogShowInQueue(): Boolean {
        // Reports whether the dialog queue service is currently showing something, not whether
        // items are merely queued.
        return Sdks.serviceDialogQueueSdk.isShowing()
    }

    override fun isCircleSignAndLevelHiddenAll(context: Activity?): Boolean {
        return GameCircleHelper.isCircleSignAndLevelHiddenAll(context);
    }

    /**
     * A null fragment returns false; otherwise it returns true only when some ancestor fragment is
     * exactly CircleContainerFragment.
     */
    override fun isFromSquare(fragment: Fragment?): Boolean {
        if (fragment != null) {
            var fragmentActivity: Fragment?
            fragmentActivity = findParentFragment(fragment, CircleContainerFragment::class.java)
            return fragmentActivity != null
        }
        return false
    }


    // Walks up the parent chain until a fragment of exactly the given class is found.
    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> findParentFragment(fragment: Fragment?, clz: Class<T>): T? {
        // The search begins at the parent, so the starting fragment itself is never matched; the
        // comparison uses javaClass equality, so a subclass of clz does not count. For a chain A
        // inside B inside C where B is the target class, calling with A returns B, and calling
        // with B keeps climbing to C and then returns null once parentFragment is null.
        if (fragment == null) return null
        val parent = fragment.parentFragment ?: return null
        return if (parent.javaClass == clz) parent as T else findParentFragment(parent, clz)
    }

    override fun clkChooseMaterialType(materialType: Int) {
        // Click and exposure logs for material types go straight to PostFeedLogger, which
        // postLogHelper also returns.
        PostFeedLogger.clkChooseMaterialType(materialType)
    }

    override fun expMaterialType() {
        PostFeedLogger.expMaterialType()
    }

    override fun postLogHelper(): IPostLogHelper {
        return PostFeedLogger
    }

    override fun taskFlatBreadUpgradeHelper(): ITaskFlatBreadUpgradeHelper {
        return TaskFlatBreadUpgradeHelper
    }

    override fun sharePostLogger(): ISharePostLogger {
        return SharePostLogger
    }

    override fun getAiPostHelper(): IAiPostHelper {
        return AiPostHelper
    }

    override fun startGenerateAiImageActivity(
        activity: Activity?,
        image: YixinMedia?,
        templateId: String?,
        taskId: String?
    ) {
        GenerateAiImageActivity.start(activity, image, templateId, taskId)
    }

    override fun startMyAIGenerationActivity(activity: Activity?) {
        // A null activity opens nothing.
        activity?.let { MyAIGenerationActivity.start(it) }
    }

    override fun multiAiImageTaskManager(): IMultiAiImageTaskManager {
        return MultiAiImageTaskManager
    }

    override fun logClkPersonalDecoration() {
        MedalLogHelper.clkPersonalDecoration()
    }

    override fun openAiPostImageForResult(activity: Activity?, media: YixinMedia?, templateId: String?, taskId: String?, requestCode: Int) {
        // Launches PostAiImageActivity for a result, so the caller receives it in onActivityResult
        // under requestCode.
        PostAiImageActivity.startForResult(activity, media, templateId, taskId, requestCode)
    }

    override fun openGameCircleFromChatroom(context: Context?, squareId: String?) {
        // Delegates to the two-argument openGameCircle overload, so chatroom entry behaves exactly
        // like the plain entry.
        openGameCircle(context, squareId)
    }

    override fun startFeedDetailActivity(context: Context?, feedId: String?, uid: String?) {
        // Opens detail by id and uid through FeedDetailActivityVM, unlike startFeedDetail, which
        // needs a full FeedEntity.
        FeedDetailActivityVM.start(context, feedId, uid)
    }

    override fun matchSubjectShareHelper(): IMatchSubjectShareHelper {
        return MatchSubjectShareHelper
    }

    override fun startU5MapGameSetting(context: Context?) {
        // Skips the launch when context is null.
        context?.let { U5MapNotifySettingActivity.start(context) }
    }

    override fun startU5MapCollect(context: Activity?) {
        U5PartyCollectActivity.start(context)
    }

    override fun startU5MapCommentDialog(context: Context?, mapId: String, replyCommentId: String?, hint: String?, content: String?, pageId: String?) {
        // With a null context no dialog is created; otherwise a new U5MapCommentDialog is built on
        // every call.
        if (context != null)
            U5MapCommentDialog(context).startForReply(mapId, replyCommentId, hint, content, pageId)
    }

    override fun incentiveTaskSwitchHelper(): IIncentiveTaskSwitchHelper {
        return IncentiveTaskSwitchHelper;
    }

    override fun floatVideoManager(): IFloatVideoManager {
        return FloatVideoManager
    }

    override fun musicPlayerHelper(): IMusicPlayerHelper {
        // Unlike the other accessors this constructs a new MusicPlayerHelper each time, so callers
        // do not share an instance through this method.
        return MusicPlayerHelper()
    }
}
