/*
 * Sorts the parent's menu items by weight, rewrites items in the dynamic match category into
 * module JSON, and pushes the results into the list adapter. feedDataObserver registers four
 * observers that drop events whose category does not map to mCategoryId. The three data observers
 * pass their payload to a DataHandleTask whose callback runs handleDynamicData, merges ads,
 * updates the adapter and sets page state. Full loads and refreshes then call invokeGetMatchData
 * on the parent, which is cast to MatchHomeFragment. requestLazyData holds an incoming refresh in
 * delayRefresh until lazy data has been requested.
 */
package com.netease.gl.compfeed.match.fragment

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.FeedCommissionFragment
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.glbase.log.page.param.Param

class MatchZoneSkinFragment : MatchZoneFragment() {

    override fun menuTypeItems(): MutableList<AppConfigEntity> {
        val list = super.menuTypeItems()
        // Highest weight comes first, so weights 1, 5, 3 become 5, 3, 1, and items with equal
        // weight keep the parent's order because the sort is stable.
        list.sortByDescending { it.weight }
        return list
    }

    /**
     * Changes entries in place and returns the same list, and in any category other than
     * ZM_DYNAMIC it returns the list unchanged.
     */
    private fun handleDynamicData(list: MutableList<BaseFeedEntity>): MutableList<BaseFeedEntity> {
        if (mCategoryId == MatchFeedVM.MatchPkCategoryId.ZM_DYNAMIC.id) {
            list.forEach {
                var dynamicPageInfoData = it.mFeedPageInfo
                var dynamicItemData = it.mItemInfo
                // Entries whose item info is null or empty keep their original resource info and
                // type.
                if (null != dynamicItemData && !dynamicItemData.isEmpty()) {
                    if (dynamicPageInfoData.isNullOrEmpty()) {
                        // Missing page info falls back to a fixed tracking point so that Param
                        // always gets a value.
                        dynamicPageInfoData = """{"tracking_point": "match_dynamic"}"""
                    }
                    // The result is the item info with one added field, so {"a":1} becomes
                    // {"a":1,"match_page_module_type":"dynamic"}.
                    dynamicItemData = DynamicModuleJson(dynamicItemData, dynamicPageInfoData).toJsonString()
                    it.mResourceInfo = dynamicItemData
                    it.mResType = "match_page_module"
                }
            }
        }
        return list
    }

    override fun feedDataObserver() {
        mFeedViewModel?.run {
            feedWithAuthData.observe(this@MatchZoneSkinFragment.viewLifecycleOwner, Observer {
                // Events are compared by the page that their category id maps to, so an event from
                // a different category leaves this list untouched.
                if (PageVersionUtils.getPage(it.dataFrom.mCategoryId) == mCategoryId) {
                    TaskExecutor.submit(this@MatchZoneSkinFragment.DataHandleTask<Any>(mFragAgent.getInfo()?.mType, it.data) { list ->
                        handleDynamicData(list).let { resultList ->
                            FeedTemplateMergeHelper.dataAdsBase(context, resultList)
                            mFeedBaseListAdapter.setCircleDataList(resultList)

                            // An empty first page shows the error state, not an empty success.
                            if (resultList.isEmpty()) {
                                onError()
                            } else {
                                onSuccess()
                            }
                            (parentFragment as MatchHomeFragment).invokeGetMatchData()
                        }
                    })
                }
            })
            feedWithAuthRefreshData.observe(this@MatchZoneSkinFragment.viewLifecycleOwner, Observer {
                if (PageVersionUtils.getPage(it.dataFrom.mCategoryId) == mCategoryId) {
                    TaskExecutor.submit(this@MatchZoneSkinFragment.DataHandleTask<Any>(mFragAgent.getInfo()?.mType, it.data) { list ->
                        handleDynamicData(list).let { resultList ->
                            FeedTemplateMergeHelper.dataAdsBase(context, resultList)
                            mFeedBaseListAdapter.setCircleDataList(resultList)
                            onRefreshSuccess()

                            (parentFragment as MatchHomeFragment).invokeGetMatchData()
                        }
                    })
                }
            })
            feedWithAuthNewPageData.observe(this@MatchZoneSkinFragment.viewLifecycleOwner, Observer {
                if (PageVersionUtils.getPage(it.dataFrom.mCategoryId) == mCategoryId) {
                    TaskExecutor.submit(this@MatchZoneSkinFragment.DataHandleTask<Any>(mFragAgent.getInfo()?.mType, it.data) { entities ->
                        handleDynamicData(entities).let { list ->
                            FeedTemplateMergeHelper.dataAdsBase(context, list)
                            // Later pages are appended, whereas full loads and refreshes replace
                            // the adapter's list.
                            mFeedBaseListAdapter.addCircleDataList(list)
                            onLoadMoreSuccess(false)
                        }
                    })
                }
            })
            errorEntityWithAuthData.observe(this@MatchZoneSkinFragment.viewLifecycleOwner, Observer {
                if (PageVersionUtils.getPage(it.dataFrom.mCategoryId) == mCategoryId) {
                    // The error observer only logs and sets the error state, and it never touches
                    // the adapter.
                    LogH.e(mFragAgent?.getInfo()?.mType, "fetchData failed. dataFrom: " + it.dataFrom)
                    onError()
                }
            })
        }
    }

    fun getFeedMaxPageCount(): Int {
        // Returns 0 while no view model is attached.
        return mFeedViewModel?.getFeedMaxPageCount() ?: 0
    }

    override fun onMatchPkComicTeamsSelected(type: Int) {
        activity?.showToastAtCommon("敬请期待")
    }

    /**
     * Set only by dualFeedScrollSetup to the last commission list that received the listener.
     */
    private var rvDual: RecyclerView? = null

    /**
     * The lazy delegate keeps a single listener instance, which lets the removeOnScrollListener
     * call below find and drop an earlier registration.
     */
    private val dualFeedScrollListener by lazy {
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Horizontal-only scrolls and scrolls while the fragment is hidden do not schedule
                // a restore.
                if (this@MatchZoneSkinFragment.isFragmentVisible() && dy != 0) {
                    this@MatchZoneSkinFragment.scheduleFeedScrollRestore()
                }
            }
        }
    }

    // Attaches the scroll listener to the commission feed list, then loads its data
    private fun dualFeedScrollSetup(fragment: FeedCommissionFragment) = Runnable {
        val recyclerView = fragment.view?.findViewById<RecyclerView>(R.id.feed_list)
        recyclerView?.isNestedScrollingEnabled = true
        if (recyclerView != null) {
            // Removing before adding keeps the listener attached only once when setup runs more
            // than once.
            recyclerView.removeOnScrollListener(dualFeedScrollListener)
            recyclerView.addOnScrollListener(dualFeedScrollListener)
            this.rvDual = recyclerView
        }
        fragment.loadDataWithAuth(true)
    }

    /**
     * Being final, subclasses cannot replace this list, which holds only the dark-mode provider.
     */
    final override fun feedConfigProviders(): MutableList<FeedConfigProvider> {
        val list = ArrayList<FeedConfigProvider>()
        list.add(MatchPkConfig.FeedListDarkModeConfigProvider())
        return list
    }

    private class DynamicModuleJson(
        private val origin: String,
        pageInfo: String,
    ) : Param(pageInfo) {
        override fun toJsonString(): String {
            // Gson throws if origin is not valid JSON, and asJsonObject throws if it parses to
            // anything other than an object.
            val originJo = JsonParser.parseString(origin).asJsonObject
            originJo.addProperty("match_page_module_type", "dynamic")
            return originJo.toString()
        }
    }

    private var delayRefresh = false

    override fun requestLazyData(tag: String?) {
        super.requestLazyData(tag)
        refreshEventLive.observe(viewLifecycleOwner, Observer { hasUpdate ->
            if (hasUpdate) {
                // A refresh that arrives after the lazy request fires at once, and an earlier one
                // is stored in delayRefresh.
                if (isLazyDataRequested) {
                    dualRefreshEvent -= true
                } else {
                    delayRefresh = true
                }
            }
        })
        // The stored refresh runs only when page version 1 maps to this category, and the flag is
        // then cleared so that it fires once.
        if (delayRefresh && getPageVersion(1).getPage() == mCategoryId) {
            dualRefreshEvent -= true
            delayRefresh = false
        }
    }
}
