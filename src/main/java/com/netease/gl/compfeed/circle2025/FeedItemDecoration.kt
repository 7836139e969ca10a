/*
 * Spaces and paints the items of a feed list laid out by a StaggeredGridLayoutManager.
 * getItemOffsets reads the current span count from feedList through DualStyleUtils.getSpan and the
 * item's view type from feedAdapter. From those it picks margins out of the DualStyleV2Utils sizes
 * for full-span items, two-column dual items and other items. onDraw walks the attached children
 * and fills, with mPaint, the gaps above dual items and the top band of the first item on the
 * moments screen. Exceptions in either pass are caught and printed, not rethrown.
 */
package com.netease.gl.compfeed.circle2025

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.adapter.FeedAdapter
import com.netease.gl.compfeed.feed.list.adapter.delegate.DualFeedDelegateV2
import com.netease.gl.compfeed.feed.list.view.MediaList

class FeedItemDecoration(
    private val feedList: MediaList,
    private val feedAdapter: FeedAdapter,
    private val forMomentsFragment: Boolean,
    private val mPaint: Paint
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!PatchProxy.proxy(arrayOf<Any?>(outRect, view, parent, state), this, changeQuickRedirect, false, 19509, arrayOf(Rect::class.java, View::class.java, RecyclerView::class.java, RecyclerView.State::class.java), Void.TYPE).isSupported) {
            // Reset first, so an early return or a caught exception leaves zero on every side not
            // yet set.
            outRect.set(0, 0, 0, 0)
            try {
                val span = DualStyleUtils.getSpan(feedList)
                val position = parent.getChildAdapterPosition(view)
                val viewType = feedAdapter.getItemViewType(position)
                if (span == 1) {
                    return
                } else {
                    // The cast assumes StaggeredGridLayoutManager params; any other layout params
                    // throw here and are caught below.
                    val personLayoutParams = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
                    if (personLayoutParams.isFullSpan) {
                        // Full-span rows get the dual outer margin on both sides, and a vertical
                        // gap above unless they are the first adapter item.
                        if (position == 0) {
                            outRect.top = 0
                        } else {
                            outRect.top = DualStyleV2Utils.dualItemVer
                        }
                        outRect.left = DualStyleV2Utils.dualItemHor
                        outRect.right = DualStyleV2Utils.dualItemHor
                        return
                    } else {
                        if (DualFeedDelegateV2.isDualFeedV2Type(viewType)) {
                            // offset item
                            if (position == 0 || position == 1) {
                                if (forMomentsFragment) {
                                    outRect.top = DualStyleV2Utils.feedSpaceForMomentsFragment
                                } else {
                                    outRect.top = 0
                                }
                            } else {
                                outRect.top = DualStyleV2Utils.dualItemVer
                            }
                            // An even spanIndex is taken as the left column. For example, the left
                            // item gets left = dualItemHor (9dp) and right = dualItemHorInner / 2,
                            // and the right item gets the mirror. The outer edges therefore get
                            // 9dp, and the two halves give about 8dp between columns.
                            if (personLayoutParams.spanIndex % 2 == 0) {
                                outRect.left = DualStyleV2Utils.dualItemHor
                                outRect.right = DualStyleV2Utils.dualItemHorInner / 2
                            } else {
                                outRect.left = DualStyleV2Utils.dualItemHorInner / 2
                                outRect.right = DualStyleV2Utils.dualItemHor
                            }
                            return
                        } else {
                            // offset item
                            outRect.top = DualStyleV2Utils.itemSpace
                            // Other view types use the larger sizes: 15dp outside and half of 10dp
                            // inside, with a 15dp top gap even on the first row.
                            if (personLayoutParams.spanIndex % 2 == 0) {
                                outRect.left = DualStyleV2Utils.itemSpace
                                outRect.right = DualStyleV2Utils.itemInner / 2
                            } else {
                                outRect.left = DualStyleV2Utils.itemInner / 2
                                outRect.right = DualStyleV2Utils.itemSpace
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (!PatchProxy.proxy(arrayOf<Any?>(c, parent, state), this, changeQuickRedirect, false, 19510, arrayOf(Canvas::class.java, RecyclerView::class.java, RecyclerView.State::class.java), Void.TYPE).isSupported) {
            try {
                val childCount = parent.childCount
                for (i in 0 until childCount) {
                    val view = parent.getChildAt(i)
                    val index = parent.getChildAdapterPosition(view)
                    // Children without an adapter position are skipped, since their view type
                    // cannot be read.
                    if (index == RecyclerView.NO_POSITION) {
                        continue
                    }

                    val span = DualStyleUtils.getSpan(feedList)

                    val viewType = feedAdapter.getItemViewType(index)
                    val isFeedViewHolder = Sdks.serviceFeedSdk.feedUtil().isFeedViewHolder(viewType)

                    // 首条增加背景
                    if (index == 0 && forMomentsFragment && DualFeedDelegateV2.isDualFeedV2Type(viewType)) {
                        c.drawRect(
                            parent.paddingLeft.toFloat(), 0f,
                            parent.width.toFloat(), view.top.toFloat(), mPaint
                        )
                    }

                    // For dual items after the first, the fill starts dualItemVer above the view's
                    // top, the top offset that dual items from position 2 on receive. It runs down
                    // to the view's bottom and across the row from paddingLeft to the list's full
                    // width.
                    if (index != 0) {
                        if (span == 1 && isFeedViewHolder) {
                            // 画上面
                            c.drawRect(
                                parent.paddingLeft.toFloat(), view.top.toFloat(),
                                parent.width.toFloat(), view.top.toFloat(), mPaint
                            )
                        } else if (DualFeedDelegateV2.isDualFeedV2Type(viewType)) {
                            // 画上方间隔和item背景
                            c.drawRect(
                                parent.paddingLeft.toFloat(), (view.top - DualStyleV2Utils.dualItemVer).toFloat(),
                                parent.width.toFloat(), view.bottom.toFloat(), mPaint
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        /**
         * Exposed as a static field and passed to both PatchProxy.proxy calls in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
