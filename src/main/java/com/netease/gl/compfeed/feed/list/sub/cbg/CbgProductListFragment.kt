/*
 * Shows a filterable product feed for one zone. The zone id arrives as a fragment argument, and
 * the shared CbgZoneViewModel fills three adapters through LiveData: type options, advanced
 * options and a horizontal tag row. Whatever is selected in those adapters is merged by
 * loadCbgProduct into the tag and equips fields of dataSourceViewModel, which then triggers a
 * forced refresh. The two filter panels share one overlay, filterContent, and the selected state
 * of tvType and tvMutableFilter records which panel is open. initView must wire the views before
 * onActivityCreated attaches the observers that fill them.
 */
package com.netease.gl.compfeed.feed.list.sub.cbg

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.cbg.CbgLogHelper
import com.netease.gl.compfeed.cbg.R
import com.netease.gl.compfeed.cbg.databinding.FragmentCbgZoneFeedListBinding
import com.netease.gl.compfeed.circle.event.ChildFragmentRefreshedEvent
import com.netease.gl.compfeed.feed.list.adapter.FeedAdapter
import com.netease.gl.compfeed.feed.list.adapter.holder.cbg.CbgFeedVH
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedEmptyVH
import com.netease.gl.compfeed.feed.list.anno.FeedListType
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.compfeed.feed.list.sub.circle.helper.GameCircleTabHelper
import com.netease.gl.compfeed.feed.list.sub.gamedetail.IChildFragmentRefreshable
import com.netease.gl.compfeed.log.listener.CommonCardLogScrollListener
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.servicecbg.model.CbgEquipOption
import com.netease.gl.servicecbg.model.CbgTagEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicenet.proto.result.GLResult

@SuppressLint("NotifyDataSetChanged")
class CbgProductListFragment : FeedListBaseFragment<FragmentCbgZoneFeedListBinding, CbgProductViewModel>(),
    IChildFragmentRefreshable {

    /**
     * Read lazily from the arguments written by getInstance under the same key; null if the
     * fragment was built without getInstance.
     */
    private val cbgZoneId by lazy {
        arguments?.getString("")
    }

    /**
     * Taken from getSharedViewModel, so the filter data and the type selection are held there
     * rather than in this fragment.
     */
    private val cbgZoneViewModel: CbgZoneViewModel by lazy {
        getSharedViewModel(CbgZoneViewModel::class.java)
    }

    private val typeFilterAdapter: CbgTypeFilterAdapter by lazy {
        CbgTypeFilterAdapter(arrayListOf())
    }

    private val mutableFilterAdapter: CbgMutableFilterAdapter by lazy {
        CbgMutableFilterAdapter(arrayListOf())
    }

    private val categoryAdapter: CbgCategoryAdapter by lazy {
        CbgCategoryAdapter(arrayListOf())
    }

    /**
     * Created in initView; stays null until then, which is why fragmentVisibleChange uses a safe
     * call.
     */
    private var tagScrollListener: CommonCardLogScrollListener? = null

    /**
     * Forwards page visibility changes to the tag row's exposure logger.
     */
    override fun fragmentVisibleChange(visible: Boolean) {
        super.fragmentVisibleChange(visible)
        tagScrollListener?.logWhenPagerCheckoutVisible(visible)
    }

    companion object {

        /**
         * Stores the zone id in a new Bundle set as arguments, so cbgZoneId can read it back after
         * the fragment is recreated.
         */
        fun getInstance(cbgZoneId: String): CbgProductListFragment {
            return CbgProductListFragment().apply {
                Bundle().apply {
                    putString("", cbgZoneId)
                }.also {
                    arguments = it
                }
            }
        }

    }

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_cbg_zone_feed_list
    }

    override fun getEmptyTips(): String {
        return getString(R.string.cbg_empty_tips)
    }

    override fun initView() {
        super.initView()
        // Pull-to-refresh is turned off, so refreshes only come from filter changes or from
        // onStartRefresh.
        GameCircleTabHelper.setupLoadWidget(this,mBinding.loadWidget)
        mBinding.refreshLayout.disablePull()
        mBinding.refreshLayout.setRefreshEnabled(false)
        mBinding.recyclerViewFilter.isNestedScrollingEnabled = false
        mBinding.recyclerViewMutable.isNestedScrollingEnabled = false

        mBinding.tvType.setOnClickListener { showTypeFilter() }
        mBinding.tvMutableFilter.setOnClickListener { showMutableFilter() }
        mBinding.filterContent.setOnClickListener { hideFilterLayout() }
        // consume clicks so they don't reach filterContent and close the panel
        mBinding.layoutMutableFilter.setOnClickListener {  }
        mBinding.tvReset.setOnClickListener { mutableFilterAdapter.clearSelected() }
        // The Ok button saves the current picks as the backup. showMutableFilter restores that
        // backup each time it opens, so edits not confirmed with Ok are dropped the next time the
        // panel is shown.
        mBinding.tvOk.setOnClickListener {
            mutableFilterAdapter.backupSelectedMap()
            val filterText = mutableFilterAdapter.getFilterText()
            // With no options picked, the label is cleared and gets the same colour used when no
            // type is chosen.
            if (filterText.isEmpty()) {
                mBinding.tvMutableFilter.text = ""
                mBinding.tvMutableFilter.setTextColor(0xffa3a0ac.toInt())
            } else {
                mBinding.tvMutableFilter.text = filterText
                mBinding.tvMutableFilter.setTextColor(0xff17171b.toInt())
            }

            hideFilterLayout()
            loadCbgProduct()

            val filterLogText = mutableFilterAdapter.getFilterLogText()
            CbgLogHelper.clkFilterAdvanced(PageUtils.findPageId(context), filterLogText)
        }

        mBinding.recyclerViewFilter.run {
            layoutManager = LinearLayoutManager(this@CbgProductListFragment.context)
            adapter = typeFilterAdapter
        }
        mBinding.recyclerViewMutable.run {
            layoutManager = LinearLayoutManager(this@CbgProductListFragment.context)
            adapter = mutableFilterAdapter
        }

        mBinding.tagList.run {
            layoutManager = LinearLayoutManager(this@CbgProductListFragment.context, RecyclerView.HORIZONTAL, false)
            adapter = categoryAdapter
        }
        tagScrollListener = CommonCardLogScrollListener(mBinding.tagList)

        // Choosing a type also clears the tag selection, so loadCbgProduct does not send the
        // previous tag together with the new type. A null pick resets the label to the adapter's
        // default type.
        typeFilterAdapter.onSelectedListener = {
            cbgZoneViewModel.selectTagCategory(it)
            categoryAdapter.clearSelectedIndex()
            categoryAdapter.notifyDataSetChanged()

            mBinding.tvType.text = it?.name ?: typeFilterAdapter.getDefType()
            mBinding.tvType.setTextColor(if (it?.value == null) 0xffa3a0ac.toInt() else 0xff17171b.toInt())

            hideFilterLayout()
            loadCbgProduct()

            CbgLogHelper.clkFilterFast(PageUtils.findPageId(context), typeFilterAdapter.getDefType(), it?.name ?: typeFilterAdapter.getDefType())
        }

        // Any tag selection triggers an immediate reload with the current filters.
        categoryAdapter.setOnSelectedListener {
            loadCbgProduct()
        }

    }

    /**
     * Runs the base loading and then sets the load widget's state.
     */
    override fun loadDataWithAuth(auth: Boolean) {
        super.loadDataWithAuth(auth)
        mBinding.loadWidget.onStateChanged(2)
    }

    override fun getType(): Int {
        return FeedListType.CBG_EQUIP.type
    }

    override fun getSpecialDelegate(): AdvancedDelegate {
        return object : AdvancedDelegate() {
            override fun onCreateViewHolder(parent: ViewGroup, type: Int): BaseViewHolder<*>? {
                return when {
                    // Only the view types matched here get custom holders. Returning null lets the
                    // remaining types fall through to other delegates.
                    FeedAdapter.unshiftViewType(type) == 11 -> {
                        CbgFeedVH(parent, this@CbgProductListFragment)
                    }
                    type == 569101 -> {
                        FeedEmptyVH(parent)
                    }
                    else -> null
                }
            }
        }
    }

    override fun modelClass(): Class<CbgProductViewModel> {
        return CbgProductViewModel::class.java
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViewModel()
    }

    /**
     * The zone id has to be on dataSourceViewModel before the first load. The observers are bound
     * to viewLifecycleOwner, so they stop when the view is destroyed.
     */
    private fun initViewModel() {
        dataSourceViewModel.cbgZoneId = cbgZoneId
        cbgZoneViewModel.cbgTypeFilterLd().observe(viewLifecycleOwner, Observer {
            buildTypeFilter(it)
        })

        cbgZoneViewModel.cbgMutableFilterLd().observe(viewLifecycleOwner, Observer {
            buildMutableFilter(it)
        })

        cbgZoneViewModel.cbgTagListLd().observe(viewLifecycleOwner, Observer {
            buildCategory(it.orEmpty())
        })
    }

    /**
     * The load widget only reacts to refresh results. A null result or null inner result counts as
     * a failure. Each refresh then posts ChildFragmentRefreshedEvent through onStopRefresh.
     */
    override fun onHandleResult(result: GLResult<List<IFeed?>>?, isRefresh: Boolean) {
        super.onHandleResult(result, isRefresh)
        if (isRefresh) {
            GameCircleTabHelper.setLoadWidgetStateByRefreshResult(
                this,
                result?.result?.isSuccess ?: false,
                mBinding.loadWidget
            )
            onStopRefresh()
        }
    }

    /**
     * Called through IChildFragmentRefreshable when the parent asks for a refresh; the list
     * scrolls to the top first.
     */
    override fun onStartRefresh() {
        scrollToTopAndRefresh()
    }

    override fun onStopRefresh() {
        EventbusUtil.post(ChildFragmentRefreshedEvent())
    }

    /**
     * Both branches clear the selected index before swapping in the data, so a stale index never
     * points into the new list. An empty list hides the row.
     */
    private fun buildCategory(list: List<CbgTagEntity>) {
        if (list.isEmpty()) {
            mBinding.tagList.visibility = View.GONE
            categoryAdapter.clearSelectedIndex()
            categoryAdapter.resetDataList(emptyList())
            categoryAdapter.notifyDataSetChanged()
        } else {
            mBinding.tagList.visibility = View.VISIBLE
            categoryAdapter.clearSelectedIndex()
            categoryAdapter.resetDataList(list)
            categoryAdapter.notifyDataSetChanged()
        }
        // Exposure logging is delayed by 300 ms so it runs after the RecyclerView has laid out the
        // new items.
        mBinding.tagList.postDelayed({
            tagScrollListener?.initVisibleCardAndExposure()
        }, 300)
    }

    private fun buildMutableFilter(list: List<CbgEquipOption>) {
        mutableFilterAdapter.resetDataList(list)
    }

    /**
     * The label shows the adapter's default type because a new option set makes any earlier pick
     * meaningless.
     */
    private fun buildTypeFilter(cbgEquipOption: CbgEquipOption) {
        typeFilterAdapter.equipOption = cbgEquipOption
        typeFilterAdapter.resetDataList(cbgEquipOption.options)

        mBinding.tvType.text = typeFilterAdapter.getDefType()
    }

    /**
     * Closes both panels and clears both tab states, so either tab can be opened again. Page
     * sliding is re-enabled when the host is CbgZoneActivity.
     */
    private fun hideFilterLayout() {
        mBinding.filterContent.visibility = View.GONE
        mBinding.tvType.isSelected = false
        mBinding.tvMutableFilter.isSelected = false

        (context as? CbgZoneActivity)?.setSlideAble(true)
    }

    /**
     * Combines all three filter sources. The selected type option is added to the equips object
     * from the advanced filter, using the option's field as the key and its value or range
     * depending on matchType.
     */
    private fun loadCbgProduct() {
        val tagValue = categoryAdapter.getSelectedTag()
        val equips = mutableFilterAdapter.getFilterEquips()
        typeFilterAdapter.getSelectedOptions()?.let {
            val field = it.first.field
            when (it.first.matchType) {
                "" -> {
                    equips.addProperty(field, it.second.value)
                }

                "" -> {
                    equips.add(field, it.second.range)
                }
            }
        }

        // Both filters must be assigned before refreshData(true) so that the forced refresh uses
        // them.
        dataSourceViewModel.cbgTag = tagValue
        dataSourceViewModel.equips = equips

        refreshData(true)
    }

    private fun showMutableFilter() {
        // Tapping the tab of the panel that is already open does nothing; the panel closes through
        // filterContent or a confirmed choice.
        if (mBinding.tvMutableFilter.isSelected) {
            return
        }

        (context as? CbgZoneActivity)?.hideHeader()

        mBinding.tvType.isSelected = false
        mBinding.tvMutableFilter.isSelected = true
        mBinding.filterContent.visibility = View.VISIBLE
        mBinding.layoutMutableFilter.visibility = View.VISIBLE
        mBinding.layoutTypeFilter.visibility = View.GONE

        mutableFilterAdapter.restoreBackup()

        // The height can only be read after layout, hence the post. The list is capped at the
        // pixel value returned for 300: if the list measures 1200 px and the cap is 900, its
        // height becomes 900, while a 600 px list keeps its own height.
        mBinding.recyclerViewMutable.post {
            mBinding.recyclerViewMutable.run {
                val height = this.height
                val maxHeight = DisplayUtil.dip2px(this@CbgProductListFragment.context, 300f)
                if (height > maxHeight) {
                    layoutParams = layoutParams.apply {
                        this.height = maxHeight
                    }
                }
            }
        }

        CbgLogHelper.clkFilterFirst(PageUtils.findPageId(context), true, "")
    }

    private fun showTypeFilter() {
        // Same guard and height cap as showMutableFilter, but this opens the type panel and hides
        // the advanced panel.
        if (mBinding.tvType.isSelected) {
            return
        }

        (context as? CbgZoneActivity)?.hideHeader()

        mBinding.tvType.isSelected = true
        mBinding.tvMutableFilter.isSelected = false
        mBinding.filterContent.visibility = View.VISIBLE
        mBinding.layoutMutableFilter.visibility = View.GONE
        mBinding.layoutTypeFilter.visibility = View.VISIBLE

        mBinding.recyclerViewFilter.post {
            mBinding.recyclerViewFilter.run {
                val height = this.height
                val maxHeight = DisplayUtil.dip2px(this@CbgProductListFragment.context, 300f)
                if (height > maxHeight) {
                    layoutParams = layoutParams.apply {
                        this.height = maxHeight
                    }
                }
            }
        }

        // Logs that the type panel was opened, passing the default type name; showMutableFilter
        // passes true and an empty name instead.
        CbgLogHelper.clkFilterFirst(PageUtils.findPageId(context), false, typeFilterAdapter.getDefType())
    }

}
