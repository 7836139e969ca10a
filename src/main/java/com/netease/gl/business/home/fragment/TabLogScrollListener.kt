package com.netease.gl.business.home.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.business.home.adapter.MessageTabAdapter
import com.netease.gl.business.home.log.MsgTabLogHelper
import com.netease.gl.business.home.source.AdTab
import com.netease.gl.business.home.source.IMsgTab
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.ListUtils

class TabLogScrollListener(
    val mRecyclerView: RecyclerView,
    val adapter: MessageTabAdapter
) : RecyclerView.OnScrollListener() {

    companion object {
        private const val MIN_CONSUME_DURATION = 300L

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private var mCurrentScrollState: Int = 0

    private var mStartConsumeTime = 0L

    private val mCurrentVisibleList = mutableListOf<IMsgTab>()
    private val mLastVisibleSet = mutableSetOf<String>()

    init {
        mRecyclerView.addOnScrollListener(this)
    }

    private fun exposureCardLog(isFilterUploadLog: Boolean) {
        if (PatchProxy.proxy(arrayOf(isFilterUploadLog), this, changeQuickRedirect, false, 7063, arrayOf<Class<*>>(Boolean::class.java), Void.TYPE).isSupported) return
        mStartConsumeTime = System.currentTimeMillis()
        mCurrentVisibleList.clear()
        mCurrentVisibleList.addAll(getCurrentVisibleList())
        // Filter the visible tabs against those already exposed in the previous round
        if (isFilterUploadLog && mLastVisibleSet.isNotEmpty()) {
            ListUtils.filter(mCurrentVisibleList, object : ListUtils.Queryable<IMsgTab> {
                override fun hit(tab: IMsgTab): Boolean {
                    return mLastVisibleSet.contains(tab.tabId())
                }
            })
        }
        performExposureLog()
        mLastVisibleSet.clear()
        mCurrentVisibleList.forEach {
            mLastVisibleSet.add(it.tabId())
        }
    }

    private fun consumeCardLog(startConsumeTime: Long) {
        if (PatchProxy.proxy(arrayOf(startConsumeTime), this, changeQuickRedirect, false, 7065, arrayOf<Class<*>>(java.lang.Long.TYPE), Void.TYPE).isSupported) return
        val consumeTime = System.currentTimeMillis() - startConsumeTime
        if (consumeTime < MIN_CONSUME_DURATION || mCurrentVisibleList.isEmpty()) {
            return
        }
        performConsumeLog(consumeTime)
    }

    private fun getCurrentVisibleList(): List<IMsgTab> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 7061, arrayOf<Class<*>>(), List::class.java)
        if (result.isSupported) return (result.result as List<IMsgTab>)
        val visibleList = mutableListOf<IMsgTab>()
        (mRecyclerView.layoutManager as? LinearLayoutManager)?.apply {
            val firstPosition = findFirstVisibleItemPosition()
            val lastPosition = findLastVisibleItemPosition()
            for (position in firstPosition..lastPosition) {
                adapter.data.getOrNull(position)?.let { visibleList.add(it) }
            }
        }
        return visibleList
    }

    private fun performExposureLog() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 7064, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        val fragmentPageId = PageUtils.findPageId(adapter.fragment)
        mCurrentVisibleList.forEach {
            (it as? AdTab)?.let {
                it.onExposure(adapter.fragment)
            }?: MsgTabLogHelper.expMsgTab(fragmentPageId!!, it)
        }
    }

    private fun performConsumeLog(consumeTime: Long) {}

    fun initVisibleCardAndExposure() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 7067, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        try {
            exposureCardLog(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun logWhenPagerCheckoutVisible(visible: Boolean) {
        if (PatchProxy.proxy(arrayOf(visible), this, changeQuickRedirect, false, 7066, arrayOf<Class<*>>(Boolean::class.java), Void.TYPE).isSupported) return
        try {
            if (visible) {
                exposureCardLog(false)
            } else {
                consumeCardLog(mStartConsumeTime)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (PatchProxy.proxy(arrayOf(recyclerView, newState), this, changeQuickRedirect, false, 7062, arrayOf<Class<*>>(RecyclerView::class.java, Integer.TYPE), Void.TYPE).isSupported) return
        super.onScrollStateChanged(recyclerView, newState)
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                exposureCardLog(true)
            }
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                if (mCurrentScrollState != RecyclerView.SCROLL_STATE_SETTLING) {
                    consumeCardLog(mStartConsumeTime)
                }
            }
        }
        mCurrentScrollState = newState
    }
}
