/*
 * Shows a config block as a horizontal list of cards, each with an icon and a name, where a tap
 * opens the entry's value through the H5 launcher. Binding takes the block's item list and hides
 * the list when it is empty or null. Otherwise it passes at most the first ten entries to the sub
 * adapter, which builds one card holder per entry. Exposure of the visible cards is logged
 * whenever scrolling settles and whenever the block itself logs exposure.
 */
package com.netease.gl.compfeed.feed.list.adapter.block

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.mkey.util.Utils
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData

class GameFeatureAccessVH(
    parent: ViewGroup,
    val fragment: GLFragment
) : AbsConfigBlockVH(parent, R.layout.item_game_feature_access, fragment) {

    /**
     * Resolved lazily, but first read in init, so the lookup happens during construction.
     */
    private val mRecyclerView by lazy { itemView.findViewById<RecyclerView>(R.id.rv_block) }

    /**
     * Kept from the apply block so binding and logging can reach the typed adapter; it stays null
     * until init assigns it.
     */
    private var mSubAdapter: BaseAdapter<AppConfigEntity>? = null

    init {
        mRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mRecyclerView.adapter = BaseAdapter<AppConfigEntity>(emptyList()).apply {
            mSubAdapter = this
            // Every entry uses the same card holder, whatever the viewType.
            delegate = object : BaseDelegate<AppConfigEntity>() {
                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): BaseViewHolder<AppConfigEntity> {
                    return GameFeatureAccessItemVH(
                        parent
                    )
                }
            }
        }
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Logging only when scrolling stops avoids a log per scroll frame; each settle
                // logs the cards then visible again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    logPromoteItem()
                }
            }
        })
        mRecyclerView.setHasFixedSize(true)
    }

    /** Logs an exposure for every sub item currently visible in the horizontal list. */
    private fun logPromoteItem() {
        val layoutManager = mRecyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            // These return RecyclerView.NO_POSITION (-1) when nothing is laid out, which the check
            // below skips.
            var firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            var lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            if (firstVisibleItemPosition >= 0 && lastVisibleItemPosition < mAdapter.itemCount) {
                val adapter = mSubAdapter!!
                // The end index of subList is exclusive, so visible positions 2 to 4 give three
                // entries.
                val subList =
                    adapter.dataList.subList(firstVisibleItemPosition, lastVisibleItemPosition + 1)
                // Fetched once and shared by every card's exposure log.
                val promoteInfo = getBlockPromoteInfo()
                subList.forEach {
                    logExposureSingle(promoteInfo, it)
                }
            }
        }
    }

    override fun logExposure() {
        super.logExposure()
        logPromoteItem()
    }

    override fun onBindViewHolder(data: AppConfigWrapData, extra: List<Any>) {
        // Rebinding is skipped when the new data equals the last bound data.
        if (mOldBindData != data) {
            val itemList = data.mConfig.itemList
            if (itemList.isNullOrEmpty()) {
                mRecyclerView.visibility = View.GONE
            } else {
                mRecyclerView.visibility = View.VISIBLE
                // A list of 14 entries shows only the first 10, which replace whatever the adapter
                // held.
                mSubAdapter?.resetDataList(itemList.take(10))
            }
        }
    }


    inner class GameFeatureAccessItemVH(parent: ViewGroup) :
        BaseViewHolder<AppConfigEntity>(parent, R.layout.item_game_feature_access_card) {

        private val tvName by lazy { itemView.findViewById<TextView>(R.id.tv_name) }
        private val ivBg by lazy { itemView.findViewById<ImageView>(R.id.iv_bg) }

        override fun findViews() {


        }

        override fun onBindViewHolder(data: AppConfigEntity, extra: List<Any>) {
            GLImageLoader.build(ivBg).displayImage(data.icon).into(ivBg)
            tvName.text = data.name

            itemView.setOnClickListener {
                // Taps that come too soon after the last one neither launch nor log.
                if (Utils.isFastClick()) {
                    return@setOnClickListener
                }

                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, data.value)
                logClickSingle(data)
            }
        }
    }
}
