/*
 * Shows a horizontally scrolling row of round circle icons, ending in one "add" tab, with a
 * selection state and optional red dots on each tab. bindParentViewPager creates the LinearLayout
 * tab container inside the scroll view and hooks a page-change listener; it must run before
 * updateTabs, because every tab view is added through the nullable tabContainer and is skipped
 * while it is null. updateTabs rebuilds Tab objects from circle ids, and each Tab builds its own
 * FrameLayout holding an icon and a mask. All tab clicks go through one shared listener that
 * updates currentSelectPosition and the styles, then reports through OnTabSelectedListenerWrapper.
 * Scrolling recomputes which edge mask the MaskableFrameLayout parent applies.
 */
package com.netease.gl.compfeed.circle.view

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.log.GameCircleLogHelper
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.xcrash.Util

class CircleTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : MaskableFrameLayout(context, attrs, defStyle) {

    var pageId: String? = null
    /**
     * Tabs in display order: a tab's position here equals its Tab.index and its position in
     * tabContainer, since both are filled in the same loop.
     */
    private val tabs = arrayListOf<Tab>()
    private val rootContainer: CircleTabScrollView
    /**
     * Null until setupWithViewPagers runs; before that, createTabs and checkMask silently do
     * nothing with it.
     */
    private var tabContainer: LinearLayout? = null
    internal var currentSelectPosition = 0
    /**
     * Survives updateTabs, so a rebuild with a null or empty currentCircle reselects the tab with
     * the same squareId.
     */
    private var lastCircleTab: Tab? = null
    internal var parentViewPager: ViewPager? = null
    private var parentPagerAdapter: PagerAdapter? = null
    private val redDotBgResId = com.netease.glbase.R.drawable.sh_round_rect_red_10
    private val smallRedDotBgResId = redDotBgResId
    private var redDotMarginLeft = 0
    private var redDotMarginTop = DisplayUtil.dip2px(context, 4f)
    private var redDotMarginRight = DisplayUtil.dip2px(context, 4f)
    private var redDotMarginBottom = 0
    private val redDotGravity = Gravity.END or Gravity.TOP
    private val px_3dp: Int = DisplayUtil.dip2px(context, 3f)
    private val px_14dp: Int = DisplayUtil.dip2px(context, 14f)
    /**
     * Estimated width per tab, used only by checkMask while tabContainer has not been measured
     * yet.
     */
    private val tabSize = DisplayUtil.dip2px(context, 48f)

    /**
     * Created on first access, which happens in setupWithViewPagers after parentViewPager is set,
     * so lastPosition starts at that pager's current item.
     */
    private val parentChangeListener by lazy {
        object : ViewPager.SimpleOnPageChangeListener() {
            var isParentChange = false
            var lastPosition: Int? = this@CircleTabLayout.parentViewPager?.currentItem

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Example: lastPosition 1, the pager moves to 0, so the tab at
                // currentSelectPosition is reported unselected and lastPosition becomes 0;
                // selecting page 0 again reports nothing. Styles and currentSelectPosition are
                // left unchanged.
                if (lastPosition == null || lastPosition != position) {
                    val tab = getTabAt(this@CircleTabLayout.currentSelectPosition) ?: return
                    this@CircleTabLayout.onTabSelectedListener.onTabUnselected(tab)
                    lastPosition = position;
                }
            }

        }
    }

    private var onCustomTabClickListener: OnTabClickListener? = null
    private var onAddCircleTabClickListener: OnAddCircleTabClick? = null
    /**
     * Always non-null, so callers need no checks; the outside listener is swapped in later by
     * setOnTabSelectedListener.
     */
    internal var onTabSelectedListener: OnTabSelectedListenerWrapper = OnTabSelectedListenerWrapper(null)

    /**
     * When false, dispatchTouchEvent returns false for every event, so the row neither scrolls nor
     * receives clicks.
     */
    var circleClickable: Boolean = true

    /**
     * Forwards selection events to the optional outside listener. Selected and reselected events
     * are posted, so scrolling runs after pending layout and the callback follows in the same
     * runnable. Unselected events are delivered at once.
     */
    inner class OnTabSelectedListenerWrapper constructor(var onTabSelectedListener: OnTabSelectedListener?) {

        fun onTabSelected(tab: Tab, position: Int, isFromUser: Boolean) {
            post {
                scrollToTab(tab, position)
                onTabSelectedListener?.onTabSelected(tab, isFromUser)
            }
        }

        fun onTabUnselected(tab: Tab) {
            onTabSelectedListener?.onTabUnselected(tab)
        }

        fun onTabReselected(tab: Tab) {
            post {
                scrollToTab(tab, currentSelectPosition)
                onTabSelectedListener?.onTabReselected(tab)
            }

        }
    }

    /**
     * One tab's own view tree: a root FrameLayout tagged with Param, a 32dp icon and a 40dp mask
     * on top. Selecting enlarges the icon to the mask size and shows the mask.
     */
    class Tab {
        val rootView: FrameLayout
        var redDot: RedDot? = null
        val index: Int
        val viewType: Int // 1 circle, 2 add circle
        private val context: Context
        var squareName: String = Util.d("")
        private var tabSize: Int
        private var imageView: ImageView
        private var ivMaskView: ImageView
        private var imageSize: Int = 0
        private var selectSize: Int = 0
        private var isSelect: Boolean = false
        val squareId: String

        companion object {
            const val VIEW_TYPE_CIRCLE = 1
            const val VIEW_TYPE_CIRCLE_ADD = 2

            /**
             * With the defaults this yields an unselected circle tab.
             */
            fun create(context: Context,
                       index: Int,
                       isSelect: Boolean = false,
                       viewType: Int = 1,
                       squareId: String = Util.d("")): Tab {
                return Tab(context, index, isSelect, viewType, squareId)
            }
        }

        fun isSelected(): Boolean {
            return isSelect
        }

        private constructor(
            context: Context,
            index: Int,
            select: Boolean,
            viewType: Int,
            squareId: String
        ) {
            this.context = context
            this.index = index
            this.isSelect = select
            this.squareId = squareId
            this.viewType = viewType
            tabSize = DisplayUtil.dip2px(context, 32f)
            imageSize = DisplayUtil.dip2px(context, 32f)
            selectSize = DisplayUtil.dip2px(context, 40f)
            rootView = FrameLayout(context)
            val rootParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            rootParams.gravity = Gravity.TOP
            rootParams.marginStart = DisplayUtil.dip2px(context, 4f)
            rootParams.marginEnd = DisplayUtil.dip2px(context, 4f)
            rootView.layoutParams = rootParams
            // Read back by onTabClickListener to recover the index and type without searching
            // tabs.
            rootView.tag = Param(index, viewType)

            imageView = ImageView(context)
            val albumLp = FrameLayout.LayoutParams(imageSize, imageSize)
            albumLp.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            imageView.layoutParams = albumLp

            rootView.addView(imageView)
            ivMaskView = ImageView(context)
            val maskLp = FrameLayout.LayoutParams(selectSize, selectSize)
            maskLp.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            ivMaskView.layoutParams = maskLp
            ivMaskView.setImageResource(R.drawable.fg_circle_mask_new)
            rootView.addView(ivMaskView)

            // The first tab gets a 16dp start margin instead of 4dp, so the row starts inset.
            if (index == 0) {
                (rootView.layoutParams as? FrameLayout.LayoutParams)?.marginStart = DisplayUtil.dip2px(context, 16f)
            }
            when(viewType) {
                VIEW_TYPE_CIRCLE -> {
                    // Name and icon come from the square cache by id; when the id is not cached,
                    // the name keeps the Util.d fallback and a null icon is handed to the loader.
                    val square = Sdks.serviceFeedSdk.squareCache().getSquare(squareId)
                    squareName = square?.name ?: Util.d("")
                    GLImageLoader.build(imageView).displaySmallRoundImage(square?.icon, 8).into(imageView)
                }
                VIEW_TYPE_CIRCLE_ADD -> {
                    imageView.setImageResource(R.drawable.ic_circle_add)
                }
            }
            // The style is applied at construction, so a tab created selected is already enlarged.
            if (isSelect) {
                setSelectStyle()
            } else {
                setUnSelectStyle()
            }

        }

        inner class Param(val index: Int, val viewType: Int)

        /**
         * A tab keeps one dot view. A later call copies the new text and gravity onto the existing
         * view, and the passed TextView is never attached.
         */
        fun addRedDot(redDot: RedDot) {
            val oldRedDot = this.redDot
            if (oldRedDot != null) {
                oldRedDot.vDot.text = redDot.num
                oldRedDot.vDot.layoutParams = setRedDotGravity(oldRedDot.vDot, redDot.gravity)
            } else {
                this.redDot = redDot
                addRedDotView(redDot)
            }
        }

        private fun addRedDotView(redDot: RedDot?) {
            redDot?.let {
                rootView.addView(redDot.vDot, setRedDotGravity(it.vDot, it.gravity))
            }
        }

        private fun ensureLayoutParam(view: View): ViewGroup.LayoutParams {
            return view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        /**
         * Converts the dot's params to FrameLayout.LayoutParams, copying any margins, so gravity
         * can place the dot inside the root FrameLayout. FrameLayout params that already exist are
         * changed in place.
         */
        private fun setRedDotGravity(redDotView: View, gravity: Int): FrameLayout.LayoutParams {
            val lp = ensureLayoutParam(redDotView)
            val params = if (lp is FrameLayout.LayoutParams) {
                lp
            } else {
                FrameLayout.LayoutParams(lp).apply {
                    if (lp is ViewGroup.MarginLayoutParams) {
                        leftMargin = lp.leftMargin
                        topMargin = lp.topMargin
                        rightMargin = lp.rightMargin
                        bottomMargin = lp.bottomMargin
                    }
                }
            }.apply {
                this.gravity = gravity
            }
            return params
        }

        /**
         * For the add tab only isSelect changes; its icon keeps 32dp and no mask is shown.
         */
        fun setSelectStyle() {
            isSelect = true
            if (viewType != VIEW_TYPE_CIRCLE_ADD) {
                val imageParams = imageView.layoutParams
                imageParams.width = selectSize
                imageParams.height = selectSize
                imageView.layoutParams = imageParams

                ivMaskView.visibility = View.VISIBLE
            }
        }

        fun setUnSelectStyle() {
            isSelect = false
            val imageParams = imageView.layoutParams
            imageParams.width = imageSize
            imageParams.height = imageSize
            imageView.layoutParams = imageParams

            ivMaskView.visibility = View.GONE
        }
    }

    class RedDot @JvmOverloads constructor(
            var vDot: TextView,
            var num: String,
            var gravity: Int = Gravity.END or Gravity.TOP
    )

    /**
     * Shared by every tab. Clicking the already selected non-add tab gives a reselect. A circle
     * tab becomes selected, jumps the pager to item 1 without animation, swaps styles and logs.
     * The add tab only notifies its listener and keeps the current selection. Any other type goes
     * to the custom listener.
     */
    private val onTabClickListener = View.OnClickListener { v ->
        val param = v.tag as? Tab.Param ?: return@OnClickListener
        val index = param.index
        val viewType = param.viewType
        val tab = getTabAt(index) ?: return@OnClickListener

        if (index == currentSelectPosition && viewType != Tab.VIEW_TYPE_CIRCLE_ADD) {
            onTabSelectedListener.onTabReselected(tab)
            return@OnClickListener
        }
        val lastTab = getTabAt(currentSelectPosition)
        when (viewType) {
            Tab.VIEW_TYPE_CIRCLE -> {
                currentSelectPosition = index
                parentViewPager?.setCurrentItem(1, false)
                lastCircleTab = tab
                lastTab?.setUnSelectStyle()
                tab.setSelectStyle()
                onTabSelectedListener.onTabSelected(tab, currentSelectPosition, true)

                GameCircleLogHelper.clkCommunityIcon(pageId ?: "", Util.d(""), tab.squareId, tab.squareName)
            }
            Tab.VIEW_TYPE_CIRCLE_ADD -> {
                onAddCircleTabClickListener?.onTabClicked(tab)
                GameCircleLogHelper.clkCommunityIcon(pageId ?: "", Util.d(""), tab.squareId, tab.squareName)
            }
            else -> {
                onCustomTabClickListener?.onTabClicked(tab)
            }
        }

    }

    /**
     * The scroll view fills this layout. DST_IN is the transfer mode given to MaskableFrameLayout
     * for the mask drawables that checkMask picks.
     */
    init {
        rootContainer = CircleTabScrollView(context)
        setPorterDuffXferMode(PorterDuff.Mode.DST_IN)
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rootContainer.layoutParams = params
        rootContainer.isHorizontalScrollBarEnabled = false
        addView(rootContainer)
    }

    /**
     * Inner class so it can reach pageId and checkMask. A slide is logged on up or cancel only if
     * a MOVE came first, so a plain tap does not log.
     */
    inner class CircleTabScrollView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = android.R.attr.horizontalScrollViewStyle,
        defStyleRes: Int = 0
    ) : HorizontalScrollView(context, attrs, defStyleAttr, defStyleRes) {
        var isUserTouch = false
        override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
            super.onScrollChanged(l, t, oldl, oldt)
            checkMask(scrollX)
        }

        override fun onTouchEvent(ev: MotionEvent?): Boolean {
            when (ev?.actionMasked) {
                MotionEvent.ACTION_MOVE -> {
                    isUserTouch = true
                }
                MotionEvent.ACTION_CANCEL,
                MotionEvent.ACTION_UP -> {
                    if (isUserTouch) {
                        GameCircleLogHelper.slideCommunityCard(pageId ?: "", Util.d(""))
                    }
                    isUserTouch = false
                }

            }
            return super.onTouchEvent(ev)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (circleClickable) {
            return super.dispatchTouchEvent(ev)
        }
        return false
    }

    /**
     * Picks the mask from the scroll offset. Example with density 2 and 5 tabs before layout:
     * wholeWidth = 96*5+32 = 512. With measuredWidth 400, scrollX 0 gives the right mask, 50 the
     * middle mask, and 112 (400+112 ≥ 512) the left mask. A row that fits at scrollX 0 gets no
     * mask.
     */
    private fun checkMask(scrollX: Int) {
        tabContainer?.let {
            val wholeWidth = if (it.width > 0) it.width
                            else tabSize * tabs.size + DisplayUtil.dip2px(context, 16f)
            if (scrollX <= 0) {
                if (measuredWidth < wholeWidth) {
                    setMask(R.drawable.mask_logo_right)
                } else {
                    setMask(null)
                }
            } else if (measuredWidth + scrollX >= wholeWidth) {
                if (scrollX > 0) {
                    setMask(R.drawable.mask_logo_left)
                } else {
                    setMask(null)
                }
            } else if (scrollX >= 0 && measuredWidth + scrollX < wholeWidth) {
                setMask(R.drawable.mask_logo_mid)
            } else {
                setMask(null)
            }
        }
    }

    /**
     * A full rebuild: new Tab objects are created, so dots added to the old tabs are gone.
     */
    fun updateTabs(circleList: List<String>, currentCircle: String?) {
        removeAllTabs()
        createTabs(circleList, currentCircle)
    }

    private fun removeAllTabs() {
        tabContainer?.removeAllViews()
        tabs.clear()
    }

    /**
     * Example: ids [a, b, c] with currentCircle "b" select index 1. With a null currentCircle and
     * a last tab id of "c", index 2 is selected. With duplicate ids, every match is styled
     * selected and the last one sets currentSelectPosition.
     */
    private fun createTabs(circleList: List<String>, currentCircle: String?) {
        var hasSelected = false
        circleList.forEachIndexed { index, circle ->
            val isSelect = (circle == currentCircle) or ( currentCircle.isNullOrEmpty() && circle == lastCircleTab?.squareId )
            val tab = Tab.create(context, index, isSelect, Tab.VIEW_TYPE_CIRCLE, circle)
            tabs.add(tab)
            tabContainer?.addView(tab.rootView)
            tab.rootView.setOnClickListener(onTabClickListener)
            if (isSelect) {
                currentSelectPosition = index
                lastCircleTab = tab
                hasSelected = true
            }
        }
        // The add tab's index equals the circle count, so it always comes last.
        val addCircleIndex = tabs.size

        val tab = Tab.create(context, addCircleIndex, viewType = Tab.VIEW_TYPE_CIRCLE_ADD)
        tabs.add(tab)
        tab.rootView.setOnClickListener(onTabClickListener)
        tabContainer?.addView(tab.rootView)

        if (!hasSelected) {
            currentSelectPosition = 1
            tab.setSelectStyle()
        }

        // Reports the initial selection as not from the user, even when nothing has changed.
        getTabAt(currentSelectPosition)?.let { onTabSelectedListener.onTabSelected(it, currentSelectPosition, false) }

        // Widths are zero before layout, so a one-shot listener removes itself on the first layout
        // pass. It then posts the scroll to the selected tab and the mask update.
        tabContainer?.viewTreeObserver?.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                tabContainer?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                post {
                    getTabAt(currentSelectPosition)?.let { scrollToTab(it, 0) }
                    checkMask(rootContainer.scrollX)
                }
            }

        })

    }

    /**
     * getLocalVisibleRect is false when the tab is fully clipped. The code then scrolls to
     * width*index minus 10dp, for example 96*3 - 20 = 268 px at density 2 for index 3. The same
     * scroll is used when the left edge is cut off, and a right cut scrolls by one tab width. The
     * position argument is not read here.
     */
    private fun scrollToTab(tab: Tab, position: Int): Boolean {
        var isPositionChanged = false
        val r = Rect()
        val isIntersectWithParent = tab.rootView.getLocalVisibleRect(r)

        val index = getIndexOfTab(tab)

        if (isIntersectWithParent) {
            if (r.left != 0) { //left not visible
                rootContainer.smoothScrollTo(tab.rootView.width * index - DisplayUtil.dip2px(context, 10f) , 0)
                isPositionChanged = true
            } else if (r.right != tab.rootView.width){ //right not visible
                rootContainer.let { it.smoothScrollBy(tab.rootView.width, 0) }
                isPositionChanged = true
            }

        } else {
            rootContainer.smoothScrollTo(tab.rootView.width * index - DisplayUtil.dip2px(context, 10f), 0)
            isPositionChanged = true
        }

        return isPositionChanged

    }

    fun getIndexOfTab(tab: Tab):Int {
        return tabs.indexOf(tab)
    }

    /**
     * Out-of-range positions give null, so callers holding stale indices do nothing.
     */
    fun getTabAt(position: Int): Tab? {
        return if (position in 0 until tabs.size)
            tabs[position]
        else
            null
    }

    fun bindParentViewPager(viewPager: ViewPager) {
        parentViewPager = viewPager
        setupWithViewPagers(viewPager)
    }

    /**
     * Goes through performClick, so it takes the same path as a user tap, including logging and
     * isFromUser = true.
     */
    fun selectAndScrollTab(index: Int) {
        val tab = getTabAt(index)
        tab?.rootView?.performClick()
    }


    /**
     * The container is built once. Its WRAP_CONTENT width lets it grow wider than the scroll view,
     * and clipChildren is false so children may draw past their bounds.
     */
    private fun setupWithViewPagers(parentViewPager: ViewPager) {
        if (tabContainer == null) {
            tabContainer = LinearLayout(context)
            tabContainer?.let {
                it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                it.orientation = LinearLayout.HORIZONTAL
                it.clipChildren = false
                rootContainer.addView(it)
            }
        } else {
            this.parentViewPager?.removeOnPageChangeListener(parentChangeListener)
        }
        this.parentViewPager = parentViewPager
        this.parentPagerAdapter = parentViewPager.adapter
        this.parentViewPager?.addOnPageChangeListener(parentChangeListener)
    }

    /**
     * Builds a 14dp-high pill with a 14dp minimum width, white 10sp text and the given margins;
     * the background is set only when the id is positive.
     */
    fun genRedDotTextView(@DrawableRes dotBgResId: Int): TextView {
        return TextView(context).apply {
            val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, px_14dp)
            params.leftMargin = redDotMarginLeft
            params.topMargin = redDotMarginTop
            params.rightMargin = redDotMarginRight
            params.bottomMargin = redDotMarginBottom

            setPadding(px_3dp, 0, px_3dp, 0)
            layoutParams = params
            setTextSize(10f)
            gravity = Gravity.CENTER
            if (dotBgResId > 0) {
                setBackgroundResource(dotBgResId)
            }
            minWidth = px_14dp
            setTextColor(context.resources.getColor(android.R.color.white))
        }
    }

    fun addUnreadDot(tabIndex: Int) {
        addUnreadDot(tabIndex, null as String?)
    }

    /**
     * A null fallback or a bad index adds nothing. Otherwise the dot is added hidden, and
     * setUnreadCount or showRedDot must be called to display it.
     */
    fun addUnreadDot(tabIndex: Int, redDotView: TextView, fallback: String?) {
        if (fallback != null && tabIndex in 0 until tabs.size) {
            val tab = tabs[tabIndex]
            redDotView.text = fallback
            redDotView.visibility = View.GONE
            tab.addRedDot(RedDot(redDotView, fallback))
        }
    }

    fun addUnreadDot(tabIndex: Int, num: String?) {
        addUnreadDot(tabIndex, redDotBgResId, num)
    }

    fun addUnreadDot(tabIndex: Int, @DrawableRes dotBgResId: Int, num: String?) {
        addUnreadDot(tabIndex, genRedDotTextView(dotBgResId), num)

    }

    /**
     * A 6dp square dot with no text, added hidden and using the same background as the numbered
     * dot.
     */
    fun addSmallDot(tabIndex: Int) =
            addSmallDot(tabIndex,
                    TextView(context).apply {
                        val size = DisplayUtil.dip2px(context, 6f)
                        val params = ViewGroup.MarginLayoutParams(size, size)
                        params.leftMargin = redDotMarginLeft
                        params.topMargin = redDotMarginTop
                        params.rightMargin = redDotMarginRight
                        params.bottomMargin = redDotMarginBottom

                        layoutParams = params
                        setTextSize(10f)
                        visibility = View.GONE

                        if (smallRedDotBgResId > 0) {
                            setBackgroundResource(smallRedDotBgResId)
                        }

                    })


    /**
     * A null view or an out-of-range index is ignored; a tab that already has a dot keeps its view
     * and gets empty text.
     */
    fun addSmallDot(tabIndex: Int, smallDot: TextView?) {
        if (tabIndex in 0 until tabs.size && smallDot != null) {
            val tab = tabs[tabIndex]
            tab.addRedDot(RedDot(smallDot, ""))
        }
    }

    /**
     * Only updates a dot that already exists; a tab without one is left unchanged, and a null
     * count changes nothing.
     */
    fun setUnreadCount(tabIndex: Int, count: String?) {
        if (count != null && tabIndex in 0 until tabs.size) {
            val tab = tabs[tabIndex]
            tab.redDot?.let {
                it.vDot.text = count
                it.vDot.visibility = View.VISIBLE
            }
        }
    }

    fun showRedDot(tabIndex: Int) {
        if (tabIndex in 0 until tabs.size) {
            val tab = tabs[tabIndex]
            tab.redDot?.let {
                it.vDot.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Hides the view without removing it, so showRedDot can bring it back.
     */
    fun dismissRedDot(tabIndex: Int) {
        if (tabIndex in 0 until tabs.size) {
            val tab = tabs[tabIndex]
            tab.redDot?.let {
                it.vDot.visibility = View.GONE
            }
        }
    }

    fun getCurrentTabIndex(): Int {
        return currentSelectPosition
    }

    fun setOnTabClickListener(onCustomTabClick: OnTabClickListener?) {
        onCustomTabClickListener = onCustomTabClick
    }

    fun setOnAddCircleTabClickListener(onAddCircleTabClick: OnAddCircleTabClick?) {
        onAddCircleTabClickListener = onAddCircleTabClick
    }

    @JvmName("setOnTabSelectedListener")
    fun setOnTabSelectedListener(listener: OnTabSelectedListener?) {
        onTabSelectedListener.onTabSelectedListener = listener
    }

    /**
     * Receives clicks on tabs whose type is neither circle nor add.
     */
    fun interface OnTabClickListener {

        fun onTabClicked(tab: Tab)
    }

    fun interface OnAddCircleTabClick {

        fun onTabClicked(tab: Tab)
    }

    /**
     * Outside callbacks routed through OnTabSelectedListenerWrapper.
     */
    interface OnTabSelectedListener {

        fun onTabSelected(tab: Tab, isFromUser: Boolean)
        fun onTabUnselected(tab: Tab)
        fun onTabReselected(tab: Tab)
    }

}
