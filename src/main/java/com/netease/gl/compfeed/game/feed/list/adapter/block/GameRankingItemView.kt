/*
 * Binds one ranked game row: title, summary, icon, divider and top spacing come from an optional
 * config entry, falling back to the cached game info. A type code then shows either a lazily built
 * game action button or a ZennoRio play button, and category tags are added when wanted. The
 * `setData` steps run in a fixed order, because each step reads visibility set by the step before.
 * Tags decide whether the tip line shows, and the tip line decides the welfare label's margin and
 * width. The welfare label can be re-read later from its cache through the stored square id.
 */
package com.netease.gl.compfeed.game.feed.list.adapter.block

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.trending.helper.UserFriendPlayCountCache
import com.netease.gl.compfeed.game.R
import com.netease.gl.compfeed.game.databinding.ItemBlockGameRankingCardItemBinding
import com.netease.gl.compfeed.game.game.utils.GameEventCache
import com.netease.gl.compfeed.game.recommend.cache.VipRewardBagCache
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.gamecenter.GameActionViewCommon
import com.netease.gl.service.base.gamecenter.GameActionViewStyle
import com.netease.gl.service.base.gamecenter.interfaces.ActionClickListener
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfoV2
import com.netease.xcrash.Util

class GameRankingItemView : ConstraintLayout {
    /**
     * Int type codes for `setData`. `showGameInfo` routes `NormalGame` to the action button and
     * both ZennoRio codes to the ZennoRio button; with any other value it changes neither.
     */
    @Retention(
        AnnotationRetention.RUNTIME
    )
    annotation class ItemType {
        companion object {
            const val ZennoRio = 0
            const val NormalGame = 1
            const val DiscoveryZennoRio = 2
        }
    }

    private val binding: ItemBlockGameRankingCardItemBinding
    /**
     * Created on the first normal-game bind and kept for later binds. It is cleared by `release`,
     * so the listener, log and `from` setters do nothing until a normal game is bound again.
     */
    private var gameActionView: GameActionViewCommon? = null
    /**
     * Recomputed by `showFriendState` only when the tag container is hidden; otherwise the
     * previous value is kept and pushed again to the action view.
     */
    var friendStateContent: String = Util.d("")
        private set
    private var experiment: String? = null
    /**
     * Read at each `setData` and `refreshWelfareLabel`; when false the welfare label is hidden.
     */
    var enableWelfare = false
    private var currentWelfareSquareId: String? = null
    /**
     * Top margin in dp for every row except position 0; 12 dp when null.
     */
    var customItemSpacing: Float? = null

    /**
     * Read only when the action view is first created, so setting it after a normal-game bind has
     * no effect until `release`.
     */
    var customActionStyle: GameActionViewStyle? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflated with attach set to true, so the layout's views become children of this
        // ConstraintLayout.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.item_block_game_ranking_card_item,
            this,
            true
        )
    }

    /**
     * Shrinks the tip text so the tip and the welfare label fit on one line. For example, take
     * available 300, tip 200, welfare 120 and margin 8: occupied is 328, which is more than 300.
     * With text 90, arrow 12, drawable padding 4 and side padding 16, the max width is 300-122-8 =
     * 170.
     */
    private fun adjustTagWidths() {
        // Reset first so a limit from an earlier bind of this recycled row does not stay when the
        // two labels now fit or one is hidden.
        binding.tvTip.maxWidth = Int.MAX_VALUE
        if (binding.tvTip.visibility == View.VISIBLE && binding.tvWelfare.visibility == View.VISIBLE) {
            // Posted so the widths are read after layout; a container width of 0 or less means no
            // measure yet, and nothing is changed.
            binding.tvTip.post {
                val container = binding.tvTip.parent as? ViewGroup ?: return@post
                val availableWidth = container.width
                if (availableWidth <= 0) return@post

                // Consider padding and compound drawable of the welfare label
                val welfareTextWidth =
                    binding.tvWelfare.paint.measureText(Util.d(""))
                        .toInt()
                // Index 2 is the end drawable, the arrow that `showWelfareLabel` sets only when a
                // link exists.
                val arrowWidth = binding.tvWelfare.compoundDrawables[2]?.intrinsicWidth ?: 0
                val drawablePadding =
                    if (arrowWidth > 0) binding.tvWelfare.compoundDrawablePadding else 0
                val welfarePadding =
                    binding.tvWelfare.paddingStart + binding.tvWelfare.paddingEnd
                val welfareMargin = (binding.tvWelfare.layoutParams as? LinearLayout.LayoutParams)?.marginStart ?: 0

                val occupied =
                    binding.tvTip.width + binding.tvWelfare.width + welfareMargin
                if (occupied > availableWidth) {
                    val targetTagMaxWidth = availableWidth - (welfareTextWidth + arrowWidth + drawablePadding + welfarePadding) - welfareMargin
                    // A result of zero or less is ignored, leaving the tip at full width rather
                    // than giving it a width of zero or less.
                    if (targetTagMaxWidth > 0) {
                        binding.tvTip.maxWidth = targetTagMaxWidth
                    }
                }
            }
        }
    }

    private fun showBaseContent(
        configEntity: AppConfigEntity?,
        gameInfo: GameInfoEntity?,
        glFragment: GLFragment?,
        showLine: Boolean,
        position: Int,
        configCount: Int
    ) {
        // Each text falls back only when the config value is null or empty, so a config name of ""
        // with a game name of "A" shows "A". With neither present it shows an empty string.
        val name = configEntity?.name?.takeIf { it.isNotEmpty() } ?: gameInfo?.name ?: ""
        binding.tvTitle.text = name
        val content =
            configEntity?.content?.takeIf { it.isNotEmpty() } ?: gameInfo?.abstracts ?: ""
        binding.tvContent.text = content
        binding.tvContent.visibility = if (content.isNotEmpty()) View.VISIBLE else View.GONE
        val imgUrl = configEntity?.icon?.takeIf { it.isNotEmpty() } ?: gameInfo?.icon ?: ""
        GLImageLoader.build(glFragment).displaySmallRoundImage(imgUrl, 12).into(binding.ivIcon)
        // When `showLine` is false the divider keeps its previous visibility. Otherwise the last
        // position hides it, for example position 4 of a count of 5.
        if (showLine) {
            if (position == configCount - 1) binding.ivLine.visibility = View.GONE
            else binding.ivLine.visibility = View.VISIBLE
        }
        // Position 0 keeps the margin it already has, while every other row sets its icon top
        // margin from `customItemSpacing` in dp.
        if (position != 0) {
            if (binding.ivIcon.layoutParams is LayoutParams) {
                val marginTop = customItemSpacing ?: 12f
                val lc = binding.ivIcon.layoutParams as LayoutParams
                lc.topMargin = DisplayUtil.dip2px(context, marginTop)
                binding.ivIcon.layoutParams = lc
            }
        }
    }

    private fun showZennoRio(
        gameInfo: GameInfoEntity,
        itemType: Int,
        glFragment: GLFragment?
    ) {
        // The action button is hidden for every ZennoRio row, even when the ZennoRio button is
        // hidden too.
        binding.gameAction.visibility = GONE
        binding.tvContent.textSize = 10f
        val zennoRioInfo = gameInfo.zennoRioInfo

        //云游戏
        if (!gameInfo.hasActiveOnlineZennoRio() || zennoRioInfo == null) {
            binding.tvZennoRio.visibility = GONE
            return
        }
        val isDiscovery = itemType == ItemType.DiscoveryZennoRio

        binding.tvZennoRio.setTextColor(
            context.resources
                .getColor(
                    if (isDiscovery) R.color.discovery_cloud_game_play_btn_color
                    else R.color.se_cloud_game_text
                )
        )
        binding.tvZennoRio.setBackgroundResource(
            if (isDiscovery) R.drawable.bg_discovery_cloud_game_btn
            else R.drawable.se_bg_discovery_game_cloud_play
        )
        binding.tvZennoRio.visibility = VISIBLE
        // Read once at bind time; the click listener captures this value, so a later maintenance
        // change needs a new bind.
        val underMaintenance = zennoRioInfo.isUnderMaintenance
        binding.tvZennoRio.isSelected = !underMaintenance
        binding.tvZennoRio.alpha =
            if (underMaintenance) {
                // Only the discovery style is dimmed during maintenance; the other style stays
                // fully opaque.
                if (isDiscovery) 0.5f else 1f
            } else 1f
        binding.tvZennoRio.text = if (underMaintenance) {
            if (isDiscovery) Util.d("") else Util.d("")
        } else Util.d("")
        binding.tvZennoRio.setOnClickListener {
            // It opens the game only outside maintenance and only while the fragment has an
            // activity, but it logs the click in either case.
            if (!underMaintenance && glFragment?.activity != null) {
                Sdks.serviceZennoRioSdk.zennoRioManager()
                    .openZennoRio(gameInfo, glFragment.requireActivity())
            }

            val pageId = PageUtils.findPageId(glFragment)
            Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickZennoRio(
                pageId, gameInfo.name, null,
                underMaintenance, Util.d("zso=\n"), gameInfo.squareId
            )
        }
    }

    @SuppressLint("")
    private fun showFriendState(
        showFriendState: Boolean,
        gameInfo: GameInfoEntity?
    ) {
        // Tags and the tip text share one line, so the tip is shown only when `showGameInfo` left
        // the tag container hidden.
        if (binding.layoutGameTagContainer.visibility == GONE) {
            // Sources are tried in order: a friend play count from the cache (when
            // `showFriendState` is set), then a cached game event, then the marketing text. When
            // none of them exists, the tip is hidden.
            val friendCount = if (showFriendState && gameInfo != null) {
                UserFriendPlayCountCache.getCache(gameInfo.appKey)
            } else null
            binding.tvTip.visibility = VISIBLE
            if (friendCount?.num != null) {
                binding.tvTip.text = "${friendCount.num}${Util.d("")}"
                friendStateContent = Util.d("")
            } else if (gameInfo != null && GameEventCache.get(gameInfo.squareId) != null) {
                binding.tvTip.text = GameEventCache.get(gameInfo.squareId)
                friendStateContent = Util.d("")
            } else if (gameInfo != null && !gameInfo.validMarketingDesc.isNullOrEmpty()) {
                binding.tvTip.text = gameInfo.validMarketingDesc
                friendStateContent = Util.d("")
            } else {
                binding.tvTip.visibility = GONE
                friendStateContent = Util.d("")
            }
        } else {
            binding.tvTip.visibility = GONE
        }
        // Always pushed to the action view, even when the tip is hidden, so it carries the last
        // computed state.
        gameActionView?.setFriendInfo(friendStateContent)
    }

    private fun showGameInfo(
        showTag: Boolean,
        gameInfo: GameInfoEntity?,
        itemType: Int,
        promoteInfo: PromoteInfoV2?,
        configEntity: AppConfigEntity?,
        glFragment: GLFragment?
    ) {
        val categories = gameInfo?.categories
        // Null or empty categories, or `showTag` false, hide the container. This visibility is
        // what `showFriendState` checks next.
        if (showTag && categories != null && categories.isNotEmpty()) {
            binding.layoutGameTagContainer.visibility = VISIBLE
            // Adding the tags is deferred with `post`, so they appear on a later main-loop pass
            // while the visibility changes at once.
            binding.layoutGameTagContainer.post {
                binding.layoutGameTagContainer.addGameTags(
                    categories,
                    R.layout.item_game_ranking_tag
                )
            }
        } else binding.layoutGameTagContainer.visibility = GONE
        // Without game info neither button can be bound, so both are hidden and the type code is
        // ignored.
        if (gameInfo == null) {
            binding.gameAction.visibility = GONE
            binding.tvZennoRio.visibility = GONE
            return
        }
        when (itemType) {
            ItemType.NormalGame -> showNormalGame(
                promoteInfo,
                configEntity,
                glFragment,
                gameInfo
            )

            ItemType.ZennoRio, ItemType.DiscoveryZennoRio -> showZennoRio(
                gameInfo,
                itemType,
                glFragment
            )
        }
    }

    private fun showNormalGame(
        promoteInfo: PromoteInfoV2?,
        configEntity: AppConfigEntity?,
        glFragment: GLFragment?,
        gameInfo: GameInfoEntity
    ) {
        binding.tvZennoRio.visibility = GONE
        binding.gameAction.visibility = VISIBLE
        // The style is resolved only once, at creation: `customActionStyle` if set, otherwise the
        // built-in 70x30 dp style.
        if (gameActionView == null) {
            gameActionView = GameActionViewCommon(context)
            var style = customActionStyle
            if (style == null) {
                style = GameActionViewStyle.Builder()
                    .width(DisplayUtil.dip2px(context, 70f))
                    .height(DisplayUtil.dip2px(context, 30f))
                    .bookTextSize(12)
                    .unBookTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.discovery_game_btn_color
                        )
                    )
                    .bookedTextColor(
                        ContextCompat.getColor(context, R.color.discovery_game_btn_color_disable)
                    )
                    .bookBgRes(R.drawable.bg_game_btn_discovery_recommend)
                    .downloadBgRes(R.drawable.bg_game_btn_discovery_recommend)
                    .downloadTextSize(12)
                    .downloadTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.discovery_game_btn_color
                        )
                    )
                    .progressRes(R.drawable.bg_game_progress_bar_discovery_recommend)
                    .mergeProgressRes(R.drawable.progress_game_blue_load)
                    .showPauseIcon(false)
                    .showStartIcon(false)
                    .progressTextColor(
                        SkinUtils.getColor(
                            context,
                            R.color.gl_color_text_game_btn_progress
                        )
                    )
                    .progressTextSize(12)
                    .progressPauseTextColor(
                        SkinUtils.getColor(
                            context,
                            R.color.gl_color_text_game_btn_progress
                        )
                    )
                    .build()
            }
            gameActionView?.setCustomStyle(style)
        }
        // Applied on every bind, so this overwrites any value set earlier through
        // `setGameActionViewFrom`.
        gameActionView?.setFrom(14)
        // Log params are set only when both inputs exist. A new object then combines the parent
        // info from the promote data with the log info from the config entry.
        if (promoteInfo != null && configEntity != null) {
            val mPromoLogInfo = PromoteInfoV2()
            mPromoLogInfo.parent_info = promoteInfo.parent_info
            mPromoLogInfo.info = configEntity.toLogInfo()
            val pageId = PageUtils.findPageId(glFragment)
            gameActionView?.setLogParams(pageId, mPromoLogInfo, experiment)
        }
        // The action view is non-null here because the block above creates it when missing.
        binding.gameAction.init(glFragment, gameInfo, gameActionView!!)
    }

    fun setData(
        configCount: Int,
        configEntity: AppConfigEntity?,
        @ItemType itemType: Int,
        glFragment: GLFragment?,
        position: Int,
        showLine: Boolean,
        promoteInfo: PromoteInfoV2?,
        showTag: Boolean,
        showFriendState: Boolean,
        experiment: String? = null
    ) {
        // Looks up the game by the config entry's value used as a square id, then binds through
        // the overload below.
        val gameInfo = Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(configEntity?.value)
        setData(
            configCount,
            configEntity,
            gameInfo,
            itemType,
            glFragment,
            position,
            showLine,
            promoteInfo,
            showTag,
            showFriendState,
            experiment
        )
    }

    fun setData(
        configCount: Int,
        configEntity: AppConfigEntity?,
        gameInfo: GameInfoEntity?,
        @ItemType itemType: Int,
        glFragment: GLFragment?,
        position: Int,
        showLine: Boolean,
        promoteInfo: PromoteInfoV2?,
        showTag: Boolean,
        showFriendState: Boolean,
        experiment: String? = null
    ) {
        // The stored experiment is read later by `showNormalGame` when it sets log params.
        this.experiment = experiment
        // Kept for `refreshWelfareLabel`; the game's square id wins, and the config value is used
        // only when it is null.
        currentWelfareSquareId = gameInfo?.squareId ?: configEntity?.value
        visibility = VISIBLE
        // Order matters: `showGameInfo` sets the tag container visibility that `showFriendState`
        // reads. That step in turn sets the tip visibility that the welfare label uses for its
        // margin and width.
        showBaseContent(configEntity, gameInfo, glFragment, showLine, position, configCount)
        showGameInfo(showTag, gameInfo, itemType, promoteInfo, configEntity, glFragment)
        showFriendState(showFriendState, gameInfo)
        if (enableWelfare) {
            showWelfareLabel(currentWelfareSquareId)
        } else {
            binding.tvWelfare.visibility = View.GONE
        }
    }

    private fun showWelfareLabel(squareId: String?) {
        val entity = VipRewardBagCache.get(squareId)
        val showText = entity?.showText

        // With no text the label is fully reset, including its listener, arrow and the tip width
        // limit, so no state from an earlier bind of this recycled row remains.
        if (showText.isNullOrEmpty()) {
            binding.tvWelfare.visibility = View.GONE
            binding.tvWelfare.setOnClickListener(null)
            binding.tvWelfare.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                null,
                null
            )
            // Reset to allow full width if no welfare
            binding.tvTip.maxWidth = Int.MAX_VALUE
            return
        }

        binding.tvWelfare.visibility = View.VISIBLE
        binding.tvWelfare.text = showText

        val layoutParams = binding.tvWelfare.layoutParams as? LinearLayout.LayoutParams
        if (layoutParams != null) {
            // The 4 dp start margin applies only when the tip is shown, since the label would
            // otherwise start the line.
            layoutParams.marginStart =
                if (binding.tvTip.visibility == View.VISIBLE) DisplayUtil.dip2px(
                    context,
                    4f
                ) else 0
            binding.tvWelfare.layoutParams = layoutParams
        }

        val link = entity?.showTextLink
        // A non-empty link adds the end arrow and opens the link in the web launcher on tap;
        // without a link the label is not clickable.
        if (!link.isNullOrEmpty()) {
            val arrow =
                ContextCompat.getDrawable(context, R.drawable.ic_game_category_tag_arrow)
            binding.tvWelfare.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null)
            binding.tvWelfare.compoundDrawablePadding = DisplayUtil.dip2px(context, 2f)
            binding.tvWelfare.setOnClickListener {
                Sdks.serviceH5Sdk.webLaunchUtil()
                    .launch(context, link)
            }
        } else {
            binding.tvWelfare.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            binding.tvWelfare.setOnClickListener(null)
            binding.tvWelfare.isClickable = false
        }

        // Runs after the margin and arrow are set, because the width calculation reads both.
        adjustTagWidths()
    }

    /**
     * Re-reads the welfare cache with the square id from the last `setData`, so the label can be
     * updated without binding the whole row again.
     */
    fun refreshWelfareLabel() {
        if (enableWelfare) {
            showWelfareLabel(currentWelfareSquareId)
        } else {
            binding.tvWelfare.visibility = View.GONE
        }
    }

    /**
     * Drops listeners, tags, the icon image and the action view. The next normal-game bind then
     * creates a new action view with the current `customActionStyle`.
     */
    fun release() {
        setOnClickListener(null)
        binding.tvZennoRio.setOnClickListener(null)
        binding.tvWelfare.setOnClickListener(null)
        binding.layoutGameTagContainer.removeAllViews()
        binding.ivIcon.setImageDrawable(null)
        binding.gameAction.destroy()
        gameActionView?.setActionListener(null)
        gameActionView = null
    }

    fun setGameActionListener(listener: ActionClickListener?) {
        gameActionView?.setActionListener(listener)
    }

    /**
     * Passes only the page id with no promote info, and pushes the current `friendStateContent`
     * and `otherInfo`; it does nothing when no action view exists.
     */
    fun setLogParams(glFragment: GLFragment?, otherInfo: Any?) {
        val pageId = PageUtils.findPageId(glFragment)
        gameActionView?.setLogParams(pageId, null)
        gameActionView?.setFriendInfo(friendStateContent)
        gameActionView?.setOtherInfo(otherInfo)
    }

    fun setGameActionViewFrom(from: Int) {
        gameActionView?.setFrom(from)
    }
}
