/*
 * Shows a CBG_FEED list for one topic on top of the shared feed list base. getInstance stores the
 * topic name, list type and inner refresh flag in the arguments, and lazy fields read them back.
 * onActivityCreated then copies them into the view model, together with a tab info object. After a
 * refresh result arrives, the fragment updates the load widget and posts a CommunityRefreshEvent.
 * A FeedOrderEvent carrying this fragment's hashCode sets the tab's order type and refreshes the
 * list.
 */
package com.netease.gl.compfeed.feed.list.sub.cbg

import android.os.Bundle
import android.view.ViewGroup

import com.netease.gl.compfeed.cbg.R
import com.netease.gl.compfeed.databinding.FragmentFeedCommonListLayoutBinding
import com.netease.gl.compfeed.feed.list.adapter.holder.special.SpecialCardViewHolder
import com.netease.gl.compfeed.feed.list.adapter.holder.special.header.FeedHeaderOrderHolder
import com.netease.gl.compfeed.feed.list.anno.FeedListType
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.compfeed.feed.list.sub.gamedetail.FeedListCallback
import com.netease.gl.compfeed.feed.list.sub.circle.helper.CircleFeedHelper2
import com.netease.gl.glbase.log.page.core.PageLogProvider
import com.netease.gl.glbase.log.page.core.PageLogUtil
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.servicefeed.feed.model.topic.TopicTabInfo
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicenet.proto.result.GLResult

import com.netease.gl.compfeed.feed.event.FeedOrderEvent

import event.CommunityRefreshEvent

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CbgFeedListFragment : FeedListBaseFragment<FragmentFeedCommonListLayoutBinding, CbgFeedViewModel>(), FeedListCallback, PageLogProvider {
    /**
     * Lazy values read arguments once on first access, so arguments must already be set, as
     * getInstance() does.
     */
    private val topicName: String by lazy {
        readTopicName()
    }

    /**
     * arguments?.getInt gives 0 for a missing key and for missing arguments alike, so both cases
     * fall back to LIST_TYPE_PICKED.
     */
    private val listType: Int by lazy {
        readListType()
    }

    /**
     * Defaults to true when arguments or the key are missing, matching the default in getInstance().
     */
    private val disableInnerRefresh: Boolean by lazy {
        readDisableInnerRefresh()
    }

    /**
     * Each fragment builds its own tab info here. onEvent changes its orderType, and initViewModel
     * hands it to the view model.
     */
    private val topicTabInfo: TopicTabInfo = TopicTabInfo.PIAZZA_TAB()

    private fun readDisableInnerRefresh(): Boolean {
        return arguments?.getBoolean(EXTRA_DISABLE_INNER_REFRESH, true) ?: true
    }

    private fun isDisableInnerRefresh(): Boolean {
        return disableInnerRefresh
    }

    private fun readListType(): Int {
        return arguments?.getInt("topic_list_type") ?: 0
    }

    private fun readTopicName(): String {
        // A null topic name passed to getInstance is stored as null and comes back here as "".
        return arguments?.getString("topic_name") ?: ""
    }

    /**
     * 初始化 ViewModel
     */
    private fun initViewModel() {
        // The !! calls throw if dataSourceViewModel is still null, so this must run after
        // super.onActivityCreated.
        dataSourceViewModel!!.topicName = topicName
        dataSourceViewModel!!.listType = listType
        dataSourceViewModel!!.topicTabInfo = topicTabInfo
    }

    override fun getType(): Int {
        return FeedListType.CBG_FEED.type
    }

    override fun onRefresh() {
        refreshData(false)
    }

    fun postRefreshEvent() {
        EventBusHelper.post(CommunityRefreshEvent())
    }

    fun onListLoadMore() {
        loadMoreSelf()
    }

    override fun modelClass(): Class<CbgFeedViewModel> {
        return CbgFeedViewModel::class.java
    }

    /**
     * The base handling runs first. A null GLResult or a null inner result counts as failure. The
     * event is posted after every refresh, whether it succeeded or not.
     */
    override fun onHandleResult(listGLResult: GLResult<List<IFeed>>?, isRefresh: Boolean) {
        super.onHandleResult(listGLResult, isRefresh)
        if (isRefresh) {
            val netResult = listGLResult?.getResult()
            val success = netResult?.isSuccess() ?: false
            val loadWidget: ListItemLoadWidget = mBinding!!.loadWidget
            CircleFeedHelper2.updateLoadWidget(this, success, loadWidget)
            postRefreshEvent()
        }
    }

    override fun initView() {
        super.initView()
        // Pull is disabled in both branches. attachRefresh is bound to viewLifecycleOwner and is
        // only wired when inner refresh is allowed.
        mBinding!!.refreshLayout.disablePull()
        if (isDisableInnerRefresh()) {
            mBinding!!.refreshLayout.setRefreshEnabled(false)
        } else {
            mBinding!!.refreshLayout.setRefreshEnabled(true)
            mBinding!!.refreshLayout.attachRefresh(viewLifecycleOwner, getRefreshable())
        }
        val loadWidget: ListItemLoadWidget = mBinding!!.loadWidget
        CircleFeedHelper2.initLoadWidget(this, loadWidget)
    }

    override fun loadDataWithAuth(auth: Boolean) {
        super.loadDataWithAuth(auth)
        // The widget state is set only after the base load has started. On a refresh,
        // onHandleResult then sets it again from the result.
        mBinding!!.loadWidget.onStateChanged(2)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViewModel()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(feedOrderEvent: FeedOrderEvent) {
        // Events carrying a different hashCode are ignored, so an order change only refreshes the
        // fragment instance it was aimed at.
        if (feedOrderEvent.id == hashCode()) {
            val topicTabInfo: TopicTabInfo = topicTabInfo ?: return
            topicTabInfo.orderType = feedOrderEvent.type
            refreshData(false)
        }
    }

    override fun getFragmentLayout(): Int {
        return R.layout.fragment_feed_common_list_layout
    }

    override fun getPageName(): String? {
        // The page name comes from the parent fragment first, then from the context, and is ""
        // when neither yields one.
        return PageLogUtil.getFragmentPageName(parentFragment) ?: PageLogUtil.getContextPageName(context) ?: ""
    }

    override fun getSpecialDelegate(): AdvancedDelegate {
        return object : AdvancedDelegate() {
            override fun onCreateViewHolder(parent: ViewGroup, type: Int): BaseViewHolder<*>? {
                // Any view type other than the two below makes this delegate return null.
                when (type) {
                    // The header holder receives this fragment itself, which is also the
                    // FeedListCallback.
                    19701 -> return FeedHeaderOrderHolder(parent, this@CbgFeedListFragment)
                    569101 -> return SpecialCardViewHolder(parent)
                    else -> {}
                }
                return null
            }
        }
    }

    companion object {
        /**
         * These are the values for the listType argument. A missing value reads back as
         * LIST_TYPE_PICKED.
         */
        const val LIST_TYPE_PICKED = 0
        const val LIST_TYPE_PIAZZA = 1

        private const val EXTRA_DISABLE_INNER_REFRESH = "extra_disable_inner_refresh"

        @JvmStatic
        fun getInstance(topicName: String?, listType: Int , disableInnerRefresh:Boolean=true): CbgFeedListFragment {
            val extra = Bundle()
            extra.putString("topic_name", topicName)
            extra.putInt("topic_list_type", listType)
            extra.putBoolean(EXTRA_DISABLE_INNER_REFRESH, disableInnerRefresh)
            val fragment = CbgFeedListFragment()
            fragment.arguments = extra
            return fragment
        }
    }
}
