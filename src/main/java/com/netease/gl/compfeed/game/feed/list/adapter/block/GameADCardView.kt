/*
 * Wraps an inflated ad-card layout in a FrameLayout and loads one ad's image into it. The one- and
 * two-argument constructors delegate to the three-argument one. That constructor inflates the
 * binding without attaching it, then adds its root to fill this view, so setData can reach the
 * image view once construction is done.
 */
package com.netease.gl.compfeed.game.feed.list.adapter.block

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.game.R
import com.netease.gl.compfeed.game.databinding.ItemBlockGameAdCardBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData

class GameADCardView : FrameLayout {
	private var gameAdCardViewData: AdData? = null
	private lateinit var mItemBlockGameAdCardBinding: ItemBlockGameAdCardBinding

	constructor(context: Context) : this(context, null)
	constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
		mItemBlockGameAdCardBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_block_game_ad_card, this, false)
		addView(mItemBlockGameAdCardBinding.root, LinearLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.MATCH_PARENT))
	}

	fun setData(adDatas: AdData) {
		this.gameAdCardViewData = adDatas
		// A null or empty image is passed as an empty string, so the loader never receives null.
		GLImageLoader.build(mItemBlockGameAdCardBinding.ivGameAdItem)
				.displayRoundImage(if (gameAdCardViewData?.image.isNullOrEmpty()) "" else gameAdCardViewData?.image, 16, false)
				.into(mItemBlockGameAdCardBinding.ivGameAdItem)
	}
}
