/*
 * Shows a bottom-sheet guide at most once per instance and coordinates that with an optional
 * remote image. The constructor shows a local default image and, when a URL is given, starts a
 * Glide load into a square target. requestShow either shows at once or posts a 1.5 s timeout.
 * Whichever comes first, the image finishing (success or failure) or the timeout, reaches tryShow,
 * which checks the request flags and the host activity. onStart forces a fixed, expanded sheet and
 * reports exposure once. dismiss cancels any pending show and releases the Glide target.
 */
package com.netease.gl.compfeed.feed.list.sub.favorite

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import tracking.ViewClickTracker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.log.page.core.PageLogUtil
import renretor.RenreTorDmLog

/**
 * 收藏引导弹窗，每个实例最多展示一次。
 */
class CollectGuideDialog(
    context: Context,
    guideImg: String?,
    private val pageIdProvider: (() -> String?)? = null,
    private val onShown: (() -> Unit)? = null
) : BottomSheetDialog(context) {

    companion object {
        // 等待远程引导图的最长时间，超时后以默认图展示。
        private const val IMAGE_WAIT_TIMEOUT_MS = 1500L
    }

    // 记录 Activity 宿主，用于异步回调里判断当前页面是否仍然可操作。
    private val hostActivity = context as? Activity
    /**
     * The handler is bound to the main looper, so the timeout runnable runs on the UI thread,
     * where show() and the flag checks also run.
     */
    private val handler = Handler(Looper.getMainLooper())
    // 没有 guideImg 时一开始就视为 ready，直接使用默认图，不进入 preload 分支。
    private var imageReady = guideImg.isNullOrBlank()
    /**
     * This guards onStart, so onShown and the exposure log fire only on the first start, even if
     * the dialog is started again.
     */
    private var exposureReported = false
    /**
     * This is set when tryShow commits to showing or when dismiss runs. Once true, tryShow refuses
     * to show and late image results no longer touch the view, which is what limits each instance
     * to one showing.
     */
    private var hasShownOrDismissed = false
    /**
     * This stays true from requestShow until tryShow consumes it or dismiss clears it. A finished
     * image load triggers a show only while it is set.
     */
    private var showRequested = false
    private val timeoutShow = Runnable { onShowTimeout() }
    private var guideImageView: ImageView? = null
    /**
     * The target is kept so that dismiss can clear the same target that was handed to Glide.
     */
    private var preloadTarget: CustomTarget<Drawable>? = null

    init {
        setContentView(R.layout.dialog_collect_page_guide)
        findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.setBackgroundColor(Color.TRANSPARENT)
        // Together with the non-hideable behavior, outside taps and dragging down do not close the
        // sheet.
        setCanceledOnTouchOutside(false)
        behavior.isHideable = false
        window?.setDimAmount(0.5f)
        // The confirm button is the only view here that closes the dialog. It logs a guide click
        // with an empty second argument before dismissing.
        findViewById<TextView>(R.id.tv_collect_guide_confirm)?.setOnClickListener { view ->
            ViewClickTracker.trackViewOnClick(view)
            RenreTorDmLog.trackEntryGuideClick(resolvePageId(), "")
            dismiss()
        }
        // Taps on the content or the outside area are logged the same way as the confirm click but
        // leave the dialog open.
        val onTipContentEvent = View.OnClickListener { view ->
            ViewClickTracker.trackViewOnClick(view)
            RenreTorDmLog.trackEntryGuideClick(resolvePageId(), "")
        }
        findViewById<View>(R.id.ll_collect_guide_content)?.setOnClickListener(onTipContentEvent)
        findViewById<View>(com.google.android.material.R.id.touch_outside)?.setOnClickListener(onTipContentEvent)

        // 先铺本地默认图，远程图加载成功后再替换。
        guideImageView = findViewById(R.id.iv_collect_guide)
        guideImageView?.let { imageView ->
            imageView.setImageResource(R.drawable.ic_collect_guide_default)
            // When the host activity is already destroyed, no load starts and imageReady stays
            // false. requestShow then waits for the timeout, and tryShow gives up because of the
            // destroyed host.
            if (!guideImg.isNullOrBlank() && hostActivity?.isDestroyed != true) {
                // Both sides of the target use the screen width, so a 1080 px wide screen requests
                // a 1080×1080 drawable.
                val width = imageView.context.resources.displayMetrics.widthPixels
                val target = GuideImageTarget(width, imageView)
                preloadTarget = target
                Glide.with(imageView)
                    .asDrawable()
                    .load(guideImg)
                    .into(target)
            }
        }
    }

    /**
     * Success and failure both end in onImageLoaded, so a pending show request goes ahead whatever
     * the outcome of the load.
     */
    private inner class GuideImageTarget(
        size: Int,
        private val guideImageView: ImageView
    ) : CustomTarget<Drawable>(size, size) {

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            // 仅在弹窗尚未展示或关闭时替换图片；已展示后晚到的远程图不再覆盖。
            if (!hasShownOrDismissed && !isShowing) {
                guideImageView.setImageDrawable(resource)
                guideImageView.visibility = View.VISIBLE
            }
            onImageLoaded()
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            // 远程图最终没拿到时，仍然把默认素材补回，确保最终状态始终可见，而不是停留在空 ImageView。
            if (!hasShownOrDismissed && !isShowing) {
                guideImageView.setImageResource(R.drawable.ic_collect_guide_default)
                guideImageView.visibility = View.VISIBLE
            }
            onImageLoaded()
        }

        override fun onLoadCleared(placeholder: Drawable?) {
        }
    }

    /**
     * Removing the timeout here stops a waiting request from also firing from the timer. If
     * requestShow has not been called yet, a later call sees imageReady and shows at once.
     */
    private fun onImageLoaded() {
        // 标记图已就绪；若已请求展示则立即尝试展示。
        imageReady = true
        handler.removeCallbacks(timeoutShow)
        if (showRequested) {
            tryShow()
        }
    }

    private fun onShowTimeout() {
        // 图加载超时，沿当前展示请求以默认图展示。
        tryShow()
    }

    private fun tryShow() {
        // 无论是否展示成功，都需要先把超时任务摘掉。
        handler.removeCallbacks(timeoutShow)
        // For example, if the timeout already showed the dialog and the image arrives afterwards,
        // hasShownOrDismissed is true and this returns.
        if (isShowing || !showRequested || hasShownOrDismissed) {
            return
        }
        // 宿主已经 finishing/destroyed 时放弃本次展示。
        if (hostActivity?.isFinishing == true || hostActivity?.isDestroyed == true) {
            return
        }
        // 进入 show 之前先消费掉请求标记，避免重复展示。
        showRequested = false
        hasShownOrDismissed = true
        // The flags are set before show(), so an image callback that arrives later skips replacing
        // the drawable.
        show()
    }

    /**
     * A non-blank value from the provider wins. Otherwise the page id comes from PageLogUtil for
     * the host activity, and it is null when the context is not an Activity.
     */
    private fun resolvePageId(): String? {
        val fromProvider = pageIdProvider?.invoke()?.takeIf { it.isNotBlank() }
        if (!fromProvider.isNullOrBlank()) {
            return fromProvider
        }
        return hostActivity?.let(PageLogUtil::getPageId)
    }

    /**
     * 请求展示弹窗。
     * 若图已加载则立即显示；否则等图加载完成后自动显示，超时兜底展示。
     */
    fun requestShow() {
        // Calling this again while waiting posts the same runnable again. removeCallbacks in
        // tryShow drops every copy, and the flags still allow only one showing.
        showRequested = true
        if (imageReady) {
            tryShow()
        } else {
            // 给远程图一个有限等待窗口。
            // 如果在这之前加载完成，会立即 tryShow；如果超时，仍会继续展示默认兜底图。
            handler.postDelayed(timeoutShow, IMAGE_WAIT_TIMEOUT_MS)
        }
    }

    /**
     * Marking the dialog as shown-or-dismissed here means that neither a pending request nor a
     * late image can reopen it. The Glide clear is skipped when the host is destroyed.
     */
    override fun dismiss() {
        showRequested = false
        hasShownOrDismissed = true
        handler.removeCallbacks(timeoutShow)
        val target = preloadTarget
        val imageView = guideImageView
        preloadTarget = null
        if (target != null && imageView != null && hostActivity?.isDestroyed != true) {
            // 关闭时显式解除 preload target 绑定，避免 Glide 继续持有 ImageView。
            Glide.with(imageView).clear(target)
        }
        super.dismiss()
    }

    /**
     * These behavior settings are applied again on every start, while the exposure report stays
     * once-only.
     */
    override fun onStart() {
        super.onStart()
        // 直接进入展开态
        with(behavior) {
            state = BottomSheetBehavior.STATE_EXPANDED
            // 隐藏时跳过折叠态
            skipCollapsed = true
            isFitToContents = true
            isDraggable = false
        }
        if (!exposureReported) {
            exposureReported = true
            onShown?.invoke()
            RenreTorDmLog.exposeEntryGuide(resolvePageId())
        }
    }
}
