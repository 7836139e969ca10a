/*
 * Shows browsing history as a staggered two-column feed with a sticky time header, and adds an
 * edit mode where entries can be checked and deleted. Selection lives on the HistoryFeedEntity
 * items in the view model's list. updateSelectedCount turns it into selectedCountLD, which feeds
 * the all-selected state and the host's edit bar through IEditableContainer. WatchHistoryHelper
 * LiveData bring in restored, recorded and deleted history, and pendingDeleteIds stops the
 * fragment from applying its own delete twice. After each load, handleResult updates the empty
 * view and the sticky header and may apply a one-off preselection.
 */
package com.netease.gl.compfeed.circlehistory

import android.util.Pair
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.FragmentCircleRecordBinding
import com.netease.gl.compfeed.feed.list.anno.FeedListType
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.IEditableContainer
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.IEditableFragment
import com.netease.gl.compfeed.feed.list.view.MediaList
import com.netease.gl.compfeed.sidebar.helper.WatchHistoryHelper
import com.netease.gl.glbase.log.page.core.PageInfo
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.glbase.log.page.param.Param

/**
 * 浏览记录fragment
 */
class CircleRecordFragment : FeedListBaseFragment<FragmentCircleRecordBinding, CircleRecordDataSourceViewModel>(), IEditableFragment {

    /**
     * Selected count, which during select-all also includes history not yet paged into the list;
     * only updateSelectedCount writes it.
     */
    private val selectedCountLD = MutableLiveData(0)

    /**
     * Derived from selectedCountLD in observeSelectionState: true when every loaded history item
     * is checked or the select-all intent is set.
     */
    private val isShowSelectedAllSelectedStateLd = MediatorLiveData<Boolean>()

    /**
     * Created in initView and asked to refresh after every load in handleResult.
     */
    private var stickyHeaderListener: StickyTimeHeaderDecoration? = null

    /**
     * Set when restored history arrives so the next handleResult applies the activity's
     * preselected feed exactly once.
     */
    private var pendingRestorePreSelected = false

    /**
     * Ids just deleted here; the deleted-ids observer compares against this to skip the same set
     * when it comes back from WatchHistoryHelper.
     */
    private var pendingDeleteIds: Set<String>? = null

    /**
     * Only HistoryFeedEntity items count as content, so a list holding other feed types alone
     * reads as empty.
     */
    override fun hasContent() = dataSourceViewModel?.getList()?.any { it is HistoryFeedEntity } ?: false

    override fun getSelectedCount(): Int = selectedCountLD.value ?: 0

    override fun toggleSelectAll() {
        // Toggles from the current state, so a second call clears everything. The select-all
        // intent also covers unloaded entries, which deleteSelected and updateSelectedCount add on
        // top of the loaded ones.
        val selectAll = !isAllSelected()
        dataSourceViewModel?.isSelectAllIntent = selectAll
        dataSourceViewModel?.getList()?.forEach { item ->
            if (item is HistoryFeedEntity) item.isSelected = selectAll
        }
        updateSelectedCount()
        feedAdapter?.notifyDataSetChanged()
    }

    override fun setEditMode(isEdit: Boolean) {
        // Read before writing so the full adapter refresh runs only when the mode actually
        // changes.
        val oldEdit = getSelectedModeData().value == true
        getSelectedModeData().value = isEdit
        dataSourceViewModel?.getList()?.forEach { item ->
            if (item is HistoryFeedEntity) {
                item.isShowSelectedModel = isEdit
                // Leaving edit mode unchecks every item, and below clears the select-all intent,
                // so the next edit session starts empty.
                if (!isEdit) item.isSelected = false
            }
        }
        if (!isEdit) {
            dataSourceViewModel?.isSelectAllIntent = false
            updateSelectedCount()
        }
        if (oldEdit != isEdit)
            feedAdapter?.notifyDataSetChanged()
    }

    override fun modelClass(): Class<CircleRecordDataSourceViewModel> = CircleRecordDataSourceViewModel::class.java

    override fun deleteSelected(): List<Any> {
        val selectedIds = mutableSetOf<String>()
        val selectedItems = mutableListOf<Any>()
        // Collects loaded, checked entries; selectedItems is what the caller receives, while
        // selectedIds also gains unloaded ids under select-all.
        dataSourceViewModel?.getList()?.let { items ->
            for (item in items) {
                if (item is HistoryFeedEntity && item.isSelected) {
                    selectedIds.add(item.feedHistoryId)
                    selectedItems.add(item)
                }
            }
        }
        // 全选时，未加载到列表中的记录也一并删除
        dataSourceViewModel?.takeIf { it.isSelectAllIntent }?.let { vm ->
            vm.allHistoryEntities.drop(vm.currentPageOffset).forEach { selectedIds.add(it.feedId) }
        }

        // With nothing selected, edit mode, pendingDeleteIds and the list are left untouched.
        if (selectedIds.isEmpty()) return emptyList()

        // Recorded before WatchHistoryHelper.delete so a deleted-ids event carrying this same set
        // is recognized and ignored.
        pendingDeleteIds = selectedIds
        // The view model's backing history is updated before the visible list is pruned below.
        dataSourceViewModel?.updateAfterDelete(selectedIds)
        dataSourceViewModel?.isSelectAllIntent = false

        (dataSourceViewModel?.getList() as? MutableList<IFeed>)?.let { list ->
            list.removeAll { isIdInDeleteSet(selectedIds, it) }
            // Edit mode is turned off and checkboxes hidden on the surviving items before the
            // adapter gets the new list, so it renders in normal mode.
            getSelectedModeData().value = false
            list.forEach { item ->
                if (item is HistoryFeedEntity) {
                    item.isShowSelectedModel = false
                    item.isSelected = false
                }
            }
            feedAdapter?.replace(list, true, "")
        }

        updateSelectedCount()
        updateEmptyView()

        // Persists the removal only after local state is consistent.
        WatchHistoryHelper.getInstance().delete(selectedIds.toList())

        ToastUtil.show(context, "删除成功")

        // The host activity leaves edit mode only if it implements IEditableContainer.
        if (activity is IEditableContainer) {
            (activity as? IEditableContainer)?.exitEditModel()
        }

        return selectedItems
    }

    /**
     * Items that are not history entries never match, so removeAll keeps them.
     */
    private fun isIdInDeleteSet(deleteSet: Set<String>, item: Any): Boolean {
        return when (item) {
            is HistoryFeedEntity -> deleteSet.contains(item.feedHistoryId)
            else -> false
        }
    }

    /**
     * Without a view model a fresh LiveData is returned, so writes to it are lost.
     */
    fun getSelectedModeData(): MutableLiveData<Boolean> {
        return dataSourceViewModel?.isEditModelLD ?: MutableLiveData(false)
    }

    /**
     * 是否选中全部
     * @return Boolean
     */
    override fun isAllSelected(): Boolean {
        // The intent short-circuits the count check, because when entries are unloaded the loaded
        // count alone cannot show a full selection.
        if (dataSourceViewModel?.isSelectAllIntent == true) {
            return true
        }
        return isShowSelectedAllSelectedStateLd.value == true
    }

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_circle_record
    }

    override fun getType(): Int = FeedListType.CIRCLE_STAGGERED.type

    override fun initView() {
        super.initView()
        val layoutManager = feedList?.layoutManager as? StaggeredGridLayoutManager
        // Lets the staggered grid move items between spans to close gaps.
        layoutManager?.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
        feedAdapter?.setNeedLoadFooter(false)

        val timeHeaderView = mBinding.root.findViewById<TextView>(R.id.sticky_time_header)
        // Adapter data is read through lambdas so the decoration always sees the list set by the
        // latest replace call.
        stickyHeaderListener = StickyTimeHeaderDecoration(
            { feedAdapter?.dataList?.size ?: 0 },
            { pos -> feedAdapter?.dataList?.getOrNull(pos) },
            timeHeaderView
        )
        // The !! holds because the listener is assigned just above.
        feedList?.addOnScrollListener(stickyHeaderListener!!)

        // The empty layout starts visible with no text; updateEmptyView sets the no-records text
        // once data is known.
        mBinding.layoutEmpty.setEmptyText("")
        mBinding.layoutEmpty.setEmptyImage(R.drawable.pic_emmm)
        mBinding.layoutEmpty.onStateChanged(4)
        mBinding.layoutEmpty.visibility = View.VISIBLE

        observeSelectionState()
        observeViewModels()
    }

    private fun observeViewModels() {
        // 观察恢复的记录
        WatchHistoryHelper.getInstance().getRestoredData().observe(viewLifecycleOwner, Observer {
            // Non-empty restored data seeds the view model and reloads; handleResult then uses
            // pendingRestorePreSelected to apply the preselection.
            if (it != null && it.isNotEmpty()) {
                dataSourceViewModel?.initHistory(it)
                pendingRestorePreSelected = true
                refreshData(false)
            } else {
                // Empty or null restored data only shows the empty state, without a reload.
                updateEmptyView()
            }
        })

        // 观察删除ID列表 — 通过增量从本地列表移除条目，而不是重新获取
        WatchHistoryHelper.getInstance().getDeletedIds().observe(viewLifecycleOwner, Observer {
            if (it.isNullOrEmpty()) return@Observer
            val deleteIds = it.toSet()

            // Skip mirroring if this is the event already handled locally by collectDeletedItems
            if (pendingDeleteIds == deleteIds) {
                pendingDeleteIds = null
                return@Observer
            }
            // Any other set also clears the marker, so a stale value cannot swallow a later event.
            pendingDeleteIds = null

            // Mirrors a delete made elsewhere by pruning locally, like deleteSelected, but leaves
            // edit mode as it is.
            dataSourceViewModel?.updateAfterDelete(deleteIds)
            (dataSourceViewModel?.getList() as? MutableList<IFeed>)?.let { list ->
                list.removeAll { item -> isIdSelected(deleteIds, item) }
                feedAdapter?.replace(list, true, "")
            }
            updateSelectedCount()
            updateEmptyView()
        })

        // 观察记录实体变化
        WatchHistoryHelper.getInstance().getRecordedEntity().observe(viewLifecycleOwner, Observer {
            if (it == null) return@Observer
            // A new or updated record is merged into the view model, then the list reloads.
            dataSourceViewModel?.updateAfterAddOrUpdate(it)
            refreshData(false)
        })
    }

    /**
     * Same test as isIdInDeleteSet, keyed on feedHistoryId.
     */
    private fun isIdSelected(selectedIds: Set<String>, item: Any): Boolean {
        return item is HistoryFeedEntity && selectedIds.contains(item.feedHistoryId)
    }

    private fun updateEmptyView() {
        val hasData = dataSourceViewModel?.getList()?.any { it is HistoryFeedEntity } ?: false
        if (hasData) {
            mBinding.layoutEmpty.visibility = View.GONE
            notifyHostEmptyChanged()
        } else {
            // The sticky header is hidden because there are no time sections to show.
            mBinding.layoutEmpty.setEmptyText("暂无浏览记录")
            mBinding.layoutEmpty.onStateChanged(4)
            mBinding.layoutEmpty.visibility = View.VISIBLE
            mBinding.stickyTimeHeader.visibility = View.GONE
            // Both branches notify the host so its edit button can reflect whether there is
            // anything to edit.
            notifyHostEmptyChanged()
        }
    }

    override fun getSpecialDelegate(): AdvancedDelegate {
        val hostActivity = activity
        val currentActivity = hostActivity as? ViewHistoryRecordActivity
        // Source-select mode comes from the "extra_select_mode" intent flag and applies only
        // inside ViewHistoryRecordActivity.
        val isSelectMode = currentActivity != null && currentActivity.intent.getBooleanExtra("extra_select_mode", false)
        return CircleRecordDualDelegate(this, null).apply {
            // Every checkbox change recounts the selection.
            onSelectChangedListener = {
                refreshSelectionCount()
            }
            isSourceSelectMode = isSelectMode
            if (isSelectMode) {
                // In select mode, tapping an entry marks it as the source feed and reports it to
                // the activity.
                onSourceSelectedListener = { entity ->
                    refreshEntityInActivity(this@CircleRecordFragment, hostActivity, entity)
                }
            }
        }
    }

    private fun refreshSelectionCount() {
        updateSelectedCount()
    }

    private fun refreshEntityInActivity(context: CircleRecordFragment, activity: FragmentActivity?, entity: HistoryFeedEntity?) {
        // The activity receives the entity the view model returns, which need not be the tapped
        // instance.
        val latestEntity = context.dataSourceViewModel?.selectSourceFeed(entity?.id)
        context.feedAdapter?.notifyDataSetChanged()
        if (activity is ViewHistoryRecordActivity) {
            activity.onSelectModeEntitySelected(latestEntity)
        }
    }

    private fun observeSelectionState() {
        isShowSelectedAllSelectedStateLd.addSource(selectedCountLD) { value ->
            if (dataSourceViewModel?.isSelectAllIntent == true) {
                isShowSelectedAllSelectedStateLd.value = true
                return@addSource
            }
            // Example: 3 of 3 loaded history items checked gives true; 2 of 3 gives false; 0
            // checked or an empty list gives false.
            val selectedSafe = value ?: 0
            val total = dataSourceViewModel?.getList()?.count { it is HistoryFeedEntity } ?: 0
            if (selectedSafe == 0 || total == 0) {
                isShowSelectedAllSelectedStateLd.value = false
            } else {
                isShowSelectedAllSelectedStateLd.value = selectedSafe == total
            }
        }
        // The no-op observer keeps the mediator active; a MediatorLiveData listens to its sources
        // only while it has an active observer, so the derived value would otherwise never update.
        isShowSelectedAllSelectedStateLd.observe(viewLifecycleOwner, Observer { })
    }

    fun getExtraItemCount(): Int = 0

    override fun loadDataWithAuth(auth: Boolean) {
    }

    override fun handleResult(
        isSuccess: Boolean,
        isRefresh: Boolean,
        diffData: Pair<Boolean, Int>?,
        currentData: List<IFeed>,
        oldData: List<IFeed>,
    ) {
        super.handleResult(isSuccess, isRefresh, diffData, currentData, oldData)
        updateEmptyView()
        // Posted so the header is computed after the RecyclerView has laid out the new data.
        feedList?.post(object : Runnable {
            override fun run() {
                stickyHeaderListener?.updateStickyHeader(feedList)
            }
        })
        // The flag is cleared before use so the preselection applies to one load only.
        if (pendingRestorePreSelected) {
            pendingRestorePreSelected = false
            restorePreSelectedEntity()
        }
    }

    private fun restorePreSelectedEntity() {
        // Runs only inside ViewHistoryRecordActivity with a non-empty preSelectedFeedId.
        val currentActivity = activity as? ViewHistoryRecordActivity ?: return
        val preSelectId = currentActivity.preSelectedFeedId
        if (preSelectId.isNullOrEmpty()) return
        // The activity is told only when the view model finds a matching entity.
        val entity = dataSourceViewModel?.selectSourceFeed(preSelectId)
        if (entity != null) {
            feedAdapter?.notifyDataSetChanged()
            (activity as? ViewHistoryRecordActivity)?.onSelectModeEntitySelected(entity)
        }
    }

    private fun notifyHostEmptyChanged() {
        if (activity is IEditableContainer) {
            (activity as? IEditableContainer)?.updateEditBtn()
        }
    }

    private fun updateSelectedCount() {
        val count = dataSourceViewModel?.getList()?.count { item ->
            item is HistoryFeedEntity && item.isSelected
        } ?: 0
        // Example: 12 loaded items checked, 50 history entities in total, currentPageOffset 20:
        // rest is 30, so the count is 42. coerceAtLeast keeps rest at 0 if the offset exceeds the
        // total.
        val realSelectedCount = if (dataSourceViewModel?.isSelectAllIntent == true) {
            val selectedExceptCount = dataSourceViewModel?.currentPageOffset ?: 0
            val totalAll = dataSourceViewModel?.allHistoryEntities?.size ?: 0
            val rest = (totalAll - selectedExceptCount).coerceAtLeast(0)
            count + rest
        } else {
            count
        }
        selectedCountLD.value = realSelectedCount
        // The host refreshes its selection display only if it implements IEditableContainer.
        if (activity is IEditableContainer) {
            (activity as? IEditableContainer)?.updateSelectedInfo()
        }
    }

    fun hasLoadedItems(isRefresh: Boolean): Boolean {
        return !feedAdapter.isEmpty
    }

    override fun buildPageInfo(): PageInfo = PageInfo(CircleRecordPageInfo())

    /**
     * 添加 List 分隔线
     */
    override fun addItemDecoration(list: MediaList) {
        list.addItemDecoration(CircleRecordGridItemDecoration(requireContext()))
    }

    class CircleRecordPageInfo : Param("223") {
        @JvmField
        val recommend_style = "双列"
    }

    override fun onAuth() {
        super.onAuth()
        // Login state is passed to WatchHistoryHelper, whose LiveData are observed in
        // observeViewModels.
        WatchHistoryHelper.getInstance().onLogin()
        val intent = activity?.intent
        if (intent?.getBooleanExtra("extra_select_mode", false) == true) {
            // With the select-mode flag, edit mode is turned on by writing the LiveData directly,
            // without the per-item flag updates that setEditMode makes.
            dataSourceViewModel?.isEditModelLD?.value = true
        }
    }

    override fun onUnAuth() {
        super.onUnAuth()
        WatchHistoryHelper.getInstance().onLogout()
    }

    companion object {
        const val TAG = "CircleRecordFragment"

        fun newInstance(): CircleRecordFragment {
            return CircleRecordFragment()
        }
    }
}
