/*
 * Binds one ranking entry to a hot-board image card, filling in the rank badge, heat icon, corner
 * mark, title, author text and cover image. The row number comes from the holder's adapter
 * position, not from the item. The other parts come from the item's nested ranking data, and a
 * null item at any level leaves those views blank or hidden. viewType picks the layout: 3 gives a
 * feed card with a tag, and any other value gives a video card with a play icon. isBlockType only
 * changes the text colours.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.servicefeed.feed.model.SquareRankingItemInfo

class HotBoardImgViewHolder(parent: ViewGroup, val viewType: Int, private val isBlockType: Boolean) :
    BaseViewHolder<SquareRankingItemInfo>(
        parent, R.layout.item_square_hot_board_card_img
    ) {

    /**
     * Each view is looked up on its first access and then reused for every later bind of this
     * holder.
     */
    private val ivIndex by lazy {
        itemView.findViewById<ImageView>(R.id.iv_index)
    }

    private val tvIndex by lazy {
        itemView.findViewById<TextView>(R.id.tv_index)
    }

    private val tvCorner by lazy {
        itemView.findViewById<TextView>(R.id.tv_corner)
    }

    private val ivCorner by lazy {
        itemView.findViewById<ImageView>(R.id.iv_corner)
    }

    private val ivHot by lazy {
        itemView.findViewById<ImageView>(R.id.iv_hot)
    }

    private val tvTitle by lazy {
        itemView.findViewById<TextView>(R.id.tv_title)
    }

    private val tvUser by lazy {
        itemView.findViewById<TextView>(R.id.tv_user)
    }

    private val ivImage by lazy {
        itemView.findViewById<ImageView>(R.id.iv_img)
    }

    private val tvType by lazy {
        itemView.findViewById<TextView>(R.id.tv_type)
    }

    private val ivPlay by lazy {
        itemView.findViewById<ImageView>(R.id.iv_play)
    }

    override fun findViews() {
        // Kotlin reads these hex literals as Long because they are wider than Int, so toInt() is
        // needed to pass them as colour ints.
        if(isBlockType){
            tvTitle.setTextColor(0xffffffff.toInt())
            tvUser.setTextColor(0x99ffffff.toInt())
            tvIndex.setTextColor(0xffff940b.toInt())
        }
    }

    override fun onBindViewHolder(item: SquareRankingItemInfo?, payloads: List<Any>) {
        showIndex()
        showHotIcon(item)
        showTitle(item)
        // Only 3 means a feed card, so any other viewType value is shown as a video card.
        if(viewType == 3){
            buildFeedInfo(item)
        }else{
            buildVideoInfo(item)
        }
    }

    private fun buildVideoInfo(item: SquareRankingItemInfo?) {
        ivPlay.visibility = View.VISIBLE
        tvType.visibility = View.GONE
        tvUser.text = item?.rankingItem?.text
        GLImageLoader.build(context)
            .displayImage(item?.rankingItem?.icon)
            .into(ivImage)
    }

    private fun buildFeedInfo(item: SquareRankingItemInfo?) {
        ivPlay.visibility = View.GONE
        // The first tag or an empty string is used, so a null or empty tag list hides the tag
        // view.
        val tag = item?.rankingItem?.showTagList?.getOrNull(0) ?: ""
        tvType.text = tag
        tvType.visibility = if (tag.isNotEmpty()) View.VISIBLE else View.GONE
        tvUser.text = item?.rankingItem?.text
        GLImageLoader.build(context)
            .displayImage(item?.rankingItem?.icon)
            .into(ivImage)
    }

    // Ellipsizes the text to fit two lines of the view, minus the width already used.
    private fun measureText(textView: TextView, old: CharSequence, usedWidth: Int): CharSequence {
        if (TextUtils.isEmpty(old)) return ""
        // Example: width 300 with 10 px padding on each side gives 280 * 2 = 560, and with
        // usedWidth 60 that leaves 500 px for two lines.
        val maxWidth = (textView.width - textView.paddingStart - textView.paddingEnd) * 2 - usedWidth
        return TextUtils.ellipsize(
            old,
            textView.paint,
            (maxWidth - textView.textSize / 3),
            TextUtils.TruncateAt.END
        )
    }

    private fun showHotIcon(item: SquareRankingItemInfo?) {
        // A null item or null count becomes 0, which hides the icon.
        val hotNum = item?.hotCount?.hotCount ?: 0f
        ivHot.visibility = if (hotNum > 0f) View.VISIBLE else View.GONE
        // Floats are matched exactly, so a value such as 1.2 or 4 keeps the icon visible but
        // clears its image.
        when (hotNum) {
            1f -> {
                ivHot.setImageResource(R.drawable.ic_hot_board_fire_1)
            }
            1.5f -> {
                ivHot.setImageResource(R.drawable.ic_hot_board_fire_2)
            }
            2f -> {
                ivHot.setImageResource(R.drawable.ic_hot_board_fire_3)
            }
            2.5f -> {
                ivHot.setImageResource(R.drawable.ic_hot_board_fire_4)
            }
            3f -> {
                ivHot.setImageResource(R.drawable.ic_hot_board_fire_5)
            }
            else -> {
                ivHot.setImageResource(0)
            }
        }
    }

    private fun showIndex() {
        // The adapter position is zero-based, so the first row shows 1. Rows after the third still
        // show their number, but the badge image is cleared.
        val index = adapterPosition + 1
        tvIndex.text = index.toString()
        when (index) {
            1 -> {
                ivIndex.setImageResource(R.drawable.ic_board_index_1)
            }
            2 -> {
                ivIndex.setImageResource(R.drawable.ic_board_index_2)
            }
            3 -> {
                ivIndex.setImageResource(R.drawable.ic_board_index_3)
            }
            else -> {
                ivIndex.setImageResource(0)
            }
        }
    }

    private fun showTitle(item: SquareRankingItemInfo?) {
        val corner = item?.rankingItem?.cornerMark?.getOrNull(0)
        // The mark is cut to two characters. An empty first mark is not null, so it still shows,
        // with the single-character background.
        val text = corner?.take(2)
        if (text != null) {
            ivCorner.visibility = View.VISIBLE
            tvCorner.visibility = View.VISIBLE
            tvCorner.text = text
            if (text.length > 1) {
                ivCorner.setImageResource(R.drawable.ic_hot_board_corner_2)
            } else {
                ivCorner.setImageResource(R.drawable.ic_hot_board_corner_1)
            }
        } else {
            ivCorner.visibility = View.GONE
            tvCorner.visibility = View.GONE
        }
        tvTitle.text = item?.rankingItem?.title
    }
}
