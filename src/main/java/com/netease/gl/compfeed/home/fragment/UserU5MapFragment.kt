/*
 * Shows a user's map list in a two-column grid, loading pages through EggPartyMapListViewModel and
 * observing its results. onViewCreated reads the uid argument, sets up the status widget, grid and
 * scroll listener, then registers observers and requests the first page. Each request sets
 * loadingData, and only the list or error observer clears it, so requests never overlap. Paging
 * stops once an empty non-refresh page sets isNoMore. refreshableLd is posted after each outcome
 * so that the object from getRefreshable can end its refresh or load-more.
 */
package com.netease.gl.compfeed.home.fragment

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.creation.catalog.u5party.adapter.EggPartyMapAdapter
import com.netease.gl.compfeed.creation.catalog.u5party.viewmodel.EggPartyMapListViewModel
import com.netease.gl.compfeed.databinding.FragmentUserU5MapBinding
import com.netease.gl.compfeed.home.activity.HomePageActivity
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.ui.widget.load.ILoadWidget
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.widget.refresh.GLRefreshableLD
import com.netease.xcrash.Util

class UserU5MapFragment: GLFragment() {
    private lateinit var binding: FragmentUserU5MapBinding
    private var uid: String? = null
    private val viewModel by lazy { getViewModel(EggPartyMapListViewModel::class.java) }
    /**
     * Set by onNoMore and cleared only when a refresh result arrives, so a fresh refresh can page
     * again.
     */
    private var isNoMore = false
    /**
     * Guards against overlapping requests; it is reset only inside the mapListLd and errorLd
     * observers.
     */
    private var loadingData = false
    /**
     * Returned from both refresh() and loadMore() of getRefreshable and posted true once a load
     * finishes.
     */
    private val refreshableLd = MutableLiveData<Boolean>()

    private lateinit var adapter: EggPartyMapAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentUserU5MapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parseArguments()
        initViews()
        initData()
    }

    override fun buildPageInfo(): PageViewInfo {
        // Reuses the host activity's page info when it is a HomePageActivity, otherwise falls back
        // to the default.
        return (activity as? HomePageActivity)?.buildPageInfo() ?: PageUtils.getDefaultPageInfo()
    }

    /**
     * Empties the grid and shows state 2 before asking for the first page again.
     */
    private fun doRefresh() {
        adapter.clear()
        adapter.notifyDataSetChanged()
        binding.emptyView.onStateChanged(2)
        loadData(true)
    }

    private fun loadData(refresh: Boolean) {
        // A call made while a load is in flight is dropped rather than queued.
        if (loadingData) return
        loadingData = true
        viewModel.getUserU5MapList(refresh, uid)
    }

    private fun initData() {
        // Without a network it shows state 16 and returns before any observer is registered or any
        // load starts.
        if(!NetworkUtil.isNetAvailable(context)) {
            updateLoadinghStatus(true)
            binding.emptyView.onStateChanged(16)
            return
        }
        // Each value is a pair of the refresh flag and the loaded list.
        viewModel.mapListLd.observe(tryGetLifecycleOwner()) {
            loadingData = false
            val refresh = it.first
            val list = it.second
            updateLoadinghStatus(refresh)
            // An empty refresh empties the grid and shows state 4, while an empty load-more marks
            // the end of paging.
            if(list.isNullOrEmpty()){
                if(refresh){
                    adapter.clear()
                    adapter.notifyDataSetChanged()
                    binding.emptyView.onStateChanged(4)
                }else{
                    onNoMore()
                }
            }else{
                if(refresh){
                    adapter.setData(list)
                }else{
                    adapter.appendData(list)
                }
            }
        }
        // On a refresh error the grid is cleared and state 8 is shown, while a failed load-more
        // keeps the items already shown.
        viewModel.errorLd.observe(tryGetLifecycleOwner()) {
            loadingData = false
            val refresh = it.first
            val errorMsg = it.second
            updateLoadinghStatus(refresh)
            if(refresh){
                adapter.clear()
                adapter.notifyDataSetChanged()
                binding.emptyView.onStateChanged(8)
            }
            if(!TextUtils.isEmpty(errorMsg)){
                ToastUtil.showToast(context, errorMsg)
            }
        }
        loadData(true)
    }

    private fun initViews() {
        setupStatusWidget()
        adapter = EggPartyMapAdapter(this)
        // The span lookup relies on the adapter assigned just below, because getSpanSize only runs
        // during layout.
        binding.recyclerview.layoutManager = GridLayoutManager(context, 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Items of view type 1 take one column, all others span the full row
                override fun getSpanSize(position: Int): Int {
                    return if(adapter.getItemViewType(position) == 1) {
                        1
                    }else {
                        2
                    }
                }
            }
        }
        binding.recyclerview.adapter = adapter
        val itemSpace = DisplayUtil.dip2px(context,  16f)
        binding.recyclerview.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Offsets follow the parity of the layout position: with itemSpace 32 px, position
                // 0 gets left 32 and right 16, and position 1 gets left 16 and right 32.
                outRect.top = itemSpace
                if(parent.getChildLayoutPosition(view) % 2 == 0){
                    outRect.left = itemSpace
                    outRect.right = itemSpace / 2
                }else{
                    outRect.left = itemSpace / 2
                    outRect.right = itemSpace
                }
            }
        })
        binding.recyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    val verticalOffset = binding.recyclerview.computeVerticalScrollOffset()
                    val displayHeight = binding.recyclerview.height
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Runs on every scroll step, and autoLoadMore filters out repeated triggers.
                autoLoadMore()
            }
        })

    }

    private fun autoLoadMore() {
        val totalItemCount = adapter.itemCount
        // GridLayoutManager is a subclass of LinearLayoutManager, so this check passes for the
        // grid set in initViews.
        if(binding.recyclerview.layoutManager is LinearLayoutManager &&
            !isNoMore && !loadingData){
            val layoutManager = binding.recyclerview.layoutManager as LinearLayoutManager
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            val visibleItemCount = 3
            // Loads when the last visible item is within three of the end: with 10 items, position
            // 7 gives 7 + 3 >= 10 and triggers a load, while lists of two items or fewer never
            // page.
            if(lastVisibleItem + visibleItemCount >= totalItemCount && totalItemCount > 2){
                loadData(false)
            }
        }
    }

    private fun onNoMore(){
        isNoMore = true
        // Adds the end marker to the adapter and signals refreshableLd so that a pending load-more
        // can finish.
        adapter.addNoMore()
        refreshableLd.postValue(true)
    }

    private fun parseArguments() {
        arguments?.let {
            // uid stays null when there are no arguments, and it is then passed as null to
            // getUserU5MapList.
            uid = it.getString(Util.d(""))
        }
    }

    private fun setupStatusWidget() {
        with(binding.emptyView) {
            putImageRes(16, R.drawable.pic_net_error)
            putStateText(16, R.string.not_net_tip)
            putActionText(16, R.string.retry)

            putImageRes(8, R.drawable.pic_defeat)
            putActionText(8, R.string.retry)
            putStateText(8, R.string.egg_party_map_fail)

            putImageRes(4, R.drawable.pic_nothing)
            putStateText(4, R.string.egg_party_map_empty)
            this.setOnActionClickedListener(object : ILoadWidget.OnActionClickedListener {
                // Every action button, whatever the state, retries by loading the first page.
                override fun onActionClicked(state: Int) {
                    loadData(true)
                }
            })
            onStateChanged(2)
        }
    }

    private fun updateLoadinghStatus(refresh: Boolean) {
        // Every finished load, whether it succeeds or fails, passes through here before the list
        // is updated.
        binding.emptyView.onStateChanged(1)
        refreshableLd.postValue(true)
        if (refresh) {
            isNoMore = false
        }
    }

    fun getRefreshable(): GLRefreshableLD {
        // Exposes refresh and load-more to an outer refresh container, and both return
        // refreshableLd for it to watch.
        return object : GLRefreshableLD() {
            override fun refresh(): LiveData<*>? {
                doRefresh()
                return refreshableLd
            }

            override fun loadMore(): LiveData<*>? {
                loadData(false)
                return refreshableLd
            }
        }
    }

    companion object {
        fun newInstance(uid: String?): UserU5MapFragment {
            val fragment = UserU5MapFragment()
            val bundle = Bundle().apply {
                // A null uid is stored as an empty string, so parseArguments reads a non-null
                // value from this bundle.
                this.putString(Util.d(""), uid ?: "")
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
