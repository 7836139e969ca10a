/*
 * Handles taps on feed video widgets. Link widgets open either a plain web page or a
 * FloatContentDialog, depending on how getWidgetJumpType classifies the URL. Game widgets launch
 * the installed game or start a download. Reward widgets run a fixed chain: login check, role
 * lookup, optional role binding, doTask, and then applyTaskPrize. Role and settings lookups run on
 * an IO thread and results are handled on the main thread. The chain changes the shared task's
 * alreadyGot flag and the cached actRoleInfo, and it reports each finished claim through
 * VideoWidgetApplyPrizeEvent.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.helper

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.exoplayer.event.VideoWidgetApplyPrizeEvent
import com.netease.gl.compfeed.exoplayer.verticalList.dialog.VideoWidgetRewardDialog
import com.netease.gl.compfeed.exoplayer.videostream.VideoStreamLogPageParam
import com.netease.gl.compfeed.feed.log.FeedLogger
import com.netease.gl.compfeed.immerseVideo.ActTaskRoleSelectActivity
import com.netease.gl.compfeed.immerseVideo.DialogCommonSimple
import com.netease.gl.compfeed.immerseVideo.FloatContentDialog
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoTaskCache
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.glbase.util.string.StringUtil
import com.netease.gl.service.base.helper.MarketChannelHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceact.bean.act.immerse.ActTaskInfo
import com.netease.gl.serviceact.bean.act.immerse.IReward
import com.netease.gl.servicefeed.feed.model.widget.JumpType
import com.netease.gl.servicefeed.feed.model.widget.LinkInfo
import com.netease.gl.servicefeed.feed.model.widget.RewardDeliveryWidget
import com.netease.gl.serviceh5.util.GlUrlUtil
import com.netease.xcrash.Util
import java.util.regex.Pattern

object VideoWidgetHelper {
    /**
     * getWidgetJumpType returns one of these codes, and the code is passed on to
     * FloatContentDialog.start; only TYPE_DEFAULT goes to the plain web launcher instead.
     */
    const val TYPE_DEFAULT = 0
    const val TYPE_H5 = 1
    const val TYPE_U5_MAP = 2
    const val TYPE_TOPIC = 3

    /**
     * When floatDialog is false every URL counts as default, so TYPE_H5 can only be chosen when a
     * float dialog is requested and the interceptor cannot intercept the URL.
     */
    private fun isDefaultUrl(floatDialog: Boolean, url: String?) =
            if (floatDialog) Sdks.serviceH5Sdk.glUrlInterceptorHelper().canIntercept(url) else true

    private fun isU5MapUrl(url: String?) =
            getU5MapId(url).isNullOrEmpty().not()

    private fun isTopicUrl(url: String?) =
            getTopicName(url).isNullOrEmpty().not()

    /**
     * Only LINK and GAME are handled; any other jump type does nothing. A null linkInfo or a null
     * jump link also returns silently before anything opens.
     */
    fun jump(context: Context?, squareId: String?, feedId: String?, feedUid: String?, jumpType: JumpType?, linkInfo: LinkInfo?,
             recordId: String? = null, floatDialog: Boolean = false,
             fragment: Fragment? = null) {
        if (jumpType == JumpType.LINK) {
            val target = linkInfo?.getJumpLink(feedUid, feedId) ?: return
            // The URL is rebuilt step by step: the record id is added first, then a parameter
            // carrying the appKey, then a parameter carrying serialized JSON.
            var jumpRelinkUrl = FeedLogger.addRecordId(target, recordId)
            // The appKey is null when no cached app info exists for the square, and it is passed
            // on unchanged.
            val appKey = Sdks.serviceConfigSdk.appInfoManager().getCachedAppInfoBySquareId(squareId)?.appKey
            jumpRelinkUrl = Sdks.serviceCCSdk.businessTransfer().tryAppendQueryParameter(jumpRelinkUrl, Util.d(""), appKey)
            // The JSON is nested three levels deep: props holds feedId, defaultCard holds one
            // fixed property plus props, and cardArr wraps defaultCard. The whole object's
            // toString() becomes the query value.
            val props = JsonObject().apply {
                addProperty(Util.d(""), feedId)
            }
            val defaultCard = JsonObject().apply {
                addProperty(Util.d(""), Util.d(""))
                add(Util.d(""), props)
            }
            val cardArr = JsonObject().apply {
                add(Util.d(""), defaultCard)
            }
            jumpRelinkUrl = Sdks.serviceCCSdk.businessTransfer().tryAppendQueryParameter(jumpRelinkUrl, Util.d(""), cardArr.toString())
            // This local shadows the JumpType parameter with an Int. The classification runs on
            // the fully augmented URL, not on the original link.
            val jumpType = getWidgetJumpType(floatDialog, jumpRelinkUrl)
            if (jumpType == TYPE_DEFAULT ) {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, jumpRelinkUrl)
            } else {
                FloatContentDialog.start(fragment, jumpType, jumpRelinkUrl)
            }
        } else if (jumpType == JumpType.GAME) {
            launchGame(context, squareId)
        }
    }

    /**
     * Requires a fragment with a context, and sends logged-out users to login without retrying
     * afterwards. Otherwise it always opens an H5 float dialog, passing taskSquareId in two
     * argument slots.
     */
    fun jump(fragment: Fragment?, url: String?, pageParam: VideoStreamLogPageParam?) {
        if (fragment?.context == null) return
        if (!RepoHelper.isLogined()) {
            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(fragment.context))
            return
        }
        FloatContentDialog.start(fragment, TYPE_H5, url, true, true,
                pageParam?.taskSquareId, pageParam?.taskSquareId, pageParam?.squareId,
                pageParam?.communityName, pageParam?.id)
    }

    /**
     * Same branching as the tail of the LINK path, but it runs on the raw URL, with no record id
     * or extra query parameters added.
     */
    fun jump(fragment: Fragment?, context: Context?, floatDialog: Boolean, url: String?) {
        val jumpType = getWidgetJumpType(floatDialog, url)
        if (jumpType == TYPE_DEFAULT) {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
        } else {
            FloatContentDialog.start(fragment, jumpType, url)
        }
    }

    /**
     * The order sets precedence: a URL that yields a U5 map id is never reported as a topic, and
     * TYPE_H5 is considered only when neither id is found.
     */
    fun getWidgetJumpType(floatDialog: Boolean, url: String?): Int = when {
        isU5MapUrl(url) -> TYPE_U5_MAP
        isTopicUrl(url) -> TYPE_TOPIC
        !isDefaultUrl(floatDialog, url) -> TYPE_H5
        else -> TYPE_DEFAULT
    }

    /**
     * There are two ways to get an id. A U-link host with a matching type parameter and a
     * non-empty id parameter returns that id. Otherwise, if the pattern matches, the id is the
     * path segment after the marker segment. For example, with the marker at index 1 of three
     * segments, index 2 is returned; if the marker is the last segment, getOrNull gives null.
     */
    fun getU5MapId(url: String?): String? {
        if (url.isNullOrEmpty()) return null
        val uri = Uri.parse(url)
        val segmentType = uri.getQueryParameter(Util.d(""))
        val segmentId = uri.getQueryParameter(Util.d(""))
        val u5Host = GlUrlUtil.isULinkHost(uri.host) && segmentType == Util.d("") && !segmentId.isNullOrEmpty()

        return when {
            u5Host -> segmentId
            // find() lets the pattern match anywhere in the whole URL string, whereas getTopicName
            // requires the host alone to match the pattern completely.
            Pattern.compile(Util.d("")).matcher(url).find() -> {
                val pathSegments = uri.pathSegments
                if (pathSegments != null) {
                    val typeIndex = pathSegments.indexOf(Util.d(""))
                    if (typeIndex >= 0) pathSegments.getOrNull(typeIndex + 1) else null
                } else null
            }
            else -> null
        }
    }

    /**
     * The U-link rule is the same as in getU5MapId. Failing that, the host must fully match the
     * pattern. If the path contains the marker, the topic is read from a query parameter;
     * otherwise it is the path segment after the marker segment.
     */
    fun getTopicName(url: String?): String? {
        if (url.isNullOrEmpty()) return null
        val uri = Uri.parse(url)
        // A URL without a host, such as one parsed with no scheme, returns null here, before the
        // U-link check; getU5MapId has no such early exit.
        val host = uri.host ?: return null
        val isU5Host = GlUrlUtil.isULinkHost(host)
        val segmentType = uri.getQueryParameter(Util.d(""))
        val segmentId = uri.getQueryParameter(Util.d(""))
        val u5Host = isU5Host && segmentType == Util.d("") && !segmentId.isNullOrEmpty()
        return when {
            u5Host -> segmentId
            Pattern.compile(Util.d("")).matcher(host).matches() -> {
                val path = uri.path
                // This returns from the whole function, not just from the when branch.
                if (path == null) return null
                // This check runs before the segment search, so a path containing the marker but
                // missing the query parameter returns null even if its segments would have
                // matched.
                if (path.contains(Util.d(""))) {
                    return uri.getQueryParameter(Util.d(""))
                }
                val pathSegments = uri.pathSegments
                if (pathSegments != null) {
                    val typeIndex = pathSegments.indexOf(Util.d(""))
                    if (typeIndex >= 0) pathSegments.getOrNull(typeIndex + 1) else null
                } else null
            }
            else ->  null
        }
    }

    /**
     * Returns silently without a context or a squareId. A logged-out user is sent to login and the
     * claim is not retried. Role lookup runs on IO, and all branching happens in the main-thread
     * subscriber.
     */
    fun applyPrize(fragment: Fragment?, widgetInfo: RewardDeliveryWidget?, squareId: String?, feedId: String?,
                   feedUid: String?, feedType: Int?, actId: String?, task: ActTaskInfo?) {
        if (fragment?.context == null || squareId.isNullOrEmpty()) return
        val context = fragment.context ?: return
        if (!RepoHelper.isLogined()) {
            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(fragment.context))
            return
        }
        Rx2Creator.createObservable {
            // The stored role id is a user setting whose key is built by formatting squareId. The
            // role comes back null when nothing is stored or the query finds nothing.
            val roleId = RepoHelper.getUInfoRepo()?.getSettingSync(String.format(Util.d(""), squareId))
            val cachedAppInfo = Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(squareId)
            val appKey = cachedAppInfo?.appKey
            // A missing appKey is queried as an empty string.
            val role = RepoHelper.getUInfoRepo()?.queryRoleSync(appKey ?: "", roleId)
            Pair(appKey, role)
        }.compose(Rx2Schedulers.observableIoToMain()).subscribe {
            // There are three branches: tasks that require a bound role, tasks already completed,
            // and all others, which first call doTask.
            if (task?.isCheckBindingRole == true) {
                // 设置绑定角色
                if (it.second == null) {
                    // With no role found, the reward dialog opens with an empty role id and
                    // TYPE_DEFAULT as its last argument.
                    VideoWidgetRewardDialog(fragment, widgetInfo, task,
                            squareId, feedId, feedUid, "", TYPE_DEFAULT).show()
                } else {
                    // The level is parsed with 0 as the fallback. The check is strict: level 12
                    // against a required 15 shows the prompt, while level 15 passes.
                    val score = StringUtil.getIntValue(it.second?.level, 0)
                    // 绑定角色等级控制
                    val gtScore = task.acquireRewardMineRoleLevel()
                    if (score < gtScore) {
                        // The prompt's click handler opens role selection with the appKey, and
                        // with actId or an empty string.
                        DialogCommonSimple(context, Util.d(""), Util.d(""),
                                View.OnClickListener { _ ->
                                    ActTaskRoleSelectActivity.start(context, it.first, "", actId
                                            ?: "", null, squareId)
                                },
                                Util.d(""),
                                Util.d("")).show()
                    } else {
                        // 选择完成角色
                        RepoHelper.getActRepo()
                                ?.actBindRole(actId, it.first,
                                        it.second?.nick, it.second?.roleId,
                                        it.second?.server)
                                ?.map { proto ->
                                    ImmerseVideoTaskCache.actInfoCache.get(actId)?.apply {
                                        this.actRoleInfo = it.second
                                    }
                                    it.second
                                }?.compose(Rx2Schedulers.observableIoToMain())
                                ?.subscribe { role ->
                                    if (task.isTaskCompleted) {
                                        applyTaskPrize(fragment, widgetInfo, squareId,
                                                feedId, feedUid, role?.roleId, actId, task)
                                    } else {
                                        RepoHelper.getActRepo()
                                                ?.doTask(widgetInfo?.actId, task.taskId, RepoHelper.getUid(),
                                                        feedId, feedType ?: 0, squareId, task.taskType)
                                                ?.compose(Rx2Schedulers.observableIoToMain())
                                                ?.subscribe { proto ->
                                                    if (proto?.alreadyGot == true) {
                                                        EventbusUtil.post(VideoWidgetApplyPrizeEvent(actId, task.taskId))
                                                    } else if (proto?.completed == true) {
                                                        applyTaskPrize(fragment, widgetInfo, squareId,
                                                                feedId, feedUid, role?.roleId, actId, task)
                                                    }
                                                }
                                    }
                                }
                    }
                }
            } else if (task?.isTaskCompleted == true) {
                // A completed task that needs no role check claims with an empty role id.
                applyTaskPrize(fragment, widgetInfo, squareId, feedId, feedUid, "", actId, task)
            } else {
                // The task may be null here. A missing taskType or feedType is sent as 0.
                RepoHelper.getActRepo()
                        ?.doTask(widgetInfo?.actId, task?.taskId, RepoHelper.getUid(), feedId,
                                feedType ?: 0, squareId, task?.taskType ?: 0)
                        ?.compose(Rx2Schedulers.observableIoToMain())
                        ?.subscribe { proto ->
                            if (proto?.alreadyGot == true) {
                                // 已经领取
                                EventbusUtil.post(VideoWidgetApplyPrizeEvent(actId, task?.taskId))
                            } else if (proto?.completed == true) {
                                // The role id comes from the looked-up role, even though the level
                                // was never checked on this path.
                                applyTaskPrize(fragment, widgetInfo, squareId,
                                        feedId, feedUid, it.second?.roleId, actId, task)
                            }
                        }
            }
        }
    }

    /**
     * A claim counts as successful only when the result reports success and the prize list is
     * non-empty. Anything else toasts the server message, or a fallback text if that message is
     * blank.
     */
    private fun applyTaskPrize(fragment: Fragment?, widgetInfo: RewardDeliveryWidget?, squareId: String?, feedId: String?,
                               feedUid: String?, roleId: String?, actId: String?, task: ActTaskInfo?) {
        val context = fragment?.context ?: return
        // 领取任务奖励
        RepoHelper.getActRepo()
                ?.applyTaskPrize(actId, task?.taskId, RepoHelper.getUid())
                ?.compose(Rx2Schedulers.observableIoToMain())
                ?.subscribe({
                    // 领取成功
                    if (it?.result?.isSuccess == true && it.prizeInfoList?.isNotEmpty() == true) {
                        val rewardInfoList = ArrayList<IReward>()
                        it.prizeInfoList?.forEach { prize ->
                            if (prize is IReward) {
                                rewardInfoList.add(prize)
                            }
                        }
                        task?.apply {
                            // The shared task object is marked as claimed before the dialog shows,
                            // so other holders of the same instance see the claim.
                            this.alreadyGot = true
                        }
                        VideoWidgetRewardDialog(fragment, widgetInfo, task,
                                squareId, feedId, feedUid, roleId, 1).show()
                        // This is the same event as the alreadyGot path, so listeners handle a
                        // fresh claim and an earlier claim alike.
                        EventbusUtil.post(VideoWidgetApplyPrizeEvent(actId, task?.taskId))
                    } else {
                        ToastUtil.showToast(context, if (it?.result?.message.isNullOrBlank()) Util.d("") else it?.result?.message)
                    }
                }, {
                    // Stream or network errors show a fixed toast instead of the server message.
                    ToastUtil.showToast(context, Util.d(""))
                })
    }

    /**
     * Needs a context and a squareId. After loading the game it first tries to start the app by
     * package name. A non-downloadable game falls back to its details page. Otherwise the market
     * channel flag decides whether a download may start.
     */
    private fun launchGame(context: Context?, squareId: String?) {
        if (context == null) return
        if (squareId.isNullOrEmpty()) return
        RepoHelper.getHomeRepo()
                ?.loadGameById(squareId)
                ?.compose(Rx2Schedulers.observableIoToMain())
                ?.subscribe {
                    val launched = Sdks.serviceGameCenterSdk.startAppByPackage(context, it.packageName)
                    if (!launched) {
                        if (!it.isDownloadAble) {
                            FeedRouter.router.startGameDetailsActivity(context, it.squareId)
                            return@subscribe
                        }
                        MarketChannelHelper.isStartGameButtonDownloadGame().subscribe({ startGameButtonDownloadGame ->
                            if (startGameButtonDownloadGame) {
                                // A download already in progress is not restarted; only the tip is
                                // shown.
                                if (Sdks.serviceGameCenterSdk.gameDownloader().isDownloading(it)) {
                                    Sdks.serviceGameCenterSdk.gameDownloader().handleDownloadingTip()
                                } else {
                                    // The task type is set before the downloader starts, so the
                                    // download carries it from the beginning.
                                    it.taskType = Util.d("")
                                    Sdks.serviceGameCenterSdk.gameDownloader().start(it)
                                    Sdks.serviceGameCenterSdk.gameDownloader().handleDownloadingTip()
                                }
                            } else {
                                // This toast appears when the channel flag forbids starting a
                                // download from this button.
                                ToastUtil.showToast(context, Util.d(""))
                            }
                        }, {
                            ToastUtil.showToast(context, Util.d(""))
                        })
                    }
                }
    }
}
