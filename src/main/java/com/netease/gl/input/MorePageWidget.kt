/*
 * Renders chat actions as a paged grid in a ViewPager with a dot indicator. initConfig stores the
 * listener and the V2 style flag, then refresh filters the actions, has MoreSetup split them into
 * MorePage objects of column × row slots and resets the indicator. The adapter builds each page's
 * GridLayout lazily through ensureView and keeps it across destroy and re-instantiate, since it
 * returns the MorePage itself as the page key. Each item gets a badge watched by
 * MoreItemBadgeObserver and a MoreItemClickListener, and ChatResourceAction exposure is tracked
 * when a page is selected or on request.
 */
package com.netease.gl.input

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.gridlayout.widget.GridLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.netease.gl.badgetree.BadgeHelper
import com.netease.gl.business.common.utils.ChatMoreRedDotUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.im.R
import com.netease.gl.im.databinding.WidgetMoreKeyboardItemBinding
import com.netease.gl.im.databinding.WidgetMorePageBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.helper.minor.MinorHelper
import com.netease.gl.service.base.keyboard.sub.YXAbsMoreWidget
import com.netease.gl.session.base.actions.BaseAction
import com.netease.gl.session.base.actions.BottomWidgetAction
import com.netease.gl.session.base.actions.ChatResourceAction
import com.netease.gl.session.base.actions.RedPacketAction
import com.netease.gl.session.base.fragment.MessageFragment
import com.netease.xcrash.Util

class MorePageWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Receives the selected action from each item's MoreItemClickListener; while it is null,
     * clicks are only tracked and logged.
     */
    var listener: YXAbsMoreWidget.IMoreListener? = null

    /**
     * splits actions into pages holding column * row items each.
     */
    inner class MoreSetup {

        /**
         * With 10 actions, column 4 and row 2, pageCount = (10 - 1) / 8 + 1 = 2, covering indices
         * 0–7 and 8–9; subtracting 1 first keeps an exact multiple such as 8 from adding an empty
         * page. column and row must be positive because their product is the divisor.
         */
        fun createPages(actions: List<BaseAction>?, column: Int, row: Int): List<MorePage> = if (actions.isNullOrEmpty()) emptyList() else {
            val pageCount = (actions.size - 1) / (row * column) + 1 // pre-calculate page count
            (0 until pageCount).map {
                // Every page holds the same full action list and reads only its own slice through
                // start.
                MorePage().apply { setup(it, pageCount, actions, column, row) }
            }
        }
    }

    /**
     * a page always being render on a view returns from onCreate-Callback and display item on it in onViewCreated.
     */
    inner class MorePage {

        /**
         * Page position and total page count locate this page's slice of core and decide whether
         * it is the short last page.
         */
        private var index = 0
        private var pageCount = 0
        private var core: List<BaseAction> = emptyList()

        var column = 0
            private set
        var row = 0
            private set

        var view: View? = null
            private set

        /**
         * Resolved on first use against the outer widget's context, then reused for every item on
         * the page.
         */
        private val dp12 by lazy { DisplayUtil.dip2px(context, 12.0f) }
        private val dp16 by lazy { DisplayUtil.dip2px(context, 16.0f) }

        /**
         * create params for view by its index and column.
         */
        private fun getLayoutParams(index: Int) = GridLayout.LayoutParams().apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT

            // UNDEFINED lets GridLayout put the item in the next free cell, and weight 1 shares
            // spare width evenly between columns.
            columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
            // For column 4, slots 0–3 take dp12 and slot 4 onward takes dp16.
            topMargin = if (index < column) dp12 else dp16 // first row gets the smaller top margin
        }

        /**
         * Offset of this page's first action in core; page 1 of a 4 × 2 grid starts at 8.
         */
        private val start get() = column * row * index

        /**
         * Must run before size, get or ensureView, which all read these fields; a null list
         * becomes empty.
         */
        fun setup(index: Int, pageCount: Int, core: List<BaseAction>?, column: Int, row: Int) {
            this.index = index
            this.pageCount = pageCount
            this.core = core ?: emptyList()
            this.column = column
            this.row = row
        }

        /**
         * Maps a slot on this page into core, so slot 2 on page 1 of a 4 × 2 grid reads core[10].
         */
        private operator fun get(index: Int): BaseAction {
            return core[start + index]
        }

        /**
         * Only the last page can be short: 10 actions on 4 × 2 pages give size 8, then 10 - 8 = 2.
         */
        val size get() = if (index == pageCount - 1) core.size - start else column * row

        /**
         * Each page is its own GridLayout sized column × row; with clipChildren off, item content
         * can draw outside its cell.
         */
        private fun onCreateView(container: ViewGroup, position: Int): View {
            return GridLayout(container.context).apply {
                setColumnCount(column)
                setRowCount(row)
                clipChildren = false
            }
        }

        /**
         * create and install views to hierarchy,
         * view items according to the range of column and row
         * insert invisible views into those places which we do not intent to present contents.
         */
        private fun onViewCreated(view: View, position: Int) {
            // Returns without adding any items if the created view is not a ViewGroup.
            val firstViewContainer = view as? ViewGroup ?: return
            // do inflate
            val inflater = LayoutInflater.from(firstViewContainer.context)

            val size = size
            // count is how many slots the page occupies, real plus placeholder: 3 actions on page
            // 0 of a 4 × 2 grid give count 4, 5 actions give 8, and later pages always give column
            // * row.
            var count = if (position == 0) column else column * row
            count = if (position == 0 && size >= column) column * row else count // fill first page slots
            // the first page fills at least its first row, other pages fill all slots
            for (j in 0 until size) {
                val action = get(j)
                // In minor mode, red packet actions get no view, badge or listener at all.
                if (MinorHelper.isMinorMode() && action is RedPacketAction) continue
                val binding = DataBindingUtil.inflate<WidgetMoreKeyboardItemBinding>(inflater, R.layout.widget_more_keyboard_item, firstViewContainer, false)
                val isResourceAction = action is ChatResourceAction

                // Resource actions with a dynamic icon load it remotely, showing iconResId while
                // loading and a fixed error drawable on failure; all other actions use the static
                // icon as the background.
                if (isResourceAction && action.dynamicIconUrl.isNullOrEmpty().not()) {
                    //体模卡片图标
                    GLImageLoader.build(firstViewContainer.context).displayImage(action.dynamicIconUrl).setPlaceHolder(action.iconResId)
                        .setErrorPlaceHolder(R.drawable.ic_im_chat_resource_action_error).into(binding.imageView)
                } else {
                    binding.imageView.setBackgroundResource(action.iconResId)
                }
                //体模卡片文案
                if (isResourceAction && action.dynamicTitle.isNullOrEmpty().not()) binding.textView.text = action.dynamicTitle else binding.textView.setText(action.titleId)

                // The V2 style enlarges the icon frame to 60dp with its own background, shrinks
                // the icon to 24dp, adds an 8dp gap above the label and greys the text.
                if (isV2) {
                    binding.flIcon.layoutParams.width = DisplayUtil.dip2px(firstViewContainer.context, 60f)
                    binding.flIcon.layoutParams.height = DisplayUtil.dip2px(firstViewContainer.context, 60f)
                    binding.flIcon.setBackgroundResource(R.drawable.sh_input_more_item_v2)

                    binding.imageView.layoutParams.width = DisplayUtil.dip2px(firstViewContainer.context, 24f)
                    binding.imageView.layoutParams.height = DisplayUtil.dip2px(firstViewContainer.context, 24f)
                    (binding.textView.layoutParams as? RelativeLayout.LayoutParams)?.topMargin = DisplayUtil.dip2px(firstViewContainer.context, 8f)
                    binding.textView.setTextColor(firstViewContainer.context.getColorStateList(R.color.color_3c3c43_alpha_60))
                }

                binding.root.tag = action // attach the action to the root view

                // setup badge tree
                val dataSourceKey = if (isResourceAction) action.chatResource.id ?: Util.d("") else context.getString(action.titleId)
                val observerTarget = MoreItemBadgeObserver(binding)
                // Each item gets a fresh boolean badge whose observer toggles this item's vRedDot.
                val badge = BadgeHelper.createBoolDataSourceBadge(Util.d(""), dataSourceKey, observerTarget)

                // reset is called once for every item, before that item's own flag is stored for
                // the listed titles.
                ChatMoreRedDotUtils.reset()
                val dotValue = action.redDot()
                if (action.titleId == R.string.cbg_product) {
                    ChatMoreRedDotUtils.setRedDot(Util.d(""), dotValue)
                } else if (action.titleId == R.string.im_red_packet) {
                    ChatMoreRedDotUtils.setRedDot(Util.d(""), dotValue)
                } else if (action.titleId == R.string.im_kol_seller) {
                    ChatMoreRedDotUtils.setRedDot(Util.d(""), dotValue)
                } else if (action.titleId == R.string.im_game_role_card) {
                    ChatMoreRedDotUtils.setRedDot(Util.d(""), dotValue)
                } else if (action.titleId == R.string.quick_speech) {
                    ChatMoreRedDotUtils.setRedDot(Util.d(""), dotValue)
                } else if (action.titleId == R.string.im_team_vote) {
                    ChatMoreRedDotUtils.setRedDot(Util.d(""), dotValue)
                } else if (action.titleId == R.string.im_team_announcement) {
                    ChatMoreRedDotUtils.setRedDot(Util.d(""), dotValue)
                } else if (action.titleId == R.string.im_circle_sign_in) {
                    ChatMoreRedDotUtils.setRedDot(Util.d(""), dotValue)
                }
                // The badge takes the same redDot() value, including for titles that store no flag
                // above.
                badge.setDot(dotValue)

                // The listener clears this badge and forwards the action to the widget's listener.
                binding.root.setOnClickListener(MoreItemClickListener(badge, action, this@MorePageWidget))

                // Layout params are keyed by j, so only slots below column get the first-row
                // margin.
                firstViewContainer.addView(binding.root, getLayoutParams(j))
            }
            // Placeholders keep cell sizes steady on a short page: 2 actions on a 4 × 2 last page
            // add 6 invisible items, indexed 2–7, so their margins follow the same row rule.
            if (size < count) { // size less than count (most time in last page), we fill it with invisible views
                var i = size
                while (i < count) {
                    val binding: WidgetMoreKeyboardItemBinding = DataBindingUtil.inflate(inflater, R.layout.widget_more_keyboard_item, firstViewContainer, false)
                    binding.root.visibility = View.INVISIBLE
                    firstViewContainer.addView(binding.root, getLayoutParams(i))
                    ++i
                }
            }
        }

        /**
         * Builds and fills the page view only once and returns the cached view afterwards, so
         * items, badges and listeners are created only on the first instantiate.
         */
        fun ensureView(container: ViewGroup, position: Int): View? {
            if (view == null) {
                view = onCreateView(container, position)
                onViewCreated(view!!, position)
            }
            return view
        }

        /**
         * track exposure of every 'ChatResourceAction' on this page.
         */
        fun trackChatResourceActions() {
            val itemCount = size
            for (i in 0 until itemCount) {
                val action = get(i)
                if (action is ChatResourceAction) {
                    // Tracking gets the container's fragment if it is a MessageFragment, otherwise
                    // the proxy if that is one, else null.
                    action.trackExposure((action.container?.fragment as? MessageFragment) ?: (action.container?.proxy as? MessageFragment))
                }
            }
        }
    }

    /**
     * Holds the last list passed to initConfig; refresh works from its own argument, not from this
     * field.
     */
    private var actions: List<BaseAction>? = null

    private var isV2:Boolean = false

    /**
     * A nested class cannot create the inner MoreSetup on its own, so the widget passes one in.
     */
    class MorePagerAdapter(pages: List<MorePage>, private val moreSetup: MoreSetup, private val isV2:Boolean) : PagerAdapter() {

        var pages: List<MorePage> = pages
            private set

        override fun getCount() = pages.size

        /**
         * A view belongs to a page only when it is that MorePage's cached view, which matches what
         * instantiateItem returns.
         */
        override fun isViewFromObject(view: View, item: Any) = view == (item as? MorePage)?.view

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = pages[position].ensureView(container, position)
            // The view is added only when it has no parent, because addView throws for a view that
            // already has one.
            if (view?.parent == null) container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return pages[position] // returning view will cause view change by recreate
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            (item as? MorePage)?.let {
                it.view?.let {
                    // Only the view is detached; the MorePage keeps it, so instantiating the same
                    // position again reuses it.
                    container.removeView(it)
                }
            }
        }

        fun setData(actions: List<BaseAction>?, column: Int, row: Int) {
            // Drops BottomWidgetAction items that are shown and not collapsed, and keeps every
            // other action.
            val mActions = actions?.filter { !(it is BottomWidgetAction && it.shown && !it.collapse) }
            pages = moreSetup.createPages(mActions, column, row)
            notifyDataSetChanged()
        }
    }

    /**
     * Both delegates are first read in init, so the page layout is inflated and attached to this
     * FrameLayout during construction.
     */
    private val mAdapterDelegate = lazy { MorePagerAdapter(mutableListOf(), MoreSetup(), isV2) }
    private val mBindingDelegate = lazy { WidgetMorePageBinding.inflate(LayoutInflater.from(context), this, true) }

    private val mBinding get() = mBindingDelegate.value
    private val mAdapter get() = mAdapterDelegate.value

    init {
        mBinding.viewPager.adapter = mAdapter
        // Only page changes reach this listener; trackChatResourceExposure tracks the current page
        // on request.
        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                mBinding.indicatorView.position = position
                trackPageExposure(position)
            }
        })
    }

    private fun setupIndicator(actions: List<MorePage>) {
        // The indicator is shown and reset to the first dot only for two or more pages; with zero
        // pages or one it is hidden.
        if (actions.isNullOrEmpty()
            .not() && actions.size > 1
        ) { // if actions has one page, hide indicator.
            mBinding.indicatorView.visibility = View.VISIBLE
            mBinding.indicatorView.count = actions.size
            mBinding.indicatorView.position = 0
        } else {
            mBinding.indicatorView.visibility = View.GONE
        }
    }

    /**
     * track every item of actions in the page.
     */
    private fun trackPageExposure(position: Int) {
        val pages = mAdapter.pages
        // Positions outside the current pages are ignored, for example a stale position after a
        // refresh that made fewer pages.
        if (position in pages.indices) {
            pages[position].trackChatResourceActions()
        }
    }

    /**
     * initial configurations and create pages to render them.
     */
    fun initConfig(
        actions: List<BaseAction>?,
        listener: YXAbsMoreWidget.IMoreListener?,
        column: Int,
        row: Int,
        isV2:Boolean = false
    ) {
        this.listener = listener
        this.actions = actions
        // This is set before refresh so the pages built there use the V2 item styling;
        // onViewCreated reads this field, not the adapter's copy.
        this.isV2 = isV2

        refresh(actions, column, row)
    }

    /**
     * rebuild pages from the actions and grid parameters, then reset the indicator.
     */
    fun refresh(actions: List<BaseAction>?, column: Int, row: Int) {
        // setData filters and repaginates, so the indicator must be set up afterwards from the new
        // page list.
        mAdapter.setData(actions, column, row)
        val pages = mAdapter.pages
        setupIndicator(pages)
    }

    /**
     * track exposure of the currently shown page.
     */
    fun trackChatResourceExposure() {
        // currentItem is 0 before any paging, so this also covers the first page shown.
        trackPageExposure(mBinding.viewPager.currentItem)
    }
}
