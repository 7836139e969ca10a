/*
 * A list row that shows a game's icon, its name and a play button. The layout is inflated through
 * data binding into the view itself. Callers pass data through setGameInfoEntity, which stores the
 * entities and redraws the row, and through setLogInfo, which stores the page id and promote info
 * that the click handlers read when they log a tap. setLogInfo does not redraw, and its values
 * reach the log only on taps that come after it.
 */
package com.netease.gl.compfeed.feed.list.adapter.block

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.game.databinding.LayoutRecentZennoRioItemBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.xcrash.Util

class RecentZennoRioItem : FrameLayout {
    /**
     * Inflated with attachToRoot true while the view is built, so the binding's views exist before
     * any setter runs.
     */
    private val binding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.layout_recent_cloud_game_item, this, true
    ) as LayoutRecentZennoRioItemBinding

    /**
     * When set, its icon and name are used before those of gameInfoEntity.
     */
    var appConfigEntity: AppConfigEntity? = null
        private set

    var gameInfoEntity: GameInfoEntity? = null
        private set

    constructor(context: Context): this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?): this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyledAttr: Int) : super(
        context,
        attributeSet,
        defStyledAttr
    )

    /**
     * 页面id
     */
    var pageId: String? = null
        private set

    /**
     * 推荐日志埋点信息
     */
    var promoteInfo: PromoteInfo? = null
        private set

    /**
     * Passing only a game info clears any earlier app config, because the parameter defaults to
     * null.
     */
    fun setGameInfoEntity(gameInfoEntity: GameInfoEntity?, appConfigEntity: AppConfigEntity? = null) {
        this.gameInfoEntity = gameInfoEntity
        this.appConfigEntity = appConfigEntity
        updateView()
    }

    private fun updateView() {
        // Loads the app config icon, or else the game info icon, with a round-corner argument of
        // 12 and a placeholder drawable while it loads.
        GLImageLoader.build(binding.ivRecentZennoRioIcon)
            .displaySmallRoundImage(
                appConfigEntity?.icon ?: gameInfoEntity?.icon,
                12
            )
            .setPlaceHolder(R.drawable.sh_image_info_shadow)
            .into(binding.ivRecentZennoRioIcon)
        binding.tvRecentZennoRioName.text = appConfigEntity?.name ?: gameInfoEntity?.name
        // The play button's state depends only on the game info's zennoRioInfo.
        gameInfoEntity?.zennoRioInfo?.let { zennoRioInfo ->
            if (zennoRioInfo.isUnderMaintenance()) {
                // Under maintenance the button is unselected and drawn at half opacity, and a tap
                // only logs the click, with the maintenance flag as true.
                binding.tvRecentZennoRioPlay.text = Util.d("")
                binding.tvRecentZennoRioPlay.isSelected = false
                binding.tvRecentZennoRioPlay.alpha = 0.5F
                binding.tvRecentZennoRioPlay.setOnClickListener {
                    Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickZennoRio(
                        pageId,
                        gameInfoEntity?.name,
                        promoteInfo,
                        zennoRioInfo.isUnderMaintenance(),
                        Util.d(""),
                        gameInfoEntity?.squareId
                    )
                }
            } else {
                binding.tvRecentZennoRioPlay.text = Util.d("")
                binding.tvRecentZennoRioPlay.isSelected = true
                binding.tvRecentZennoRioPlay.alpha = 1F
                binding.tvRecentZennoRioPlay.setOnClickListener {
                    // Opening needs a GLActivity, so with any other context a tap neither opens
                    // nor logs.
                    val activity = context as? GLActivity
                    if (activity != null) {
                        Sdks.serviceZennoRioSdk.zennoRioManager().openZennoRio(
                            gameInfoEntity!!, activity
                        )
                        Sdks.serviceGameCenterSdk.gameActionLogHelper().logClickZennoRio(
                            pageId,
                            gameInfoEntity?.name,
                            promoteInfo,
                            zennoRioInfo.isUnderMaintenance(),
                            Util.d(""),
                            gameInfoEntity?.squareId
                        )
                    }
                }
            }
        } ?: run {
            // Without zennoRioInfo the button is hidden, and neither of the other branches sets
            // its visibility.
            binding.tvRecentZennoRioPlay.visibility = View.GONE
        }
    }

    /**
     * Only stores the values, which the click handlers read at tap time, so later taps use them
     * without a redraw.
     */
    fun setLogInfo(pageId: String?, promoteInfo: PromoteInfo?) {
        this.pageId = pageId
        this.promoteInfo = promoteInfo
    }
}
