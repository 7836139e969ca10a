/*
 * Places a view tree owned by CommunityLiveCardController inside a grid list item and moves it
 * into this holder on each bind. Attach, detach and recycle are passed on to the controller. On
 * recycle the tree is removed from this holder first, so it can move between holders.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.SpannedStaggeredGridLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.ui.adpter.AdapterViewHolder
import holder.RecyclableHolder

/**
 * One controller serves every holder built with it. Its chrome view can have only one parent at a
 * time, so the holder bound most recently holds it.
 */
internal class CommunityLiveCardHolder(
    parent: ViewGroup,
    private val controller: CommunityLiveCardController
) : AdapterViewHolder<CommunityLiveCardItem>(parent, R.layout.holder_community_live_card_feed), RecyclableHolder {

    // 一个 ViewGroup 用来包裹控制器创建的 root container
    private val itemContainer: FrameLayout = itemView as FrameLayout

    init {
        CommunityLiveCardLogger.init(itemView.context)
        // Registered once per holder. On attach the span is adjusted before controller.onAttached
        // runs, and detach only notifies the controller.
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                applyFullSpan()
                CommunityLiveCardLogger.log("holder.attached")
                controller.onAttached()
            }

            override fun onViewDetachedFromWindow(v: View) {
                CommunityLiveCardLogger.log("holder.detached")
                controller.onDetached()
            }
        })
    }

    override fun findViews() {
        // 不需要 findViewById
    }

    override fun onBindViewHolder(data: CommunityLiveCardItem?, payloads: MutableList<Any>?) {
        val chrome = controller.getCommunityLiveChromeLayout()
        CommunityLiveCardLogger.log(
            "holder.bind: cardReady=${chrome != null}, cardParentIsThis=${chrome?.parent == itemContainer}"
        )
        // With no chrome layout yet, bind changes nothing, not even the span.
        if (chrome == null) return
        // 如果融合层根还没有 parent 或 parent 不是这个 holder 的布局，就清空容器后添加进来
        if (chrome.parent != itemContainer) {
            // The container is emptied, then the chrome is taken out of its old parent, because
            // adding a view that still has a parent throws IllegalStateException.
            itemContainer.removeAllViews()
            (chrome.parent as? ViewGroup)?.removeView(chrome)
            itemContainer.addView(
                chrome,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
            )
        }
        applyFullSpan()
    }

    override fun onRecycled() {
        val chrome = controller.getCommunityLiveChromeLayout()
        CommunityLiveCardLogger.log(
            "holder.recycled: cardParentIsThis=${chrome?.parent == itemContainer}"
        )
        // 回收时把控制器那棵树从 itemContainer 里摘掉
        if (chrome?.parent == itemContainer) {
            itemContainer.removeView(chrome)
        }
        // The parent check above stops a recycled holder from taking the chrome out of a holder
        // that has already rebound it. The controller is told of the recycle either way.
        controller.onRecycled()
    }

    fun onHide() {
    }

    fun onShow() {
    }

    fun onScrollStateChanged(isScrolling: Boolean) {
        // 不需要
    }

    /**
     * Plain StaggeredGridLayoutManager.LayoutParams are made full span,
     * SpannedStaggeredGridLayoutManager.LayoutParams have full span cleared, and other params
     * return early. Params are reassigned only when the flag changes, so repeated calls do not
     * request extra layouts.
     */
    private fun applyFullSpan() {
        try {
            val lp = itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams ?: return
            if (lp is SpannedStaggeredGridLayoutManager.LayoutParams) {
                if (!lp.isFullSpan) return
                lp.isFullSpan = false
                itemView.layoutParams = lp
                return
            }
            if (lp.isFullSpan) return
            lp.isFullSpan = true
            itemView.layoutParams = lp
        } catch (e: ClassCastException) {
            // A ClassCastException is logged instead of escaping from bind or attach.
            CommunityLiveCardLogger.log("applyFullSpan 类型异常: ${e.message}")
        }
    }
}
