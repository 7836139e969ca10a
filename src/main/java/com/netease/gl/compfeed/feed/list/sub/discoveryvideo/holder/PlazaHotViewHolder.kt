/*
 * Shows a carousel as a special feed item and keeps it in step with the hosting fragment's
 * lifecycle. findViews registers one lifecycle observer that passes resume and pause on to the
 * carousel, and sets a logging page-change listener. Each bind stores the last data and only
 * pushes new data into the carousel when it differs, so binding an unchanged item again leaves the
 * carousel as it is.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.holder

import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.HolderPublicPlazaHotBinding
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedSpecialBaseViewHolder
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.widget.PlazaHotCarouselBanner
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.xcrash.Util

class PlazaHotViewHolder(
    parent: ViewGroup,
    fragment: GLFragment
) : FeedSpecialBaseViewHolder<HolderPublicPlazaHotBinding, Any>(parent, R.layout.holder_public_plaza_hot, fragment) {
    /**
     * Set once the observer is registered, so repeated findViews calls on this holder never add it
     * to the fragment lifecycle twice.
     */
    private var isLifecycleObserverAdded = false
    /**
     * The binding may be null here, in which case the carousel call is skipped.
     */
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            val binding = binding as HolderPublicPlazaHotBinding?
            binding?.cards?.onResume()
        }
        override fun onPause(owner: LifecycleOwner) {
            val binding = binding as HolderPublicPlazaHotBinding?
            binding?.cards?.onPause()
        }
    }

    private var lastData : PlazaHotDataWrap? = null

    /**
     * Either side being null counts as different and forces a rebind. Otherwise both
     * refreshTimestamp and isContentSame must match.
     */
    private fun isSameData(
        oldData: PlazaHotDataWrap?,
        newData: PlazaHotDataWrap?,
    ) : Boolean {
        return if (oldData == null || newData == null) {
            false
        } else {
            oldData.refreshTimestamp == newData.refreshTimestamp
                    && oldData.isContentSame(newData)
        }
    }

    override fun findViews() {
        super.findViews()
        if (!isLifecycleObserverAdded) {
            isLifecycleObserverAdded = true
            fragment.lifecycle.addObserver(lifecycleObserver)
        }
        val binding = this.binding as HolderPublicPlazaHotBinding?
        binding?.cards?.setOnPageChangedListener(object : PlazaHotCarouselBanner.OnPageChangedListener {
            override fun onPageChanged(position: Int, isVisible: Boolean) {
                LogUtil.i(Util.d(""), Util.d("") + position + Util.d("") + isVisible)
            }
        })
    }

    /**
     * Null data is ignored and lastData is kept. Example: a bind with the same timestamp but
     * changed content fails isSameData and calls setData again.
     */
    fun onBindViewHolder(data: PlazaHotDataWrap?, payloads: List<Any>?) {
        if (data != null) {
            val visibleSuffix = Util.d("") + (binding as HolderPublicPlazaHotBinding).cards.visibility
            LogUtil.i(Util.d(""), visibleSuffix)
            // Only rebind the carousel when the data actually changed
            if (lastData == null || !isSameData(lastData, data)) {
                LogUtil.i(Util.d(""), Util.d(""))
                // The page id is passed as a lambda, so it is looked up only when the carousel
                // calls it.
                lastData = data
                (binding as HolderPublicPlazaHotBinding).cards.setData(data) { PageUtils.findPageId(fragment) }
            } else {
                LogUtil.i(Util.d(""), Util.d(""))
            }
        }
    }

    /**
     * The cast requires data to be a PlazaHotDataWrap or null.
     */
    override fun onBindViewHolder(data: Any?, payloads: MutableList<Any>?) {
        onBindViewHolder(data as PlazaHotDataWrap?, payloads as List<Any>?)
    }

    companion object {
        private const val TAG = "PlazaHotViewHolder"
        const val UTM_SOURCE = "globaltab"
    }
}
