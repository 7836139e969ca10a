/*
 * Builds a wiki tool grid inside a list item and chooses between two layouts from the bound
 * config. On bind, the data is stored in wikiWrapData, and updateView picks one of two styles:
 * style 1 uses two-slot rows limited to three until More is tapped, and style 2 uses five-slot
 * rows capped at three. Each style clears its container, inflates one row binding per group of
 * entities, and fills each slot through its handle method. That method loads the icon, sets the
 * name and attaches a click that routes and logs.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.wiki

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import tracking.ViewClickTracker
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.databinding.ItemGameWikiToolContainerV2Binding
import com.netease.gl.compfeed.databinding.ItemGameWikiToolItemV2Binding
import com.netease.gl.compfeed.databinding.ItemGameWikiToolV2Binding
import com.netease.gl.compfeed.feed.list.adapter.holder.wiki.abs.AbsWikiBindingVH
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.util.addAdaptiveDarkModeTransformation
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.model.GameWikiWrapData
import com.netease.xcrash.Util
import kotlin.math.min

class ToolHolderV2(parent: ViewGroup, fragment: Fragment?) :
    AbsWikiBindingVH<ItemGameWikiToolContainerV2Binding>(
        parent,
        R.layout.item_game_wiki_tool_container_v2,
        fragment
    ) {

    /**
     * Last bound data. onBindViewHolderInner compares it by reference to skip rebuilds, and
     * isStyle1 and the More click read it.
     */
    private var wikiWrapData: GameWikiWrapData? = null

    /**
     * Slots per row in style 1; style2Span below is the same for style 2.
     */
    private val style1Span = 2
    private val style2Span = 5

    /**
     * 样式一
     */
    private fun updateStyle1(data: GameWikiWrapData?) {
        mBinding?.llMore?.run {
            // Hides More when the stored list fits in three two-slot rows (six items or fewer),
            // since nothing would stay hidden.
            if (this.isVisible && wikiWrapData?.mConfig?.itemList != null && wikiWrapData!!.mConfig!!.itemList!!.size <= style1Span * 3) {
                this@ToolHolderV2.mBinding?.llMore?.visibility = View.GONE
            }
        }


        mBinding?.llStyle1Container?.visibility = View.VISIBLE
        mBinding?.llStyle2Container?.visibility = View.GONE

        // Clears earlier rows so a rebind or the More rerun does not stack duplicates.
        mBinding?.llGameWikiStyle1?.removeAllViews()
        // Tapping More hides itself and rebuilds from the stored data; with More gone the
        // three-row cap below no longer applies.
        mBinding?.llMore?.setOnClickListener {
            ViewClickTracker.trackClick(it)
            this@ToolHolderV2.mBinding?.llMore?.visibility = View.GONE
            updateStyle1(wikiWrapData)
        }

        if (data != null && data.mConfig?.itemList != null) {
            val dataList = data.mConfig!!.itemList!!
            val size = dataList.size

            val count = size / style1Span
            var count1 = count
            var needForce = false
            // While More shows, at most three rows are drawn, and needForce marks that the cap was
            // reached. With 7 items, count1 = 3 and needForce = true, so six items show and the
            // seventh waits for More.
            if (this@ToolHolderV2.mBinding?.llMore?.isVisible == true) {
                count1 = min(count.toDouble(), 3.0).toInt()
                needForce = count1 == 3
            }
            for (index in 0 until count1) {
                updateStyle1Inner(data, ListUtils.getByIndex(dataList, index, style1Span))
            }

            // Adds a final partial row for leftover items. With 5 items and More visible, count1 =
            // 2 and 5 > 4, so a third row holds the fifth item. After More on 7 items, 7 > 6 adds
            // a fourth row.
            if (!needForce && dataList.size > count1 * 2) {
                updateStyle1Inner(data, ListUtils.getByIndex(dataList, count1, style1Span))
            }


        }
    }

    /**
     * Inflates one two-slot row without a parent, fills slot i from entity i, then appends the row
     * to the style 1 container.
     */
    private fun updateStyle1Inner(data: GameWikiWrapData?, filter: List<AppConfigEntity>?) {

        val innerBinding = DataBindingUtil.inflate<ItemGameWikiToolItemV2Binding>(
            LayoutInflater.from(context),
            R.layout.item_game_wiki_tool_item_v2,
            null,
            false
        )
        // INVISIBLE keeps the empty slot's space, so a one-item row stays aligned with full rows.
        innerBinding.llFirst.visibility = View.INVISIBLE
        innerBinding.llSecond.visibility = View.INVISIBLE

        filter?.takeIf { filter.isNotEmpty() }?.let { list ->
            for (index in list.indices) {
                // Slot i is root child i, with the icon at child 0 and the name at child 1. A
                // missing child yields null, and handleStyle1View then skips the slot because the
                // text view is null.
                val imageView =
                    (innerBinding.root as? ViewGroup)?.getChildAt(index) as? LinearLayout
                val iconView = (imageView?.getChildAt(0)) as? ImageView
                val textView = (imageView?.getChildAt(1)) as? TextView

                handleStyle1View(data, imageView, iconView, textView, list[index])

            }
        }
        mBinding?.llGameWikiStyle1?.addView(innerBinding.root)
    }

    /**
     * 样式二
     */
    private fun updateStyle2(data: GameWikiWrapData) {
        mBinding?.llStyle1Container?.visibility = View.GONE
        mBinding?.llStyle2Container?.visibility = View.VISIBLE

        mBinding?.llGameWikiStyle2?.removeAllViews()

        // Without config nothing is drawn, though both containers were already switched and
        // cleared.
        val wikiData = data.mConfig ?: return
        val dataList = wikiData.itemList

        if (dataList != null) {

            // Full five-item rows are capped at three and there is no More button, so 17 items
            // give count 3 and items past the fifteenth are not shown.
            val count = min((dataList.size / style2Span).toDouble(), 3.0).toInt()

            for (index in 0 until count) {
                updateStyle2Inner(data, ListUtils.getByIndex(dataList, index, style2Span))
            }

            // A partial row is added only under the cap: 12 items give count 2, and since 12 > 10
            // a third row holds two items.
            if (count < 3 && dataList.size > count * style2Span) {
                updateStyle2Inner(data, ListUtils.getByIndex(dataList, count, style2Span))
            }
        }

    }

    private fun updateStyle2Inner(data: GameWikiWrapData?, filter: List<AppConfigEntity>?) {
        val inaerBinding = DataBindingUtil.inflate<ItemGameWikiToolV2Binding>(
            LayoutInflater.from(context),
            R.layout.item_game_wiki_tool_v2,
            null,
            false
        )

        // All five slots start hidden but keep their space; handleStyle2View shows each one that
        // receives an entity.
        inaerBinding.llFirst.visibility = View.INVISIBLE
        inaerBinding.llSecond.visibility = View.INVISIBLE
        inaerBinding.llThird.visibility = View.INVISIBLE
        inaerBinding.llFourth.visibility = View.INVISIBLE
        inaerBinding.llFifth.visibility = View.INVISIBLE


        filter?.takeIf { filter.isNotEmpty() }?.let { list ->
            for (index in list.indices) {
                val imageView =
                    (inaerBinding.root as? ViewGroup)?.getChildAt(index) as? LinearLayout
                val iconView = (imageView?.getChildAt(0)) as? ImageView
                val textView = (imageView?.getChildAt(1)) as? TextView

                handleStyle2View(data, imageView, iconView, textView, list[index])
            }
        }

        mBinding?.llGameWikiStyle2?.addView(inaerBinding.root)
    }

    private fun updateView(data: GameWikiWrapData) {
        if (isStyle1()) updateStyle1(data) else updateStyle2(data)
    }

    /**
     * Style 2 is chosen only when the stored config's ext.style equals what Util.d returns; any
     * other value gives style 1.
     */
    fun isStyle1(): Boolean =
        !(wikiWrapData?.mConfig?.ext?.style == Util.d(""))

    override fun onBindViewHolderInner(data: GameWikiWrapData?, payloads: MutableList<Any>?) {
        val itemList = data?.mConfig?.itemList
        // Rebuilds only for a different object. Rebinding the same instance keeps the views, and
        // null data or a null item list leaves the last layout.
        if (data != null && itemList != null && wikiWrapData !== data) {
            // Assigned before updateView because isStyle1 and the More handler read this field.
            wikiWrapData = data
            updateView(data)
        }

    }


    private fun handleStyle1View(
        data: GameWikiWrapData?,
        ll: LinearLayout?,
        iv: ImageView?,
        tv: TextView?,
        entity: AppConfigEntity?
    ) {
        // Returns before touching the slot when the text view or entity is missing, so that slot
        // stays invisible.
        tv ?: return
        entity ?: return
        GLImageLoader.build(mWeakReference.get()).displayImage(entity.icon).into(iv)
        tv.text = entity.name
        ll?.let {
            it.isVisible = true
            ll.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    ViewClickTracker.trackClick(v)
                    // Every tap is tracked, but routing and click logging happen only when
                    // canClick accepts the entity.
                    if (canClick(entity)) {
                        FeedRouter.router.glRouterHandle((context), entity)
                        logClickSingle(data, entity)
                    }
                }
            })
        }

    }

    private fun handleStyle2View(
        data: GameWikiWrapData?,
        ll: LinearLayout?,
        iv: ImageView?,
        tv: TextView?,
        entity: AppConfigEntity?
    ) {
        // Only a missing entity stops here. The icon gets the adaptive dark mode transformation,
        // and the slot is shown even if its text view is null.
        entity ?: return
        val options = GLImageLoader.build(mWeakReference.get()).displayImage(entity.icon)
        options.addAdaptiveDarkModeTransformation(context)
        options.into(iv)
        tv?.text = entity.name
        ll?.isVisible = true

        ll?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ViewClickTracker.trackClick(v)
                if (canClick(entity)) {
                    FeedRouter.router.glRouterHandle((context), entity)
                    logClickSingle(data, entity)
                }
            }
        })
    }

}
