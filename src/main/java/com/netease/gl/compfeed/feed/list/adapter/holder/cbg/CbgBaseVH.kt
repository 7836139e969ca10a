/*
 * Base holder for CBG zone cards that logs block exposure and, for subclasses, the exposure and
 * clicks of single items. Every event builds a PromoteInfo from the bound block config, and
 * single-item events add that item's fields on top. Each logging call runs inside try/catch, so a
 * failure in page lookup or the logger is printed and never reaches the caller. The methods read
 * mBindData, so they are only valid after a bind.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.cbg

import android.view.ViewGroup
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.log.interfaces.CommonCardLog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo

abstract class CbgBaseVH(parent: ViewGroup, layoutId: Int) :
    BaseViewHolder<CbgZoneWrapData>(parent, layoutId), CommonCardLog {
    override fun isVailLogUnit(): Boolean {
        return FeedContentUtil.isVailLogUnit(itemView)
    }

    override fun logExposure() {
        exposureCardGeneral()
    }

    /**
     * Consumption time is ignored; only exposure and clicks are reported.
     */
    override fun logConsume(consumeTime: Long) {
    }

    private fun exposureCardGeneral() {
        try {
            val pageId = PageUtils.findPageId(context)
            CardLogger.exposure_promote_card_general(
                getBlockPromoteInfo(), pageId
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getBlockPromoteInfo(): PromoteInfo {
        // The block-level fields come from the bound item's config, not from any single entry.
        val info = mBindData.config
        return PromoteInfo(info.id, info.name, info.type).apply {
            // A missing bdId is sent as an empty string rather than null.
            this.bdIds = info.bdId ?: ""
        }
    }

    private fun getSinglePromoteInfo(config: AppConfigEntity): PromoteInfo {
        // A fresh block info is built on every call and the single-item fields are set on that
        // copy, so block-level events are left unchanged.
        return getBlockPromoteInfo().apply {
            singleId = config.id
            singleName = config.name
            singleType = config.type
            singleValue = config.value
        }
    }

    fun clkCardSingle(config: AppConfigEntity?) {
        // A null config, as for an empty slot, is skipped without logging.
        if (config != null) {
            try {
                val pageId = PageUtils.findPageId(context)
                CardLogger.clk_promote_card_single(getSinglePromoteInfo(config), false, pageId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun exposureCardSingle(config: AppConfigEntity?) {
        if (config != null) {
            try {
                val pageId = PageUtils.findPageId(context)
                CardLogger.exposure_promote_card_single(getSinglePromoteInfo(config), false, pageId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
