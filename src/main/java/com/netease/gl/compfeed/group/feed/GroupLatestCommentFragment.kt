/*
 * Shows one tab of a group's feed list, with each feed's latest comment time in the group and a
 * sticky marker on its first pinned feed. The group id and tab come from the fragment arguments.
 * onCreate hands the id to the view model and copies the group announcement once from the shared
 * GroupDetailViewModel. initView sets up the list, load widget and a GroupTopScrollListener shared
 * with the view model. After each refresh, onHandleResult reapplies the pinned state from
 * GroupTopManager and posts ChildFragmentRefreshedEvent. A refresh asked for while the fragment is
 * hidden waits until onResume.
 */
package com.netease.gl.compfeed.group.feed

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.event.ChildFragmentRefreshedEvent
import com.netease.gl.compfeed.databinding.FragmentFeedCommonListLayoutBinding
import com.netease.gl.compfeed.feed.list.adapter.decoration.SimpleFeedListDecoration
import com.netease.gl.compfeed.feed.list.adapter.include.IncludeStickLayout
import com.netease.gl.compfeed.feed.list.anno.FeedListType
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.compfeed.feed.list.sub.circle.helper.GameCircleTabHelper
import com.netease.gl.compfeed.feed.list.sub.gamedetail.IChildFragmentRefreshable
import com.netease.gl.compfeed.feed.list.view.MediaList
import com.netease.gl.compfeed.group.GroupDetailFragment
import com.netease.gl.compfeed.group.GroupDetailViewModel
import com.netease.gl.compfeed.group.feed.entity.GroupHeaderInfoEntity
import com.netease.gl.compfeed.group.helper.GroupTopManager
import com.netease.gl.glbase.log.location.LocationNode
import com.netease.gl.glbase.log.location.PageLocationUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicefeed.feed.helper.FeedCommonItemHost
import com.netease.gl.servicefeed.feed.model.group.GroupTab
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util

class GroupLatestCommentFragment : FeedListBaseFragment<FragmentFeedCommonListLayoutBinding, GroupLatestCommentViewModel>(),
        FeedCommonItemHost, IChildFragmentRefreshable {
    companion object {
        @JvmStatic
        fun instance(groupId: String, tab: GroupTab): GroupLatestCommentFragment {
            // The argument keys written here must match the ones the lazy groupId and tab
            // properties read back, or those properties fall back to their defaults.
            return GroupLatestCommentFragment().apply {
                arguments = Bundle().apply {
                    putString(Util.d(""), groupId)
                    putParcelable(Util.d(""), tab)
                }
            }
        }
    }

    /**
     * This is assigned in initView, so onHandleResult and logWhenPagerCheckoutVisible must not run
     * before initView.
     */
    private lateinit var groupTopScrollListener: GroupTopScrollListener

    /**
     * If the arguments are missing, the id falls back to an empty string instead of throwing.
     */
    private val groupId by lazy { arguments?.getString(Util.d("")) ?: "" }
    private val tab by lazy { arguments?.getParcelable<GroupTab>(Util.d("")) }

    override fun modelClass() = GroupLatestCommentViewModel::class.java

    override fun getType() = FeedListType.GROUP_TYPE.type
    override fun addItemDecoration(list: MediaList) {
        list.addItemDecoration(
            SimpleFeedListDecoration.Builder(requireContext())
                .setDivider(R.drawable.sh_feed_list_decoration)
                .useTopDividerStyle()
                .build()
        )
    }

    override fun getSpecialDelegate(): AdvancedDelegate {
        return GroupFeedSpecialDelegate(this)
    }

    override fun initView() {
        super.initView()
        // The layout is attached for its callbacks, but pull and refresh are disabled, so
        // refreshes start only through onStartRefresh.
        mBinding.refreshLayout.attachRefresh(this, getRefreshable())
        mBinding.refreshLayout.disablePull()
        mBinding.refreshLayout.setRefreshEnabled(false)
        GameCircleTabHelper.setupLoadWidget(this, mBinding.loadWidget)
        // The 220f value is in dp and is converted to pixels for the bottom padding.
        mBinding.loadWidget.setPadding(0, 0, 0, DisplayUtil.dip2px(context, 220f))
        // The view model keeps this listener so it can report pinned-feed data back to the list.
        groupTopScrollListener = GroupTopScrollListener(mBinding.feedList).also { list ->
            dataSourceViewModel.setGroupTopListener(list)
        }

        // The location node carries the tab alias, which is null when the tab argument is absent.
        PageLocationUtils.putInfo(mBinding.root, LocationNode(tab?.alias))

    }

    override fun getEmptyTips(): String {
        return Util.d("")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataSourceViewModel.setGroupId(groupId)
        getSharedViewModel(GroupDetailViewModel::class.java).apply {
            // The observer removes itself on its first value, so the announcement is set once even
            // though it is observed for the activity's lifetime.
            groupHeaderInfoLd().observe(requireActivity(), object : Observer<GroupHeaderInfoEntity> {
                override fun onChanged(infoEntity: GroupHeaderInfoEntity) {
                    groupHeaderInfoLd().removeObserver(this)
                    dataSourceViewModel.setAnnouncement(infoEntity.announcement, infoEntity.announcementLink)
                }
            })
        }
    }

    override fun onHandleResult(result: GLResult<MutableList<IFeed>>?, isRefresh: Boolean) {
        super.onHandleResult(result, isRefresh)
        // Only refresh results update the sticky state and the load widget. Load-more results skip
        // this block.
        if (isRefresh) {
            groupTopScrollListener.setTopDataState(
                GroupTopManager.shouldShowTopFeed,
                GroupTopManager.firstTopFeedId
            )
            val isSuccess = result != null && result.isSuccess
            GameCircleTabHelper.setLoadWidgetStateByRefreshResult(this, isSuccess, mBinding.loadWidget)
        }
        // This runs for every result, refresh or not, so ChildFragmentRefreshedEvent is posted
        // each time.
        onStopRefresh()
    }

    override fun isNeedToast(isRefresh: Boolean) = false

    /**
     * A null feed returns null. If lastCommentTimeInGroup is above 0, that time is formatted and a
     * suffix is added, unless the text equals the special string checked below. Otherwise the
     * feed's createTime is formatted with no suffix.
     */
    override fun onFeedInfoSourceShow(feed: FeedEntity?): String? {
        feed?.apply {
            return if (lastCommentTimeInGroup > 0) {
                val timeStr = TimeUtil.getTimeShowString(lastCommentTimeInGroup, TimeUtil.ShowLocation.NOTIFICATION_AND_FEED_LIST)
                if (Util.d("") == timeStr) {
                    Util.d("")
                } else {
                    timeStr + Util.d("")
                }
            } else {
                TimeUtil.getTimeShowString(feed.createTime, TimeUtil.ShowLocation.NOTIFICATION_AND_FEED_LIST)
            }
        }
        return null
    }

    override fun isShowHandpicked(feed: FeedEntity?): Boolean {
        feed?.apply {
            return isHandpickedInGroup
        }
        return false
    }

    /**
     * The sticky layout is added only when GroupTopManager allows pinned feeds and this feed's id
     * is the first pinned id. Every other feed gets null.
     */
    override fun onFeedTopViewAdded(feed: FeedEntity?): View? {
        if (feed != null) {
            return if (GroupTopManager.shouldShowTopFeed && feed.id == GroupTopManager.firstTopFeedId)
                IncludeStickLayout.from(context)
            else null
        }
        return null
    }

    override fun loadDataWithAuth(auth: Boolean) {
        super.loadDataWithAuth(auth)
        // The load widget switches state after the base load request has been issued.
        mBinding.loadWidget.onStateChanged(2)
    }

    override fun onStartRefresh() {
        // A refresh always scrolls back to the top first.
        scrollToTopAndRefresh()
    }

    override fun onStopRefresh() {
        EventbusUtil.post(ChildFragmentRefreshedEvent(1))
    }

    /**
     * This flag is set when a refresh is asked for while the fragment is hidden, and onResume
     * clears it.
     */
    private var shouldRefreshAgain = false

    /**
     * For example, if the parent asks for a refresh while another tab is shown, the flag is set,
     * and the refresh runs once on the next onResume.
     */
    fun onRefreshAllWhenVisible() {
        if (isFragmentVisible) {
            onStartRefresh()
        } else {
            shouldRefreshAgain = true
        }
    }

    override fun onResume() {
        super.onResume()
        if (shouldRefreshAgain) {
            shouldRefreshAgain = false
            onStartRefresh()
        }
    }

    override fun onStop() {
        super.onStop()
        // On stop, the view model gets the chance to update the pinned-feed exposure info.
        dataSourceViewModel.updateTopExpInfoIfNeed()
    }

    override fun buildPageInfo(): PageViewInfo {
        // The tab alias and customId fill the page parameters, with a fallback string when the tab
        // is null. The parent fills in the rest only when it is a GroupDetailFragment.
        val info = GroupDetailFragment.GroupPageParam(Util.d(""))
        val fallback = Util.d("")
        info.tabName = tab?.alias ?: fallback
        info.generalId = tab?.customId ?: fallback
        (parentFragment as? GroupDetailFragment)?.initChildPageParam(info)
        return PageViewInfo(info)
    }

    override fun logWhenPagerCheckoutVisible(visible: Boolean) {
        super.logWhenPagerCheckoutVisible(visible)
        // The sticky data is exposed only when the pager makes this page visible, not when it is
        // hidden.
        if (visible) {
            groupTopScrollListener.exposureStickyDataIfNeed()
        }
    }
}
