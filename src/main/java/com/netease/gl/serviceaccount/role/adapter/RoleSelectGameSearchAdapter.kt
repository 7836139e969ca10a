/*
 * Shows a flat list of games from a search, with the part of each name that matches searchKeyword
 * highlighted. setData replaces every row with one search row per AppInfoEntity and refreshes the
 * list. The inner view holder reads searchKeyword from the adapter at bind time, so the keyword
 * should be assigned before setData triggers the refresh.
 */
package com.netease.gl.serviceaccount.role.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.list.GLAdvancedDelegate
import com.netease.gl.service.base.util.SearchMatchHelper
import com.netease.gl.serviceaccount.R
import com.netease.gl.serviceconfig.game.AppInfoEntity

class RoleSelectGameSearchAdapter : AdvancedAdapter() {
    /**
     * Assigning the keyword does not refresh rows already bound; they pick up a new value only
     * when they are bound again.
     */
    var searchKeyword: String = ""
        set(value) {
            field = value
        }

    init {
        // Only search rows have a dedicated view holder; any other view type falls through to the
        // base delegate.
        setDelegate(object : GLAdvancedDelegate(this) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                return if (viewType == TYPE_ITEM_SEARCH) {
                    AppInfoViewHolder(parent)
                }else {
                    super.onCreateViewHolder(parent, viewType)
                }
            }
        })
    }

    /**
     * Java callers see this method as setAppInfoList. A null list clears the rows and still
     * triggers a refresh.
     */
    @JvmName("setAppInfoList")
    fun setData(dataList: List<AppInfoEntity>?) {
        clear()
        dataList?.forEach {
            add(TYPE_ITEM_SEARCH, it)
        }
        notifyDataSetChanged()
    }

    /**
     * Declared inner so that binding can read the adapter's current searchKeyword.
     */
    inner class AppInfoViewHolder(parent: ViewGroup) : BaseViewHolder<AppInfoEntity?>(parent, R.layout.item_role_game_info) {
        private val mNameTv = itemView.findViewById<TextView>(R.id.tv_name)
        private val mIconIv = itemView.findViewById<ImageView>(R.id.iv_icon)

        override fun findViews() {
        }

        override fun onBindViewHolder(data: AppInfoEntity?, payloads: MutableList<Any>?) {
            data?.let { detailData ->
                val name = detailData.appName ?: ""
                val icon = detailData.icon ?: ""

                // The highlight is computed from the keyword held when the row binds, and a
                // missing name is passed as an empty string.
                SearchMatchHelper.setHighlightDefault(mNameTv, name, searchKeyword)
                SkinUtils.getDrawable(itemView.context, R.drawable.placeholder_pic_round_1_1)
                    .let { holder ->
                    GLImageLoader.build(mIconIv).displaySmallRoundImage(icon, 8).setPlaceHolder(holder).into(mIconIv)
                }
            }
        }

    }

    companion object {
        private const val TYPE_ITEM_SEARCH = 1
    }
}
