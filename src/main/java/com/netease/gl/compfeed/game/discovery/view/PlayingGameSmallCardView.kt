/*
 * Shows a small card for games that need an update, showing only the first game's rounded icon and
 * name. The layout holds three alternative content groups; this path shows the need-update group
 * and hides the two others. An empty list hides the whole card.
 */
package com.netease.gl.compfeed.game.discovery.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.game.R
import com.netease.gl.compfeed.game.databinding.ViewPlayingGameSmallCardBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceconfig.game.GameInfoEntity

/**
 * 发现tab「在玩游戏」—— 小游戏卡片（单个待更新或多个聚合）
 */
class PlayingGameSmallCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Passed to displayRoundImage as the corner radius for the update icon.
     */
    private companion object {
        // 图标圆角半径：8dp
        const val ICON_CORNER_RADIUS_DP = 8
    }

    private val binding: ViewPlayingGameSmallCardBinding

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_playing_game_small_card,
            this,
            true
        )
    }

    /**
     * 绑定可更新游戏，展示列表中的第一个游戏
     */
    fun bindUpdatableGames(games: List<GameInfoEntity>) {
        // With no games there is nothing to show, so the card takes no space.
        if (games.isEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // Any games after the first are ignored.
        val game = games.first()
        // 待更新
        binding.clNeedUpdate.visibility = View.VISIBLE
        // The lost-single and lost-aggregate groups share the card, so both must be hidden for the
        // need-update group to show alone.
        binding.clLostSingle.visibility = View.GONE
        binding.clLostAggregate.visibility = View.GONE
        // 加载图标
        GLImageLoader.build(binding.ivNeedUpdateGameIcon).displayRoundImage(
            game.icon ?: "", ICON_CORNER_RADIUS_DP
        ).setPlaceHolder(R.drawable.placeholder_pic_round_1_1).into(binding.ivNeedUpdateGameIcon)
        binding.tvNeedUpdateGameName.text = game.name
    }
}
