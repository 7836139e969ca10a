/*
 * Displays a full-screen guide overlay that cuts a hollow around lightView's on-screen position
 * and places a tips image beside it. The init block calls initContent to inflate the layout and
 * configure the window. show() then runs setLightView, which turns lightView's window position
 * into the image's margins and the hollow's bounds, before displaying the popup centred on
 * rootView. A tap on the cover view or on the image dismisses it. Every method first hands the
 * call to Robust's PatchProxy and skips its own body when a patch reports that it handled the
 * call.
 */
package com.netease.gl.common.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.dialog.SafePopupWindow
import com.netease.gl.glbase.statusbar.QMUIDeviceHelper
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.im.R
import com.netease.gl.service.base.ui.widget.customview.CoverageView
import com.netease.xcrash.Util
import tracking.ViewClickTracker

/**
 * Desc: 游戏名片按钮指引弹框
 */
class PopupGameIdCardTips(val context: Context, private val lightView: View) :
    SafePopupWindow() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * These null initializers must stay above the init block: Kotlin runs initializers and init
     * blocks in declaration order, so if they sat below it they would overwrite the views that
     * initContent assigns.
     */
    private var coverageView: CoverageView? = null
    private var tipsView: ImageView? = null

    init {
        initContent(context)
    }

    /**
     * 充满屏幕
     */
    private fun fitPopupWindowOverStatusBar(needFullScreen: Boolean) {
        if (PatchProxy.proxy(
                arrayOf(needFullScreen),
                this,
                changeQuickRedirect,
                false,
                13182,
                arrayOf(Boolean::class.javaPrimitiveType),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        // Reflection writes needFullScreen into a declared PopupWindow field named by Util.d, and
        // isAccessible lets it set a non-public member. A missing field or denied access is only
        // printed, and the popup keeps its default behaviour.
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

    private fun setLightView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 13180, arrayOf(), Void.TYPE).isSupported) {
            return
        }

        // location receives lightView's top-left corner in window coordinates. Example at density
        // 3 with location (500, 1200): the tips image gets a left margin of 500 − 363 = 137 px and
        // a top margin of 1200 − 414 = 786 px, so its corner sits 121dp left of and 138dp above
        // lightView's.
        val location = IntArray(2)
        lightView.getLocationInWindow(location)
        val layoutParams = tipsView?.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.setMargins(
            location[0] - ScreenUtil.dip2px(121f),
            location[1] - ScreenUtil.dip2px(138f),
            0,
            0,
        )
        // The hollow is given two 40dp sizes and lightView's position shifted 6dp left and 6dp up,
        // so it starts just outside lightView's corner.
        coverageView?.setHollowWithRect(
            ScreenUtil.dip2px(40f),
            ScreenUtil.dip2px(40f),
            location[0] - ScreenUtil.dip2px(6f),
            location[1] - ScreenUtil.dip2px(6f),
            DisplayUtil.dip2px(
                context,
                6f,
            ),
            0,
            0,
        )
    }


    override fun dismiss() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                13183,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        try {
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun initContent(context: Context) {
        if (PatchProxy.proxy(
                arrayOf(context),
                this,
                changeQuickRedirect,
                false,
                13179,
                arrayOf(Context::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        val view = View.inflate(context, R.layout.layout_popup_game_id_card_tips, null)
        coverageView = view.findViewById(R.id.coverage_view)
        tipsView = view.findViewById(R.id.iv_tips)

        contentView = view
        // MATCH_PARENT on both axes with clipping turned off lets the overlay span the whole
        // screen. Because the popup is non-focusable, key input stays with the window underneath.
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = false
        isOutsideTouchable = false
        isClippingEnabled = false

        // The reflected field is forced on only when QMUIDeviceHelper.isSMN9600() returns true.
        if (QMUIDeviceHelper.isSMN9600()) {
            fitPopupWindowOverStatusBar(true)
        }

        coverageView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Tracking runs before the patch check, so the tap is recorded even when a patch
                // takes over the rest of the handler.
                ViewClickTracker.trackClick(view)
                if (PatchProxy.proxy(
                        arrayOf(view),
                        this,
                        changeQuickRedirect,
                        false,
                        13184,
                        arrayOf(View::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }

                dismiss()
            }
        })
        tipsView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                ViewClickTracker.trackClick(view)
                if (PatchProxy.proxy(
                        arrayOf(view),
                        this,
                        changeQuickRedirect,
                        false,
                        13185,
                        arrayOf(View::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }

                dismiss()
            }
        })
    }

    fun show(rootView: View) {
        if (PatchProxy.proxy(
                arrayOf(rootView),
                this,
                changeQuickRedirect,
                false,
                13181,
                arrayOf(View::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        // setLightView must run before showAtLocation so that the margins and the hollow are in
        // place before the first layout. An exception from either call is printed, and the popup
        // is then not shown.
        try {
            setLightView()
            showAtLocation(rootView, Gravity.CENTER, 0, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
