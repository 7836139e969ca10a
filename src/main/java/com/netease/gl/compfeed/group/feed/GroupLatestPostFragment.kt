/*
 * Shows a group's post feed as one child tab. The instance factory puts the group id and tab into
 * arguments, onCreate hands the id to the view model, and initView sets up a refresh layout with
 * pull disabled plus a padded load widget. Data loads once, through loadDataIfNeed, when an auth
 * callback arrives after the view exists. Each handled result posts a ChildFragmentRefreshedEvent
 * so a parent can react, and a full refresh also updates the load widget. Page info is built from
 * the tab and, when the parent is a GroupDetailFragment, completed by it.
 */
package com.netease.gl.compfeed.group.feed

import android.os.Bundle

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.event.ChildFragmentRefreshedEvent
import com.netease.gl.compfeed.databinding.FragmentFeedCommonListLayoutBinding
import com.netease.gl.compfeed.feed.list.adapter.decoration.SimpleFeedListDecoration
import com.netease.gl.compfeed.feed.list.anno.FeedListType
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.compfeed.feed.list.sub.circle.helper.GameCircleTabHelper
import com.netease.gl.compfeed.feed.list.sub.gamedetail.IChildFragmentRefreshable
import com.netease.gl.compfeed.feed.list.view.MediaList
import com.netease.gl.compfeed.feed.post.FeedPostManager
import com.netease.gl.compfeed.group.GroupDetailFragment
import com.netease.gl.glbase.log.location.LocationNode
import com.netease.gl.glbase.log.location.PageLocationUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicefeed.feed.helper.FeedCommonItemHost
import com.netease.gl.servicefeed.feed.model.group.GroupTab
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util

class GroupLatestPostFragment : FeedListBaseFragment<FragmentFeedCommonListLayoutBinding, GroupLatestPostViewModel>(), FeedCommonItemHost, IChildFragmentRefreshable {

    /**
     * Read from arguments on first use, so arguments must be set before onCreate; missing
     * arguments give an empty id instead of null.
     */
    private val groupId: String by lazy {
        arguments?.getString(Util.d("")) ?: ""
    }

    /**
     * Null when no tab was stored; later uses go through ?. and fall back to defaults.
     */
    private val tab: GroupTab? by lazy {
        arguments?.getParcelable<GroupTab>(Util.d(""))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (dataSourceViewModel as GroupLatestPostViewModel).initParams(groupId)
    }

    override fun initView() {
        super.initView()
        // Pull gestures and refresh are both turned off, so a refresh has to be started in code.
        mBinding.refreshLayout.disablePull()
        mBinding.refreshLayout.setRefreshEnabled(false) // 不下拉刷新
        mBinding.refreshLayout.attachRefresh(this, refreshable)
        GameCircleTabHelper.setupLoadWidget(
            this,
            mBinding.loadWidget
        ) // 加载状态需放到顶部而非中间，因此下方Padding大一点
        mBinding.loadWidget.setPadding(
            0,
            0,
            0,
            DisplayUtil.dip2px(context, 220f)
        )
        // Without a tab, the location node is built with a null alias.
        PageLocationUtils.putInfo(mBinding.root, LocationNode(tab?.alias))
    }

    override fun loadDataWithAuth(isAuth: Boolean) {
        super.loadDataWithAuth(isAuth)
        mBinding.loadWidget.onStateChanged(
            2
        )
    }

    /** 在onAuth onUnAuth时尝试加载 */
    override fun onAuth() {
        super.onAuth()
        loadDataIfNeed()
    }

    override fun onUnAuth() {
        super.onUnAuth()
        loadDataIfNeed()
    }

    /** 保证已initView后再加载数据 */
    fun loadDataIfNeed() {
        // Loads only after initView and only once. If onAuth comes before the view exists, it
        // returns early, and the first later auth callback loads instead.
        if (!initedView || initDataLazy) {
            return
        }
        // Always passes false, whichever auth callback led here.
        loadDataWithAuth(false)
        initDataLazy = true
    }

    override fun getSpecialDelegate(): AdvancedDelegate {
        return GroupFeedSpecialDelegate(this)
    }

    override fun getType(): Int {
        return FeedListType.GROUP_TYPE.type
    }

    override fun getEmptyTips(): String {
        return Util.d("")
    }

    override fun isNeedToast(needToast: Boolean): Boolean {
        // Toasts are suppressed whatever the argument is.
        return false  // 不提示
    }

    override fun provideFeedPostManager(): FeedPostManager {
        return FeedPostManager(mHookDraftForList)
    }

    override fun addItemDecoration(mFeedList: MediaList) {
        mFeedList.addItemDecoration(
            SimpleFeedListDecoration.Builder(requireContext())
                .setDivider(R.drawable.sh_feed_list_decoration)
                .setDividerDrawOnTop(true)
                .build()
        )
    }

    override fun isShowHandpicked(feedEntity: FeedEntity?): Boolean {
        // A null entity is never shown as handpicked.
        return feedEntity?.isHandpickedInGroup ?: false
    }

    override fun modelClass(): Class<GroupLatestPostViewModel> {
        return GroupLatestPostViewModel::class.java
    }

    override fun hookFeedUnActive(query: MutableList<IFeed>?): MutableList<IFeed>? {
        // Passes the list, which may be null, through the view model's hook with the flag false
        // and returns what the hook gives back.
        return (dataSourceViewModel as GroupLatestPostViewModel).hookAfterFetchData(query, false)
    }

    override fun onHandleResult(result: GLResult<List<IFeed>>?, isRefresh: Boolean) {
        super.onHandleResult(result, isRefresh)
        // Only a full refresh changes the load widget; success needs a non-null result whose
        // isSuccess is true.
        if (isRefresh) { // 全量刷新时更新加载状态
            GameCircleTabHelper.setLoadWidgetStateByRefreshResult(
                this,
                result?.isSuccess == true,
                mBinding.loadWidget
            )
        }
        // Runs for refresh and non-refresh results alike, so the parent is notified after every
        // load.
        onStopRefresh()
    }

    override fun onStartRefresh() {
        // A refresh started from outside first scrolls the list back to the top.
        scrollToTopAndRefresh()
    }

    override fun onStopRefresh() {
        // 子Fragment加载完成后，去通知父Fragment
        EventbusUtil.post(
            ChildFragmentRefreshedEvent(
                1
            )
        )
    }

    override fun buildPageInfo(): PageViewInfo {
        val param = GroupDetailFragment.GroupPageParam(Util.d(""))
        // Tab fields fall back to defaults when no tab is set.
        param.tabName = tab?.alias ?: Util.d("")
        param.generalId = tab?.customId ?: Util.d("")
        (parentFragment as? GroupDetailFragment)?.initChildPageParam(param)
        return PageViewInfo(param)
    }

    companion object {
        @JvmStatic
        fun instance(groupId: String, tab: GroupTab): GroupLatestPostFragment {
            // Fills the arguments that the lazy groupId and tab properties read later.
            return GroupLatestPostFragment().apply {
                this.arguments = Bundle().apply {
                    putString(Util.d(""), groupId)
                    putParcelable(Util.d(""), tab)
                }
            }
        }
    }

}
