/*
 * Shows a full-screen, non-focusable guide overlay in which a coverage view cuts a rounded hollow
 * around a target view and places the tips card just below it. show() first writes settings to the
 * home repo and stops if that throws. It then posts ShowLoginGuideEvent(true) and, after 50 ms,
 * measures the target and shows the window. dismiss() posts the matching false event. The tip text
 * depends on isNewUser, and a tap on the coverage view records the click and dismisses the
 * overlay.
 */
package com.netease.gl.business.home.chatroommessage.wideget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.netease.gl.glbase.dialog.SafePopupWindow
import com.netease.gl.glbase.statusbar.QMUIDeviceHelper
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.im.R
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.widget.customview.CoverageView
import com.netease.gl.serviceim.event.ShowLoginGuideEvent
import com.netease.xcrash.Util

import tracking.ViewClickTracker

class FusionChannelGuidePopup(
    val context: Context,
    private val lightView: View?,
    private val isNewUser: Boolean
): SafePopupWindow() {

    private var coverageView: CoverageView? = null
    private var tipsView: ConstraintLayout? = null
    private var tipsTextView: TextView? = null
    private var confirmView: View? = null

    init {
        initContent(context)
    }

    /**
     * Sets a private PopupWindow field, found by the name that Util.d returns, to the flag through
     * reflection. If the field is missing or access is denied, the stack trace is printed and the
     * window keeps its default behaviour.
     */
    private fun fitPopupWindowOverStatusBar(needFullScreen: Boolean) {
        try {
            val field = PopupWindow::class.java.getDeclaredField(Util.d(""))
            field.isAccessible = true
            field[this] = needFullScreen
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }

    /**
     * A null target returns early, so the tips card keeps its layout position and no hollow is
     * set. Coordinates are window-relative. For example, a target at y=300 px with height 100 px,
     * and 20 dp = 60 px at density 3, gives the card a top margin of 460 px.
     */
    private fun setLightView() {
        val lightView = lightView ?: return
        val lightViewLocationArray = IntArray(2)
        lightView.getLocationInWindow(lightViewLocationArray)

        (tipsView?.layoutParams as ConstraintLayout.LayoutParams).setMargins(
            0, lightViewLocationArray[1] + lightView.height + DisplayUtil.dip2px(context, 20f), 0, 0
        )

        val lightViewMarginHorizontal = DisplayUtil.dip2px(context, 20f)
        val lightViewMarginTop = DisplayUtil.dip2px(context, 15f)
        val lightViewMarginBottom = DisplayUtil.dip2px(context, 12.5f)
        val lightViewMarginVertical = DisplayUtil.dip2px(context, 12.5f)
        val lightViewRadius = DisplayUtil.dip2px(context, 13f)
        // Passes the target's size and window position, plus padding and corner radius in pixels,
        // to the coverage view. How the hollow is drawn from these values is decided inside
        // CoverageView.
        coverageView?.setHollowWithCustomizedRect(
                lightView.width, lightView.height,
                lightViewLocationArray[0], lightViewLocationArray[1],
                lightViewMarginHorizontal, lightViewMarginTop,
                lightViewRadius, lightViewMarginVertical, lightViewMarginBottom,
                0)
    }

    /**
     * Posting false after super.dismiss pairs with the true event from show, so subscribers are
     * told when the guide goes away.
     */
    override fun dismiss() {
        super.dismiss()
        EventbusUtil.post(ShowLoginGuideEvent(false))
    }

    fun initContent(context: Context) {
        val contentView = View.inflate(context, R.layout.layout_homepage_channel_fusion_guide, null)
        setContentView(contentView)
        coverageView = contentView.findViewById(R.id.coverage_view)
        tipsView = contentView.findViewById(R.id.cl_tips)
        tipsTextView = contentView.findViewById(R.id.tv_tips)
        confirmView = contentView.findViewById(R.id.tv_get)
        tipsTextView?.text = context.getString(if (isNewUser) R.string.circle_im_fusion_guide_new_users else R.string.circle_im_fusion_guide_old_users)

        // Full-size bounds with clipping disabled let the overlay cover the whole window. Being
        // non-focusable, the popup does not take key input from the window underneath.
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.MATCH_PARENT
        setFocusable(false)
        isClippingEnabled = false

        // The reflective full-screen flag is applied only on the device that isSMN9600 matches.
        if (QMUIDeviceHelper.isSMN9600()) {
            fitPopupWindowOverStatusBar(true)
        }

        coverageView?.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            dismiss()
        }
    }

    /**
     * If the settings update throws, show returns before any event is posted or anything is shown.
     * The outer catch covers failures in posting the event or scheduling the delayed show.
     */
    fun show(rootView: View) {
        try {
            try {
                val homeRepo = RepoHelper.getHomeRepo()
                val settingValue = Util.d("")
                homeRepo?.updateSetting(Util.d(""), settingValue)
                RepoHelper.getHomeRepo()?.updateSetting(Util.d(""), settingValue)
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
            EventbusUtil.post(ShowLoginGuideEvent(true))
            rootView.postDelayed({
                // The target is measured inside the delayed block, so its position is read when
                // the window appears, not when show was called.
                setLightView()
                showAtLocation(rootView, Gravity.CENTER, 0, 0)
            }, 50)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
