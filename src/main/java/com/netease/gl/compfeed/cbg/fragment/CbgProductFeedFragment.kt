/*
 * Shows a filterable feed of equip items for one zone, with a header list, a horizontal tag strip
 * and two drop-down filter panels above the feed. The zone id and optional config id come from
 * arguments. initViewModel passes them to the fragment's own view model and subscribes to the
 * shared zone view model, whose LiveData rebuild the header, the tag strip and the filter
 * adapters. Any change of tag, type option or advanced filter runs loadCbgProduct. It collects the
 * selections from the three adapters into the view model's cbgTag and equips, then calls
 * refreshData(true). Opening a panel hides the pull header and locks sliding on the host until
 * hideFilterLayout unlocks it. Notifying results end in onStopRefresh, which stops the spinner and
 * posts a refreshed event.
 */
package com.netease.gl.compfeed.cbg.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.cbg.CbgLogHelper
import com.netease.gl.compfeed.cbg.holder.CbgPopularCategoryVH
import com.netease.gl.compfeed.cbg.zone.fragment.CbgHomeFragment
import com.netease.gl.compfeed.cbg.zone.viewmodel.CbgNewZoneViewModel
import com.netease.gl.compfeed.cbg.viewmodel.CbgProductFeedViewModel
import com.netease.gl.compfeed.circle.event.ChildFragmentRefreshedEvent
import com.netease.gl.compfeed.cbg.databinding.FragmentCbgProductFeedBinding
import com.netease.gl.compfeed.feed.list.adapter.FeedAdapter
import com.netease.gl.compfeed.feed.list.adapter.delegate.CbgZoneDelegate
import com.netease.gl.compfeed.feed.list.adapter.holder.cbg.CbgFeedVH
import com.netease.gl.compfeed.feed.list.adapter.holder.cbg.CbgZoneWrapData
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedEmptyVH
import com.netease.gl.compfeed.feed.list.anno.FeedListType
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.compfeed.feed.list.sub.cbg.CbgCategoryAdapter
import com.netease.gl.compfeed.feed.list.sub.cbg.CbgMutableFilterAdapter
import com.netease.gl.compfeed.feed.list.sub.cbg.CbgTypeFilterAdapter
import com.netease.gl.compfeed.feed.list.sub.circle.helper.GameCircleTabHelper
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameDetailChildHelper
import com.netease.gl.compfeed.feed.list.sub.gamedetail.IChildFragmentRefreshable
import com.netease.gl.compfeed.log.listener.CommonCardLogScrollListener
import com.netease.gl.glbase.log.page.core.PageItemProxy
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.servicecbg.model.CbgEquipOption
import com.netease.gl.servicecbg.model.CbgTagEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import java.util.ArrayList

/**
 * The lint suppression covers the whole-list notifyDataSetChanged calls in buildCategory and in
 * the type selection listener.
 */
@SuppressLint("NotifyDataSetChanged")
class CbgProductFeedFragment : FeedListBaseFragment<FragmentCbgProductFeedBinding, CbgProductFeedViewModel>(),
    IChildFragmentRefreshable, PageItemProxy {

    companion object {
        private const val EXTRA_CONFIG_ID = ""

        // bind arguments
        fun getInstance(zoneId: String, configId: String = ""): CbgProductFeedFragment {
            val fragment = CbgProductFeedFragment()
            val args = Bundle()
            args.putString(Util.d(""), zoneId)
            args.putString(Util.d(""), configId)
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Read lazily on first use, so arguments must be set by then; a missing bundle or key yields
     * an empty string, never null.
     */
    private val cbgZoneId: String by lazy {
        arguments?.getString(Util.d("")) ?: ""
    }
    private val extraConfigId: String by lazy {
        arguments?.getString(Util.d("")) ?: ""
    }

    // shared ViewModel
    private val cbgZoneViewModel by lazy {
        // Obtained through getSharedViewModel rather than being the fragment's own
        // dataSourceViewModel; it supplies the filter options, the tags and the product extra
        // config.
        getSharedViewModel(CbgNewZoneViewModel::class.java)
    }

    /**
     * The three filter adapters start empty and are filled only by the LiveData observers; they
     * also hold the current selections that loadCbgProduct reads.
     */
    private val typeFilterAdapter by lazy {
        CbgTypeFilterAdapter(ArrayList())
    }
    private val mutableFilterAdapter by lazy {
        CbgMutableFilterAdapter(ArrayList())
    }
    private val categoryAdapter by lazy {
        CbgCategoryAdapter(ArrayList())
    }

    /**
     * Exposure loggers for the header and tag lists, created in initView; the safe calls in the
     * delayed callbacks allow for them still being null.
     */
    private var headerScrollListener: CommonCardLogScrollListener? = null
    private var tagScrollListener: CommonCardLogScrollListener? = null

    /**
     * Both branches clear the selected index before replacing the data, so no old index points
     * into the new list; an empty list also hides the strip. The exposure scan waits 300 ms so it
     * sees the new items laid out.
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
        mBinding.tagList.postDelayed({ tagScrollListener?.initVisibleCardAndExposure() }, 300)
    }

    /**
     * Replaced by a new adapter with a new CbgZoneDelegate on every header update instead of being
     * reset in place.
     */
    private var headAdapter: BaseAdapter<CbgZoneWrapData>? = null
    /**
     * headerSpace follows headerLayout's visibility, so no gap is left when there are no header
     * items; the exposure scan runs 200 ms later, after the new adapter has laid out.
     */
    private fun buildHeader(list: List<CbgZoneWrapData>) {
        if (list.isEmpty()) {
            mBinding.headerLayout.visibility = View.GONE
            mBinding.headerSpace.visibility = View.GONE
        } else {
            mBinding.headerLayout.visibility = View.VISIBLE
            mBinding.headerSpace.visibility = View.VISIBLE
        }
        headAdapter = BaseAdapter(list)
        headAdapter!!.setDelegate(CbgZoneDelegate())
        mBinding.headerLayout.layoutManager = LinearLayoutManager(context)
        mBinding.headerLayout.adapter = headAdapter

        mBinding.root.postDelayed({ headerScrollListener?.initVisibleCardAndExposure() }, 200)
    }

    private fun buildMutableFilter(list: List<CbgEquipOption>) {
        mutableFilterAdapter.resetDataList(list)
    }

    /**
     * equipOption is set before the rows so that getDefType and later getSelectedOptions read the
     * option that matches them; the type label is reset to the default text on every update.
     */
    private fun buildTypeFilter(option: CbgEquipOption) {
        typeFilterAdapter.equipOption = option
        typeFilterAdapter.resetDataList(option.options)

        mBinding.tvType.text = typeFilterAdapter.getDefType()
    }

    /**
     * Null when the parent is not a CbgHomeFragment, and then every slide lock and unlock is
     * skipped.
     */
    private fun hostFragment(): CbgHomeFragment? {
        return parentFragment as? CbgHomeFragment
    }

    /**
     * Clearing both selected flags re-arms the early-return checks in showTypeFilter and
     * showMutableFilter, so either panel can be opened again.
     */
    private fun hideFilterLayout() {
        mBinding.filterContent.visibility = View.GONE
        mBinding.tvType.isSelected = false
        mBinding.tvMutableFilter.isSelected = false

        hostFragment()?.setSlideAble(true)
    }

    /**
     * Called from onActivityCreated, once the view exists, because the observers bind to
     * viewLifecycleOwner; the zone id and extra config are set on the view model before any
     * observer is registered.
     */
    private fun initViewModel() {
        dataSourceViewModel.cbgZoneId = cbgZoneId
        dataSourceViewModel.parseProductExtraConfigIfNeed(cbgZoneViewModel.getProductExtraConfig(extraConfigId))
        // The emitted value is ignored; the header is rebuilt from headerDataList, so the view
        // model must update that list before it signals.
        dataSourceViewModel.headerDataStateLd().observe(viewLifecycleOwner, Observer {
            buildHeader(dataSourceViewModel.headerDataList)
        })
        cbgZoneViewModel.cbgTypeFilterLd().observe(viewLifecycleOwner, Observer {
            buildTypeFilter(it)
        })
        cbgZoneViewModel.cbgMutableFilterLd().observe(viewLifecycleOwner, Observer {
            buildMutableFilter(it)
        })
        cbgZoneViewModel.cbgTagListLd().observe(viewLifecycleOwner, Observer {
            // A null tag list is treated like an empty one, which hides the strip.
            buildCategory(it ?: emptyList())
        })
    }

    /**
     * Starts from the advanced-filter equips and adds the type option only when its matchType
     * equals one of the two compared strings: the first adds the option's value as a property, the
     * second adds its range under the same field. Any other matchType, or no selection, leaves
     * equips unchanged. The results replace cbgTag and equips and force a refresh.
     */
    private fun loadCbgProduct() {
        val selectedTag = categoryAdapter.getSelectedTag()
        val equips = mutableFilterAdapter.getFilterEquips()
        typeFilterAdapter.getSelectedOptions()?.let {
            val field = it.first.field
            val matchType = it.first.matchType
            if (matchType == Util.d("")) {
                equips.addProperty(field, it.second.value)
            } else if (matchType == Util.d("")) {
                equips.add(field, it.second.range)
            }
        }

        dataSourceViewModel.cbgTag = selectedTag
        dataSourceViewModel.equips = equips
        refreshData(true)
    }

    /**
     * Returns early if this panel is already open. Deselecting tvType and hiding the type layout
     * keeps only one panel showing; restoreBackup runs on each open and pairs with
     * backupSelectedMap in the tvOk handler.
     */
    private fun showMutableFilter() {
        if (mBinding.tvMutableFilter.isSelected) return
        hostFragment()?.setSlideAble(false)
        mBinding.parentLayout.hideHeader()

        mBinding.tvType.isSelected = false
        mBinding.tvMutableFilter.isSelected = true
        mBinding.filterContent.visibility = View.VISIBLE
        mBinding.layoutMutableFilter.visibility = View.VISIBLE
        mBinding.layoutTypeFilter.visibility = View.GONE
        mutableFilterAdapter.restoreBackup()

        // Posted so the height is read after layout; a list taller than the pixel size that dip2px
        // returns for 300 dp is capped at that size.
        mBinding.recyclerViewMutable.post {
            val height = mBinding.recyclerViewMutable.height
            val max = DisplayUtil.dip2px(context, 300f)
            if (height > max) {
                val layoutParams = mBinding.recyclerViewMutable.layoutParams
                layoutParams.height = max
                mBinding.recyclerViewMutable.layoutParams = layoutParams
            }
        }

        // Logs the first-level filter click; the flag is true here and false in showTypeFilter,
        // which passes the default type text instead.
        CbgLogHelper.clkFilterFirst(PageUtils.findPageId(context), true, Util.d(""))
    }

    /**
     * Mirrors showMutableFilter for the type panel, without a restore step, and applies the same
     * 300 dp height cap to recyclerViewFilter.
     */
    private fun showTypeFilter() {
        if (mBinding.tvType.isSelected) return
        hostFragment()?.setSlideAble(false)
        mBinding.parentLayout.hideHeader()

        mBinding.tvType.isSelected = true
        mBinding.tvMutableFilter.isSelected = false
        mBinding.filterContent.visibility = View.VISIBLE
        mBinding.layoutMutableFilter.visibility = View.GONE
        mBinding.layoutTypeFilter.visibility = View.VISIBLE
        mBinding.recyclerViewFilter.post {
            val height = mBinding.recyclerViewFilter.height
            val max = DisplayUtil.dip2px(context, 300f)
            if (height > max) {
                val layoutParams = mBinding.recyclerViewFilter.layoutParams
                layoutParams.height = max
                mBinding.recyclerViewFilter.layoutParams = layoutParams
            }
        }

        CbgLogHelper.clkFilterFirst(PageUtils.findPageId(context), false, typeFilterAdapter.getDefType())
    }

    /**
     * Only the tag logger follows this callback; the header logger follows onVisibilityChanged.
     */
    override fun fragmentVisibleChange(isVisible: Boolean) {
        super.fragmentVisibleChange(isVisible)
        tagScrollListener?.logWhenPagerCheckoutVisible(isVisible)
    }

    override fun getEmptyTips(): String {
        return getString(R.string.cbg_empty_tips)
    }

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_cbg_product_feed
    }

    fun getHeaderLayout(): RecyclerView {
        return mBinding.headerLayout
    }

    /**
     * Resolved from the parent fragment, so log events from this child are filed under the host
     * page's id.
     */
    override fun getProxyPageId(): String {
        return PageUtils.findPageId(parentFragment)
    }

    /**
     * Only the feed type goes through FeedAdapter.unshiftViewType before the comparison; the other
     * two types are matched as given, and any other type gets null.
     */
    override fun getSpecialDelegate(): AdvancedDelegate {
        return object : AdvancedDelegate() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*>? {
                // 11: cbg equip feed, 19754: popular category, 569101: empty placeholder
                return if (FeedAdapter.unshiftViewType(viewType) == 11) {
                    CbgFeedVH(parent, this@CbgProductFeedFragment)
                } else if (viewType == 19754) {
                    CbgPopularCategoryVH(parent)
                } else if (viewType == 569101) {
                    FeedEmptyVH(parent)
                } else null
            }
        }
    }

    override fun getType(): Int {
        return FeedListType.CBG_EQUIP.type
    }

    /**
     * The header logger is created first, and the tag logger only after the tag list has its
     * adapter. Nested scrolling is turned off on the header and on both filter lists.
     */
    override fun initView() {
        super.initView()
        GameCircleTabHelper.setupLoadWidget(this, mBinding.loadWidget)
        headerScrollListener = CommonCardLogScrollListener(mBinding.headerLayout)

        mBinding.headerLayout.isNestedScrollingEnabled = false
        mBinding.recyclerViewFilter.isNestedScrollingEnabled = false
        mBinding.recyclerViewMutable.isNestedScrollingEnabled = false
        mBinding.tvType.setOnClickListener {
            showTypeFilter()
        }
        mBinding.tvMutableFilter.setOnClickListener {
            showMutableFilter()
        }
        // A tap on the area around the panels closes them without reloading.
        mBinding.filterContent.setOnClickListener {
            hideFilterLayout()
        }
        // consume clicks so they don't reach filterContent and close the panel
        mBinding.layoutMutableFilter.setOnClickListener {
        }
        // Clears selections in the adapter only; nothing reloads until tvOk is pressed.
        mBinding.tvReset.setOnClickListener {
            mutableFilterAdapter.clearSelected()
        }
        // Backs up the selections before hiding the panel and reloading, so the next
        // showMutableFilter restores what was confirmed here. An empty summary puts the label back
        // to its placeholder in the unset color; otherwise the spannable summary is shown in the
        // set color.
        mBinding.tvOk.setOnClickListener {
            mutableFilterAdapter.backupSelectedMap()
            val spannableText = mutableFilterAdapter.getFilterText()
            if (spannableText.isEmpty()) {
                mBinding.tvMutableFilter.text = Util.d("")
                mBinding.tvMutableFilter.setTextColor(0xFFA3A0AC.toInt())
            } else {
                mBinding.tvMutableFilter.text = spannableText
                mBinding.tvMutableFilter.setTextColor(0xFF17171B.toInt())
            }
            hideFilterLayout()
            loadCbgProduct()

            val filterLogText = mutableFilterAdapter.getFilterLogText()
            CbgLogHelper.clkFilterAdvanced(PageUtils.findPageId(context), filterLogText)
        }
        mBinding.recyclerViewFilter.layoutManager = LinearLayoutManager(context)
        mBinding.recyclerViewFilter.adapter = typeFilterAdapter
        mBinding.recyclerViewMutable.layoutManager = LinearLayoutManager(context)
        mBinding.recyclerViewMutable.adapter = mutableFilterAdapter

        mBinding.tagList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mBinding.tagList.adapter = categoryAdapter

        tagScrollListener = CommonCardLogScrollListener(mBinding.tagList)

        // A type pick also updates the shared view model and clears the tag selection, so an
        // earlier tag is not sent with the new type. The label falls back to the default when the
        // option or its name is null, while the color depends only on whether value is null.
        typeFilterAdapter.onSelectedListener = {
            cbgZoneViewModel.selectTagCategory(it)
            categoryAdapter.clearSelectedIndex()
            categoryAdapter.notifyDataSetChanged()

            mBinding.tvType.text = it?.name ?: typeFilterAdapter.getDefType()
            val color = if (it?.value == null) 0xFFA3A0AC.toInt() else 0xFF17171B.toInt()
            mBinding.tvType.setTextColor(color)

            hideFilterLayout()
            loadCbgProduct()

            CbgLogHelper.clkFilterFast(PageUtils.findPageId(context), typeFilterAdapter.getDefType(), it?.name ?: typeFilterAdapter.getDefType())
        }
        // A tag pick reloads with the current type and advanced filters as well.
        categoryAdapter.setOnSelectedListener {
            loadCbgProduct()
        }
        // Pull-to-refresh goes through onStartRefresh, which scrolls to the top before refreshing.
        mBinding.parentLayout.refreshListener = {
            onStartRefresh()
        }
    }

    override fun isRefreshableStatus(): Boolean {
        return GameDetailChildHelper.isRefreshableStatus(this)
    }

    override fun loadDataWithAuth(isAuthorized: Boolean) {
        super.loadDataWithAuth(isAuthorized)
        mBinding.loadWidget.onStateChanged(2)
    }

    override fun modelClass(): Class<CbgProductFeedViewModel> {
        return CbgProductFeedViewModel::class.java
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        initViewModel()
    }

    /**
     * Reparses the extra config after authorization only when a config id was passed, whereas
     * initViewModel parses it whatever the id.
     */
    override fun onAuth() {
        super.onAuth()
        if (extraConfigId.isNotBlank()) {
            dataSourceViewModel.parseProductExtraConfigIfNeed(
                cbgZoneViewModel.getProductExtraConfig(extraConfigId))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The load widget and spinner change only when notifyDataChange is true; a null result or a
     * null inner result counts as failure, the same as an unsuccessful one.
     */
    override fun onHandleResult(result: GLResult<List<IFeed>>?, notifyDataChange: Boolean) {
        super.onHandleResult(result, notifyDataChange)
        if (notifyDataChange) {
            val isSuccess = result?.takeIf { it.result != null }?.result?.isSuccess == true
            GameCircleTabHelper.setLoadWidgetStateByRefreshResult(this, isSuccess, mBinding.loadWidget)
            onStopRefresh()
        }
    }

    override fun onScrollToTop() {
        GameDetailChildHelper.onScrollToTop(this)
        scrollToTop()
    }

    override fun onStartRefresh() {
        scrollToTopAndRefresh()
    }

    /**
     * Called from onHandleResult; the posted event tells listeners that this child's refresh has
     * finished.
     */
    override fun onStopRefresh() {
        mBinding.parentLayout.stopRefresh()
        EventbusUtil.post(ChildFragmentRefreshedEvent())
    }

    /**
     * Only the header logger follows this callback; the tag logger follows fragmentVisibleChange.
     */
    override fun onVisibilityChanged(isVisible: Boolean) {
        super.onVisibilityChanged(isVisible)
        headerScrollListener?.logWhenPagerCheckoutVisible(isVisible)
    }
}
