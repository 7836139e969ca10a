/*
 * Shows bot abilities as a list of bold titles, one row per BotAbilityEntity, with each title
 * taken from its name. The adapter's delegate builds the row holders, and updateList swaps in a
 * whole new list, tagging every entry with TYPE_BOT_ABILITY_ITEM before redrawing all rows.
 */
package com.netease.gl.business.bot.adapter

import android.view.ViewGroup
import android.widget.TextView
import com.netease.gl.business.bot.entity.BotAbilityEntity
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.im.R

class BotAbilityAdapter : AdvancedAdapter() {

    companion object {
        const val TYPE_BOT_ABILITY_ITEM = 1
    }

    init {
        setDelegate(object : AdvancedDelegate() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                // Any other view type falls back to the same holder.
                return when (viewType) {
                    TYPE_BOT_ABILITY_ITEM -> BotAbilityItemViewHolder(parent)
                    else -> BotAbilityItemViewHolder(parent)
                }
            }
        })
    }

    class BotAbilityItemViewHolder(parent: ViewGroup) : BaseViewHolder<BotAbilityEntity>(parent, R.layout.item_bot_ability) {
        private val titleTv: TextView by lazy { itemView.findViewById<TextView>(R.id.bot_ability_title) }

        override fun findViews() {
            titleTv.paint.isFakeBoldText = true
        }

        override fun onBindViewHolder(data: BotAbilityEntity?, payloads: MutableList<Any>?) {
            // A null item leaves the row showing its previous text.
            if (data == null) return
            titleTv.text = data.name
        }
    }

    fun updateList(botAbilityList: List<BotAbilityEntity>?) {
        // A null list leaves the adapter empty.
        clear()
        botAbilityList?.forEach {
            add(TYPE_BOT_ABILITY_ITEM, it)
        }
        notifyDataSetChanged()
    }
}
