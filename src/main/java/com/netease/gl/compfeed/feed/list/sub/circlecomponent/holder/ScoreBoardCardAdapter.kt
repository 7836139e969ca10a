/*
 * Shows a horizontal list of ranking cards, each with a title, a themed background, one tag and up
 * to three scored rows. The adapter sizes each card to the screen width and, for each card, looks
 * up a parsed ThemeColorExt by the theme colour of the card's first ranking item. It then passes
 * everything to CardViewHolder.bind. The holder remembers the last bound card and position so that
 * its logExposure can report them later through the card callback, while row exposure is reported
 * during binding.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ItemComponentScoreBoardV4Binding
import com.netease.gl.compfeed.databinding.ItemDualScoreBoardCardV4Binding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentScene
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.log.interfaces.CommonCardLog
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.model.SquareRankingInfo
import com.netease.gl.servicefeed.feed.model.SquareRankingItemInfo
import com.netease.gl.servicefeed.feed.model.ThemeColorConfig
import com.netease.gl.servicefeed.feed.model.ThemeColorExt
import com.netease.xcrash.Util
import java.util.Locale

/**
 * Each element of rankingList becomes one card; listSize limits how many rows a card shows, capped
 * again at three in bind.
 */
class ScoreBoardCardAdapter(
    private val rankingList: List<SquareRankingInfo>,
    private val listSize: Int,
    @CircleComponentScene private val componentScene: Int,
    private val parentConfig: AppConfigEntity?,
    private val themeColorConfigs: List<ThemeColorConfig>?,
    private val onCardClick: (rankingInfo: SquareRankingInfo, position: Int) -> Unit,
    private val onItemExpose: (SquareRankingInfo, SquareRankingItemInfo, Int) -> Unit,
    private val onCardExpose: ((position: Int, rankingInfo: SquareRankingInfo) -> Unit)? = null
) : RecyclerView.Adapter<ScoreBoardCardAdapter.CardViewHolder>() {

    // 卡片宽度按设计稿比例随屏幕宽度计算
    companion object {
        /**
         * Worked example: on a 1080 px wide screen a card is 1080 / 402 * 171 ≈ 459.4, truncated
         * to 459 px.
         */
        private const val DESIGN_SCREEN_WIDTH = 402f
        private const val DESIGN_CARD_WIDTH = 171f
    }

    /**
     * Returns null when the colour or the config list is null or empty; otherwise takes the first
     * config whose themeColor matches exactly and returns whatever JsonUtil parses from its
     * themeColorExt string.
     */
    private fun getThemeColorExt(themeColor: String?): ThemeColorExt? {
        if (themeColor.isNullOrEmpty() || themeColorConfigs.isNullOrEmpty()) {
            return null
        }
        val themeColorConfig = themeColorConfigs.firstOrNull {
            it.themeColor == themeColor
        }
        val themeColorExtString = themeColorConfig?.themeColorExt
        val themeColorExt = JsonUtil.fromJson(themeColorExtString,ThemeColorExt::class.java)
        return themeColorExt
    }

    override fun getItemCount(): Int = rankingList.size

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        // getOrNull skips out-of-range positions, and the holder then keeps whatever it showed
        // before.
        rankingList.getOrNull(position)?.let { rankingInfo ->
            val themeColor = rankingInfo.rankingItems?.firstOrNull()?.rankingItem?.themeColor
            val themeColorExt = getThemeColorExt(themeColor)
            holder.bind(
                rankingInfo = rankingInfo,
                currentPosition = position,
                listSize = listSize,
                ext = themeColorExt,
                onCardClick = onCardClick,
                onItemExpose = onItemExpose,
                cardExposeCallback = onCardExpose
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val binding = ItemDualScoreBoardCardV4Binding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        val screenWidth = parent.context.resources.displayMetrics.widthPixels
        val cardWidth = (screenWidth / DESIGN_SCREEN_WIDTH * DESIGN_CARD_WIDTH).toInt()

        // Inflating with the parent and attachToRoot false gives the root layout params from the
        // parent, so the width can be set here once per holder.
        binding.root.layoutParams.width = cardWidth
        return CardViewHolder(binding)
    }


    class CardViewHolder(
        private val binding: ItemDualScoreBoardCardV4Binding
    ) : RecyclerView.ViewHolder(binding.root),CommonCardLog {


        /**
         * These three fields hold the latest bind so that logExposure, which receives no
         * arguments, can report the right card.
         */
        private var currentRankingInfo : SquareRankingInfo? = null
        private var currentPosition: Int = 0
        private var cardExposeCallback: ((Int, SquareRankingInfo) -> Unit)? = null

        fun bind(
            rankingInfo: SquareRankingInfo,
            currentPosition: Int,
            listSize: Int,
            ext: ThemeColorExt?,
            onCardClick: (SquareRankingInfo, Int) -> Unit,
            onItemExpose: (SquareRankingInfo, SquareRankingItemInfo, Int) -> Unit,
            cardExposeCallback: ((Int, SquareRankingInfo) -> Unit)? = null
        ) {
            // Stored before the early return below, so exposure still reports a card whose
            // rankingItems is null.
            this.currentRankingInfo = rankingInfo
            this.currentPosition = currentPosition
            this.cardExposeCallback = cardExposeCallback
            LogUtil.i(Util.d(""),Util.d("")+JsonUtil.toJsonString(rankingInfo))
            val context = binding.root.context
            // With null rankingItems the method stops here: the title, background, tags, rows and
            // click listener keep the values of the card this recycled holder showed before.
            val rankingItems = rankingInfo.rankingItems ?: return

            binding.tvBoardTitle.text = rankingInfo.title ?: ""

            // 判断是否走新逻辑
            val enableNewLogic = ext != null

            //  设置背景
            if (!enableNewLogic) {
                val themeColor = rankingItems.firstOrNull()?.rankingItem?.themeColor
                binding.bgView.run {
                    themeColor?.let { setThemeColor(it, Util.d("")) }
                    loadImage(rankingItems.firstOrNull()?.rankingItem?.icon)
                }
            } else {
                ext?.hotRankCardBgColor?.let {
                    // An empty colour string is skipped, leaving the previous background colour in
                    // place.
                    if (it.isNotEmpty())
                        binding.bgView.setThemeColor(ext.hotRankCardBgColor.orEmpty(),Util.d(""))
                }
                // Called even when the gradient is null, so the view receives null rather than
                // keeping an older gradient.
                binding.bgView.setGradientColors(ext?.getHotRankCardLinearColor())
                binding.bgView.loadImage(rankingItems.firstOrNull()?.rankingItem?.icon)
            }

            // 统一处理标签显示优先级：游戏好友 > 官方 > 参与人数 > 角标
            val tagBinding = binding.layoutTag
            // Only the first true flag is used, so a card that is both a game-friend and an
            // official card shows only the game-friend tag; the corner mark appears only when no
            // tag does.
            if (rankingInfo.isGameFriendTag) {
                tagBinding.root.visibility = View.VISIBLE
                binding.ivCornerMark.visibility = View.GONE
                tagBinding.tvTagText.text = Util.d("")

                // 游戏好友
                val gameFriendIconUrl = rankingInfo.gameFriendIcon
                GLImageLoader.build(context).displayAvatar(gameFriendIconUrl).into(tagBinding.ivFriendAvatar)

                tagBinding.ivFriendAvatar.visibility = View.VISIBLE
                tagBinding.ivOfficialIcon.visibility = View.GONE
            } else if (rankingInfo.isOfficialTag) {
                tagBinding.root.visibility = View.VISIBLE
                binding.ivCornerMark.visibility = View.GONE
                // 官方
                tagBinding.tvTagText.text = Util.d("")
                tagBinding.ivOfficialIcon.setImageResource(R.drawable.ic_official_reply)
                tagBinding.ivOfficialIcon.visibility = View.VISIBLE
                tagBinding.ivFriendAvatar.visibility = View.GONE
            } else if (rankingInfo.isParticipantCountTag) {
                // 参与人数
                tagBinding.root.visibility = View.VISIBLE
                binding.ivCornerMark.visibility = View.GONE
                tagBinding.tvTagText.text =  "${rankingInfo.participantCountString}${Util.d("")}"
                tagBinding.ivOfficialIcon.visibility = View.GONE
                tagBinding.ivFriendAvatar.visibility = View.GONE
            } else {
                tagBinding.root.visibility = View.GONE
                binding.ivCornerMark.visibility = View.VISIBLE
            }

            // 一次性绑定最多三个item
            val list = rankingItems.take(listSize.coerceAtMost(3))
            bindRankItem(binding.itemRank1, list.getOrNull(0), 0, rankingInfo, onItemExpose)
            bindRankItem(binding.itemRank2, list.getOrNull(1), 1, rankingInfo, onItemExpose)
            bindRankItem(binding.itemRank3, list.getOrNull(2), 2, rankingInfo, onItemExpose)

            // The listener is replaced on each bind and captures this bind's card and position.
            binding.root.setOnClickListener {
                onCardClick(rankingInfo, currentPosition)
            }
        }

        private fun bindRankItem(
            binding: ItemComponentScoreBoardV4Binding,
            info: SquareRankingItemInfo?,
            i: Int,
            rankingInfo: SquareRankingInfo,
            onItemExpose: (SquareRankingInfo, SquareRankingItemInfo, Int) -> Unit
        ) {
            // A missing item hides the row; the rest of this row's views are not reset.
            if (info == null) {
                binding.root.visibility = View.GONE
                return
            }
            binding.root.visibility = View.VISIBLE
            binding.tvRank.text = (i + 1).toString()
            binding.tvTitle.text = info.rankingItem?.title ?: ""
            val totalScoreCount = info.ratingCount?.totalScore ?: 0
            val totalCount = info.ratingCount?.totalScorer ?: 0
            val statisticThreshold = info.ratingCount?.statisticThreshold ?: 0

            // A score is shown only when the number of raters reaches the threshold and is
            // non-zero, which also keeps the division away from zero when the threshold is 0.
            // Example: total score 87 from 10 raters with threshold 5 gives 8.7; 4 raters with
            // threshold 5 gives the fallback text.
            val score = if (totalCount >= statisticThreshold && totalCount != 0) {
                val scoreFloat = totalScoreCount.toFloat() / totalCount
                // Averages of 10 or more get a fixed text instead of a formatted number;
                // Locale.ROOT keeps the decimal separator independent of the device locale.
                if (scoreFloat >= 10f) Util.d("") else String.format(Locale.ROOT, Util.d(""), scoreFloat)
            } else {
                Util.d("")
            }
            binding.tvScore.text = score
            // 触发曝光事件
            onItemExpose(rankingInfo, info, i)
        }

        /**
         * Whether this holder counts for logging is decided from its itemView by FeedContentUtil.
         */
        override fun isVailLogUnit(): Boolean =
            FeedContentUtil.isVailLogUnit(this.itemView)

        /**
         * Nothing is reported until bind has stored a card.
         */
        override fun logExposure() {
            currentRankingInfo?.let {
                cardExposeCallback?.invoke(currentPosition, it)
            }
        }

        override fun logConsume(i: Long) {

        }
    }
}
