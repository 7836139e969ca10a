/*
 * Binds a wiki block as a three-column grid of entries, with ad entries merged in by
 * GameGuideAdWrapper.buildAdList, and logs exposure and clicks differently for ads and ordinary
 * entries. findViews looks up the inner RecyclerView. onBindViewHolderInner then builds a fresh
 * TripleViewAdapterV2, sets up the grid and routes clicks. logExposure reports either an ad
 * placement or the base exposure. Every override first lets PatchProxy take over when it reports
 * isSupported.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.wiki

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.feed.list.adapter.block.GameGuideAdWrapper
import com.netease.gl.compfeed.feed.list.adapter.holder.wiki.abs.AbsWikiVH
import com.netease.gl.compfeed.feed.log.loggers.BeidouAdLogger
import com.netease.gl.glbase.ui.rv.GridSpacingItemDecoration
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.base.GLAppProfile
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.model.GameWikiWrapData

/**
 * description:精选列表项vh
 */
class TripleViewHolderV2(parent: ViewGroup?, fragment: Fragment?) :
    AbsWikiVH(
        parent, R.layout.item_game_wiki_triple_v2,fragment
    ) {
    //攻略列表
    private var tripleRv: RecyclerView? = null
    /**
     * Replaced by a new adapter on every bind that has a config.
     */
    private var tripleViewAdapter: TripleViewAdapterV2? = null
    override fun findViews() {
        if (PatchProxy.proxy(
                arrayOfNulls(
                    0
                ), this, changeQuickRedirect, false, 41626, arrayOfNulls(
                    0
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Must run before onBindViewHolderInner, which attaches the adapter through tripleRv.
        tripleRv = itemView.findViewById<RecyclerView>(R.id.triple_rv)
    }

    override fun logExposure() {
        if (PatchProxy.proxy(
                arrayOfNulls(
                    0
                ), this, changeQuickRedirect, false, 41627, arrayOfNulls(
                    0
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        //贴片广告不打常规的pv以及item曝光位置
        val adEntity = (mBindData as GameWikiWrapData?)?.beidouAdEntity
        if (adEntity != null) {
            // The ad exposure is logged on the disk IO executor rather than the calling thread;
            // adEntity is captured as a non-null local for the task.
            GLAppProfile.get().executors.diskIO().execute(object : Runnable {
                override fun run() {
                    if (PatchProxy.proxy(
                            arrayOfNulls(
                                0
                            ), this, changeQuickRedirect, false, 41632, arrayOfNulls(
                                0
                            ), Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    // getPageId is evaluated on the executor thread when the task runs, not when
                    // logExposure is called.
                    val s = getPageId()
                    BeidouAdLogger.exposure_ad_place(s, adEntity)
                }
            })
        } else {
            super.logExposure()
        }
    }

    override fun onBindViewHolderInner(data: GameWikiWrapData?, payloads: List<*>?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(data, payloads), this,
                changeQuickRedirect, false, 41628,
                arrayOf(GameWikiWrapData::class.java, MutableList::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Without a config the bind stops here, and any adapter from an earlier bind stays
        // attached.
        if (data?.mConfig == null) return
        // Merges the data's beidouAdEntity into the config items; a null result becomes an empty
        // list, so the adapter always receives a list.
        val itemList =
            GameGuideAdWrapper.buildAdList(
                data.mConfig.getItemList(),
                data.beidouAdEntity
            )
        tripleViewAdapter = TripleViewAdapterV2(
            itemView.context, itemList.orEmpty()
        )
        // Set before the adapter is attached, so its first binds already log with this block's
        // promote info.
        tripleViewAdapter!!.setPromoteInfo(blockPromoteInfo)
        if (tripleRv != null) {
            // Each bind installs a new three-column GridLayoutManager in place of the previous
            // one.
            tripleRv!!.layoutManager = GridLayoutManager(itemView.context, 3)
        }
        // The count check keeps rebinds from stacking spacing: the first bind adds one 8dp
        // decoration, and a second bind sees a count of 1 and adds nothing.
        if (tripleRv != null && tripleRv!!.itemDecorationCount == 0) {
            tripleRv?.addItemDecoration(
                GridSpacingItemDecoration(
                    3, DisplayUtil.dip2px(context, 8f),
                    false
                )
            )
        }
        tripleViewAdapter?.setOnItemClickListener(object : TripleViewAdapterV2.OnItemClickLister {
            override fun onItemClick(pos: Int, currentItem: AppConfigEntity?) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(Integer(pos), currentItem), this,
                        changeQuickRedirect, false, 41633,
                        arrayOf(Int::class.javaPrimitiveType, AppConfigEntity::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                // canClick gates both routing and logging, and routing happens before the click is
                // logged.
                if (canClick(currentItem)) {
                    FeedRouter.router
                        .glRouterHandle(context, currentItem)
                    // Ad wrappers log an ad-place click with their own ad entity; other items log
                    // a single-item click against the bound data.
                    if (currentItem is GameGuideAdWrapper) {
                        val s = getPageId()
                        BeidouAdLogger.clk_ad_place(s, currentItem.beidouAdEntity)
                    } else {
                        logClickSingle(data, currentItem)
                    }
                }
            }
        })
        // Attached last, so the promote info and click listener are already set before the adapter
        // binds any cell.
        tripleRv!!.adapter = tripleViewAdapter
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
