/*
 * Handles a tap on a ranking row by opening the detail page for the row's map id and then logging
 * a click event. It logs the page id, list name, rank and the map and owner fields.
 * U5MapRankHolder.setData builds a new listener on each bind, passing the bound entity, itself
 * (only its context is read here) and the list name.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.holder

import android.view.View
import tracking.ViewClickTracker
import com.netease.gl.compfeed.creation.catalog.u5party.helper.U5PartyMapHelper
import com.netease.gl.compfeed.log.EggPartyLogHelper
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapRankEntity
import com.netease.xcrash.Util

class RankItemClickListener(
    private val data: U5MapRankEntity,
    private val holder: U5MapRankHolder,
    private val rankListName: String?,

    ) : View.OnClickListener {
    override fun onClick(view: View?) {
        ViewClickTracker.trackClick(view)
        U5PartyMapHelper.launchU5MapDetail(AppProfile.getContext(), data.mapEntity?.mapId)
        // The list name fills two argument slots, and a null rank is logged as an empty string.
        EggPartyLogHelper.clk_u5_map_library_item(
            PageUtils.findPageId(holder.context),
            true,
            rankListName,
            data.rank?.toString() ?: "",
            rankListName,
            data.mapEntity?.uid,
            data.mapEntity?.mapId,
            data.mapEntity?.mapName,
            data.mapEntity?.roleId,
            data.mapEntity?.roleName,
            Util.d(""),
            null
        )
    }
}
