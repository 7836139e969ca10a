/*
 * Shows a small popup menu with three options for a video red packet activity: my reward, activity
 * rules and share. Each option tap is passed to `clickCallback` as one of the integer codes in the
 * companion. A tap on the popup's own background dismisses it. The constructor inflates and
 * configures the content first, then attaches listeners, because the listeners look up views
 * inside the content view that `initContent` sets.
 */
package com.netease.gl.compfeed.discovery.springRedPacket

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.dialog.SafePopupWindow
import tracking.ViewClickTracker

class PopWindowVideoRedPacketOption(val context: Context) : SafePopupWindow() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Option codes handed to `clickCallback`; callers should compare against these constants.
         */
        const val OPTION_MY_REWARD = 0
        const val OPTION_ACT_RULE = 1
        const val OPTION_SHARE = 2
    }

    /**
     * Receives the tapped option code. Option taps never dismiss the popup themselves, so the
     * receiver decides whether to call `dismiss()`. When this is null, taps are still
     * click-tracked but otherwise ignored.
     */
    var clickCallback: ((Int) -> Unit)? = null

    init {
        initContent()
        initListener()
    }

    private fun initContent() {
        // When a registered patch redirect reports it handled this call, the original body is
        // skipped; the same guard opens every method and listener here.
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 32796, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        val contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_video_red_packet_option, null, false)
        setContentView(contentView)
        // Measuring with unspecified specs fills in the content view's measured width and height
        // before the popup is shown, so a caller can position it from that size.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // A focusable popup that accepts outside touches is dismissed when the user touches
        // outside it.
        isFocusable = true
        isOutsideTouchable = true
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    private fun initListener() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 32797, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        contentView.findViewById<View>(R.id.tv_my_reward).setOnClickListener {
            ViewClickTracker.trackClick(it)
            if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 32798, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                return@setOnClickListener
            }
            clickCallback?.invoke(OPTION_MY_REWARD)
        }
        contentView.findViewById<View>(R.id.tv_act_rule).setOnClickListener {
            ViewClickTracker.trackClick(it)
            if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 32799, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                return@setOnClickListener
            }
            clickCallback?.invoke(OPTION_ACT_RULE)
        }
        contentView.findViewById<View>(R.id.tv_share_act).setOnClickListener {
            ViewClickTracker.trackClick(it)
            if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 32800, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                return@setOnClickListener
            }
            clickCallback?.invoke(OPTION_SHARE)
        }
        // Taps on the option views are consumed by their own listeners, so only taps on the
        // remaining background area reach this dismiss.
        contentView.setOnClickListener {
            ViewClickTracker.trackClick(it)
            if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 32801, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                return@setOnClickListener
            }
            dismiss()
        }
    }
}
