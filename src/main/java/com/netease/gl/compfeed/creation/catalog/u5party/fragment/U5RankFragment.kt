/*
 * Shows one ranking list in a RecyclerView, chosen by the name passed to instance(). When the view
 * is created, init() sets up the list and, if the adapter is empty, first fills it from the rank
 * cache for that name. It then requests fresh data on the IO scheduler, replaces the rows on the
 * main thread, caches the new list and clears the host activity's loading flag. Subscriptions are
 * collected in disposableList and disposed in onDestroyView, so a response that arrives after the
 * view is gone is not delivered.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.creation.catalog.u5party.U5PartyCacheHelper
import com.netease.gl.compfeed.creation.catalog.u5party.activity.U5PartyActivity
import com.netease.gl.compfeed.creation.catalog.u5party.holder.U5MapRankHolder
import com.netease.gl.compfeed.databinding.ItemU5PartyMapListBinding
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.view.LogActivity
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapRankEntity
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable

class U5RankFragment : GLFragment() {

    companion object{
        private val EXTRA_NAME = Util.d("")
        private val EXTRA_CONTENT = Util.d("")

        /**
         * Stores name and content in the arguments. Name selects which rank request and cache
         * entry are used, and content is handed to every row holder as its title.
         */
        fun instance(name : String, content : String) : U5RankFragment{
            val fragment = U5RankFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_NAME, name)
            bundle.putString(EXTRA_CONTENT, content)
            fragment.arguments = bundle

            return fragment
        }
    }

    private lateinit var binding : ItemU5PartyMapListBinding
    private var adapter : AdvancedAdapter? = null
    /**
     * Read once, lazily, from the arguments, with an empty string as the fallback when the
     * arguments or the key are missing.
     */
    private val name by lazy {
        arguments?.getString(EXTRA_NAME) ?: ""
    }
    private val titleName by lazy {
        arguments?.getString(EXTRA_CONTENT) ?: ""
    }
    /**
     * Holds each subscription made in init() so that onDestroyView can dispose it.
     */
    private val disposableList = ArrayList<Disposable>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.item_u5_party_map_list, container, false)
        return binding.root
    }

    /**
     * Disposes only the subscriptions that are still active, then clears the list so a recreated
     * view starts with none.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposableList.forEach {
            if (!it.isDisposed){
                it.dispose()
            }
        }
        disposableList.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init(){
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@U5RankFragment.context)
            addItemDecoration(object : RecyclerView.ItemDecoration(){
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // The first row gets no top gap and each later row gets 8dp converted to
                    // pixels, so spacing appears only between rows.
                    outRect.top = if (parent.getChildLayoutPosition(view) == 0) 0 else DisplayUtil.dip2px(this@U5RankFragment.context, 8f)
                }
            })
        }
        // The delegate returns a U5MapRankHolder for every view type, passing this fragment and
        // titleName.
        adapter = object : AdvancedAdapter(){
            init {
                setDelegate(object : AdvancedDelegate(){
                    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): U5MapRankHolder {
                        return U5MapRankHolder(parent, this@U5RankFragment, this@U5RankFragment.titleName)
                    }
                })
            }
        }
        binding.recyclerView.adapter = adapter

        // Show the cached ranking first while the adapter is still empty
        U5PartyCacheHelper.getRankCacheAsMap()?.get(name)?.run {
            // The cache is applied only when it has entries and the adapter is empty, so it never
            // overwrites rows already shown.
            if (this.isNotEmpty() && adapter?.isEmpty() == true){
                adapter?.clear()
                this.forEach {
                    // Each item is inserted at position 0, so rows appear in reverse list order: a
                    // cached [A, B, C] shows as C, B, A.
                    adapter?.add(0, it)
                }
                adapter?.notifyDataSetChanged()
                binding.recyclerView.visibility = View.VISIBLE
                binding.clException.visibility = View.GONE
                (activity as? U5PartyActivity)?.binding?.u5MapRank?.loading = false
            }

        }

        // Pick the rank request matching this tab's name
        RepoHelper.getFeedRepo()?.run {
            // A name matching none of the three cases yields null, so the chain stops and no
            // request or subscription is made.
            when(name){
                Util.d("") ->
                    u5MapHotSearchRank
                Util.d("") ->
                    u5MapPraiseRank
                Util.d("") ->
                    u5MapSoarRank
                else -> null
            }
        }?.compose(Rx2Schedulers.observableIoToMain<GLResult<*>>())?.subscribe { it: GLResult<*>? ->
            val list = it?.specific as List<U5MapRankEntity>?
            if (list != null && list.isNotEmpty()){
                // A fresh non-empty result replaces the cache for this name before the rows are
                // rebuilt, again inserted in reverse order.
                U5PartyCacheHelper.cacheRankList(name, list)
                adapter?.clear()
                list.forEach { entity ->
                    adapter?.add(0, entity)
                }
                adapter?.notifyDataSetChanged()
                binding.recyclerView.visibility = View.VISIBLE
                binding.clException.visibility = View.GONE
                (activity as? U5PartyActivity)?.binding?.u5MapRank?.loading = false

            }else{
                // An empty or missing response shows the exception view only when nothing is
                // displayed, so rows from the cache stay visible.
                if (adapter?.isEmpty() == true){
                    binding.clException.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.INVISIBLE
                }

            }
        }?.run {
            // Registered so that onDestroyView disposes it.
            disposableList.add(this)
        }
    }
    /**
     * Reuses the host's single page info when the activity is a LogActivity that has one, and
     * otherwise builds a new PageViewInfo from U5MapPartyPageParam.
     */
    override fun buildPageInfo(): PageViewInfo? {
        (activity as? LogActivity)?.singlePageInfo?.run {
            return this
        }
        return PageViewInfo(U5PartyActivity.U5MapPartyPageParam())
    }
}
