/*
 * Shows game-recommendation search results for a keyword in a list with an empty-state view.
 * search() hides the list, asks the search repository for results and observes the returned
 * LiveData. handleResult() then wraps each item with cached game info, hands the list to the
 * adapter and shows either the list or an empty state. The base fragment gets its adapter, refresh
 * layout, recycler and empty view through the overridden getters, so the binding from onCreateView
 * and the adapter from initViews must exist before those getters run.
 */
package com.netease.gl.compfeed.feed.list.sub.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.FragmentChildSearchGameRecBinding
import com.netease.gl.compfeed.search.adapter.SearchGameRecAdapter
import com.netease.gl.compfeed.search.entity.SearchGameRecEntity
import com.netease.gl.glbase.log.page.core.PageItemProxy
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout
import com.netease.gl.service.base.widget.refresh.GLRefreshableLD
import com.netease.gl.servicesearch.bean.SearchGameRecWrapper

class ChildSearchGameRecFragment : ChildSearchBaseFragment(), PageItemProxy {


    companion object{
        @JvmStatic
        fun newInstance(): ChildSearchGameRecFragment {
            val fragment = ChildSearchGameRecFragment()
            return fragment
        }
    }

    private lateinit var mAdapter: SearchGameRecAdapter
    private lateinit var mBinding: FragmentChildSearchGameRecBinding
    /**
     * Both callbacks return a fresh MutableLiveData with no value set, so refresh and load-more
     * deliver nothing here; results only arrive through search().
     */
    private val glRefreshableLD = object : GLRefreshableLD() {
        override fun loadMore(): LiveData<*> {
            return MutableLiveData<Any>()
        }

        override fun refresh(): LiveData<*> {
            return MutableLiveData<Any>()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_child_search_game_rec, container, false)
        return mBinding.root
    }

    override fun getRefreshable(): GLRefreshableLD {
        return glRefreshableLD
    }

    override fun getAdapter(): RecyclerView.Adapter<out RecyclerView.ViewHolder> {
        return mAdapter
    }

    override fun getRefreshLayout(): GLRefreshLayout {
        return mBinding.refreshLayout
    }

    override fun getRecyclerview(): RecyclerView {
        return mBinding.recyclerview
    }

    override fun getEmptyView(): ListItemLoadWidget {
        return mBinding.emptyView
    }

    override fun initViews() {
        // mAdapter is lateinit and read by getAdapter(), so it is assigned before
        // super.initViews() runs.
        mAdapter = SearchGameRecAdapter(this)
        super.initViews()
    }

    override fun search(keyword: String?) {
        // Calls made before initialisation are dropped, and mCurrentKeyword is not updated.
        if (!mInited){
            return
        }
        keyword?.let {
           // Any exception from scrolling is swallowed so the search still runs.
           try {
               mBinding.recyclerview.scrollToPosition(0)
           }catch (e:Exception){ }
            mBinding.emptyView.onStateChanged(2)
            mBinding.recyclerview.visibility = View.GONE
            mCurrentKeyword = keyword
            defaultViewModel.searchRepo?.run {
                // Each search adds another observer bound to viewLifecycleOwner; these are removed
                // when the view is destroyed.
                searchGameRec(keyword).observe(viewLifecycleOwner){
                    handleResult(it)
                }
            }
        }
    }

    private fun handleResult(it: SearchGameRecWrapper?) {
        // A null wrapper, a null result or a failed result all take this branch; the list stays
        // hidden from search().
        if (it?.result?.isSuccess != true) {
            mAdapter.setData(listOf())
            mBinding.emptyView.onStateChanged(8)
        } else {
            val gameRecItems = it.gameRecItems
            if (!gameRecItems.isNullOrEmpty()) {
                val list = ArrayList<SearchGameRecEntity>(gameRecItems.size)
                gameRecItems.forEach { item ->
                    item.gameInfoEntity = Sdks.serviceGameCenterSdk.gameCenterCache().getByAppkey(item.game.appKey)
                    list.add(SearchGameRecEntity(item))
                }
                mAdapter.setData(list)
                mBinding.recyclerview.visibility = View.VISIBLE
                mBinding.emptyView.onStateChanged(1)
            } else {
                mAdapter.setData(listOf())
                mBinding.emptyView.onStateChanged(4)
            }
        }
    }

    override fun onSelected() {
        // Selection before initialisation skips the base handling.
        if (!mInited){
            return
        }
        super.onSelected()
    }

    override fun getProxyPageId(): String {
        // Tries the parent fragment, then the context, and falls back to an empty string.
        return PageUtils.findPageId(parentFragment) ?: PageUtils.findPageId(context) ?: ""
    }
}
