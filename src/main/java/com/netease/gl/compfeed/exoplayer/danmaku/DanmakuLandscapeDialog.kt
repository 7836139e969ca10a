/*
 * Base class for right-anchored landscape danmaku dialogs. applyWindowStyle gives the window the
 * panel width and full height and lets it draw under the system bars and cutouts. bindSafeInset
 * reports the width of the right-side inset to a subclass callback. The inset is recomputed on
 * each insets dispatch, once at binding and again in onStart. Reports that arrive during layout
 * are deferred to a posted runnable. dismiss unhooks the listener and clears the target and
 * callback, so later reports do nothing.
 */
package com.netease.gl.compfeed.exoplayer.danmaku

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.dialog.BaseDialog
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.ActivityUtils
import kotlin.math.max

/**
 * 屏幕右侧浮层样式的横屏弹幕对话框基类，并把右侧系统栏/刘海安全区宽度回调给子类。
 */
abstract class DanmakuLandscapeDialog(context: Context) :
    BaseDialog(context, R.style.DanmakuLandscapeDialogTheme) {

    private var safeInsetCallback: ((Int) -> Unit)? = null
    private var safeInsetTarget: View? = null

    protected fun bindSafeInset(rootView: View, onSafeRightChanged: (Int) -> Unit) {
        safeInsetTarget = rootView
        safeInsetCallback = onSafeRightChanged
        // The listener returns the insets unchanged, so child views still receive them. The direct
        // call that follows reports a value at once instead of waiting for a dispatch.
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, insets ->
            notifySafeRight(view, computeSafeRight(insets))
            insets
        }
        notifySafeRight(rootView, computeSafeRight(ViewCompat.getRootWindowInsets(rootView)))
    }

    protected fun applyWindowStyle() {
        window?.let { w ->
            w.setWindowAnimations(R.style.rightDialogStyle)
            w.setGravity(Gravity.TOP or Gravity.END)
            w.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            w.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            w.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            hideSystemUi(w.decorView)
            w.attributes = w.attributes.apply {
                // Uses the same dp width as the gradient background, converted to pixels for this
                // context.
                width = DisplayUtil.dp2px(context, DanmakuGradient.WIDTH_DP.toFloat())
                height = ViewGroup.LayoutParams.MATCH_PARENT
                dimAmount = 0f
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
            }
        }
    }

    // 内容延伸到系统栏下方布局
    private fun hideSystemUi(decor: View) {
        decor.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
    }

    // 布局过程中不直接回调，改为下一帧重新计算
    private fun notifySafeRight(rootView: View, safeRight: Int) {
        // Removing the runnable before posting it keeps at most one deferred refresh pending, even
        // when several dispatches land in one layout pass.
        if (rootView.isInLayout) {
            rootView.removeCallbacks(deferredInsetApply)
            rootView.post(deferredInsetApply)
            return
        }
        safeInsetCallback?.invoke(safeRight)
    }

    private fun refreshSafeRight(rootView: View) {
        notifySafeRight(rootView, computeSafeRight(ViewCompat.getRootWindowInsets(rootView)))
    }

    private val deferredInsetApply = Runnable {
        safeInsetTarget?.let { refreshSafeRight(it) }
    }

    private fun computeSafeRight(insets: WindowInsetsCompat?): Int {
        val types = WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
        // Takes the larger of the right insets from the given insets and from the host activity's
        // decor view. For example, root 0 and decor 88 give 88. Null insets or a missing activity
        // count as 0.
        val fromRoot = insets?.getInsets(types)?.right ?: 0
        val decor = ActivityUtils.findActivity(context)?.window?.decorView
        val fromDecor = decor?.let { v ->
            ViewCompat.getRootWindowInsets(v)?.getInsets(types)?.right ?: 0
        } ?: 0
        return max(fromRoot, fromDecor)
    }

    companion object {
        const val WIDTH_DP: Int = DanmakuGradient.WIDTH_DP
    }

    override fun onStart() {
        super.onStart()
        // Requests a fresh insets dispatch and also refreshes directly, so a value is reported
        // without waiting for that dispatch.
        safeInsetTarget?.let { ViewCompat.requestApplyInsets(it) }
        safeInsetTarget?.let { refreshSafeRight(it) }
    }

    override fun dismiss() {
        // Cancels any pending deferred refresh and detaches the listener before the fields are
        // cleared, so no report reaches the callback after dismissal.
        safeInsetTarget?.let {
            it.removeCallbacks(deferredInsetApply)
            ViewCompat.setOnApplyWindowInsetsListener(it, null as OnApplyWindowInsetsListener?)
        }
        safeInsetTarget = null
        safeInsetCallback = null
        super.dismiss()
    }
}
