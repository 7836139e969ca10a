/*
 * Shows a one-time full-screen guide dialog that dims the screen, cuts a rounded hole over a
 * target area and loops a finger animation above it. checkNeedShow and getHighlightRect let a
 * caller decide whether to show the guide and where the hole goes. onCreate builds the overlay and
 * finger view, marks the guide as shown and starts loading the animation asynchronously. show
 * fades the overlay in, then startFingerAnimation waits for the parsed animation before fading in
 * the finger and starting its loop. A tap inside the hole runs the caller's callback, any other
 * tap closes the dialog, and dismiss stops both animations.
 */
package com.netease.gl.compfeed.match.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.netease.cc.svgaplayer.SVGADrawable
import com.netease.cc.svgaplayer.SVGADynamicEntity
import com.netease.cc.svgaplayer.SVGAImageView
import com.netease.cc.svgaplayer.SVGAParser
import com.netease.cc.svgaplayer.SVGAVideoEntity
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.game.game.view.timefilter.dp
import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.xcrash.Util

class MatchGuideDialog(
    context: Context,
    private val highlightRect: RectF?,
    private val onHighlightClick: (() -> Unit)? = null
) : SafeAppCompatDialog(context, R.style.GlDialogFullScreen) {

    companion object {
        private const val GUIDE_VIEW_TAG = "EnterRoomWatchMatchGuideDialog"
        private const val SVGA_PATH = "svga/match_zone_finger_guide.svga"

        // 动画时长
        private const val FADE_IN_DURATION = 1000L
        private const val FINGER_ANIM_DURATION = 100L
        const val DELAY_SHOW_TIME = 1 * 60 * 1000L // 延迟时长1分钟

        /**
         * 判断是否需要显示引导弹窗
         * @return Boolean
         */
        fun checkNeedShow(): Boolean {
            val isHasGuide = Sdks.serviceCacheSdk.feedConfig.getBooleanBlock(Util.d(""), false)
            // A missing (null) or false stored value both mean the guide should show; only a
            // stored true hides it.
            return isHasGuide != true
        }

        private fun setShowed() {
            // This is called from onCreate, so the guide counts as shown once the dialog is built,
            // even if the user closes it at once.
            Sdks.serviceCacheSdk.feedConfig.put(Util.d(""), true)
        }

        /**
         * 获取 View 在全局坐标中的完整范围（用于挖空），如果未完全可见则返回 null
         */
        fun getHighlightRect(targetView: View?): RectF? {
            if (targetView == null) return null
            if (targetView.getVisibility() != View.VISIBLE) return null

            val location = Rect()
            // getGlobalVisibleRect returns only the on-screen part, so comparing its size with the
            // view's size rejects clipped views; for example, a 300x100 view with 40 px off-screen
            // gives 300x60 and returns null.
            if (targetView.getGlobalVisibleRect(location) &&
                location.width() == targetView.getWidth() &&
                location.height() == targetView.getHeight()
            ) {
                // The rect is in global screen coordinates; the overlay draws it and hit-tests raw
                // touch points against it directly.
                return RectF(location)
            }
            return null
        }
    }

    private var overlayView: HollowOverlayView? = null
    private var rootLayout: FrameLayout? = null

    private var svgaImageView: SVGAImageView? = null
    /**
     * This is set by the parse callback and polled by startFingerAnimation, because parsing may
     * finish before or after the fade-in ends.
     */
    private var isSvgaLoaded = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val radiusDp = 16.dp.toFloat()
        val borderDp = 2.dp.toFloat()

        // 1. 布局容器
        rootLayout = FrameLayout(context)

        // 2. 挖空遮罩层
        overlayView = HollowOverlayView(
            context,
            highlightRect,
            radiusDp,
            borderDp,
            onHighlightClick = {
                onHighlightClick?.invoke()
                dismiss()
            },
            onDismiss = {
                dismiss()
            }
        )

        rootLayout?.addView(
            overlayView,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
        )

        // 3. 手指动画层
        highlightRect?.let { rect ->
            val dpSize = 130.dp
            // 创建 SVGA 手指动画 View
            val view = SVGAImageView(context).apply {
                // 无限循环
                loops = 0
                clearsAfterStop = true
                // 初始透明
                alpha = 0f
            }
            this.svgaImageView = view

            // This centres the finger horizontally on the hole and sets its bottom 20 dp above the
            // hole's bottom. For example, if 130.dp is 390 and 20.dp is 60, a rect with centerX
            // 540 and bottom 1200 gives leftMargin 345 and topMargin 750.
            val params = FrameLayout.LayoutParams(dpSize, dpSize).apply {
                leftMargin = (rect.centerX() - dpSize / 2).toInt()
                topMargin = (rect.bottom - 20.dp - dpSize).toInt()
            }
            rootLayout?.addView(view, params)
            loadSvga()
        }

        setContentView(rootLayout!!)
        window?.apply {
            // 适配全面屏
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            // The window is stretched over the status bar so the overlay's origin matches the
            // screen origin. Drawing the global highlightRect in view coordinates relies on this.
            addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

            // 内容延伸到状态栏下方
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        setCanceledOnTouchOutside(true)

        // The overlay starts invisible, and show animates it to full opacity.
        overlayView?.alpha = 0f
        setShowed()
    }

    // 动画开始的触发时机
    override fun show() {
        super.show()
        // On the first show, super.show runs onCreate, so overlayView already exists here.
        overlayView?.let { view ->
            val fadeInAnim = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).apply {
                duration = FADE_IN_DURATION
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // The finger appears only after the full 1000 ms fade-in.
                        startFingerAnimation()
                    }
                })
            }
            fadeInAnim.start()
        }
    }

    // SVGA 初始化
    private fun loadSvga() {
        val parser = SVGAParser(context)
        parser.decodeFromAssets(
            Util.d(""),
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    // 标记数据已准备好
                    isSvgaLoaded = true
                    // 手动设置为 Drawable
                    svgaImageView?.setImageDrawable(SVGADrawable(videoItem, SVGADynamicEntity()))
                }
                override fun onError(e: Exception) {
                }
            }
        )
    }

    // 启动 SVGA 循环
    private fun startFingerAnimation() {
        // There is no finger view when highlightRect was null, so there is nothing to start.
        val view = svgaImageView ?: return

        if (!isSvgaLoaded) {
            // The method retries every 100 ms until the parse callback sets isSvgaLoaded.
            view.postDelayed({ startFingerAnimation() }, FINGER_ANIM_DURATION)
        } else {
            view.animate()
                .alpha(1f)
                .setDuration(FINGER_ANIM_DURATION)
                .withEndAction {
                    // The loop starts only after the finger is fully opaque.
                    view.startAnimation()
                }
                .start()
        }
    }

    override fun dismiss() {
        // 停止 SVGA 动画
        svgaImageView?.let {
            if (it.isAnimating) {
                it.stopAnimation(true)
            }
            // 取消属性动画
            it.animate()?.cancel()
        }

        super.dismiss()
    }

    /**
     * 自定义带挖空功能的 View
     */
    class HollowOverlayView(
        context: Context,
        private val highlightRect: RectF?,
        private val cornerRadius: Float,
        private val borderWidth: Float,
        private val onHighlightClick: () -> Unit,
        private val onDismiss: () -> Unit
    ) : View(context) {

        private var lastTouchX = 0f
        private var lastTouchY = 0f

        init {
            // A hardware layer makes the CLEAR paint erase this view's own pixels to transparent,
            // so the window behind shows through the hole.
            setLayerType(LAYER_TYPE_HARDWARE, null)

            // 绑定点击事件
            setOnClickListener {
                // The click listener fires from super.onTouchEvent on release, so the last
                // recorded point is where the finger lifted.
                if (highlightRect != null && isTouchInHighlightArea(lastTouchX, lastTouchY)) {
                    onHighlightClick.invoke()
                } else {
                    onDismiss.invoke()
                }
            }
        }

        private val overlayPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor(Util.d(""))
            style = Paint.Style.FILL
        }

        // 用于挖空的画笔：Mode.CLEAR
        private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }

        // 白色的画笔：绘制镂空区域的边框
        private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
            strokeWidth = borderWidth
        }

        private fun isTouchInHighlightArea(x: Float, y: Float): Boolean {
            // Both the rect and the raw touch point are in screen coordinates, so no translation
            // is needed.
            return highlightRect?.contains(x, y) == true
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            // Raw coordinates are used because highlightRect is global rather than relative to
            // this view.
            this.lastTouchX = event.rawX
            this.lastTouchY = event.rawY
            return super.onTouchEvent(event)
        }

        public override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            // The steps run in a fixed order: dim everything, punch the hole, then stroke the
            // border. The border is drawn last so the clear step does not erase it; the stroke is
            // centred on the rect edge.
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), overlayPaint)

            highlightRect?.let { rect ->
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, clearPaint)
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint)
            }
        }
    }
}
