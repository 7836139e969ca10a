/*
 * Drives the pop-up dialogs of a game circle page for one squareId: login guide, circle red
 * packets, book-game guide, game update notice, game-friend first guide and a square alert.
 * register() subscribes this object to the event bus and attaches LiveData observers to the view
 * model. checkDialog() asks the view model and helpers to load data, and the observers turn each
 * loaded value into QueueParams and offer it to GlDialogQueueHelper instead of showing a dialog
 * directly. Role changes and real-time packet events re-run the red packet check. unregister()
 * removes only the event bus subscription, while the observers follow the fragment's lifecycle.
 */
package com.netease.gl.compfeed.circle.helper

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.netease.componentview.utils.TimeUtils
import com.netease.gl.compfeed.circle.view.CircleGameFriendGreetingDialog
import com.netease.gl.compfeed.circle.view.GlDialogQueueHelper
import com.netease.gl.compfeed.circle.view.QueueParams
import com.netease.gl.compfeed.circle2025.utils.GameInstallUtils
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameDetailViewModel
import com.netease.gl.compfeed.redpacket.circle.event.ReceiveRealTimePacketEvent
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.servicepush.event.PointGetEvent
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.model.redpacket.SquarePacketParam
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Both fragment and viewModel may be null; if either is null, initViewModel attaches no observers,
 * and the fragment-dependent checks do nothing.
 */
class CircleDialogHandler(val squareId: String, val fragment: GLFragment?, val viewModel: GameDetailViewModel?) {
    private var config: AppConfigEntity? = null
    private var hasCheckDialog: Boolean = false
    private var gameCardGuideSquareId: String = ""

    /**
     * Allows the game-friend guide only if it has not been shown today for this uid, the greeting
     * dialog is enabled for this square, and this uid has not been marked as done for this circle.
     */
    private fun canShowGameFriendFirstGuidDialog(): Boolean {
        return if (todayThisPersonAlreadyShowedOnce()) {
            false
        } else if (!GameCircleHelper.enableGameFriendGreetingDialog(squareId)) {
            false
        } else {
            !thisPersonThisCircleNoNeed2Show()
        }
    }

    /**
     * Re-checks red packets after a role change only when no queued dialog is showing, the
     * fragment is visible and no higher-priority dialog is up.
     */
    private fun checkDialogWhenRoleChanged() {
        if (!Sdks.serviceDialogQueueSdk.isShowing &&
            isFragmentVisible && !FeedRouter.router.isHigherPriorityDialogShow()) {
            viewModel?.checkCircleRedPacketDialog(squareId, true)
        }
    }

    private fun checkLoginGuide() {
        if (viewModel?.checkLoginGuide() == true) {
            showLoginGuide()
        }
    }

    private val activity: FragmentActivity?
        get() = fragment?.activity
    private val context: Context?
        get() = fragment?.context

    /**
     * Returns early when fragment is null. The role observer uses tryGetLifecycleOwner(), and
     * every other observer uses the fragment itself as owner.
     */
    private fun initViewModel() {
        viewModel?.let { viewModel ->
            if (fragment == null) return
            viewModel.getRoleLd().observe(fragment.tryGetLifecycleOwner()) {
                checkDialogWhenRoleChanged()
            }
            // When the second value is true the stored config is left alone; otherwise a non-null
            // first value replaces it.
            viewModel.getConfigBlockLd().observe(fragment) {
                if (it.second == true) {
                } else {
                    it.first?.let { config = it }
                }
            }
            viewModel.getBookGameGuideDialogLd().observe(fragment) {
                // Both halves of the pair must be non-null before a book-game guide dialog is
                // queued.
                if (it != null && it.first != null && it.second != null) {
                    val params = QueueParams(null)
                    params.put(Util.d(""), it.first)
                    params.put(Util.d(""), it.second)
                    params.put(Util.d(""), squareId)
                    params.put(Util.d(""), PageUtils.findPageId(fragment))
                    GlDialogQueueHelper.offerBookGameGuideDialog(fragment, params)
                }
            }
            viewModel.getGameFriendFirstGuideDialogLd().observe(fragment) {
                // A null or empty value from the friend-relation fetch queues nothing.
                if (!it.isNullOrEmpty()) {
                    val params = QueueParams(null)
                    params.put(Util.d(""), it)
                    params.put(Util.d(""), squareId)
                    params.put(Util.d(""), PageUtils.findPageId(fragment))
                    GlDialogQueueHelper.offerGameFriendFirstGuideDialog(fragment, params)
                }
            }
            viewModel.getGameUpdateNotifyDialogLd().observe(fragment) {
                // Ignores update notices whose squareId differs from this handler's, including a
                // null notice.
                if (squareId == it?.squareId) {
                    val params = QueueParams(activity)
                    params.bindLifecycle(fragment)
                    params.put(Util.d(""), squareId)
                    params.put(Util.d(""), it)
                    params.put(Util.d(""), fragment)
                    GlDialogQueueHelper.offerGameUpdateNotifyDialog(params)
                }
            }
            viewModel.getCircleRedPacketDialogLd().observe(fragment) {
                // A red packet dialog needs a non-empty packet list and a loaded role. If the role
                // LiveData has no value yet, this emission is dropped.
                if (it != null && it.isNotEmpty()) {
                    val roleEntity = viewModel.getRoleLd().value
                    roleEntity?.let { role ->
                        val params = QueueParams(activity)
                        params.bindLifecycle(fragment)
                        val squarePacketParam = SquarePacketParam()
                        params.put(
                            Util.d(""), squarePacketParam
                                .from(Util.d(""))
                                .appKey(role.appKey)
                                .roleId(role.roleId)
                                .server(role.server)
                                .squareId(squareId)
                                .redPackets(it)
                        )
                        GlDialogQueueHelper.offerCircleRedPacketDialog(fragment, params)
                    }
                }
            }
        }
    }

    private val isCurrentActivity: Boolean
        get() {
            val curActivity = BaseActivityManager.getInstance().currentActivity
            // Compares classes, not instances, so another open instance of the same activity class
            // also counts as current.
            return curActivity != null && activity != null && curActivity.javaClass == activity?.javaClass
        }
    private val isFragmentVisible: Boolean
        get() = fragment?.isFragmentVisible ?: false

    private fun showLoginGuide() {
        // The login guide is queued only while the fragment is visible and its activity is still
        // attached.
        if (fragment != null && isFragmentVisible) {
            LogUtil.d(Util.d(""), Util.d(""))
            activity?.let {
                val params = QueueParams(it)
                params.bindLifecycle(fragment)
                params.put(Util.d(""), PageUtils.findPageId(fragment))
                GlDialogQueueHelper.offerLoginGuideDialog(fragment, params)
            }
        }
    }

    /**
     * 今天是否展示过游戏好友弹窗
     */
    private fun todayThisPersonAlreadyShowedOnce(): Boolean {
        // The key is the greeting dialog's show key followed by the uid, so each account has its
        // own timestamp. A missing entry reads as 0.
        val show = Sdks.serviceCacheSdk.gameConfig.getLongBlock(
            CircleGameFriendGreetingDialog.SP_KEY_SHOW_GAME_FRIEND_DIALOG + RepoHelper.getUid(), 0
        )
        val showTimestamp = show ?: 0
        val currentTimeMillis = System.currentTimeMillis()
        // A timestamp of 0 means never shown. Otherwise the result depends on the calendar day: a
        // timestamp from yesterday gives false, one from earlier today gives true.
        return if (showTimestamp == 0.toLong()) {
            false
        } else TimeUtils.isSameDay(showTimestamp, currentTimeMillis)
    }

    /**
     * 此游戏圈不用再次弹出
     */
    private fun thisPersonThisCircleNoNeed2Show(): Boolean {
        // The key joins the show-once key, the squareId and the uid with no separator. Both a
        // missing flag and a null result count as false.
        return Sdks.serviceCacheSdk.gameConfig.getBooleanBlock(
            CircleGameFriendGreetingDialog.SP_KEY_SQUARE_ONLY_SHOW_DIALOG_ONCE + squareId + RepoHelper.getUid(), false
        ) ?: false
    }

    fun checkDialog() {
        // Skips every check while any queued dialog or higher-priority dialog is showing, so none
        // of the sources below is loaded in that state.
        if (Sdks.serviceDialogQueueSdk.isShowing || FeedRouter.router.isHigherPriorityDialogShow()) return
        checkLoginGuide()
        viewModel?.checkCircleRedPacketDialog(squareId)
        viewModel?.checkBookGameGuideDialog(squareId)
        // CompFeed检查新版更新弹窗
        GameInstallUtils.checkGameUpdateNotifyDialog(squareId)
        // The friend-relation fetch, whose result feeds the first-guide observer, starts only when
        // the daily and per-circle limits allow it.
        if (canShowGameFriendFirstGuidDialog()) {
            viewModel?.fetchGameFriendRelationData(squareId, false)
        }
        com.netease.gl.service.base.componnet.Sdks.serviceGameCenterSdk.gameNotifyHelper()
            .checkSquareAlert(squareId, PageUtils.findPageId(fragment))
    }

    fun register() {
        // Each call also runs initViewModel, which attaches another set of observers.
        EventbusUtil.register(this)
        initViewModel()
    }

    fun unregister() {
        EventbusUtil.unregister(this)
    }

    val isActivityFinishing: Boolean
        get() = (activity == null || activity!!.isFinishing || activity!!.isDestroyed)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ReceiveRealTimePacketEvent) {
        // Real-time packets trigger a red packet re-check only while the fragment is visible and
        // no queued dialog is showing.
        if (isFragmentVisible) {
            if (!Sdks.serviceDialogQueueSdk.isShowing) {
                viewModel?.checkCircleRedPacketDialog(squareId, true)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PointGetEvent?) {
        if (event == null) return

        // Only the notification stored under this handler's squareId is considered, and a null
        // event is ignored.
        val notification = event.entityMap[squareId]
        val pointNotificationEntity = notification?.parsePointNotificationEntity()
        if (pointNotificationEntity != null && !TextUtils.isEmpty(pointNotificationEntity.squareId)) {
            // An entity whose endTime is already past, for example 1000 ms before now, has its
            // notification row marked read, and handling stops there.
            if (pointNotificationEntity.endTime < System.currentTimeMillis()) {
                notification?.let {
                    RepoHelper.getNotificationRepo()?.setNotificationRead(it.rowId)
                }
                return
            }

            // 更新数据库id
            notification?.let {
                // For a notification that is still valid, the database row id is copied onto the
                // parsed entity.
                pointNotificationEntity.dbRowId = notification.rowId
            }
        }
    }

}
