/*
 * Maps a MaterialItem onto a new AdData, filling fields from the item and its optional extra
 * block.
 */
package com.netease.gl.compfeed.ad

import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.gl.servicefeed.feed.db.entity.ad.card.MaterialItem
import com.netease.xcrash.Util

object MaterialItemConverter {

    fun toAdData(materialItem: MaterialItem): AdData {
        return AdData().apply {
            // A missing item id still yields a non-null id.
            id = materialItem.itemId ?: ""
            image = materialItem.extra?.image
            link = materialItem.extra?.link
            adResourceType = materialItem.scene
            // The experiment object is serialized to a JSON string, and the field stays null when
            // there is none.
            experiment = materialItem.experiment?.let { JsonUtil.toJsonString(it) }
            adLinkType = Util.d("")
            finalScore = materialItem.finalScore
            // The raw JSON is kept as text for logging.
            logRawInfo = materialItem.rawJson?.toString()
        }
    }

}
