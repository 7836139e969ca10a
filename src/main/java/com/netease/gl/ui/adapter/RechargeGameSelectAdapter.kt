/*
 * Shows a list of games, one row per non-null AppConfigEntity with its name and icon. updateList
 * rebuilds the contents from scratch each time. The delegate set in init maps
 * TYPE_RECHARGE_GAME_ITEM to RechargeGameItemViewHolder and leaves other view types to the base
 * delegate.
 */
package com.netease.gl.ui.adapter

import android.view.ViewGroup
import com.netease.gl.R
import com.netease.gl.databinding.ItemRechargeGameSelectBinding
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.list.BaseBindingViewHolder
import com.netease.gl.service.base.list.GLAdvancedDelegate
import com.netease.gl.serviceconfig.config.AppConfigEntity

/**
 * Description: 充值页面游戏选择页面 adapter
 */
class RechargeGameSelectAdapter : AdvancedAdapter() {

    companion object {
        const val TYPE_RECHARGE_GAME_ITEM = 1
    }

    init {
        // Only view holder creation is overridden; choosing the view type for each item is left to
        // GLAdvancedDelegate.
        delegate = object : GLAdvancedDelegate(this) {

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                return when (viewType) {
                    TYPE_RECHARGE_GAME_ITEM -> {
                        RechargeGameItemViewHolder(parent)
                    }
                    else -> super.onCreateViewHolder(parent, viewType)
                }
            }

        }
    }

    /**
     * Always clears first, so a null list empties the adapter. Null entries are skipped, so [a,
     * null, b] gives two rows.
     */
    fun updateList(gameList: List<AppConfigEntity?>?) {
        clear()
        if (gameList != null) {
            for (index in gameList.indices) {
                gameList[index]?.let { gameItem ->
                    add(TYPE_RECHARGE_GAME_ITEM, gameItem)
                }
            }
        }
        notifyDataSetChanged()
    }

    class RechargeGameItemViewHolder(parent: ViewGroup) :
        BaseBindingViewHolder<AppConfigEntity, ItemRechargeGameSelectBinding>(parent, R.layout.item_recharge_game_select) {

        /**
         * Null data binds nothing, so a recycled row keeps the name and icon of the item it showed
         * before.
         */
        override fun onBindViewHolder(data: AppConfigEntity?, payloads: MutableList<Any?>?) {
            data?.let {
                mBinding.tvGameName.text = it.name
                GLImageLoader.build(mBinding.ivGameIcon)
                    .displaySmallRoundImage(it.icon, 12)
                    .into(mBinding.ivGameIcon)
            }
        }
    }
}
