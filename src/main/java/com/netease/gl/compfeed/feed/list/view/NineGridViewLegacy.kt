/*
 * Lays out up to nine media thumbnails in a grid of one to three rows and columns, with cell sizes
 * based on the window's shorter side and the item count. setAdapter chooses the grid shape and a
 * size type from the adapter's count. It takes child views from a weak pool for that type, passes
 * them through the adapter, and adds them without requesting layout for each one. onMeasure then
 * sets one shared cell size, and onLayout places the children row by row and positions four
 * optional corner views. Removed children return to their type's pool through the hierarchy-change
 * callback, so views are reused across rebinds, and any GIF manager is released before each
 * rebind.
 */
package com.netease.gl.compfeed.feed.list.view

import android.content.Context
import android.util.AttributeSet
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import com.netease.gl.compfeed.feed.list.GifManager
import com.netease.gl.compfeed.feed.list.SimpleWeakObjectPool
import com.netease.gl.compfeed.feed.list.adapter.NineImageAdapter
import com.netease.gl.compfeed.feed.list.view.feedImage.ImageClickListener
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.widget.sudoku.CornerView
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.servicefeed.feed.model.Media
import com.netease.xcrash.Util
import kotlin.math.max
import kotlin.math.min

class NineGridViewLegacy : ViewGroup, ViewGroup.OnHierarchyChangeListener {
    /**
     * 缓存池以单边大小为标识。
     */
    private var SMALL_IMAGE_POOL: SimpleWeakObjectPool<View>? = null
    private var DUAL_IMAGE_POOL: SimpleWeakObjectPool<View>? = null
    private var SINGLE_W_IMAGE_POOL: SimpleWeakObjectPool<View>? = null
    private var SINGLE_H_IMAGE_POOL: SimpleWeakObjectPool<View>? = null

    // 单张图片的宽高
    private var childWidth = 0
    private var childHeight = 0

    // 行列数
    private var rows = 0
    private var columns = 0

    // 图片间距
    private var space = 0
    /**
     * Set by initItemInfo and passed to the adapter with each view request; it also chooses which
     * pool getViewByType reads from.
     */
    @ItemSizeType
    private var type = ItemSizeType_SMALL
    /**
     * Children in adapter order, as handed to the click listener and indexed by startPlayGif;
     * cleared and refilled on each non-empty setAdapter.
     */
    private val imageViews = mutableListOf<View>()
    /**
     * Either empty or four views in the order top-left, top-right, bottom-left, bottom-right,
     * which setCornerViewPosition depends on.
     */
    private val cornerViews = mutableListOf<CornerView>()

    private var adapter: NineImageAdapter? = null
    private var listener: ImageClickListener? = null
    /**
     * Stored by startPlayGif so that setAdapter can release playback before replacing the
     * children.
     */
    private var gifManager: GifManager? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        initView(context)
    }

    private fun initView(context: Context) {
        // Registering as the hierarchy listener is what sends removed children back into the pools
        // in onChildViewRemoved.
        setOnHierarchyChangeListener(this)
        // Pool capacities match how many cells each type can fill: nine small, two dual, one for
        // each single type.
        SMALL_IMAGE_POOL = SimpleWeakObjectPool(9)
        DUAL_IMAGE_POOL = SimpleWeakObjectPool(2)
        SINGLE_W_IMAGE_POOL = SimpleWeakObjectPool(1)
        SINGLE_H_IMAGE_POOL = SimpleWeakObjectPool(1)
        // The default gap is 4dp; a value from setSpace is used from the next measure and layout
        // pass.
        space = DisplayUtil.dip2px(context, 4f)
    }

    fun getSpace(): Int {
        return space
    }

    fun setSpace(space: Int) {
        this.space = space
    }

    fun setAdapter(adapter: NineImageAdapter?) {
        // A null or empty adapter removes every child but keeps the previous adapter, rows and
        // columns.
        if (adapter != null && adapter.count > 0) {
            gifManager?.let { stopPlayGif(it) }
            imageViews.clear()
            this.adapter = adapter
            initItemInfo(adapter.count, adapter.getData())
            // Removing the old children fires onChildViewRemoved for each one, so they reach their
            // pools before addChildrenData takes views from them.
            removeViewsInLayout(0, childCount)
            addChildrenData(adapter)
            requestLayout()
        } else {
            removeAllViews()
        }
    }

    private fun addChildrenData(adapter: NineImageAdapter) {
        for (i in 0 until adapter.count) {
            val view = getViewByType(type, i, adapter)
            // Passing true avoids a layout request for every child; setAdapter requests layout
            // once afterwards.
            addViewInLayout(view, i, view.layoutParams, true)
            imageViews.add(view)
        }
    }

    fun setCornerViews(topLeft: CornerView, topRight: CornerView, bottomLeft: CornerView, bottomRight: CornerView){
        cornerViews.clear()
        cornerViews.addAll(listOf(topLeft, topRight, bottomLeft, bottomRight))
    }

    /**
     * One to three items form a single row with count columns, four form 2x2, five or six form
     * 2x3, and seven or more form 3x3. For example, five items give 2 rows and 3 columns, which
     * leaves the last cell empty.
     */
    private fun initItemInfo(count: Int, mediaList: List<Media>?) {
        if (count <= 3) {
            rows = 1
            columns = count
        } else if (count <= 6) {
            rows = 2
            columns = 3
            if (count == 4) {
                columns = 2
            }
        } else {
            rows = 3
            columns = 3
        }
        // A single item is SINGLE_H only when FeedContentUtil reports a long image; otherwise,
        // including when the media list or its first entry is missing, it stays SINGLE_W.
        if (count <= 1) {
            type = ItemSizeType_SINGLE_W
            mediaList?.let {
                val media = it.getOrNull(0)
                if (media != null) {
                    type = if (FeedContentUtil.isLongImage(context, media.height, media.width)) {
                        ItemSizeType_SINGLE_H
                    } else {
                        ItemSizeType_SINGLE_W
                    }
                }
            }
        } else if (count == 2) {
            type = ItemSizeType_DUAL
        } else {
            type = ItemSizeType_SMALL
        }
    }

    private fun getViewByType(type: Int, position: Int, adapter: NineImageAdapter?): View {
        var view: View?
        view = null
        when (type) {
            // The pooled view is passed to the adapter as its third argument, or null when the
            // pool gives nothing.
            ItemSizeType_DUAL -> view = DUAL_IMAGE_POOL?.get()
            ItemSizeType_SINGLE_W -> view = SINGLE_W_IMAGE_POOL?.get()
            ItemSizeType_SINGLE_H -> view = SINGLE_H_IMAGE_POOL?.get()
            else -> view = SMALL_IMAGE_POOL?.get()
        }
        adapter?.let {
            view = it.getView(type, position, view)
        }
        // Children without layout params get zero-sized ones, and onMeasure later writes the cell
        // size into them.
        if (view != null && view!!.layoutParams == null) {
            view!!.layoutParams = LayoutParams(0, 0)
        }
        // Throws a NullPointerException when neither the pool nor the adapter provided a view.
        return view!!
    }

    /**
     * Returns the cell size from the last onMeasure; both values are 0 before the first measure.
     */
    fun getSize(): Pair<Int, Int> {
        return Pair(childWidth, childHeight)
    }

    fun clearImageView() {
        for (view in imageViews) {
            if (view is GridImageItem) {
                view.imageView?.setImageDrawable(null)
            }
        }
    }

    /**
     * Only cancels loads for views currently held in the pools, not for attached children.
     */
    fun clearImageViewRequest() {
        clearPoolRequest(SMALL_IMAGE_POOL)
        clearPoolRequest(DUAL_IMAGE_POOL)
        clearPoolRequest(SINGLE_W_IMAGE_POOL)
        clearPoolRequest(SINGLE_H_IMAGE_POOL)
    }

    private fun clearPoolRequest(pool: SimpleWeakObjectPool<View>?) {
        if (pool == null) {
            return
        }
        val array = pool.getPool()
        array?.let {
            // Entries whose referent is gone give null and are skipped.
            for (week in it) {
                val v = week?.get()
                if (v is GridImageItem) {
                    GLImageLoader.clearRequest(v.imageView)
                }
            }
        }
    }

    override fun getChildCount(): Int {
        return super.getChildCount()
    }

    fun getImageChildCount(): Int {
        // Requires an adapter to have been set; onMeasure calls this on every measure.
        return adapter!!.count
    }

    fun setListener(listener: ImageClickListener?) {
        this.listener = listener
    }

    override fun onChildViewAdded(parent: View, child: View) {}

    /**
     * Only GridImageItem children are pooled, under the type each one records; any other removed
     * child is not kept.
     */
    override fun onChildViewRemoved(parent: View, child: View) {
        var pool: SimpleWeakObjectPool<View>? = null
        (child as? GridImageItem)?.let {
            when (it.type) {
                ItemSizeType_SMALL -> pool = SMALL_IMAGE_POOL
                ItemSizeType_DUAL -> pool = DUAL_IMAGE_POOL
                ItemSizeType_SINGLE_W -> pool = SINGLE_W_IMAGE_POOL
                ItemSizeType_SINGLE_H -> pool = SINGLE_H_IMAGE_POOL
            }
            pool?.put(it)
        }
    }

    public override fun addViewInLayout(
        child: View,
        index: Int,
        params: LayoutParams?,
        preventRequestLayout: Boolean
    ): Boolean {
        // Only grid items and corner views may be added; anything else is rejected with a
        // ClassCastException.
        return if (child !is GridImageItem && child !is CornerView) {
            throw ClassCastException(Util.d(""))
        } else super.addViewInLayout(child, index, params, preventRequestLayout)
    }

    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        layoutChildren()
    }

    fun layoutChildren() {
        // Skipped until initItemInfo has set a grid shape.
        if (rows <= 0 || columns <= 0) {
            return
        }
        val childCount = childCount
        var right = 0
        var bottom = 0
        // 所有子图中最靠右的边界，用于右侧角标定位
        var maxRight = 0

        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            val w = childWidth
            val h = childHeight

            // Children fill row by row: with 3 columns, child 4 goes to row 1, column 1.
            val row = i / columns
            val column = i % columns

            // With a cell width of 100, a space of 12 and no left padding, column 2 starts at
            // 2*(100+12)=224.
            val left = (column * (w + space)) + paddingLeft
            val top = (row * (h + space)) + paddingTop
            right = left + w
            bottom = top + h
            maxRight = max(right, maxRight)
            childView.layout(left, top, right, bottom)
            // Copies i so each listener reports its own position; the listeners are replaced on
            // every layout pass.
            val index = i
            childView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    listener?.onImageClick(index, imageViews)
                }
            })
        }

        // bottom and right hold the last child's edges, and because children fill row by row, that
        // child is in the lowest row.
        bottom += paddingBottom
        setCornerViewPosition(bottom, maxRight + paddingRight, right)
    }

    private fun setCornerViewPosition(height: Int, width: Int, lastItemRight: Int) {
        // Does nothing unless all four corner views were set; every corner uses the first view's
        // size.
        if (cornerViews.size != 4) return
        val size = cornerViews.getOrNull(0)?.size ?: 0
        val top = paddingTop
        val bottom = paddingBottom
        val left = paddingLeft

        // Top-right aligns with the rightmost cell edge, and bottom-right aligns with the last
        // child's right edge. With five items in three columns, bottom-right therefore ends at the
        // second cell rather than at the grid's edge.
        val translateXList = arrayOf(
            left,
            width - size - paddingRight,
            left,
            lastItemRight - size
        )
        // height already includes paddingBottom, so subtracting it and size puts the bottom
        // corners flush with the bottom of the last row.
        val bottomPart = height - bottom - size
        val translateYList = arrayOf(
            top, top, bottomPart, bottomPart
        )

        for ((i, v) in cornerViews.withIndex()) {
            v.translationX = translateXList[i].toFloat()
            v.translationY = translateYList[i].toFloat()
        }
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val imageChildCount = getImageChildCount()
        if (imageChildCount <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        if (rows == 0 || columns == 0) {
            if (adapter == null) {
                initItemInfo(imageChildCount, if (adapter != null) adapter!!.getData() else null)
            }
        }

        // The available width is the window's shorter side minus 32dp, so the grid has the same
        // size in either orientation.
        val maxWidth = min(
            DisplayUtil.getWindowWidth(context),
            DisplayUtil.getWindowHeight(context)
        ) - DisplayUtil.dip2px(context,16 * 2f)
        val width = maxWidth - paddingLeft - paddingRight
        // Single cell: with maxWidth 1000, a wide image gets 746x466 (746/1.6 truncated), and a
        // taller one gets a height of 700 and a width of 525.
        if (imageChildCount <= 1) {
            val media = adapter?.getItem(0) as? Media
            if (media == null || media.width >= media.height) {
                //宽图
                childWidth = (maxWidth * 0.746F).toInt()
                childHeight = (childWidth / 1.6F).toInt()
            } else {
                childHeight = (maxWidth * 0.7F).toInt()
                childWidth = childHeight * 3 / 4
            }
        } else if (imageChildCount == 2) {
            // With a width of 1000 and a space of 12, each of two cells is (1000-12)/2=494 wide
            // and 494/1.05=470 high.
            childWidth = (width - space * (columns - 1)) / 2
            childHeight = (childWidth / 1.05f).toInt()
        } else {
            // With a width of 1000 and a space of 12 across 3 columns, each cell is
            // (1000-24)/3=325 wide and 312 high.
            childWidth = (width - space * (columns - 1)) / 3
            childHeight = (childWidth / 1.04f).toInt()
        }
        val h = childHeight
        val r = rows
        val s = space


        val childCount = childCount
        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            var params = childView.layoutParams
            if (params != null) {
                params.width = childWidth
                params.height = childHeight
            }
            childView.layoutParams = params

            params = childView.layoutParams
            params!!.width = childWidth
            params.height = childHeight
            childView.layoutParams = params
            // Every child is measured at exactly the cell size.
            measureChild(
                childView,
                MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY)
            )
        }
        // Width leaves out horizontal padding, while height includes vertical padding; 3 columns
        // of 325 with a space of 12 give 999, and 3 rows of 312 give 960 plus padding.
        setMeasuredDimension(
            childWidth * columns + (columns - 1) * space,
            h * r + (r - 1) * s + paddingTop + paddingBottom
        )
    }

    fun hasGif(): Boolean {
        var hasGif = false
        adapter?.let {
            if (it.count > 0) {
                // True when any media entry is a GIF; null entries are ignored.
                hasGif = it.getData()?.firstOrNull { media -> media != null && media.isGif() } != null
            }
        }
        return hasGif
    }

    fun startPlayGif(gifManager: GifManager?) {
        if (gifManager == null) {
            return
        }
        this.gifManager = gifManager
        // Starts only when every adapter item has a view, so adapter positions and imageViews
        // indices line up.
        if (hasGif() && imageViews.isNotEmpty() && adapter!!.count == imageViews.size) {
            val gifList: MutableList<Media> = ArrayList()
            val gifViewList: MutableList<GridImageItem> = ArrayList()
            for (i in 0 until adapter!!.count) {
                // Items that are not Media are skipped, and the GIF media and view lists stay
                // parallel in adapter order.
                val media = adapter!!.getItem(i) as? Media ?: continue
                if (media.isGif()) {
                    gifList.add(media)
                    gifViewList.add(imageViews[i] as GridImageItem)
                }
            }
            gifManager.startPlayGif(gifList, gifViewList)
        }
    }

    /**
     * Releases the given manager and clears the stored one, even when the argument is null.
     */
    fun stopPlayGif(gifManager: GifManager?) {
        if (gifManager != null) {
            gifManager.release()
        }
        this.gifManager = null
    }

    companion object {
        /**
         * 小图尺寸类型
         */
        const val ItemSizeType_SMALL = 1

        /**
         * 双图尺寸类型
         */
        const val ItemSizeType_DUAL = 2

        /**
         * 单图尺寸类型，宽图尺寸
         */
        const val ItemSizeType_SINGLE_W = 3

        /**
         * 单图尺寸类型，高图尺寸
         */
        const val ItemSizeType_SINGLE_H = 4

        /**
         * True when the image's height-to-width ratio is more than 1.2 times the window's ratio.
         * On a 1080x2400 window the threshold is about 2.67, so a 1000x3000 image, with a ratio of
         * 3, is long. A zero width gives an infinite ratio for any positive height.
         */
        fun isLongImage(context: Context, height: Int, width: Int): Boolean {
            return height.toFloat() / width > DisplayUtil.getWindowHeight(context) * 1.2f / DisplayUtil.getWindowWidth(
                context
            )
        }

        /**
         * Marks Int values, such as type, that hold one of the four size constants above.
         */
        @Retention(AnnotationRetention.RUNTIME)
        annotation class ItemSizeType
    }
}
