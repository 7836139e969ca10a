/*
 * Binds a feed header row that shows a title and a filter icon, and opens a sort-order popup when
 * either one is tapped. onBindViewHolder sets the title and installs both click listeners. A tap
 * on the title is routed through the filter icon, so both paths share the network check and the
 * popup. Each method first offers its call to the patch redirect, and runs its own body only when
 * no patch takes it.
 */
package com.netease.gl.compfeed.creation.catalog.trending.holder

import android.view.View
import android.view.ViewGroup
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.creation.catalog.trending.view.ScoreFeedOrderPopupWindow
import com.netease.gl.compfeed.databinding.HolderFeedScoreOrderBinding
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedSpecialBaseViewHolder
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.service.base.base.ui.GLFragment
import tracking.ViewClickTracker

class ScoreFeedHeaderHolder(parent: ViewGroup, fragment: GLFragment) :
        FeedSpecialBaseViewHolder<HolderFeedScoreOrderBinding, ScoreFeedHeaderData>(parent, R.layout.holder_feed_score_order, fragment) {

    companion object {
        // Robust hotfix redirect, set when a patch is loaded
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    /**
     * Created on first use in showOrderPopup and kept for the holder's lifetime, so later taps
     * reuse the same window instead of building a new one.
     */
    private var orderPopupWindow: ScoreFeedOrderPopupWindow? = null

    private fun showOrderPopup(sortByReply: Boolean) {
        // When a loaded patch supports this method, the patch handles the call and the local body
        // below is skipped.
        if (changeQuickRedirect != null && com.meituan.robust.PatchProxy.isSupport(arrayOf<Any?>(sortByReply), this, changeQuickRedirect, false, 26166, arrayOf<Class<*>>(Boolean::class.javaPrimitiveType!!), Void.TYPE)) {
            com.meituan.robust.PatchProxy.accessDispatchVoid(arrayOf<Any?>(sortByReply), this, changeQuickRedirect, false, 26166, arrayOf<Class<*>>(Boolean::class.javaPrimitiveType!!), Void.TYPE)
        } else {
            if (orderPopupWindow == null) {
                orderPopupWindow = ScoreFeedOrderPopupWindow(itemView.context, fragment.hashCode())
            }
            // The sort flag is set on every show, so a reused window reflects the most recently
            // bound header rather than the one it was created for.
            orderPopupWindow?.setSortByReply(sortByReply)
            orderPopupWindow?.showAsDropDown((binding as HolderFeedScoreOrderBinding).ivFilter)
        }
    }

    override fun onBindViewHolder(header: ScoreFeedHeaderData?, payloads: MutableList<Any>?) {
        if (changeQuickRedirect != null && com.meituan.robust.PatchProxy.isSupport(arrayOf<Any?>(header, payloads), this, changeQuickRedirect, false, 26165, arrayOf<Class<*>>(ScoreFeedHeaderData::class.java, List::class.java), Void.TYPE)) {
            com.meituan.robust.PatchProxy.accessDispatchVoid(arrayOf<Any?>(header, payloads), this, changeQuickRedirect, false, 26165, arrayOf<Class<*>>(ScoreFeedHeaderData::class.java, List::class.java), Void.TYPE)
        } else {
            // A null header changes nothing, so the title text and listeners from an earlier bind
            // stay in place.
            if (header != null) {
                (binding as HolderFeedScoreOrderBinding).tvTitle.text = header.title
                (binding as HolderFeedScoreOrderBinding).tvTitle.setOnClickListener {
                    // The tap is tracked here, and then ivFilter.performClick() fires the filter
                    // listener, which tracks the same tap a second time.
                    ViewClickTracker.trackClick(it)
                    if (changeQuickRedirect != null && com.meituan.robust.PatchProxy.isSupport(arrayOf<Any?>(it), this, changeQuickRedirect, false, 26169, arrayOf<Class<*>>(View::class.java), Void.TYPE)) {
                        com.meituan.robust.PatchProxy.accessDispatchVoid(arrayOf<Any?>(it), this, changeQuickRedirect, false, 26169, arrayOf<Class<*>>(View::class.java), Void.TYPE)
                    } else {
                        (binding as HolderFeedScoreOrderBinding).ivFilter.performClick()
                    }
                }
                (binding as HolderFeedScoreOrderBinding).ivFilter.setOnClickListener {
                    ViewClickTracker.trackClick(it)
                    if (changeQuickRedirect != null && com.meituan.robust.PatchProxy.isSupport(arrayOf<Any?>(it), this, changeQuickRedirect, false, 26170, arrayOf<Class<*>>(View::class.java), Void.TYPE)) {
                        com.meituan.robust.PatchProxy.accessDispatchVoid(arrayOf<Any?>(it), this, changeQuickRedirect, false, 26170, arrayOf<Class<*>>(View::class.java), Void.TYPE)
                    } else {
                        // With no network the popup is not shown; a toast reports the failure and
                        // the listener returns early.
                        if (!NetworkUtil.isNetAvailable(itemView.context)) {
                            ToastUtil.showToast(itemView.context, R.string.network_fail)
                            return@setOnClickListener
                        }
                        // The lambda holds the header from the bind that installed it, and each
                        // later bind replaces this listener.
                        showOrderPopup(header.sortByReply)
                    }
                }
            }
        }
    }
}
