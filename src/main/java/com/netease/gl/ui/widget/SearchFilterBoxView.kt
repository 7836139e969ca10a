/*
 * A search filter bar with four tabs (major sort, scope, time and type), each backed by its own
 * FilterAdapter that is built lazily from a label list. All four tabs share one RecyclerView
 * drop-down. Clicking a tab swaps in that tab's adapter, marks the tab activated, and shows the
 * list plus a mask; clicking the same tab again, the mask, or any item hides them. Picking an item
 * restyles the tab and passes a type code from 0 to 3 plus the entity to onFilterClickListener.
 * getFilterParams and updateFilterParamsLog later read each adapter's current selection to build a
 * FilterParams request or fill the view model's log fields, and they skip the scope or type tab
 * when it is hidden.
 */
package com.netease.gl.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.WidgetSearchFilterBoxLayoutBinding
import com.netease.gl.compfeed.feed.log.SearchLogHelper
import com.netease.gl.compfeed.search.event.UpdateSearchIntoTypeEvent
import com.netease.gl.compfeed.search.viewmodel.SearchViewModel
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.servicesearch.proto.SearchFeedV3Proto
import com.netease.xcrash.Util

class SearchFilterBoxView : RelativeLayout {
    /**
     * Mirrors whether the drop-down is open; only showSort and hideSort write it.
     */
    private var isShowing = false

    /**
     * Gets the tab code (0 major, 1 scope, 2 time, 3 type, the same values as the companion
     * constants) and the picked entity, only for non-null picks.
     */
    private var onFilterClickListener: ((type: Int, bean: FilterEntity?) -> Unit)? = null
    private var onShowingListener: ((isShowing: Boolean) -> Unit)? = null

    private var squareId: String? = null

    /**
     * Set once the user picks a scope item, so that setDefaultScope no longer overrides that
     * choice.
     */
    private var hasManualSetScope = false

    /**
     * The order of these labels fixes the adapter positions, so the positions 0, 1 and 2 in
     * setDefaultOrderBy and the branches in getFilterParams depend on it.
     */
    private val majorName = listOf(
        Util.d(""),
        Util.d(""),
        Util.d("")
    )

    private val scopeName = listOf(
        Util.d(""),
        Util.d("")
    )

    private val timeName = listOf(
        Util.d(""),
        Util.d(""),
        Util.d(""),
        Util.d(""),
        Util.d("")
    )

    private val typeName = listOf(
        Util.d(""),
        Util.d(""),
        Util.d(""),
        Util.d("")
    )

    /**
     * Built on first use; each label becomes one FilterEntity carrying that name, so the list has
     * as many rows as majorName has labels.
     */
    private val majorAdapterDelegate by lazy {
        val list = ArrayList<FilterEntity>(majorName.size)
        majorName.forEach {
            list.add(FilterEntity().apply {
                name = it
            })
        }
        FilterAdapter(list)
    }

    private val scopeAdapterDelegate by lazy {
        val list = ArrayList<FilterEntity>(scopeName.size)
        scopeName.forEach {
            list.add(FilterEntity().apply {
                name = it
            })
        }
        FilterAdapter(list)
    }

    private val timeAdapterDelegate by lazy {
        val list = ArrayList<FilterEntity>(timeName.size)
        timeName.forEach {
            list.add(FilterEntity().apply {
                name = it
            })
        }
        // Passes the last index, 4 for the five time labels, as the second FilterAdapter argument.
        FilterAdapter(list, list.size - 1)
    }

    private val typeAdapterDelegate by lazy {
        val list = ArrayList<FilterEntity>(typeName.size)
        typeName.forEach {
            list.add(FilterEntity().apply {
                name = it
            })
        }
        FilterAdapter(list)
    }

    /**
     * Inflates the layout and attaches it to this view on first access; because every constructor
     * runs initView, the first binding read there does the inflating.
     */
    private val bindingDelegate by lazy {
        DataBindingUtil.inflate<WidgetSearchFilterBoxLayoutBinding>(
            LayoutInflater.from(context), R.layout.widget_search_filter_box_layout, this, true
        )
    }

    /**
     * These getters only forward to the lazy delegates, so the first read of each one builds it.
     */
    private val binding get() = bindingDelegate

    private val majorAdapter get() = majorAdapterDelegate

    private val scopeAdapter get() = scopeAdapterDelegate

    private val timeAdapter get() = timeAdapterDelegate

    private val typeAdapter get() = typeAdapterDelegate

    /**
     * Wires each tab to its show method and the mask to hideSort. Starts the major, scope and time
     * tabs selected and bold. Installs one item listener per adapter.
     */
    private fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.tvMajorSort.setOnClickListener {
            showMajorSort()
        }
        binding.tvScopeSort.setOnClickListener {
            showScopeSort()
        }
        binding.tvTimeSort.setOnClickListener {
            showTimeSort()
        }
        binding.tvTypeSort.setOnClickListener {
            showTypeSort()
        }
        binding.viewMask.setOnClickListener {
            hideSort()
        }
        binding.tvMajorSort.isSelected = true
        binding.tvMajorSort.paint.isFakeBoldText = true
        binding.tvScopeSort.isSelected = true
        binding.tvScopeSort.paint.isFakeBoldText = true
        // Reading scopeAdapter here builds it, so the scope tab starts with whatever that adapter
        // reports as selected.
        binding.tvScopeSort.text = scopeAdapter.selectedFilter?.name
        binding.tvTimeSort.isSelected = true
        binding.tvTimeSort.paint.isFakeBoldText = true
        // A null item skips the tab update and the callback, but the list still closes.
        majorAdapter.filterListener = { item ->
            if (item != null) {
                binding.tvMajorSort.text = item.name
                binding.tvMajorSort.isSelected = true
                binding.tvMajorSort.paint.isFakeBoldText = true
                onFilterClickListener?.invoke(0, item)
            }
            hideSort()
        }
        scopeAdapter.filterListener = { item ->
            if (item != null) {
                binding.tvScopeSort.text = item.name
                binding.tvScopeSort.isSelected = true
                binding.tvScopeSort.paint.isFakeBoldText = true
                onFilterClickListener?.invoke(1, item)
                // Marks the scope as user-chosen so that later setDefaultScope calls leave it
                // alone.
                hasManualSetScope = true
            }
            hideSort()
        }
        timeAdapter.filterListener = { item ->
            if (item != null) {
                // An item whose name equals this label resets the tab to a fixed label and clears
                // its selected and bold styling; any other item shows its own name, highlighted.
                if (Util.d("") == item.name) {
                    binding.tvTimeSort.text = Util.d("")
                    binding.tvTimeSort.isSelected = false
                    binding.tvTimeSort.paint.isFakeBoldText = false
                } else {
                    binding.tvTimeSort.text = item.name
                    binding.tvTimeSort.isSelected = true
                    binding.tvTimeSort.paint.isFakeBoldText = true
                }
                onFilterClickListener?.invoke(2, item)
            }
            hideSort()
        }
        typeAdapter.filterListener = { item ->
            if (item != null) {
                // Same rule as the time tab: this one label restores the unstyled tab text, and
                // every other label highlights the tab.
                if (Util.d("") == item.name) {
                    binding.tvTypeSort.text = Util.d("")
                    binding.tvTypeSort.isSelected = false
                    binding.tvTypeSort.paint.isFakeBoldText = false
                } else {
                    binding.tvTypeSort.text = item.name
                    binding.tvTypeSort.isSelected = true
                    binding.tvTypeSort.paint.isFakeBoldText = true
                }
                onFilterClickListener?.invoke(3, item)
            }
            hideSort()
        }
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initView()
    }

    /**
     * Clears activated on all four tabs, so after any show call at most one tab is active.
     */
    private fun resetActive() {
        binding.tvMajorSort.isActivated = false
        binding.tvScopeSort.isActivated = false
        binding.tvTimeSort.isActivated = false
        binding.tvTypeSort.isActivated = false
    }

    /**
     * Works as a toggle. If this tab is already active the list closes; otherwise the other tabs
     * are cleared, the shared list switches to this adapter, and it opens. The three other show
     * methods follow the same pattern.
     */
    private fun showMajorSort() {
        if (binding.tvMajorSort.isActivated) {
            hideSort()
        } else {
            resetActive()
            binding.recyclerView.adapter = majorAdapter
            binding.tvMajorSort.isActivated = true
            showSort()
        }
    }

    private fun showScopeSort() {
        if (binding.tvScopeSort.isActivated) {
            hideSort()
        } else {
            resetActive()
            binding.recyclerView.adapter = scopeAdapter
            binding.tvScopeSort.isActivated = true
            showSort()
        }
    }

    private fun showTimeSort() {
        if (binding.tvTimeSort.isActivated) {
            hideSort()
        } else {
            resetActive()
            binding.recyclerView.adapter = timeAdapter
            binding.tvTimeSort.isActivated = true
            showSort()
        }
    }

    private fun showTypeSort() {
        if (binding.tvTypeSort.isActivated) {
            hideSort()
        } else {
            resetActive()
            binding.recyclerView.adapter = typeAdapter
            binding.tvTypeSort.isActivated = true
            showSort()
        }
    }

    /**
     * Logs without refreshing the search id.
     */
    fun updateFilterParamsLog(model: SearchViewModel) {
        updateFilterParamsLog(model, false)
    }

    /**
     * A hidden scope tab also stops getFilterParams from setting squareId and tagId, and changes
     * what getRangeType returns.
     */
    fun disableScopeFilter() {
        binding.tvScopeSort.visibility = View.GONE
    }

    fun disableTypeFilter() {
        binding.tvTypeSort.visibility = View.GONE
    }

    /**
     * Builds request params from the current adapter selections. Every call also posts
     * UpdateSearchIntoTypeEvent on the event bus.
     */
    fun getFilterParams(): SearchFeedV3Proto.FilterParams {
        val params = SearchFeedV3Proto.FilterParams()
        // A null selection or a name matching no branch falls back to DEFAULT.
        when (majorAdapter.selectedFilter?.name) {
            Util.d("") -> {
                params.orderBy = SearchFeedV3Proto.OrderBy.NEW
            }
            Util.d("") -> {
                params.orderBy = SearchFeedV3Proto.OrderBy.INTERACT
            }
            Util.d("") -> {
                params.orderBy = SearchFeedV3Proto.OrderBy.DEFAULT
            }
            else -> {
                params.orderBy = SearchFeedV3Proto.OrderBy.DEFAULT
            }
        }
        // Square and tag are written only while the scope tab is visible; otherwise they keep the
        // values a fresh FilterParams() starts with.
        if(binding.tvScopeSort.visibility == View.VISIBLE) {
            val item = scopeAdapter.selectedFilter
            if (item?.name == Util.d("")) {
                // A non-blank squareId is looked up in the feed SDK's square cache. A blank id, or
                // a lookup that returns null, leaves both fields null.
                val squareResp =
                    if (!squareId.isNullOrBlank()) Sdks.serviceFeedSdk.squareCache().getSquare(squareId) else null
                params.squareId = squareResp?.id
                params.tagId = squareResp?.tag

            } else {
                params.squareId = null
                params.tagId = null
            }
        }
        // Each label maps to a span in milliseconds, for example 14*24*60*60*1000 = 1,209,600,000.
        // The Long 1000L turns the 365-day product into 31,536,000,000 as a Long.
        params.timelimit = when (timeAdapter.selectedFilter?.name) {
            Util.d("") -> 0L
            Util.d("") -> 14 * 24 * 60 * 60 * 1000L
            Util.d("") -> 365 * 24 * 60 * 60 * 1000L
            Util.d("") -> 182 * 24 * 60 * 60 * 1000L
            Util.d("") -> 30 * 24 * 60 * 60 * 1000L
            else -> 0L
        }
        // A positive span becomes a cutoff timestamp of now minus the span: a 14-day pick at time
        // T sends T - 1,209,600,000. Zero means no time limit.
        if (params.timelimit > 0) {
            params.timelimit = System.currentTimeMillis() - params.timelimit
        } else {
            params.timelimit = 0
        }

        // feedType is set only while the type tab is visible; the last label and any unmatched or
        // null name send null.
        if(binding.tvTypeSort.visibility == View.VISIBLE) {
            params.feedType = when (typeAdapter.selectedFilter?.name) {
                Util.d("") -> {
                    SearchFeedV3Proto.FeedType.MEDIA
                }
                Util.d("") -> {
                    SearchFeedV3Proto.FeedType.LONGTEXT
                }
                Util.d("") -> {
                    SearchFeedV3Proto.FeedType.RICH
                }
                Util.d("") -> {
                    null
                }
                else -> {
                    null
                }
            }
        }

        //更新类型tab
        EventbusUtil.post(UpdateSearchIntoTypeEvent())
        return params
    }

    fun getMomentType() = typeAdapter.selectedFilter?.name

    fun getOnFilterClickListener() = onFilterClickListener

    fun getOnShowingListener() = onShowingListener

    fun getPeriod() = timeAdapter.selectedFilter?.name

    /**
     * Picks one of three labels: one when the scope tab is hidden, and one of two others depending
     * on the scope selection's name.
     */
    fun getRangeType() = if(binding.tvScopeSort.visibility == View.VISIBLE) {
        (if (scopeAdapter.selectedFilter?.name == Util.d("")) Util.d("") else Util.d(""))
    } else Util.d("")

    fun getRankType() = majorAdapter.selectedFilter?.name

    fun getSquareId() = squareId

    /**
     * Closes the list and mask, clears all active tabs and reports false to onShowingListener.
     * Runs after every item pick and on mask clicks.
     */
    fun hideSort() {
        resetActive()
        onShowingListener?.invoke(false)
        binding.recyclerView.visibility = View.GONE
        binding.viewMask.visibility = View.GONE
        isShowing = false
    }

    /**
     * Locks the major sort. It strips the tab's drawables and makes it unclickable, then sets the
     * tab text and the adapter position: NEW is 1, INTERACT is 2, and DEFAULT or any other value
     * is 0.
     */
    fun setDefaultOrderBy(orderBy: SearchFeedV3Proto.OrderBy) {
        binding.tvMajorSort.setCompoundDrawables(null, null, null, null)
        binding.tvMajorSort.isClickable = false
        when (orderBy) {
            SearchFeedV3Proto.OrderBy.NEW -> {
                binding.tvMajorSort.text = Util.d("")
                majorAdapter.currentItem = 1
            }
            SearchFeedV3Proto.OrderBy.INTERACT -> {
                binding.tvMajorSort.text = Util.d("")
                majorAdapter.currentItem = 2
            }
            SearchFeedV3Proto.OrderBy.DEFAULT -> {
                binding.tvMajorSort.text = Util.d("")
                majorAdapter.currentItem = 0
            }
            else -> {
                binding.tvMajorSort.text = Util.d("")
                majorAdapter.currentItem = 0
            }
        }
    }

    /**
     * Applies a default scope only when squareId is non-empty and the user has not picked a scope.
     * It selects position 0 when the A/B helper returns true for this square, otherwise 1.
     */
    fun setDefaultScope() {
        if (!squareId.isNullOrEmpty() && !hasManualSetScope) {
            // 是否开启ab实验
            val configEnable = Sdks.serviceConfigSdk
                .abtestHelper()
                .searchDefaultScopeSquare(squareId)
            // 设置默认范围
            scopeAdapter.setSelectedItem(if (configEnable) 0 else 1)
        }
    }

    fun setOnFilterClickListener(onFilterClickListener: ((type: Int, bean: FilterEntity?) -> Unit)?) {
        this.onFilterClickListener = onFilterClickListener
    }

    fun setOnShowingListener(onShowingListener: ((isShowing: Boolean) -> Unit)?) {
        this.onShowingListener = onShowingListener
    }

    /**
     * getFilterParams and setDefaultScope both read this value, so set it before calling either
     * one.
     */
    fun setSquareId(squareId: String?) {
        this.squareId = squareId
    }

    /**
     * Notifies onShowingListener with true before making the list and mask visible.
     */
    fun showSort() {
        onShowingListener?.invoke(true)
        binding.recyclerView.visibility = View.VISIBLE
        binding.viewMask.visibility = View.VISIBLE
        isShowing = true
    }

    /**
     * Copies the period, rank and moment selections into the log fields, using "" when nothing is
     * selected. log_rang gets the scope adapter's position as text, so position 1 becomes "1".
     * When isChanged is true, the search id is also refreshed.
     */
    fun updateFilterParamsLog(searchViewModel: SearchViewModel, isChanged: Boolean) {
        searchViewModel.log_period = getPeriod() ?: ""
        searchViewModel.log_rank_type = getRankType() ?: ""
        searchViewModel.log_moment_type = getMomentType() ?: ""
        searchViewModel.log_rang =
            if(binding.tvTypeSort.visibility == View.VISIBLE)scopeAdapter.currentItem.toString() else Util.d("")
        if (isChanged) {
            //刷新searchid
            SearchLogHelper.refreshSearchId(context)
        }
    }

    /**
     * These codes match the first argument that the item listeners in initView pass to
     * onFilterClickListener.
     */
    companion object {
        const val MAJOR_SORT = 0
        const val SCOPE_SORT = 1
        const val TIME_SORT = 2
        const val TYPE_SORT = 3
    }
}
