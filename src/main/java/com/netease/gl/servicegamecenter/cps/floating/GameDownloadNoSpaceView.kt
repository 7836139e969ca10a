/*
 * Builds a floating card that shows a game's icon with a pointer arrow on one side and offers
 * close, clean and retry buttons. The constructor inflates the layout, and each child view is
 * looked up lazily on first access. Only the close handler is set at construction, so show must be
 * called to bind the icon, pick the arrow and attach the clean and retry handlers. Each button
 * records the click with ViewClickTracker and then removes the card through hide.
 */
package com.netease.gl.servicegamecenter.cps.floating

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView

import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.R
import com.netease.gl.servicegamecenter.downloader.GLGameDownloader
import com.netease.xcrash.Util

import tracking.ViewClickTracker

class GameDownloadNoSpaceView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attributeSet, defStyle) {
    /**
     * Looked up once from the application context. Stays null if the returned service is not a
     * WindowManager, and hide then only removes the view from its parent.
     */
    private val windowManagerDelegate = lazy {
        val systemService = ContextProvider.globalApplication.getSystemService(Util.d(""))
        if (systemService is WindowManager) systemService else null
    }
    private val windowManager: WindowManager?
        get() = windowManagerDelegate.value

    private val arrowLeftDelegate: Lazy<View> = lazy {
        findViewById<View>(R.id.iv_arrow_left)
    }
    private val arrowLeft: View
        get() = arrowLeftDelegate.value

    private val arrowRightDelegate: Lazy<View> = lazy {
        findViewById<View>(R.id.iv_arrow_right)
    }
    private val arrowRight: View
        get() = arrowRightDelegate.value

    private val ivCloseDelegate = lazy {
        findViewById<View>(R.id.iv_close)
    }
    private val ivClose: View
        get() = ivCloseDelegate.value

    private val ivGameIconDelegate = lazy {
        findViewById<ImageView>(R.id.iv_game_icon)
    }
    private val ivGameIcon: ImageView
        get() = ivGameIconDelegate.value

    private val btnCleanDelegate = lazy {
        findViewById<View>(R.id.btn_clean)
    }
    private val btnClean: View
        get() = btnCleanDelegate.value
    private val btnRetryDelegate = lazy {
        findViewById<View>(R.id.btn_retry)
    }
    private val btnRetry: View
        get() = btnRetryDelegate.value

    /**
     * Inflation must come before initView, or ivClose's lookup would find nothing and its non-null
     * getter would throw.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_game_download_no_space_layout, this, true)
        initView()
    }

    private fun initView() {
        ivClose.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            hide()
        }
    }

    /**
     * The offset is negated, so an offset of 10 moves the left arrow 10 pixels to the left.
     */
    fun setArrowOffset(offset: Int) {
        arrowLeft.translationX = -offset.toFloat()
        arrowRight.translationY = -offset.toFloat()
    }

    /**
     * gameInfo may be null: the icon load then gets a null source and retry passes null to the
     * downloader. left set to true shows only the left arrow, and false shows only the right one.
     */
    fun show(gameInfo: GameInfoEntity?, left: Boolean) {
        GLImageLoader.build(context)
            .displayRoundImage(gameInfo?.icon, 12)
            .into(ivGameIcon)
        arrowLeft.visibility = if (left) View.VISIBLE else View.GONE
        arrowRight.visibility = if (left) View.GONE else View.VISIBLE

        // These handlers capture gameInfo, so they are set here rather than in initView, and each
        // call to show replaces them.
        btnClean.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            val intent = Intent(Util.d(""))
            // NEW_TASK lets the activity start even when context is not an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
            hide()
        }
        btnRetry.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            GLGameDownloader.getInstance()
                .start(gameInfo)
            hide()
        }
    }

    // Detaches this view from its parent and from the window; failures are ignored.
    private fun hide() {
        try {
            (parent as? ViewGroup)?.removeView(this)
            windowManager?.removeView(this)
        } catch (ignore: Exception) {
        }
    }
}
