/*
 * Binds one horizontal tab section of a CC live stream list: a header with a title and icon, plus
 * a nested horizontal RecyclerView of live items. Each bind configures the nested list, attaches a
 * scroll listener that logs a slide event when scrolling stops, wires the header to open
 * CCLiveStreamActivity for the tab, loads the items and logs an exposure. Logging uses a page id
 * taken from the fragment when one is given, otherwise from the view's context.
 */
package com.netease.gl.compfeed.cclive.holder

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.cclive.activity.CCLiveStreamActivity
import com.netease.gl.compfeed.cclive.adapter.CCLiveStreamHorizontalAdapter
import com.netease.gl.compfeed.cclive.log.CCLiveLogger
import com.netease.gl.compfeed.cclive.vm.CCLiveStreamHorizontalTabData
import com.netease.gl.compfeed.databinding.ItemCcLiveStreamHorizontalTabBinding
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.list.BaseBindingViewHolder

class CCLiveStreamHorizontalListVH(
    private val fragment: GLFragment?,
    private val squareId: String?,
    parent: ViewGroup,
    @LayoutRes layoutRes: Int = R.layout.item_cc_live_stream_horizontal_tab
) : BaseBindingViewHolder<CCLiveStreamHorizontalTabData, ItemCcLiveStreamHorizontalTabBinding>(
        parent, layoutRes
) {

    /**
     * One adapter and one decoration per holder, reused across binds.
     */
    private val horizontalAdapter = CCLiveStreamHorizontalAdapter(fragment)
    /**
     * 8dp spacing converted to pixels once, when the holder is created.
     */
    private val itemDecoration = ListSpacesItemDecoration(
        DisplayUtil.dip2px(
            context,
            8f
        ), true, true)

    // Prefers the fragment's page id, falling back to the context's
    private fun getPageId(): String {
        var pageId: String
        if (fragment != null) {
            pageId = PageUtils.findPageId(fragment)
        } else {
            pageId = PageUtils.findPageId(context)
        }
        return pageId
    }

    override fun onBindViewHolder(data: CCLiveStreamHorizontalTabData?, payloads: List<Any>?) {
        // A null item returns early and leaves the views as previously bound.
        data ?: return
        mBinding.horizontalRecyclerView.setHasFixedSize(true)
        mBinding.horizontalRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mBinding.horizontalRecyclerView.adapter = horizontalAdapter
        // Removing before adding keeps the decoration from stacking when the holder is rebound.
        mBinding.horizontalRecyclerView.removeItemDecoration(itemDecoration)
        mBinding.horizontalRecyclerView.addItemDecoration(itemDecoration)

        mBinding.horizontalRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only the change to the idle state is logged, so one scroll gesture that comes to
                // rest logs once.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    CCLiveLogger.clkLivePageSecondTabHorzizontalSlide(getPageId())
                }
            }
        })
        mBinding.tabTitle.text = data.tabInfo.tabName
        GLImageLoader.build(mBinding.tabIcon)
                .displayImage(data.tabInfo.tabIcon)
                .into(mBinding.tabIcon)

        // The click opens the activity with the tab's name and recommend id plus the holder's
        // squareId, then logs the header click.
        mBinding.layoutTitle.setOnClickListener {
            val context = context
            CCLiveStreamActivity.start(context, data.tabInfo.tabName, data.tabInfo.recommendId, squareId)
            CCLiveLogger.clkLivePageThridButton(getPageId(), data.tabInfo.tabName)
        }
        // The list is copied into a new mutable list before it is handed to the adapter.
        horizontalAdapter.setData(data.liveList.toMutableList())
        // Exposure is logged on every bind, including rebinds with the same data.
        CCLiveLogger.expLivePageThridModule(getPageId(), data.tabInfo.tabName)
    }

}
