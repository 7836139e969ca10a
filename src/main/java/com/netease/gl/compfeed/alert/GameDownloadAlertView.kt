/*
 * Shows a game download alert: initView inflates the layout and adds it, then bindData fills it
 * from a GameInfoEntity and wires the clicks. A tap on the action button or the card fades the
 * view out, then opens the game manager screen and logs a click. The close icon only fades out and
 * logs. Showing and swiping out also send tracking events.
 */
package com.netease.gl.compfeed.alert

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.GameDownloadAlertViewBinding
import com.netease.gl.glbase.log.page.core.PageManager
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util

class GameDownloadAlertView : AbsAlertView {

    private val layoutInflater: LayoutInflater by lazy { LayoutInflater.from(context) }

    /**
     * Set only in initView, while bindData reads it, so initView must run before bindData or the
     * lateinit access throws.
     */
    private lateinit var binding: GameDownloadAlertViewBinding

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var alert: GameInfoEntity? = null

    private fun handleClick() {
        // This work sits in the lambda passed to fadeOutAnimation. If there is no current
        // activity, or it is finishing, navigation is skipped, but the click is still logged.
        fadeOutAnimation {
            BaseActivityManager.getInstance().currentActivity?.takeIf { activity ->
                activity.isFinishing.not()
            }?.let { activity ->
                Sdks.serviceGameCenterSdk.startCpsGameManagerActivity(activity)
            }
            logClkDownloadContinuePopups(Util.d(""))
        }
    }

    override fun bindData(data: Any?) {
        // Data of any other type is ignored, and the views and listeners stay unchanged.
        if (data is GameInfoEntity) {
            alert = data
            GLImageLoader.build(binding.rivIcon).displayImage(data.icon ?: "").into(binding.rivIcon)
            binding.tvTitle.text = data.name
            binding.tvSubTitle.text = Util.d("")
            binding.ivClose.setOnClickListener {
                fadeOutAnimation()
                logClkDownloadContinuePopups(Util.d(""))
            }
            binding.btnAction.setOnClickListener {
                handleClick()
            }
            // Tapping anywhere on the card acts like the action button.
            binding.root.setOnClickListener {
                handleClick()
            }
        }
    }

    override fun initView() {
        // attachToRoot is false, so the root is attached by the addView call below.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.game_download_alert_view, this, false)
        addView(binding.root)
    }

    fun logClkDownloadContinuePopups(type: String) {
        val builder = IEventTracker.MapBuilder()
        // When no page is visible, the Util.d fallback is logged in place of the page id.
        builder.putWithoutEmpty(Util.d(""), PageManager.currentVisiblePageInfo?.id ?: Util.d(""))
        builder.putWithoutEmpty(Util.d(""), type)
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
    }

    fun logExpDownloadContinuePopups() {
        val builder = IEventTracker.MapBuilder()
        builder.putWithoutEmpty(Util.d(""), PageManager.currentVisiblePageInfo?.id ?: Util.d(""))
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
    }

    /**
     * Swiping the alert away sends the same click event, with its own type argument.
     */
    override fun onSwipeOut() {
        logClkDownloadContinuePopups(Util.d(""))
    }

    override fun onViewDismiss() {

    }

    override fun onViewShow() {
        logExpDownloadContinuePopups()
    }

    override fun stay(): Boolean {
        return true
    }

}
