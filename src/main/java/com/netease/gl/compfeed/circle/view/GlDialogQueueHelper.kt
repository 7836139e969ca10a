/*
 * Builds dialogs for circle, square, ad, game and login flows and hands each one to the shared
 * dialog queue together with a priority and a fragment or activity. Each offer method checks its
 * preconditions, reads typed values from QueueParams, stores a factory lambda in that kind's
 * builder field and passes the lambda to Sdks.serviceDialogQueueSdk.offer. The dialog is
 * constructed only when the lambda is invoked, so side effects placed in the builders (events,
 * preference writes, counters) happen at build time, not at offer time. The private record helpers
 * keep per-day show counters for ads in the home repository on database IO threads.
 */
package com.netease.gl.compfeed.circle.view

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.gson.reflect.TypeToken
import com.netease.gl.compfeed.circle.event.DialogEvent
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.circle.helper.SignInDialogConfig
import com.netease.gl.compfeed.ad.AIAdCache
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.sub.gamedetail.CircleBookGameGuideDialog
import com.netease.gl.compfeed.redpacket.RedPacketPlaceholderDialog
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.glbase.util.string.StringUtil
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.model.GLAdCount
import com.netease.gl.service.base.model.GLAdRecord
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.service.sdk.dialogqueue.DialogQueuePriority
import com.netease.gl.service.sdk.dialogqueue.interfaces.IDialog
import com.netease.gl.serviceim.business.game.model.GameFriendInfoEntity
import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask
import com.netease.gl.serviceact.model.IncentiveTaskSignIn
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicefeed.feed.bean.square.SquareSignInfo
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.gl.servicefeed.feed.model.redpacket.SquarePacketParam
import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity
import com.netease.gl.serviceim.entity.notify.LevelUpNotificationEntity
import com.netease.xcrash.Util
import java.util.HashMap
import java.util.concurrent.Callable

object GlDialogQueueHelper {

    /**
     * Each field holds the latest factory of its kind; a new offer of the same kind overwrites it
     * right before handing it to the queue, and nothing in this object reads the fields back
     * afterwards.
     */
    private var signDialogBuilder: (() -> IDialog?)? = null
    private var xyLevelUpDialogBuilder: (() -> IDialog?)? = null
    private var channelJumpDialogBuilder: (() -> IDialog?)? = null
    private var redPacketPlaceholderDialogBuilder: (() -> IDialog?)? = null
    private var discoveryAdDialogBuilder: (() -> IDialog?)? = null
    private var gameUpdateNotifyDialogBuilder: (() -> IDialog?)? = null
    private var bookGameGuideDialogBuilder: (() -> IDialog?)? = null
    private var squareAdDialogBuilder: (() -> IDialog?)? = null
    private var myPageAlertDialogBuilder: (() -> IDialog?)? = null
    private var gameFriendFirstGuideDialogBuilder: (() -> IDialog?)? = null
    private var loginGuideDialogBuilder: (() -> IDialog?)? = null

    /**
     * Falls back to the activity tracked by BaseActivityManager when none is passed; any activity
     * that is not a FragmentActivity, including a null one, yields null.
     */
    private fun getFragmentManager(activity: Activity?): FragmentManager? {
        val currentActivity = activity ?: BaseActivityManager.getInstance().currentActivity
        return if (currentActivity is FragmentActivity) currentActivity.supportFragmentManager else null
    }

    /**
     * Picks one of four sign-in dialogs: V3 for a sign-in incentive task on a sis game, V2 for
     * such a task on any other game, the AI dialog when the config asks for it, and the classic
     * dialog otherwise. Every variant gets the same dismiss listener, and an opening DialogEvent
     * is posted once the dialog is built.
     */
    private fun getSignDialog(fm: FragmentManager?, param: QueueParams) : IDialog {
        val gidMarkedInfo: SquareSignInfo? =
            param.getValue(Util.d("")) as SquareSignInfo?
        val isFromInvite = param.getValue(Util.d("")) as Boolean? ?: false
        val hasPost = param.getValue(Util.d("")) as Boolean? ?: false
        val gid = param.getValue(Util.d("")) as String? ?: ""
        val gameName = param.getValue(Util.d("")) as String?
        val circleName = param.getValue(Util.d("")) as String? ?: ""
        val showIncentiveTask = param.getValue(Util.d("")) as Boolean? ?: false
        val isSisGame = param.getValue(Util.d("")) as Boolean? ?: false
        val incentiveTask = param.getValue(Util.d("")) as IncentiveTask?
        val incentiveTaskSignIn = param.getValue(Util.d("")) as IncentiveTaskSignIn?
        val signDialogConfig = param.getValue(Util.d("")) as SignInDialogConfig? ?: SignInDialogConfig()
        // Computed for every branch, but only the classic dialog uses it.
        val isFollowed = GameCircleHelper.isFollowEntranceHidden(AppProfile.getContext(), gid)
        // Posts the closing half of the event pair; the opening half is posted at the end of this
        // method.
        val dismissListener = DialogInterface.OnDismissListener {
            EventbusUtil.post(DialogEvent(false, Util.d("")))
        }
        val clazz = Util.d("")
        val dialog: IDialog = when {
            // The == true comparison also rejects a null task: with showIncentiveTask true and no
            // task, null == true is false, so control falls through to the AI check.
            showIncentiveTask && incentiveTask?.isSignInTask() == true -> {
                if (isSisGame) {
                    CircleSignInDialogV3.instance(fm, clazz, PreloadedDataProvider(
                        circleName,
                        gid,
                        gidMarkedInfo,
                        incentiveTaskSignIn,
                        incentiveTask
                    )).also { it.setOnDismissListener(dismissListener) }
                } else {
                    CircleSignInDialogV2.instance(fm, clazz, PreloadedDataProvider(
                        circleName,
                        gid,
                        gidMarkedInfo,
                        incentiveTaskSignIn,
                        incentiveTask
                    )).also { it.setOnDismissListener(dismissListener) }
                }
            }
            signDialogConfig.isAiDialog -> CircleSignInDialogForAi.instance(fm, clazz, PreloadedDataProvider(
                circleName,
                gid,
                gidMarkedInfo,
                incentiveTaskSignIn,
                incentiveTask,
                config = signDialogConfig
            )).also { it.setOnDismissListener(dismissListener) }
            else -> CircleSignInDialog.instance(fm, Util.d(""), gidMarkedInfo, isFromInvite,
                isFollowed || hasPost, gid, gameName, circleName).also {
                // The classic dialog gets isFollowed || hasPost, so either a hidden follow
                // entrance or an existing post is enough to pass true.
                it.setOnDismissListener(dismissListener)
            }
        }

        // Fires when the dialog is built, not when it appears, and pairs with the false event
        // posted on dismiss.
        EventbusUtil.post(DialogEvent(true, Util.d("")))
        return dialog
    }

    /**
     * The child fragment manager is looked up only when the builder runs; a null fragment passes a
     * null manager to the sign-in dialog factories.
     */
    fun offerSignDialog(fragment: Fragment?, param: QueueParams) {
        signDialogBuilder = {
            getSignDialog(fragment?.childFragmentManager, param)
        }
        Sdks.serviceDialogQueueSdk.offer(DialogQueuePriority.Sign, signDialogBuilder, fragment)
    }

    /**
     * Queues nothing unless the activity is a non-finishing AppCompatActivity and the param holds
     * a level-up entity.
     */
    fun offerXyLevelUpDialog(param: QueueParams) {
        val activity = param.activity
        if (activity is AppCompatActivity && !activity.isFinishing) {
            val data = (param.getValue(Util.d("")) as LevelUpNotificationEntity?) ?: return
            xyLevelUpDialogBuilder = {
                XyLevelUpDialog(activity, 0, data).apply {
                    // A missing page id becomes an empty string.
                    pageId = (param.getValue(Util.d("")) as String?) ?: ""
                    // The notification is marked read on show, so a dialog that is built but never
                    // displayed leaves it unread.
                    setOnShowListener {
                        val rep = RepoHelper.getNotificationRepo()
                        rep?.setNotificationRead(data.dbRowId)
                    }
                }
            }
            // The is-check above guarantees an AppCompatActivity, which is a LifecycleOwner, so
            // this cast cannot fail.
            Sdks.serviceDialogQueueSdk.offer(DialogQueuePriority.TYPE_XY_LEVEL_UP, xyLevelUpDialogBuilder, activity as LifecycleOwner)
        }
    }

    /**
     * Queues only for a non-finishing AppCompatActivity and only when the param has a non-null
     * value for the checked key.
     */
    fun offerChannelJumpLandingDialog(param: QueueParams) {
        if ((param.activity is AppCompatActivity) && !(param.activity as AppCompatActivity).isFinishing) {
            if (param.getValue<Any>(Util.d("")) != null) {
                // The game info and the activity's fragment manager are read when the builder
                // runs, not when it is offered.
                channelJumpDialogBuilder = {
                    DialogLandingCommon.toGame(param.getValue(Util.d("")) as GameInfoEntity?,
                        (param.activity as AppCompatActivity).supportFragmentManager, Util.d(""))
                }
                Sdks.serviceDialogQueueSdk.offer(
                    DialogQueuePriority.ChannelJump,
                    channelJumpDialogBuilder,
                    param.activity as LifecycleOwner
                )
            }
        }
    }

    /**
     * Returns without queuing when the fragment or its context is missing; the captured context is
     * reused when the builder runs, and a null packet param is passed through as is.
     */
    fun offerCircleRedPacketDialog(fragment: Fragment?, param: QueueParams) {
        fragment ?: return
        val context = fragment.context ?: return
        val packetParam = param.getValue(Util.d("")) as SquarePacketParam?

        redPacketPlaceholderDialogBuilder = {
            RedPacketPlaceholderDialog(context, packetParam).apply {
                // Lets a tap outside the placeholder dismiss it.
                setCanceledOnTouchOutside(true)
            }
        }
        Sdks.serviceDialogQueueSdk.offer(
            DialogQueuePriority.TYPE_CIRCLE_RED_PACKET,
            redPacketPlaceholderDialogBuilder,
            fragment
        )
    }

    /**
     * Skips queuing when the page id or ad is missing or when an interceptor refuses; a null
     * interceptor never blocks, since null == false is false.
     */
    fun offerDiscoveryAd(fragment: Fragment?, param: QueueParams) {
        fragment ?: return
        val context = fragment.context ?: return
        val pageId = param.getValue(Util.d("")) as String?
        val adData = param.getValue(Util.d("")) as AdData?
        val interceptor = param.getInterceptor()
        if (pageId == null || adData == null ||
            interceptor?.canShow() == false) {
            return
        }
        discoveryAdDialogBuilder = {
            GlAdDialog(context).apply {
                setPageId(pageId)
                setGLAd(adData)
                // The interceptor is told about the show during construction, and
                // updateDiscoveryRecord runs there too, so both count a built dialog even before
                // it is displayed.
                interceptor?.onShow()
                // Every dismissal of this dialog logs the ad as consumed.
                setOnDismissListener { logConsumeAd() }
                updateDiscoveryRecord(adData)
            }
        }
        Sdks.serviceDialogQueueSdk.offer(
            DialogQueuePriority.DiscoveryAd,
            discoveryAdDialogBuilder,
            fragment
        )
    }

    /**
     * The target fragment comes from the param, not from an argument; without it nothing is
     * queued.
     */
    fun offerGameUpdateNotifyDialog(param: QueueParams) {
        val source = param.getValue(Util.d("")) as String?
        val gameInfoEntity = param.getValue(Util.d("")) as GameInfoEntity?
        val fragment = param.getValue(Util.d("")) as Fragment? ?: return

        // Building the dialog also stores the current time under a key formatted from the source
        // and version + "_" + versionCode. For example, version 2.1 and code 35 give 2.1_35, and
        // missing parts become empty strings.
        gameUpdateNotifyDialogBuilder = {
            val dialog = Sdks.serviceGameCenterSdk.getGameUpdateNotifyDialog(source, fragment)
            val isIncrease = Sdks.serviceGameCenterSdk.gameUpdateHelper().isGameIncreaseUpdateAble(gameInfoEntity)
            // incremental and full updates are recorded under different keys
            val key = if (isIncrease) {
                String.format(
                    Util.d(""),
                    source, (gameInfoEntity?.version?: "") + "_" + (gameInfoEntity?.versionCode ?: "")
                )
            } else {
                String.format(
                    Util.d(""),
                    source, (gameInfoEntity?.version?: "") + "_" + (gameInfoEntity?.versionCode ?: "")
                )
            }

            GlSharePreferencesUtil.putLong(
                fragment.context, key, System.currentTimeMillis()
            )
            dialog as IDialog
        }
        Sdks.serviceDialogQueueSdk.offer(
            DialogQueuePriority.GameUpdateNotify, gameUpdateNotifyDialogBuilder, fragment
        )
    }

    /**
     * Requires the tracked current activity to be a non-finishing GLActivity. That activity builds
     * the dialog and receives the preference write, while the queue is given the fragment
     * argument.
     */
    fun offerBookGameGuideDialog(fragment: Fragment?, param: QueueParams) {
        val currentActivity = BaseActivityManager.getInstance().currentActivity
        if (currentActivity == null || currentActivity.isFinishing || currentActivity !is GLActivity) {
            return
        }

        val gameInfoEntity = param.getValue(Util.d("")) as GameInfoEntity?
        val bookGameResult = param.getValue(Util.d("")) as GameBookingResultEntity?
        val circledId = param.getValue(Util.d("")) as String?
        val source = param.getValue(Util.d("")) as String?
        bookGameGuideDialogBuilder = {
            CircleBookGameGuideDialog(currentActivity, gameInfoEntity, bookGameResult, circledId, source)
                .apply {
                    // The show time is stored under a key formatted from the user id joined to the
                    // circle id, so the record is kept per user and circle.
                    setOnShowListener {
                        GlSharePreferencesUtil.putLong(
                            currentActivity, String.format(
                                Util.d(""), RepoHelper.getUid() + circledId
                            ),
                            System.currentTimeMillis()
                        )
                    }
                }
        }
        Sdks.serviceDialogQueueSdk.offer(
            DialogQueuePriority.GuideBookGame, bookGameGuideDialogBuilder, fragment
        )
    }

    /**
     * The ad is dropped and a log line written when the param's square id differs from the last
     * server square id; a null param id matches only a null server id.
     */
    fun offerAdDialog(fragment: Fragment?, param: QueueParams) {
        val squareId = param.getValue(Util.d("")) as String?
        if (squareId != Sdks.serviceIMSdk.getLastServerSquareId()) {
            LogUtil.d(Util.d(""), Util.d(""))
            return
        }
        val pageId = param.getValue(Util.d("")) as String?
        val adData = param.getValue(Util.d("")) as AdData?
        if (pageId != null && adData != null) {
            squareAdDialogBuilder = {
                GlAdDialog(fragment?.context).apply {
                    setPageId(pageId)
                    setGLAd(adData)
                    setOnDismissListener {
                        logConsumeAd()
                        EventbusUtil.post(DialogEvent(false, Util.d("")))
                    }
                    // Unlike the discovery ad, counters are updated on show rather than on build,
                    // and the opening event here pairs with the closing one posted on dismiss.
                    setOnShowListener {
                        GlDialogQueueHelper.updateAdRecord(adData, squareId)
                        EventbusUtil.post(DialogEvent(true, Util.d("")))
                    }
                }
            }
            Sdks.serviceDialogQueueSdk.offer(
                DialogQueuePriority.TYPE_SQUARE_START_ALERT, squareAdDialogBuilder, fragment
            )
        }
    }

    /**
     * Requires the fragment, its context and the ad; the page id is read when the builder runs and
     * may be null.
     */
    fun offerMyPageAlertAd(fragment: Fragment?, param: QueueParams) {
        fragment ?: return
        val context = fragment.context ?: return
        val gLAd = param.getValue(Util.d("")) as AdData? ?: return

        myPageAlertDialogBuilder = {
            GlMineAdDialog(context).apply {
                setGLAd(gLAd)
                setPageId(param.getValue(Util.d("")) as String?)
                setOnDismissListener { logConsumeAd() }
            }
        }
        Sdks.serviceDialogQueueSdk.offer(
            DialogQueuePriority.MyPageAlertAd, myPageAlertDialogBuilder, fragment
        )
    }

    /**
     * Queues only for a logged-in user with a FragmentActivity while the circle tab is in the
     * foreground, and only when the param's square id equals the cached server square id, both
     * non-empty.
     */
    fun offerGameFriendFirstGuideDialog(fragment: Fragment?, param: QueueParams) {
        if (!RepoHelper.isLogined()) {
            return
        }
        // The manager comes from the param activity, or from the tracked current activity when the
        // param has none.
        val fm = getFragmentManager(param.activity)?: return
        val users = param.getValue(Util.d("")) as List<GameFriendInfoEntity>?
        val currentSquareId = param.getValue(Util.d("")) as String?
        val serverSquareId = Sdks.serviceFeedSdk.squareCache().lastGameSquareId
        val isCircleOnForeground = FeedRouter.router.isCircleCirCleTabForeground()

        if (!isCircleOnForeground || serverSquareId.isNullOrEmpty() || currentSquareId.isNullOrEmpty()) {
            return
        }
        if (currentSquareId != serverSquareId) {
            return
        }

        gameFriendFirstGuideDialogBuilder = {
            CircleGameFriendGreetingDialog(fm, Util.d("")).apply {
                arguments = Bundle().apply {
                    putString(Util.d(""), currentSquareId)
                    // One key both reads from the param and writes into the Bundle, so the value
                    // is forwarded unchanged.
                    val key = Util.d("")
                    putString(key, param.getValue(key) as String?)
                }
                // A missing user list becomes an empty list rather than null.
                setDatas(users ?: emptyList<GameFriendInfoEntity>())
            }
        }
        Sdks.serviceDialogQueueSdk.offer(
            DialogQueuePriority.TYPE_ROLE_INTIMACY_ALERT, gameFriendFirstGuideDialogBuilder, fragment
        )
    }

    /**
     * Continues only for a non-finishing FragmentActivity that the router does not report as the
     * welcome activity (only a false result stops it) and only while no user is logged in.
     */
    fun offerLoginGuideDialog(fragment: Fragment?, param: QueueParams) {
        fragment ?: return
        val activity: Activity? = param.activity?: BaseActivityManager.getInstance().currentActivity
        val fragmentActivity = activity as? FragmentActivity?
        fragmentActivity ?: return
        if (fragmentActivity.isFinishing || FeedRouter.router.isWelcomeActivity(fragmentActivity) == false
            || RepoHelper.isLogined()) {
            return
        }
        val dialogVm = Sdks.serviceAccountSdk.ui().getShareAuthLoginDialogViewModel(fragmentActivity)
        // The offer waits for the view model's init state to emit, so it happens asynchronously
        // and never happens if the state never emits.
        val initState = dialogVm.initState()

        // The activity is the lifecycle owner, so the observer lives only as long as the activity
        // does.
        initState.observe(fragmentActivity, object : Observer<Boolean> {
            override fun onChanged(t: Boolean?) {
                // Removes itself on the first emission and ignores the value, so any emission,
                // even null or false, leads to at most one offer.
                initState.removeObserver(this)
                // Finishing and login are checked again because time may have passed since the
                // first check.
                if (fragmentActivity.isFinishing || RepoHelper.isLogined()) {
                    return
                }
                val fm = getFragmentManager(fragmentActivity)?: return
                // The builder checks login a third time and returns null if the user logged in
                // after the offer.
                loginGuideDialogBuilder = {
                    when {
                        RepoHelper.isLogined() -> null
                        else -> {
                            (Sdks.serviceAccountSdk.ui().newAuthLoginDialogFragment(
                                fm, Util.d(""))).run {
                                arguments = Bundle().apply {
                                    val key = Util.d("")
                                    putString(key, param.getValue(key) as String?)
                                }
                                // Each build stamps the current time and raises a stored counter
                                // by one on an IO scheduler; for example, a stored 3 becomes 4,
                                // and stringToInt is given 0 as its fallback.
                                Rx2Creator.createObservable(Callable {
                                    val curTime = System.currentTimeMillis()
                                    val countKey = Util.d("")
                                    val uidHashCode = StringUtil.stringToInt(RepoHelper
                                            .getHomeRepo()?.querySettingBlock(countKey), 0)
                                    RepoHelper.getHomeRepo()?.updateSetting(Util.d(""), curTime.toString())
                                    RepoHelper.getHomeRepo()?.updateSetting(countKey, (uidHashCode + 1).toString())
                                }).compose(Rx2Schedulers.observableIoToMain()).subscribe()
                                // as? yields null when the created fragment does not implement
                                // IDialog.
                                this as? IDialog
                            }
                        }
                    }
                }
                Sdks.serviceDialogQueueSdk.offer(
                    DialogQueuePriority.TYPE_LOGIN, loginGuideDialogBuilder, fragment
                )
            }
        })
    }

    /**
     * Runs on the home repo's database IO executor and does nothing when the repo or executor is
     * missing. It keeps three stored records: a global daily ad count, a per-square daily count
     * keyed by prefix plus squareId, and a list of shown ads.
     */
    private fun updateAdRecord(adData: AdData, squareId: String?) {
        val execute = RepoHelper.getHomeRepo() ?: return
        execute.executor?.databaseIO()?.execute execute@{
            val aiType = Util.d("")
            // AI-type ads also record their show time in AIAdCache, using an empty square id when
            // none is given.
            if (adData.adResourceType == aiType) {
                AIAdCache.recordShowTime(squareId?: "", aiType)
            }
            val time = System.currentTimeMillis()
            val recordGL = JsonUtil.fromJson(execute.querySettingBlock(Util.d(""))
                    , GLAdCount::class.java)
            // A missing count or one from an earlier day restarts at zero stamped now. For
            // example, a stored 2 from yesterday ends as 1 after this call, while a 2 from today
            // ends as 3.
            val glAdCount = if (recordGL == null || !TimeUtil.isSameDay(time, recordGL.time)) {
                GLAdCount(0, time)
            } else {
                recordGL
            }

            // A null squareId is appended as the text null, so all such shows share one per-square
            // record.
            val recordSquare = JsonUtil.fromJson(execute.querySettingBlock(Util.d("") + squareId)
                    , GLAdCount::class.java)
            val squareAdCount = if (recordSquare == null || !TimeUtil.isSameDay(time, recordSquare.time)) {
                GLAdCount(0, time)
            } else {
                recordSquare
            }

            val key = Util.d("")
            // Stored entries pass through GLAdRecord.filter before the new record is appended.
            val records = GLAdRecord.filter(GLAdRecord.fromJson(execute.querySettingBlock(key)))

            glAdCount.count = glAdCount.count + 1
            squareAdCount.count = squareAdCount.count + 1
            records.add(GLAdRecord(adData.id, time))
            execute.updateSettingBlock(Util.d(""), JsonUtil.toJsonString(glAdCount))
            execute.updateSettingBlock(Util.d("") + squareId, JsonUtil.toJsonString(squareAdCount))
            execute.updateSettingBlock(key, JsonUtil.toJsonString(records))

            // The shown ad is deleted from the ad repository only when a square id is known.
            if (!squareId.isNullOrEmpty()) {
                RepoHelper.getUserRepos()?.adDataRepo?.deleteByIdAndSquareId(adData.id, squareId)
            }
        }
    }

    /**
     * Records the ad id's last show time in a persisted map and raises a daily discovery count,
     * both on the home repo's database IO scheduler; the Callable returns true only so the
     * observable has a value.
     */
    private fun updateDiscoveryRecord(adData: AdData) {
        Rx2Creator.createObservable(Callable {
            val homeRepo = RepoHelper.getHomeRepo()
            val mapKey = Util.d("")
            val map = JsonUtil.fromJson(homeRepo?.querySettingBlock(mapKey),
                object : TypeToken<HashMap<String, Long>>() {}) ?: HashMap()
            map[adData.id] = System.currentTimeMillis()

            val value = JsonUtil.toJsonString(map)
            homeRepo?.updateSettingBlock(
                mapKey, value
            )

            val time = System.currentTimeMillis()
            val countKey = Util.d("")
            var count = JsonUtil.fromJson(homeRepo?.querySettingBlock(countKey), GLAdCount::class.java)
            // Uses the same daily reset as updateAdRecord: a count from another day restarts at
            // zero before the increment.
            if (count == null || !TimeUtil.isSameDay(time, count.time)) {
                count = GLAdCount(0, time)
            }
            count.count = count.count + 1
            homeRepo?.updateSettingBlock(
                countKey, JsonUtil.toJsonString(count)
            )
            true
        }).subscribeOn(RepoHelper.getHomeRepo()?.executor?.databaseIOScheduler()).subscribe()
    }
}
