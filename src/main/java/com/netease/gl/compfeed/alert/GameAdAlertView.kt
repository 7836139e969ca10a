/*
 * Shows a game ad alert that pops up inside the inherited alert container. initView inflates one
 * of three layouts chosen by the A/B test value adAlert, and bindData fills title, content, icon
 * and button from an AppAlertEntity and wires a tap on the root. onViewShow starts a five-second
 * auto-close, which onViewDismiss, onSwipeOut and close each cancel. close fades the view out,
 * marks the notification read and logs. clickLog's ignore flag tells an automatic close (true)
 * from a user tap (false), and it reads the inherited alert and startShowTime.
 */
package com.netease.gl.compfeed.alert

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.log.loggers.AdCardLogger
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.helper.VoiceRoomLogHelper
import com.netease.gl.servicefeed.feed.db.entity.GameNotifyDataWrapper
import com.netease.gl.serviceim.business.system.model.AppAlertEntity
import com.netease.xcrash.Util
import tracking.ViewClickTracker
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class GameAdAlertView : CommonAlertView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Set only by close, so that autoCloseRunnable does nothing once the alert has already been
     * closed.
     */
    private var isClosed = false

    private val layoutInflater by lazy { LayoutInflater.from(context) }

    /**
     * Views are resolved on first access and then cached, so they bind to whichever layout
     * initView added; each of the three layouts must carry these IDs for bindData to work.
     */
    private val layoutRoot by lazy { findViewById<View>(R.id.layout_root) }

    private val ivIcon by lazy { findViewById<ImageView>(R.id.iv_icon) }

    private val tvTitle by lazy { findViewById<TextView>(R.id.tv_title) }

    private val tvContent by lazy { findViewById<TextView>(R.id.tv_content) }

    private val tvGoBtn by lazy { findViewById<TextView>(R.id.tv_go_btn) }

    override fun bindData(alert: Any?) {
        // Null input, or any type other than AppAlertEntity, leaves the view untouched.
        if (alert == null) return
        if (alert is AppAlertEntity) {
            val data: AppAlertEntity = alert
            // Stored so that clickLog and close can read the alert and its extraData later.
            this.alert = data
            val title = data.title
            tvTitle.text = if (title.isNullOrEmpty()) Util.d("") else title
            val content = data.content
            tvContent.text = if (content.isNullOrEmpty()) Util.d("") else content
            // Uses the same A/B value as initView: one value gives a circle-cropped icon, any
            // other gives 8-unit rounded corners; both show the default drawable while loading.
            if (Sdks.serviceConfigSdk.abtestHelper().adAlert == Util.d("")) {
                GLImageLoader.build(ivIcon)
                    .displayCircleImage(data.icon)
                    .setPlaceHolder(R.drawable.icon_game_ad_alert_default)
                    .into(ivIcon)
            } else {
                GLImageLoader.build(ivIcon)
                    .displayRoundedImage(data.icon, 8, RoundedCornersTransformation.CornerType.ALL)
                    .setPlaceHolder(R.drawable.icon_game_ad_alert_default)
                    .into(ivIcon)
            }
            val buttons = data.buttons
            var buttonsInfo: AppAlertEntity.ButtonsInfo? = null
            // Only the first button is used; with a null or empty list, buttonsInfo stays null,
            // the fallback text is shown and a tap skips the router.
            if (buttons != null && buttons.isNotEmpty()) {
                buttonsInfo = buttons[0]
            }
            val text = buttonsInfo?.text
            tvGoBtn.text = if (text.isNullOrEmpty()) Util.d("") else text
            layoutRoot.setOnClickListener(object : OnClickListener {
                override fun onClick(v: View?) {
                    ViewClickTracker.trackClick(v)
                    FloatVoiceAlertManager.clearAlertView()
                    NoFloatVoiceAlertManager.clearAlertView()
                    val activity = BaseActivityManager.getInstance().currentActivity
                    // Navigation needs a live current activity, while logging below runs
                    // regardless. When both URLs are set, the web page is launched and the router
                    // is called.
                    if (activity != null && !activity.isFinishing) {
                        if (!data.url.isNullOrEmpty()) {
                            Sdks.serviceH5Sdk.webLaunchUtil().launch(activity, data.url)
                        }
                        // The !! cannot throw here: a null buttonsInfo makes the url null and
                        // isNullOrEmpty true.
                        if (!buttonsInfo?.url.isNullOrEmpty()) {
                            FeedRouter.router.glRouterHandle(activity, Uri.parse(buttonsInfo!!.url))
                        }
                    }
                    // false marks this as a user tap, so clk_ad_place is logged and the button
                    // text is reported.
                    clickLog(false)
                }
            })
        }
    }

    override fun initView() {
        // attachToRoot is false because addView attaches the inflated layout itself.
        addView(
            layoutInflater.inflate(
                when (Sdks.serviceConfigSdk.abtestHelper().adAlert) {

                    Util.d("") -> {
                        R.layout.game_ad_alert_view_large_icon
                    }

                    Util.d("") -> {
                        R.layout.game_ad_alert_view_mini_icon
                    }

                    else -> {
                        R.layout.game_ad_alert_view_strong_note
                    }
                },
                this, false
            )
        )
    }

    override fun onViewShow() {
        super.onViewShow()
        // 5 * 1000L gives 5000 ms before autoCloseRunnable calls close(true).
        postDelayed(autoCloseRunnable, 5 * 1000L)
    }

    override fun onViewDismiss() {
        super.onViewDismiss()
        removeCallbacks(autoCloseRunnable)
    }

    /**
     * Cancelling on swipe-out as well keeps the timer from closing and logging an alert the user
     * already removed.
     */
    override fun onSwipeOut() {
        super.onSwipeOut()
        removeCallbacks(autoCloseRunnable)
    }

    /**
     * Logs only when extraData is a GameNotifyDataWrapper with adData. consume_ad_place gets the
     * display time, e.g. shown at 1000 ms and logged at 4000 ms gives 3000. With ignore true,
     * clk_ad_place is skipped and constants replace the button text.
     */
    override fun clickLog(ignore: Boolean) {
        alert?.let {
            val extra = it.extraData
            if (extra is GameNotifyDataWrapper) {
                val adData = extra.adData
                if (adData != null) {
                    if (!ignore) {
                        AdCardLogger.clk_ad_place(extra.pageId ?: "", adData)
                    }
                    AdCardLogger.consume_ad_place(
                        extra.pageId ?: "", extra.adData,
                        System.currentTimeMillis() - startShowTime
                    )

                    // A CPS ad additionally reports the popup, with the network type and the
                    // auto-close versus tap case passed as constants.
                    if (extra.adData?.isCps() == true) {
                        Sdks.serviceGameCenterSdk.cpsLogHelper()
                            .clk_community_game_download_popups(
                                PageUtils.findPageId(BaseActivityManager.getInstance().currentActivity) ?: Util.d(""),
                                extra.gameInfo?.squareId,
                                extra.gameInfo?.name,
                                Util.d(""),
                                if(NetworkUtil.isWifi(AppProfile.getContext())) Util.d("") else Util.d(""),
                                if(ignore) Util.d("") else Util.d(""))
                    }
                }
            }
        }

        alert?.let {
            // Falls back to an empty page id when there is no current activity or its page id is
            // null.
            VoiceRoomLogHelper.clkAppPush(
                if(BaseActivityManager.getInstance().currentActivity != null && PageUtils.findPageId(BaseActivityManager.getInstance().currentActivity) != null) PageUtils.findPageId(BaseActivityManager.getInstance().currentActivity) else "",
                it,
                "",
                if (ignore) Util.d("") else tvGoBtn.text.toString())
        }
    }

    // Closes the alert automatically if the user has not dismissed it yet
    private val autoCloseRunnable = object : Runnable {
        override fun run() {
            if (!isClosed) {
                close(true)
            }
        }
    }

    /**
     * The timer is removed first so a manual close cannot be followed by a second automatic one;
     * isClosed guards any run already queued.
     */
    fun close(ignore: Boolean) {
        removeCallbacks(autoCloseRunnable)
        isClosed = true
        fadeOutAnimation()
        if (alert != null) {
            readAlert(alert!!)
        }
        clickLog(ignore)
    }

    // Marks the alert's notification as read
    private fun readAlert(alert: AppAlertEntity) {
        // If the user repos or voiceRoomRepo are null, the call chain stops and nothing is marked.
        RepoHelper.getUserRepos()?.voiceRoomRepo?.readNotification(alert.id)
    }
}
