/*
 * A full-screen, two-step guide popup. Each step cuts a hollow in a CoverageView over a target
 * view and places a tip image just above it. show prepares the check step on checkView, displays
 * the window, and then sets step to STEP_CHECK. A tap on the content moves the hollow to
 * clickView, and the next tap dismisses the popup. step starts at 0, so the click listener treats
 * any tap made before a successful show as a dismiss. Exceptions from showing or dismissing are
 * printed rather than thrown.
 */
package com.netease.mkey.gl.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import com.netease.gl.glbase.dialog.SafePopupWindow
import com.netease.gl.glbase.statusbar.QMUIDeviceHelper
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.service.base.ui.widget.customview.CoverageView
import com.netease.mkey.R
import com.netease.mkey.component.Sdks
import tracking.ViewClickTracker

class PopupQuickStartGuide(
    val context: Context,
    private val checkView: View,
    private val clickView: View
) : SafePopupWindow() {
    companion object {
        const val STEP_CHECK = 1 //第一步
        const val STEP_CLICK = 2 //第二步

    }

    //记录当前是第几步，其实就是一个状态机
    private var step = 0

    //遮罩，中间的那个空洞
    private var coverageView: CoverageView? = null

    //中间显示的那个图
    private var linearLayout: LinearLayout? = null

    //tips
    private var ivTips: ImageView? = null


    /**
     * Runs during construction, so the content and window flags are set before show is called.
     */
    init {
        initContent(context)
    }

    /**
     * 设置符合全面屏的目前只有 SMARTISAN_N9600机型
     */
    private fun fitPopupWindowOverStatusBar(needFullScreen: Boolean) {
        /** 通过反射设置mLayoutInScreen  */
        try {
            // Uses reflection to write PopupWindow's private mLayoutInScreen flag. If the field is
            // missing or inaccessible, the exception is printed and the flag keeps its default.
            val field = PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
            field.isAccessible = true
            field[this] = needFullScreen
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
    }

    //初始化视图
    private fun initContent(context: Context) {
        val rootView: View =
            View.inflate(context, R.layout.layout_quick_start_check_guide, null)

        coverageView = rootView.findViewById<View>(R.id.coverage_view) as CoverageView?
        linearLayout = rootView.findViewById<View>(R.id.layout_guide) as LinearLayout?
        ivTips = rootView.findViewById<View>(R.id.iv_tips) as ImageView?
        linearLayout?.visibility = View.VISIBLE
        // Drives the state machine. In STEP_CHECK a tap switches to the click step. Any other
        // step, including 0 and STEP_CLICK, dismisses the popup.
        rootView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                ViewClickTracker.trackClick(view)
                if (step == STEP_CHECK) {
                    setClickStepView()
                    step = STEP_CLICK
                } else {
                    dismiss()
                }
            }
        }
        )
        contentView = rootView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // The window is neither focusable nor outside-touchable, and clipping is disabled so it
        // may extend past the screen edges.
        isFocusable = false
        isOutsideTouchable = false
        isClippingEnabled = false
        // The status-bar flag is set only when QMUIDeviceHelper.isSMN9600() returns true.
        if (QMUIDeviceHelper.isSMN9600()) {
            fitPopupWindowOverStatusBar(true)
        }
    }

    //第一步的显示
    private fun setCheckStepView() {
        ivTips?.setImageResource(R.drawable.ic_mkey_quick_start_guide_check)
        val locationArray = IntArray(2)
        // Fills locationArray with checkView's top-left [x, y] in window coordinates.
        checkView.getLocationInWindow(locationArray)
        val layoutParams =
            linearLayout?.layoutParams
        // The top margin is applied only when the guide uses RelativeLayout params. Example: y =
        // 900 px at density 3 gives 900 − 276 = 624 px.
        if (layoutParams is RelativeLayout.LayoutParams) {
            layoutParams.setMargins(
                0,
                locationArray[1] - ScreenUtil.dip2px(92f),
                0,
                0
            )
        }
        // The hollow matches checkView's size and position. Its two extra dimensions are both 8dp,
        // with 0 as the last argument.
        coverageView?.setHollowWithRect(
            checkView.getWidth(),
            checkView.getHeight(),
            locationArray[0],
            locationArray[1],
            ScreenUtil.dip2px(8f),
            ScreenUtil.dip2px(8f),
            0
        )
        Sdks.serviceLogSdk.eventTracker().trackEvent("exp_jjl_update_tip1")
    }

    //第二步的显示
    private fun setClickStepView() {
        ivTips?.setImageResource(R.drawable.ic_mkey_quick_start_guide_click)
        val locationArray = IntArray(2)
        clickView.getLocationInWindow(locationArray)
        val layoutParams =
            linearLayout?.layoutParams
        if (layoutParams is RelativeLayout.LayoutParams) {
            layoutParams.setMargins(
                0,
                locationArray[1] - ScreenUtil.dip2px(92f),
                0,
                0
            )
        }
        // Same layout as the first step, but on clickView and with 32dp and 10dp in place of 8dp
        // and 8dp.
        coverageView?.setHollowWithRect(
            clickView.getWidth(),
            clickView.getHeight(),
            locationArray[0],
            locationArray[1],
            ScreenUtil.dip2px(32f),
            ScreenUtil.dip2px(10f),
            0
        )
        Sdks.serviceLogSdk.eventTracker().trackEvent("exp_jjl_update_tip2")
    }

    /**
     * Any exception from super.dismiss is printed and swallowed instead of propagating.
     */
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * checkView's position is read here, so it needs to be laid out already. step is set only
     * after showAtLocation returns, so if an exception occurs, step keeps its old value.
     */
    fun show(rootView: View) {
        try {
            setCheckStepView()
            showAtLocation(rootView, Gravity.CENTER, 0, 0)
            step = STEP_CHECK
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
