/*
 * Turns feed clicks into navigation and runs the reward-task flow for immersive video feeds. Links
 * get record, productId and motive parameters added, and resolveJumpType then picks either a
 * direct open or one kind of float dialog. Game links load the game and either open its page or
 * queue it in the download task store. Task clicks require login and load the saved role in a
 * callable, then bind the role, report the task or claim the prize. Each reply is observed on the
 * main thread, and role state is kept in ImmerseVideoHelper's session under recordId.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.helper

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import tracking.ViewClickTracker
import com.google.gson.JsonObject
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.compfeed.exoplayer.verticalList.dialog.TaskRewardDialog
import com.netease.gl.compfeed.exoplayer.videostream.EntranceParam
import com.netease.gl.compfeed.feed.log.FeedLogger
import com.netease.gl.compfeed.immerseVideo.ActTaskRoleSelectActivity
import com.netease.gl.compfeed.immerseVideo.ConfirmDialog
import com.netease.gl.compfeed.immerseVideo.FloatContentDialog
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoHelper
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.glbase.util.rxjava.RxObservables
import com.netease.gl.glbase.util.rxjava.RxSchedulers
import com.netease.gl.glbase.util.string.StringParser
import com.netease.gl.service.base.helper.MarketChannelHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceact.bean.act.immerse.ActTaskInfo
import com.netease.gl.serviceact.bean.act.immerse.WinPrizeInfo
import com.netease.gl.serviceact.bean.act.immerse.WinPrizeItem
import com.netease.gl.serviceact.proto.act.immerse.ImmerseTaskPrizeReply
import com.netease.gl.serviceact.proto.act.immerse.ImmerseTaskStatusReply
import com.netease.gl.serviceact.proto.act.immerse.RoleBindReply
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicefeed.feed.model.widget.JumpType
import com.netease.gl.servicefeed.feed.model.widget.LinkInfo
import com.netease.gl.servicefeed.feed.model.widget.RewardDeliveryWidget
import com.netease.gl.serviceh5.util.H5UrlUtil
import com.netease.gl.serviceim.business.game.model.RoleEntity
import navigator.UlinkNavigator
import event.SubtitleEvent
import role.RoleStore
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import java.util.regex.Pattern

object FeedJumpHelper {

    /**
     * These are the values resolveJumpType returns and FloatContentDialog.open takes as the dialog
     * kind; only TYPE_DEFAULT skips the dialog.
     */
    const val TYPE_DEFAULT = 0      // 直接打开链接
    const val TYPE_H5 = 1           // 调起H5弹窗
    const val TYPE_U5_MAP = 2       // 调起应用内U5Map弹窗
    const val TYPE_TOPIC = 3        // 调起应用内游戏圈弹窗

    /**
     * Does nothing when context is null or squareId is empty; the safe calls also skip the whole
     * chain when no home repo is available.
     */
    private fun jumpToGame(context: Context?, squareId: String?) {
        if (context == null || squareId.isNullOrEmpty()) return

        RepoHelper.getHomeRepo()
            ?.loadGameById(squareId)
            ?.observeOn(RxSchedulers.mainThread())
            ?.subscribe { game ->
                launchOrDownloadGame(context, game)
            }
    }

    /**
     * An installed game ends the flow with nothing done; a game that can't be downloaded opens its
     * page instead; otherwise the channel check decides between queueing a download and showing a
     * toast.
     */
    private fun launchOrDownloadGame(context: Context, game: GameInfoEntity) {
        if (ComponentRegistry.gameHelper().isInstalled(context, game.getPackageName())) {
            return
        }
        if (!game.isDownloadAble) {
            UlinkNavigator.navigator().openGame(context, game.getSquareId())
            return
        }
        val releasedObservable = MarketChannelHelper.isStartGameButtonDownloadGame()
        val onSuccess: (Boolean) -> Unit = { b -> onGameDownloadResult(game, context, b) }
        val onError: (Throwable) -> Unit = { it -> onGameDownloadError(context, it) }
        // No observeOn is applied, so both callbacks run on the thread where the channel
        // observable emits.
        releasedObservable.subscribe(onSuccess, onError)
    }

    /**
     * On true, the game is put into the task store only if it is absent, with task type "1" set
     * before adding, so repeated clicks refresh instead of adding duplicates.
     */
    private fun onGameDownloadResult(game: GameInfoEntity, context: Context, b: Boolean) {
        if (b) {
            if (ComponentRegistry.gameHelper().taskStore().contains(game)) {
                ComponentRegistry.gameHelper().taskStore().refresh()
            } else {
                game.setTaskType("1")
                ComponentRegistry.gameHelper().taskStore().add(game)
                ComponentRegistry.gameHelper().taskStore().refresh()
            }
        } else {
            ToastUtil.show(context, "")
        }
    }

    private fun onGameDownloadError(context: Context, error: Throwable) {
        ToastUtil.show(context, "")
    }

    /**
     * A null reply, or one that is neither success nor failed, does nothing; a failed report falls
     * back to claiming the prize with the role's id, and recordId is passed as the activity id
     * argument.
     */
    private fun handleTaskResult(
        recordId: String?, task: ActTaskInfo, fragment: Fragment?, rewardInfo: RewardDeliveryWidget?,
        squareId: String?, feedId: String?, feedUid: String?, role: RoleEntity?, reply: ImmerseTaskStatusReply?
    ) {
        if (reply != null && reply.isSuccess) {
            EventBusHelper.post(SubtitleEvent(recordId, task.getTaskId()))
        } else if (reply != null && reply.isFailed) {
            requestTaskPrize(fragment, rewardInfo, squareId, feedId, feedUid, role?.getRoleId(), recordId, task)
        }
    }

    /**
     * Same branching as handleTaskResult, but the task may be null and the role id comes from the
     * second item of roleResult.
     */
    private fun handleTaskResultWithRole(
        recordId: String?, task: ActTaskInfo?, fragment: Fragment?, rewardInfo: RewardDeliveryWidget?,
        squareId: String?, feedId: String?, feedUid: String?, roleResult: Pair<String?, RoleEntity?>,
        reply: ImmerseTaskStatusReply?
    ) {
        if (reply != null && reply.isSuccess) {
            EventBusHelper.post(SubtitleEvent(recordId, task?.getTaskId()))
        } else if (reply != null && reply.isFailed) {
            requestTaskPrize(fragment, rewardInfo, squareId, feedId, feedUid, roleResult.second?.getRoleId(), recordId, task)
        }
    }

    /**
     * roleResult holds the product id first and the stored role second. Role-checked tasks need a
     * role of at least the required level before binding; completed tasks go straight to the prize
     * claim with an empty role id; all other tasks are reported first.
     */
    private fun handleTaskClick(
        task: ActTaskInfo?, fragment: Fragment?, rewardInfo: RewardDeliveryWidget?, squareId: String?,
        feedId: String?, feedUid: String?, context: Context, recordId: String?, feedType: Int?, roleResult: Pair<String?, RoleEntity?>
    ) {
        if (task != null && task.isCheckBindingRole()) {
            if (roleResult.second == null) {
                // With no stored role, the reward dialog opens in mode 0, the mode that differs
                // from the 1 used after a successful claim.
                TaskRewardDialog(fragment, rewardInfo, task, squareId, feedId, feedUid, "", 0).show()
            } else {
                // Unparseable or null levels become 0. For example, level "12" against a required
                // 15 gives 12 < 15 and shows the confirm dialog; "20" goes on to binding.
                var levelInt = StringParser.toIntOrDefault(roleResult.second?.getLevel(), 0)
                if (levelInt < task.acquireRewardMineRoleLevel()) {
                    // Confirming tracks the click and opens role selection for the product id,
                    // passing recordId or an empty string when it is null.
                    val confirmDialogOnclickListener = View.OnClickListener { view ->
                        ViewClickTracker.trackViewOnClick(view)
                        ActTaskRoleSelectActivity.launch(
                            context, roleResult.first, "", recordId ?: "", null, squareId
                        )
                    }
                    ConfirmDialog(
                        context, "", "\u7ed1\u5b9a\u89d2\u8272\u7b49\u7ea7\u4e0d\u8db3",
                        confirmDialogOnclickListener, "", ""
                    ).show()
                } else {
                    // The bound role is saved in the map step before the hop to the main thread,
                    // so the session already holds it when onRoleSelectedForTask runs.
                    val roleBindReportSubscribe = RepoHelper.getActRepo()
                        ?.bindRole(
                            recordId, roleResult.first, roleResult.second?.getNick(),
                            roleResult.second?.getRoleId(), roleResult.second?.getServer()
                        )
                        ?.map { reply -> saveSelectedRole(recordId, roleResult, reply) }
                        ?.observeOn(RxSchedulers.mainThread())
                        ?.subscribe { onRoleSelectedForTask(task, fragment, rewardInfo, squareId, feedId, feedUid, recordId, feedType, it) }
                }
            }
        } else if (task != null && task.isTaskCompleted()) {
            requestTaskPrize(fragment, rewardInfo, squareId, feedId, feedUid, "", recordId, task)
        } else {
            RepoHelper.getActRepo()
                ?.reportTask(
                    rewardInfo?.actId, task?.getTaskId(), RepoHelper.getUid(),
                    feedId, feedType ?: 0, squareId, task?.getTaskType() ?: 0
                )
                ?.observeOn(RxSchedulers.mainThread())
                ?.subscribe { reply -> handleTaskResultWithRole(recordId, task, fragment, rewardInfo, squareId, feedId, feedUid, roleResult, reply) }
        }
    }

    /**
     * The reply is not read, so the role is stored whenever the bind call emits. A missing session
     * key gives null and skips setRole, while an entry of another type makes the cast throw
     * ClassCastException.
     */
    private fun saveSelectedRole(recordId: String?, roleResult: Pair<String?, RoleEntity?>, reply: RoleBindReply?): RoleEntity? {
        val roleStore = ImmerseVideoHelper.getSession()[recordId] as RoleStore?
        roleStore?.setRole(roleResult.second)
        return roleResult.second
    }

    private fun onRoleSelectedForTask(
        task: ActTaskInfo?, fragment: Fragment?, rewardInfo: RewardDeliveryWidget?, squareId: String?,
        feedId: String?, feedUid: String?, recordId: String?, feedType: Int?, role: RoleEntity?
    ) {
        // The only caller reaches this point from the branch where task was already checked
        // non-null, which is what the !! relies on.
        if (task!!.isTaskCompleted()) {
            requestTaskPrize(fragment, rewardInfo, squareId, feedId, feedUid, role?.getRoleId(), recordId, task)
        } else {
            RepoHelper.getActRepo()
                ?.reportTask(
                    rewardInfo?.actId, task.getTaskId(), RepoHelper.getUid(), feedId,
                    feedType ?: 0, squareId, task.getTaskType()
                )
                ?.observeOn(RxSchedulers.mainThread())
                ?.subscribe { reply -> handleTaskResult(recordId, task, fragment, rewardInfo, squareId, feedId, feedUid, role, reply) }
        }
    }


    /**
     * Without a fragment that still has a context, nothing is requested; the claim's reply and its
     * error are both delivered on the main thread.
     */
    private fun requestTaskPrize(
        fragment: Fragment?, widgetInfo: RewardDeliveryWidget?, squareId: String?,
        feedId: String?, feedUid: String?, roleId: String?, actId: String?, task: ActTaskInfo?
    ) {
        if (fragment == null) return
        val context = fragment.getContext() ?: return

        val prizeSubscription = RepoHelper.getActRepo()
            ?.receiveTaskPrize(actId, task?.getTaskId(), RepoHelper.getUid())
            ?.observeOn(RxSchedulers.mainThread())
            ?.subscribe(
                { prizeReply -> showPrizeResult(task, fragment, widgetInfo, squareId, feedId, feedUid, roleId, actId, context, prizeReply) },
                { error -> showPrizeError(context, error) }
            )
    }

    private fun showPrizeResult(
        task: ActTaskInfo?, fragment: Fragment?, rewardInfo: RewardDeliveryWidget?, squareId: String?,
        feedId: String?, feedUid: String?, roleId: String?, recordId: String?, context: Context, prizeResult: ImmerseTaskPrizeReply?
    ) {
        // A null reply, a missing or unsuccessful result, or a null or empty prize list stops here
        // with a toast of the server message, or empty text when that message is blank.
        if (prizeResult == null || prizeResult.result == null || !prizeResult.result.isSuccess ||
            prizeResult.prizes == null || prizeResult.prizes.isEmpty()
        ) {
            val prizeMsg = if (prizeResult?.result?.message.isNullOrBlank()) "" else prizeResult?.result?.message ?: ""
            ToastUtil.show(context, prizeMsg)
            return
        }

        val prizeList = prizeResult!!.prizes
        val winPrizeList = ArrayList<WinPrizeInfo>()
        // Only entries that are WinPrizeItem are copied; other prize entries are skipped by the
        // safe cast.
        for (obj in prizeList) {
            (obj as? WinPrizeItem)?.let { winPrizeList.add(it) }
        }
        // The task is marked as claimed before the mode-1 reward dialog opens and the subtitle
        // event is posted for recordId and the task.
        task?.setAlreadyGot(true)

        TaskRewardDialog(fragment, rewardInfo, task, squareId, feedId, feedUid, roleId, 1).show()
        EventBusHelper.post(SubtitleEvent(recordId, task?.getTaskId()))
    }

    private fun showPrizeError(context: Context, error: Throwable) {
        ToastUtil.show(context, "")
    }

    /**
     * This is true whenever floatDialog is false, so with floatDialog false any URL without a
     * creation or topic name resolves to TYPE_DEFAULT; with floatDialog true, the URL must pass
     * the float whitelist.
     */
    private fun canOpenInFloat(floatDialog: Boolean, url: String?) =
        !floatDialog || ComponentRegistry.navigation().floatWhitelist().isAllowed(url)

    private fun hasTopicName(url: String?) =
        !extractTopicName(url).isNullOrEmpty()

    private fun hasCreationName(url: String?) =
        !extractCreationName(url).isNullOrEmpty()

    /**
     * Non-default types are handed to FloatContentDialog along with the fragment, which may be
     * null.
     */
    fun openUrl(fragment: Fragment?, context: Context?, floatDialog: Boolean, url: String?) {
        val jumpType = resolveJumpType(floatDialog, url)
        if (jumpType == TYPE_DEFAULT) {
            ComponentRegistry.navigation().urlOpener().open(context, url)
            return
        }
        FloatContentDialog.open(fragment, jumpType, url)
    }

    /**
     * Returns silently when the fragment or its context is null; a logged-out user gets the login
     * screen instead of the dialog. pageParam's taskSquareId fills two argument slots.
     */
    fun openFloatContent(fragment: Fragment?, url: String?, pageParam: EntranceParam?) {
        val context = fragment?.context ?: return
        if (!RepoHelper.isLogined()) {
            ComponentRegistry.accountComponent().accountNavigator()
                .showBuilder(LoginIntentBuilder.with(fragment?.context))
            return
        }
        FloatContentDialog.open(
            fragment, TYPE_H5,
            url, true, true,
            pageParam?.taskSquareId, pageParam?.taskSquareId, pageParam?.squareId, pageParam?.communityName, pageParam?.id
        )
    }

    /**
     * Returns when the fragment has no context, squareId is empty or the user is logged out. The
     * role lookup reads the setting key built from squareId (squareId "123" gives
     * key_selected_role_id_123) and pairs the app key with the role found for it.
     */
    fun onTaskClick(
        fragment: Fragment?, widgetInfo: RewardDeliveryWidget?, squareId: String?,
        feedId: String?, feedUid: String?, feedType: Int?, actId: String?, task: ActTaskInfo?
    ) {
        if (fragment == null || fragment.context == null) return
        if (squareId.isNullOrEmpty()) return
        val context = fragment.context ?: return
        if (!RepoHelper.isLogined()) {
            ComponentRegistry.accountComponent().accountNavigator()
                .showBuilder(LoginIntentBuilder.with(fragment.context))
            return
        }

        val roleSubscription = RxObservables.fromCallable {
            // These are synchronous repository reads run inside the callable; the result is moved
            // to the main thread before handleTaskClick.
            val id = RepoHelper.getUInfoRepo()?.getSettingSync(String.format("key_selected_role_id_%s", squareId))
            val appInfo = ComponentRegistry.gameInfo().appInfoRepo().getAppInfoSync(squareId)
            val productId = appInfo?.getAppKey()
            Pair(productId, RepoHelper.getUInfoRepo()?.getRoleByAppKey(productId ?: "", id))
        }
            .observeOn(RxSchedulers.mainThread())
            .subscribe { roleResult -> handleTaskClick(task, fragment, widgetInfo, squareId, feedId, feedUid, context, actId, feedType, roleResult) }
    }

    /**
     * Returns null for an empty URL or one with no host. A trusted host whose action is "topic"
     * and whose topicName is non-empty returns that parameter directly.
     */
    fun extractTopicName(url: String?): String? {
        if (url.isNullOrEmpty()) return null
        val parsedUrl = Uri.parse(url)
        val host = parsedUrl.host ?: return null
        val isTrustedHost = H5UrlUtil.isTrustedHost(host)

        val action = parsedUrl.getQueryParameter("action")
        val queryParameter = parsedUrl.getQueryParameter("topicName")
        if (isTrustedHost && action == "topic" && !queryParameter.isNullOrEmpty()) {
            return queryParameter
        }

        //获取pathSegments中"topic"节点的下一个节点
        val pattern = Pattern.compile("")
        // Only hosts that the pattern matches in full reach the path-based rules below.
        val matcher = pattern.matcher(host)
        if (matcher.matches()) {
            val path = parsedUrl.path ?: return null
            // Share-page paths still read the name from the topicName query parameter rather than
            // from the path.
            if (path.startsWith("/webapp/share/topic")) {
                return parsedUrl.getQueryParameter("topicName")
            }

            val segments = parsedUrl.pathSegments ?: return null
            // The name is the segment after "topic": /a/topic/abc gives "abc", and a trailing
            // "topic" with nothing after it gives null through getOrNull.
            val index = segments.indexOf("topic")
            if (index >= 0) {
                return segments.getOrNull(index + 1)
            }
        }
        return null
    }

    /**
     * Same two-stage lookup as extractTopicName. A trusted host with action "creation" and a
     * non-empty value for the queried parameter wins; otherwise the URL pattern is tried.
     */
    fun extractCreationName(url: String?): String? {
        if (url.isNullOrEmpty()) return null

        var parsedUrl = Uri.parse(url)
        val action = parsedUrl.getQueryParameter("action")
        val queryParameter = parsedUrl.getQueryParameter("")

        if (H5UrlUtil.isTrustedHost(parsedUrl.host) && action == "creation" && !queryParameter.isNullOrEmpty()) {
            return queryParameter
        }
        val pattern = Pattern.compile("https://(m.)?(dev.)?feeds.example/creation/u5-map(/?\\?\\S*)?")
        // find() lets the pattern match inside a longer string, and its optional tail allows a
        // slash and query after u5-map, so .../u5-map/xyz returns "xyz" from the segment after
        // u5-map.
        val matcher = pattern.matcher(url)
        if (matcher.find()) {
            var segments = parsedUrl.pathSegments ?: return null
            val index = segments.indexOf("u5-map")
            if (index >= 0) {
                return segments.getOrNull(index + 1)
            }
        }
        return null;
    }

    /**
     * The checks run in a fixed order: a URL yielding both a creation name and a topic name gives
     * TYPE_U5_MAP, and whitelist checks only run when neither name is found. floatDialog true with
     * a URL off the whitelist gives TYPE_H5.
     */
    fun resolveJumpType(floatDialog: Boolean, url: String?): Int {
        if (hasCreationName(url)) {
            return TYPE_U5_MAP
        } else if (hasTopicName(url)) {
            return TYPE_TOPIC
        } else if (canOpenInFloat(floatDialog, url)) {
            return TYPE_DEFAULT
        }
        return TYPE_H5
    }

    /**
     * Only LINK and GAME act; any other jump type, or null, does nothing. A LINK with no jump link
     * also stops here.
     */
    fun jumpByLinkType(
        context: Context?, squareId: String?, feedId: String?, feedUid: String?, jumpType: JumpType?,
        linkInfo: LinkInfo?, recordId: String? = null, floatDialog: Boolean = false, fragment: Fragment? = null
    ) {
        if (jumpType == JumpType.LINK) {
            val jumpLink = linkInfo?.getJumpLink(feedUid, feedId)
            jumpLink ?: return
            var url = FeedLogger.appendRecord(jumpLink, recordId)

            // productId is the app key of squareId's app info, or null when no app info is found.
            val appInfo = ComponentRegistry.gameInfo().appInfoRepo().getAppInfo(squareId)
            val productId = appInfo?.getAppKey()
            url = ComponentRegistry.linkComponent().paramBuilder().appendParam(url, "productId", productId)
            // The motive parameter is JSON shaped as entrance with a key and info holding feed_id,
            // serialized with toString before it is appended.
            val motiveInfo = JsonObject()
            motiveInfo.addProperty("feed_id", feedId)
            val entrance = JsonObject()
            entrance.addProperty("key", "")
            entrance.add("info", motiveInfo)
            val motive = JsonObject()
            motive.add("entrance", entrance)
            url = ComponentRegistry.linkComponent().paramBuilder().appendParam(url, "motive", motive.toString())

            // Classification runs on the decorated URL, so the parameters added above are present
            // when the extract functions parse it.
            val jumpType = resolveJumpType(floatDialog, url)
            if (jumpType == TYPE_DEFAULT) {
                ComponentRegistry.navigation().urlOpener().open(context, url)
                return
            }
            FloatContentDialog.open(fragment, jumpType, url)
            return
        }
        if (jumpType == JumpType.GAME) {
            jumpToGame(context, squareId)
        }
    }
}
