/*
 * Shows a paged feed for one zone id, topped by a header list, a horizontal category tag row and
 * two drop-down filter panels (a single-choice type list and a multi-condition list). After the
 * activity is created, initViewModel passes the zone id and extra config to dataSourceViewModel
 * and observes the shared view model, which fills the three filter adapters. Any filter or tag
 * change goes through applyFilters, which merges group-by, mutable conditions and the chosen type
 * into dataSourceViewModel, then reloads from the first page. The isSelected flags on tvType and
 * tvMutableFilter record which panel is open; the show and collapse methods must keep them in step
 * with filterContent's visibility.
 */
package com.netease.gl.compfeed.cbg.zone.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tracking.ViewClickTracker
import com.netease.gl.compfeed.cbg.CbgTracker
import com.netease.gl.compfeed.cbg.R
import com.netease.gl.compfeed.cbg.databinding.FragmentCbgProductFeedBinding
import com.netease.gl.compfeed.cbg.zone.holder.CbgZoneHolder
import com.netease.gl.compfeed.cbg.zone.viewmodel.CbgSharedViewModel
import com.netease.gl.compfeed.cbg.zone.viewmodel.CbgZoneViewModel
import com.netease.gl.compfeed.feed.list.adapter.FeedAdapter
import com.netease.gl.compfeed.feed.list.adapter.delegate.HeaderItemDelegate
import com.netease.gl.compfeed.feed.list.adapter.holder.cbg.CbgEquipViewHolder
import com.netease.gl.compfeed.feed.list.adapter.holder.special.SpecialCardViewHolder
import com.netease.gl.compfeed.feed.list.anno.FeedListType
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.compfeed.feed.list.sub.cbg.CategoryAdapter
import com.netease.gl.compfeed.feed.list.sub.cbg.CbgMutableFilterAdapter
import com.netease.gl.compfeed.feed.list.sub.cbg.CbgTypeFilterAdapter
import com.netease.gl.compfeed.feed.list.sub.circle.helper.CircleFeedHelper2
import com.netease.gl.compfeed.feed.list.sub.gamedetail.FeedListCallback
import com.netease.gl.compfeed.log.listener.CardLogScrollListener
import com.netease.gl.glbase.log.page.core.PageLogProvider
import com.netease.gl.glbase.log.page.core.PageLogUtil
import com.netease.gl.glbase.ui.adpter.AdapterViewHolder
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.adpter.ViewHolderDelegate
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventBusHelper
import equip.AutoplayDismissRecord
import event.CommunityRefreshEvent
import api.ApiResult

@SuppressLint("NotifyDataSetChanged")
class CbgProductFeedFragment : FeedListBaseFragment<FragmentCbgProductFeedBinding, CbgZoneViewModel>(), FeedListCallback, PageLogProvider {

    companion object {
        private const val EXTRA_CBG_ZONE_ID = "cbg_zone_id"
        private const val EXTRA_CONFIG_ID = "extra_config_id"
        /**
         * Packs both ids into the arguments bundle; the lazy properties below read them back after
         * the fragment is recreated.
         */
        fun newInstance(cbgZoneId: String, extraConfigId: String): CbgProductFeedFragment {
            val fragment = CbgProductFeedFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_CBG_ZONE_ID, cbgZoneId)
            bundle.putString(EXTRA_CONFIG_ID, extraConfigId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Evaluated once, on first access; missing arguments or a missing key give an empty string
     * rather than null.
     */
    private val cbgZoneId: String by lazy {
        arguments?.getString(EXTRA_CBG_ZONE_ID) ?: ""
    }

    /**
     * An empty or blank value makes onAuth skip re-applying the extra config; initViewModel
     * applies it regardless.
     */
    private val extraConfigId: String by lazy {
        arguments?.getString(EXTRA_CONFIG_ID) ?: ""
    }

    override fun getFeedListType(): Int {
        return FeedListType.CBG_EQUIP.type
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_cbg_product_feed
    }

    /**
     * Both stay null until initView creates them, so the visibility callbacks and the delayed
     * logging use safe calls.
     */
    private var headerScrollListener: CardLogScrollListener? = null
    private var tagScrollListener: CardLogScrollListener? = null

    override fun initView() {
        super.initView()

        CircleFeedHelper2.initLoadWidget(this, mBinding.loadWidget)
        headerScrollListener = CardLogScrollListener(mBinding.headerLayout)
        // Keeps the three inner lists out of nested scrolling with the enclosing layouts.
        mBinding.headerLayout.isNestedScrollingEnabled = false
        mBinding.recyclerViewFilter.isNestedScrollingEnabled = false
        mBinding.recyclerViewMutable.isNestedScrollingEnabled = false

        mBinding.tvType.setOnClickListener { view ->
            ViewClickTracker.trackViewOnClick(view)
            showTypeFilter()
        }

        mBinding.tvMutableFilter.setOnClickListener { view ->
            ViewClickTracker.trackViewOnClick(view)
            showMutableFilter()
        }

        // Tapping the dimmed overlay outside a panel closes whichever panel is open, without
        // applying anything.
        mBinding.filterContent.setOnClickListener { view ->
            ViewClickTracker.trackViewOnClick(view)
            collapseFilters()
        }

        mBinding.layoutMutableFilter.setOnClickListener {// 拦截点击，避免触发外层收起筛选
        }

        mBinding.tvReset.setOnClickListener { view ->
            ViewClickTracker.trackViewOnClick(view)
            // Only resets the adapter's state; nothing is applied or reloaded until OK is tapped.
            mutableFilterAdapter.reset()
        }

        mBinding.tvOk.setOnClickListener { view ->
            ViewClickTracker.trackViewOnClick(view)
            // Commits the selection first, so selectedText and selectedLogText report the
            // confirmed state. An empty text restores the default label and the unselected colour;
            // otherwise the label shows the selection in the selected colour.
            mutableFilterAdapter.confirm()
            val filterName = mutableFilterAdapter.selectedText()
            if (filterName.isEmpty()) {
                mBinding.tvMutableFilter.text = "全部筛选"
                mBinding.tvMutableFilter.setTextColor(-0x5c5f54)
            } else {
                mBinding.tvMutableFilter.text = filterName
                mBinding.tvMutableFilter.setTextColor(-0xe8e8e5)
            }
            // Closes the panel before reloading, which also re-enables the parent's header scroll.
            collapseFilters()
            applyFilters()
            val filterValue = mutableFilterAdapter.selectedLogText()
            CbgTracker.trackMutableFilterConfirm(PageLogUtil.findContextPageId(context), filterValue)
        }

        mBinding.recyclerViewFilter.layoutManager = LinearLayoutManager(context)
        mBinding.recyclerViewFilter.adapter = typeFilterAdapter
        mBinding.recyclerViewMutable.layoutManager = LinearLayoutManager(context)
        mBinding.recyclerViewMutable.adapter = mutableFilterAdapter

        mBinding.tagList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mBinding.tagList.adapter = categoryAdapter
        tagScrollListener = CardLogScrollListener(mBinding.tagList)

        // A null option means no type is chosen. The category tag selection is cleared, so a tag
        // picked under the previous type is not sent as group-by. An option whose value is null is
        // coloured as unselected even when it has a name.
        typeFilterAdapter.setOnOptionSelectedListener {
            cbgZoneViewModel.selectOption(it)
            categoryAdapter.clearSelection()
            categoryAdapter.notifyDataSetChanged()
            mBinding.tvType.text = it?.name ?: typeFilterAdapter.optionTitle()
            mBinding.tvType.setTextColor(if (it?.value == null) -0x5c5f54 else -0xe8e8e5)
            collapseFilters()
            applyFilters()
            CbgTracker.trackTypeFilterSelect(PageLogUtil.findContextPageId(context), typeFilterAdapter.optionTitle(), it?.name ?: typeFilterAdapter.optionTitle())
        }

        // Tags change only the group-by, but the whole filter set is rebuilt and the list reloads
        // from the first page.
        categoryAdapter.setOnTagClickListener {
            applyFilters()
        }

        mBinding.parentLayout.setRefreshListener {
            onRefresh()
        }

    }

    /**
     * Only refresh loads update the load widget and end the pull-to-refresh. A null result or
     * netResult counts as a failure.
     */
    override fun onListLoaded(result: ApiResult?, isRefresh: Boolean) {
        super.onListLoaded(result, isRefresh)
        if (isRefresh) {
            CircleFeedHelper2.updateLoadWidget(this, result?.netResult()?.isSuccess() ?: false, mBinding.loadWidget)
            stopRefreshing()
        }
    }

    /**
     * Ends the pull header animation and posts a CommunityRefreshEvent on the event bus for other
     * listeners.
     */
    fun stopRefreshing() {
        mBinding.parentLayout.stopRefresh()
        EventBusHelper.post(CommunityRefreshEvent())
    }

    private fun showMutableFilter() {
        // Returns when this panel is already open, so repeated taps do not re-run restoreSelection
        // or log another open event.
        if (mBinding.tvMutableFilter.isSelected) {
            return
        }
        // Locks the parent's header scroll while a panel covers the list; collapseFilters unlocks
        // it.
        parentHomeFragment?.setHeaderScrollEnabled(false)
        mBinding.parentLayout.hideHeader()
        mBinding.tvType.isSelected = false
        mBinding.tvMutableFilter.isSelected = true
        mBinding.filterContent.visibility = View.VISIBLE
        mBinding.layoutMutableFilter.visibility = View.VISIBLE
        mBinding.layoutTypeFilter.visibility = View.GONE

        // Restores the adapter's selection each time the panel opens, before the list is measured.
        mutableFilterAdapter.restoreSelection()
        // Posted so the height is read after layout. It is capped at 300dp: at density 3, max is
        // 900px, so a list measured at 1200px is set to 900px and a 600px list is left alone. Once
        // clamped, the fixed height stays for later openings.
        mBinding.recyclerViewMutable.post {
            val height = mBinding.recyclerViewMutable.height
            val max = DisplayUtil.dp2px(context, 300F)
            if (height > max) {
                val layoutParams = mBinding.recyclerViewMutable.layoutParams
                layoutParams.height = max
                mBinding.recyclerViewMutable.layoutParams = layoutParams
            }
        }
        CbgTracker.trackFilterOpen(PageLogUtil.findContextPageId(context), true, "全部筛选")
    }

    /**
     * Mirrors showMutableFilter for the type panel, but keeps its current selection and logs the
     * option title.
     */
    private fun showTypeFilter() {
        if (mBinding.tvType.isSelected) {
            return
        }
        parentHomeFragment?.setHeaderScrollEnabled(false)
        mBinding.parentLayout.hideHeader()
        mBinding.tvType.isSelected = true
        mBinding.tvMutableFilter.isSelected = false
        mBinding.filterContent.visibility = View.VISIBLE
        mBinding.layoutMutableFilter.visibility = View.GONE
        mBinding.layoutTypeFilter.visibility = View.VISIBLE

        mBinding.recyclerViewFilter.post {
            val height = mBinding.recyclerViewFilter.height
            val max = DisplayUtil.dp2px(context, 300F)
            if (height > max) {
                val layoutParams = mBinding.recyclerViewFilter.layoutParams
                layoutParams.height = max
                mBinding.recyclerViewFilter.layoutParams = layoutParams
            }
        }
        CbgTracker.trackFilterOpen(PageLogUtil.findContextPageId(context), false, typeFilterAdapter.optionTitle())
    }

    /**
     * Conditions start from the mutable filters. The chosen type is a pair of filter definition
     * and option. For "VALUE_EQ", the option's value is added as a property under the definition's
     * field; for "VALUE_RANGE", its range is added. Any other match type adds nothing.
     */
    private fun applyFilters() {
        // 分组
        val groupByList = categoryAdapter.selectedGroupBy()
        // 可变选项
        val allConditions = mutableFilterAdapter.buildConditions()
        // tab选中项
        val selectedType = typeFilterAdapter.selectedOption()
        if (selectedType != null) {
            if (selectedType.first.matchType == "VALUE_EQ") {
                allConditions.addProperty(selectedType.first.field, selectedType.second.value)
            } else if (selectedType.first.matchType == "VALUE_RANGE") {
                allConditions.add(selectedType.first.field, selectedType.second.range)
            }
        }
        // Group-by and conditions must be set before loadList(true), so the refresh request
        // carries them.
        dataSourceViewModel.setGroupBy(groupByList)
        dataSourceViewModel.setConditions(allConditions)
        loadList(true)
    }

    /**
     * Hides only the shared overlay; each show method sets the inner layouts' visibility again, so
     * they are not touched here.
     */
    private fun collapseFilters() {
        mBinding.filterContent.visibility = View.GONE
        mBinding.tvType.isSelected = false
        mBinding.tvMutableFilter.isSelected = false
        parentHomeFragment?.setHeaderScrollEnabled(true)
    }

    /**
     * Null when the fragment is not hosted in CbgHomeFragment; the header-scroll toggles are then
     * skipped.
     */
    private val parentHomeFragment: CbgHomeFragment?
        get() {
            val parent = parentFragment
            if (parent is CbgHomeFragment) {
                return parent
            }
            return null
        }

    /**
     * Runs from onActivityCreated, once the view exists, so viewLifecycleOwner is valid and
     * observers stop with the view. The header observer ignores its emitted value and reads
     * headerList instead.
     */
    private fun initViewModel() {
        dataSourceViewModel.setCbgZoneId(cbgZoneId)
        dataSourceViewModel.setExtraConfig(cbgZoneViewModel.extraConfig(extraConfigId))
        dataSourceViewModel.headerUpdated().observe(viewLifecycleOwner) {
            updateHeader(dataSourceViewModel.headerList())
        }
        cbgZoneViewModel.equipOption().observe(viewLifecycleOwner) {
            bindEquipOption(it)
        }
        cbgZoneViewModel.mutableFilters().observe(viewLifecycleOwner) {
            updateMutableFilterItems(it)
        }
        cbgZoneViewModel.categories().observe(viewLifecycleOwner) {
            updateTagList(it)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViewModel()
    }

    /**
     * Only the equip type is unshifted through FeedAdapter before comparing; the other two compare
     * the raw viewType. A null result leaves the type to the adapter's other handling.
     */
    override fun createViewHolderDelegate(): ViewHolderDelegate {
        return object : ViewHolderDelegate {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): AdapterViewHolder? {
                if (FeedAdapter.unshiftViewType(viewType) == 11) {
                    return CbgEquipViewHolder(parent, this@CbgProductFeedFragment)
                } else if (viewType == 19754) {
                    return CbgZoneHolder(parent)
                } else if (viewType == 569101) {
                    return SpecialCardViewHolder(parent)
                }
                return null
            }
        }
    }

    override fun getEmptyTips(): String {
        return getString(R.string.cbg_empty_tips)
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        // The header logger follows this callback, while the tag logger follows
        // fragmentVisibleChange below.
        headerScrollListener?.onVisibleChanged(visible)
    }

    override fun fragmentVisibleChange(visible: Boolean) {
        super.fragmentVisibleChange(visible)
        tagScrollListener?.onVisibleChanged(visible)
    }

    /**
     * Replaced with a new instance on every header update.
     */
    private var headAdapter: BaseAdapter<Any>? = null
    /**
     * Both branches clear the tag selection, so a new category list never keeps an old selection.
     * An empty list also hides the row.
     */
    private fun updateTagList(list: List<Any>) {
        if (list.isEmpty()) {
            mBinding.tagList.visibility = View.GONE
            categoryAdapter.clearSelection()
            categoryAdapter.resetDataList(emptyList())
            categoryAdapter.notifyDataSetChanged()
        } else {
            mBinding.tagList.visibility = View.VISIBLE
            categoryAdapter.clearSelection()
            categoryAdapter.resetDataList(list)
            categoryAdapter.notifyDataSetChanged()
        }

        // Delayed 300 ms so the new items are laid out before their visibility is logged.
        mBinding.tagList.postDelayed({
            tagScrollListener?.logVisibleItems()
        }, 300L)
    }

    /**
     * Builds a fresh adapter and layout manager on every update instead of resetting the data,
     * then logs visible header items after 200 ms.
     */
    private fun updateHeader(list: List<Any>) {
        if (list.isEmpty()) {
            mBinding.headerLayout.visibility = View.GONE
            mBinding.headerSpace.visibility = View.GONE
        } else {
            mBinding.headerLayout.visibility = View.VISIBLE
            mBinding.headerSpace.visibility = View.VISIBLE
        }
        headAdapter = BaseAdapter(list)
        headAdapter?.setDelegate(HeaderItemDelegate())
        mBinding.headerLayout.layoutManager = LinearLayoutManager(context)
        mBinding.headerLayout.adapter = headAdapter
        mBinding.root.postDelayed({
            headerScrollListener?.logVisibleItems()
        }, 200L)
    }

    /**
     * The option is set before the data and the title is read last, so the label reflects the new
     * option.
     */
    private fun bindEquipOption(option: AutoplayDismissRecord) {
        typeFilterAdapter.setEquipOption(option)
        typeFilterAdapter.resetDataList(option.options)
        mBinding.tvType.text = typeFilterAdapter.optionTitle()
    }

    private fun updateMutableFilterItems(list: List<Any>) {
        mutableFilterAdapter.resetDataList(list)
    }

    /**
     * Obtained through getSharedViewModel, so its filter data comes from that shared instance.
     */
    private val cbgZoneViewModel by lazy {
        getSharedViewModel(CbgSharedViewModel::class.java)
    }

    /**
     * The adapters start with empty lists and are filled by the observers. Being lazy fields, they
     * live as long as the fragment, not its view.
     */
    private val typeFilterAdapter by lazy {
        CbgTypeFilterAdapter(mutableListOf())
    }

    private val mutableFilterAdapter by lazy {
        CbgMutableFilterAdapter(mutableListOf())
    }

    private val categoryAdapter by lazy {
        CategoryAdapter(mutableListOf())
    }

    override fun getViewModelClass(): Class<*> {
        return CbgZoneViewModel::class.java
    }

    /**
     * Reports the page id found from the parent fragment.
     */
    override fun getPageId(): String {
        return PageLogUtil.findPageId(parentFragment)
    }

    override fun onRefresh() {
        refreshList()
    }

    override fun onListReload() {
        // Named explicitly, as Kotlin requires when more than one supertype supplies onListReload.
        super<FeedListCallback>.onListReload()
        reloadList()
    }

    override fun loadDataWithAuth(auth: Boolean) {
        super.loadDataWithAuth(auth)
        // Set after the base call, so this status overrides any the base set.
        mBinding.loadWidget.setLoadStatus(2)
    }

    override fun onAuth() {
        super.onAuth()
        // After authentication the extra config is fetched and applied again, but only when an id
        // was passed in.
        if (extraConfigId.isNotBlank()) {
            dataSourceViewModel.setExtraConfig(cbgZoneViewModel.extraConfig(extraConfigId))
        }
    }

}
