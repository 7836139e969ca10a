/*
 * Shows a floating greeting alert for a game friend and tracks how it is used. bindData fills the
 * title, nickname, avatar and relation badge from a GameFriendAppAlertEntity, logs an exposure
 * event and wires the click handlers. onViewShow records the show time, updates a per-user daily
 * show counter and schedules autoCloseRunnable for 8 seconds later. close, swipe-out and dismissal
 * cancel that runnable. Avatar or nickname taps open the sender's home page, and the greeting
 * button opens a game chat or a plain one-to-one session before closing.
 */
package com.netease.gl.compfeed.alert

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.google.gson.JsonObject
import com.netease.componentview.utils.TimeUtils
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.home.activity.HomePageActivity
import com.netease.gl.glbase.log.page.core.PageItem
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.serviceim.business.game.model.GameFriendAppAlertEntity
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util

class GameFriendGreetingAlertView : AbsAlertView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val layoutInflater by lazy {
        LayoutInflater.from(context)
    }

    private val ivAvatar: ImageView by lazy {
        findViewById(R.id.ivAvatar)
    }
    private val tvTitle: TextView by lazy {
        findViewById(R.id.tvTitle)
    }
    private val tvNick: TextView by lazy {
        findViewById(R.id.tvNick)
    }
    private val btnHi: TextView by lazy {
        findViewById(R.id.btnHi)
    }
    private val ivRelationBottom: ImageView by lazy {
        findViewById(R.id.ivRelationBottom)
    }

    /**
     * Last entity accepted by bindData; only bindData assigns it.
     */
    var alert: GameFriendAppAlertEntity? = null
    /**
     * Set in onViewShow and read by updateTodayShowKvs as both the compared and the stored
     * timestamp.
     */
    var startShowTime = 0L
    /**
     * Set by close so the auto-close runnable skips a second close; nothing here sets it back to
     * false.
     */
    private var isClosed: Boolean = false

    /**
     * Data of any other type is ignored and the previous content stays; each accepted bind logs
     * one exposure event.
     */
    override fun bindData(data: Any?) {
        if (data !is GameFriendAppAlertEntity) {
            return
        }
        alert = data
        // With a null or empty type name the title keeps its layout text.
        if (!data.friendTypeName.isNullOrEmpty()) {
            tvTitle.text = Util.d("") + alert?.friendTypeName + Util.d("")
        }
        tvNick.text = alert?.sender?.roleNick ?: ""
        // Without a role icon no load is started, so the avatar keeps whatever it showed before.
        if(!data.sender?.roleIcon.isNullOrEmpty()) {
            GLImageLoader.build(ivAvatar)
                .displayCircleImage(data.sender?.roleIcon)
                .setPlaceHolder(R.drawable.avatar_default_head)
                .into(ivAvatar)
        }
        if (!data.appKey.isNullOrEmpty()) {
            // The !! relies on the appKey check above; when no URL comes back the badge image is
            // not touched.
            val iconUrl = Sdks.serviceIMSdk.friendRelationManager().getFriendRelationIcon(data.appKey!!, data.friendType, false)
            if (!iconUrl.isNullOrEmpty()) {
                GLImageLoader.build(ivRelationBottom).displayImage(iconUrl).into(ivRelationBottom)
            }
        }
        logExp(data.sender?.uid, data.friendTypeName)
        ivAvatar.setOnClickListener {
            jumpHome(data.sender?.uid)
            logClk(2, data.sender?.uid, data.friendTypeName)
        }
        tvNick.setOnClickListener {
            jumpHome(data.sender?.uid)
            logClk(2, data.sender?.uid, data.friendTypeName)
        }
        btnHi.setOnClickListener {
            logClk(1, data.sender?.uid, data.friendTypeName)
            val gameChatManager = Sdks.serviceIMSdk.gameService().gameChatManager()
            // The game chat path needs game chat support plus a receiver with server and roleId
            // and a sender roleId; a null appKey or sender server is passed as an empty string.
            if (gameChatManager.supportGameChatBlock(data.appKey ?: "", data.sender?.server ?: "")
                && data.receiver != null
                && !data.receiver?.server.isNullOrEmpty()
                && !data.receiver?.roleId.isNullOrEmpty()
                && !data.sender?.roleId.isNullOrEmpty()
            ) {
                // The !! on receiver fields rely on the null-or-empty checks in the condition.
                val contactId = GlGameChatHelper.getContactId(data.appKey, data.sender?.server, data.sender?.roleId, data.receiver!!.server!!, data.receiver!!.roleId!!)
                Sdks.serviceIMSdk.ui().startGameP2PMessageActivity(BaseActivityManager.getInstance().currentActivity, contactId, null)
            } else if (data.sender?.uid != null) {
                Sdks.serviceIMSdk.ui().startP2PSession(BaseActivityManager.getInstance().currentActivity, data.sender!!.uid, null, null)
            }
            close()
        }
    }

    /**
     * Closes the alert only when there is a uid to navigate to.
     */
    private fun jumpHome(uid: String?) {
        if (uid != null) {
            HomePageActivity.start(context, uid)
            close()
        }
    }

    /**
     * The timer is cancelled before the fade so autoCloseRunnable cannot fire during it.
     */
    fun close() {
        removeCallbacks(autoCloseRunnable)
        isClosed = true
        fadeOutAnimation()
    }

    override fun initView() {
        addView(
            layoutInflater.inflate(
                R.layout.game_friend_greeting_alert_view,
                this,
                false
            )
        )
    }

    override fun onSwipeOut() {
        removeCallbacks(autoCloseRunnable)
    }

    override fun onViewDismiss() {
        setVisibility(View.GONE)
        removeCallbacks(autoCloseRunnable)
    }

    override fun onViewShow() {
        startShowTime = System.currentTimeMillis()
        updateTodayShowKvs()
        NoFloatVoiceAlertManager.cancelRemoveDelay()
        // Auto-closes 8000 ms after showing unless close, swipe-out or dismissal cancels it first.
        postDelayed(autoCloseRunnable, 8000)
    }

    override fun stay(): Boolean {
        // Returns true unconditionally to the base class.
        return true
    }

    private val autoCloseRunnable = Runnable {
        if (!isClosed) {
            close()
        }
    }

    /**
     * pos is 1 for the greeting button and 2 for avatar or nickname taps; uid and type name go in
     * as one JSON string value.
     */
    private fun logClk(pos: Int, uid: String?, friendTypeName: String?) {
        val map = mapWithPageId()
        JsonObject().apply {
            addProperty(Util.d(""), uid ?: "")
            addProperty(Util.d(""), friendTypeName ?: "")
        }.also {
            map[Util.d("")] = it.toString()
        }
        map[Util.d("")] = pos.toString()
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            CLK_GOOD_FRIENDS_BANNER, map
        )
    }

    private fun logExp(uid: String?, friendTypeName: String?) {
        val map = mapWithPageId()
        JsonObject().apply {
            addProperty(Util.d(""), uid ?: "")
            addProperty(Util.d(""), friendTypeName ?: "")
        }.also {
            map[Util.d("")] = it.toString()
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            EXP_GOOD_FRIENDS_BANNER, map
        )
    }

    /**
     * The linked map keeps insertion order, so page id and page key come before the entries
     * callers add.
     */
    private fun mapWithPageId(): MutableMap<String, String> {
        val map = linkedMapOf<String, String>()
        val pageItem = ActivityUtils.getCurrentVisiblePageItem(context).first()
        map[Util.d("")] = PageUtils.findPageId(pageItem)
        val pageKey = PageUtils.getPageKey(pageItem as? PageItem)
        map[Util.d("")] = pageKey
        return map
    }

    // Keeps a per-user count of how often the alert was shown on the same day as the last showing.
    private fun updateTodayShowKvs() {
        val uid = RepoHelper.getUid()
        val store = Sdks.serviceCacheSdk.gameConfig
        val keyTimestamp = Util.d("")
        val lastShowTime = store.getLongBlock(keyTimestamp + uid, 0L) ?: 0L
        val sameDay = TimeUtils.isSameDay(lastShowTime, startShowTime)
        val keyTimes = Util.d("")
        // Example: shows at 09:00 and 10:00 of one day store counts 1 then 2, and a show on the
        // next day finds a different day and resets the count to 1.
        if (sameDay) {
            store.put(keyTimes + uid, (store.getLongBlock(keyTimes + uid, 0L) ?: 0L) + 1L)
        } else {
            store.put(keyTimes + uid, 1)
        }
        // Written after the count so the next show compares against this one.
        store.put(keyTimestamp + uid, startShowTime)
    }

    companion object {
        private val EXP_GOOD_FRIENDS_BANNER = StringDecrept.de("")
        private val CLK_GOOD_FRIENDS_BANNER = StringDecrept.de("")
    }
}
