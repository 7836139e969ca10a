/*
 * A card that draws one vertical score bar per house from a list of Pks records. The bars share
 * the row in equal widths, and each is scaled against the highest score. setData rebuilds the row
 * on every call and picks each bar's gradient by its position in the list. The description text
 * and the whole card lead to the same login-gated web page, the card by passing its tap on to the
 * text. A null or empty list hides the card.
 */
package com.netease.gl.compfeed.circle.medal.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.circle.log.MedalLogHelper
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.MergeMedalHogwartsHousesRankBinding
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.parseToColor
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.servicefeed.feed.proto.square.SquareHomeAllProto
import com.netease.xcrash.Util
import tracking.ViewClickTracker

/**
 * 霍格沃茨四宫排行入口
 */
class HogwartsHousesRankWidget : RelativeLayout {

	private val binding: MergeMedalHogwartsHousesRankBinding

	constructor(context: Context) : this(context, null)

	constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

	constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
		setBackgroundResource(R.drawable.bg_round_white_6)
		binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.merge_medal_hogwarts_houses_rank, this, true)
		initViews()
	}

	private fun initViews() {

	}

	fun setData(pks: List<SquareHomeAllProto.Pks>?) {
		// Copying into a new list means the empty check and both loops below see the same items.
		val pks1 = pks?.toList()
		if (pks1.isNullOrEmpty()) {
			visibility = View.GONE
			return
		}

		visibility = View.VISIBLE
		// Old bars are removed first, so repeated calls do not pile up extra columns.
		binding.layoutRank.removeAllViews()

		// Starting at 0 means that when all scores are zero or negative, maxScore stays 0, and
		// every bar then gets the minimum height.
		var maxScore = 0
		pks1.forEach {
			if (it.score > maxScore) {
				maxScore = it.score
			}
		}
		var index = 0
		pks1.forEach {
			// Positions 0, 1 and 2 each get their own gradient; every later position shares the
			// else colors.
			val colors = getColors(index++)
			val name = it.name
			val view = ItemHousesRankView(context)
					.setColor(colors)
					.setRankScore(name, it.score, maxScore)
			// The weight is set after addView because the LinearLayout params exist only once the
			// view is added; a weight of 1 on every bar splits the row evenly.
			binding.layoutRank.addView(view)
			(view.layoutParams as LinearLayout.LayoutParams).weight = 1f
		}
		binding.tvToDescription.setOnClickListener {
			ViewClickTracker.trackClick(it)

			// A logged-out tap only starts login, with no page launch and no click log.
			if (!RepoHelper.isLogined()) {
				Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
				return@setOnClickListener
			}
			Sdks.serviceH5Sdk.webLaunchUtil().launch(context, GameCircleHelper.getHarryPotterPkRankUrl())
			MedalLogHelper.logClkCommunityRankingList(Util.d(""))
		}

		setOnClickListener {
			ViewClickTracker.trackClick(it)

			// Passing the tap on reuses the text's login check and launch, so a card tap is
			// tracked once for the card and once for the text.
			binding.tvToDescription.performClick()
		}
	}

	private fun getColors(index: Int): IntArray {
		return when (index) {
			0 -> parseColor(Util.d(""), Util.d(""))
			1 -> parseColor(Util.d(""), Util.d(""))
			2 -> parseColor(Util.d(""), Util.d(""))
			else -> parseColor(Util.d(""), Util.d(""))
		}
	}

	private fun parseColor(startColor: String, endColor: String): IntArray {
		// The two strings become the start and end colors of the bar's top-to-bottom gradient.
		return intArrayOf(startColor.parseToColor(), endColor.parseToColor())
	}
}
