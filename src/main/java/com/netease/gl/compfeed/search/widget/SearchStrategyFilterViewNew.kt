/*
 * A collapsible search filter panel with three mutually exclusive sort tabs plus scope and time
 * choice rows, whose selected indices become the filter parameters of a search request. Each click
 * updates currentMajor, currentScope or currentTime, then notifySelectChange passes the indices to
 * selectCallBack and refreshes the summary label through updateSelectFilter. show and onClose
 * toggle the visibility of llFilterMain. getFilterParams reads the three indices and the square
 * found for squareId, builds a FilterParams and logs the choice when fragment is set. initView
 * must run before the posted restyle, because that restyle uses mBinding.
 */
package com.netease.gl.compfeed.search.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ViewSearchStrategyFilterNewBinding
import com.netease.gl.compfeed.feed.log.DualSearchLogger
import com.netease.gl.compfeed.search.viewmodel.SearchViewModel
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicesearch.proto.SearchFeedV3Proto
import com.netease.xcrash.Util

open class SearchStrategyFilterViewNew @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    var fragment: GLFragment? = null
    var squareId: String? = null
    /**
     * Label lists indexed by the current* fields; index 0 is the default of each, which
     * isAllDefault and reset rely on.
     */
    private val majorName = listOf(Util.d(""), Util.d(""), Util.d(""))
    private val scopeName = listOf(Util.d(""), Util.d(""))
    private val timeName = listOf(Util.d(""), Util.d(""), Util.d(""), Util.d(""), Util.d(""))
    /**
     * Kept so disableScopeFilter can find and drop the scope row later.
     */
    var scopeItem: SearchFilterViewNew.SearchFilterItem? = null
    private var searchFilterItemList = mutableListOf<SearchFilterViewNew.SearchFilterItem>()
    /**
     * These indices change only through the click callbacks and reset, and are read by the
     * getters, getFilterParams and the logging.
     */
    private var currentMajor = 0
    private var currentScope = 0
    private var currentTime = 0
    lateinit var mBinding: ViewSearchStrategyFilterNewBinding
    var selectCallBack: SearchFilterViewNew.SelectCallBack? = null
    /**
     * While true, onClose returns early, so the panel cannot be closed.
     */
    var loading = false

    init {
        initView()
        applyV4Styles()
    }

    private fun applyV4Styles() {
        // post defers the restyle to a queued message that runs after construction; the inflated
        // children already exist by then.
        post {
            val density = context.resources.displayMetrics.density

            val llFilterContainer =
                findViewById<LinearLayout>(R.id.ll_filter_container)
            llFilterContainer?.let { container ->
                val childCount = container.childCount
                for (i in 0 until childCount) {
                    val child = container.getChildAt(i)
                    // Every child after the first gets a 20 dp top margin, e.g. 60 px at density
                    // 3; the params are set again so the change takes effect.
                    if (i > 0) {
                        (child.layoutParams as? LinearLayout.LayoutParams)?.let { params ->
                            params.topMargin = (20 * density).toInt()
                            child.layoutParams = params
                        }
                    }
                }
            }

            val llFilterMain =
                findViewById<LinearLayout>(R.id.ll_filter_main)
            llFilterMain?.let { mainLayout ->
                if (mainLayout.childCount > 1) {
                    // The second child of the main layout is taken as the bottom row; only when it
                    // has at least three children is its last child set to 47 dp (141 px at
                    // density 3). The as? casts leave layouts of another shape untouched.
                    val bottomLayout = mainLayout.getChildAt(1) as? LinearLayout
                    bottomLayout?.let { bottom ->
                        if (bottom.childCount >= 3) {

                            val llFilter = bottom.getChildAt(bottom.childCount - 1)

                            (llFilter.layoutParams as? LinearLayout.LayoutParams)?.let { params ->
                                params.height = (47 * density).toInt()
                                llFilter.layoutParams = params
                            }
                        }
                    }
                }
            }

            // Hide old dividers, show new one
            mBinding.divider1.visibility = View.GONE
            mBinding.divider2.visibility = View.GONE
            mBinding.dividerV4.visibility = View.VISIBLE
        }
    }

    private fun initView() {
        mBinding =
            DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_search_strategy_filter_new, this, true)
        // Matches the initial currentMajor of 0.
        mBinding.tvAll.isActivated = true
        mBinding.tvAll.setOnClickListener {
            // Tapping the tab that is already active does nothing, so no duplicate callback is
            // sent.
            if (mBinding.tvAll.isActivated) return@setOnClickListener
            updateTextViewActivated(mBinding.tvAll, true)
            updateTextViewActivated(mBinding.tvNew, false)
            updateTextViewActivated(mBinding.tvHot, false)
            currentMajor = 0
            notifySelectChange()
        }
        mBinding.tvNew.setOnClickListener {
            if (mBinding.tvNew.isActivated) return@setOnClickListener
            updateTextViewActivated(mBinding.tvAll, false)
            updateTextViewActivated(mBinding.tvNew, true)
            updateTextViewActivated(mBinding.tvHot, false)
            currentMajor = 1
            notifySelectChange()
        }
        mBinding.tvHot.setOnClickListener {
            if (mBinding.tvHot.isActivated) return@setOnClickListener
            updateTextViewActivated(mBinding.tvAll, false)
            updateTextViewActivated(mBinding.tvNew, false)
            updateTextViewActivated(mBinding.tvHot, true)
            currentMajor = 2
            notifySelectChange()
        }
        // The lambda receives the index of the chosen value; choosing the current index again is
        // ignored.
        val scopeItem = createSearchFilterItem(
            context,
            Util.d(""),
            scopeName
        ) {
            if (currentScope == it) return@createSearchFilterItem
            currentScope = it
            notifySelectChange()
        }
        this.scopeItem = scopeItem
        // List order is also view order, scope first and time second; disableScopeFilter assumes
        // scope is child 0.
        searchFilterItemList.add(scopeItem)
        searchFilterItemList.add(
            createSearchFilterItem(context, Util.d(""), timeName) {
                if (currentTime == it) return@createSearchFilterItem
                currentTime = it
                notifySelectChange()
            })
        for (i in searchFilterItemList) {
            mBinding.llFilterContainer.addView(i.getView())
        }
        // Resets each row's own UI and the tab styling, then reset() notifies only if some index
        // was not yet default.
        mBinding.llReset.setOnClickListener {
            searchFilterItemList.forEach {
                it.reset()
            }
            updateTextViewActivated(mBinding.tvAll, true)
            updateTextViewActivated(mBinding.tvNew, false)
            updateTextViewActivated(mBinding.tvHot, false)
            updateSelectFilter()
            reset()
        }
        mBinding.llClose.setOnClickListener {
            onClose()
        }
        mBinding.flFilter.setOnClickListener {
            show()
        }
        // Swallow clicks on the filter area
        mBinding.llFilterContainer.setOnClickListener {
        }
        // Taps on the area around the container close the panel; taps inside the container are
        // taken by its own empty listener.
        mBinding.llFilterMain.setOnClickListener {
            onClose()
        }
    }

    private fun notifySelectChange() {
        // The fourth argument is always 0 here.
        selectCallBack?.onSelect(currentMajor, currentScope, currentTime, 0)
        updateSelectFilter()
    }

    /**
     * Activation and text style change together: the medium style when active, the regular style
     * otherwise.
     */
    private fun updateTextViewActivated(textView: TextView, boolean: Boolean) {
        textView.isActivated = boolean
        if (boolean) {
            textView.setTextAppearance(context, R.style.PingFangSCMediumNoBold)
        } else {
            textView.setTextAppearance(context, R.style.PingFangSCRegular)
        }
    }

    /**
     * Open so a subclass can supply a different filter item; the base class uses the V4 item.
     */
    open fun createSearchFilterItem(
        context: Context,
        title: String,
        values: List<String>,
        onClick: (Int) -> Unit
    ): SearchFilterViewNew.SearchFilterItem {
        // Use the V4 style filter item
        return SearchFilterViewNew.SearchFilterItemV4(context, title, values, onClick)
    }

    fun disableScopeFilter() {
        if (scopeItem != null) {
            searchFilterItemList.remove(scopeItem)
            // The first child is removed only when exactly two filter views remain.
            if (mBinding.llFilterContainer.childCount == 2) {
                mBinding.llFilterContainer.removeViewAt(0)
            }
        }
    }

    fun getCurrentMajor(): String {
        return majorName[currentMajor]
    }

    fun getCurrentScope(): String {
        return scopeName[currentScope]
    }

    fun getCurrentTime(): String {
        return timeName[currentTime]
    }

    fun getCurrentType(): String {
        return Util.d("")
    }

    fun getRangeType(): String {
        if (getCurrentScope() == Util.d("")) return Util.d("")
        return Util.d("")
    }

    // for search
    fun getFilterParams(isHotList: Boolean): SearchFeedV3Proto.FilterParams {
        val rt = SearchFeedV3Proto.FilterParams()
        // The selected label is compared with each label in turn; the first equal one sets the
        // order, anything else falls back to DEFAULT.
        when (majorName[currentMajor]) {
            majorName[0] -> rt.orderBy = SearchFeedV3Proto.OrderBy.DEFAULT
            majorName[1] -> rt.orderBy = SearchFeedV3Proto.OrderBy.NEW
            majorName[2] -> rt.orderBy = SearchFeedV3Proto.OrderBy.INTERACT
            else -> rt.orderBy = SearchFeedV3Proto.OrderBy.DEFAULT
        }
        // A null or blank squareId skips the cache lookup, leaving all square and tag fields null.
        val defaultSquare: AppConfigEntity? =
            if (squareId.isNullOrBlank()) {
                null
            } else {
                Sdks.serviceFeedSdk.squareCache().getSquare(squareId)
            }

        // Only scope index 1 restricts the search to the square and its tag, while the active ids
        // below are sent for every scope.
        if (currentScope == 1) {
            rt.squareId = defaultSquare?.id
            rt.tagId = defaultSquare?.tag
        } else {
            rt.squareId = null
            rt.tagId = null
        }

        rt.activeSquareId = defaultSquare?.id
        rt.activeTagId = defaultSquare?.tag

        // Window length in milliseconds. The day product is computed as Int and then multiplied by
        // 1000L, e.g. 365 days is 31,536,000 s and then 31,536,000,000 ms, which is larger than
        // Int can hold.
        val timeDiff = when (timeName[currentTime]) {
            timeName[0] -> 0L
            timeName[1] -> 7 * 24 * 3600 * 1000L
            timeName[2] -> 30 * 24 * 3600 * 1000L
            timeName[3] -> 182 * 24 * 3600 * 1000L
            timeName[4] -> 365 * 24 * 3600 * 1000L
            else -> 0L
        }
        // A positive window becomes the cutoff now minus the window; 0 means no time limit.
        if (timeDiff > 0L) {
            rt.timelimit = System.currentTimeMillis() - timeDiff
        } else {
            rt.timelimit = 0L
        }
        // These three flags are set to true on every request built here.
        rt.skipStrategyCard = true
        rt.skipVideoCard = true
        rt.isNew = true

        // Logging happens only when a fragment is set; the tab id depends on isHotList.
        fragment?.let { fragment ->
            val pageId = PageUtils.findPageId(fragment)
            val tabId = if (isHotList) {
                Util.d("")
            } else {
                Util.d("")
            }

            DualSearchLogger.result_search_filter(
                pageId,
                Util.d(""),
                tabId,
                majorName[currentMajor],
                scopeName[currentScope],
                timeName[currentTime],
                Util.d("")
            )
        }

        return rt
    }

    fun isAllDefault(): Boolean {
        return currentScope == 0 && currentTime == 0 && currentMajor == 0
    }

    fun onClose() {
        // Hiding the panel, refreshing the label and the close callback are all skipped while
        // loading.
        if (loading) return
        mBinding.llFilterMain.visibility = View.GONE
        updateSelectFilter()
        selectCallBack?.onClose()
    }

    fun reset() {
        if (isAllDefault()) return
        currentMajor = 0
        currentScope = 0
        currentTime = 0
        notifySelectChange()
    }

    /**
     * Acts as a toggle: a visible panel goes through onClose, and a hidden one is shown.
     */
    fun show() {
        if (mBinding.llFilterMain.visibility == View.VISIBLE) {
            onClose()
        } else {
            mBinding.llFilterMain.visibility = View.VISIBLE
        }
        // Checked after the toggle, so the exposure is logged whenever the panel ends up visible,
        // including when loading kept it open.
        if (mBinding.llFilterMain.visibility == View.VISIBLE) {
            fragment?.let { fragment ->
                val pageId = PageUtils.findPageId(fragment)
                DualSearchLogger.exp_search_filter(pageId, Util.d(""))
            }
        }
        updateSelectFilter()
    }

    fun updateSelectFilter() {
        // While the panel is open the label shows fixed text instead of a count.
        if (mBinding.llFilterMain.visibility == View.VISIBLE) {
            mBinding.tvFilter.text = Util.d("")
        } else {
            // Scope and time each add one when they are not default, and the sort tab is not
            // counted; e.g. scope 1 and time 3 give 2, appended to the label.
            val scope = if (currentScope != 0) 1 else 0
            val time = if (currentTime != 0) 1 else 0
            val filter = scope + time
            if (filter != 0) {
                mBinding.tvFilter.text = Util.d("") + filter + ""
            } else {
                mBinding.tvFilter.text = Util.d("")
            }
        }
        // The label is highlighted while the panel is open or any scope or time filter is active,
        // and the icon only while the panel is open.
        val filterSelect = (mBinding.llFilterMain.visibility == View.VISIBLE || currentScope != 0 || currentTime != 0)
        updateTextViewActivated(mBinding.tvFilter, filterSelect)
        mBinding.ivFilter.isActivated = (mBinding.llFilterMain.visibility == View.VISIBLE)
    }

    fun updateFilterParamsLog(searchViewModel: SearchViewModel) {
        // Period and rank type are stored as labels, but the range is stored as the scope index in
        // string form.
        searchViewModel.log_period = timeName[currentTime]
        searchViewModel.log_rank_type = majorName[currentMajor]
        searchViewModel.log_moment_type = Util.d("")
        searchViewModel.log_rang = currentScope.toString()
    }
}
