/*
 * Shows a horizontal strip of recently watched live anchors, fed by the view model's watch-history
 * LiveData. bindView must run first: it stores the fragment and view model, caches each emitted
 * list and then invokes the optional callback, leaving the caller to decide when to call
 * tryShowView. tryShowView hides the strip for a null or empty list and otherwise makes it
 * visible, building the RecyclerView on the first show and only pushing new data on later ones.
 * Showing starts the adapter's item animations and logs an exposure event; hiding pauses them.
 */
package com.netease.gl.compfeed.live.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ViewLiveFollowedListBinding
import com.netease.gl.compfeed.discovery.viewmodel.LiveStreamTabViewModel
import com.netease.gl.compfeed.live.adapter.WatchedLiveAdapter
import com.netease.gl.compfeed.log.SpotlightLiveTabLogHelper
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.servicecc.entity.CCLivingAnchor
import com.netease.xcrash.Util

class WatchedLiveListView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defAttr: Int = 0
) :
    FrameLayout(context, attributeSet, defAttr) {
    /**
     * Inflated lazily and attached to this view, so the layout is only created when initView first
     * touches it.
     */
    private val binding: ViewLiveFollowedListBinding by lazy {
        DataBindingUtil.inflate<ViewLiveFollowedListBinding>(
            LayoutInflater.from(context),
            R.layout.view_live_followed_list,
            this,
            true
        )
    }
    /**
     * Lazy because it needs fragment; touching it before bindView throws, since fragment is
     * lateinit. Stable ids let the RecyclerView match items by id across data updates.
     */
    private val adapter: WatchedLiveAdapter by lazy {
        return@lazy WatchedLiveAdapter(fragment).apply {
            setHasStableIds(true)
        }
    }
    private lateinit var fragment: Fragment
    private var isViewInitialized = false
    private var isAnimationPlaying = false
    private lateinit var viewModel: LiveStreamTabViewModel
    private var liveRecords: List<CCLivingAnchor>? = null

    fun bindView(
        fragment: Fragment,
        viewModel: LiveStreamTabViewModel,
        callback: (() -> Unit)? = null
    ) {
        this.fragment = fragment
        this.viewModel = viewModel
        // Observation follows the fragment's view lifecycle, so updates stop once that view is
        // destroyed; calling bindView again adds another observer.
        viewModel.liveWatchHistoryLd().observe(fragment.viewLifecycleOwner) {
            liveRecords = it
            callback?.invoke()
        }
    }

    fun tryShowView() {
        // Null covers the case where the LiveData has not emitted yet, so the strip stays hidden.
        if (liveRecords.isNullOrEmpty()) {
            hideView()
        } else {
            showView()
        }
    }

    private fun showView() {
        visibility = View.VISIBLE
        if (!isViewInitialized) {
            initView()
            // Set after initView but before startAllAnimations, so the first show still starts the
            // animations.
            isViewInitialized = true
        } else {
            refreshView()
        }
        startAllAnimations()
        SpotlightLiveTabLogHelper.logExpFollowAreaLiveEntrance(fragment, Util.d(""))
    }

    fun hideView() {
        visibility = View.GONE
        pauseAllAnimations()
    }

    private fun initView() {
        binding.ryLive.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.ryLive.adapter = adapter
        // Adds 8dp before the first item and after the last item, leaving the other item offsets
        // unchanged.
        binding.ryLive.addItemDecoration(object : RecyclerView.ItemDecoration() {
            val space = DisplayUtil.dip2px(context, 8f)
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val childPosition = parent.getChildAdapterPosition(view)
                if (childPosition == 0) {
                    outRect.left = space
                } else if (childPosition == state.itemCount - 1) {
                    outRect.right = space
                }
            }
        })
        refreshView()
    }

    private fun refreshView() {
        // Reads the LiveData's current value directly, the same list the observer copies into
        // liveRecords.
        adapter.updateLiveWatchHistory(viewModel.liveWatchHistoryLd().value)

    }

    private fun startAllAnimations() {
        // Until initView has attached the adapter these calls are skipped, so hiding before the
        // first show only changes visibility.
        if (isViewInitialized) {
            isAnimationPlaying = true
            adapter.startAllAnimations()
        }
    }

    private fun pauseAllAnimations() {
        if (isViewInitialized) {
            isAnimationPlaying = false
            adapter.pauseAllAnimations()
        }
    }
}
