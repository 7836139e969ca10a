/*
 * Shows the progress of an AI image task as a banner and hides it once the task leaves its working
 * states. Callers pass each new AiTaskInfo to onAiGenerateStatus, which updates the text, the
 * progress bar and the click handlers. A subclass must inflate a layout with iv_cover, pgb_post,
 * tv_status, iv_close and rl_top_post before the first update. Tapping the banner opens
 * GenerateAiImageActivity, and tapping close shows a confirmation dialog.
 */
package com.netease.gl.compfeed.feed.post.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.feed.log.loggers.PostFeedLogger
import com.netease.gl.compfeed.feed.post.activity.GenerateAiImageActivity
import com.netease.gl.compfeed.feed.post.util.AiPostHelper
import com.netease.gl.compfeed.post.ai.AiTaskInfo
import com.netease.gl.compfeed.post.ai.AiTaskState
import com.netease.gl.geo.model.YixinImage
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.xcrash.Util

abstract class AiGenerateTopBaseStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Each view is looked up on first use and then cached, so no access may happen before the
     * subclass init has inflated its layout.
     */
    private val ivCover by lazy<ImageView> { findViewById<ImageView>(R.id.iv_cover) }
    private val pbProgress by lazy<PostStatusProgressView> { findViewById(R.id.pgb_post) }
    private val tvStatus by lazy<TextView> { findViewById(R.id.tv_status) }
    private val ivClose by lazy<ImageView> { findViewById(R.id.iv_close) }
    private val rootLayout by lazy<View> { findViewById<View>(R.id.rl_top_post) }

    private fun openGenerateAiImageActivity(aiTaskInfo: AiTaskInfo) {
        // The server task id, template id and image path are all required; if any of them is null,
        // the tap does nothing.
        val serverTaskId = aiTaskInfo.serverTaskId ?: return
        val templateId = aiTaskInfo.templateId ?: return
        val imagePath = aiTaskInfo.imagePath ?: return
        val image = YixinImage.Builder.newBuilder()
            .setPath(imagePath)
            .setMimeType(Util.d(""))
            .build()

        // The view's context is cast to Activity, so this view must be created with an Activity
        // context.
        GenerateAiImageActivity.start(context as Activity, image, templateId, serverTaskId)
    }
    private fun showCancelAiGenerateDialog(activity: FragmentActivity) {
        val dialog = CommonDialog(context)
        dialog.setTitleColor(R.color.color_17171B)
        dialog.setTitleTextSize(16)
        dialog.setContentTextColor(R.color.color_283248)
        dialog.setContentTextSize(16)
        dialog.setLeftTextColor(R.color.color_283248_alpha_30)
        dialog.setLeftTextSize(16)
        dialog.setRightTextColor(R.color.color_FF4F6E)
        dialog.setRightTextSize(16)

        // Bold is set after the dialog is created; the ?. calls make a missing id do nothing.
        dialog.findViewById<TextView?>(R.id.tv_title)?.paint?.isFakeBoldText = true
        dialog.findViewById<TextView?>(R.id.tv_right)?.paint?.isFakeBoldText = true

        dialog.buildAsAlerter(
            Util.d(""),
            Util.d(""),
            Util.d(""),
            View.OnClickListener {
                // The left button only closes the dialog.
                dialog.dismiss()
            },
            Util.d(""),
            View.OnClickListener { },
            false
        )
        dialog.show()
    }

    fun onAiGenerateStatus(aiTaskInfo: AiTaskInfo?, fragment: GLFragment) {
        // A null task info or state returns early and leaves visibility as it was; so does idle,
        // so a banner already shown stays up.
        val stateWrap = aiTaskInfo?.state ?: return
        if (stateWrap.state == AiTaskState.STATE_IDLE) {
            return
        }
        when (stateWrap.state) {
            // The ready, finished and failed states stop the loading animation and collapse the
            // banner.
            AiTaskState.STATE_IMG_READY, AiTaskState.STATE_FINISH, AiTaskState.STATE_FAIL -> {
                hide()
            }
            AiTaskState.STATE_UPLOAD, AiTaskState.STATE_GENERATE, AiTaskState.STATE_CHECK_RESULT -> {
                // Each working-state update shows the banner above its siblings and replaces the
                // listeners set by the previous update.
                visibility = View.VISIBLE
                bringToFront()
                // With a progress value, its number and a percent sign are appended, so progress
                // 42 adds "42%"; without one, only a fixed label is shown.
                tvStatus.text = if (stateWrap.progress != null) {
                    Util.d("") + "${stateWrap.progress ?: ""}%"
                } else {
                    Util.d("")
                }
                // A null progress leaves the bar at its last value.
                stateWrap.progress?.let { pbProgress.setProgressValue(it.toInt()) }
                ivCover.setImageResource(R.drawable.ic_ai_post)

                rootLayout.setOnClickListener {
                    // Here !! cannot throw, because the state read at the top already needed
                    // aiTaskInfo to be non-null.
                    openGenerateAiImageActivity(aiTaskInfo!!)
                    PostFeedLogger.clkAiCreateStatusView(AiPostHelper.getTextForLog(stateWrap))
                }
                ivClose.visibility = View.VISIBLE
                ivClose.setOnClickListener {
                    PostFeedLogger.clkAiCreateStatusView(Util.d(""))
                    // If the fragment has no activity, the tap only logs.
                    showCancelAiGenerateDialog(fragment.activity ?: return@setOnClickListener)
                }
                // Exposure logging is handed to the fragment's visible-task queue, once per
                // working-state update.
                fragment.enqueueVisibleTask {
                    PostFeedLogger.exposeAiCreateStatusView(Util.d(""))
                }
            }
            else -> {}
        }
    }

    fun hide() {
        pbProgress.stopLoading()
        this.visibility = View.GONE
    }
}
