/*
 * Binds one map search result into a list row: it loads the map cover and the round creator
 * avatar, shows the creator name, and shows like and play counts through a compacting formatter.
 * It also highlights the current search keyword in the title. A row click goes to the hooked item
 * listener if one is set. Otherwise it logs the click twice and opens the map detail page. Each
 * bind also reports an exposure with the row's one-based position, and onBindViewHolder forwards
 * straight to bindData.
 */
package com.netease.gl.compfeed.search.viewholder

import androidx.fragment.app.Fragment
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.creation.catalog.u5party.helper.U5PartyMapHelper
import com.netease.gl.compfeed.databinding.ItemSearchU5MapBinding
import com.netease.gl.compfeed.log.EggPartyLogHelper
import com.netease.gl.compfeed.search.adapter.SearchEggMapAdapter
import com.netease.gl.compfeed.search.log.SearchU5MapLogHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.ui.extra.GetSearchKeywordable
import com.netease.gl.service.base.util.SearchMatchHelper
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntity
import com.netease.xcrash.Util
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * The keyword source is read on every bind, so a changed keyword shows up only when rows are bound
 * again.
 */
class SearchU5MapViewHolder(
    val binding: ItemSearchU5MapBinding,
    private val getSearchKeyWordAble: GetSearchKeywordable,
    val fragment: Fragment?,
    private val hookItemClickListener: SearchEggMapAdapter.OnItemClickListener?,
) : BaseViewHolder<U5MapEntity>(binding.root) {
    // Large counts are shown in units of 100 million or 10 thousand
    private fun getShowCountText(count: Long?): String {
        // Example: 150,000,000 takes the first branch and passes 1.5 to the formatter, 12,345
        // takes the second and passes 1.2345, and 9,999 is printed as it is; both formatters round
        // half-up using the pattern from Util.d.
        return if (count == null) {
            // A null count gets its text from Util.d, not from a number.
            Util.d("")
        } else if (count >= 99999500) {
            "${DecimalFormat(Util.d("")).apply { roundingMode = RoundingMode.HALF_UP }.format(count / 100000000.0)}"
        } else if (count >= 10000) {
            "${DecimalFormat(Util.d("")).apply { roundingMode = RoundingMode.HALF_UP }.format(count / 10000.0)}"
        } else {
            count.toString()
        }
    }

    fun bindData(data: U5MapEntity?) {
        if (data == null) return
        GLImageLoader.build(context).displayImage(data.mapImageUrl)
            .setErrorPlaceHolder(R.drawable.bg_search_u5_map).setLoadingPlaceHolder(R.drawable.bg_search_u5_map)
            .into(binding.ivMap)
        GLImageLoader.build(context).displayCircleImage(data.mapOwnerImgUrl)
            .setErrorPlaceHolder(R.drawable.ic_egg_party_map_default_avatar)
            .setLoadingPlaceHolder(R.drawable.ic_egg_party_map_default_avatar).into(binding.ivCreator)
        binding.tvCreator.text = data.roleName ?: ""
        binding.tvLike.text = getShowCountText(data.mapLikeCount)
        binding.tvLike.paint.isFakeBoldText = true
        binding.tvPlayer.text = getShowCountText(data.mapPlayCount)
        binding.tvPlayer.paint.isFakeBoldText = true
        binding.tvTitle.text = SearchMatchHelper.getHighlightString(
            data.mapName ?: "", getSearchKeyWordAble.searchKeyword ?: "",
            SkinUtils.getColor(context, R.color.gl_color_text_FA4A4A)
        )
        binding.tvTitle.paint.isFakeBoldText = true
        // Setting the listener on each bind replaces the one left by the row's previous item, so a
        // recycled row acts on the data bound last.
        binding.root.setOnClickListener {
            // The block after the elvis runs only when this expression is null, which includes
            // having no hook listener; the trailing parentheses call the lambda at once.
            hookItemClickListener?.onClick(data) ?: {

                SearchU5MapLogHelper.clkU5MapSearchItem(
                    PageUtils.findPageId(fragment),
                    data.mapId,
                    data.mapName,
                    data.roleId,
                    data.roleName,
                    data.uid
                )
                U5PartyMapHelper.launchU5MapDetail(context, data.mapId)

                val logHelper = EggPartyLogHelper

                val page = PageUtils.findPageId(fragment)


                logHelper.clk_u5_map_library_item(
                    page,
                    false,
                    "",
                    "",
                    "",
                    data.uid,
                    data.mapId,
                    data.mapName,
                    data.roleId,
                    data.roleName,
                    Util.d(""),
                    null
                )
            }()
        }
        // This fires on every bind, including rebinds of the same item; adding one to
        // adapterPosition makes the first row report 1.
        EggPartyLogHelper.expU5MapLibraryItem(
            PageUtils.findPageId(fragment),
            data.mapId,
            data.mapName,
            data.roleId,
            data.roleName,
            data.uid,
            adapterPosition+1
        )
    }

    override fun findViews() {

    }

    /**
     * Payloads are ignored, so a partial update still runs the full bind.
     */
    override fun onBindViewHolder(data: U5MapEntity?, payloads: MutableList<Any?>?) {
        bindData(data)
    }

    companion object {
        const val TAG = "SearchU5MapViewHolder"
    }
}
