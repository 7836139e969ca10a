/*
 * Shows the signed-in user's feed browsing history, grouped under time headers, with an edit mode
 * for choosing and deleting records. Data moves in one direction: FeedHistoryManager's init,
 * delete and add-or-update LiveData sources build historyItemListLd, which is kept newest first.
 * That list is rebuilt into displayItemListLD with header beans inserted, and displayItemListLD
 * drives the adapter, the selection list and the empty view. Every bean holds the same
 * isEditModelLD, and leaving edit mode clears all selection flags. onCreate must call initList
 * before initSelectedBucket, because the edit-mode observer uses the lateinit adapter that
 * initList assigns.
 */
package com.netease.gl.compfeed.circlehistory

import android.widget.TextView
import android.content.Context
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ActivityViewCircleRecordBinding
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivityVM
import com.netease.gl.compfeed.sidebar.helper.FeedHistoryManager
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.ui.BaseAuthActivity
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.servicefeed.feed.db.entity.FeedHistoryEntity
import com.netease.ps.widget.ViewUtils.OnUnShiveringClickListener
import com.netease.xcrash.Util

@SuppressLint("SetTextI18n")
class ViewCircleRecordActivity : BaseAuthActivity() {

    companion object {
        const val TAG = ""

        /**
         * Opens the screen with no extras; all data comes from FeedHistoryManager.
         */
        @JvmStatic
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, ViewCircleRecordActivity::class.java))
        }
    }

    private lateinit var binding: ActivityViewCircleRecordBinding
    private lateinit var adapter: ViewCircleRecordAdapter

    /**
     * Each title and content bean gets this same LiveData instance as isSelectedModel, so every
     * row reads the current mode from it.
     */
    val isEditModelLD = MutableLiveData(false)
    /**
     * Rebuilt only by updateSelectedList from the isSelected flags of the displayed items, and
     * replaced as a whole list each time.
     */
    val selectedRecordListLD = MutableLiveData<List<RecordViewBean>>(arrayListOf())

    val isShowSelectedAllSelectedStateLd = MediatorLiveData<Boolean>()

    /**
     * Created enabled, but the edit-mode observer sets isEnabled to the current mode. So back
     * leaves edit mode first, and otherwise falls through to the default back handling.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (isInEditModel()) {
                isEditModelLD.value = false
            }
        }
    }

    private fun showDeleteConfirmDialog() {
        val list = selectedRecordListLD.value
        // An empty selection shows no dialog at all.
        if (list?.isNotEmpty() == false) {
            return
        }

        val dialog = CommonDialog(this)
        dialog.setContent(Util.d(""))
        dialog.setLeftAction(Util.d("")) {
            dialog.dismiss()
        }

        // The confirm action reads the selection again at click time. After deleting,
        // exitEditModel runs, and its observer clears any remaining selection flags.
        dialog.setRightAction(Util.d("")) {
            val list = selectedRecordListLD.value
            deleteItem(list!!)
            clkBrowsingHistoryPage(Util.d(""))
            dialog.dismiss()
            exitEditModel()
        }
        dialog.show()
    }

    /**
     * 删除项
     */
    private fun deleteItem(list: List<RecordViewBean>) {
        // Deletion goes only by feed id through FeedHistoryManager. This method does not touch the
        // activity's lists; they change through the historyDelLd source wired in initList.
        val selectList = list.map { it as RecordViewContentBean }
        val removeHistoryList = selectList.map { it.entity.feedId }
        FeedHistoryManager.instance.deleteHistory(removeHistoryList)
        ToastUtil.showToast(this, Util.d(""))
    }

    private fun initSelectedBucket() {
        binding.apply {
            deleteButton.setOnClickListener(object : OnUnShiveringClickListener(300) {
                override fun onUnShiveringClick(v: View?) {
                    v ?: return
                    showDeleteConfirmDialog()
                    clkBrowsingHistoryPage(Util.d(""))
                }
            })
            selectedAllBucket.setOnClickListener(object : OnUnShiveringClickListener(300) {
                override fun onUnShiveringClick(v: View?) {
                    v ?: return
                    // Sets every displayed item to the opposite of the icon's current state: if
                    // the icon shows all selected, everything is cleared, otherwise everything is
                    // selected.
                    displayItemListLD.value?.forEach {
                        it.isSelected = !binding.selectedAllStateIcon.isSelected
                    }
                    updateSelectedList()
                    clkBrowsingHistoryPage(Util.d(""))
                }
            })

            isShowSelectedAllSelectedStateLd.observe(this@ViewCircleRecordActivity) {
                binding.selectedAllStateIcon.isSelected = it
            }

            selectedRecordListLD.observe(this@ViewCircleRecordActivity) {
                if (it.isNotEmpty()) {
                    // Puts the selected count in the delete label, for example the delete text
                    // followed by 3 when three records are chosen.
                    deleteButton.text = getString(R.string.delete) + "" + it.size + ""
                } else {
                    deleteButton.text = getString(R.string.delete)
                }
            }

            isEditModelLD.observe(this@ViewCircleRecordActivity) { isEditModel ->
                LogUtil.i(Util.d(""), Util.d("") + isEditModel, true)
                // On leaving edit mode, every item's flag is cleared before updateSelectedList, so
                // the delete label and select-all icon reset. In both branches every row is then
                // redrawn, because each row's look depends on the mode.
                if (isEditModel) {
                    managerBucket.isVisible = true
                    clkBrowsingHistoryPage(Util.d(""))
                } else {
                    managerBucket.isVisible = false
                    displayItemListLD.value?.forEach {
                        it.isSelected = false
                    }
                    updateSelectedList()
                    clkBrowsingHistoryPage(Util.d(""))
                }

                adapter.notifyDataSetChanged()
                updateEditButton(this@ViewCircleRecordActivity, binding.rightAction, isEditModel)
                onBackPressedCallback.isEnabled = isInEditModel()
            }

            rightAction.setOnClickListener(object : OnUnShiveringClickListener(300) {
                override fun onUnShiveringClick(v: View?) {
                    v ?: return
                    // The right action toggles edit mode; updateEditButton shows cancel while
                    // editing and edit otherwise.
                    isEditModelLD.value = !isInEditModel()
                }
            })
        }
    }

    private fun exitEditModel() {
        isEditModelLD.value = false
    }

    private fun isInEditModel(): Boolean {
        return isEditModelLD.value == true
    }

    /**
     * With items, the empty view is hidden and the edit action shown. With none, the empty view is
     * shown and the edit action hidden, so the edit toggle cannot be reached on an empty list.
     */
    private fun updateLoadingStatus() {
        val displayItemList = displayItemListLD.value ?: emptyList()
        if (displayItemList.isNotEmpty()) {
            binding.layoutEmpty.isVisible = false
            binding.rightAction.isVisible = true
            return
        }

        binding.layoutEmpty.setEmptyText(Util.d(""))
        binding.layoutEmpty.onStateChanged(4)
        binding.layoutEmpty.isVisible = true
        binding.rightAction.isVisible = false
    }

    /**
     * The adapter's list: content beans from historyItemListLd with a title bean inserted before
     * the first item of each time group.
     */
    private val displayItemListLD = MediatorLiveData<List<RecordViewBean>>()

    @SuppressLint("NotifyDataSetChanged")
    private fun initList() {
        // A divider is drawn after a content row (view type 1) unless it is the last item. For 5
        // items, position 4 gets none, and if the list value is null every content row gets one.
        val dividerDecoration = ListItemDecoration(this, 0.5f, -1710619, 16, 0) {
            adapter.getItemViewType(it) == 1 &&
                    displayItemListLD.value?.let { list -> it + 1 != list.size } ?: true
        }
        binding.recyclerView.apply {
            // Divider start padding follows edit mode with the same 52/16 values as the header
            // margin in RecordViewTitleViewHolder.
            isEditModelLD.observe(this@ViewCircleRecordActivity) {
                dividerDecoration.paddingStart = if (it == true) {
                    52
                } else {
                    16
                }
            }

            this@ViewCircleRecordActivity.adapter = ViewCircleRecordAdapter()
            // Stable ids come from each bean's getItemId; the item animator is removed, and the
            // data is refreshed with full notifyDataSetChanged calls.
            this@ViewCircleRecordActivity.adapter.setHasStableIds(true)

            binding.recyclerView.itemAnimator = null
            layoutManager = LinearLayoutManager(this@ViewCircleRecordActivity)
            adapter = this@ViewCircleRecordActivity.adapter
            addItemDecoration(dividerDecoration)
        }
        // The empty view shows from the start and stays until a non-empty list reaches
        // updateLoadingStatus.
        binding.layoutEmpty.apply {
            setEmptyText("")
            setEmptyImage(R.drawable.pic_emmm)
            onStateChanged(4)
            isVisible = true
        }

        // Each rebuilt list replaces the adapter data, then recomputes the selection and the empty
        // state in that order.
        displayItemListLD.observe(this) {
            adapter.updateData(it)
            updateSelectedList()
            updateLoadingStatus()
        }

        // Relies on the newest-first order from updateHistoryList, so each age band is contiguous
        // and gets one header. The bands are rolling from now: under 24h, under 48h, or older.
        // Example: items updated 2h, 30h, 30h and 60h ago give header, item, header, item, item,
        // header, item, which is 7 entries. The capacity of size + 3 covers the at most three
        // headers.
        displayItemListLD.addSource(historyItemListLd) { list ->
            if (list != null) {
                val result = ArrayList<RecordViewBean>(list.size + 3)
                val currentTime = System.currentTimeMillis()
                var isTodaySet = false
                var isYesterdaySet = false
                var isOtherDaysSet = false
                for (item in list) {
                    val interval = currentTime - item.entity.updateTime
                    val title = when {
                        interval < 86400000L -> {
                            if (isTodaySet) {
                                null
                            } else {
                                isTodaySet = true
                                Util.d("")
                            }
                        }
                        interval < 172800000L -> {
                            if (isYesterdaySet) {
                                null
                            } else {
                                isYesterdaySet = true
                                Util.d("")
                            }
                        }
                        else -> {
                            if (isOtherDaysSet) {
                                null
                            } else {
                                isOtherDaysSet = true
                                Util.d("")
                            }
                        }
                    }
                    if (title != null) {
                        val titleBean = RecordViewTitleBean(title)
                        titleBean.isSelectedModel = isEditModelLD
                        result.add(titleBean)
                    }
                    result.add(item)
                }
                displayItemListLD.value = result
            }
        }

        // The initial load turns every entity into a fresh, unselected bean and replaces the whole
        // list.
        historyItemListLd.addSource(FeedHistoryManager.instance.historyInitLd()) {
            val hl = mutableListOf<RecordViewContentBean>()
            it.forEach { entity ->
                hl.add(toBean(entity))
            }
            updateHistoryList(hl)
        }

        // Removes every bean whose feedId is in the deleted batch. It is ignored when no list has
        // loaded yet.
        historyItemListLd.addSource(FeedHistoryManager.instance.historyDelLd()) {
            val oldList = historyItemListLd.value
            if (oldList == null) {
                LogUtil.i(Util.d(""), Util.d(""))
                return@addSource
            }
            val newList = oldList.toMutableList()
            it.forEach { feedId ->
                newList.removeAll {
                    it.entity.feedId == feedId
                }
            }
            updateHistoryList(newList)
        }

        // Replaces the bean with the same feedId, which resets its selection, or appends a new
        // one; updateHistoryList then sorts it into place. Nothing happens while the current list
        // is null or empty.
        historyItemListLd.addSource(FeedHistoryManager.instance.historyAddOrUpdateLd()) {
            val oldList = historyItemListLd.value
            if (oldList?.isNotEmpty() == true && it != null) {
                val newList = oldList.toMutableList()
                val findIndex = newList.indexOfFirst { item -> item.entity.feedId == it.feedId }
                if (findIndex >= 0) {
                    newList[findIndex] = toBean(it)
                } else {
                    newList.add(toBean(it))
                }
                updateHistoryList(newList)
            }
        }
    }

    override fun onUnAuth() {
        super.onUnAuth()
        // Signing out clears FeedHistoryManager's data.
        FeedHistoryManager.instance.clear()
    }

    /**
     * Holds content beans only, newest first; header beans exist only in displayItemListLD.
     */
    val historyItemListLd = MediatorLiveData<List<RecordViewContentBean>>()

    /**
     * Every new bean starts unselected and shares the activity's click listener and edit-mode
     * LiveData.
     */
    private fun toBean(entity: FeedHistoryEntity): RecordViewContentBean {
        val result = RecordViewContentBean(entity)
        result.isSelected = false
        result.onItemClickListener = onItemClickListener
        result.isSelectedModel = isEditModelLD
        return result
    }

    private val onItemClickListener: ((view: View, record: RecordViewBean, position: Int) -> Unit) =
        { view, bean, positionIndex ->
            if (isInEditModel()) {
                LogUtil.i(Util.d(""), Util.d("") + bean.isSelected)
                bean.isSelected = !bean.isSelected
                updateSelectedList()
            } else {
                goFeedDetail(view, bean as RecordViewContentBean)
            }
        }

    private fun updateSelectedList() {
        val selectedList = mutableListOf<RecordViewBean>()
        // Any displayed item with isSelected set is collected, whatever its bean type.
        displayItemListLD.value?.forEach {
            if (it.isSelected) {
                selectedList.add(it)
            }
        }
        selectedRecordListLD.value = selectedList
    }

    private fun updateHistoryList(historyHistoryList: MutableList<RecordViewContentBean>) {
        // Lists of 0 or 1 items are set without sorting. Newest first is the order that the
        // grouping in initList depends on.
        if (historyHistoryList.size > 1) {
            historyHistoryList.sortByDescending { it.entity.updateTime }
        }
        historyItemListLd.value = historyHistoryList
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityViewCircleRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Registered with this lifecycle, so the back callback is removed with the activity.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        binding.leftAction.setOnClickListener {
            finish()
            clkBrowsingHistoryPage(Util.d(""))
        }

        initList()
        initSelectedBucket()

        // Select-all state follows the selected count against the history count
        val obs = Observer<Any> {
            val selectedCount = selectedRecordListLD.value?.size ?: 0
            val displayItemCount = historyItemListLd.value?.size ?: 0
            LogUtil.i(Util.d(""), Util.d("") + selectedCount + Util.d("") + displayItemCount)
            // The observer is attached to both LiveData objects, so either change recomputes the
            // state. The count is compared against history items, which have no headers. Example:
            // 3 selected of 3 gives true, 2 of 3 gives false, and 0 of 0 gives false.
            if (selectedCount != 0 && displayItemCount != 0) {
                isShowSelectedAllSelectedStateLd.value = selectedCount == displayItemCount
            } else {
                isShowSelectedAllSelectedStateLd.value = false
            }
        }
        selectedRecordListLD.observe(this, obs)
        historyItemListLd.observe(this, obs)
    }

    override fun buildPageInfo(): PageViewInfo? {
        return PageViewInfo(Param(Util.d("")))
    }

    override fun onAuth() {
        super.onAuth()
        // Loading starts only once signed in, and the data reaches the list through historyInitLd.
        FeedHistoryManager.instance.initData()
    }

    @SuppressLint("CheckResult")
    private fun goFeedDetail(clickView: View, item: RecordViewContentBean) {
        // Feeds of type 3 are looked up first. A successful result with a valid entity opens the
        // video stream, after pushing the clicked view's video params. A successful result with a
        // missing or invalid feed removes that history entry and shows a toast. An unsuccessful
        // result opens the detail page. All other types open the detail page directly.
        if (item.entity.feedType == 3) {
            RepoHelper.getFeedRepo()?.queryFeedAsyncV2Rx(item.entity.feedId, null)
                ?.compose(Rx2Schedulers.observableIoToMain())
                ?.subscribe({
                    if (it.isSuccess) {
                        val feedEntity = it.specific?.takeUnless { it.isInvalidFeed }
                        if (feedEntity != null) {
                            VideoParamHelper.pushVideoParam(clickView)
                            val squareId = Sdks.serviceFeedSdk.squareCache().lastGameSquareId
                            val fromPageKey = ActivityUtils.getPageKey(this)
                            GlVideoStreamActivityV2.Builder().setFeedEntity(feedEntity)
                                .setFeedId(item.entity.feedId)
                                .setFetchMore(true).setSquareId(squareId)
                                .setFromPageKey(fromPageKey).startVideoStream(this)
                        } else {
                            FeedHistoryManager.instance.deleteHistory(
                                listOf(
                                    item.entity.feedId
                                )
                            )
                            ToastUtil.showLongToast(this, getString(R.string.feed_already_delete))
                        }
                    } else {
                        FeedDetailActivityVM.start(
                            this, item.entity.feedId, item.entity.uid
                        )
                    }
                }, {
                    // 异常就进详情，上报日志
                    FeedDetailActivityVM.start(
                        this, item.entity.feedId, item.entity.uid
                    )
                    LogUtil.w(Util.d(""), Util.d("") + it)
                })
        } else {
            FeedDetailActivityVM.start(this, item.entity.feedId, item.entity.uid)
        }
    }

    /**
     * Sends one tracking event tagged with this page's id; a null pageId goes through orEmpty.
     */
    private fun clkBrowsingHistoryPage(pageId: String?) {
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            Util.d(""),
            Util.d(""),
            PageUtils.findPageId(this@ViewCircleRecordActivity),
            Util.d(""),
            pageId.orEmpty()
        )
    }

}

/**
 * Sets the edit toggle's text: cancel while the selection model is shown, edit otherwise.
 */
fun updateEditButton(context: Context, view: TextView, isShowSelectedModel : Boolean){
    if (isShowSelectedModel) {
        view.text = context.getString(R.string.cancel)
    } else {
        view.text = context.getString(R.string.edit)
    }
}
