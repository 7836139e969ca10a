/*
 * Base view holder for one config entry inside a parent block, which reports exposure and click
 * events for that entry. Each event builds a fresh PromoteInfo from the parent block's id, name,
 * type and bdId. It then adds the bound entry's id, name, type and value. That info goes to
 * CardLogger together with the page id found from the holder's context. Subclasses call the two
 * reporting methods from their bind and click code.
 */
package com.netease.gl.compfeed.cbg.holder

import android.view.ViewGroup
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo

abstract class CbgAppConfigBaseVH(parent: ViewGroup?, layoutId: Int, private val parentAppConfig: AppConfigEntity) : BaseViewHolder<AppConfigEntity>(parent, layoutId) {

    /**
     * A missing bdId becomes an empty string, so this field is never null in the info.
     */
    private fun getBlockPromoteInfo(): PromoteInfo {
        return PromoteInfo(parentAppConfig.id, parentAppConfig.name, parentAppConfig.type).apply { bdIds = parentAppConfig.bdId ?: "" }
    }

    /**
     * Each call starts from a new block info, so single-entry fields set for one entry cannot
     * carry over to another.
     */
    private fun getSinglePromoteInfo(single: AppConfigEntity): PromoteInfo {
        val promoteInfo = getBlockPromoteInfo()
        promoteInfo.singleId = single.id
        promoteInfo.singleName = single.name
        promoteInfo.singleType = single.type
        promoteInfo.singleValue = single.value
        return promoteInfo
    }

    fun exposureCardSingle() {
        var pageId: String
        // Does nothing when no entry is bound. Any exception from the page lookup or the logger is
        // caught and printed, so a logging failure cannot break binding.
        try {
            val single = mBindData
            if (single != null) {
                pageId = PageUtils.findPageId(context)
                CardLogger.exposure_promote_card_single(getSinglePromoteInfo(single), false, pageId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun clkCardSingle() {
        var pageId: String
        // Same flow as exposureCardSingle, but it logs a click event, with the same false flag.
        try {
            val single = mBindData
            if (single != null) {
                pageId = PageUtils.findPageId(context)
                CardLogger.clk_promote_card_single(getSinglePromoteInfo(single), false, pageId)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
