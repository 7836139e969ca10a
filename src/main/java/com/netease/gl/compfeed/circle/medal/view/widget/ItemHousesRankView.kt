/*
 * A single house column with a 20 by 68 dp bar above a bold house name and a grey score. setColor
 * must run before setRankScore, because setColor creates the ScaleDrawable whose level
 * setRankScore sets. In the other order the level update is skipped, and the drawable created
 * later keeps its default level. Both methods return the view, so they can be chained.
 */
package com.netease.gl.compfeed.circle.medal.view.widget

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ScaleDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.ui.util.DisplayUtil

/**
 * 用于展示霍格沃茨四宫排行的条目
 */
class ItemHousesRankView : LinearLayout {

	var rankDrawable: ScaleDrawable? = null

	val vRankProgress: View
	val tvHouseName: TextView
	val tvRank: TextView

	constructor(context: Context) : this(context, null)

	constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

	constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
		orientation = VERTICAL
		gravity = Gravity.CENTER_HORIZONTAL

		vRankProgress = View(context)
		// The bar is a plain View whose background is the scaled gradient set by setColor.
		addView(vRankProgress, DisplayUtil.dip2px(context, 20f), DisplayUtil.dip2px(context, 68f))
		tvHouseName = TextView(context).apply {
			typeface = Typeface.defaultFromStyle(Typeface.BOLD)
			isSingleLine = true
			setTextColor(resources.getColor(R.color.color_black_333333))
			textSize = 12f
		}
		addView(tvHouseName, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
		(tvHouseName.layoutParams as MarginLayoutParams).topMargin = DisplayUtil.dip2px(context, 10f)
		tvRank = TextView(context).apply {
			setTextColor(resources.getColor(R.color.color_black_ff999999))
			isSingleLine = true
			textSize = 12f
		}
		addView(tvRank, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
		(tvRank.layoutParams as MarginLayoutParams).topMargin = DisplayUtil.dip2px(context, 3f)
	}

	/**
	 * 设置色值
	 *
	 * @param colors IntArray 渐变色，从上到下
	 *
	 * @return ItemHousesRankView
	 */
	fun setColor(colors: IntArray): ItemHousesRankView {
		val drawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors).apply {
			shape = GradientDrawable.RECTANGLE
			cornerRadius = DisplayUtil.dip2px(context, 6f).toFloat()
		}
		// A width scale of -1 leaves the width unscaled, while a height scale of 1 shrinks the
		// height by level with the bar anchored at the bottom, so it grows upward as the level
		// rises.
		rankDrawable = ScaleDrawable(drawable, Gravity.BOTTOM, -1f, 1f)
		vRankProgress.background = rankDrawable
		return this
	}

	fun setRankScore(houseName: String, scoreInt: Int, maxScore: Int): ItemHousesRankView {
		tvHouseName.text = houseName
		// 进度条最低保留 1180 的 level，其余按分数占最高分的比例分配
		when {
			// Negative scores or a maximum of zero or less get only the minimum level, which also
			// avoids dividing by zero.
			scoreInt < 0 || maxScore <= 0 -> {
				rankDrawable?.level = 1180
			}
			else -> {
				rankDrawable?.level = 1180 + scoreInt * 8820 / maxScore
			}
		}
		vRankProgress.background = rankDrawable
		// The label shows the raw score, not the scaled level.
		tvRank.text = "$scoreInt"
		return this
	}
}
