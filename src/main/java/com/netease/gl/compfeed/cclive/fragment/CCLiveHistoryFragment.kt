/*
 * Shows a paged, vertically scrolling list of watch-history entries for an optional square id, and
 * lets a containing activity edit and delete them. The view model owns the data: refresh and
 * load-more requests go to it, and its historyList and loadingState LiveData are observed to drive
 * the adapter and the load widget. Paging is started either by scrolling near the end or by a
 * LoadMoreFragmentEvent. While in edit mode, selection and deletion go through the adapter, and
 * the activity is notified when it implements IEditableContainer.
 */
package com.netease.gl.compfeed.cclive.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.cclive.adapter.CCLiveHistoryAdapter
import com.netease.gl.compfeed.cclive.vm.CCHistoryViewModel
import com.netease.gl.compfeed.databinding.FragmentCcHistoryBinding
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.IEditableContainer
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.IEditableFragment
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.NullParams
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.widget.load.ILoadWidget
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.event.LoadMoreFragmentEvent
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.servicecc.entity.CCWatchHistoryEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.FooterEntity
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CCLiveHistoryFragment : GLFragment(), IEditableFragment {

    private var squareId: String? = null

    private lateinit var binding: FragmentCcHistoryBinding
    private val adapterDelegate = lazy { CCLiveHistoryAdapter(this) }
    private val viewModelDelegate = lazy { getViewModel(CCHistoryViewModel::class.java) }
    private val adapter by adapterDelegate
    private val viewModel by viewModelDelegate
    /**
     * Fixed when the fragment is built, and attached both to the load-more footer and to incoming
     * LoadMoreFragmentEvents, so this fragment only reacts to events that carry its own value.
     */
    private val loadMoreHashCode = hashCode()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCcHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Setup order matters: arguments are parsed before initViewModel copies squareId into the view
     * model, and the binding from onCreateView must already exist for the widget and list setup.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventbusUtil.register(this)
        parseArguments()
        setupLoadWidget()
        setupRecyclerView()
        initViewModel()
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
    }

    override fun loadDataWithAuth(authed: Boolean) {
        super.loadDataWithAuth(authed)
        loadData()
    }

    private fun loadData() {
        viewModel.refresh()
    }

    private fun parseArguments() {
        arguments?.let {
            squareId = it.getString(EXTRA_SQUARE_ID)
        }
    }

    /**
     * Each state code gets its own image, text and action. Codes 8 and 16 both offer retry, and
     * code 4 is the one showEmpty uses. Any action click starts a full refresh. The widget begins
     * in state 2, the same state a refresh sets while loading.
     */
    private fun setupLoadWidget() {
        binding.loadWidget.putImageRes(8, R.drawable.pic_defeat)
        binding.loadWidget.putImageRes(16, R.drawable.pic_net_error)
        binding.loadWidget.putActionText(8, R.string.retry)
        binding.loadWidget.putActionText(16, R.string.retry)
        binding.loadWidget.putStateText(16, R.string.not_net_tip)
        binding.loadWidget.putStateText(8, R.string.load_system_busy_retry)
        binding.loadWidget.putImageRes(4, R.drawable.pic_nothing)
        binding.loadWidget.putStateText(4, Util.d(""))
        binding.loadWidget.setOnActionClickedListener(object : ILoadWidget.OnActionClickedListener {
            override fun onActionClicked(status: Int) {
                viewModel.refresh()
            }
        })
        binding.loadWidget.onStateChanged(2)
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Skips paging while a request is running or when the view model reports no
                // further pages.
                if (viewModel.isLoading || !viewModel.hasMore()) return
                // Start loading the next page once the last three items come into view
                val lastVisibleItem = (recyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: 0
                // For example, with 20 items, a last visible position of 17 or more (17 >= 20 - 3)
                // triggers loading.
                if (lastVisibleItem >= adapter.itemCount - 3) {
                    // The adapter is changed in a posted runnable rather than inside the scroll
                    // callback, because RecyclerView does not allow adapter changes during a
                    // scroll callback. The check is repeated because loading may have started by
                    // the time the runnable runs.
                    binding.recyclerView.post {
                        if (viewModel.isLoading || !viewModel.hasMore()) return@post
                        adapter.addLoadMore(FooterEntity(loadMoreHashCode, 1))
                        viewModel.loadMore()
                    }
                }
            }
        })
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and are
     * added again if it is recreated.
     */
    private fun initViewModel() {
        viewModel.squareId = squareId
        viewModel.historyList.observe(viewLifecycleOwner, Observer {
            updateUI(it)
        })
        viewModel.loadingState.observe(viewLifecycleOwner, Observer {
            updateLoadingState(it)
        })
    }

    /**
     * An empty list, after refresh or after deletion, replaces the adapter data and switches the
     * widget to state 4.
     */
    private fun updateUI(liveList: List<CCWatchHistoryEntity>) {
        if (CollectionUtil.isEmpty(liveList)) {
            showEmpty()
        } else {
            showContent(liveList)
        }
    }

    private fun showContent(liveList: List<CCWatchHistoryEntity>) {
        adapter.setData(liveList)
        binding.loadWidget.onStateChanged(1)
        (activity as? IEditableContainer)?.updateEditBtn()
    }

    private fun showEmpty() {
        adapter.setData(emptyList<CCWatchHistoryEntity>())
        binding.loadWidget.setVisibility(View.VISIBLE)
        binding.loadWidget.onStateChanged(4)
    }

    /**
     * LOADING changes the widget only on refresh, so a load-more keeps the list visible with its
     * footer. ERROR shows the full-page widget for a refresh and only the footer error for a
     * load-more.
     */
    private fun updateLoadingState(loadingState: CCHistoryViewModel.LoadingState) {
        when (loadingState) {
            CCHistoryViewModel.LoadingState.LOADING -> {
                if (viewModel.isRefresh) {
                    binding.loadWidget.onStateChanged(2)
                }
            }
            CCHistoryViewModel.LoadingState.SUCCESS -> {
                adapter.handleLoadMoreSuccess()
            }
            CCHistoryViewModel.LoadingState.ERROR -> {
                if (viewModel.isRefresh) {
                    binding.loadWidget.onStateChanged(8)
                } else {
                    adapter.handleLoadMoreError()
                }
            }
        }
    }

    /**
     * Unregistering here matches the EventBus registration in onViewCreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventbusUtil.unregister(this)
        adapter.destroy()
    }

    override fun setEditMode(isEditMode: Boolean) {
        adapter.setEditMode(isEditMode)
        // Every row is rebound so that each one picks up the new mode.
        adapter.notifyDataSetChanged()
    }

    override fun toggleSelectAll() {
        adapter.toggleSelectAll()
        (activity as? IEditableContainer)?.updateSelectedInfo()
    }

    override fun getSelectedCount(): Int {
        return adapter.getSelectedCount()
    }

    override fun isAllSelected(): Boolean {
        return adapter.isAllSelected()
    }

    override fun hasContent(): Boolean {
        return adapter.itemCount > 0
    }

    /**
     * Returns the selected items at once, while the deletion finishes asynchronously. Items
     * without a uid are sent as 0. Only on success are the rows removed locally, the list
     * re-checked for emptiness and edit mode exited. On failure the selection and rows stay as
     * they were, and a toast is shown.
     */
    override fun deleteSelected(): List<Any> {
        val selectedItems = adapter.getSelectedItems()
        val selectedUids = selectedItems.map {
            it.uid ?: 0
        }
        DialogMaker.showLoadingDialog(activity)
        addDispose(viewModel.deleteHistory(selectedUids)
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({
                DialogMaker.dismissProgressDialog()
                adapter.deleteSelected()
                updateUI(adapter.historyList())
                (activity as? IEditableContainer)?.exitEditModel()
            }, {
                DialogMaker.dismissProgressDialog()
                ToastUtil.showToast(activity, R.string.server_busy)
            }))
        return selectedItems
    }

    /**
     * Delivered on the main thread because it updates the adapter footer. Events from other
     * fragments are ignored by the hash check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoadMoreEvent(event: LoadMoreFragmentEvent) {
        if (event.hashCode == loadMoreHashCode) {
            adapter.updateFooterView(1)
            viewModel.loadMore()
        }
    }

    override fun buildPageInfo(): PageViewInfo {
        return PageViewInfo(NullParams(Util.d("")))
    }

    companion object {
        private const val TAG = ""
        private val EXTRA_SQUARE_ID = StringDecrept.de("")

        /**
         * Stores squareId under EXTRA_SQUARE_ID, which parseArguments later reads back. A null id
         * is stored as given.
         */
        @JvmStatic
        fun newInstance(squareId: String?): CCLiveHistoryFragment {
            val fragment = CCLiveHistoryFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_SQUARE_ID, squareId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
