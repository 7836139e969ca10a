/*
 * Builds a centered progress dialog for a milestone scroll-up task and logs its exposure. onCreate
 * inflates mBinding, then calls initView and logExposure in that order. Both methods need
 * mBinding, and logExposure also reads the title text that initView sets. Display settings such as
 * banner color, image, title and button text come from the optional task config, with fallbacks
 * when values are missing. The two lines with red counts come from the ActMilestoneInfo.
 */
package com.netease.gl.compfeed.immerseVideo

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.DialogMilestoneSlideUpBinding
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.parseToColor
import com.netease.gl.serviceact.bean.act.immerse.ActMilestoneInfo
import com.netease.gl.serviceact.bean.act.immerse.MilestoneScrollUpTaskConfig
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo
import com.netease.xcrash.Util
import org.json.JSONObject

class DialogMilestoneSlideUp(
    context: Context,
    private val scrollingVideoTask: MilestoneScrollUpTaskConfig?,
    private val task: ActMilestoneInfo,
    private val fragment: GLFragment?,
) : SafeAppCompatDialog(context, R.style.GlDialog) {

    /**
     * Assigned only in onCreate, so calling logExposure before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: DialogMilestoneSlideUpBinding
    /**
     * Both colors are resolved from the skin when the dialog is constructed, and the same span
     * objects are reused for both progress lines.
     */
    private val blackSpan = ForegroundColorSpan(SkinUtils.getColor(context, R.color.gl_color_text_17171B))
    private val redSpan = ForegroundColorSpan(SkinUtils.getColor(context, R.color.gl_color_text_FA4A4A))
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_milestone_slide_up, null, false)
        setContentView(mBinding.root)
        window?.run {
            setGravity(Gravity.CENTER)
        }
        setCanceledOnTouchOutside(true)

        initView()
        logExposure()
    }

    private fun initView() {
        // When the configured color starts with that prefix, its first character is dropped before
        // parsing.
        val bannerColor = scrollingVideoTask?.progressBannerColor?.let {
            if (it.startsWith(Util.d("N"))) it.substring(1) else it
        }
        // Unparsable colors leave the default background untouched
        val color = try {
            "$bannerColor".parseToColor()
        } catch (e: Exception) {
            null
        }
        // One parsed color tints the body background and colors the progress text. SRC_ATOP keeps
        // the drawable's own shape.
        color?.run {
            // 红色背景
            mBinding.rlBody.background.colorFilter = PorterDuffColorFilter(toInt(), PorterDuff.Mode.SRC_ATOP)
            // 进度文案
            mBinding.tvBody2.setTextColor(toInt())
        }

        // 图片
        GLImageLoader.build(context).displayImage(scrollingVideoTask?.progressBannerImage)
            .setPlaceHolder(R.drawable.default_transparent).into(mBinding.ivImg)
        // 标题
        mBinding.tvTitle.text = if (scrollingVideoTask?.progressTitle.isNullOrBlank()) Util.d("N") else scrollingVideoTask?.progressTitle
        // A blank or missing button text falls back to a fixed label, and a missing title is
        // handled the same way.
        mBinding.tvAction.text = if (scrollingVideoTask?.progressButtonText.isNullOrBlank()) Util.d("' ") else scrollingVideoTask?.progressButtonText
        // 文案1
        val cSb1 = SpannableString(Util.d("/(") + task.leftNodeCount() + Util.d("\t\u000b"))
        cSb1.setSpan(blackSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        cSb1.setSpan(redSpan, 4, cSb1.length - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mBinding.tvDesc.text = cSb1

        // 文案2
        task.currentNodeInfo().run {
            // If currentNodeInfo() returns null, the template inserts "null". The red span runs
            // from index 3 to the end, so it also colors the trailing 次. With leftCount 5 the
            // string has length 5 and red covers 3–5.
            val cSb2 = SpannableString(Util.d("/\']") + this?.leftCount() + '次')
            cSb2.setSpan(blackSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            cSb2.setSpan(redSpan, 3, cSb2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            mBinding.tvBody1.text = cSb2
        }
        mBinding.tvAction.setOnClickListener {
            dismiss()
        }
        mBinding.ivClose.setOnClickListener {
            dismiss()
        }
    }
    fun logExposure(){
        val cardInfo = FeedLogInfo()
        val extra = JSONObject()
        // The extra data is serialized into adCardInfo as a JSON string.
        extra.put(Util.d("48Y{H+r"),10)
        extra.put(Util.d("M*1\\E2i"),Util.d(",}7p]`7u1.2Z1H\u0003"))
        // If the title text is null, the fixed label from the line above is used instead.
        extra.put(Util.d("850rC"),mBinding.tvTitle.text?:Util.d(",}7p]`7u1.2Z1H\u0003"))
        cardInfo.adCardInfo = extra.toString()
        // The page id is looked up from the possibly null fragment.
        CardLogger.card_exposure(cardInfo, PageUtils.findPageId(fragment))
    }
}
