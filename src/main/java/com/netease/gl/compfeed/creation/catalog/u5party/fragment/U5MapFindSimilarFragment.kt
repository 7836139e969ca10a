/*
 * Shows a two-column staggered list of maps similar to the map whose id comes in the fragment
 * arguments, matched by tags taken from the parent fragment's map. newInstance stores the id,
 * initView reads it and builds the list once, and loadDataWithAuth runs initData, which hands tags
 * and id to the view model, observes its result and error streams, and requests the first page.
 * Paging is driven by scrolling and by LoadMoreFragmentEvent, both going through loadData, where
 * mLoadingData lets only one request run at a time. onNoMore turns mAutoLoadMore off, and the next
 * reset result turns it back on. initView has to run before initData, because both observers use
 * the lateinit adapter.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.fragment

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.creation.catalog.u5party.adapter.EggPartyMapAdapterV2
import com.netease.gl.compfeed.creation.catalog.u5party.helper.U5MapFindSimilarDataProvider
import com.netease.gl.compfeed.creation.catalog.u5party.viewmodel.U5FindSimilarViewModel
import com.netease.gl.compfeed.databinding.FragmentU5FindSimilarBinding
import com.netease.gl.compfeed.log.listener.CommonCardLogScrollListener
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.view.LogActivity
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.ui.widget.load.ILoadWidget
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.event.LoadMoreFragmentEvent
import org.greenrobot.eventbus.Subscribe

class U5MapFindSimilarFragment  : GLFragment() {

    private val mViewModel: U5FindSimilarViewModel by lazy {
    getViewModel(U5FindSimilarViewModel::class.java) }

    private var mAutoLoadMore = true
    private var mMapId: String? = null
    private lateinit var mBinding: FragmentU5FindSimilarBinding
    private lateinit var mAdapter: EggPartyMapAdapterV2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The binding outlives the view, so when the view is recreated the same root is returned
        // and the list keeps its adapter and decorations.
        if (!::mBinding.isInitialized) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_u5_find_similar, container, false)
        }

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventbusUtil.register(this)
    }

    override fun initView() {
        super.initView()
        initExtra()
        initViews()
    }

    private fun initExtra() {
        arguments?.let {
            // Bundle.getString returns the default when the stored id is null, so a null mapId
            // passed to newInstance arrives here as an empty string.
            mMapId = it.getString(EXTRA_MAP_ID, "")
        }
    }

    private fun initViews() {
        // Because the binding is reused, this early return stops a rebuilt view from stacking a
        // second decoration, scroll listener and adapter.
        if (::mAdapter.isInitialized) {
            return
        }

        mBinding.recyclerview.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

        val margin16 = DisplayUtil.dip2px(context, 16F)
        val margin7 = DisplayUtil.dip2px(context, 7F)

        mBinding.recyclerview.addItemDecoration(object : RecyclerView.ItemDecoration() {

            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

                val lp = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams

                if (lp != null) {
                    // Outer edges get 16 dp and inner edges get half of 7 dp. If 7 dp converts to
                    // 21 px, each inner side gets 21 / 2 = 10 px by integer division, so the two
                    // columns sit 20 px apart.
                    if (lp.spanIndex == 0) {
                        outRect.left = margin16
                        outRect.right = margin7 / 2
                    } else {
                        outRect.left = margin7 / 2
                        outRect.right = margin16
                    }

                    outRect.top = margin16
                }

            }

        })

        mAdapter = EggPartyMapAdapterV2(this, mBinding.recyclerview)

        mBinding.recyclerview.adapter = mAdapter

        mBinding.recyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                autoLoadMore()
            }

        })

        mBinding.recyclerview.adapter = mAdapter

        mLogScrollListener = CommonCardLogScrollListener(mBinding.recyclerview)

        // Each empty-view state code is paired with an image, a retry action and a message.
        // Initial and retry loads later select a state by these codes: 16 for no network, 8 for a
        // failed load, 4 for an empty result.
        mBinding.emptyView.putImageRes(8, R.drawable.pic_defeat)
        mBinding.emptyView.putImageRes(16, R.drawable.pic_net_error)
        mBinding.emptyView.putImageRes(4, R.drawable.pic_nothing)

        mBinding.emptyView.putActionText(16, R.string.retry)
        mBinding.emptyView.putActionText(8, R.string.retry)
        mBinding.emptyView.putStateText(16, R.string.not_net_tip)
        mBinding.emptyView.putStateText(8, R.string.egg_party_map_fail)
        mBinding.emptyView.putStateText(4, R.string.egg_party_map_empty)
        mBinding.emptyView.setOnActionClickedListener(object : ILoadWidget.OnActionClickedListener {
            override fun onActionClicked(clickTag: Int) {
                // Retry reloads from the first page and goes straight to the view model, without
                // the network check that initData makes.
                loadData(true)
            }
        })
    }

    private fun autoLoadMore() {
        try {
            this.mAdapter.getItemCount().also {
                if (mBinding.recyclerview.layoutManager is StaggeredGridLayoutManager
                        && mAutoLoadMore
                        && !mLoadingData) {

                    val layoutManager = mBinding.recyclerview.layoutManager as StaggeredGridLayoutManager
                    val lastPositions = (layoutManager as StaggeredGridLayoutManager).findLastVisibleItemPositions(null)
                    if (lastPositions.isNotEmpty()) {
                        // Only the first column's last visible position is checked. With 20 items,
                        // reaching position 15 gives 15 + 5 >= 20 and loads the next page. Lists
                        // of two items or fewer never trigger it.
                        if (lastPositions[0] + 5 >= it && it > 2) {
                            loadData(false)
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun loadDataWithAuth(scrollToRefresh: Boolean) {
        initData()
    }

    private fun initData() {

        val netAvailable = NetworkUtil.isNetAvailable(context)

        if (!netAvailable) {
            // Passing true re-enables auto-loading before the no-network state is shown, so a
            // later reload can page normally again.
            updateLoadinghStatus(true)
            mBinding.emptyView.onStateChanged(16)
            return
        }

        // 收集父页面地图的标签
        val allTags = mutableSetOf<String>()

        // Tags come from three places on the parent's map entity and go into a set, so a tag
        // listed in more than one place is sent only once. Without a provider the tag list is
        // empty.
        val provider = parentFragment as? U5MapFindSimilarDataProvider
        provider?.mapFacadeEntity()?.let {
            it.tagList?.let { allTags.addAll(it) }
            it.map?.tagList?.let { allTags.addAll(it) }
            it.map?.mapTagsDesc?.let { allTags.addAll(it) }
        }

        mViewModel.setTagList(allTags.toList())
        mViewModel.setMapId(mMapId)

        mViewModel.mapListLd.observe(this) {
            mLoadingData = false

            // Each emission is a pair of (reset flag, page list), and the flag tells a first page
            // apart from an appended one.
            val (resetAdapter, list) = it
            updateLoadinghStatus(resetAdapter)

            // An empty first page clears the list and shows the empty state. An empty later page
            // only marks the end of paging.
            if (list.isNullOrEmpty()) {
                if (resetAdapter) {
                    mAdapter.clear()
                    mAdapter.notifyDataSetChanged()
                    mBinding.emptyView.onStateChanged(4)
                } else {
                    onNoMore()
                }
            } else {
                if (resetAdapter) {
                    mAdapter.setData(list)
                    mAdapter.addNoMore()
                    mAdapter.updateFooterView(4)
                } else {
                    mAdapter.appendData(list)
                }
            }
        }
        // The error pair carries the reset flag and an optional message. A failed first page
        // clears the list and shows the failure state, while a failed later page only changes the
        // footer. The message is toasted whenever it is non-empty.
        mViewModel.errorLd.observe(this) {
            mLoadingData = false
            val resetAdapter = it.first

            updateLoadinghStatus(resetAdapter)

            if (resetAdapter) {
                mAdapter.clear()
                mAdapter.notifyDataSetChanged()
            }

            if (resetAdapter) {
                mBinding.emptyView.onStateChanged(8)
            } else {
                mAdapter.updateFooterView(3)
            }

            if (!TextUtils.isEmpty(it.second)) {
                ToastUtil.showToast(context, it.second)
            }
        }
        // The empty view is moved to state 2 before the first request is sent.
        mBinding.emptyView.onStateChanged(2)
        loadData(true)
    }

    private var mLoadingData = false

    private fun loadData(reset: Boolean) {
        // A call made while a request is in flight is dropped, not queued. Both observers clear
        // the flag when a result or error arrives.
        if (!mLoadingData) {
            mLoadingData = true

            if (!reset) {
                mAdapter.updateFooterView(1)
            }

            mViewModel.getEggPartyList(reset)
        }
    }

    private fun updateLoadinghStatus(reset: Boolean) {
        // Every result or error moves the empty view to state 1. Auto-loading is re-enabled only
        // on a reset.
        mBinding.emptyView.onStateChanged(1)
        if (reset) {
            mAutoLoadMore = true
        }
    }

    /**
     * The listener is created in initViews, so before then the visibility callback finds null and
     * does nothing.
     */
    private var mLogScrollListener: CommonCardLogScrollListener? = null

    override fun fragmentVisibleChange(visible: Boolean) {
        super.fragmentVisibleChange(visible)
        mLogScrollListener?.logWhenPagerCheckoutVisible(visible)
    }

    override fun buildPageInfo(): PageViewInfo {
        // When hosted by a LogActivity, the page info is copied from the activity instead of built
        // for this fragment.
        if (activity is LogActivity) {
            return (activity as LogActivity).copyActivityPageInfo(this)
        } else {
            return super.buildPageInfo()
        }
    }

    private fun onNoMore() {
        mAutoLoadMore = false
        mAdapter.updateFooterView(6)
    }

    @Subscribe
    fun onEvent(event: LoadMoreFragmentEvent) {
        // The event is acted on only when its hashCode matches this adapter's identity hash, so
        // other lists' load-more events are ignored.
        if (event.hashCode == mAdapter.hashCode()) {
            loadData(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with the register call in onViewCreated, so events are received only while a
        // view exists.
        EventbusUtil.unregister(this)
    }

    companion object {
        const val EXTRA_MAP_ID = ""

        @JvmStatic
        fun newInstance(mapId: String?): U5MapFindSimilarFragment {
            val fragment = U5MapFindSimilarFragment()
            fragment.arguments = Bundle().apply {
                putString(EXTRA_MAP_ID, mapId)
            }
            return fragment
        }
    }
}
