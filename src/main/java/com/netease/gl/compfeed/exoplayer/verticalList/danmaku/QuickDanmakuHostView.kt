/*
 * Hosts one capsule view stretched to the host's height and reports the capsule's on-screen
 * rectangle to a single Runnable listener. Layout, attach, visibility, show and hide events all go
 * through notifyBoundsChanged, which recomputes the rectangle and skips the listener when it
 * equals the last one sent, unless the call forces it. After release() every public method is a
 * no-op, and the listener can no longer be set.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.danmaku

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.netease.gl.glbase.util.log.Logger
import eightbitlab.com.blurview.BlurTarget

/**
 * 快捷弹幕宿主视图
 */
class QuickDanmakuHostView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private companion object {
        const val TAG = "QuickDanmakuHost"
    }

    private val quickDanmaku = QuickDanmakuCapsuleView(context)
    private var boundsChangedListener: Runnable? = null
    private var lastNotifiedBounds: Rect? = null
    private var released = false
    /**
     * Stays false until the init block ends, so bounds notifications that arrive during
     * construction return early.
     */
    private var initialized = false

    init {
        this.isClickable = false
        this.isFocusable = false
        this.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO

        addView(quickDanmaku, LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.MATCH_PARENT
        ))
        quickDanmaku.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            notifyBoundsChanged()
        }
        // 快捷弹幕隐藏后主动通知，避免只等布局回调才清空边界
        quickDanmaku.setOnHiddenListener { notifyBoundsChanged() }
        initialized = true
    }

    /**
     * 设置磨砂目标视图
     */
    fun setBlurTarget(target: BlurTarget) {
        if (released) return
        quickDanmaku.bindBlurTarget(target)
    }

    /**
     * 显示快捷弹幕，并在布局完成后再次通知边界变化
     */
    fun show(content: String, displayDurationMs: Long, onSend: () -> Unit) {
        if (released) return
        // 先绑定数据
        quickDanmaku.showWithPreset(content, displayDurationMs, onSend)
        Logger.info(TAG, "show quick danmaku(pre-layout) size=${quickDanmaku.width}x${quickDanmaku.height}, shown=${quickDanmaku.isShown}")
        // Before layout the capsule's size may still be zero, so this forced call usually reports
        // null bounds. The listener added below reports the real bounds once layout settles.
        notifyBoundsChanged(forceNotify = true)

        // 监听 View 完成 layout 后再通知监听器，确保屏幕边界准确
        quickDanmaku.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                v.removeOnLayoutChangeListener(this)
                notifyBoundsChanged(forceNotify = true)
                Logger.info(TAG, "quick danmaku layout settled, bounds=${getScreenBounds()}")
            }
        })
    }

    /**
     * 获取快捷弹幕在屏幕上的绝对位置
     */
    fun getScreenBounds(): Rect? {
        // Null means there is nothing to report: the host is released, the capsule is hidden or
        // not shown, or it has zero size.
        if (released || !quickDanmaku.isCapsuleVisible() || !quickDanmaku.isShown) return null
        if (quickDanmaku.width <= 0 || quickDanmaku.height <= 0) return null
        val location = IntArray(2)
        getLocationOnScreen(location)
        // Adds the capsule's offsets within the host to the host's screen position. For example, a
        // host at (0, 1200) with a child at left 24, top 0, right 324, bottom 96 gives Rect(24,
        // 1200, 324, 1296).
        return Rect(
            location[0] + quickDanmaku.left,
            location[1] + quickDanmaku.top,
            location[0] + quickDanmaku.right,
            location[1] + quickDanmaku.bottom
        )
    }

    /**
     * 隐藏快捷弹幕
     */
    fun hide() {
        if (released) return
        Logger.info(TAG, "hide quick danmaku, visible=${quickDanmaku.isCapsuleVisible()}")
        quickDanmaku.dismiss()
        notifyBoundsChanged()
    }

    /**
     * 当前快捷弹幕是否仍在展示
     */
    fun isDanmakuVisible(): Boolean = !released && quickDanmaku.isCapsuleVisible()

    /**
     * 暂停自动隐藏，不隐藏弹幕
     */
    fun clearDanmaku() {
        if (released) return
        quickDanmaku.pauseAutoHide()
    }

    /**
     * 释放资源，断开所有内部回调和监听器
     */
    fun release() {
        if (released) return
        // The hidden callback is removed before dismiss, so the dismissal does not notify. Layout
        // callbacks that fire later stop at the released check in notifyBoundsChanged.
        quickDanmaku.setOnHiddenListener(null)
        quickDanmaku.dismiss(immediate = false)
        boundsChangedListener = null
        lastNotifiedBounds = null
        released = true
        removeAllViews()
    }

    /**
     * 恢复自动隐藏计时
     */
    fun resume() {
        if (released) return
        quickDanmaku.resumeAutoHide()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        notifyBoundsChanged()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        notifyBoundsChanged()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Forced because isShown can change without the rectangle changing, so the listener is
        // told to check again.
        notifyBoundsChanged(forceNotify = true)
    }

    /**
     * 设置快捷弹幕边界变化监听
     */
    fun setOnQuickDanmakuBoundsChangedListener(listener: Runnable?) {
        boundsChangedListener = if (released) null else listener
        // Clearing the last bounds lets a new listener get an immediate call when bounds exist. If
        // the current bounds are null, null equals null and no call is made.
        lastNotifiedBounds = null
        notifyBoundsChanged()
    }

    /**
     * 边界变化时通知监听器。
     * @param forceNotify 是否忽略边界去重并立即触发监听
     */
    private fun notifyBoundsChanged(forceNotify: Boolean = false) {
        if (!initialized || released) return
        val current = getScreenBounds()
        // Rect equality compares the four coordinates, so an unchanged position or a repeated null
        // is skipped.
        if (!forceNotify && current == lastNotifiedBounds) return
        lastNotifiedBounds = current
        boundsChangedListener?.run()
    }
}
