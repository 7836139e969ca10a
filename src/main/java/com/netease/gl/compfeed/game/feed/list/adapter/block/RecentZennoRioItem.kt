/*
 * Shows one recent-game tile: an icon and a name, taken from an optional app config first and the
 * game info second, plus a play button whose look and click depend on the game's zennoRioInfo.
 * Callers pass data through setGameInfoEntity, which stores both entities and rebuilds the view at
 * once. setLogInfo only stores the page id and promote info. Click handlers read those log fields
 * when tapped, so setLogInfo may run before or after setGameInfoEntity.
 */
package com.netease.gl.compfeed.game.feed.list.adapter.block

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.game.R
import com.netease.gl.compfeed.game.databinding.LayoutRecentZennoRioItemBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.xcrash.Util

class RecentZennoRioItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout becomes this FrameLayout's child during
     * construction.
     */
    private val binding: LayoutRecentZennoRioItemBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_recent_cloud_game_item, this, true)

    var gameInfoEntity: GameInfoEntity? = null
        private set
    var appConfigEntity: AppConfigEntity? = null
        private set

    /**
     * Replaces both entities together; omitting appConfigEntity clears any earlier one, so its
     * name and icon stop overriding the game's.
     */
    fun setGameInfoEntity(gameInfoEntity: GameInfoEntity?, appConfigEntity: AppConfigEntity? = null) {
        this.gameInfoEntity = gameInfoEntity
        this.appConfigEntity = appConfigEntity
        updateView()
    }

    private fun updateView() {
        // Each field falls back on its own: a config with a null icon but a set name shows the
        // game's icon with the config's name.
        GLImageLoader.build(binding.ivRecentZennoRioIcon)
            .displaySmallRoundImage(appConfigEntity?.icon ?: gameInfoEntity?.icon, 12)
            .setPlaceHolder(R.drawable.sh_image_info_shadow)
            .into(
                binding.ivRecentZennoRioIcon
            )
        binding.tvRecentZennoRioName.text = appConfigEntity?.name ?: gameInfoEntity?.name
        val zennoRioInfo = gameInfoEntity?.zennoRioInfo
        // Without zennoRioInfo there is nothing to play, so the button is hidden.
        if (zennoRioInfo == null) {
            binding.tvRecentZennoRioPlay.visibility = View.GONE
        } else if (zennoRioInfo.isUnderMaintenance) {
            binding.tvRecentZennoRioPlay.text = Util.d("")
            // Being unselected at half alpha marks the button as unavailable, yet it stays
            // clickable so the tap can still be logged.
            binding.tvRecentZennoRioPlay.isSelected = false
            binding.tvRecentZennoRioPlay.alpha = 0.5f

            // Under maintenance: only log the click, the game is not opened
            binding.tvRecentZennoRioPlay.setOnClickListener {
                Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickZennoRio(
                    pageId,
                    gameInfoEntity?.name,
                    promoteInfo,
                    zennoRioInfo.isUnderMaintenance,
                    Util.d(""),
                    gameInfoEntity?.squareId
                )
            }
        } else {
            binding.tvRecentZennoRioPlay.text = Util.d("")
            binding.tvRecentZennoRioPlay.isSelected = true
            binding.tvRecentZennoRioPlay.alpha = 1f

            binding.tvRecentZennoRioPlay.setOnClickListener {
                (context as? GLActivity)?.let {
                    Sdks.serviceZennoRioSdk.zennoRioManager().openZennoRio(gameInfoEntity!!, it)
                    Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickZennoRio(
                        pageId,
                        gameInfoEntity?.name,
                        promoteInfo,
                        zennoRioInfo.isUnderMaintenance,
                        Util.d(""),
                        gameInfoEntity?.squareId
                    )
                }
            }
        }
    }

    var pageId: String? = null
        private set
    var promoteInfo: PromoteInfo? = null
        private set

    /**
     * Only stores values; no redraw is needed because the click listeners read these fields at tap
     * time.
     */
    fun setLogInfo(pageId: String?, promoteInfo: PromoteInfo?) {
        this.pageId = pageId
        this.promoteInfo = promoteInfo
    }
}
