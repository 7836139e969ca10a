/*
 * Renders a game wiki config's item list inside llGameWiki as rows of up to two text links, with
 * llMore acting as an expand control. onBindViewHolderInner remembers the bound data in
 * wikiWrapData, hides llMore for short lists and calls updateView. updateView clears the container
 * and adds one inflated row per group through updateInner. handleView fills each link and makes it
 * route through FeedRouter and log when canClick allows. updateView reads llMore's visibility to
 * decide whether to cap the rows, so that visibility must be settled before it runs.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.wiki

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.databinding.ItemGameWikiTextContainerV2Binding
import com.netease.gl.compfeed.databinding.ItemGameWikiTextItemV2Binding
import com.netease.gl.compfeed.feed.list.adapter.holder.wiki.abs.AbsWikiBindingVH
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.model.GameWikiWrapData
import kotlin.math.min

class TextHolderV2(parent: ViewGroup, fragment: Fragment) :
    AbsWikiBindingVH<ItemGameWikiTextContainerV2Binding>(parent, R.layout.item_game_wiki_text_container_v2, fragment) {

    /**
     * Last bound data; used to skip rebuilding when the same data is bound again and read by the
     * llMore click.
     */
    internal var wikiWrapData: GameWikiWrapData? = null

    /**
     * A null view or entity leaves the slot untouched, so it keeps the INVISIBLE state set by
     * updateInner.
     */
    private fun handleView(data: GameWikiWrapData, tv: TextView?, entity: AppConfigEntity?) {
        if (null == tv || null == entity) {
            return
        }
        tv.text = entity.name
        tv.setOnClickListener {
            if (canClick(entity)) {
                FeedRouter.router.glRouterHandle(context, entity)
                logClickSingle(data, entity)
            }
        }
    }

    /**
     * Inflates a fresh row with no parent on every call and appends it. Both slots start
     * INVISIBLE, not GONE, so a row with only one entry keeps the second slot's space.
     */
    private fun updateInner(data: GameWikiWrapData, filter: List<AppConfigEntity>?) {
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.item_game_wiki_text_item_v2,
            null,
            false
        )
        val itemBinding = binding as ItemGameWikiTextItemV2Binding
        itemBinding.llFirst.visibility = View.INVISIBLE
        itemBinding.llSecond.visibility = View.INVISIBLE
        val firstData = filter?.getOrNull(0)
        if (firstData != null) {
            handleView(data, itemBinding.tvFirst, firstData)
            itemBinding.llFirst.visibility = View.VISIBLE
        }

        val secondData = filter?.getOrNull(1)
        if (secondData != null) {
            handleView(data, itemBinding.tvSecond, secondData)
            itemBinding.llSecond.visibility = View.VISIBLE
        }
        (mBinding as ItemGameWikiTextContainerV2Binding?)?.llGameWiki?.addView(itemBinding.root)
    }

    /**
     * Row count is totalSize / 2, capped at 3 while llMore is visible. Example: with 9 items and
     * llMore visible, first = 3 and showBottomBar is true, so 3 rows show. After llMore is
     * clicked, first = 4, and 9 > 8 adds a fifth row for the leftover item.
     */
    internal fun updateView(data: GameWikiWrapData?) {
        (mBinding as ItemGameWikiTextContainerV2Binding?)?.llGameWiki?.removeAllViews()
        if (data?.mConfig == null || data.mConfig.getItemList() == null) {
            return
        }
        val totalSize = data.mConfig.getItemList().size
        var first = totalSize / 2
        var showBottomBar = false
        if ((mBinding as ItemGameWikiTextContainerV2Binding?)?.llMore?.visibility == View.VISIBLE) {
            first = min(first.toDouble(), 3.0).toInt()
            showBottomBar = first == 3
        }
        for (index in 0 until first) {
            val filter =
                ListUtils.getByIndex(data.mConfig.getItemList(), index, 2)
            updateInner(data, filter)
        }
        // Adds a row for the odd leftover item, or, when llMore is visible but the cap was not
        // reached, for the items past the full pairs.
        if (!showBottomBar && data.mConfig.getItemList().size > first * 2) {
            val filter =
                ListUtils.getByIndex(data.mConfig.getItemList(), first, 2)
            updateInner(data, filter)
        }
    }

    override fun onBindViewHolderInner(data: GameWikiWrapData?, payloads: MutableList<Any>?) {
        // Null or empty input still goes through updateView so old rows are cleared.
        if (data == null || data.mConfig == null || data.mConfig.getItemList() == null) {
            wikiWrapData = data
            updateView(data)
            return
        }
        // Compared with equals, so rebinding equal data keeps the current rows and llMore state.
        if (wikiWrapData != data) {
            wikiWrapData = data
            val binding = mBinding as ItemGameWikiTextContainerV2Binding?
            if (null != binding) {
                // Lists of 6 or fewer fit within the 3-row cap, so the more control is hidden. It
                // stays visible only when the list has more than 6 items, where the cap is exactly
                // 3.
                if (binding.llMore.visibility == View.VISIBLE && wikiWrapData!!.mConfig.getItemList() != null && wikiWrapData!!.mConfig.getItemList().size <= 6) {
                    binding.llMore.visibility = View.GONE
                }
                updateView(wikiWrapData!!)
                // Hiding llMore first makes updateView skip the cap and show every row.
                binding.llMore.setOnClickListener {
                    binding.llMore.visibility = View.GONE
                    updateView(wikiWrapData!!)
                }
            }
        }
    }
}
