/*
 * Declares the entry points the feed component offers the rest of the app. These cover starting
 * feed, video, live, game-community, profile, search and posting screens, a set of logging hooks,
 * and accessors returning helper and manager objects. The helpers cover video, music, posting, AI
 * images, sign-in reminders, tab strategy and an SSE connection. setCompFeedRouter is where a
 * CompFeedRouter is handed in. Many parameters are nullable and several have defaults, so
 * overloads with the same name need care when arguments are left out or passed as null. Every
 * accessor returns a non-null interface type, leaving how those objects are created and kept to
 * the implementation.
 */
package com.netease.gl.compfeed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.netease.gl.compfeed.net.proto.ISseManager
import com.netease.gl.compfeed.post.IAiPostHelper
import com.netease.gl.compfeed.post.IPostEntranceHelper
import com.netease.gl.compfeed.post.IPostLogHelper
import com.netease.gl.compfeed.post.ai.IMultiAiImageTaskManager
import com.netease.gl.compfeed.strategy.ITabStrategyManager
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
import com.netease.gl.service.sdk.base.event.tab.HomeTab
import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity

// SDK对外暴露接口
interface CompFeedSdk {

    /**
     * This is the only member that accepts a CompFeedRouter, and no member here returns one.
     */
    fun setCompFeedRouter(router: CompFeedRouter)

    /**
     * Takes a nullable appKey yet returns a non-null Int, so callers always get a number back.
     */
    fun getFriendPlayCount(appKey: String?): Int

    /**
     * Takes the whole list of app keys at once, while getFriendPlayCount above reads one key at a
     * time.
     */
    fun initFriendPlayCountCache(appKeys: List<String>)

    /**
     * 视频流
     */
    fun startVideoStreamActivity(
        context: Context?,
        feedEntity: FeedEntity?,
        videoParamLog: VideoParamLog?,
        fromPageKey: String? = null
    )

    /**
     * 直播
     */
    fun startVideoStreamActivity(
        context: Context?,
        squareId: String?,
        ccLiveEntity: CCLiveEntity?,
        videoParamLog: VideoParamLog?,
        globalLoading: Boolean = false,
    )

    fun startFeedDetail(context: Context?, feedEntity: FeedEntity?)
    /**
     * Takes only ids, unlike startFeedDetail, which takes a whole FeedEntity.
     */
    fun startFeedDetailActivity(context: Context?, feedId: String?, uid: String?)
    /**
     * 启动社区详情页
     * @param context context
     * @param squareId 社区Id
     */
    fun startGameDetailActivity(context: Context?, squareId: String?, autoDownload: Boolean = false)

    /**
     * A call with just a Context and a squareId resolves to this overload, because Kotlin prefers
     * a candidate that needs no default values.
     */
    fun openGameCircle(context: Context?, squareId: String?)

    /**
     * 启动社区详情页
     * @param context context
     * @param squareId 社区Id
     * @param appConfigEntity app配置
     */
    fun openGameCircle(context: Context?, squareId: String?, appConfigEntity: AppConfigEntity? = null)

    /**
     * A third argument passed as a bare null is ambiguous between this overload and the
     * AppConfigEntity one above. A typed value or a named argument picks one.
     */
    fun openGameCircle(context: Context?, squareId: String?, url: String? = null)

    fun openGameCircleFromChatroom(context: Context?, squareId: String?)

    /**
     * 启动社区游戏
     */
    fun openGameCircleWithHomeTab(context: Context?, squareId: String?, url: String? = null, @HomeTab homeTab: String? = null)

    /**
     * This five-argument form has no defaults, so every target field must be passed, null where
     * unused.
     */
    fun openGameCircle(context: Context?, squareId: String?, url: String?, packageName: String?, redirectUrl: String?)

    /**
     * 游戏社区跳转
     * @param squareId String
     */
    fun openGameCircleAndJumpScene(context: Context?, squareId: String?)

    fun startHeadImageActivity(context: Context?, url: String?, uid: String?, imageView: ImageView?, visitLocation: String?)

    /**
     * 用户主页
     */
    fun startHomePageActivity(context: Context?, uid: String?)

    /**
     * Every parameter is nullable, so the screen may be started with any mix of missing square
     * data.
     */
    fun startSearchSquareActivity(context: Context?, squareId: String?, squareTag: String?, squareName: String?, pageKey: String?, visitLocation: String?)

    /**
     * The parameter is named context but is typed Activity?.
     */
    fun startAdminActivity(context: Activity?)

    fun feedColumnVideoHelper(): IFeedColumnVideoHelper
    /**
     * itemId is the only non-null value. squareId, reply target, hint and prefilled content are
     * all optional.
     */
    fun startScoreCommentDialog(context: Context?, squareId: String?, itemId: String, replyCommentId: String?, hint: String?, content: String?)

    // 分享
    fun scoreShareMore(activity: FragmentActivity?) //分享

    fun startFloatContentDialog(activity: FragmentActivity?, url: String?)

    // 媒体发布
    fun startPostImage(activity: Activity, mediaList: List<YixinImage?>, musicId: String? = null, tempFeedDraft: FeedDraftEntity?)
    /**
     * In this method and startPostImage above, a defaulted parameter comes before tempFeedDraft,
     * which has no default. A call that leaves out coverData or musicId must therefore name
     * tempFeedDraft. Here largeVideo defaults to false.
     */
    fun startPostVideo(activity: Activity, mediaList: List<YixinImage>, coverData: Bundle? = null, tempFeedDraft: FeedDraftEntity?, largeVideo: Boolean = false)
    fun startPostFeedFromRankingCommentShare(context: Activity?, squareId: String?, itemId: String?, commentId: String?, subCommentId: String?)
    fun getAiPostHelper(): IAiPostHelper

    //AI发帖能力相关
    fun openAiPostImageForResult(activity: Activity?, mediaList: YixinMedia?, templateId: String?, taskId: String?, requestCode: Int)
    fun startGenerateAiImageActivity(activity: Activity?, image: YixinMedia?, templateId: String?, taskId: String?)
    /**
     * Takes the same requestCode, resultCode and data triple that an activity or fragment receives
     * in onActivityResult.
     */
    fun handleScoreCommentImagePickerResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun startMyAIGenerationActivity(activity: Activity?)
    fun logClkPersonalDecoration()
    fun logClkSearch(pageId: String?, visitLocation: String?)
    fun isFromSquare(fragment: Fragment?): Boolean
    /**
     * openPostFeedPage is passed alongside a requestCode, so the caller decides whether the
     * posting page opens in addition to the result.
     */
    fun startPostTextInputActivity(activity: Activity, requestCode: Int, openPostFeedPage: Boolean)

    /**
     * 发布图片、视频 入口帮助类
     */
    fun postEntranceHelper(): IPostEntranceHelper

    /**
     * Unlike the other helper-named members, this one returns nothing and only takes the sign-gift
     * flag.
     */
    fun circleSignInLogHelper(isShowSignGiftPop: Boolean)
    fun circleStartGameHelper(): ICircleStartGameHelper
    fun circleRedPacketHelper(): ICircleRedPacketHelper
    fun isCircleSignAndLevelHiddenAll(context: Activity?): Boolean

    /**
     * associatedPlatforms is a nullable ArrayList rather than List. needCheckSyncStatus defaults
     * to true and transMediaId to null.
     */
    fun startSyncFeedToThird(context: Context?, feedEntity: FeedEntity?, feedDraftEntity: FeedDraftEntity?, associatedPlatforms: ArrayList<String>?, source: String?, needCheckSyncStatus: Boolean = true, transMediaId: String? = null)

    fun postLogHelper(): IPostLogHelper
    fun sharePostLogger(): ISharePostLogger

    fun expMaterialType()
    /**
     * Takes the chosen material type as an Int, while expMaterialType takes no arguments.
     */
    fun clkChooseMaterialType(materialType: Int)

    fun videoParamHelper(): IVideoParamHelper

    fun matchSubjectShareHelper(): IMatchSubjectShareHelper
    fun taskFlatBreadUpgradeHelper(): ITaskFlatBreadUpgradeHelper
    fun enterRoomWithVideoStreamHelper(): IEnterRoomWithVideoStreamHelper

    fun postCreatorConfigHelper(): IPostCreatorConfigHelper

    fun scoreRankWatermarkHelper(): IScoreRankWatermarkHelper

    /**
     * 音乐播放器帮助类
     */
    fun musicPlayerHelper(): IMusicPlayerHelper


    fun feedHistoryManager(): IFeedHistoryManager

    fun tabStrategyManager(): ITabStrategyManager

    /**
     * 悬浮窗视频播放相关帮助类
     */
    fun floatVideoManager(): IFloatVideoManager

    fun lifecycleCallbackManager(): ILifecycleCallbackManager

    /**
     * 发帖ai图片任务管理器
     */
    fun multiAiImageTaskManager(): IMultiAiImageTaskManager

    /**
     * 自动选择社区服务类
     */
    fun autoSelectSquareHelper(): IAutoSelectSquareHelper

    /**
     * 签到提醒总类
     */
    fun signInReminderUtils(): ISignInReminderUtils

    fun getGameDetailVisitLocationHelper(): IGameDetailVisitLogHelper

    fun launchCardCenter(context: Activity?)

    fun discoverVideoConfigHelper(): IDiscoverVideoConfigHelper


    /**
     * 视频福利入口相关帮助类
     */
    fun videoWelfareEntranceHelper(): IVideoWelfareEntranceHelper


    /**
     * 是否有弹窗在排队
     */
    fun hasDialogShowInQueue(): Boolean

    fun incentiveTaskSwitchHelper(): IIncentiveTaskSwitchHelper

    /**
     * sse 长连接管理类
     */
    fun sseManager(): ISseManager

    /**
     * mapId is required and everything else is optional, the same pattern as
     * startScoreCommentDialog.
     */
    fun startU5MapCommentDialog(context: Context?, mapId: String, replyCommentId: String?, hint: String?, content: String?, pageId: String?)

    fun startU5MapCollect(context: Activity?)

    fun startU5MapGameSetting(context: Context?)

    /**
     * A plain Boolean query that callers can check before starting another post.
     */
    fun isPostFeedRunning(): Boolean


}
