/*
 * Prepares feed entities and RecyclerView setup for a two-column staggered feed. The filter
 * functions keep only entities whose type has a dual view type and stamp that view type onto them,
 * so the adapter can pick DualFeedDelegate. setupDelegate builds that delegate, and
 * setupHolderSpan decides per holder whether it takes the full row. setupItemDecoration then adds
 * spacing and background strips that depend on those span flags and on getSpan. Every entry point
 * first hands its arguments to PatchProxy and, when the returned result reports isSupported,
 * returns that result instead of running its own body.
 */
package com.netease.gl.compfeed.circle2025

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.adapter.FeedAdapter
import com.netease.gl.compfeed.feed.list.adapter.delegate.DualFeedDelegate
import com.netease.gl.compfeed.feed.list.interfaces.IStaggeredItem
import com.netease.gl.compfeed.feed.list.view.IVideoAction
import com.netease.gl.compfeed.feed.list.view.MediaList
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity

object DualStyleUtils {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * These sizes are converted from dp to pixels once, when the object is first touched, using
     * the global context. ContextProvider must already hold a context by then, and later density
     * changes are not picked up.
     */
    val itemSpace: Int = DisplayUtil.dip2px(ContextProvider.getGlobalContext(), 15f)
    /**
     * Half of itemInner goes on each side of a column boundary, so two adjacent non-dual items end
     * up itemInner apart.
     */
    val itemInner: Int = DisplayUtil.dip2px(ContextProvider.getGlobalContext(), 10f)
    /**
     * Used both as the top gap of the first row and as the height of the divider strip drawn in
     * the one-column layout.
     */
    val feedSpace: Int = DisplayUtil.dip2px(ContextProvider.getGlobalContext(), 8f)
    val dualItemSpace: Int = DisplayUtil.dip2px(ContextProvider.getGlobalContext(), 4f)
    /**
     * Reaches callers only as the default innerSpace of setupItemDecoration.
     */
    private val dualItemInner: Int = DisplayUtil.dip2px(ContextProvider.getGlobalContext(), 4f)

    /**
     * Mutates the given entity in place by setting its viewType and returns the same instance. A
     * null entity gives null. Any type outside 1, 2, 3, 6, 10 and 11 makes the whole function
     * return null through the non-local return in the else branch, leaving viewType untouched.
     */
    fun filterAndTranTypeToDualFeedType(feedEntity: FeedEntity?): FeedEntity? {
        val result = PatchProxy.proxy(arrayOf<Any?>(feedEntity), this, changeQuickRedirect, false, 19496, arrayOf<Class<*>>(FeedEntity::class.java), FeedEntity::class.java)
        return if (result.isSupported) {
            result.result as FeedEntity?
        } else feedEntity?.let {
            when(it.type) {
                1 -> {
                    it.viewType = 19764
                }

                // Types 2 and 3 share one view type, so the adapter cannot tell them apart by
                // viewType alone.
                2, 3 -> {
                    it.viewType = 19757
                }

                6 -> {
                    it.viewType = 19765
                }

                10 -> {
                    it.viewType = 19772
                }

                11 -> {
                    it.viewType = 19773
                }
                else -> return null
            }
            it
        }
    }

    /**
     * Builds a fresh list on each call, keeping input order and dropping every entry the
     * single-entity overload rejects. For example, types [1, 5, 3] yield two entities with view
     * types 19764 and 19757. A null or empty source gives an empty list, never null, and the kept
     * entries are the same objects as in source.
     */
    fun filterAndTranTypeToDualFeedType(source: List<FeedEntity>?): List<FeedEntity> {
        val result = PatchProxy.proxy(arrayOf<Any?>(source), this, changeQuickRedirect, false, 19497, arrayOf<Class<*>>(List::class.java), List::class.java)
        return if (result.isSupported) {
            result.result as List<FeedEntity>
        } else ArrayList<FeedEntity>().also {
            if (!source.isNullOrEmpty()) {
                source.forEach { feed ->
                    filterAndTranTypeToDualFeedType(feed)?.let { re ->
                        it.add(re)
                    }
                }
            }
        }
    }

    /**
     * Falls back to 1 when the list has no layout manager or a non-staggered one, so callers treat
     * any other layout as a single column.
     */
    fun getSpan(feedList: MediaList): Int {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(feedList),
            this,
            changeQuickRedirect,
            false,
            19490,
            arrayOf<Class<*>>(MediaList::class.java),
            Int::class.java
        )
        return if (result.isSupported) {
            result.result as Int
        } else {
            (feedList.layoutManager as? StaggeredGridLayoutManager)
                ?.spanCount ?: 1
        }
    }

    /**
     * With no callback, the plain DualFeedDelegate is returned. With a callback, an anonymous
     * AdvancedDelegate wraps it: the callback, invoked with the parent as receiver, gets the first
     * chance to build a holder for each view type. When the callback returns null, the
     * DualFeedDelegate builds the holder instead. Only holder creation is overridden in the
     * wrapper.
     */
    fun setupDelegate(fragment: GLFragment, feedLogModule: String, action: IVideoAction, fullSpanTypeHolderCallback: (ViewGroup.(viewType: Int) -> BaseViewHolder<*>?)? = null): AdvancedDelegate {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(fragment, feedLogModule, action, fullSpanTypeHolderCallback),
            this,
            changeQuickRedirect,
            false,
            19491,
            arrayOf<Class<*>>(GLFragment::class.java, String::class.java, IVideoAction::class.java, Function2::class.java),
            AdvancedDelegate::class.java
        )
        return if (result.isSupported) {
            result.result as AdvancedDelegate
        } else {
            // Created once per call and captured by the wrapper, so both paths share this single
            // instance.
            val delegate = DualFeedDelegate(fragment, feedLogModule, action)
            if (fullSpanTypeHolderCallback == null) {
                delegate
            } else {
                object : AdvancedDelegate() {
                    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*>? {
                        val holderResult = PatchProxy.proxy(arrayOf<Any?>(parent, viewType), this, changeQuickRedirect, false, 19498, arrayOf<Class<*>>(ViewGroup::class.java, Int::class.java), BaseViewHolder::class.java)
                        return if (holderResult.isSupported) {
                            holderResult.result as BaseViewHolder<*>
                        } else {
                            fullSpanTypeHolderCallback?.let {
                                it(parent, viewType)
                            } ?: delegate.onCreateViewHolder(parent, viewType)
                        }
                    }
                }
            }
        }
    }

    /**
     * A holder without IStaggeredItem takes the whole row, while one implementing it stays in a
     * single column. Nothing happens when the view has no layout params or its params are not
     * staggered ones, so this has effect only once the view carries
     * StaggeredGridLayoutManager.LayoutParams.
     */
    fun setupHolderSpan(holder: BaseViewHolder<*>) {
        if (!PatchProxy.proxy(arrayOf<Any?>(holder), this, changeQuickRedirect, false, 19493, arrayOf<Class<*>>(BaseViewHolder::class.java), Void.TYPE).isSupported) {
            holder.itemView.layoutParams?.apply {
                (this as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan =  holder !is IStaggeredItem
            }
        }
    }

    /**
     * decorationColor is a color resource id, resolved once when the decoration is created. Each
     * call adds another decoration to the list, and RecyclerView sums the offsets of all its
     * decorations.
     */
    fun setupItemDecoration(feedList: MediaList, decorationColor: Int, feedAdapter: FeedAdapter,
                            outerSpace: Int = dualItemSpace,
                            dualVerticalSpace: Int = dualItemSpace,
                            innerSpace: Int = dualItemInner) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(feedList, decorationColor, feedAdapter, outerSpace, dualVerticalSpace, innerSpace),
                this,
                changeQuickRedirect,
                false,
                19494,
                arrayOf<Class<*>>(
                    MediaList::class.java,
                    Int::class.java,
                    FeedAdapter::class.java,
                    Int::class.java,
                    Int::class.java,
                    Int::class.java
                ),
                Void.TYPE
            ).isSupported) {
            // Built once and reused by every onDraw pass of this decoration.
            val paint = Paint().apply {
                color = ContextCompat.getColor(ContextProvider.getGlobalContext(), decorationColor)
                style = Paint.Style.FILL
            }

            feedList.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    if (!PatchProxy.proxy(
                            arrayOf<Any?>(outRect, view, parent, state),
                            this,
                            changeQuickRedirect,
                            false,
                            19499,
                            arrayOf<Class<*>>(
                                Rect::class.java,
                                View::class.java,
                                RecyclerView::class.java,
                                RecyclerView.State::class.java
                            ),
                            Void.TYPE
                        ).isSupported) {
                        try {
                            // The span count is read on every call, so a switch between one and
                            // several columns changes offsets on the next layout pass without
                            // re-adding the decoration.
                            val span = getSpan(feedList)
                            // For a view not bound to a position this is NO_POSITION (-1), which
                            // is still passed to getItemViewType. Any exception here or in the
                            // cast below is caught and printed, leaving outRect with whatever was
                            // set before the throw.
                            val childAdapterPosition = parent.getChildAdapterPosition(view)
                            val itemViewType = feedAdapter.getItemViewType(childAdapterPosition)
                            // In one column no offsets are set by this decoration.
                            if (span != 1) {
                                // The span count differs from 1 only when getSpan found a
                                // StaggeredGridLayoutManager, so the children carry staggered
                                // params here.
                                val params =
                                    view.layoutParams as StaggeredGridLayoutManager.LayoutParams
                                // This flag is the one setupHolderSpan sets, so holders without
                                // IStaggeredItem take this branch.
                                if (params.isFullSpan) {
                                    // View type 19819 gets no top gap, and its other sides keep
                                    // their incoming values.
                                    if (itemViewType == 19819) {
                                        outRect.top = 0
                                    } else {
                                        //dual模式, 首个item顶部保持8间距,其他item四周保持4间距
                                        if (childAdapterPosition == 0) {
                                            outRect.top = feedSpace
                                        } else {
                                            outRect.top = DualStyleUtils.dualItemSpace
                                        }
                                        outRect.bottom = DualStyleUtils.dualItemSpace
                                        outRect.left = DualStyleUtils.dualItemSpace
                                        outRect.right = DualStyleUtils.dualItemSpace
                                    }
                                } else {
                                    if (DualFeedDelegate.isDualFeedType(itemViewType)) {
                                        // Positions 0 and 1 are treated as the first row of the
                                        // two columns and get feedSpace on top.
                                        if (childAdapterPosition == 0 || childAdapterPosition == 1) {
                                            outRect.top = feedSpace
                                        } else {
                                            //style feed模式，左右分栏，仅与上下保持4间距
                                            outRect.top = dualVerticalSpace
                                        }
                                        // An even span index is taken as the left column and an
                                        // odd one as the right. With the defaults (4dp outer, 4dp
                                        // inner), the left item gets 4dp left and 2dp right, and
                                        // the right item 2dp left and 4dp right. Both outer edges
                                        // and the gap between columns are therefore 4dp. Integer
                                        // division drops a pixel when innerSpace is odd: 9px gives
                                        // 4px per side and an 8px gap.
                                        if (params.spanIndex % 2 == 0) {
                                            outRect.left = outerSpace
                                            outRect.right = innerSpace / 2
                                        } else {
                                            outRect.left = innerSpace / 2
                                            outRect.right = outerSpace
                                        }
                                    } else {
                                        // Non-dual staggered items get 15dp on top and on the
                                        // outer edge, and 5dp on each inner side for a 10dp gap.
                                        // Neither staggered branch sets a bottom offset.
                                        outRect.top = DualStyleUtils.itemSpace
                                        if (params.spanIndex % 2 == 0) {
                                            outRect.left = DualStyleUtils.itemSpace
                                            outRect.right =
                                                DualStyleUtils.itemInner / 2
                                        } else {
                                            outRect.left =
                                                DualStyleUtils.itemInner / 2
                                            outRect.right = DualStyleUtils.itemSpace
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                // Runs before the item views are drawn, so items paint over these strips and the
                // strips stay visible only where no item covers them.
                override fun onDraw(
                    c: Canvas,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    if (!PatchProxy.proxy(
                            arrayOf<Any?>(c, parent, state),
                            this,
                            changeQuickRedirect,
                            false,
                            19500,
                            arrayOf<Class<*>>(
                                Canvas::class.java,
                                RecyclerView::class.java,
                                RecyclerView.State::class.java
                            ),
                            Void.TYPE
                        ).isSupported) {
                        try {
                            val childCount = parent.childCount
                            for (i in 0 until childCount) {
                                val child = parent.getChildAt(i)
                                val position = parent.getChildAdapterPosition(child)
                                // Unbound children and the item at position 0 get no strip, so
                                // nothing is drawn above the first item.
                                if (position == RecyclerView.NO_POSITION || position == 0) {
                                    continue
                                }
                                val span = getSpan(feedList)
                                val itemViewType = feedAdapter.getItemViewType(position)
                                // Whether a view type counts as a feed holder is decided by the
                                // service feed SDK.
                                val isFeedType =
                                    Sdks.serviceFeedSdk.feedUtil().isFeedViewHolder(itemViewType)
                                // In one column each feed item gets a strip feedSpace tall ending
                                // at its top edge. It spans from the parent's left padding to the
                                // parent's full width. With feedSpace at 8dp, an item whose top is
                                // at 500px gets a strip from 500px minus 8dp down to 500px.
                                if (span == 1 && isFeedType) {
                                    //分割线仅会画在feed模式
                                    c.drawRect(
                                        parent.paddingLeft.toFloat(),
                                        (child.top - feedSpace).toFloat(),
                                        parent.width.toFloat(),
                                        child.top.toFloat(),
                                        paint
                                    )
                                } else {
                                    // This branch also runs in one column for non-feed types. Dual
                                    // feed items get a strip from dualItemSpace above their top
                                    // down to their bottom, covering both the item area and the
                                    // gap above it.
                                    if (DualFeedDelegate.isDualFeedType(itemViewType)) {
                                        //分割线仅补充style feed上下4间距
                                        c.drawRect(
                                            parent.paddingLeft.toFloat(),
                                            (child.top - dualItemSpace).toFloat(),
                                            parent.width.toFloat(),
                                            child.bottom.toFloat(),
                                            paint
                                        )
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            })
        }
    }
}
