/*
 * Bottom dialog that guides the user to add the target-rank home-screen widget. checkAndShow hands
 * the dialog to GlDialogQueue, but skips it when widget ids already exist or a stored flag is set.
 * onCreate inflates the layout and chooses how the action button behaves. Where pinning is
 * supported, the first tap asks the launcher to pin the widget and installs
 * L22WidgetLaunchClickListener. Otherwise L22WidgetFallbackClickListener is set. Lifecycle steps
 * and taps report through logWithEventId.
 */
package com.netease.gl.compfeed.remote.l22

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.view.GlDialogQueue
import com.netease.gl.compfeed.circle.view.QueueParams
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.dialog.SafeAlertDialog
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.xcrash.Util

class L22WidgetGuideDialog(context: Context) : SafeAlertDialog(context) {

    companion object {

        private const val GUIDANCE_URL = ""

        /**
         * 检查是否显示，如果需要显示则前进至GlDialogQueue队列。
         */
        fun checkAndShow(activity: Activity?) {
            if (activity == null) {
                return
            }

            // A non-zero stored long counts as already shown, and 0 is the default when the key is
            // absent.
            val hasBeenShownBefore = GlSharePreferencesUtil.getLong(activity, Util.d(""), 0) != 0L
            // A null or empty id list means no widget of this kind has been placed yet.
            val hasAdded = !(L22RemoteUpdateManager.getTargetWidgetIds(activity)).isNullOrEmpty()
            if (hasAdded || hasBeenShownBefore) {
                return
            }

            val queueParams = QueueParams(activity)
            LogUtil.d(Util.d(""), Util.d(""))
            GlDialogQueue.show(Util.d(""), queueParams)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        logWithEventId(Util.d(""))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The content must be set before the base onCreate, because that call builds the
        // AlertDialog layout from it.
        inflateView()
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        // Window styling runs on every start, before the base call: transparent background, bottom
        // gravity, full width and no decor padding.
        window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setWindowAnimations(R.style.bottomDialogStyle)
            window.setGravity(Gravity.BOTTOM)
            window.attributes = window.attributes?.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            window.decorView.setPadding(0, 0, 0, 0)
        }

        super.onStart()
    }

    private fun getManagerIfSupportRequestPin(): AppWidgetManager? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Returns null below API 26 or when the launcher can't pin widgets. The same check
            // picks the button mode and guards the pin request.
            context.getSystemService(AppWidgetManager::class.java)?.takeIf { it.isRequestPinAppWidgetSupported }
        } else null
    }

    private fun inflateView() {
        val inflater = LayoutInflater.from(context)
        val dialogView = inflater.inflate(R.layout.dialog_l36_appwidget_guide, window?.decorView as? ViewGroup, false)
        dialogView?.run {
            findViewById<ImageView>(R.id.iv_guide)
                    ?.setImageResource(R.drawable.img_appwidget_preview_l22_target_rank)
            findViewById<TextView>(R.id.tv_action)?.apply {
                if (getManagerIfSupportRequestPin() != null) {
                    text = Util.d("")
                    setOnClickListener {
                        requestPinAppWidget()
                        // 不判断请求结果，直接更新按钮，再次点击时跳转。
                        text = Util.d("")
                        // Replacing the listener makes later taps open the web page instead of
                        // requesting another pin.
                        setOnClickListener(L22WidgetLaunchClickListener(this, this@L22WidgetGuideDialog))
                        logWithEventId(Util.d(""))
                    }
                } else {
                    text = Util.d("")
                    setOnClickListener(L22WidgetFallbackClickListener(this, this@L22WidgetGuideDialog))
                }
            }

            findViewById<View>(R.id.v_close)?.setOnClickListener {
                dismiss()
            }
            setView(this)
        }
    }

    private fun requestPinAppWidget(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getManagerIfSupportRequestPin()?.run {
                try {
                    // Falls back to the dialog's context, since the ComponentName only takes the
                    // package name from it.
                    val activity = BaseActivityManager.getInstance().currentActivity ?: context
                    requestPinAppWidget(ComponentName(activity, L22TargetRankWidgetProvider::class.java), null, null)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            // Returns true on API 26 and later, whether or not a manager existed or the request
            // succeeded.
            true
        } else {
            false
        }
    }

    internal fun logWithEventId(eid: String) {
        try {
            // Any tracker error is swallowed so that analytics can't break lifecycle callbacks or
            // clicks. The method is internal so the listener classes can call it.
            Sdks.serviceLogSdk.eventTracker().trackEvent(eid)
        } catch (e: Throwable) { }
    }
}
