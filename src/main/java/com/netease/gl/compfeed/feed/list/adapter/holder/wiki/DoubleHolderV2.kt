/*
 * Binds one feed row that shows up to two wiki entries side by side, where an entry may be a guide
 * ad built from the row's ad entity. Each bind merges the config item list with the ad into one
 * list, picks this row's items by data.index, then fills each slot's image, caption and click
 * handler. Clicks and exposure go to the ad logger when an ad is involved, and to the base
 * holder's logging otherwise.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.wiki

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.databinding.ItemGameWikiDoubleV2Binding
import com.netease.gl.compfeed.feed.list.adapter.block.GameGuideAdWrapper
import com.netease.gl.compfeed.feed.list.adapter.holder.wiki.abs.AbsWikiBindingVH
import com.netease.gl.compfeed.feed.log.loggers.BeidouAdLogger
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.GLAppProfile
import com.netease.gl.servicefeed.feed.model.GameWikiWrapData

class DoubleHolderV2(parent: ViewGroup, fragment: Fragment) : AbsWikiBindingVH<ItemGameWikiDoubleV2Binding>(parent, R.layout.item_game_wiki_double_v2, fragment) {

    override fun logExposure() {
        // Rows carrying an ad entity report an ad-place exposure instead of the base exposure, and
        // that log call runs on the disk IO executor rather than the calling thread.
        val beidouAdEntity = (mBindData as? GameWikiWrapData)?.beidouAdEntity
        if (beidouAdEntity != null) {
            GLAppProfile.get().executors.diskIO().execute { BeidouAdLogger.exposure_ad_place(pageId, beidouAdEntity) }
        } else {
            super.logExposure()
        }
    }

    override fun onBindViewHolderInner(data: GameWikiWrapData?, payloads: List<*>?) {
        val config = data?.mConfig
        if (data == null || config == null) {
            return
        }

        val adList = GameGuideAdWrapper.buildAdList(config.itemList, data.beidouAdEntity)
        // Asks ListUtils for this row's items, at most two, starting from data.index; a null or
        // empty result leaves both slots hidden.
        val items = ListUtils.getByIndex(adList, data.index, 2)

        // Both slots are reset first so a recycled holder never shows the previous row's items;
        // INVISIBLE rather than GONE keeps each slot's space in the layout.
        mBinding?.llFirst?.visibility = View.INVISIBLE
        mBinding?.llSecond?.visibility = View.INVISIBLE

        if (items != null && items.size > 0) {
            mBinding?.llFirst?.visibility = View.VISIBLE
            // The listener is replaced on each bind and captures this bind's items. canClick gates
            // it, then ad wrappers log an ad click and other items go through logClickSingle.
            mBinding?.llFirst?.setOnClickListener{
                if (canClick(items[0])) {
                    FeedRouter.router.glRouterHandle(context, items[0])
                    if (items[0] is GameGuideAdWrapper) {
                        BeidouAdLogger.clk_ad_place(pageId, (items[0] as GameGuideAdWrapper).beidouAdEntity)
                    }else {
                        logClickSingle(data, items[0])
                    }
                }
            }
            // Only the caption is hidden here; the image below is still loaded.
            if (config.hidePicAndText) {
                mBinding?.tvBottom?.visibility = View.GONE
            } else {
                mBinding?.tvBottom?.visibility = View.VISIBLE
                mBinding?.tvBottom.let {
                    it?.text = items[0]?.name
                }
            }
            GLImageLoader.build(mBinding?.ivFirst).displayRoundImage(items[0]?.icon, 10).setPlaceHolder(R.drawable.sh_image_info_shadow).into(mBinding?.ivFirst)

            // With a single item, the second slot stays INVISIBLE from the reset above.
            if (items.size > 1){
                mBinding?.llSecond?.visibility = View.VISIBLE

                mBinding?.llSecond?.setOnClickListener{
                    if (canClick(items[1])) {
                        FeedRouter.router.glRouterHandle(context, items[1])
                        if (items[1] is GameGuideAdWrapper) {
                            BeidouAdLogger.clk_ad_place(pageId, (items[1] as GameGuideAdWrapper).beidouAdEntity)
                        }else {
                            logClickSingle(data, items[1])
                        }
                    }
                }
                if (config.hidePicAndText) {
                    mBinding?.tvBottomSecond?.visibility = View.GONE
                } else {
                    mBinding?.tvBottomSecond?.visibility = View.VISIBLE
                    mBinding?.tvBottomSecond.let {
                        it?.text = items[1]?.name
                    }
                }
                GLImageLoader.build(mBinding?.ivSecond).displayRoundImage(items[1]?.icon, 10).setPlaceHolder(R.drawable.sh_image_info_shadow).into(mBinding?.ivSecond)
            }


        }
    }
}
