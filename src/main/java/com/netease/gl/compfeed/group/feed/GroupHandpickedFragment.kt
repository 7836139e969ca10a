/*
 * Shows a group tab's feed list. Its group id and tab come from the fragment arguments that
 * instance sets, and the id is passed to the view model once the view exists. Pull-to-refresh is
 * turned off, so refreshes run through onStartRefresh. After every handled result, onStopRefresh
 * posts a ChildFragmentRefreshedEvent. Page-tracking info is built from the tab's alias and custom
 * id, and a parent GroupDetailFragment adds to it when there is one.
 */
package com.netease.gl.compfeed.group.feed

import android.os.Bundle
import android.view.View

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.event.ChildFragmentRefreshedEvent
import com.netease.gl.compfeed.databinding.FragmentFeedCommonListLayoutBinding
import com.netease.gl.compfeed.feed.list.adapter.decoration.SimpleFeedListDecoration
import com.netease.gl.compfeed.feed.list.anno.FeedListType
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.compfeed.feed.list.sub.circle.helper.GameCircleTabHelper
import com.netease.gl.compfeed.feed.list.sub.gamedetail.IChildFragmentRefreshable
import com.netease.gl.compfeed.feed.list.view.MediaList
import com.netease.gl.compfeed.group.GroupDetailFragment
import com.netease.gl.glbase.log.location.LocationNode
import com.netease.gl.glbase.log.location.PageLocationUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicefeed.feed.helper.FeedCommonItemHost
import com.netease.gl.servicefeed.feed.model.group.GroupTab
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util

class GroupHandpickedFragment : FeedListBaseFragment<FragmentFeedCommonListLayoutBinding, GroupHandpickedViewModel>(),
        IChildFragmentRefreshable, FeedCommonItemHost {

    /**
     * Lazy, so the arguments are read on first use, after instance has stored them. A missing
     * bundle or key gives an empty id rather than null.
     */
    private val groupIdDelegate = lazy {
        arguments?.getString(Util.d("")).orEmpty()
    }

    /**
     * Null when the arguments do not hold a tab. Every later use goes through a safe call and
     * falls back.
     */
    private val tabDelegate = lazy {
        arguments?.getParcelable<GroupTab>(Util.d(""))
    }

    private val groupId: String
        get() = groupIdDelegate.value

    private val tab: GroupTab?
        get() = tabDelegate.value

    override fun getFragmentLayout() = R.layout.fragment_feed_common_list_layout

    override fun modelClass() = GroupHandpickedViewModel::class.java

    override fun getType() = FeedListType.GROUP_TYPE.type

    override fun getEmptyTips(): String = Util.d("")

    override fun getSpecialDelegate(): AdvancedDelegate {
        return GroupFeedSpecialDelegate(this)
    }

    override fun addItemDecoration(list: MediaList) {
        list.addItemDecoration(SimpleFeedListDecoration.Builder(requireContext()).setDivider(R.drawable.sh_feed_list_decoration).setDividerDrawOnTop(true).build())
    }

    override fun isNeedToast(isRefresh: Boolean) = false

    override fun initView() {
        super.initView()

        // The pull gesture and refresh are both turned off here, so a refresh only starts through
        // onStartRefresh.
        mBinding.refreshLayout.disablePull()
        mBinding.refreshLayout.setRefreshEnabled(false)
        mBinding.refreshLayout.attachRefresh(this, refreshable)

        val loadWidget: ListItemLoadWidget = mBinding.loadWidget
        GameCircleTabHelper.setupLoadWidget(this, loadWidget)
        // The 220 dp bottom padding is converted to pixels for the current density. For example,
        // at density 3 it becomes 660 px.
        mBinding.loadWidget.setPadding(0, 0, 0, DisplayUtil.dip2px(context, 220f))

        // The location node is named by the tab alias, which is null when there is no tab.
        PageLocationUtils.putInfo(mBinding.root, LocationNode(tab?.alias))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after super.onViewCreated. With no arguments, the view model gets an empty id.
        dataSourceViewModel.params(groupId)
    }

    override fun loadDataWithAuth(auth: Boolean) {
        super.loadDataWithAuth(auth)
        // The load widget is set to state code 2 after the base class has started the load.
        mBinding.loadWidget.onStateChanged(2)
    }

    override fun onHandleResult(result: GLResult<List<IFeed>>?, isRefresh: Boolean) {
        super.onHandleResult(result, isRefresh)
        // Only refresh results update the load widget, and a null result counts as a failure.
        // Load-more results leave the widget as it is.
        if (isRefresh) {
            GameCircleTabHelper.setLoadWidgetStateByRefreshResult(this, result?.isSuccess ?: false, mBinding.loadWidget)
        }
        // Runs for every result, refresh or load-more, so an event is posted after each page.
        onStopRefresh()
    }

    override fun buildPageInfo(): PageViewInfo {
        val pageParam = GroupDetailFragment.GroupPageParam(Util.d(""))
        // The same fallback fills both the tab name and the general id when the tab is null.
        val fallback = Util.d("")
        pageParam.tabName = tab?.alias ?: fallback
        pageParam.generalId = tab?.customId ?: fallback
        (parentFragment as? GroupDetailFragment)?.initChildPageParam(pageParam)
        return PageViewInfo(pageParam)
    }

    override fun onStartRefresh() {
        scrollToTopAndRefresh()
    }

    override fun onStopRefresh() {
        EventbusUtil.post(ChildFragmentRefreshedEvent(1))
    }

    override fun onFeedInfoSourceShow(feed: FeedEntity?): String? {
        // A null feed returns null.
        return feed?.let {
            // 优先展示最新评论时间，否则展示帖子发表时间
            val lastCommentTime = it.getLastCommentTimeInGroup()
            // The comment time is used only when it is positive. For example, a value of 0 falls
            // through to the creation time.
            return if (lastCommentTime > 0) {
                val timeShowString = TimeUtil.getTimeShowString(
                        lastCommentTime, TimeUtil.ShowLocation.NOTIFICATION_AND_FEED_LIST)
                // If the formatted time equals one particular string, a replacement string is
                // returned; otherwise a suffix is appended to it.
                if (Util.d("") == timeShowString) Util.d("") else timeShowString + Util.d("")
            } else TimeUtil.getTimeShowString(it.getCreateTime(), TimeUtil.ShowLocation.NOTIFICATION_AND_FEED_LIST)
        }
    }

    companion object {
        /**
         * Stores the group id and tab in the arguments, where the lazy delegates above read them
         * back.
         */
        fun instance(groupId: String, tab: GroupTab): GroupHandpickedFragment {
            return GroupHandpickedFragment().apply {
                arguments = Bundle().apply {
                    putString(Util.d(""), groupId)
                    putParcelable(Util.d(""), tab)
                }
            }
        }
    }
}
