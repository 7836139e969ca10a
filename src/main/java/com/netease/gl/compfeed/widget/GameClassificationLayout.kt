/*
 * Shows one game-category tile with an image and the category name, sized from the parent's width.
 * Callers pass the config entry and the width to setAppConfigEntityAndWidth, which stores both and
 * runs initView. initView sets the image size, then asks the game center cache for games under the
 * entry's name. If there are any, it shows the image and name; otherwise it hides both.
 */
package com.netease.gl.compfeed.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.game.databinding.LayoutGameClassificationItemBinding
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceconfig.config.AppConfigEntity

class GameClassificationLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mBinding: LayoutGameClassificationItemBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_game_classification_item, this, true
        ) as LayoutGameClassificationItemBinding

    var appConfigEntity: AppConfigEntity? = null
        private set

    /**
     * Must be non-null by the time initView runs, or the non-null assertions on the computed sizes
     * throw.
     */
    var totalWidth: Int? = null

    private fun initView() {
        // icon width is a third of the total width minus 24dp; height follows a fixed aspect ratio
        val iconWidth = (totalWidth?.minus(
            DisplayUtil.dip2px(
                context,
                24f
            )
        ))?.div(3)
        val iconHeight = iconWidth?.div(1.2739726027397261f)
        mBinding.ivGameClassificationItem.layoutParams.width = iconWidth!!.toFloat().toInt()
        mBinding.ivGameClassificationItem.layoutParams.height = iconHeight!!.toFloat().toInt()

        val categoryGames =
            Sdks.serviceGameCenterSdk.gameCenterCache().getByCategoryName(appConfigEntity?.name)
        // A null or empty result hides both the image and the label, so a category with no cached
        // games takes no visible space inside the tile.
        if ( categoryGames.isNullOrEmpty() ) {
            mBinding.ivGameClassificationItem.visibility = View.GONE
            mBinding.tvGameClassificationItem.visibility = View.GONE
        } else {
            mBinding.ivGameClassificationItem.visibility = View.VISIBLE
            mBinding.tvGameClassificationItem.visibility = View.VISIBLE
            GLImageLoader.build(mBinding.ivGameClassificationItem)
                .displayImage(appConfigEntity?.icon)
                .into(mBinding.ivGameClassificationItem)
            mBinding.tvGameClassificationItem.text = appConfigEntity?.name
        }
    }

    /**
     * The only way to set the entry. Each call re-sizes and re-binds the tile, so it can be called
     * again when the data or parent width changes.
     */
    fun setAppConfigEntityAndWidth(appConfigEntity: AppConfigEntity?,parentWidth:Int?) {
        this.appConfigEntity = appConfigEntity
        this.totalWidth = parentWidth
        initView()
    }
}
