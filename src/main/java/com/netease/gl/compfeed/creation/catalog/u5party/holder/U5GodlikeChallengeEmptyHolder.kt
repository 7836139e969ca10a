/*
 * A list row whose only use of its String item is a null check. Each bind reports an exposure
 * event built from the map in the view model's mapDetailLd. A click on layoutToChallenge tries to
 * start the game for that map and then reports a click event. Map fields are read from the view
 * model each time they are needed, so they reflect its current value rather than the bound item.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.holder

import android.view.View
import android.view.ViewGroup
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.creation.catalog.u5party.helper.U5PartyMapHelper
import com.netease.gl.compfeed.creation.catalog.u5party.viewmodel.U5MapDetailViewModel
import com.netease.gl.compfeed.databinding.ItemGlChallengeEmptyBinding
import com.netease.gl.compfeed.log.EggPartyLogHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.ps.widget.ViewUtils
import com.netease.xcrash.Util

class U5GodlikeChallengeEmptyHolder(
    parent: ViewGroup,
    val viewModel: U5MapDetailViewModel
) : BaseViewHolder<String>(parent, R.layout.item_gl_challenge_empty) {

    /**
     * The binding is created from itemView on first access and then reused, which is why findViews
     * has nothing to do.
     */
    private val bindingLazy by lazy { ItemGlChallengeEmptyBinding.bind(itemView) }

    private val binding: ItemGlChallengeEmptyBinding
        get() = bindingLazy

    override fun findViews() {

    }

    /**
     * A null item skips the exposure report and leaves any earlier click listener in place; any
     * non-null string binds identically.
     */
    override fun onBindViewHolder(data: String?, payload: MutableList<Any>?) {
        if (data == null) return

        //曝光事件上报
        val mapDetail = viewModel.mapDetailLd.value
        val map = mapDetail?.map
        // This runs on every bind, so a row that is rebound or recycled reports exposure again;
        // the final argument is fixed at 0.
        EggPartyLogHelper.expU5MapLibraryItem(
            PageUtils.findPageId(context),
            map?.mapId,
            map?.mapName,
            map?.roleId,
            map?.roleName,
            map?.uid,
            0
        )

        binding.layoutToChallenge.setOnClickListener(object : ViewUtils.OnUnShiveringClickListener() {
            override fun onUnShiveringClick(v: View) {
                // start runs before the click report, so the report is still sent when start only
                // shows a toast.
                start()
                //点击事件上报
                val map = viewModel.mapDetailLd.value?.map
                EggPartyLogHelper.clk_u5_map_library_item(
                    PageUtils.findPageId(context),
                    false,
                    "",
                    "",
                    "",
                    map?.uid,
                    map?.mapId,
                    map?.mapName,
                    map?.roleId,
                    map?.roleName,
                    Util.d(""),
                    Util.d("")
                )
            }

        })
    }

    /**
     * The game starts only when both mapId and kw are non-null; if either is missing, a toast with
     * text from Util.d is shown instead. The completion callback passed to startGame does nothing.
     */
    private fun start() {
        val mapDetail = viewModel.mapDetailLd.value
        val map = mapDetail?.map
        val mapId = map?.mapId
        val kw = map?.kw

        if (mapId != null && kw != null) {
            U5PartyMapHelper.startGame(context, mapId, kw) {

            }
        } else {
            ToastUtil.showToast(context, Util.d(""))
        }
    }

}
