/*
 * Shows how much of a task's prize has been earned today and in total, each as one line of text
 * with the prize icon drawn over its first character and the figures in a highlight color. setData
 * loads the background image asynchronously and applies the text colors. It then works out both
 * earned amounts from the task's progress fields and the matched prize count, formats them with
 * formatNumber, and sets spanned text on the two labels. Only ActTaskInfo tasks fill the labels;
 * any other ITask gets just the background and colors. onMeasure makes the row take its full
 * offered width.
 */
package com.netease.gl.compfeed.immerseVideo.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.MergeTaskMiniProgressViewBinding
import com.netease.gl.compfeed.immerseVideo.URLImageParser
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.parseToColor
import com.netease.gl.service.base.ui.widget.imageSpan.CenteredImageSpan
import com.netease.gl.serviceact.bean.act.immerse.ActTaskInfo
import com.netease.gl.serviceact.bean.act.immerse.ITask
import com.netease.gl.serviceact.bean.act.immerse.MiniProgress
import com.netease.xcrash.Util
import java.math.RoundingMode
import java.text.DecimalFormat

class TaskMiniProgressEmphasizeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this LinearLayout;
     * both labels are reached through this binding.
     */
    private val binding: MergeTaskMiniProgressViewBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.merge_task_mini_progress_view,
            this,
            true
        )

    /**
     * 格式化数字,最大单位时间，一亿；大于等于1万时，单位是万；小于1万，单位是个
     */
    fun formatNumber(number: Float): String {
        // Any exception in the two scaled branches falls through to the plain formatter at the end
        // instead of propagating.
        try {
            // Example: 123456789 / 100000000 = 1.23456789, floored to one fraction digit gives
            // "1.2"; only the scaled number is returned, with no unit appended here.
            if (number >= 100000000) {
                var format = DecimalFormat().apply {
                    groupingSize = 0  //舍去千分位
                    maximumFractionDigits = 1 //保留一位小数
                    roundingMode = RoundingMode.FLOOR //舍去尾数
                }
                return format.format(1f * number / 100000000) + ""
            }
            
            // Example: 56789 / 10000 = 5.6789, floored to two fraction digits gives "5.67"; values
            // below 10000 skip both branches.
            if (number >= 10000) {
                var format = DecimalFormat().apply {
                    groupingSize = 0  //舍去千分位
                    maximumFractionDigits = 2 //保留两位小数
                    roundingMode = RoundingMode.FLOOR //舍去尾数
                }
                return format.format(1f * number / 10000) + ""
            }
        } catch (e: Exception) {

        }

        return DecimalFormat(Util.d("")).format(number)
    }

    /**
     * Keeps the parent's width size but forces EXACTLY mode, so an AT_MOST spec still measures to
     * the full available width; height passes through unchanged.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(
                MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.EXACTLY
            ),
            heightMeasureSpec
        )
    }

    fun setData(task: ITask, miniProgress: MiniProgress?) {
        // The background changes only when the loader delivers a drawable to onResourceReady, so
        // it may appear after the texts are set.
        GLImageLoader.build(context)
            .asDrawable()
            .options()
            .load(miniProgress?.backgroundImage)
            .into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, model: Transition<in Drawable>?) {
                    background = resource
                }
            })
        
        val defaultDescColor = Util.d("")
        // Falls back to the default string when the field is null, and the same default is passed
        // to parseToColor.
        val descColor = (miniProgress?.descColor ?: defaultDescColor).parseToColor(defaultDescColor)
        val defaultValueColor = Util.d("")
        val valueColor = (miniProgress?.valueColor ?: defaultValueColor).parseToColor(defaultValueColor)
        
        // Both labels use descColor as their base color; valueColor is applied only through spans
        // over the figures.
        binding.tvTotalGot.setTextColor(descColor)
        binding.tvTodayGot.setTextColor(descColor)
        var todayGot = 0f
        var totalGot = 0f
        var prizeneed = 0f
        var prizeIcon: String? = null
        
        if (task is ActTaskInfo) {
            // Takes the first prize whose type matches any of three types; with no match or no
            // list, prizeneed stays 0 and prizeIcon null.
            val prizeInfo = task.prizeList?.find {
                TextUtils.equals(it.prizeType, Util.d(""))
                        || TextUtils.equals(it.prizeType, Util.d(""))
                        || TextUtils.equals(it.prizeType, Util.d(""))
            }
            prizeIcon = prizeInfo?.icon
            prizeneed = (prizeInfo?.prizeNum ?: 0).toFloat()
            
            // Today's share is today's completion ratio spread over the task's days. Example:
            // completedValues 30, taskValue 60, continueDays 5, prizeneed 100 gives 0.5 / 5 * 100
            // = 10.
            todayGot = (task.completedValues.toFloat() / task.taskValue) / task.continueDays * ((prizeneed))
            
            // While value remains, today's partial ratio is added to completedDays: with
            // completedDays 2 and the numbers above, (0.5 + 2) / 5 * 100 = 50. Otherwise only full
            // days count: 2 / 5 * 100 = 40.
            if (task.remainValue > 0) {
                totalGot = (((task.completedValues.toFloat() / task.taskValue) + task.completedDays) / task.continueDays) * ((prizeneed))
            } else {
                totalGot = ((task.completedDays.toFloat() / task.continueDays) * ((prizeneed)))
            }
            
            val prizeneedStr = formatNumber(prizeneed)

            val todayGotPrefix = Util.d("")
            var todayGotStr = todayGotPrefix + formatNumber(todayGot)
            //文字超过半屏宽度时数值换行显示
            if (binding.tvTodayGot.paint.measureText(todayGotStr) > DisplayUtil.getWindowWidth(
                    context
                ) / 2 - DisplayUtil.dip2px(context, 60f)
            ) {
                todayGotStr = todayGotPrefix + "\n" + formatNumber(todayGot)
            }
            val todayGotSpan = SpannableString(todayGotStr)
            val drawable = URLImageParser(
                context,
                DisplayUtil.dip2px(context, 16f)
            ) {
                binding.tvTodayGot.invalidate()
            }.getDrawable(prizeIcon)
            // Replaces the first character with the icon at 16dp; the lambda invalidates the label
            // so it redraws when the parser calls it.
            todayGotSpan.setSpan(
                CenteredImageSpan(drawable),
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Colors from a fixed offset of 8 to the end of the string.
            todayGotSpan.setSpan(
                ForegroundColorSpan(valueColor),
                8,
                todayGotStr.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            binding.tvTodayGot.text = todayGotSpan
            
            val totalGotPrefix = Util.d("")
            var totalGotStr = totalGotPrefix + formatNumber(totalGot) + "/" + prizeneedStr
            // Length of the earned total alone, used to end the color span before the "/" and the
            // needed amount.
            var totalGotLength = formatNumber(totalGot).length
            if (binding.tvTotalGot.paint.measureText(totalGotStr) > DisplayUtil.getWindowWidth(
                    context
                ) / 2 - DisplayUtil.dip2px(context, 60f)
            ) {
                totalGotStr = totalGotPrefix + "\n" + formatNumber(totalGot) + "/" + prizeneedStr
                // The inserted line break shifts the figure right by one, so the span end moves
                // one further.
                totalGotLength = formatNumber(totalGot).length + 1
            }
            val totalGotSpan = SpannableString(totalGotStr)
            totalGotSpan.setSpan(
                CenteredImageSpan(
                    URLImageParser(
                        context,
                        DisplayUtil.dip2px(context, 16f)
                    ) {
                        binding.tvTotalGot.invalidate()
                    }.getDrawable(prizeIcon)
                ),
                0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            
            // Starts at the fixed offset 7. Example: a total of "12.5" gives 7 to 11 without a
            // break, or 7 to 12 with one.
            totalGotSpan.setSpan(
                ForegroundColorSpan(valueColor),
                7,
                totalGotLength + 7,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            binding.tvTotalGot.text = totalGotSpan
        }
    }
}
