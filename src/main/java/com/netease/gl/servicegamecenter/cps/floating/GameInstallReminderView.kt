/*
 * Shows a floating install reminder with a game icon, a looping image carousel with dot
 * indicators, and one pointing arrow. The constructor inflates the layout and then wires the close
 * button and the page builder. Callers fill the content through show() and can shift the arrows
 * with setArrowOffset(). A close click detaches the view from its parent and, if it is still
 * attached, from the window manager.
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
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.ui.widget.indicator.DotsIndicator
import com.netease.gl.service.base.ui.widget.viewpager.BannerPageAdapter
import com.netease.gl.service.base.ui.widget.viewpager.LoopViewPager
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.R
import com.netease.xcrash.Util
import tracking.ViewClickTracker

class GameInstallReminderView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle) {
    /**
     * Resolved from the application context on first use; it is null if the service is not a
     * WindowManager, and hide() then skips that removal.
     */
    private val windowManager by lazy {
        ContextProvider.getGlobalApplication().getSystemService(Util.d(""))
                as? WindowManager
    }

    private val ivClose by lazy { findViewById<View>(R.id.iv_close) }

    private val ivGameIcon by lazy { findViewById<ImageView>(R.id.iv_game_icon) }

    private val arrowLeft by lazy { findViewById<View>(R.id.iv_arrow_left) }

    private val arrowRight by lazy { findViewById<View>(R.id.iv_arrow_right) }

    private val viewPager by lazy { findViewById<LoopViewPager>(R.id.view_pager) }

    private val indicatorView by lazy { findViewById<DotsIndicator>(R.id.dots_indicator) }

    init {
        // Must run before initView(), because the lazy child lookups only find views once this
        // layout is attached.
        LayoutInflater.from(context).inflate(R.layout.view_game_install_reminder_layout, this, true)
        initView()
    }

    fun setArrowOffset(offset: Int) {
        // The offset moves both arrows up; for example, an offset of 10 gives translationY -10f.
        arrowLeft.translationY = -offset.toFloat()
        arrowRight.translationY = -offset.toFloat()
    }

    fun show(gameInfo: GameInfoEntity?, left: Boolean, imageList: List<String>) {
        viewPager.setData(imageList)
        indicatorView.attachTo(viewPager)
        GLImageLoader.build(context)
            .displayRoundImage(gameInfo?.icon, 4)
            .into(ivGameIcon)
        // Exactly one arrow is visible: left true shows the left arrow, false shows the right.
        arrowLeft.visibility = if (left) View.VISIBLE else View.GONE
        arrowRight.visibility = if (left) View.GONE else View.VISIBLE
    }

    private fun hide() {
        try {
            (parent as? ViewGroup)?.removeView(this)
            // Skipped if the view is no longer attached to a window; any exception is printed and
            // not thrown.
            if (isAttachedToWindow) {
                windowManager?.removeViewImmediate(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initView() {
        ivClose.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            hide()
        }
        viewPager.setViewHolder(object : BannerPageAdapter.ViewHolder<String> {
            override fun getView(context: Context, i: Int, item: String): View {
                val imageView = ImageView(context)
                // Each page is a new ImageView that loads its item string with corner radius 12.
                GLImageLoader.build(context).displayRoundImage(item, 12).into(imageView)
                return imageView
            }
        })
    }

}
