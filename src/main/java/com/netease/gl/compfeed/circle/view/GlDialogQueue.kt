/*
 * Collects requests to show one of many popup dialogs, keeps only the highest-priority one from a
 * burst, and shows it when the app-wide DialogQueueManager lets this queue run. A call to
 * show(type, params) does three things: it stores the type's priority and params in
 * dialogParamsMap, sets up a debounced BehaviorSubject, and offers this object to
 * DialogQueueManager. When the manager calls the IDialog show(), a signal goes into the subject.
 * Once the debounce window passes with no new signal, the entry with the smallest priority number
 * goes to showDialog, every other pending entry goes through cancelDialog, and the map is emptied.
 * Most show helpers set isShow while their dialog is up; on dismissal they clear it and call the
 * callback given through setNextFunction.
 */
package com.netease.gl.compfeed.circle.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import com.netease.gl.compfeed.circle.event.DialogEvent
import com.netease.gl.compfeed.circle.fragment.CircleTabFragment
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.circle.log.GameCircleLogHelper
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.sub.gamedetail.CircleBookGameGuideDialog
import com.netease.gl.compfeed.feed.list.sub.gamedetail.PopupBindRoleGuide
import com.netease.gl.compfeed.redpacket.RedPacketPlaceholderDialog
import com.netease.gl.compfeed.remote.L36WidgetGuideDialog
import com.netease.gl.compfeed.remote.l22.L22WidgetGuideDialog
import com.netease.gl.compfeed.sidebar.helper.GLCircleDrawerHelper
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.dialogqueue.DialogQueueManager
import com.netease.gl.service.sdk.dialogqueue.DialogQueuePriority
import com.netease.gl.service.base.dialogqueue.IDialog
import com.netease.gl.service.base.dialogqueue.QueueDialogFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask
import com.netease.gl.servicefeed.feed.bean.square.SquareSignInfo
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.gl.serviceact.model.IncentiveTaskSignIn
import com.netease.gl.servicefeed.feed.model.redpacket.SquarePacketParam
import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity
import com.netease.gl.serviceim.business.system.model.PointNotificationEntity
import com.netease.gl.serviceim.business.system.model.SquareLevelUpNotificationEntity
import com.netease.gl.serviceim.entity.notify.LevelUpNotificationEntity
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

/**
 * A singleton that implements IDialog so DialogQueueManager can drive it. All state lives in
 * object fields, so requests from any caller merge into one pending map and share one isShow flag.
 */
object GlDialogQueue : IDialog {
    /**
     * Priority numbers: the debounce handler picks the smallest value, so 6 beats 7, 8, 9 and so
     * on. Declaration order has no effect; only the numeric value counts.
     */
    private const val PRIORITY_L22_APPWIDGET = 10
    private const val PRIORITY_CHANNEL_JUMP = 11
    private const val PRIORITY_GUIDE_BOOK_GAME = 12
    private const val PRIORITY_SQUARE_START_ALERT = 20
    private const val PRIORITY_BIND_ROLE_GUIDE = 25
    private const val PRIORITY_LOGIN = 6
    private const val PRIORITY_SWITCH_SQUARE = 9
    private const val PRIORITY_GAME_CARD_GUIDE = 60
    private const val PRIORITY_POINT = 70
    private const val PRIORITY_XY_LEVEL_UP = 40
    private const val PRIORITY_SIGN = 100
    private const val PRIORITY_GET_OWL = 80
    private const val PRIORITY_LEVEL_UP = 90
    private const val PRIORITY_WELFARE = 50
    private const val PRIORITY_L36_APPWIDGET = 110

    private const val PRIORITY_DISCOVERY_AD = 200
    private const val PRIORITY_MINE_ROLE_BIND = 210
    private const val PRIORITY_MY_PAGE_ALERT_AD = 220

    private const val PRIORITY_GAME_FRIEND_FIRST_GUIDE = 8
    private const val PRIORITY_GAME_UPDATE_NOTIFY = 105
    private const val PRIORITY_CIRCLE_RED_PACKET = 7

    /**
     * Public type names that callers pass as the type argument; each value is the same text as its
     * constant name.
     */
    const val TYPE_L22_SYSTEM_WIDGET_GUIDE = "TYPE_L22_SYSTEM_WIDGET_GUIDE"
    const val TYPE_L36_APPWIDGET = "TYPE_L36_APPWIDGET"
    const val TYPE_CHANNEL_JUMP = "TYPE_CHANNEL_JUMP"
    const val TYPE_GUIDE_BOOK_GAME = "TYPE_GUIDE_BOOK_GAME"
    const val TYPE_BIND_ROLE_GUIDE = "TYPE_BIND_ROLE_GUIDE"
    const val TYPE_SQUARE_START_ALERT = "TYPE_SQUARE_START_ALERT"
    const val TYPE_ROLE_INTIMACY_ALERT = "TYPE_ROLE_INTIMACY_ALERT"//角色亲密度提醒弹窗
    const val TYPE_LOGIN = "TYPE_LOGIN"
    const val TYPE_SWITCH_SQUARE_GUIDE = "TYPE_SWITCH_SQUARE_GUIDE"
    const val TYPE_GAME_CARD_GUIDE = "TYPE_GAME_CARD_GUIDE"
    const val TYPE_POINT = "TYPE_POINT"//获得积分/积分下降
    const val TYPE_XY_LEVEL_UP = "TYPE_XY_LEVEL_UP"//心雨等级提升
    const val TYPE_GET_OWL = "TYPE_GET_OWL"//获得宠物
    const val TYPE_SIGN = "TYPE_SIGN"//签到
    const val TYPE_LEVEL_UP = "TYPE_LEVEL_UP"//等级提升
    const val TYPE_WELFARE = "TYPE_WELFARE"//领取福利
    const val TYPE_DISCOVERY_AD = "TYPE_DISCOVERY_AD"//发现页弹窗
    const val TYPE_MINE_ROLE_BIND = "TYPE_MINE_ROLE_BIND"//我页面绑定角色
    const val TYPE_MY_PAGE_ALERT_AD = "TYPE_MY_PAGE_ALERT_AD"//我页面弹窗
    const val TYPE_GAME_UPDATE_NOTIFY = "TYPE_GAME_UPDATE_NOTIFY"//游戏预约已更新提示提示
    const val TYPE_CIRCLE_RED_PACKET = "TYPE_CIRCLE_RED_PACKET"

    const val TAG = "GlDialogQueue"

    /**
     * The fallback priority table, keyed by type string. A type missing from it gets Int.MAX_VALUE
     * from getTypePriority or getSquareConfig, which is the lowest possible rank.
     */
    private val defaultPriorityParamsMap = hashMapOf<String, Int>().apply {
        put(StringDecrept.de(""), PRIORITY_L22_APPWIDGET)
        put(StringDecrept.de(""), PRIORITY_CHANNEL_JUMP)
        put(StringDecrept.de(""), PRIORITY_GUIDE_BOOK_GAME)
        put(StringDecrept.de(""), PRIORITY_SQUARE_START_ALERT)
        put(StringDecrept.de(""), PRIORITY_BIND_ROLE_GUIDE)
        put(StringDecrept.de(""), PRIORITY_LOGIN)
        put(StringDecrept.de(""), PRIORITY_SWITCH_SQUARE)
        put(StringDecrept.de(""), PRIORITY_GAME_CARD_GUIDE)
        put(StringDecrept.de(""), PRIORITY_POINT)
        put(StringDecrept.de(""), PRIORITY_XY_LEVEL_UP)
        put(StringDecrept.de(""), PRIORITY_SIGN)
        put(StringDecrept.de(""), PRIORITY_GET_OWL)
        put(StringDecrept.de(""), PRIORITY_LEVEL_UP)
        put(StringDecrept.de(""), PRIORITY_WELFARE)
        put(StringDecrept.de(""), PRIORITY_L36_APPWIDGET)
        put(StringDecrept.de(""), PRIORITY_DISCOVERY_AD)
        put(StringDecrept.de(""), PRIORITY_MINE_ROLE_BIND)
        put(StringDecrept.de(""), PRIORITY_MY_PAGE_ALERT_AD)
        put(StringDecrept.de(""), PRIORITY_GAME_FRIEND_FIRST_GUIDE)
        put(StringDecrept.de(""), PRIORITY_GAME_UPDATE_NOTIFY)
        put(StringDecrept.de(""), PRIORITY_CIRCLE_RED_PACKET)
    }

    /**
     * The cached remote ordering list. It stays null until a fetch returns a non-empty list and is
     * then kept for the life of the object without refresh.
     */
    private var squareConfigList: List<AppConfigEntity>? = null

    /**
     * Pending requests keyed by type, with the priority first in the Pair. A second request of the
     * same type before the debounce fires replaces the first one's priority and params.
     */
    internal val dialogParamsMap = hashMapOf<String, Pair<Int, QueueParams>>()

    /**
     * True while a dialog started here is on screen. Dismiss callbacks and the drop paths reset
     * it; read through isDialogShow.
     */
    internal var isShow = false
    /**
     * Only showAdDialog and showSignDialog set this flag, and only their dismiss listeners clear
     * it.
     */
    internal var isSquareSignOrStartAlertShow = false
    /**
     * Null until the first show(type, ...) call. The plain variant reuses it, while every delayed
     * variant replaces it with a new subject.
     */
    internal var dialogPublish: BehaviorSubject<String>? = null
    /**
     * The callback stored by setNextFunction. It is invoked after a dialog is dismissed and by
     * helpers that drop their task, so whatever waits on it can go on.
     */
    internal var onDismissListener: (() -> Unit)? = null

    @JvmStatic
    fun isDialogShow() = isShow

    @JvmStatic
    fun isSquareSignOrStartAlertShowShow() = isSquareSignOrStartAlertShow

    /**
     * Replaces any earlier callback; only one is held at a time.
     */
    override fun setNextFunction(onDismissListener: () -> Unit) {
        this.onDismissListener = onDismissListener
    }

    /**
     * Uses the given activity or else the current one from BaseActivityManager. It returns null
     * when that activity is not a FragmentActivity, and callers then return without showing
     * anything.
     */
    private fun getFragmentManager(activity: Activity?): FragmentManager? {
        val currentActivity = activity ?: BaseActivityManager.getInstance().currentActivity
        return if (currentActivity is FragmentActivity) {
            currentActivity.supportFragmentManager
        } else {
            null
        }
    }

    /**
     * Only one type string is routed here, to onCancelMyPageAlertAd. Cancelled requests of every
     * other type are dropped with no action.
     */
    private fun cancelDialog(type: String, params: QueueParams) {
        when (type) {
            Util.d("") -> onCancelMyPageAlertAd(params)
        }
    }

    /**
     * Square-dialog types get their rank from the remote list in getSquareConfig; all other types
     * use the default table. An unknown type gets Int.MAX_VALUE, so it wins only when nothing else
     * is pending or all pending entries tie at that value.
     */
    private fun getTypePriority(type: String): Int {
        return if (isSquareDialog(type)) {
            getSquareConfig(type)
        } else {
            defaultPriorityParamsMap.getOrElse(type) { Int.MAX_VALUE }
        }
    }

    /**
     * Null or empty gives false; otherwise true when type matches one of the listed strings
     * exactly.
     */
    private fun isSquareDialog(type: String?): Boolean {
        return when {
            type.isNullOrEmpty() -> false
            else -> TextUtils.equals(type, Util.d("")) ||
                    TextUtils.equals(type, Util.d("")) || TextUtils.equals(type, Util.d("")) ||
                    TextUtils.equals(type, Util.d("")) || TextUtils.equals(type, Util.d("")) ||
                    TextUtils.equals(type, Util.d("")) || TextUtils.equals(type, Util.d("")) ||
                    TextUtils.equals(type, Util.d("")) || TextUtils.equals(type, Util.d("")) ||
                    TextUtils.equals(type, Util.d("")) || TextUtils.equals(type, Util.d("")) ||
                    TextUtils.equals(type, Util.d("")) || TextUtils.equals(type, Util.d("")) ||
                    TextUtils.equals(type, Util.d("")) || TextUtils.equals(type, Util.d("")) ||
                    TextUtils.equals(type, Util.d("")) || TextUtils.equals(type, Util.d(""))
        }
    }

    /**
     * Idempotent: it builds the subject and its subscription only while dialogPublish is null. The
     * 1000 ms debounce restarts its timer on each onNext, so the handler runs once, after the last
     * signal. Example: show() at 0 ms and again at 600 ms leads to a single run at about 1600 ms.
     */
    @SuppressLint("CheckResult")
    private fun initPublish() {
        if (dialogPublish == null) {
            dialogPublish = BehaviorSubject.create()
            dialogPublish?.debounce(1000L, TimeUnit.MILLISECONDS)?.compose(Rx2Schedulers.observableIoToMain())
                ?.subscribe({
                    // 只弹出优先级最高的弹窗，其余未弹出的取消
                    val entry = dialogParamsMap.minByOrNull { item -> item.value.first }
                    // On a tie, minByOrNull returns the first minimum in HashMap iteration order,
                    // which is unspecified. The winner is removed before onClearNotShownDialog so
                    // it is not cancelled, and clear() drops the losers for good. Example: pending
                    // priorities 7 and 110 show the 7 entry and cancel the 110 entry.
                    if (entry != null) {
                        dialogParamsMap.remove(entry.key)
                        onClearNotShownDialog()
                        dialogParamsMap.clear()
                        showDialog(entry.key, entry.value.second)
                    }
                }, { it.printStackTrace() })
            LogUtil.d(Util.d(""), Util.d(""))
        }
    }

    /**
     * Unlike initPublish(), this always builds a new subject with the given debounce in
     * milliseconds. The field then points at the new subject, so later show() signals reach only
     * it.
     */
    @SuppressLint("CheckResult")
    private fun initPublish(delay: Long) {
        dialogPublish = BehaviorSubject.create()
        dialogPublish?.debounce(delay, TimeUnit.MILLISECONDS)?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe({
                // 只弹出优先级最高的弹窗，其余未弹出的取消
                val entry = dialogParamsMap.minByOrNull { item -> item.value.first }
                if (entry != null) {
                    dialogParamsMap.remove(entry.key)
                    onClearNotShownDialog()
                    dialogParamsMap.clear()
                    showDialog(entry.key, entry.value.second)
                }
            }, { it.printStackTrace() })

        LogUtil.d(Util.d(""), Util.d(""))
    }

    /**
     * Fetches the config entity's item list. A missing or empty result leaves the cache null, so
     * the fetch runs again on the next call.
     */
    private fun checkSquareConfig() {
        if (squareConfigList == null) {
            val itemList = Sdks.serviceConfigSdk.configManager().getConfigEntity(
                AppProfile.getContext(),
                158
            )?.itemList.orEmpty()
            if (itemList.isNotEmpty()) {
                squareConfigList = itemList
            }
        }
    }

    // 配置列表中的位置即为优先级，未配置时使用默认优先级
    private fun getSquareConfig(type: String): Int {
        // Position in the remote list is the priority, with index 0 ranking highest. For the list
        // [A, B, C], type C gets 2. A type not in a non-empty list gets Int.MAX_VALUE even if the
        // default table has it; the table is used only when the list is null or empty. With
        // duplicate names, the first match wins.
        checkSquareConfig()

        return if (squareConfigList == null || squareConfigList.orEmpty().isEmpty()) {
            defaultPriorityParamsMap.getOrElse(type) { Int.MAX_VALUE }
        } else {
            squareConfigList?.let {
                var index = -1
                for (i in it.indices) {
                    if (TextUtils.equals(it[i]?.name, type)) {
                        index = i
                        break
                    }
                }
                if (index != -1) {
                    index
                } else {
                    Int.MAX_VALUE
                }
            } ?: Int.MAX_VALUE
        }
    }

    @SuppressLint("CheckResult")
    @JvmStatic
    fun show(type: String, params: QueueParams) {
        // The priority is read before the map write. initPublish runs before the offer, so the
        // subject already exists when the manager later calls show().
        val priority = getTypePriority(type)
        initPublish()
        dialogParamsMap[type] = priority to params
        // Every request offers a supplier of this object at DialogQueuePriority.GlDialogQueue,
        // even when other requests are already pending in the map.
        DialogQueueManager.offer(DialogQueuePriority.GlDialogQueue, { GlDialogQueue })
        LogUtil.d(Util.d(""), Util.d("") + type)
    }

    /**
     * Same flow as show(type, params), but the subject is rebuilt with a caller-chosen debounce,
     * which resets the pending window.
     */
    @SuppressLint("CheckResult")
    @JvmStatic
    fun show(type: String, params: QueueParams, delay: Long) {
        val priority = getTypePriority(type)
        initPublish(delay)
        dialogParamsMap[type] = priority to params
        DialogQueueManager.offer(DialogQueuePriority.GlDialogQueue, { GlDialogQueue })
        LogUtil.d(Util.d(""), Util.d("") + type)
    }

    /**
     * IDialog entry point: it pushes a signal whose value the handler ignores. If no show(type,
     * ...) has run yet, dialogPublish is null and nothing happens.
     */
    override fun show() {
        dialogPublish?.onNext("")
    }

    /**
     * A no-op: dialogs shown here close themselves and report through onDismissListener.
     */
    override fun dismiss() {

    }

    /**
     * Dispatches by type string. A type matching no branch does nothing, leaving isShow unchanged
     * and onDismissListener uncalled.
     */
    fun showDialog(type: String, params: QueueParams) {
        LogUtil.d(Util.d(""), Util.d("") + type)
        when (type) {
            Util.d("") -> showLoginGuideDialog(params)
            Util.d("") -> showGetOwlDialog(params)
            Util.d("") -> showPointDialog(params)
            Util.d("") -> showAdDialog(params)
            Util.d("") -> showWelfareDialog(params)
            Util.d("") -> showXyLevelUpDialog(params)
            Util.d("") -> showSignDialog(params)
            Util.d("") -> showLevelUpDialog(params)
            Util.d("") -> showChannelJumpLandingDialog(params)
            Util.d("") -> showSwitchSquareGuideDialog(params)
            Util.d("") -> showDiscoveryAd(params)
            Util.d("") -> showBookGameGuideDialog(params)
            Util.d("") -> showGameCardGuideDialog(params)
            Util.d("") -> showBindRoleGuideDialog(params)
            Util.d("") -> showBindRoleDialog()
            Util.d("") -> showMyPageAlertAd(params)
            Util.d("") -> showGameFriendFirstGuideDialog(params)
            Util.d("") -> showGameUpdateNotifyDialog(params)
            Util.d("") -> showCircleRedPacketDialog(params)
            Util.d("") -> showL22AppWidgetGuideDialog(params)
            Util.d("") -> showL36AppWidgetGuideDialog(params)
        }
    }

    /**
     * Needs a live activity and a Fragment in params; without the fragment, nothing is shown and
     * nothing is recorded.
     */
    private fun showGameUpdateNotifyDialog(params: QueueParams) {
        var context: Activity? = params.activity
        if (context == null) {
            context = BaseActivityManager.getInstance().currentActivity
        }
        if (context == null || context.isFinishing) {
            return
        }

        val squareId = params.getValue(Util.d(""))
                as String?

        val gameInfo = params.getValue(Util.d("")) as GameInfoEntity?

        val fragment = params.getValue(Util.d("")) as Fragment?

        fragment?.run {
            Sdks.serviceGameCenterSdk.showGameUpdateNotifyDialog(squareId, this)
                ?.takeIf { it is QueueDialogFragment }
                ?.let { it as QueueDialogFragment }
                ?.setNextFunction {
                    isShow = false
                    onDismissListener?.invoke()
                }

            // Chooses between two preference-key formats depending on isGameIncreaseUpdateAble.
            // The version part is version and versionCode joined by an underscore: version 2.1
            // with code 15 gives 2.1_15, and a null gameInfo gives just the underscore.
            val lastUpdate = if (Sdks.serviceGameCenterSdk.gameUpdateHelper()
                    .isGameIncreaseUpdateAble(gameInfo)
            ) {
                String.format(
                    Util.d(""),
                    squareId,
                    "${gameInfo?.version.orEmpty()}_${gameInfo?.versionCode ?: ""}"
                )
            } else {
                String.format(
                    Util.d(""),
                    squareId,
                    "${gameInfo?.version.orEmpty()}_${gameInfo?.versionCode ?: ""}"
                )
            }

            // The timestamp and isShow are set even when the SDK returned null or a
            // non-QueueDialogFragment; in those cases no dismiss callback was attached.
            GlSharePreferencesUtil.putLong(
                context,
                lastUpdate,
                System.currentTimeMillis()
            ); isShow = true
        }
    }


    /**
     * The dialog closes on an outside touch, and the packet param is passed on even when it is
     * null.
     */
    private fun showCircleRedPacketDialog(params: QueueParams) {
        var context: Activity? = params.activity
        if (context == null) {
            context = BaseActivityManager.getInstance().currentActivity
        }
        if (context == null || context.isFinishing) {
            return
        }

        val param = params.getValue(Util.d("")) as SquarePacketParam?
        RedPacketPlaceholderDialog(context, param)
            .apply {
                setCanceledOnTouchOutside(true)
                setNextFunction {
                    isShow = false
                    onDismissListener?.invoke()
                }
                show(); isShow = true
            }
    }

    /**
     * The task is dropped unless the user is logged in, the circle tab is in the foreground, and
     * squareId equals the cached last game square id. A drop resets isShow and invokes
     * onDismissListener. Example: a squareId that differs from the last id is dropped.
     */
    private fun showGameFriendFirstGuideDialog(params: QueueParams) {
        if (!RepoHelper.isLogined()) {
            isShow = false
            onDismissListener?.invoke()
            return
        }
        val dialogManager = getFragmentManager(params.activity) ?: return

        val list = params.getValue(Util.d("")) as List<*>?
        val squareId = params.getValue(Util.d("")) as String?
        val dialog = CircleGameFriendGreetingDialog {
            isShow = false
            onDismissListener?.invoke()
        }
        val bundle = Bundle()
        bundle.putString(Util.d(""), squareId)
        bundle.putString(Util.d(""), params.getValue(Util.d("")) as String?)
        dialog.arguments = bundle
        dialog.setDatas(list)
        val lastGameSquareId = Sdks.serviceFeedSdk.squareCache().getLastGameSquareId()

        // The dialog object is built before this check, so a failed check just discards it
        // unshown.
        if (
            !FeedRouter.router.isCircleCirCleTabForeground() ||
            lastGameSquareId.isNullOrEmpty() ||
            squareId.isNullOrEmpty() ||
            squareId != lastGameSquareId
        ) {
            isShow = false
            onDismissListener?.invoke()
            return
        }

        dialog.show(dialogManager, Util.d(""))
        isShow = true
    }

    /**
     * When not logged in, this returns without invoking onDismissListener. After showing, it
     * writes a user setting through the user info repo.
     */
    private fun showGameCardGuideDialog(params: QueueParams) {
        if (!RepoHelper.isLogined()) return

        val dialogManager = getFragmentManager(params.activity) ?: return

        val dialog = Sdks.serviceIMSdk.getChatRoomManager()
            .createGameCardGuideDialog {
                isShow = false
                onDismissListener?.invoke()
            }
        val bundle = Bundle()
        bundle.putString(Util.d(""), params.getValue(Util.d("")) as String?)
        dialog.arguments = bundle

        dialog.show(dialogManager, Util.d(""))
        isShow = true
        RepoHelper.getUInfoRepo()?.updateSetting(
            Util.d(""),
            Util.d("")
        )
    }

    /**
     * The guide is dropped when the drawer is open, when the circle fragment is expanded, when
     * squareId, fab or tableLayout is missing, or when fab has no on-screen position yet. Each
     * drop resets isShow and invokes onDismissListener.
     */
    private fun showBindRoleGuideDialog(params: QueueParams) {
        var context: Activity? = params.activity
        if (context == null) {
            context = BaseActivityManager.getInstance().currentActivity
        }
        if (context == null || context.isFinishing) {
            return
        }

        //侧边栏打开，丢弃此次任务
        if (GLCircleDrawerHelper.isDrawerOpen(context)) {
            isShow = false
            onDismissListener?.invoke()
            return
        }

        //圈子页已展开，丢弃此次任务
        var circleFragment: CircleTabFragment? = null
        // weakReference is read only after isWeakReferenceInitialized reports true. A referent
        // that is not a CircleTabFragment casts to null and does not block.
        if (params.isWeakReferenceInitialized()) {
            circleFragment = params.weakReference.get() as? CircleTabFragment
            if (circleFragment?.isExpand == true) {
                isShow = false
                onDismissListener?.invoke()
                return
            }
        }

        val squareId = params.getValue(Util.d(""))
                as String?
        val fab = params.getValue(Util.d("")) as View?
        val tableLayout = params.getValue(Util.d("")) as View?
        val squareBgUrl = params.getValue(Util.d("")) as String?
        if (squareId == null || fab == null || tableLayout == null) {
            isShow = false
            onDismissListener?.invoke()
            return
        }

        val auxiliaryLocation = IntArray(2)
        fab.getLocationInWindow(auxiliaryLocation)
        // Example: a fab not yet measured has height 0, and a fab at window top has y 0; both are
        // dropped rather than anchoring the popup.
        if (fab.height <= 0 || auxiliaryLocation[1] <= 0) {
            isShow = false
            onDismissListener?.invoke()
            return
        }

        PopupBindRoleGuide(
            context, squareId,
            fab, tableLayout, squareBgUrl
        ).apply {
            setNextFunction {
                isShow = false
                onDismissListener?.invoke()
            }
            show()
            isShow = true
            // Records the show for this squareId only after show() has been called.
            Sdks.serviceFeedSdk.squareBindRoleGuideHelper().updateShowRecord(squareId)
        }
    }

    /**
     * Uses only the current activity, ignoring params.activity, and requires it to be a
     * GLActivity.
     */
    private fun showBookGameGuideDialog(params: QueueParams) {
        val activity = BaseActivityManager.getInstance().currentActivity
        if (activity == null || activity.isFinishing || (activity !is GLActivity)) return
        val gameInfo = params.getValue(Util.d("")) as GameInfoEntity?
        val bookingInfo = params.getValue(Util.d("")) as GameBookingResultEntity?
        val bookingGameId = params.getValue(Util.d("")) as String?
        val bookTargetBtnText = params.getValue(Util.d("")) as String?

        CircleBookGameGuideDialog(
            activity, gameInfo, bookingInfo,
            bookingGameId, bookTargetBtnText
        ).apply {
            setNextFunction {
                isShow = false
                onDismissListener?.invoke()
            }
            show()
            // The preference key is formatted from the user id concatenated with bookingGameId, so
            // the record is kept per user and game.
            String.format(Util.d(""),
                RepoHelper.getUid() + bookingGameId).let {
                GlSharePreferencesUtil.putLong(
                    activity,
                    it,
                    System.currentTimeMillis()
                )
            }
            isShow = true
        }
    }

    /**
     * Opens an activity rather than a dialog, so isShow is not set and no dismiss hook exists. Any
     * exception is caught and discarded; if the first call throws, the local record is not
     * updated.
     */
    private fun showBindRoleDialog() {
        val activity = BaseActivityManager.getInstance().currentActivity
        if (activity == null || activity.isFinishing) return
        try {
            Sdks.serviceAccountSdk.ui().startBindRoleFloatActivity(activity)
            Sdks.serviceAccountSdk.ui().silenceRoleHelper().updateLocalRecord(RepoHelper.getUid())
        } catch (e: Exception) {
        }
    }

    /**
     * Requires params.activity to be an AppCompatActivity, with no fallback, and a level-up
     * entity; the notification is marked read by dbRowId after show.
     */
    private fun showXyLevelUpDialog(params: QueueParams) {
        val activity = params.activity as? AppCompatActivity
        if (activity == null || activity.isFinishing) return
        val levelUpEntity = params.getValue(Util.d("")) as LevelUpNotificationEntity?
            ?: return
        val homeSquareId = params.getValue(Util.d("")) as String?
        XyLevelUpDialog(activity, notification = levelUpEntity).apply {
            pageId = homeSquareId.orEmpty()
            setOnDismissListener {
                isShow = false
                onDismissListener?.invoke()
            }
            show(); isShow = true
            RepoHelper.getNotificationRepo()?.setNotificationRead(levelUpEntity.dbRowId)
        }
    }

    /**
     * Also requires a non-null value under the game key; the landing fragment is shown on the
     * activity's supportFragmentManager.
     */
    private fun showChannelJumpLandingDialog(params: QueueParams) {
        val activity = params.activity as? AppCompatActivity
        if (activity == null || activity.isFinishing || params.getValue<Any>(Util.d("")) == null) {
            return
        }
        DialogLandingCommon.toGame(params.getValue(Util.d("")) as GameInfoEntity?)
            .apply {
                show(activity.supportFragmentManager, Util.d(""))
                onDismissListener = {
                    isShow = false
                    onDismissListener?.invoke()
                }
            }; isShow = true
    }

    /**
     * Uses only the current activity and needs both the square id and the point entity. The
     * dismiss listener is attached right after show().
     */
    private fun showPointDialog(params: QueueParams) {
        val activity = BaseActivityManager.getInstance().currentActivity
        if (activity == null || activity.isFinishing) return

        val homeSquareId = params.getValue(Util.d(""))
                as String?
        val pointNoticeEntity = params.getValue(Util.d("")) as PointNotificationEntity?
        if (homeSquareId == null || pointNoticeEntity == null) return
        GlPointDialog(activity, pageId = homeSquareId, data = pointNoticeEntity)
            .apply {
                show(); setOnDismissListener {
                    isShow = false
                    onDismissListener?.invoke()
                }; isShow = true
                RepoHelper.getNotificationRepo()?.setNotificationRead(pointNoticeEntity.dbRowId)
            }
    }

    /**
     * Shows only when the resolved activity is the welcome activity.
     */
    private fun showSwitchSquareGuideDialog(params: QueueParams) {
        var context: Activity? = params.activity
        if (context == null) {
            context = BaseActivityManager.getInstance().currentActivity
        }
        if (context == null || context.isFinishing || !FeedRouter.router.isWelcomeActivity(context)) {
            return
        }
        SwitchSquareGuideDialog(context)
            .apply {
                setOnDismissListener {
                    isShow = false
                    onDismissListener?.invoke()
                }
                show(); isShow = true
            }
    }

    /**
     * Uses the current activity. A null interceptor does not block; canShow() returning false
     * skips the dialog; onShow() runs only after show().
     */
    private fun showDiscoveryAd(params: QueueParams) {
        val context = BaseActivityManager.getInstance().currentActivity
        if (context == null || context.isFinishing) return

        val dialog = GlAdDialog(context)

        val pageId = params.getValue(Util.d("")) as String?
        val ad = params.getValue(Util.d("")) as AdData?

        val interceptor = params.getInterceptor()

        if (pageId == null || ad == null || (interceptor?.canShow() == false)) return
        dialog.setPageId(pageId)
        dialog.setGLAd(ad)
        dialog.show()

        interceptor?.onShow()

        dialog.setOnDismissListener {
            isShow = false
            onDismissListener?.invoke()
        }
        isShow = true
        // The record update runs on the io scheduler inside updateDiscoveryRecord, so the main
        // thread is not blocked.
        updateDiscoveryRecord(ad)
    }

    /**
     * Prefers params.activity and falls back to the current activity.
     */
    private fun showAdDialog(params: QueueParams) {
        var context: Activity? = params.activity
        if (context == null) {
            context = BaseActivityManager.getInstance().currentActivity
        }
        if (context == null || context.isFinishing) {
            return
        }

        // Shows only when the square id in params equals getLastServerSquareId; both being null
        // also counts as equal. A mismatch logs and returns without any callback.
        if ((params.getValue(Util.d("")) as String?) != Sdks.serviceIMSdk.getLastServerSquareId()) {
            LogUtil.d(Util.d(""), Util.d(""))
            return
        }
        val pageId = params.getValue(Util.d(""))
                as String? ?: return
        val ad = params.getValue(Util.d("")) as AdData? ?: return

        GlAdDialog(context).apply {
            setPageId(pageId)
            setGLAd(ad)
            show()
            setOnDismissListener {
                isShow = false
                isSquareSignOrStartAlertShow = false
                onDismissListener?.invoke()
            }
            isShow = true
            // Besides isShow, this marks the square sign/start-alert flag and announces the show
            // through a DialogEvent posted on the event bus.
            isSquareSignOrStartAlertShow = true
            updateAdRecord(ad)
            EventbusUtil.post(DialogEvent(true, Util.d("")))
        }
    }

    /**
     * Proceeds only on the welcome activity and only while the user is logged out. Nothing is
     * shown directly here; LoginGuideObserver gets the LiveData, the activity and the params.
     */
    private fun showLoginGuideDialog(params: QueueParams) {
        val activity = (params.activity ?: BaseActivityManager.getInstance().currentActivity) as? FragmentActivity
        if (activity == null || activity.isFinishing || !FeedRouter.router.isWelcomeActivity(activity)
            || RepoHelper.isLogined()) return
        // LiveData.observe ties the observer to the activity's lifecycle, so it stops receiving
        // updates once that activity is destroyed.
        val initState = Sdks.serviceAccountSdk.ui().getShareAuthLoginDialogViewModel(activity).initState()
        @Suppress("UNCHECKED_CAST")
        initState.observe(activity, LoginGuideObserver(initState as LiveData<Boolean?>, activity, params))
    }

    /**
     * Needs a FragmentManager, the square config entity and the level-up notification; a missing
     * one returns silently.
     */
    private fun showLevelUpDialog(params: QueueParams) {
        var activity: Activity? = params.activity
        if (activity == null) {
            activity = BaseActivityManager.getInstance().currentActivity
        }
        if (activity == null || activity.isFinishing) return

        val dialogManager = getFragmentManager(activity) ?: return
        val square = params.getValue(Util.d(""))
                as AppConfigEntity? ?: return

        val content = params.getValue(Util.d(""))
                as SquareLevelUpNotificationEntity? ?: return
        // The dialog gets both current and previous level and title, plus the square id and name
        // from the config entity.
        val squareLevelUpDialog = SquareLevelUpDialogBase.createSquareLvUpDialog(
            square, content.levelInt, content.title,
            content.preLevelInt, content.previousTitle, content.squareId, square.name
        )
        squareLevelUpDialog.setOnDismissListener {
            isShow = false
            onDismissListener?.invoke()
        }
        squareLevelUpDialog.show(dialogManager, Util.d(""))
        isShow = true
        // The notification is marked read by row id and square id only after the dialog has been
        // shown.
        RepoHelper.getNotificationRepo()?.setSquareLvUpNotificationRead(
            content.dbRowId, content.squareId
        )
    }

    /**
     * The square entity, page id and game info are passed as they are, even when null.
     */
    private fun showWelfareDialog(params: QueueParams) {
        var context: Activity? = params.activity
        if (context == null) {
            context = BaseActivityManager.getInstance().currentActivity
        }
        if (context == null || context.isFinishing) return

        val squareEntity = params.getValue(Util.d(""))
                as AppConfigEntity?

        val pageId = params.getValue(Util.d("")) as String?
        val gameEntity = params.getValue(Util.d("")) as GameInfoEntity?
        val dialog = GetWelfareDialog(context)
        with(dialog) {
            setSquareEntity(squareEntity)
            setPageId(pageId)
            setGameInfo(gameEntity)
            setOnDismissListener {
                isShow = false
                onDismissListener?.invoke()
            }
            // Shows only when the circle tab is in the foreground. Otherwise the dialog is built
            // but not shown, and neither isShow nor onDismissListener is touched.
            if (FeedRouter.router.isCircleCirCleTabForeground()) {
                show(); isShow = true
                if (RepoHelper.isLogined()) {
                    GlSharePreferencesUtil.putLong(
                        context,
                        String.format(Util.d(""), RepoHelper.getUid()),
                        System.currentTimeMillis()
                    )
                    // Decrements the cached alert count only when it is positive: 3 becomes 2,
                    // while 0 stays 0.
                    val cacheAlertCount = GameCircleHelper.getLocalCacheAlertCount(AppProfile.getContext())
                    if (cacheAlertCount > 0) {
                        val last2 = cacheAlertCount - 1;
                        GameCircleHelper.updateLocalCacheAlertCount(AppProfile.getContext(), last2)
                    }
                }
                // This timestamp is written whether or not the user is logged in; the per-user one
                // above needs a login.
                GlSharePreferencesUtil.putLong(
                    context,
                    Util.d(""),
                    System.currentTimeMillis()
                )
            }
        }
    }

    /**
     * level defaults to 0 when missing. The builder may return null, yet isShow, the setting
     * update and the exposure log still run.
     */
    private fun showGetOwlDialog(params: QueueParams) {
        var context: Activity? = params.activity
        if (context == null) {
            context = BaseActivityManager.getInstance().currentActivity
        }
        if (context == null || context.isFinishing) return

        val dialogManager = getFragmentManager(context) ?: return
        val squareId = params.getValue(Util.d("")) as String?
        val squareName = params.getValue(Util.d("")) as String?
        val level = params.getValue(Util.d("")) as Int? ?: 0
        val owlTips = params.getValue(Util.d("")) as String?

        val dialog = OwlGetDialog.Builder()
            .squareName(squareName)
            .title(owlTips)
            .level(level)
            .squareId(squareId)
            .build()
        dialog?.setOnDismissListener {
            isShow = false
            onDismissListener?.invoke()
        }
        dialog?.show(dialogManager, Util.d(""))
        isShow = true
        RepoHelper.getUInfoRepo()?.updateSetting(
            Util.d(""), Util.d("")
        )
        GameCircleLogHelper.exposure_community_pet()
    }

    /**
     * Needs a FragmentManager from params.activity or the current activity.
     */
    private fun showSignDialog(params: QueueParams) {
        val dialogManager = getFragmentManager(params.activity) ?: return
        val signInfo = params.getValue(Util.d("")) as SquareSignInfo?
        val isBindRole = params.getValue(Util.d("")) as Boolean? ?: false
        val isToast = params.getValue(Util.d("")) as Boolean? ?: false
        // Missing values fall back to false for the flags and to an empty text for squareId and
        // roleName, so absent params never reach the dialogs as null.
        val squareId = params.getValue(Util.d("")) as String? ?: ""
        val roleId = params.getValue(Util.d("")) as String?
        val roleName = params.getValue(Util.d("")) as String? ?: ""
        val showPoint = params.getValue(Util.d("")) as Boolean? ?: false
        val incentiveTask = params.getValue(Util.d("")) as IncentiveTask?
        val incentiveTaskSignIn = params.getValue(Util.d("")) as IncentiveTaskSignIn?

        val isShowFollow = GameCircleHelper.isFollowEntranceHidden(AppProfile.getContext(), squareId)
        val listener: (DialogInterface) -> Unit = {
            isShow = false
            isSquareSignOrStartAlertShow = false
            onDismissListener?.invoke()
        }

        // The V2 dialog is chosen only when showPoint is true and incentiveTask is a sign-in task.
        // Example: showPoint true with a null incentiveTask uses the legacy dialog.
        val fragment = if (showPoint && incentiveTask != null && incentiveTask.isSignInTask()) {
            CircleSignInDialogV2.instance().apply {
                setOnDismissListener(listener)
                dataProvider = PreloadedDataProvider(
                    roleName,
                    squareId,
                    signInfo,
                    incentiveTaskSignIn,
                    incentiveTask
                )
            }
        } else {
            // The third argument is true when isFollowEntranceHidden returns true or the toast
            // flag is set.
            CircleSignInDialog.instance(
                signInfo, isBindRole, isShowFollow || isToast,
                squareId, roleId, roleName
            ).apply { setOnDismissListener(listener) }
        }
        // Both flags are set and a DialogEvent is posted; the shared listener clears both flags on
        // dismissal.
        fragment.show(dialogManager, Util.d(""))
        isShow = true
        isSquareSignOrStartAlertShow = true
        EventbusUtil.post(DialogEvent(true, Util.d("")))
    }

    /**
     * Records the show time under a fixed preference key after show().
     */
    private fun showL22AppWidgetGuideDialog(params: QueueParams) {
        var context: Activity? = params.activity
        if (context == null) {
            context = BaseActivityManager.getInstance().currentActivity
        }
        if (context == null || context.isFinishing) {
            return
        }
        L22WidgetGuideDialog(context).apply {
            setOnDismissListener {
                isShow = false
                onDismissListener?.invoke()
            }
            show(); isShow = true
            GlSharePreferencesUtil.putLong(
                context,
                Util.d(""),
                System.currentTimeMillis()
            )
        }
    }

    /**
     * Same resolve-and-show flow as the L22 guide, but no show time is recorded.
     */
    private fun showL36AppWidgetGuideDialog(params: QueueParams) {
        var context: Activity? = params.activity
        if (context == null) {
            context = BaseActivityManager.getInstance().currentActivity
        }
        if (context == null || context.isFinishing) return
        L36WidgetGuideDialog(context)
            .apply {
                setOnDismissListener {
                    isShow = false
                    onDismissListener?.invoke()
                }
                show(); isShow = true
            }
    }

    /**
     * Uses only the current activity and needs an ad; the page id is passed as it is, even when
     * null.
     */
    private fun showMyPageAlertAd(params: QueueParams) {
        val context = BaseActivityManager.getInstance().currentActivity
        if (context == null || context.isFinishing) return
        val ad = params.getValue(Util.d("")) as AdData? ?: return
        GlMineAdDialog(context)
            .apply {
                setGLAd(ad)
                setPageId(params.getValue(Util.d("")) as String?)
                setOnDismissListener {
                    isShow = false
                    onDismissListener?.invoke()
                }
                show(); isShow = true
            }
    }

    /**
     * Keeps the cancelled request's ad in GlMineAdDialog.pendingAd; a failed cast is caught and
     * leaves the field unchanged.
     */
    private fun onCancelMyPageAlertAd(params: QueueParams) {
        try {
            GlMineAdDialog.pendingAd = params.getValue(Util.d("")) as AdData?
        } catch (e: Throwable) {
        }
    }

    /**
     * Runs after the winner is removed and before clear(), so only the requests that lost are
     * passed to cancelDialog.
     */
    fun onClearNotShownDialog() {
        for (item in dialogParamsMap) {
            cancelDialog(item.key, item.value.second)
        }
    }

    /**
     * Runs AdRecordUpdateTask on the repo executor's disk IO thread; it is skipped when the repo
     * or executor is null.
     */
    private fun updateAdRecord(ad: AdData) {
        RepoHelper.getHomeRepo()?.run {
            executor?.diskIO()?.execute(AdRecordUpdateTask(this, ad))
        }
    }

    /**
     * Wraps the task in an observable subscribed on the io scheduler; a null home repo skips the
     * update while the observable still completes.
     */
    private fun updateDiscoveryRecord(ad: AdData) {
        Rx2Creator.createObservable {
            RepoHelper.getHomeRepo()?.let { AdRecordUpdateTask(it, ad).run() }
            ad
        }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe()
    }
}
