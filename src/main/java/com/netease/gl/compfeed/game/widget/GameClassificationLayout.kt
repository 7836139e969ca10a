/*
 * Shows one game category tile, an icon and a name taken from an AppConfigEntity, sized to a third
 * of the parent width less spacing. Callers pass the entity and the parent width together through
 * setAppConfigEntityAndWidth, which stores both and then lays out the tile. The tile's image and
 * label are hidden when the game center cache holds nothing for the category name. The
 * data-binding inflation runs once at construction and attaches the item layout to this
 * FrameLayout.
 */
package com.netease.gl.compfeed.game.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.game.R
import com.netease.gl.compfeed.game.databinding.LayoutGameClassificationItemBinding
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceconfig.config.AppConfigEntity

class GameClassificationLayout @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) :
    FrameLayout(context, attributeSet, defStyleAttr) {
    /**
     * Set only through setAppConfigEntityAndWidth; its name is both the cache lookup key and the
     * displayed label.
     */
    var appConfigEntity: AppConfigEntity? = null
        private set
    private val mBinding =
        DataBindingUtil.inflate<LayoutGameClassificationItemBinding>(
            LayoutInflater.from(
                context
            ), R.layout.layout_game_classification_item, this, true
        )
    var totalWidth: Int? = null

    fun setAppConfigEntityAndWidth(appConfigEntity: AppConfigEntity?, parentWidth: Int?) {
        // When a Robust patch held in changeQuickRedirect supports this method, the patch runs
        // instead and the original body is skipped; both methods in this class open with the same
        // guard.
        if (PatchProxy.proxy(
                arrayOf<Any?>(appConfigEntity, parentWidth),
                this,
                changeQuickRedirect,
                false,
                57765,
                arrayOf<Class<*>?>(
                    AppConfigEntity::class.java,
                    Int::class.javaObjectType
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Both fields must be stored before initView, because initView reads them rather than
        // taking parameters.
        this.appConfigEntity = appConfigEntity
        this.totalWidth = parentWidth
        initView()
    }

    private fun initView() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                57766,
                arrayOf<Class<*>?>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Three items per row after 24dp of spacing; the image keeps a fixed aspect ratio
        val itemSize = totalWidth?.minus(DisplayUtil.dip2px(context, 24f))?.div(3)?.toFloat()
        // totalWidth must be non-null here, or the !! throws. Example: a width of 1000 px at
        // density 3 gives (1000 - 72) / 3 = 309 px wide, since the division runs on Int before
        // toFloat, and 309 / 1.2739726 truncates to 242 px tall.
        mBinding.ivGameClassificationItem.layoutParams.width = itemSize!!.toInt()
        mBinding.ivGameClassificationItem.layoutParams.height = (itemSize / 1.2739726f).toInt()
        val categoryList =
            Sdks.serviceGameCenterSdk.gameCenterCache().getByCategoryName(appConfigEntity?.name)
        // A null or empty list hides both the icon and the label, but the image keeps the width
        // and height computed above.
        if (categoryList.isNullOrEmpty()) {
            mBinding.ivGameClassificationItem.visibility = GONE
            mBinding.tvGameClassificationItem.visibility = GONE
        } else {
            mBinding.ivGameClassificationItem.visibility = VISIBLE
            mBinding.tvGameClassificationItem.visibility = VISIBLE
            GLImageLoader.build(mBinding.ivGameClassificationItem)
                .displayImage(appConfigEntity?.icon)
                .into(mBinding.ivGameClassificationItem)
            mBinding.tvGameClassificationItem.text = appConfigEntity?.name
        }
    }

    companion object {
        /**
         * Read by each PatchProxy.proxy call in this class; null means no patch is installed.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
