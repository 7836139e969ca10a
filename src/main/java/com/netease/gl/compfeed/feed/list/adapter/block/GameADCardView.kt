/*
 * Wraps one game ad card layout in a FrameLayout so that the ad pager can use it as a page.
 * Construction inflates the card binding and adds its root to fill the frame, and setData stores
 * the ad and loads its image.
 */
package com.netease.gl.compfeed.feed.list.adapter.block

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.game.databinding.ItemBlockGameAdCardBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData

class GameADCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var mItemBlockGameAdCardBinding: ItemBlockGameAdCardBinding
    private var gameAdCardViewData: AdData? = null

    init {
        // Inflated with this frame as parent but not attached, so the addView below attaches the
        // root itself, sized to match the parent in both directions.
        mItemBlockGameAdCardBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.item_block_game_ad_card, this, false
            )

        addView(
            mItemBlockGameAdCardBinding.root,
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

    /**
     * Can be called again on the same view, and each call replaces the stored ad and starts a new
     * image load.
     */
    fun setData(gameAdCardViewData: AdData) {
        this.gameAdCardViewData = gameAdCardViewData

        // A null image URL becomes an empty string, so the loader always gets a non-null value.
        GLImageLoader.build(mItemBlockGameAdCardBinding.ivGameAdItem).displayRoundImage(
            gameAdCardViewData.image ?: "", 16, false
        ).into(mItemBlockGameAdCardBinding.ivGameAdItem)
    }
}
