/*
 * Shows a topic feed list inside a parent screen, configured only from the arguments bundle that
 * getInstance builds. The lazy argument properties are read once and copied into the view model in
 * onActivityCreated, together with a tab info object that this fragment also keeps and mutates. A
 * FeedOrderEvent carrying this fragment's hash code changes that tab's order type and reloads the
 * list. After each refresh result, the load widget shows success or failure and
 * ChildFragmentRefreshedEvent is posted.
 */
package com.netease.gl.compfeed.match.subtab

import android.os.Bundle
import android.view.ViewGroup
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.event.ChildFragmentRefreshedEvent
import com.netease.gl.compfeed.databinding.FragmentFeedCommonListLayoutBinding
import com.netease.gl.compfeed.feed.event.FeedOrderEvent
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedEmptyVH
import com.netease.gl.compfeed.feed.list.adapter.holder.special.header.FeedHeaderOrderHolder
import com.netease.gl.compfeed.feed.list.anno.FeedListType
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.compfeed.feed.list.sub.circle.helper.GameCircleTabHelper
import com.netease.gl.compfeed.feed.list.sub.gamedetail.IChildFragmentRefreshable
import com.netease.gl.glbase.log.page.core.PageItemProxy
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicefeed.feed.model.topic.TopicTabInfo
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MatchTopicFeedListFragment :
    FeedListBaseFragment<FragmentFeedCommonListLayoutBinding, MatchTopicFeedViewModel>(),
    IChildFragmentRefreshable,
    PageItemProxy {

    /**
     * Each lazy argument property is read on first access. When arguments are null it falls back
     * to an empty string, 0, an empty list or true.
     */
    private val topicName: String by lazy {
        arguments?.getString(Util.d("")) ?: ""
    }

    private val listType: Int by lazy {
        arguments?.getInt(Util.d("")) ?: 0
    }

    private val topPlacedFeedIds: List<String> by lazy {
        arguments?.getStringArrayList(Util.d("")) ?: emptyList()
    }

    /**
     * Defaults to true both when the key is missing and when there are no arguments, so inner
     * refresh stays off unless it is explicitly set to false.
     */
    private val disableInnerRefresh: Boolean by lazy {
        arguments?.getBoolean(Util.d(""), true) ?: true
    }

    override fun getType(): Int = FeedListType.CBG_FEED.type

    override fun modelClass(): Class<MatchTopicFeedViewModel> = MatchTopicFeedViewModel::class.java

    /**
     * Assigned once in init. The same object reference is handed to the view model, so the
     * orderType that onEvent changes is the one the view model sees.
     */
    private val topicTabInfo: TopicTabInfo?

    init {
        topicTabInfo = TopicTabInfo.PIAZZA_TAB()
    }

    override fun getFragmentLayout() = R.layout.fragment_feed_common_list_layout

    /**
     * Builds the header order holder, which is given this fragment, and the empty-state holder for
     * their two view types; any other type returns null.
     */
    override fun getSpecialDelegate(): AdvancedDelegate? {
        return object : AdvancedDelegate() {
            override fun onCreateViewHolder(parent: ViewGroup, type: Int): BaseViewHolder<*>? {
                return when (type) {
                    19701 -> FeedHeaderOrderHolder(parent, this@MatchTopicFeedListFragment)
                    569101 -> FeedEmptyVH(parent)
                    else -> null
                }
            }
        }
    }

    /**
     * Uses the parent fragment's page id first, then the hosting context's, and an empty string
     * when neither has one.
     */
    override fun getProxyPageId(): String {
        return PageUtils.findPageId(parentFragment) ?: PageUtils.findPageId(context) ?: ""
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViewModel()
    }

    override fun initView() {
        super.initView()
        // Pull is always disabled; refresh is enabled and tied to the view lifecycle only when
        // disableInnerRefresh is false.
        mBinding.refreshLayout.disablePull()
        if (disableInnerRefresh) {
            mBinding.refreshLayout.setRefreshEnabled(false)
        } else {
            mBinding.refreshLayout.setRefreshEnabled(true)
            mBinding.refreshLayout.attachRefresh(viewLifecycleOwner, refreshable)
        }
        GameCircleTabHelper.setupLoadWidget(this, mBinding.loadWidget)
    }

    private fun initViewModel() {
        dataSourceViewModel.topicName = topicName
        dataSourceViewModel.listType = listType
        dataSourceViewModel.topicTabInfo = topicTabInfo
        // addAll appends, so running initViewModel twice on the same view model would duplicate
        // the pinned ids.
        dataSourceViewModel.topPlacedFeedIds.addAll(topPlacedFeedIds)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(feedOrderEvent: FeedOrderEvent) {
        // Events whose id differs from this instance's hashCode are ignored. refreshData(false)
        // then reloads using the new order type.
        if (feedOrderEvent.id == hashCode()) {
            topicTabInfo?.apply {
                this.orderType = feedOrderEvent.type
                refreshData(false)
            }
        }
    }

    override fun onStartRefresh() {
        scrollToTopAndRefresh()
    }

    override fun onScrollToTop() {
        scrollToTop()
    }

    /**
     * Called by onHandleResult after every refresh result, whether it succeeded or failed.
     */
    override fun onStopRefresh() {
        EventbusUtil.post(ChildFragmentRefreshedEvent())
    }

    override fun loadDataWithAuth(auth: Boolean) {
        super.loadDataWithAuth(auth)
        mBinding.loadWidget.onStateChanged(2)
    }

    override fun onHandleResult(listGLResult: GLResult<List<IFeed>?>?, isRefresh: Boolean) {
        super.onHandleResult(listGLResult, isRefresh)
        if (isRefresh) {
            // A null GLResult or null inner result counts as failure. Only refresh results update
            // the widget; other results go only to the base class.
            val success = listGLResult?.result?.isSuccess ?: false
            GameCircleTabHelper.setLoadWidgetStateByRefreshResult(
                this@MatchTopicFeedListFragment,
                success,
                mBinding.loadWidget
            )
            onStopRefresh()
        }
    }

    companion object {
        private const val EXTRA_DISABLE_INNER_REFRESH = ""

        /**
         * 获取 MatchTopicFeedListFragment 实例
         */
        @JvmOverloads
        fun getInstance(
            topicName: String,
            listType: Int,
            topPlacedFeedIds: ArrayList<String>,
            disableInnerRefresh: Boolean = true
        ): MatchTopicFeedListFragment {
            return MatchTopicFeedListFragment().apply {
                arguments = Bundle().apply {
                    putString(Util.d(""), topicName)
                    putInt(Util.d(""), listType)
                    putBoolean(Util.d(""), disableInnerRefresh)
                    putStringArrayList(Util.d(""), topPlacedFeedIds)
                }
            }
        }
    }

}
