/*
 * Shows a group's detail page: a collapsible header filled from GroupDetailViewModel, a tab strip
 * over a ViewPager of child feed fragments, a post entrance and a share menu. Loading starts from
 * loadDataWithAuth, the load widget's action button or pull-to-refresh, which all call loadData;
 * the LiveData observers registered in initViewModel then fill the header, build GroupPagerAdapter
 * from the tab list, drive the load widget and toggle the wiki red dot. currentFragment tracks the
 * selected tab and is shared by refresh, the back-to-top button, scroll handling and page-id
 * lookup. One scroll listener attached to every feed list counts scroll distance to show or hide
 * ivExpand. EventBus handlers, registered while the view exists, end refreshes and switch to the
 * post tab after a successful post.
 */
package com.netease.gl.compfeed.group

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.event.ChildFragmentRefreshedEvent
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.FragmentGroupDetailBinding
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.GameCircleWikiFragment
import com.netease.gl.compfeed.feed.list.sub.gamedetail.IChildFragmentRefreshable
import com.netease.gl.compfeed.feed.post.activity.PostFeedActivity
import com.netease.gl.compfeed.feed.post.helper.PubFeedClickLogHelper
import com.netease.gl.compfeed.feed.post.view.PostEntranceView
import com.netease.gl.compfeed.group.feed.GroupHandpickedFragment
import com.netease.gl.compfeed.group.feed.GroupLatestCommentFragment
import com.netease.gl.compfeed.group.feed.GroupLatestPostFragment
import com.netease.gl.compfeed.group.feed.entity.GroupHeaderInfoEntity
import com.netease.gl.compfeed.group.log.GroupHeaderParams
import com.netease.gl.compfeed.group.log.GroupLogHelper
import com.netease.gl.compfeed.group.view.GroupPageHeaderLayout
import com.netease.gl.compfeed.post.event.FeedPostStatusEvent
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.glbase.log.location.LocationNode
import com.netease.gl.glbase.log.location.PageLocationUtils
import com.netease.gl.glbase.log.page.core.PageItemProxy
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.glbase.statusbar.QMUIStatusBarHelper
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.ui.widget.load.ILoadWidget
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.extra.format.ProfileNumberFormatUtil
import com.netease.gl.service.base.util.setStatusBarLightMode
import com.netease.gl.servicefeed.feed.log.IFeedPostShareLogHelper
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.PostParams
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity
import com.netease.gl.servicefeed.feed.model.FeedExternalInfo
import com.netease.gl.servicefeed.feed.model.group.GroupInfo
import com.netease.gl.servicefeed.feed.model.group.GroupTab
import com.netease.gl.serviceim.helper.CustomMessageBuilder
import com.netease.gl.serviceshare.share.ShareItem
import com.netease.gl.serviceshare.share.ShareOption
import com.netease.gl.serviceshare.share.ShareToContactListener
import com.netease.gl.serviceshare.share.ui.ActionItem
import com.netease.xcrash.Util

import io.reactivex.functions.Consumer

import tracking.ViewClickTracker

import kotlin.Triple

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the header layout's GroupHeaderCallback, so follow toggles and header exposure or click
 * logging come back here, and as a PageItemProxy, so page logging uses the selected child's page
 * id.
 */
class GroupDetailFragment : GLFragment(), GroupHeaderCallback, PageItemProxy {

    companion object {
        /**
         * Patch hook read by every method that calls PatchProxy.proxy with it; when the proxy
         * result reports isSupported, that method returns the proxy's result and skips its own
         * body.
         */
        @JvmField
        var changeQuickRedirect : ChangeQuickRedirect? = null

        /**
         * Stores the group id in the arguments bundle so it survives fragment recreation;
         * groupIdValue reads it back with the same key.
         */
        fun instance(groupId : String): GroupDetailFragment {
            val fragment = GroupDetailFragment()
            val bundle = Bundle()
            bundle.putString(Util.d(""), groupId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Resolved once, on first access, from the arguments written by instance; yields an empty
     * string when there are no arguments or the key is absent.
     */
    private val groupIdValue : String by lazy {
        var tmp : String = ""
        arguments?.let {
            it.getString(Util.d(""))?.let{ st ->
                tmp = st
                return@lazy tmp
            }
        }
        ""
    }
    /**
     * Obtained once through getSharedViewModel and reused by every observer and request in this
     * fragment.
     */
    private val viewModelValue : GroupDetailViewModel by lazy {
        return@lazy getSharedViewModel(GroupDetailViewModel::class.java)
    }
    /**
     * Needs an attached context because requireContext throws otherwise; it is first read from
     * onScrolled, which only runs once lists are on screen.
     */
    private val mTouchSlopValue : Int by lazy {
        return@lazy ViewConfiguration.get(requireContext()).scaledTouchSlop
    }

    private lateinit var groupHeaderLayout: GroupPageHeaderLayout
    private lateinit var headerBackground: ImageView
    /**
     * True for 500 ms after the back-to-top tap, so onScrolled ignores the scrolling that
     * scrollToTop causes and does not re-show the button.
     */
    private var mSkipShowTop: Boolean = false

    /**
     * Running totals used by onScrolled: scrollDownDistance sums negative dy (moves toward the
     * list top) and scrollUpDistance sums positive dy while the button is shown; each is cleared
     * when a single step in the opposite direction exceeds the touch slop.
     */
    private var scrollUpDistance = 0
    private var scrollDownDistance = 0

    /**
     * Assigned in onCreateView; every view access in this fragment goes through it.
     */
    lateinit var dataBind: FragmentGroupDetailBinding
    /**
     * Assigned only when a non-empty tab list arrives, so the post-status handler, the page-change
     * listener and clkWikiTab rely on that having happened.
     */
    private lateinit var pagerAdapter: GroupPagerAdapter
    /**
     * Null until the first tab list arrives; afterwards it follows the selected page.
     */
    private var currentFragment: Fragment? = null

    /**
     * Each getter below lets a patch supply the value first and otherwise returns the lazily
     * resolved property.
     */
    private fun getGroupId(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57812, arrayOf(), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        return groupIdValue
    }
    private fun getViewModel(): GroupDetailViewModel {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57813, arrayOf(), GroupDetailViewModel::class.java)
        if (result.isSupported) {
            return result.result as GroupDetailViewModel
        }
        return viewModelValue
    }
    private fun getMTouchSlop() : Int {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57814, arrayOf(), Int::class.java)
        if (result.isSupported) {
            return result.result as Int
        }
        return mTouchSlopValue
    }

    /**
     * Inflates the data-binding layout, caches the header views and registers this fragment as the
     * header callback before any header data can arrive.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = PatchProxy.proxy(arrayOf(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 57815, arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Bundle::class.java), View::class.java)
        if (result.isSupported) {
            return result.result as View
        }
        // attachToParent is false because the fragment machinery adds the returned root to the
        // container itself.
        dataBind =
            DataBindingUtil.inflate(inflater, R.layout.fragment_group_detail, container, false)
        headerBackground = dataBind.ivHeaderBg
        groupHeaderLayout = dataBind.groupHeader
        groupHeaderLayout.setCallBack(this)
        return dataBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(view, savedInstanceState), this, changeQuickRedirect, false, 57816, arrayOf(View::class.java, Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // Registration here and unregistration in onDestroyView tie the event subscriptions to the
        // view's lifetime, since both handlers touch dataBind.
        EventbusUtil.register(this)
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57817, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        super.onDestroyView()
        EventbusUtil.unregister(this)
    }

    /**
     * Puts the load widget into state 2, the same state the retry action sets, before asking the
     * view model for this group's data.
     */
    override fun loadDataWithAuth(auth: Boolean) {
        if (PatchProxy.proxy(arrayOf(auth), this, changeQuickRedirect, false, 57818, arrayOf(Boolean::class.java), Void.TYPE).isSupported) {
            return
        }
        super.loadDataWithAuth(auth)
        dataBind.loadWidget.onStateChanged(2)
        getViewModel().loadData(getGroupId())
    }

    /**
     * Observers are attached here, after the views exist, and bound to viewLifecycleOwner; the
     * root also gets a LocationNode so location logging can resolve this page.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViewModel()
        val node = LocationNode(Util.d(""))
        val map = mapOf(Util.d("") to Util.d(""))
        node.params = map
        PageLocationUtils.putInfo(dataBind.root, node)
    }

    /**
     * The header reports the state the user wants: true sends a follow request, false an unfollow
     * request; the outcome comes back through followStateLd.
     */
    override fun onFollowStateChanged(isFollow : Boolean) {
        if (PatchProxy.proxy(arrayOf(isFollow), this, changeQuickRedirect, false, 57832, arrayOf(Boolean::class.java), Void.TYPE).isSupported) {
            return
        }
        if(isFollow){
            getViewModel().requestFollowGroup()
        }else{
            getViewModel().requestUnFollowGroup()
        }
    }

    /**
     * Only types 2 (promote card) and 3 (interaction rank) are logged on exposure; any other type,
     * including 1, is ignored.
     */
    override fun logHeaderOnExposure(type: Int, headerParams: GroupHeaderParams) {
        if (PatchProxy.proxy(arrayOf(type, headerParams), this, changeQuickRedirect, false, 57833, arrayOf(Int::class.java, GroupHeaderParams::class.java), Void.TYPE).isSupported) {
            return
        }
        when (type) {
            2 -> GroupLogHelper.expPromoteCardSingle(
                PageUtils.findPageId(this),
                headerParams.type,
                headerParams.name,
                headerParams.info
            )
            3 -> GroupLogHelper.expInteractRank(
                PageUtils.findPageId(this),
                headerParams.groupId,
                headerParams.groupName
            )
        }
    }

    /**
     * Clicks are logged for type 1 (follow), 2 (promote card) and 3 (interaction rank); any other
     * type is ignored.
     */
    override fun logHeaderOnClicked(type: Int, headerParams: GroupHeaderParams) {
        if (PatchProxy.proxy(arrayOf(type, headerParams), this, changeQuickRedirect, false, 57834, arrayOf(Int::class.java, GroupHeaderParams::class.java), Void.TYPE).isSupported) {
            return
        }
        when (type) {
            1 -> GroupLogHelper.clkFollowTeam(
                PageUtils.findPageId(this),
                headerParams.groupId,
                headerParams.groupName,
                headerParams.action
            )
            2 -> GroupLogHelper.clkPromoteCardSingle(
                PageUtils.findPageId(this),
                headerParams.type,
                headerParams.name,
                headerParams.info
            )
            3 -> GroupLogHelper.clkInteractRank(
                PageUtils.findPageId(this),
                headerParams.groupId,
                headerParams.groupName
            )
        }
    }

    private fun initViewModel() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57819, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // Each header emission refreshes the header layout and the background image, which falls
        // back to the default group background while loading or on error; the post entrance is
        // revealed only once header data has arrived.
        getViewModel().groupHeaderInfoLd().observe(viewLifecycleOwner) {
            groupHeaderLayout.notifyGroupInfoChanged(it!!)
            GLImageLoader.build(headerBackground)
                .displayImage(it.groupInfo?.background)
                .setErrorPlaceHolder(R.drawable.ic_group_background_default)
                .setLoadingPlaceHolder(R.drawable.ic_group_background_default)
                .into(headerBackground)
            dataBind.tvTitle.text = it.groupInfo.name
            dataBind.post.visibility = View.VISIBLE
        }
        // A null or empty follow state resets the header's follow control; any other string is
        // applied as the settled state.
        getViewModel().followStateLd().observe(viewLifecycleOwner, object : Observer<String?> {
            var changeQuickRedirect : ChangeQuickRedirect? = null
            override fun onChanged(followState: String?) {
                if (PatchProxy.proxy(arrayOf(followState), this, changeQuickRedirect, false, 57881, arrayOf(String::class.java), Void.TYPE).isSupported) {
                    return
                }
                if (TextUtils.isEmpty(followState)) groupHeaderLayout.resetFollowState()
                else groupHeaderLayout.updateStableFollowState(followState!!)
            }
        })
        // The triple carries the tab index to open, the group info and the tab list; a null or
        // empty list is ignored and leaves any earlier pager in place.
        getViewModel().tabListLd().observe(viewLifecycleOwner, object : Observer<Triple<Int, GroupInfo?, List<GroupTab>?>> {
            var changeQuickRedirect : ChangeQuickRedirect? = null
            override fun onChanged(triple: Triple<Int, GroupInfo?, List<GroupTab>?>) {
                if (PatchProxy.proxy(arrayOf(triple), this, changeQuickRedirect, false, 57883, arrayOf(Triple::class.java), Void.TYPE).isSupported) {
                    return
                }
                val tabIndex = triple.first
                val groupInfo = triple.second
                val data = triple.third
                if(data != null && data.isNotEmpty()){
                    val squareId : String? = groupInfo?.squareId
                    // A fresh adapter is built on each emission with childFragmentManager, so the
                    // tab fragments belong to this fragment.
                    pagerAdapter = GroupPagerAdapter(childFragmentManager, squareId, data)
                    // Keeps every tab page alive; with 4 tabs the limit is 4, so no page is
                    // destroyed while switching.
                    dataBind.viewPagerFeed.offscreenPageLimit = data.size
                    dataBind.viewPagerFeed.adapter = pagerAdapter
                    // Swiping between pages is allowed only when there is more than one tab.
                    dataBind.viewPagerFeed.setSlideAble(data.size > 1)
                    dataBind.tabLayout.setupWithViewPager(dataBind.viewPagerFeed)
                    dataBind.tabLayout.visibility = View.VISIBLE
                    // Set here so the start tab, including index 0, is tracked even when no page
                    // change is reported.
                    currentFragment = pagerAdapter.getFragment(tabIndex)
                    // Only a start index above 0 moves the pager and triggers a wiki red-dot
                    // check.
                    if(tabIndex > 0){
                        dataBind.viewPagerFeed.currentItem = tabIndex
                        getViewModel().checkWikiTabRed(getGroupId())
                    }

                    expWikiTab(data)
                }
            }
        })
        // A missing group puts the widget in state 4, which initView pairs with the no-data text,
        // and shows a toast.
        getViewModel().groupNotFoundLd().observe(viewLifecycleOwner) {
            dataBind.loadWidget.onStateChanged(4)
            ToastUtil.showToast(ContextProvider.getGlobalContext(), Util.d(""))
        }
        // On error, state 8 is chosen when the network is available and state 16 (the no-network
        // tip) when it is not; a false value sets state 1.
        getViewModel().errorLd().observe(viewLifecycleOwner) {
            if(it) {
                if (NetworkUtil.isNetAvailable(context)) {
                    dataBind.loadWidget.onStateChanged(8)
                } else {
                    dataBind.loadWidget.onStateChanged(16)
                }
            }else{
                dataBind.loadWidget.onStateChanged(1)
            }
        }
        // True builds an 8 dp square dot view with a top and right margin, attaches it to tab 0
        // and shows the dot; false dismisses the dot on tab 0.
        getViewModel().wikiTabRedLd().observe(viewLifecycleOwner) {
            if(it) {
                val textView = TextView(context)
                var tmpSize: Int = DisplayUtil.dip2px(context, 8f)
                val layoutParams = ViewGroup.MarginLayoutParams(tmpSize, tmpSize)
                layoutParams.leftMargin = 0
                layoutParams.topMargin = DisplayUtil.dip2px(context, 12f)
                layoutParams.rightMargin = DisplayUtil.dip2px(context, 2f)
                layoutParams.bottomMargin = 0
                textView.layoutParams = layoutParams
                textView.textSize = 8f
                textView.visibility = View.GONE
                textView.setBackgroundResource(R.drawable.sh_group_zone_wiki_red)
                dataBind.tabLayout.addSmallDot(0, textView)
                dataBind.tabLayout.showRedDot(0)
            } else {
                dataBind.tabLayout.dismissRedDot(0)
            }
        }
    }
    /**
     * Only events of type 1 end the pull-to-refresh and set the load widget to state 1; others are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChildFragmentRefreshedEvent){
        if (PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 57835, arrayOf(ChildFragmentRefreshedEvent::class.java), Void.TYPE).isSupported) {
            return
        }
        if(event.type == 1){
            dataBind.refreshLayout.stopRefresh()
            dataBind.loadWidget.onStateChanged(1)
        }
    }

    /**
     * Delivered on the main thread; on status 1 the pager switches to the tab that
     * getLastFeedIndex finds, and stays put when none matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(feedPostStatusEvent: FeedPostStatusEvent) {
        if (PatchProxy.proxy(arrayOf(feedPostStatusEvent), this, changeQuickRedirect, false, 57836, arrayOf(FeedPostStatusEvent::class.java), Void.TYPE).isSupported) {
            return
        }
        //检测发帖结果
        if (feedPostStatusEvent.status == 1) {
            //发帖成功跳转帖子tab
            val feedIndex = pagerAdapter.getLastFeedIndex()
            if (feedIndex != pagerAdapter.NOT_FIND_INDEX) {
                dataBind.viewPagerFeed.currentItem = feedIndex
            }
        }
    }

    /**
     * Wires the toolbar, header expansion, back-to-top button, load widget, refresh, pager, share
     * and post entrance; the dark status bar matches the initially expanded header.
     */
    override fun initView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57825, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        super.initView()
        QMUIStatusBarHelper.setStatusBarDarkMode(activity)
        dataBind.toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            var changeQuickRedirect : ChangeQuickRedirect? = null
            override fun onClick(v: View?) {
                ViewClickTracker.trackClick(v)
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 57871, arrayOf(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                activity?.finish()
            }
        })
        // Posted so the tool layout has been measured; its height becomes the refresh layout's
        // minimum expanded height, keeping the toolbar area visible when collapsed.
        dataBind.toolLayout.post(object : Runnable{
            var changeQuickRedirect : ChangeQuickRedirect? = null
            override fun run(){
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57872, arrayOf(), Void.TYPE).isSupported) {
                    return
                }
                val toolHeight = dataBind.toolLayout.height
                dataBind.refreshLayout.setMinExpandHeight(toolHeight)
            }
        })
        // Each expand or collapse of the header animates the toolbar background and swaps icon
        // colours.
        dataBind.refreshLayout.expandStateListener = { expand ->
            toolBgAnimate(expand)
        }
        // skipShowTopDelay runs first so the scrolling caused by scrollToTop cannot re-show the
        // button; then the child list returns to the top, the refresh layout is reset and the
        // button is hidden and unselected.
        dataBind.ivExpand.setOnClickListener(object : View.OnClickListener {
            var changeQuickRedirect : ChangeQuickRedirect? = null
            override fun onClick(v: View?) {
                ViewClickTracker.trackClick(v)
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 57873, arrayOf(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                skipShowTopDelay()
                val fragment = currentFragment
                if(fragment != null && fragment is FeedListBaseFragment<*, *>){
                    fragment.scrollToTop()
                }
                dataBind.refreshLayout.resetAllView()
                dataBind.ivExpand.visibility = View.GONE
                dataBind.ivExpand.isSelected = false
            }
        })
        // The widget's own surface takes no clicks or focus; retries come only through its action
        // listener below.
        dataBind.loadWidget.isClickable = false
        dataBind.loadWidget.isFocusable = false
        // States 8 and 4 share the failure image and state 16 uses the network-error image; only 8
        // and 16 get a retry action, so state 4 offers none.
        dataBind.loadWidget.putImageRes(8, R.drawable.pic_defeat)
        dataBind.loadWidget.putImageRes(4, R.drawable.pic_defeat)
        dataBind.loadWidget.putImageRes(16, R.drawable.pic_net_error)
        dataBind.loadWidget.putActionText(8, R.string.retry)
        dataBind.loadWidget.putActionText(16, R.string.retry)
        dataBind.loadWidget.putStateText(16, R.string.not_net_tip)
        dataBind.loadWidget.putStateText(8, R.string.load_system_busy_retry)
        dataBind.loadWidget.putStateText(4, R.string.no_data)
        // Any state's action reloads the group and returns the widget to state 2.
        dataBind.loadWidget.setOnActionClickedListener(object : ILoadWidget.OnActionClickedListener {
            var changeQuickRedirect : ChangeQuickRedirect? = null
            override fun onActionClicked(state: Int) {
                if (PatchProxy.proxy(arrayOf(state), this, changeQuickRedirect, false, 57874, arrayOf(Int::class.java), Void.TYPE).isSupported) {
                    return
                }
                dataBind.loadWidget.onStateChanged(2)
                getViewModel().loadData(getGroupId())
            }
        })
        // A child that implements IChildFragmentRefreshable is asked to refresh itself; in both
        // branches the header and tabs are reloaded too.
        dataBind.refreshLayout.refreshListener = { _ ->
            val refreshable = currentFragment as? IChildFragmentRefreshable
            if (refreshable != null) {
                refreshable.onStartRefresh()
            } else {
                // no child refresh to wait for, so end the pull-to-refresh shortly
                dataBind.refreshLayout.postDelayed({ dataBind.refreshLayout.stopRefresh() }, 300L)
            }
            getViewModel().loadData(getGroupId())
        }
        // Tracks the selected child, hides the back-to-top button for the new page and handles the
        // wiki tab.
        dataBind.viewPagerFeed.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            var changeQuickRedirect : ChangeQuickRedirect? = null
            override fun onPageSelected(position: Int) {
                if (PatchProxy.proxy(arrayOf(position), this, changeQuickRedirect, false, 57876, arrayOf(Int::class.java), Void.TYPE).isSupported) {
                    return
                }
                super.onPageSelected(position)
                // Negative positions leave currentFragment unchanged.
                if (position >= 0) {
                    currentFragment = pagerAdapter.getFragment(position)
                }
                dataBind.ivExpand.visibility = View.GONE
                dataBind.ivExpand.isSelected = false
                // Selecting the wiki tab clears its red dot and logs the tab click with its
                // position.
                if (currentFragment is GameCircleWikiFragment) {
                    getViewModel().dismissWikiRedDot(getGroupId())
                    clkWikiTab(position)
                }
            }
        })
        dataBind.ivMore.setOnClickListener(object : View.OnClickListener {
            var changeQuickRedirect : ChangeQuickRedirect? = null
            override fun onClick(v: View?) {
                ViewClickTracker.trackClick(v)
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 57877, arrayOf(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                doShare()
            }
        })
        // Gates the post entrance: canIfWant reports whether the user is authorised, and action
        // opens the editor for the loaded group.
        dataBind.post.bindVerification(object : PostEntranceView.Verification {
            var changeQuickRedirect : ChangeQuickRedirect? = null
            override fun action() {
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57879, arrayOf(), Void.TYPE).isSupported) {
                    return
                }
                val group = getViewModel().getGroup()
                if (group != null) {
                    // Without a square id the editor opens with showRole false; otherwise the app
                    // info is fetched on an IO thread and the result, on the main thread, decides
                    // showRole by comparing its appKey.
                    if(group.squareId.isNullOrEmpty()){
                        jumpPost(false, group)
                    }else {
                        run {
                            Sdks.serviceConfigSdk.appInfoManager()
                                .getAppInfoBySquareIdRx(group.squareId)
                                .compose(Rx2Schedulers.observableIoToMain())
                                .subscribe(Consumer {
                                    jumpPost(TextUtils.equals(it.second?.appKey, Util.d("")), group)
                                })
                        }
                    }
                }else{
                    // Shown when the group has not loaded yet, so there is nothing to post into.
                    ToastUtil.showToast(activity, Util.d(""))
                }
            }

            override fun canIfWant(): Boolean {
                val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57878, arrayOf(), Boolean::class.java)
                if (result.isSupported) {
                    return result.result as Boolean
                }
                return isAuth
            }
        })
    }

    /**
     * Returns early for a null group; otherwise builds a draft from the group, opens the post
     * editor and logs the publish click.
     */
    fun jumpPost(showRole: Boolean, groupInfo: GroupInfo?) {
        if (PatchProxy.proxy(arrayOf(showRole, groupInfo), this, changeQuickRedirect, false, 57826, arrayOf(Boolean::class.java, GroupInfo::class.java), Void.TYPE).isSupported) {
            return
        }
        if (groupInfo == null) {
            return
        }
        val params = PostParams(activity)
        params.feedDraftEntity = FeedDraftEntity.buildDraftEntity(groupInfo)
        // External info linking the post to this group is attached only when the draft has content
        // and the group id is non-empty.
        if (params.feedDraftEntity.draftEntity != null && params.feedDraftEntity.draftEntity.feedContent != null &&
                !TextUtils.isEmpty(groupInfo.id)
        ) {
            params.feedDraftEntity.draftEntity.feedContent.feedExternalInfo = FeedExternalInfo(groupInfo.id, Util.d(""))
        }
        params.fromPage = Util.d("")
        params.isAllowEditLink = true
        // The group's square id is passed as the config id only when showRole is true.
        if (showRole) {
            params.appConfigEntityId = groupInfo.squareId
        }
        PostFeedActivity.start(params)
        PubFeedClickLogHelper.log_clk_pub(PageUtils.findPageId(this))
    }

    /**
     * Uses the selected child's page id, or an empty string when there is none.
     */
    override fun getProxyPageId(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57837, arrayOf(), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        return PageUtils.findPageId(currentFragment) ?: ""
    }

    /**
     * Fills the team fields only when header data is loaded; otherwise the param is left
     * untouched, and tabName and generalId are never set here.
     */
    fun initChildPageParam(param: GroupPageParam) {
        if (PatchProxy.proxy(arrayOf(param), this, changeQuickRedirect, false, 57838, arrayOf(GroupPageParam::class.java), Void.TYPE).isSupported) {
            return
        }
        val value = getViewModel().groupHeaderInfoLd().value
        if(value != null){
            param.teamId = getGroupId()
            param.teamName = value.groupInfo.name
            param.communityId = value.groupInfo.squareId ?: Util.d("")
            // One of two strings is chosen by isGroupManager.
            param.isAdmin = if(value.isGroupManager) Util.d("") else Util.d("")
        }
    }

    /**
     * Page-logging parameters; the SerializedName keys are the names Gson uses when the fields are
     * serialised, and key goes to Param's constructor.
     */
    class GroupPageParam : Param {
        companion object {
            var changeQuickRedirect : ChangeQuickRedirect? = null
        }

        @SerializedName("team_id")
        var teamId : String? = null

        @SerializedName("team_name")
        var teamName : String? = null

        @SerializedName("community_id")
        var communityId : String? = null

        @SerializedName("is_admin")
        var isAdmin : String? = null

        @SerializedName("tab_name")
        var tabName : String? = null

        @SerializedName("general_id")
        var generalId : String? = null

        constructor(key: String?) : super(key)
    }

    /**
     * Returns null until header data has loaded, in which case doShare shows nothing.
     */
    private fun createShareOption(): ShareOption? {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57829, arrayOf(), ShareOption::class.java)
        if (result.isSupported) {
            return result.result as ShareOption?
        }
        val groupHeaderInfoEntity = getViewModel().groupHeaderInfoLd().value
        return if (groupHeaderInfoEntity == null) {
            null
        } else {
            val shareTitle = groupHeaderInfoEntity.groupInfo.name
            val shareSubTitle = groupHeaderInfoEntity.groupInfo.introduce

            val shareCardUrl =
                Sdks.serviceShareSdk.shareUtil().getGroupDetailsUrl(groupHeaderInfoEntity.groupInfo.id)

            val bottomLayout = getActionMoreDialog(groupHeaderInfoEntity)

            // The share card uses the group name as title, the introduction as text, the group
            // icon and the group page URL; the bottom row adds repost and copy-link actions.
            ShareOption.Builder().setTitle(shareTitle).setText(shareSubTitle)
                .setImageUrl(groupHeaderInfoEntity.groupInfo.icon).setUrl(shareCardUrl)
                .setAppIconUrl(Sdks.serviceShareSdk.shareUtil().appLogoUrl)
                .setBottomLayout(bottomLayout).setSupportGameType(false).setShareToThird(true)
                .setForwardType(20)
                .setShareToContactListener(object : ShareToContactListener {
                    var changeQuickRedirect : ChangeQuickRedirect? = null
                    // Builds a group attachment with the feed and follow counts formatted for
                    // display and opens the chat picker with request code 33.
                    override fun postShareMore() {
                        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57866, arrayOf(), Void.TYPE).isSupported) {
                            return
                        }
                        val attachment =
                            Sdks.serviceIMSdk.customAttachmentHelper().getSquareGroupAttachment(
                                groupHeaderInfoEntity.groupInfo.id,
                                groupHeaderInfoEntity.groupInfo.name,
                                groupHeaderInfoEntity.groupInfo.icon,
                                groupHeaderInfoEntity.groupInfo.background,
                                ProfileNumberFormatUtil.formatGroupInfoCount(
                                    groupHeaderInfoEntity.feedCount.toLong()
                                ),
                                ProfileNumberFormatUtil.formatGroupInfoCount(
                                    groupHeaderInfoEntity.followCount.toLong()
                                )
                            )
                        FeedRouter.router.startChatSelectActivity(
                            requireActivity(),
                            attachment,
                            33
                        )
                    }

                    // Same attachment as postShareMore, sent through the chatroom picker with
                    // request code 41.
                    override fun postShareToChatroom() {
                        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57867, arrayOf(), Void.TYPE).isSupported) {
                            return
                        }
                        val attachment =
                            Sdks.serviceIMSdk.customAttachmentHelper().getSquareGroupAttachment(
                                groupHeaderInfoEntity.groupInfo.id,
                                groupHeaderInfoEntity.groupInfo.name,
                                groupHeaderInfoEntity.groupInfo.icon,
                                groupHeaderInfoEntity.groupInfo.background,
                                ProfileNumberFormatUtil.formatGroupInfoCount(
                                    groupHeaderInfoEntity.feedCount.toLong()
                                ),
                                ProfileNumberFormatUtil.formatGroupInfoCount(
                                    groupHeaderInfoEntity.followCount.toLong()
                                )
                            )
                        FeedRouter.router.startChatroomSelectActivity(
                            requireActivity(),
                            attachment,
                            41
                        )
                    }

                    // Returns without sending when there is no share item or the fragment is
                    // detached; otherwise builds the attachment and a custom message for the
                    // chosen contact.
                    override fun postShareToContact(shareItem: ShareItem?, option: ShareOption?) {
                        if (PatchProxy.proxy(arrayOf(shareItem, option), this, changeQuickRedirect, false, 57865, arrayOf(ShareItem::class.java, ShareOption::class.java), Void.TYPE).isSupported) {
                            return
                        }
                        if (shareItem == null || context == null) {
                            return
                        }
                        activity?.let {
                            val attachment =
                                Sdks.serviceIMSdk.customAttachmentHelper().getSquareGroupAttachment(
                                    groupHeaderInfoEntity.groupInfo.id,
                                    groupHeaderInfoEntity.groupInfo.name,
                                    groupHeaderInfoEntity.groupInfo.icon,
                                    groupHeaderInfoEntity.groupInfo.background,
                                    ProfileNumberFormatUtil.formatGroupInfoCount(
                                        groupHeaderInfoEntity.feedCount.toLong()
                                    ),
                                    ProfileNumberFormatUtil.formatGroupInfoCount(
                                        groupHeaderInfoEntity.followCount.toLong()
                                    )
                                )
                            val sessionTypeEnum = SessionTypeEnum.typeOfValue(shareItem.sessionType)
                            val msg = CustomMessageBuilder.createCustomMessage(
                                shareItem.contactId,
                                sessionTypeEnum, attachment
                            )
                            // For type 0 items a silent-action check runs first, and a positive
                            // result ends the share without forwarding.
                            if (shareItem.type == 0 && Sdks.serviceIMSdk.silentHelper()
                                    .isSilentAction(it, shareItem.contactId)
                            ) {
                                return@let
                            }
                            // Forwards through the dialog helper; the callback's flag is true only
                            // for type 2 items.
                            Sdks.serviceIMSdk.forwardDialogHelper().doForwardAttachment(
                                it,
                                shareItem.contactId,
                                sessionTypeEnum.value,
                                msg,
                                null,
                                null,
                                Sdks.serviceIMSdk.forwardDialogHelper()
                                    .newCommonSendToGodlikeCallback(
                                        it,
                                        option,
                                        shareItem.type == 2
                                    ), null
                            )
                        }
                    }
                }).setContentTypeForLog(Util.d("")).setContentDetailForLog("").setLocationForLog(Util.d(""))
                .build()
        }
    }

    /**
     * Builds the share sheet's bottom row: a repost-to-feed item and a copy-link item laid out
     * horizontally and centred vertically.
     */
    private fun getActionMoreDialog(groupHeaderInfoEntity: GroupHeaderInfoEntity): ViewGroup {
        val result = PatchProxy.proxy(arrayOf(groupHeaderInfoEntity), this, changeQuickRedirect, false, 57830, arrayOf(GroupHeaderInfoEntity::class.java), ViewGroup::class.java)
        if (result.isSupported) {
            return result.result as ViewGroup
        }
        val linearLayout = LinearLayout(context)
        linearLayout.orientation = LinearLayout.HORIZONTAL
        linearLayout.gravity = Gravity.CENTER_VERTICAL
        linearLayout.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val actionItem = ActionItem(context)
        actionItem.setImage(R.drawable.icon_share_to_feed)
        actionItem.setTitle(getString(R.string.repost_to_feed))
        actionItem.setOnActionClickListener(object: ActionItem.OnActionClickListener {
            var changeQuickRedirect : ChangeQuickRedirect? = null
            override fun onClick() {
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57868, arrayOf(), Void.TYPE).isSupported) {
                    return
                }
                doRepost(groupHeaderInfoEntity)
            }
        })
        actionItem.tag = Util.d("")
        linearLayout.addView(actionItem)
        val actionItem1 = ActionItem(context)
        actionItem1.setImage(R.drawable.ic_copy_url)
        actionItem1.setTitle(getString(R.string.copy_link))
        actionItem1.setOnActionClickListener(object : ActionItem.OnActionClickListener {
            override fun onClick() {
                // copies the group page link to the clipboard
                val url = Sdks.serviceShareSdk.shareUtil().getGroupDetailsUrl(groupHeaderInfoEntity.groupInfo.id)
                // A missing context or clipboard service leaves the clipboard unchanged.
                val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                clipboard?.setPrimaryClip(ClipData.newPlainText(null, url))
            }
        })
        linearLayout.addView(actionItem1)
        return linearLayout
    }

    /**
     * Runs only for a logged-in user with loaded group info; opens the post editor with a link
     * draft pointing at the group page.
     */
    private fun doRepost(groupHeaderInfoEntity: GroupHeaderInfoEntity) {
        if (PatchProxy.proxy(arrayOf(groupHeaderInfoEntity), this, changeQuickRedirect, false, 57831, arrayOf(GroupHeaderInfoEntity::class.java), Void.TYPE).isSupported) {
            return
        }
        if (RepoHelper.isLogined() && groupHeaderInfoEntity.groupInfo != null) {
            val params = PostParams(context)
            // Uses the introduction as link subtitle, or a prefix followed by the group name when
            // the introduction is empty; for an empty introduction and name X it is the prefix
            // then X.
            val shareTitle: String =
                if (TextUtils.isEmpty(groupHeaderInfoEntity.groupInfo.introduce)) Util.d("") + groupHeaderInfoEntity.groupInfo.name else groupHeaderInfoEntity.groupInfo.introduce
            val shareCardUrl: String? = Sdks.serviceShareSdk.shareUtil().getGroupDetailsUrl(groupHeaderInfoEntity.groupInfo.id)
            params.feedDraftEntity = FeedDraftEntity.buildDraftEntity(1, null, null, null, null, shareCardUrl, groupHeaderInfoEntity.groupInfo.icon, null, groupHeaderInfoEntity.groupInfo.name, null, null, null)
            if (params.feedDraftEntity.draftLink != null) {
                params.feedDraftEntity.draftLink?.linkSubTitle = shareTitle
            }
            // The creation time is the key shared by addRunable and onPostBegin, so the share-log
            // helper can match later post events to this repost.
            params.feedDraftEntity.createTimeForLog = System.currentTimeMillis()
            Sdks.serviceFeedSdk.feedPostShareLogHelper().addRunable(params.feedDraftEntity.createTimeForLog, object : IFeedPostShareLogHelper.FeedPostShareRun {
                // nothing to run when this repost's post begins, fails, is cancelled or succeeds
                override fun onPostBegin() {}
                override fun onPostCancel() {}
                override fun onPostFail() {}
                override fun onPostSuccess() {}
            })
            Sdks.serviceFeedSdk.feedPostShareLogHelper().onPostBegin(params.feedDraftEntity.createTimeForLog)
            PostFeedActivity.start(params)
        }
    }

    /**
     * Fades the toolbar background to 0 when the header expands and to 1 when it collapses; icons,
     * title and status-bar mode switch only after the fade ends.
     */
    private fun toolBgAnimate(expand: Boolean) {
        if (PatchProxy.proxy(arrayOf(expand), this, changeQuickRedirect, false, 57827, arrayOf(java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }
        if (isActivityFinishing) {
            return
        }
        val alpha = if (expand) 0f else 1f
        dataBind.ivToolBg.animate().alpha(alpha)
            .setListener(object: AnimatorListenerAdapter() {
                var changeQuickRedirect : ChangeQuickRedirect? = null
                override fun onAnimationEnd(animation: Animator) {
                    if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 57890, arrayOf(Animator::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    // Checked again at the end because the activity may start finishing during the
                    // animation.
                    if (isActivityFinishing) {
                        return
                    }
                    super.onAnimationEnd(animation)
                    val navigationId = if (expand) R.drawable.ic_back_white else R.drawable.ic_back
                    val moreId = if (expand) R.drawable.ic_more_white else R.drawable.ic_more_black
                    dataBind.toolbar.setNavigationIcon(navigationId)
                    dataBind.ivMore.setImageResource(moreId)
                    dataBind.tvTitle.visibility = if (expand) View.GONE else View.VISIBLE
                    // Expanded shows white icons, hides the title and uses a dark status bar;
                    // collapsed shows dark icons, the title and a light status bar.
                    if (expand) {
                        QMUIStatusBarHelper.setStatusBarDarkMode(activity);
                    } else {
                        setStatusBarLightMode(activity)
                    }
                }
            }).start()
    }

    /**
     * The share click is logged even when no option can be built yet.
     */
    private fun doShare() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57828, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        GroupLogHelper.clkShare(context)
        val shareOption = createShareOption()
        if (shareOption != null) {
            Sdks.serviceShareSdk.shareUtil().share(activity, shareOption)
        }
    }

    /**
     * Logs the tab click with the title the adapter reports for that position.
     */
    private fun clkWikiTab(position: Int) {
        if (PatchProxy.proxy(arrayOf(position), this, changeQuickRedirect, false, 57821, arrayOf(Int::class.java), Void.TYPE).isSupported) {
            return
        }
        val pageId = PageUtils.findPageId(this)
        val tabName = pagerAdapter.getPageTitle(position).toString()
        GroupLogHelper.clkTeamPlaceTab(pageId, tabName, position)
    }

    /**
     * Logs one exposure per tab with a running index from 0, so three tabs are logged as 0, 1 and
     * 2.
     */
    private fun expWikiTab(list: List<GroupTab>) {
        if (PatchProxy.proxy(arrayOf(list), this, changeQuickRedirect, false, 57820, arrayOf(List::class.java), Void.TYPE).isSupported) {
            return
        }
        val pageId = PageUtils.findPageId(this)
        var index = 0
        list.forEach {
            GroupLogHelper.expTeamPlaceTab(pageId, it.alias, index++)
        }
    }

    /**
     * Each call posts its own reset, so after repeated taps the flag clears 500 ms after the
     * earliest pending one.
     */
    private fun skipShowTopDelay() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57824, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        mSkipShowTop = true
        dataBind.ivExpand.postDelayed(object : Runnable {
            var changeQuickRedirect : ChangeQuickRedirect? = null
            override fun run() {
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57889, arrayOf(), Void.TYPE).isSupported) {
                    return
                }
                mSkipShowTop = false
            }
        }, 500)
    }

    /**
     * Inner so it can read getGroupId and mOnScrollListener; BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
     * resumes only the selected page.
     */
    @SuppressLint("WrongConstant")
    inner class GroupPagerAdapter : FragmentPagerAdapter {
        var changeQuickRedirect : ChangeQuickRedirect? = null

        /**
         * Caches fragments by a key built from position and tab type, so getItem and
         * currentFragment lookups return the same instance.
         */
        private val fragmentMap = mutableMapOf<String, Fragment>()
        val tabList : List<GroupTab>
        val squareId : String?
        val NOT_FIND_INDEX = -1

        constructor(fm: FragmentManager, attachedSquareId : String?, tabList : List<GroupTab>) : super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            this.tabList = tabList
            squareId = attachedSquareId
        }
        override fun getCount(): Int {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57860, arrayOf(), Int::class.java)
            if (result.isSupported) {
                return result.result as Int
            }
            return tabList.size
        }

        /**
         * Feed list pages also get the shared scroll listener that drives the back-to-top button.
         */
        override fun getItem(position: Int): Fragment {
            val result = PatchProxy.proxy(arrayOf(position), this, changeQuickRedirect, false, 57861, arrayOf(Int::class.java), Fragment::class.java)
            if (result.isSupported) {
                return result.result as Fragment
            }
            val fragment = getFragment(position)
            if(fragment is FeedListBaseFragment<*, *>){
                fragment.setOnScrollListener(mOnScrollListener)
            }
            return fragment
        }

        /**
         * Returns the cached fragment for the tab or creates one by tab type; any unmatched type
         * gets a blank Fragment, and feed lists receive the square id on every call.
         */
        fun getFragment(position : Int) : Fragment {
            val result = PatchProxy.proxy(arrayOf(position), this, changeQuickRedirect, false, 57862, arrayOf(Int::class.java), Fragment::class.java)
            if (result.isSupported) {
                return result.result as Fragment
            }
            val tab = tabList.get(position)
            val keyStr = position.toString() + Util.d("") + tab.type
            var tmpFragment = fragmentMap.get(keyStr)
            if(tmpFragment == null){
                when(tab.type){
                    Util.d("") -> {
                        tmpFragment = GroupLatestPostFragment.instance(getGroupId(), tab)
                    }
                    Util.d("") -> {
                        tmpFragment = GroupLatestCommentFragment.instance(getGroupId(), tab)
                    }
                    Util.d("") -> {
                        tmpFragment = GroupHandpickedFragment.instance(getGroupId(), tab)
                    }
                    Util.d("") -> {
                        // The wiki page is described by a config entity whose value is the tab's
                        // custom id.
                        var wikiPage = AppConfigEntity()
                        wikiPage.value = tab.customId
                        tmpFragment = GameCircleWikiFragment.buildForGroup(wikiPage, tab)!!
                    }
                }
                if(tmpFragment == null) tmpFragment = Fragment()
            }
            if(tmpFragment is FeedListBaseFragment<*, *>){
                tmpFragment.setAttachedSquareId(squareId)
            }
            fragmentMap[keyStr] = tmpFragment
            return tmpFragment
        }

        override fun getPageTitle(position: Int): CharSequence? {
            val result = PatchProxy.proxy(arrayOf(position), this, changeQuickRedirect, false, 57863, arrayOf(Int::class.java), CharSequence::class.java)
            if (result.isSupported) {
                return result.result as CharSequence?
            }
            // Out-of-range positions and missing aliases give an empty title.
            return tabList.getOrNull(position)?.alias ?: ""
        }

        /**
         * Scans the tabs from index 0 and returns the first whose type matches; with a second and
         * third tab both matching it returns 1, and with no tabs or no match it returns -1.
         */
        fun getLastFeedIndex(): Int {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57864, arrayOf(), Int::class.java)
            if (result.isSupported) {
                return result.result as Int
            }
            if (count != 0) {
                var index = -1
                for (postTab in tabList) {
                    index++
                    if (TextUtils.equals(postTab.type, Util.d(""))) {
                        return index
                    }
                }
            }
            return NOT_FIND_INDEX
        }
    }

    /**
     * One listener shared by every feed list page; each callback ignores lists other than the
     * selected page's.
     */
    private val mOnScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        var changeQuickRedirect : ChangeQuickRedirect? = null
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (PatchProxy.proxy(arrayOf(recyclerView, newState), this, changeQuickRedirect, false, 57885, arrayOf(RecyclerView::class.java, Int::class.java), Void.TYPE).isSupported) {
                return
            }
            if (recyclerView == getCurrentRecyclerView()) {
                // When scrolling stops at offset 0 the list is at its top, so the button is
                // hidden.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val recycleScrollY = recyclerView.computeVerticalScrollOffset()
                    if (recycleScrollY == 0) {
                        dataBind.ivExpand.visibility = View.GONE
                        dataBind.ivExpand.isSelected = false
                    }
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (PatchProxy.proxy(arrayOf(recyclerView, dx, dy), this, changeQuickRedirect, false, 57886, arrayOf(RecyclerView::class.java, Int::class.java, Int::class.java), Void.TYPE).isSupported) {
                return
            }
            if (recyclerView == getCurrentRecyclerView()) {
                // No button changes while the header is expanded, a refresh runs or the post-tap
                // skip window is open.
                if (dataBind.refreshLayout.expandStatus) {
                    return
                }
                if (dataBind.refreshLayout.isRefreshing()) {
                    return
                }
                if (mSkipShowTop) {
                    return
                }
                val deepY: Int = recyclerView.height
                // Moving toward the top: with a list height of 800, the button appears once more
                // than 800 px have been accumulated while the offset is above 1600.
                if (dy < 0) {
                    if (Math.abs(dy) > getMTouchSlop()) {
                        scrollUpDistance = 0
                    }
                    if (dataBind.ivExpand.isSelected) {
                        return
                    }
                    scrollDownDistance += dy
                    if (recyclerView.computeVerticalScrollOffset() > deepY * 2) {
                        if (Math.abs(scrollDownDistance) > deepY) {
                            showToTopBtn()
                        }
                    }
                } else if (dy > 0) {
                    // Moving toward the bottom while the button is shown: with height 800, more
                    // than 400 px of accumulated travel hides it.
                    if (Math.abs(dy) > getMTouchSlop())
                    {
                        scrollDownDistance = 0
                    }
                    if (dataBind.ivExpand.isSelected) {
                        scrollUpDistance += dy
                        if (scrollUpDistance > deepY / 2) {
                            hideToTopBtn()
                        }
                    }
                }
            }
        }
    }

    /**
     * Null when the selected page is not a feed list, and then every scroll callback ignores its
     * list.
     */
    private fun getCurrentRecyclerView(): RecyclerView? {
        val fragment = currentFragment
        var listFragment: FeedListBaseFragment<*, *>? = if (fragment != null && fragment is FeedListBaseFragment<*, *>) {
            fragment
        } else {
            null
        }
        return listFragment?.feedList
    }

    /**
     * Runs only while the button is shown; clearing the selected flag first stops onScrolled from
     * accumulating further, then the button shrinks, fades and moves up 30 dp before becoming
     * GONE.
     */
    private fun hideToTopBtn() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57823, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        if (!dataBind.ivExpand.isSelected) {
            return
        }
        dataBind.ivExpand.isSelected = false
        dataBind.ivExpand.visibility = View.VISIBLE
        dataBind.ivExpand.alpha = 1f
        dataBind.ivExpand.scaleX = 1f
        dataBind.ivExpand.scaleY = 1f
        dataBind.ivExpand
            .animate().alpha(0f)
            .translationY(-DisplayUtil.dip2px(context, 30f).toFloat())
            .scaleX(0f)
            .scaleY(0f)
            .setListener(object : AnimatorListenerAdapter() {
                var changeQuickRedirect : ChangeQuickRedirect? = null
                override fun onAnimationEnd(animation: Animator) {
                    if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 57870, arrayOf(Animator::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    dataBind.ivExpand.visibility = View.GONE
                }
            }).start()
    }

    /**
     * Runs only when hidden; the button starts 30 dp up, transparent and at zero scale, then grows
     * into place.
     */
    private fun showToTopBtn() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57822, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        if (dataBind.ivExpand.isSelected) {
            return
        }
        dataBind.ivExpand.translationY = -DisplayUtil.dip2px(context, 30f).toFloat()
        dataBind.ivExpand.isSelected = true
        dataBind.ivExpand.visibility = View.VISIBLE
        dataBind.ivExpand.alpha = 0f
        dataBind.ivExpand.scaleX = 0f
        dataBind.ivExpand.scaleY = 0f
        dataBind.ivExpand
            .animate().alpha(1f)
            .translationY(0f)
            .scaleX(1f)
            .scaleY(1f)
            .setListener(null)
            .start()
    }
}
