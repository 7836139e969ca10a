/*
 * Base holder for special items in the two-column list that wires the item view's click,
 * long-click and touch listeners from the feed's status and the host fragment. The host is used
 * only if it implements IStaggeredPlugin, which decides whether long press is enabled and whether
 * the jump counts as coming from the game circle. initListener has to run on each bind so the
 * listeners match the current entity. Subclasses supply the actual click and long-press behaviour.
 */
package com.netease.gl.compfeed.circle2025.dual

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedSpecialBaseViewHolder
import com.netease.gl.compfeed.feed.list.interfaces.IStaggeredItem
import com.netease.gl.compfeed.feed.list.interfaces.IStaggeredPlugin
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity

abstract class DualColumnFeedSpecialBaseHolder<binding : ViewDataBinding, T>(
    parent: ViewGroup,
    layoutId: Int,
    glFragment: GLFragment,
) : FeedSpecialBaseViewHolder<binding, T>(parent, layoutId, glFragment),
    IStaggeredItem {

    open var onItemViewClickListener: View.OnClickListener? = null

    /**
     * Casts the fragment once on first access; it gives null when the fragment is not an
     * IStaggeredPlugin.
     */
    private val staggeredPluginDelegate = lazy {
        glFragment as? IStaggeredPlugin
    }

    val staggeredPlugin: IStaggeredPlugin? by staggeredPluginDelegate

    override fun getTrackableImageViews(): List<ImageView> {
        return emptyList()
    }

    private fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        (itemView as? ViewGroup)?.requestDisallowInterceptTouchEvent(disallowIntercept)
    }

    fun isJumpFromGameCircle(): Boolean {
        // Without a plugin this defaults to true.
        return staggeredPlugin?.fromGameCircle() ?: true
    }

    @SuppressLint("ClickableViewAccessibility")
    open fun initListener(data: FeedEntity?) {
        if (data == null) return

        // Reviewing or posting items are checked first, so they get the tip listener instead of
        // normal navigation.
        onItemViewClickListener = when {
            isFeedReviewing(data) || isFeedPosting(data) -> {
                View.OnClickListener {
                    // Media feeds in review or posting react to the tap with no toast.
                    if (!data.isMediaFeed()) {
                        ToastUtil.showToast(context, R.string.post_reviewing_action_tip)
                    }
                }
            }
            isFilterType(data) -> null
            else -> View.OnClickListener {
                clickItemView(data)
            }
        }
        itemView.setOnClickListener(onItemViewClickListener)
        // Long press stays enabled unless the plugin turns it off
        itemView.setOnLongClickListener(View.OnLongClickListener { view ->
            onItemLongClicked(view)
            requestDisallowInterceptTouchEvent(true)
            true
        }.takeIf {
            staggeredPlugin?.enableLongClick() ?: true
        })
        // Let the parent intercept touches again once the gesture ends
        itemView.setOnTouchListener { _, e ->
            if (e?.action == MotionEvent.ACTION_CANCEL ||
                e?.action == MotionEvent.ACTION_UP) {
                requestDisallowInterceptTouchEvent(false)
            }
            // Returns false so the click and long-click handling still receive the events.
            false
        }
    }

    // Subclasses handle the item click
    open fun clickItemView(data: FeedEntity) {
    }

    // 长按事件
    open fun onItemLongClicked(view: View) {
    }

    /**
     * True when the item is posting or reviewing; a null entity gives false.
     */
    fun isFilterType(data: FeedEntity?): Boolean {
        return if (data?.isPosting == true) {
            true
        } else {
            data?.isReviewing() == true
        }
    }

    fun isFeedReviewing(data: FeedEntity?): Boolean {
        return data?.isReviewing() == true
    }

    fun isFeedPosting(data: FeedEntity?): Boolean {
        return data?.isPosting == true
    }
}
