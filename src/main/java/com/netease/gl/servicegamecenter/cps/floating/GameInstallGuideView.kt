/*
 * A floating guide that offers to install a downloaded game APK, showing the game icon, a left or
 * right arrow and up to four welfare reward icons. Callers inflate it, may shift the arrows with
 * setArrowOffset, then call show, which binds the icon, wires the install and close buttons and
 * starts an asynchronous welfare-config check. The check's callback sets mShowGift before logging,
 * so later click events report whether gifts were shown. Both buttons log an event and then hide
 * the view, which cancels any pending check and detaches the view.
 */
package com.netease.gl.servicegamecenter.cps.floating

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.serviceconfig.game.DownloadWelfareConfigEntity
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.R
import com.netease.gl.servicegamecenter.Sdks
import com.netease.gl.servicegamecenter.downloader.GLGameDownloader
import com.netease.gl.servicegamecenter.helper.DownloadWelfareConfigHelper
import com.netease.gl.servicegamecenter.helper.GameInstallHelper
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable

class GameInstallGuideView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle) {

    /**
     * Looked up lazily from the application context by a service name built with Util.d; if the
     * cast fails this is null and hide skips the window removal.
     */
    private val windowManager by lazy {
        ContextProvider.getGlobalApplication().getSystemService(Util.d("")) as? WindowManager
    }

    private val ivClose by lazy {
        findViewById<View>(R.id.iv_close)
    }

    private val ivGameIcon by lazy {
        findViewById<ImageView>(R.id.iv_game_icon)
    }

    private val tvInstall by lazy {
        findViewById<View>(R.id.tv_install)
    }

    private val arrowLeft by lazy {
        findViewById<View>(R.id.iv_arrow_left)
    }

    private val arrowRight by lazy {
        findViewById<View>(R.id.iv_arrow_right)
    }

    private val llWelfareIcons by lazy {
        findViewById<LinearLayout>(R.id.ll_welfare_icons)
    }

    private val tvWelfareTip by lazy {
        findViewById<TextView>(R.id.tv_welfare_tip)
    }

    /**
     * Four fixed slots that showWelfareIcons fills in order from configGroups, so any config after
     * the fourth is never displayed.
     */
    private val welfareIconViews by lazy {
        listOf<ImageView>(
            findViewById(R.id.iv_welfare_icon_1),
            findViewById(R.id.iv_welfare_icon_2),
            findViewById(R.id.iv_welfare_icon_3),
            findViewById(R.id.iv_welfare_icon_4)
        )
    }

    /**
     * The in-flight welfare check; it is disposed on re-check and on hide so a late callback does
     * not update a detached view.
     */
    private var mWelfareDisposable: Disposable? = null
    /**
     * Written only by the welfare callback and read by logEvent; it stays false until the check
     * returns, so a click before then is logged without the gift flag.
     */
    private var mShowGift: Boolean = false
    private fun hide() {
        // Both the parent removal and the window removal are attempted, and any exception is
        // printed rather than thrown so a click handler cannot crash.
        try {
            mWelfareDisposable?.dispose()
            mWelfareDisposable = null
            val parent = parent as? ViewGroup
            parent?.removeView(this)
            if (isAttachedToWindow) {
                windowManager?.removeViewImmediate(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun checkAndShowWelfareIcons(gameInfo: GameInfoEntity?) {
        // Cancels the previous check so that, across repeated show calls, only the latest result
        // drives the icons.
        mWelfareDisposable?.dispose()
        // Show the welfare icons only when the game has a welfare config, then report the result
        mWelfareDisposable = DownloadWelfareConfigHelper.checkShouldShowWelfareProgress(
            gameInfo?.appKey
        ) { result ->
            if (result.shouldShow && result.config != null) {
                mShowGift = true
                showWelfareIcons(result.config)
            } else {
                mShowGift = false
                hideWelfareIcons()
            }
            // Logged after mShowGift is set, so this event carries the result just computed.
            logEvent(Util.d(""), gameInfo)
        }
    }


    private fun hideWelfareIcons() {
        llWelfareIcons.visibility = GONE
        tvWelfareTip.visibility = GONE
        welfareIconViews.forEach { it.visibility = GONE }
    }

    private fun showWelfareIcons(config: DownloadWelfareConfigEntity) {
        // A null group list is treated as empty, which hides the whole welfare area.
        val configs = config.configGroups ?: emptyList()
        if (configs.isNullOrEmpty()) {
            hideWelfareIcons()
        } else {
            llWelfareIcons.visibility = VISIBLE
            tvWelfareTip.visibility = View.VISIBLE
            // Example: with three configs where the second has a blank image, slot 1 is shown,
            // slot 2 is gone, slot 3 is shown and slot 4 is gone.
            welfareIconViews.forEachIndexed { index, iconView ->
                if (index < configs.size) {
                    val rewardImage = configs[index].rewardImage
                    if (!rewardImage.isNullOrBlank()) {
                        iconView.visibility =VISIBLE
                        GLImageLoader.build(context).displaySmallRoundImage(rewardImage, 3)
                            .into(iconView)
                    } else {
                        iconView.visibility = GONE
                    }
                } else {
                    iconView.visibility = GONE
                }
            }
        }
    }

    private fun logEvent(eventId: String, gameInfo: GameInfoEntity?) {
        val map = linkedMapOf<String, String?>()
        map[Util.d("")] = gameInfo?.appKey
        // Foreground state is read when the event is logged, not when the view was shown.
        val inForeground = BaseActivityManager.getInstance().isAppOnForeground
        map[Util.d("")] =
            if (inForeground) Util.d("") else Util.d("")
        map[Util.d("")] = if (mShowGift) Util.d("") else Util.d("")
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            eventId, map
        )
    }

    init {
        // The lazy lookups above are only evaluated on first access, which comes after this
        // inflation, so they find the inflated children.
        LayoutInflater.from(context).inflate(R.layout.view_game_install_guide_layout, this, true)
    }

    fun setArrowOffset(offset: Int) {
        // A positive offset lifts both arrows; an offset of 20 gives translationY of -20 pixels.
        arrowLeft.translationY = -offset.toFloat()
        arrowRight.translationY = -offset.toFloat()

    }

    /**
     * Listeners are replaced on each call, so clicks always use the gameInfo from the latest show.
     */
    fun show(gameInfo: GameInfoEntity?, left: Boolean) {
        GLImageLoader.build(context).displayRoundImage(gameInfo?.icon, 12)
            .into(ivGameIcon)
        arrowLeft.visibility = if (left) VISIBLE else GONE
        arrowRight.visibility = if (left) GONE else View.VISIBLE
        tvInstall.setOnClickListener {
            val activity = BaseActivityManager.getInstance().currentActivity
            // Without a current activity the install request is skipped, but the event is still
            // logged and the view still hidden.
            if (activity != null) {
                val filePath =
                    GLGameDownloader.getInstance().getDownloadApkPath(gameInfo?.squareId)
                GameInstallHelper.getInstance()
                    .requestPermissionAndInstall(activity, filePath, gameInfo)
            }
            logEvent(Util.d(""), gameInfo)
            hide()
        }
        ivClose.setOnClickListener {
            logEvent(Util.d(""), gameInfo)
            hide()
        }
        checkAndShowWelfareIcons(gameInfo)
    }
}
