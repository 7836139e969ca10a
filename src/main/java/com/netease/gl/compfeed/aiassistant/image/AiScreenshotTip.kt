/*
 * Shows a bottom card over the activity's decor view with a cached screenshot thumbnail, a title
 * carrying the count, and ask/close actions. show() attaches the card once, sizes and places it
 * against the home tab container when one qualifies, and schedules dismissal after 6000 ms.
 * dismiss() cancels that schedule, detaches the view, optionally clears AiAssistantManager's
 * pending screenshots and then calls onClose. The attached flag is the shared state that stops a
 * second add or remove.
 */
package com.netease.gl.compfeed.aiassistant.image

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.aiassistant.AiAssistantManager
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.libmediabase.imageloader.ImageLoader
import com.netease.gl.service.base.base.BaseActivityManager
import java.io.File
import java.lang.ref.WeakReference

/**
 * 截图提示浮层：底部展示缩略图、标题与追问/关闭按钮，6 秒后自动消失。
 */
internal class AiScreenshotTip(
    private val activity: Activity,
    private val pending: AiPendingScreenshot,
    private val count: Int,
    private val onAsk: () -> Unit,
    private val onClose: () -> Unit
) {
    val activityRef = WeakReference(activity)

    /**
     * Bound to the main looper, so the timed dismiss, which removes a view, runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Inflated without a parent, so the layout params built in show() decide its size and
     * position.
     */
    private val root: View = LayoutInflater.from(activity).inflate(R.layout.view_ai_screenshot_tip, null, false)
    private var attached = false

    /**
     * A single Runnable instance, so removeCallbacks in dismiss() can cancel exactly the pending
     * auto-dismiss.
     */
    private val dismissRunnable = Runnable { dismiss() }

    init {
        val thumb = root.findViewById<ImageView>(R.id.iv_ai_shot_thumbnail)
        // The thumbnail loads only if cachePath names an existing file; otherwise the ImageView
        // keeps its layout content.
        if (File(pending.cachePath).isFile) {
            ImageLoader.with(thumb)
                .load(pending.cachePath, 8)
                .into(thumb)
        }
        // A count of 3 gives "截图已保存（3）"; a count of 1 or less shows the plain title.
        root.findViewById<TextView>(R.id.tv_ai_shot_title).text = if (count > 1) {
            "截图已保存（$count）"
        } else {
            "截图已保存"
        }
        // Ask dismisses with cancelPending = false, so the pending screenshots survive for onAsk's
        // flow; onClose still runs afterwards.
        root.findViewById<View>(R.id.tv_ai_shot_ask).setOnClickListener {
            onAsk()
            dismiss(cancelPending = false)
        }
        root.findViewById<View>(R.id.iv_ai_shot_close).setOnClickListener {
            dismiss()
        }
    }

    fun show() {
        if (attached) return
        // With no window or a decor view that is not a ViewGroup, it returns before the
        // auto-dismiss timer is scheduled.
        val decor = activity.window?.decorView as? ViewGroup ?: return
        val density = activity.resources.displayMetrics.density
        // Home 且 TabLayer 可见时取其 tab 容器用于定位与限宽，否则为 decor 上的全幅浮层
        val tabLayer = findTabLayer()
        val screenWidth = activity.resources.displayMetrics.widthPixels
        val maxWidth = (373f * density).toInt()
        val hPadding = (15f * density).toInt()
        val marginH = (30f * density).toInt()
        // Without a wide tab bar, density 3 and a 1080 px screen give min(1119, 1080 - 90) = 990
        // px, and the 45 px start/end margins still apply.
        val width = resolveBarWidth(tabLayer) ?: minOf(maxWidth, screenWidth - marginH)
        val lp = FrameLayout.LayoutParams(
            width,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            marginStart = hPadding
            marginEnd = hPadding
            // 卡片底部避开 tab 容器
            bottomMargin = computeBottomMargin(decor, density, tabLayer)
        }
        decor.addView(root, lp)
        attached = true
        // Shadow colours can only be set on API 28 and above; elevation is set on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            root.outlineAmbientShadowColor = Color.BLACK
            root.outlineSpotShadowColor = Color.BLACK
        }
        root.elevation = 10f * density

        // 布局后打印卡片尺寸及子控件位置
        root.postDelayed({
            val t = root.findViewById<View>(R.id.iv_ai_shot_thumbnail)
            val a = root.findViewById<View>(R.id.tv_ai_shot_ask)
            val c = root.findViewById<View>(R.id.iv_ai_shot_close)
            Logger.log(
                TAG,
                "card=${root.width}x${root.height}px (${root.width / density}x${root.height / density}dp) " +
                    "top=${root.top} bottom=${root.bottom} marginBottom=${lp.bottomMargin} screenH=${activity.resources.displayMetrics.heightPixels} " +
                    "thumb=${t.left},${t.top},${t.right},${t.bottom} " +
                    "ask=${a.left},${a.top},${a.right},${a.bottom} " +
                    "close=${c.left},${c.top},${c.right},${c.bottom}"
            )
        }, 300)

        // Once the timer fires, dismiss() runs with its default, so pending screenshots are
        // cleared.
        handler.postDelayed(dismissRunnable, 6000)
    }

    /**
     * onClose and the optional clearing run even if the card is not attached, so repeated calls
     * repeat them.
     */
    fun dismiss(cancelPending: Boolean = true) {
        handler.removeCallbacks(dismissRunnable)
        if (attached) {
            (root.parent as? ViewGroup)?.removeView(root)
            attached = false
        }
        if (cancelPending) {
            AiAssistantManager.clearPendingScreenshots()
        }
        onClose()
    }

    private fun findTabLayer(): View? {
        // 只在 Home（欢迎页）取 tab 容器
        if (activity != BaseActivityManager.getInstance()?.welcomeActivity) return null
        val res = activity.resources
        // Ids are looked up by name at runtime; a result of 0 means no such resource, and no
        // anchor is used.
        val layerId = res.getIdentifier("home_tab_layer", "id", activity.packageName)
        val layer = (if (layerId == 0) null else activity.findViewById<View>(layerId))
            ?: return null
        // 不可见、透明或有位移时不作锚点
        if (!layer.isShown || layer.alpha <= 0f || layer.translationY != 0f) return null
        val tabsId = res.getIdentifier("tab_layout", "id", activity.packageName)
        val tabLayout = (if (tabsId == 0) null else layer.findViewById<View>(tabsId))
            ?: return null
        if (!tabLayout.isShown || tabLayout.height <= 0) return null
        return tabLayout
    }

    /**
     * 底距：默认 [DESIGN_BOTTOM_MARGIN_DP]；有 tab 容器时至少为其顶部到 decor 底部的距离加 [SAFE_GAP_DP]。
     */
    private fun computeBottomMargin(decor: ViewGroup, density: Float, tabLayer: View?): Int {
        val fallback = (DESIGN_BOTTOM_MARGIN_DP * density).toInt()
        if (tabLayer == null) return fallback
        val decorLoc = IntArray(2).also(decor::getLocationOnScreen)
        val tabLoc = IntArray(2).also(tabLayer::getLocationOnScreen)
        // With decor top 0, height 2400, tab top 2200 and density 3, this gives 0 + 2400 - 2200 +
        // 36 = 236, and the fallback of 255 wins.
        return maxOf(fallback, decorLoc[1] + decor.height - tabLoc[1] + (SAFE_GAP_DP * density).toInt())
    }

    /** 容器宽度达到宽屏阈值时返回 tab 容器宽度；返 null 表示用默认宽度。 */
    private fun resolveBarWidth(tabLayer: View?): Int? {
        if (tabLayer == null || tabLayer.width <= 0) return null
        val container = tabLayer.parent as? View ?: return null
        val res = activity.resources
        val breakpointId = res.getIdentifier(
            "home_tab_capsule_wide_breakpoint", "dimen", activity.packageName
        )
        // The tab width is used only when the breakpoint dimen exists and the tab's parent is at
        // least that wide.
        if (breakpointId == 0 || container.width < res.getDimensionPixelSize(breakpointId)) {
            return null
        }
        return tabLayer.width
    }

    private companion object {
        private const val TAG = "AiScreenshotTip"

        private const val DESIGN_BOTTOM_MARGIN_DP = 85
        private const val SAFE_GAP_DP = 12
    }
}
