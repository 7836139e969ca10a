package com.netease.gl.compfeed.game.discovery.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.netease.gl.compfeed.game.R
import com.netease.gl.compfeed.game.databinding.ViewPlayingGameBigCardAggregateItemBinding
import com.netease.gl.compfeed.game.databinding.ViewPlayingGameBigCardBinding
import com.netease.gl.compfeed.game.databinding.ViewPlayingGameBigCardNeedupdateItemBinding
import com.netease.gl.compfeed.game.databinding.ViewPlayingGameBigCardSingleItemBinding
import com.netease.gl.compfeed.game.recommend.log.RecommendTabLogger
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.gamecenter.GameActionViewCommon
import com.netease.gl.service.base.parseToColor
import com.netease.gl.servicefeed.feed.model.PlayingGameCardData
import com.netease.xcrash.Util

/**
 * The big card of the "playing" module: the player's game cards (a lost game, several lost games, a
 * game to update, several to update) one page each in a ViewPager2, with a page indicator. Clicks are
 * logged and handed to the module through onItemClick.
 */
class PlayingGameBigCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewPlayingGameBigCardBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.view_playing_game_big_card,
        this,
        true
    )

    private val adapter = GameCardItemAdapter()

    init {
        binding.viewPager.adapter = adapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.bannerIndicator.setPosition(position)
                exposeCard(adapter.cards.getOrNull(position))
            }
        })
    }

    fun bind(
        cards: List<PlayingGameCardData>,
        fragment: GLFragment?,
        onClick: (PlayingGameCardData) -> Unit,
        scaleFactor: Float = 1f
    ) {
        adapter.onItemClick = onClick
        rebindContent(cards, fragment)
        binding.viewPager.setCurrentItem(0, false)
        binding.bannerIndicator.setPosition(0)
    }

    fun rebindContent(cards: List<PlayingGameCardData>, fragment: GLFragment?) {
        adapter.fragment = fragment
        adapter.setCards(cards)
        visibility = if (cards.isEmpty()) View.GONE else View.VISIBLE
        binding.bannerIndicator.setCount(cards.size)
        binding.bannerIndicator.visibility = if (cards.size > 1) View.VISIBLE else View.GONE
    }

    fun performExpose() {
        exposeCard(adapter.cards.getOrNull(binding.viewPager.currentItem))
    }

    private fun exposeCard(card: PlayingGameCardData?) {
        card ?: return
        RecommendTabLogger.exposurePlayingModule(
            PageUtils.findPageId(adapter.fragment), appKeyOf(card), card.rawJsonString, card.experiment
        )
    }

    inner class GameCardItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        val cards = mutableListOf<PlayingGameCardData>()
        var fragment: GLFragment? = null
        var onItemClick: ((PlayingGameCardData) -> Unit)? = null

        fun setCards(list: List<PlayingGameCardData>) {
            cards.clear()
            cards.addAll(list)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = cards.size

        override fun getItemViewType(position: Int): Int = when (cards[position]) {
            is PlayingGameCardData.LostSingle -> TYPE_SINGLE
            is PlayingGameCardData.NeedUpdate -> TYPE_NEED_UPDATE
            else -> TYPE_AGGREGATE
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                TYPE_SINGLE -> SingleItemVH(ViewPlayingGameBigCardSingleItemBinding.inflate(inflater, parent, false))
                TYPE_NEED_UPDATE -> NeedUpdateItemVH(ViewPlayingGameBigCardNeedupdateItemBinding.inflate(inflater, parent, false))
                else -> AggregateItemVH(ViewPlayingGameBigCardAggregateItemBinding.inflate(inflater, parent, false))
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val card = cards[position]
            when (holder) {
                is SingleItemVH -> holder.bind(card as PlayingGameCardData.LostSingle)
                is NeedUpdateItemVH -> holder.bind(card as PlayingGameCardData.NeedUpdate)
                is AggregateItemVH -> holder.bind(card)
            }
            holder.itemView.setOnClickListener { clickCard(card) }
        }

        private fun clickCard(card: PlayingGameCardData) {
            RecommendTabLogger.clickPlayingModule(
                PageUtils.findPageId(fragment), appKeyOf(card), card.rawJsonString, Util.d(""), card.experiment
            )
            onItemClick?.invoke(card)
        }

        inner class SingleItemVH(val binding: ViewPlayingGameBigCardSingleItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

            var lastTitleShaderKey: Long = 0L

            fun bind(card: PlayingGameCardData.LostSingle) {
                binding.vBg.background = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(card.bgColorStart.parseToColor(Color.WHITE), card.bgColorEnd.parseToColor(Color.WHITE))
                )
                binding.tvTitle.text = card.title
                binding.tvTitle.viewTreeObserver.addOnPreDrawListener(
                    SingleItemVhTitleGradientPreDrawListener(
                        binding.tvTitle,
                        card.titleColorStart.parseToColor(Color.BLACK),
                        card.titleColorEnd.parseToColor(Color.BLACK),
                        this
                    )
                )
                loadImage(binding.ivCharacter, card.characterImageUrl)
                binding.tvGameName.text = card.gameName
                binding.tvDescription.text = card.description
                val gameInfo = card.gameInfo
                val fragment = fragment
                if (gameInfo == null || fragment == null) {
                    binding.flGameAction.visibility = View.GONE
                } else {
                    binding.flGameAction.visibility = View.VISIBLE
                    binding.gameAction.init(fragment, gameInfo, GameActionViewCommon(itemView.context))
                }
            }
        }

        inner class AggregateItemVH(val binding: ViewPlayingGameBigCardAggregateItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

            var watermarkShaderApplied = false

            fun bind(card: PlayingGameCardData) {
                val icons: List<String>
                when (card) {
                    is PlayingGameCardData.LostAggregate -> {
                        binding.tvHighlightText.text = card.highlightText
                        binding.tvDescription.text = card.description
                        icons = card.aggregateIconUrls
                    }
                    is PlayingGameCardData.NeedUpdateAggregate -> {
                        binding.tvHighlightText.text = card.highlightText
                        binding.tvDescription.text = card.description
                        icons = card.aggregateIconUrls
                    }
                    else -> icons = emptyList()
                }
                listOf(binding.ivAggIcon1, binding.ivAggIcon2, binding.ivAggIcon3).forEachIndexed { index, iv ->
                    val url = icons.getOrNull(index)
                    iv.visibility = if (url == null) View.GONE else View.VISIBLE
                    if (url != null) loadImage(iv, url)
                }
                binding.tvGameAction.setOnClickListener { clickCard(card) }
                if (!watermarkShaderApplied) {
                    binding.tvWatermark.viewTreeObserver.addOnPreDrawListener(
                        AggregateItemVhWatermarkPreDrawListener(binding.tvWatermark, this)
                    )
                }
            }
        }

        inner class NeedUpdateItemVH(val binding: ViewPlayingGameBigCardNeedupdateItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

            var watermarkShaderApplied = false

            fun bind(card: PlayingGameCardData.NeedUpdate) {
                loadImage(binding.ivGameIcon, card.gameIconUrl)
                binding.tvHighlightText.text = card.highlightText
                binding.tvDescription.text = card.description
                binding.tvGameAction.setOnClickListener(
                    NeedUpdateItemVhBindActionButtonClickListener(card, PageUtils.findPageId(fragment) ?: "", this@GameCardItemAdapter)
                )
                if (!watermarkShaderApplied) {
                    binding.tvWatermark.viewTreeObserver.addOnPreDrawListener(
                        NeedUpdateItemVhWatermarkPreDrawListener(binding.tvWatermark, this)
                    )
                }
            }
        }

        private fun loadImage(view: ImageView, url: String) {
            GLImageLoader.build(view).displayImage(url).into(view)
        }
    }

    companion object {
        private const val TYPE_SINGLE = 0
        private const val TYPE_AGGREGATE = 1
        private const val TYPE_NEED_UPDATE = 2

        /** The watermark text fades from this colour at its top to WATERMARK_GRADIENT_END at its bottom. */
        val WATERMARK_GRADIENT_START: Int = Color.argb(0x33, 0xFF, 0xFF, 0xFF)
        val WATERMARK_GRADIENT_END: Int = Color.argb(0x00, 0xFF, 0xFF, 0xFF)

        private fun appKeyOf(card: PlayingGameCardData): String = when (card) {
            is PlayingGameCardData.LostSingle -> card.gameAppKey
            is PlayingGameCardData.NeedUpdate -> card.gameAppKey
            else -> ""
        }
    }
}
