/*
 * A dropdown panel for editing discovery channels: a list laid out by FlexboxLayoutManager, with
 * drag handling from an ItemTouchHelper, slides in from above when shown, and slides out and turns
 * GONE when hidden. Callers attach a fragment, register listeners, and push data through
 * updateChannelList; until then the adapter holds an empty list. Hiding, whether from a tap on the
 * panel itself or from the adapter's hide-edit callback, always ends the adapter's edit mode, and
 * isShowing and the visibility listener follow each show and hide.
 */
package com.netease.gl.compfeed.discovery.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexboxLayoutManager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.discovery.adapter.DiscoveryChanelCallback
import com.netease.gl.compfeed.discovery.adapter.DiscoveryChannelAdapter
import com.netease.gl.compfeed.discovery.adapter.DiscoveryChannelWrapData
import com.netease.gl.compfeed.feed.log.loggers.DiscoveryLogger
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.servicefeed.feed.bean.discovery.DiscoveryChannelInfo
import com.netease.xcrash.Util

class DiscoveryChannelLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defAttr: Int = 0
) : FrameLayout(context, attributeSet, defAttr) {

    /**
     * Set by setLayoutVisibleListener; while null, show and hide changes are not reported to
     * anyone.
     */
    private var layoutVisibleListener: ((Boolean) -> Unit)? = null
    /**
     * Becomes true in showEditLayout and false in hideEditLayout as soon as each animation starts,
     * not when it ends.
     */
    var isShowing = false
        private set

    private val adapterDelegate = lazy {
        createAdapter(context)
    }

    /**
     * Deferred because findViewById only finds the list once the layout has been inflated in init;
     * resolving it any earlier would fail.
     */
    private val recyclerViewDelegate = lazy {
        createRecyclerView(this)
    }

    // Runs after the lazy delegates above are set up, since initView() reads them
    init {
        LayoutInflater.from(context).inflate(R.layout.widget_discovery_channel_layout, this, true)
        initView()
    }

    private val adapter: DiscoveryChannelAdapter
        get() = adapterDelegate.value

    private val recyclerView: RecyclerView
        get() = recyclerViewDelegate.value

    /**
     * Only read in showEditLayout, to look up the page id for the exposure log.
     */
    private var fragment: Fragment?=null

    private fun initView() {
        val flexBoxLayoutManager = FlexboxLayoutManager(context)
        recyclerView.layoutManager = flexBoxLayoutManager
        recyclerView.adapter = adapter
        // The callback wraps this same adapter, so drag moves act directly on its data.
        val itemTouchHelper = ItemTouchHelper(DiscoveryChanelCallback(adapter))
        itemTouchHelper.attachToRecyclerView(recyclerView)
        // Taps on the panel area outside the list close it, so the panel works as a dismiss
        // backdrop.
        setOnClickListener {
            hideEditLayout()
        }
        adapter.setHideEditClickListener {
            hideEditLayout()
        }
    }

    fun attachFragment(fragment: Fragment){
        adapter.attachFragment(fragment)
        this.fragment = fragment
    }

    /**
     * 隐藏编辑布局
     */
    fun hideEditLayout() {
        // The target is minus the list height; if the list has not been laid out yet, its height
        // is 0 and no slide is visible.
        val animator = ObjectAnimator.ofFloat(recyclerView, Util.d(""), -recyclerView.height.toFloat()).apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // This visibility belongs to the layout, so the whole panel goes GONE only
                    // after the slide finishes.
                    visibility = View.GONE
                }
            })
            duration = 200
        }
        animator.start()
        // Fired at once, so observers learn of the hide before the 200 ms animation ends.
        layoutVisibleListener?.invoke(false)
        adapter.finishEdit()
        isShowing = false
    }

    /**
     * 用于完成编辑的状态监听
     */
    fun setFinishEditListener(onFinishedEdit: (List<DiscoveryChannelInfo>) -> Unit) {
        // A null list from the adapter reaches the caller as an empty list.
        adapter.setFinishEditListener { onFinishedEdit(it.orEmpty()) }
    }

    /**
     * 用于显示布局的状态监听
     * 待显示的时候传递true 隐藏的时候传递false
     */
    fun setLayoutVisibleListener(layoutVisibleListener: ((Boolean)->Unit)){
        this.layoutVisibleListener = layoutVisibleListener
    }
    /**
     * 用于选择后的监听（单我的频道点击时）
     */
    fun setSelectChannelListener(onSelected: ((DiscoveryChannelWrapData) -> Unit)) {
        adapter.setSelectChannelListener(onSelected)
    }

    /**
     * 显示编辑布局
     */
    fun showEditLayout(){
        // The start offset is set before the panel becomes visible, so the list never appears at
        // its final place first; for example, a 300 px tall list starts at -300 and the animator
        // then runs to 0.
        recyclerView.translationY = -recyclerView.height.toFloat()
        visibility = View.VISIBLE
        ObjectAnimator.ofFloat(recyclerView, Util.d(""), 0f).apply {
            duration = 200
        }.start()
        layoutVisibleListener?.invoke(true)
        isShowing = true
        DiscoveryLogger.expEditChannelPage(PageUtils.findPageId(fragment))
    }

    /**
     * 更新数据列表
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateChannelList(channelList: List<DiscoveryChannelWrapData>?) {
        // A null list leaves the current data and display unchanged.
        if (channelList == null) return
        adapter
            .run {
                dataList = channelList
                // The whole list is rebound because the data is replaced all at once.
                notifyDataSetChanged()
            }
    }

    companion object {
        private fun createAdapter(context: Context): DiscoveryChannelAdapter {
            return DiscoveryChannelAdapter(context, arrayListOf())
        }

        private fun createRecyclerView(layout: DiscoveryChannelLayout): RecyclerView {
            return layout.findViewById(R.id.channel_recycler_view)
        }
    }
}
