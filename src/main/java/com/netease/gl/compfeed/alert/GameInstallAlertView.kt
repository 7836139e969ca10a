/*
 * Shows a dismissible prompt for a game that has finished downloading but is not yet installed,
 * built on AbsAlertView. initView inflates the layout and must run before bindData. bindData fills
 * the icon and text from a GameInfoEntity, keeps it in alert and wires the click handlers. Each
 * tap first fades the view out. The action button and the whole card then open the game manager
 * screen, while close and swipe only log. Showing, clicking and swiping each send a tracking event
 * with the page id and the alert's game fields.
 */
package com.netease.gl.compfeed.alert

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import tracking.ViewClickTracker
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ViewGameInstallAlertBinding
import com.netease.gl.glbase.log.page.core.PageManager
import com.netease.gl.libmediabase.imageloader.ImageLoader
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicelog.interfaces.ServiceLogger

class GameInstallAlertView : AbsAlertView {

    /**
     * Built lazily from the view's context on first use, which is in initView.
     */
    private val layoutInflater: LayoutInflater by lazy {
        createLayoutInflater()
    }

    /**
     * Assigned only in initView; reading it before then throws because it is lateinit.
     */
    private lateinit var binding: ViewGameInstallAlertBinding

    /**
     * Last bound game. It stays null until bindData receives a GameInfoEntity, and until then the
     * tracking events send null for game and app_channel.
     */
    private var alert: GameInfoEntity? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private fun onActionClick() {
        // Navigation runs as the fade-out callback, so the alert is gone before the new screen
        // opens.
        fadeOutAnimation { launchCurrentActivity() }
    }

    private fun launchCurrentActivity() {
        // Uses whichever activity is in front at that moment. If there is none, or it is
        // finishing, nothing opens, but the click is still logged.
        BaseActivityManager.getInstance().currentActivity?.run {
            if (!isFinishing) Sdks.serviceGameCenterSdk.startCpsGameManagerActivity(this)
        }
        trackClickEvent("2")
    }

    private fun createLayoutInflater() = LayoutInflater.from(context)


    private fun trackClickEvent(type: String) {
        val builder = ServiceLogger.LogEventBuilder()
        val pageInfo = PageManager.currentVisiblePageInfo
        // "-9999" is used when no visible page is known
        val pageId = pageInfo?.id ?: "-9999"
        builder.put("page_id", pageId)
        builder.put("game", alert?.appKey)
        builder.put("app_channel", alert?.apkDownload1)
        ComponentRegistry.serviceProvider().logService()
            .trackEvent("clk_uninstall_remind", builder.build())
    }

    private fun trackExposureEvent() {
        val builder = ServiceLogger.LogEventBuilder()
        val pageInfo = PageManager.currentVisiblePageInfo
        val pageId = pageInfo?.id ?: "-9999"
        builder.put("page_id", pageId)
        builder.put("game", alert?.appKey)
        builder.put("app_channel", alert?.apkDownload1)
        ComponentRegistry.serviceProvider().logService()
            .trackEvent("exposure_uninstall_remind", builder.build())
    }

    override fun bindData(data: Any?) {
        // Any other data type is ignored, leaving earlier contents and listeners in place.
        if (data is GameInfoEntity) {
            alert = data
            // A null icon is passed to the loader as an empty string.
            ImageLoader.with(binding.rivIcon).load(data.icon ?: "").into(binding.rivIcon)
            binding.tvTitle.text = data.name
            binding.tvSubTitle.text = "已下载完成可立即安装哦"
            binding.ivClose.setOnClickListener { view ->
                ViewClickTracker.trackViewOnClick(view)
                fadeOutAnimation()
                trackClickEvent("1")
            }
            binding.btnAction.setOnClickListener { view ->
                ViewClickTracker.trackViewOnClick(view)
                onActionClick()
            }
            // Tapping anywhere on the card does the same as the action button.
            binding.root.setOnClickListener { view ->
                ViewClickTracker.trackViewOnClick(view)
                onActionClick()
            }
        }

    }

    override fun initView() {
        // attachToParent is false, so the root is added explicitly on the next line.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.view_game_install_alert, this, false)
        addView(binding.root)
    }


    override fun onSwipeOut() {
        // Swiping the alert away is logged with the same click event as the close button.
        trackClickEvent("1")
    }

    override fun onViewDismiss() {
    }

    override fun onViewShow() {
        trackExposureEvent()
    }

    override fun stay(): Boolean = true
}
