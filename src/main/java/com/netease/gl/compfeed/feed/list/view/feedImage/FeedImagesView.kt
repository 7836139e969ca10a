/*
 * Shows a feed item's images as one row of at most three cells, with a white count badge over the
 * third cell when there are more images. setAdapter stops GIF playback, clears the row and
 * rebuilds it. For each cell, a size type chosen from the image count (and orientation for a
 * single image) picks a cached or new item view, whose fixed size comes from imageViewWhMap.
 * onMeasure and onLayout place the cells left to right from those fixed sizes. Removed item views
 * go back to per-type weak pools in onChildViewRemoved, and GIF playback is handed to a GifManager
 * that is kept until it is released.
 */
package com.netease.gl.compfeed.feed.list.view.feedImage

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.SparseArray
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.feed.list.GifManager
import com.netease.gl.compfeed.feed.list.SimpleWeakObjectPool
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.servicefeed.feed.model.Media
import kotlin.math.max

class FeedImagesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr), ViewGroup.OnHierarchyChangeListener, FeedImages {

    private var gifManager: GifManager? = null

    //仅有一张时生成的ImageView
    private val cacheSingleHorizontal = SimpleWeakObjectPool<View>(1)

    //仅有一张时生成的ImageView
    private val cacheSingleVertical = SimpleWeakObjectPool<View>(1)

    //有两张时生成的ImageView
    private val cacheDual = SimpleWeakObjectPool<View>(2)

    //3张以上时生成的ImageView
    private val cacheTriple = SimpleWeakObjectPool<View>(3)

    /**
     * Created once and reused on every bind, sized like a type 3 cell; reading imageViewWhMap here
     * fixes the cell sizes on first use if they are not fixed yet.
     */
    private val imageCountMaskView: TextView by lazy {
        TextView(context).apply {
            textSize = 20f
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setBackgroundResource(R.drawable.bg_round_80232534_6dp)

            val (w,h) = imageViewWhMap.get(3)
            layoutParams = LayoutParams(w,h)
        }
    }

    /**
     * Keys are the size types returned by getImageViewType and stored in
     * FeedImageItemView.styleType, so a view always returns to the pool for its own size.
     */
    private val typeAndCacheMap = mapOf(
        0 to cacheSingleHorizontal,
        1 to cacheSingleVertical,
        2 to cacheDual,
        3 to cacheTriple
    )

    //      缺省对应的宽高
    private val imageViewWhMap: SparseArray<Pair<Int, Int>> by lazy {
        // Computed only once, so sizes use the padding and margins present at first access; if the
        // view has no ViewGroup parent yet, getParentPadding contributes 0.
        SparseArray<Pair<Int, Int>>().apply {
            val parentWidth = getGridViewWidth()

//                1、单张横图，宽度取父容器的 0.7464倍；高度取宽度的 0.64倍
            var w = (parentWidth * 0.7464).toInt()
            var h = w * 0.64

            // Example: parentWidth 1000 gives type 0 as 746 wide and 477 high (746 × 0.64 =
            // 477.44, truncated).
            put(0, Pair<Int, Int>(w, h.toInt()))

//                   单张竖图，宽度取父容器的 0.5248倍；高度取宽度的 1.3333倍
            w = (parentWidth * 0.5248).toInt()
            h = w * 1.3333
            // Example: parentWidth 1000 gives 524 wide and 698 high.
            put(1, Pair(w, h.toInt()))

            //                2、一排最多2张图，宽度(父容器宽度-1个gap 宽度) / 2 大小

            w = ((parentWidth - imgGap) / 2f).toInt()
            h = w.toDouble()
            put(2, Pair<Int, Int>(w, h.toInt()))

            //                3、一排最多3张图，宽度(父容器宽度- 2个gap 宽度 ) / 3
            w = ((parentWidth - imgGap.times(2)) / 3f).toInt()
            // Example: parentWidth 1000 and imgGap 12 give 488 × 976 / 3 = 325, so three cells and
            // two gaps take 999 of 1000.
            h = w.toDouble()
            put(3, Pair<Int, Int>(w, h.toInt()))
        }
    }


    private val addedViews = mutableListOf<View>()

    private val imgGap: Int by lazy {
        //占位的gap 的值
        DisplayUtil.dip2px(context, 4f)
    }

    private var listener: ImageClickListener? = null

    private var gridAdapter: FeedImageAdapter<*>? = null

    //    获取不包括Padding的宽度
    fun getGridViewWidth(): Int {
        // Starts from the shorter screen side rather than a measured width, so sizes can be
        // computed before any layout pass; the parent's and this view's padding and margins are
        // subtracted.
        val parentWidth = ScreenUtil.screenMin
        val parentLp = layoutParams as? MarginLayoutParams

        val ret =
            parentWidth - getParentPadding() - paddingStart - paddingEnd - (parentLp?.marginStart
                ?: 0) - (parentLp?.marginEnd ?: 0)

        return ret
    }

    //    对parent需要有要求
    fun getParentPadding(): Int {
        // Looks only one level up and adds the parent's own margins (from its layout params) to
        // the parent's start and end padding.
        var ret = 0
        val parent = parent
        val parentView = parent as? ViewGroup

        parentView?.let {
            val (paddingStart, paddingEnd) = Pair(it.paddingStart, it.paddingEnd)

            val layoutParam = it.run {
                layoutParams as? MarginLayoutParams
            }

            layoutParam?.let {
                ret = it.marginStart + it.marginEnd
            }

            ret += paddingStart + paddingEnd
        }

        return ret
    }

    override fun setListener(listener: ImageClickListener?) {
        this.listener = listener
    }

    override fun setAdapter(gridAdapter: FeedImageAdapter<*>?) {
        // A null or empty adapter only removes the children and returns early.
        if (gridAdapter == null || gridAdapter.count <= 0) {
            removeAllViews()
            return
        }

        //停止播放
        stopPlayGif()

        // Must be emptied before the rebuild, because click callbacks pass cell indices into this
        // list.
        addedViews.clear()
        // Must be set before addChildrenData, since getImageViewType reads gridAdapter rather than
        // its argument.
        this@FeedImagesView.gridAdapter = gridAdapter

        // In-layout removal skips a relayout for each child; the single requestLayout below covers
        // the whole rebuild.
        removeViewsInLayout(0, childCount)

        addChildrenData(gridAdapter)

        requestLayout()
    }

    private fun addChildrenData(adapter: FeedImageAdapter<*>?) {
        adapter ?: return

        val childCount = Math.min(3, adapter.count)

        for (i in 0 until childCount) {

            // The type depends only on the adapter, so every cell in one bind gets the same size.
            val imageViewType = getImageViewType()
//                该子View 为空是，才需要重新创建

            var childImageView: View? = getChildImageViewCacheByType(imageViewType)

            if (childImageView == null) {

                childImageView = createChildImageViewByType(imageViewType)
            }

            val data = adapter.getItem(i)

            //加载图片
            (childImageView as? FeedImageItem)?.apply {
                load(data as? Media, null)
            }

            addViewInLayout(childImageView, i, childImageView.layoutParams, true)
            addedViews.add(childImageView)
            // The lambda captures index i and passes the live addedViews list, so the receiver
            // sees the views of the current bind.
            childImageView.setOnClickListener(object:View.OnClickListener {
                override fun onClick(v: View?) {
                    listener?.onImageClick(i, addedViews)
                }
            })
        }


        // Example: 5 images shows three cells and a badge reading "2", added as the last child.
        if (adapter.count > 3) {
            addViewInLayout(imageCountMaskView, getChildCount(), imageCountMaskView.layoutParams, true)
            imageCountMaskView.text = "${adapter.count - 3}"
        }
    }

    private fun createChildImageViewByType(@FeedImageItemView.Type type: Int): View {

        val imageView = FeedImageItemView(context)

        imageView.styleType = type

        val w = imageViewWhMap[type].first
        val h = imageViewWhMap[type].second

        imageView.layoutParams = ViewGroup.LayoutParams(w, h)
        return imageView
    }


    private fun getChildImageViewCacheByType(@FeedImageItemView.Type type: Int): View? {
        return typeAndCacheMap[type]?.get()
    }


    @FeedImageItemView.Type
    private fun getImageViewType(): Int {
//                 取到真实数据源 来展示数量 最多先做3张

        val adapter = gridAdapter ?: return 0

        // Example: one 1080x1920 image gives type 1, a square image gives type 0; three or more
        // images give type 3.
        when (adapter.count) {
            1 -> {

                (adapter.getItem(0) as? Media)?.let {
                    if (it.height > it.width)
                        return 1
                }

                return 0
            }
            2 -> {
                return 2
            }
            else -> {
                return 3
            }
        }
    }


    fun getAdapterChildCount(): Int {
        return gridAdapter?.count ?: 0
    }

    override fun onChildViewAdded(parent: View?, child: View?) {

    }

    //  child 移除时回调，放回对应类型的复用池
    override fun onChildViewRemoved(parent: View?, child: View?) {
        child?.let {
            if (child is FeedImageItemView) {
                // Only FeedImageItemView children are pooled; the count badge is never pooled.
                typeAndCacheMap[child.styleType]?.put(child)
            }
        }

    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (childCount <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
//            目前宽度就是 展示出消息列表的宽度

            val childCount = getChildCount()
            var maxHeight = 0

            for (i in 0 until childCount) {
                val childView = getChildAt(i)
                // The row height is the tallest cell, and each cell is measured exactly at its
                // fixed layout size.
                maxHeight = max(maxHeight, childView.layoutParams.height)

                measureChild(
                    childView,
                    MeasureSpec.makeMeasureSpec(childView.layoutParams.width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childView.layoutParams.height, MeasureSpec.EXACTLY)
                )
            }

            // The width is always the shorter screen side, whatever the width spec from the
            // parent.
            setMeasuredDimension(
                ScreenUtil.screenMin,
                maxHeight + paddingTop + paddingBottom
            )
        }

    }


    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Example: type 3 cells 325 wide with a 12 gap start at paddingStart, +337 and +674.
        var left = paddingStart
        val top = paddingTop

        val childCount = getChildCount()

        for (i in 0 until childCount) {
            val view = getChildAt(i)

            when(view) {
                is FeedImageItem -> {
                    view.layout(
                        left,
                        top,
                        left + view.layoutParams.width, top + view.layoutParams.height
                    )
                    left += view.layoutParams.width + imgGap
                }
                else -> {
                    // 数量遮罩覆盖在前一张图片上
                    getChildAt(i - 1)?.let {
                        view.layout(it.left, it.top, it.right, it.bottom)
                    }
                }
            }
        }
    }

    override fun clearImageView() {
    }

    override fun clearImageViewRequest() {
        clearCacheImageViewRequest()
    }

    override fun startPlayGif(gifManager: GifManager?) {
        if (gifManager == null) return
        this.gifManager = gifManager
        // The count check keeps getItem(i) in range for every index of addedViews.
        if (hasGif() && addedViews.size > 0
            && gridAdapter?.count ?: 0 >= addedViews.size) {
            // Collects the GIF media of the shown cells together with the views at the same
            // indices that are GifImageItem.
            val paths = mutableListOf<Media>()
            val weakImageItemViews = mutableListOf<GifImageItem>()
            for (i in 0 until addedViews.size) {
                val media = gridAdapter?.getItem(i) as? Media
                if (media?.isGif() == true) {
                    paths.add(media)
                    (addedViews[i] as? GifImageItem)?.let { weakImageItemViews.add(it) }
                }
            }

            gifManager.startPlayGif(paths, weakImageItemViews)
        }
    }

    override fun stopPlayGif(manager: GifManager?) {
        // Ignores the argument and releases the stored manager; a later startPlayGif must supply a
        // manager again.
        stopPlayGif()
    }

    //停止播放 Gif
    fun stopPlayGif() {
        gifManager?.release()
        gifManager = null
    }

    override fun hasGif(): Boolean {
        // Scans the whole data list, including items beyond the third, which have no cell.
        return gridAdapter?.data?.find { (it as? Media)?.isGif() == true } != null
    }

    fun clearAddedImageView() {
        // Only affects the views of the current bind, not views waiting in the pools.
        addedViews.forEach { view ->
            (view as? FeedImageItemView)?.clearImg()
        }
    }

    //清楚已创建的和可复用的ImageView的在途请求
    fun clearCacheImageViewRequest() {
        // Gathers the views still reachable from the weak pools (collected references are skipped)
        // and cancels their pending image requests.
        typeAndCacheMap.values.map {
            val list = mutableListOf<View>()
            it.pool?.forEach {
                (it?.get() as? View)?.let {
                    list.add(it)
                }
            }
            list
        }.flatten()
            .filterIsInstance<FeedImageItemView>()
            .forEach {
                it.clearImgReq()
            }
    }

    fun resetAdapter() {
        // Rebinding the current adapter rebuilds the cells and stops GIF playback; if no adapter
        // was ever set, it only removes the children.
        setAdapter(gridAdapter)
    }

}
