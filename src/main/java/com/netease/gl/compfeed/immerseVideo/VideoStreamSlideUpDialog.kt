/*
 * Shows a centered dialog with the progress of a scrolling-video task and logs its exposure.
 * onCreate inflates the data-bound layout, lets a touch outside close the dialog, fills the views
 * through initView and then calls logExposure. initView tints the body with the task's banner
 * color when that color parses, loads the banner image, sets the title and button text with
 * fallbacks, and builds two strings colored black and red. getRemainAwardCount gives the
 * completions left in the current award unit.
 */
package com.netease.gl.compfeed.immerseVideo

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.DialogVideoStreamSlideUpBinding
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.compfeed.immerseVideo.utils.swipeTaskRemainRoundCount
import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceact.bean.act.immerse.ActTaskInfo
import com.netease.gl.serviceact.bean.act.immerse.ScrollingVideoTask
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo
import com.netease.xcrash.Util
import org.json.JSONObject
import kotlin.math.max

class VideoStreamSlideUpDialog(
    context: Context,
    private val scrollingVideoTask: ScrollingVideoTask?,
    private val task: ActTaskInfo,
    private val fragment: GLFragment?
) : SafeAppCompatDialog(context, R.style.GlDialog) {

    private val blackSpan =
        ForegroundColorSpan(SkinUtils.getColor(context, R.color.gl_color_text_17171B))
    private val redSpan =
        ForegroundColorSpan(SkinUtils.getColor(context, R.color.gl_color_text_FA4A4A))

    /**
     * Assigned only in onCreate, so calling logExposure or initView before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: DialogVideoStreamSlideUpBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(
                context
            ), R.layout.dialog_video_stream_slide_up, null, false
        )
        setContentView(mBinding.root)

        window?.setGravity(Gravity.CENTER)
        setCanceledOnTouchOutside(true)

        initView()

        // Runs after initView so that tvTitle already holds the title or its fallback when it is
        // copied into the log payload.
        logExposure()
    }

    /**
     * 上滑展示引导弹窗的曝光打点
     */
    fun logExposure() {
        val logInfo = FeedLogInfo()
        val fallbackText = Util.d("")
        logInfo.adCardInfo = JSONObject().apply {
            put(Util.d(""), 10)
            put(Util.d(""), fallbackText)
            put(
                Util.d(""),
                mBinding.tvTitle.text ?: fallbackText
            )
        }.toString()
        CardLogger.card_exposure(logInfo, PageUtils.findPageId(fragment))
    }

    private fun initView() {
        val spanSize = 4
        val moreTimesSpanSize = 2

        //dialog背景颜色替换
        val progressBannerColor =
            scrollingVideoTask?.progressBannerColor?.let { if (it.startsWith(Util.d(""))) it.substring(1) else it }
        val tempBannerColor = try {
            Color.parseColor("#$progressBannerColor")
        } catch (e: Exception) {
            null
        }
        if (tempBannerColor != null) {
            // SRC_ATOP paints the banner color over the drawable's existing pixels, and tvBody2
            // text gets the same color.
            mBinding.rlBody.background.colorFilter =
                PorterDuffColorFilter(tempBannerColor, PorterDuff.Mode.SRC_ATOP)
            mBinding.tvBody2.setTextColor(tempBannerColor)
        }

        GLImageLoader.build(context).displayImage(scrollingVideoTask?.progressBannerImage)
            .setPlaceHolder(R.drawable.default_transparent)
            .into(mBinding.ivImg)

        val progressTitle = scrollingVideoTask?.progressTitle
        // A null or blank title falls back to a fixed string, and the button text below does the
        // same.
        mBinding.tvTitle.text =
            if (progressTitle.isNullOrBlank()) Util.d("") else scrollingVideoTask?.progressTitle
        val progressButtonText = scrollingVideoTask?.progressButtonText
        mBinding.tvAction.text =
            if (progressButtonText.isNullOrBlank()) Util.d("") else scrollingVideoTask?.progressButtonText

        //描述
        val desc = SpannableString(Util.d("") + task.swipeTaskRemainRoundCount() + Util.d(""))
        // The first 4 characters are black, and red runs from index 4 up to length minus 2, so the
        // last 2 characters keep the view's color. For a 12-character string, red covers indices 4
        // to 9.
        desc.setSpan(blackSpan, 0, spanSize, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        desc.setSpan(redSpan, spanSize, desc.length - moreTimesSpanSize, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        mBinding.tvDesc.text = desc

        val body1Desc = SpannableString(Util.d("") + task.getRemainAwardCount() + "")
        // Here the black prefix is 3 characters, and red covers everything after it, which
        // includes the award count.
        body1Desc.setSpan(blackSpan, 0, spanSize - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        body1Desc.setSpan(
            redSpan,
            spanSize - 1,
            body1Desc.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mBinding.tvBody1.text = body1Desc

        // The action button and the close icon both just dismiss the dialog.
        mBinding.tvAction.setOnClickListener {
            dismiss()
        }
        mBinding.ivClose.setOnClickListener {
            dismiss()
        }
    }

}

/**
 * If unitTaskCount is 5 and completedValues is 12, then 12 % 5 = 2, which leaves 3. At exactly 10,
 * the remainder is 0, so the method returns 5, a full unit, instead of 0. If unitTaskCount is zero
 * or negative, the method returns 0 and never takes a modulo by zero.
 */
fun ActTaskInfo.getRemainAwardCount(): Int {
    var remainAwardNum = 0
    if (unitTaskCount > 0) {
        remainAwardNum = max(unitTaskCount - (completedValues % unitTaskCount), 0)
        if (remainAwardNum == 0) remainAwardNum = unitTaskCount
    }
    return remainAwardNum
}
