/*
 * Shows return-gift cards in a RecyclerView and logs card clicks and exposures. submitList
 * replaces the adapter's own list and redraws every row. Each holder is inflated from a
 * data-binding layout and filled by bind, which fills the background, game tag, border colors,
 * game action button and up to three gift icons in turn. bind also stores the card for later
 * exposure logging. A tap on the card logs a click and then calls onCardClick, while a tap on the
 * action button only logs.
 */
package com.netease.gl.compfeed.game.returngift

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.game.R
import com.netease.gl.compfeed.game.databinding.ItemReturnGiftCardBinding
import com.netease.gl.compfeed.game.log.ReturningUserLogger
import com.netease.gl.compfeed.log.interfaces.CommonCardLog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.gamecenter.GameActionViewCommon
import com.netease.gl.service.base.gamecenter.GameActionViewStyle
import com.netease.gl.service.base.gamecenter.interfaces.ActionClickListenerWrapper
import com.netease.xcrash.Util

class ReturnGiftListAdapter(
    private val activity: GLActivity,
    private val onCardClick: (ReturnGiftCardVBean) -> Unit,
) : RecyclerView.Adapter<ReturnGiftListAdapter.CardViewHolder>() {

    /**
     * Private backing list that only submitList changes; positions passed to onBindViewHolder
     * index straight into it.
     */
    private val cardList = ArrayList<ReturnGiftCardVBean>()

    override fun getItemCount(): Int {
        return cardList.size
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        holder.bind(cardList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val view = DataBindingUtil.inflate<ItemReturnGiftCardBinding>(
            LayoutInflater.from(activity),
            R.layout.item_return_gift_card,
            parent,
            false
        )
        return CardViewHolder(view)
    }

    /**
     * Elements are copied into cardList, so later changes to the caller's list stay hidden until
     * the next call. notifyDataSetChanged rebinds every visible row with no diffing, and an empty
     * list clears the view.
     */
    fun submitList(list: List<ReturnGiftCardVBean>) {
        cardList.clear()
        cardList.addAll(list)
        notifyDataSetChanged()
    }

    inner class CardViewHolder(private val binding: ItemReturnGiftCardBinding) :
        RecyclerView.ViewHolder(binding.root),
        CommonCardLog {

        /**
         * Holds the last card bound to this holder. logExposure skips logging while it is null,
         * which is the case before the first bind.
         */
        private var currentCard: ReturnGiftCardVBean? = null

        fun bind(card: ReturnGiftCardVBean) {
            LogUtil.d(Util.d(""), Util.d("") + card.toString())
            currentCard = card
            binding.ivBackground.visibility = View.VISIBLE
            GLImageLoader.build(activity)
                .displayRoundImage(card.backgroundImage, 20)
                .into(binding.ivBackground)
            setupGameTag(card)
            setupCardColors(card)
            setupGameActionView(card)
            setupGiftIcons(card.giftIcons)

            // The listener captures this bind's card, so a recycled holder reports the card it
            // shows now. The click is logged before the callback runs.
            binding.root.setOnClickListener {
                ReturningUserLogger.clkReturningModuleCard(
                    PageUtils.findPageId(activity),
                    Util.d(""),
                    card.rawMaterialItem
                )
                onCardClick(card)
            }
        }

        private fun setupGameTag(card: ReturnGiftCardVBean) {
            binding.tvGameTag.text = card.gameName ?: ""

            // Icon and tag container are toggled separately. With a name but no icon, only the
            // text shows; with no name, the whole tag hides even when an icon exists.
            if (card.gameIcon.isNullOrEmpty()) {
                binding.ivGameIcon.visibility = View.GONE
            } else {
                binding.ivGameIcon.visibility = View.VISIBLE
                GLImageLoader.build(activity)
                    .displayImage(card.gameIcon)
                    .into(binding.ivGameIcon)
            }

            binding.llGameTag.visibility =
                if (card.gameName.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        /**
         * A null border color removes the border. Otherwise the game tag background is tinted with
         * it; mutate() keeps the tint off other views sharing that drawable.
         */
        private fun setupCardColors(card: ReturnGiftCardVBean) {
            val cardBorderColor = card.cardBorderColor
            if (cardBorderColor == null) {
                binding.vBorder.background = null
            } else {
                binding.llGameTag.background?.mutate()?.setTint(cardBorderColor)
                binding.vBorder.background = card.borderDrawable
            }
        }

        /**
         * Without a squareId the action view is hidden and never initialised. Otherwise its
         * download text takes the card's border color, or black when there is none.
         */
        private fun setupGameActionView(card: ReturnGiftCardVBean) {
            val squareId = card.squareId
            if (squareId.isNullOrEmpty()) {
                binding.itemGameActionView.visibility = View.GONE
                return
            }

            binding.itemGameActionView.visibility = View.VISIBLE
            val color = card.cardBorderColor ?: Color.BLACK
            val style = GameActionViewStyle.Builder()
                .downloadBgRes(R.drawable.bg_white_button)
                .downloadTextColor(color)
                .downloadTextSize(13)
                .customDownloadText(Util.d(""))
                .progressRes(R.drawable.bg_return_gift_progress_bar)
                .progressTextColor(Color.BLACK)
                .progressTextSize(13)
                .progressPauseTextColor(Color.BLACK)
                .showPauseIcon(false)
                .showStartIcon(false)
                .bookBgRes(R.drawable.bg_white_button)
                .unBookTextColor(Color.BLACK)
                .bookedTextColor(Color.BLACK)
                .build()

            val common = GameActionViewCommon(activity)
            common.setCustomStyle(style)
            common.setFrom(21)
            // A button tap logs the same click event as tapping the card, but it does not call
            // onCardClick.
            common.setActionListener(object : ActionClickListenerWrapper() {
                override fun onClickAction(buttonText: String) {
                    ReturningUserLogger.clkReturningModuleCard(
                        PageUtils.findPageId(activity),
                        Util.d(""),
                        card.rawMaterialItem
                    )
                }
            })

            binding.itemGameActionView.init(activity, squareId, common)
        }

        /**
         * Three fixed slots are filled by index. Given two URLs, slots one and two are shown and
         * slot three is hidden; URLs past the third are ignored. An empty URL leaves its slot
         * visible but loads nothing into it.
         */
        private fun setupGiftIcons(giftIcons: List<String>) {
            listOf(
                binding.ivGiftIcon1,
                binding.ivGiftIcon2,
                binding.ivGiftIcon3,
            ).forEachIndexed { index, giftIcon ->
                if (index < giftIcons.size) {
                    val imgUrl = giftIcons[index]
                    giftIcon.visibility = View.VISIBLE
                    if (imgUrl.isNotEmpty()) {
                        GLImageLoader.build(activity).displayImage(imgUrl)
                            .into(giftIcon)
                    }
                } else {
                    giftIcon.visibility = View.GONE
                }
            }
        }

        override fun isVailLogUnit(): Boolean {
            return FeedContentUtil.isVailLogUnit(itemView)
        }

        override fun logExposure() {
            // Logs against the card from the most recent bind, not against the adapter position.
            val card = currentCard ?: return
            ReturningUserLogger.exposureReturningModuleCard(
                PageUtils.findPageId(activity),
                card.rawMaterialItem
            )
        }

        override fun logConsume(consumeTime: Long) {

        }
    }
}
