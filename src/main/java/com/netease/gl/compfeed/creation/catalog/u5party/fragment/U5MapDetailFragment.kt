/*
 * Shows the detail page of one map and can run either embedded in a floating parent or as a full
 * page. Arguments supply the map id, the tab to open first, the comment ids to highlight and the
 * float flag. initView sets up the toolbar, then subscribes to the view model and starts the load.
 * LiveData results then build the header, the media, the tab pager and the post button. EventBus
 * is registered in onViewCreated and unregistered in onDestroyView, and in between events can
 * start posting or bump the evaluation tab count.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.fragment

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.creation.catalog.u5party.U5MapDetailUiController
import com.netease.gl.compfeed.creation.catalog.u5party.U5PartyCacheHelper
import com.netease.gl.compfeed.creation.catalog.u5party.activity.U5MapSubCommentActivity
import com.netease.gl.compfeed.creation.catalog.u5party.adapter.U5MapDetailPagerAdapter
import com.netease.gl.compfeed.creation.catalog.u5party.event.U5PostFeedEvent
import com.netease.gl.compfeed.creation.catalog.u5party.helper.U5MapCommentDataProvider
import com.netease.gl.compfeed.creation.catalog.u5party.helper.U5MapFindSimilarDataProvider
import com.netease.gl.compfeed.creation.catalog.u5party.model.U5MapDetailTab
import com.netease.gl.compfeed.creation.catalog.u5party.view.U5MapDetailCustomTabView
import com.netease.gl.compfeed.creation.catalog.u5party.viewmodel.U5MapDetailViewModel
import com.netease.gl.compfeed.databinding.FragmentU5MapDetailBinding
import com.netease.gl.compfeed.feed.post.util.PostEntranceUtils
import com.netease.gl.compfeed.feed.post.view.PostEntranceView
import com.netease.gl.compfeed.log.EggPartyLogHelper
import com.netease.gl.compfeed.utils.FloatContentParent
import com.netease.gl.compfeed.utils.FloatParentListener
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.ui.widget.CustomTabLayout
import com.netease.gl.glbase.ui.widget.load.ILoadWidget
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.GradientIndicatorHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.servicefeed.feed.bean.PostEnterType
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntity
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapFacadeEntity
import com.netease.gl.servicefeed.feed.model.FeedObservable
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The provider interfaces are answered from the latest loaded map facade, so every answer is null
 * or false until the first load result arrives.
 */
class U5MapDetailFragment : GLFragment(), U5MapCommentDataProvider, U5MapFindSimilarDataProvider {

    /**
     * Assigned in onCreateView, so any access before that throws.
     */
    internal lateinit var binding: FragmentU5MapDetailBinding

    /**
     * Read from the arguments once, on first access; null when the fragment has no arguments.
     */
    private val mapId: String? by lazy {
        arguments?.getString(Util.d(""))
    }

    /**
     * Null when the argument is absent, in which case initTabLayout opens the first tab.
     */
    private val tab: U5MapDetailTab.Type? by lazy {
        arguments?.getSerializable(Util.d("")) as U5MapDetailTab.Type?
    }

    /**
     * Only the first newInstance sets this and subCommentId; the float factory leaves both null,
     * so nothing is highlighted and no sub-comment page opens.
     */
    private val commentId: String? by lazy {
        arguments?.getString(Util.d(""))
    }

    private val subCommentId: String? by lazy {
        arguments?.getString(Util.d(""))
    }

    /**
     * Set by the tab click listener and cleared in handleTabSelectedByClicked, so a selection made
     * by swiping or by code is not taken as a click.
     */
    private var isTabClicked = false

    /**
     * Assigned only when initTabLayout receives a non-empty tab list.
     */
    private lateinit var pagerAdapter: U5MapDetailPagerAdapter

    private val viewModel: U5MapDetailViewModel by lazy {
        getViewModel(U5MapDetailViewModel::class.java)
    }

    /**
     * Tracks the current mapDetailLd value, so it stays null until the view model delivers a map.
     */
    val currentMapFacade: U5MapFacadeEntity?
        get() = viewModel.mapDetailLd.value

    val isCurrentMapDelete: Boolean
        get() = viewModel.isU5MapDelete()


    /**
     * Built at field initialisation with this fragment, before any view exists; it is first used
     * from initView.
     */
    private val uiController = U5MapDetailUiController(this)

    /**
     * Posting is allowed when isAuth from the base fragment is true, and the action runs the same
     * flow as the post event.
     */
    private val postVerification = object : PostEntranceView.Verification {
        override fun canIfWant(): Boolean {
            return isAuth
        }

        override fun action() {
            onPostClick()
        }
    }

    /**
     * Read from the arguments in initView and cleared for good by onExpandFloatDialog.
     */
    private var isFloatDialog: Boolean = false

    /**
     * For example, a tap sets isTabClicked, the selection that follows collapses an expanded
     * header and logs the click, and the flag is reset. A swipe arrives with the flag false and
     * returns at once.
     */
    private fun handleTabSelectedByClicked(selectedTab: CustomTabLayout.Tab) {
        if (!isTabClicked) return
        if (binding.refreshLayout.expandStatus) {
            binding.refreshLayout.hideHeader()
        }
        EggPartyLogHelper.clkU5MapDetailTab(PageUtils.findPageId(this))
        isTabClicked = false
    }

    private fun initListener() {
        uiController.initListener()
        binding.tabLayout.setOnTabSelectedListener(object : CustomTabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: CustomTabLayout.Tab?) {

            }

            override fun onTabSelected(tab: CustomTabLayout.Tab?) {
                tab?.let {
                    ((tab.customView as? U5MapDetailCustomTabView)?.updateTabCountStyle(true))
                    handleTabSelectedByClicked(it)
                }
            }

            override fun onTabUnselected(tab: CustomTabLayout.Tab?) {
                (tab?.customView as? U5MapDetailCustomTabView)?.updateTabCountStyle(false)
            }

        })
        binding.viewPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Each page change recomputes the post button for the new tab and records its name
                // in the page log parameter.
                setupPostEntrance(position)
                updatePageTabParam(position)
            }
        })
        binding.ivBack.setOnClickListener {
            onBackClick()
        }
        binding.ivFloatBack.setOnClickListener {
            onBackClick()
        }
        binding.ivExpand.setOnClickListener {
            onExpandFloatDialog()
        }
    }

    /**
     * Fills the page log parameter from the loaded facade, using the argument map id and empty
     * strings when fields are missing. Any exception is swallowed so logging cannot break the
     * page.
     */
    private fun initPageParam() {
        try {
            (getSinglePageInfo().param as? U5MapDetailPageParam)?.let { param ->
                param.map_id = currentMapFacade?.map?.mapId ?: mapId
                param.map_name = currentMapFacade?.map?.mapName ?: ""
                param.map_uid = currentMapFacade?.user?.uid ?: ""
                param.map_author_role_id = currentMapFacade?.map?.roleId ?: ""
                param.map_author_role_name = currentMapFacade?.map?.roleName ?: ""

            }
        } catch (ignore : Exception) {

        }
    }

    private fun initTabLayout(tabDataList: List<U5MapDetailTab>?) {
        if (tabDataList == null || tabDataList.isNullOrEmpty()) {
            // A null or empty list hides the content with INVISIBLE, which keeps its layout space.
            binding.contentLayout.visibility = View.INVISIBLE
        } else {
            binding.contentLayout.visibility = View.VISIBLE
            pagerAdapter = U5MapDetailPagerAdapter(childFragmentManager, tabDataList, mapId).apply {
                setHighLightComment(commentId, subCommentId)
                binding.viewPager.adapter = this
            }
            // Keeps every page alive. For example, 4 tabs give a limit of 3 and 1 tab gives 1,
            // never 0.
            binding.viewPager.offscreenPageLimit = Math.max(tabDataList.size - 1, 1)
            // Swiping is turned off when there is only one tab.
            binding.viewPager.setSlideAble(tabDataList.size > 1)
            binding.tabLayout.setupWithViewPager(binding.viewPager)
            // Posted so it runs after layout, once the pager has settled its current item.
            binding.root.post {
                setupPostEntrance(binding.viewPager.currentItem)
            }
            U5MapDetailCustomTabView.setupCustomTabIfNeed(binding.tabLayout, pagerAdapter)
            // When the requested tab is in the list, the pager jumps to it and the method returns.
            // The header collapse below is then skipped. For example, MAP_EVALUATION at index 2
            // selects page 2 and logs that tab's name.
            tab?.let {
                tabDataList.forEachIndexed { index, entity ->
                    if (entity.type == tab) {
                        binding.viewPager.currentItem = index
                        updatePageTabParam(index)
                        return
                    }
                }
            }
            // No requested tab, or no match, leaves the first page selected.
            updatePageTabParam(0)
            // The header is collapsed only when a comment or sub-comment is to be highlighted and
            // no requested tab was matched above.
            if (commentId.isNullOrBlank() && subCommentId.isNullOrBlank()) {
                return
            }
            if (binding.refreshLayout.expandStatus) {
                binding.refreshLayout.hideHeader()
            }
        }
    }

    private fun loadData() {
        // Shows the loading state first; the outcome comes back through the observers set up in
        // subscribeToViewModel.
        uiController.onPageStateChanged(U5MapDetailUiController.PageState.LOADING)
        viewModel.loadData(mapId)
    }

    companion object {
        @JvmStatic
        fun newInstance(
            mapId: String, tab: U5MapDetailTab.Type? = U5MapDetailTab.Type.MAP_EVALUATION,
            commentId: String? = null, subCommentId : String? = null
        ): U5MapDetailFragment {
            val fragment = U5MapDetailFragment()
            val bundle = Bundle()
            bundle.putString(Util.d(""), mapId)
            bundle.putSerializable(Util.d(""), tab)
            bundle.putString(Util.d(""), commentId)
            bundle.putString(Util.d(""), subCommentId)
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic
        fun newInstance(mapId: String, tab: U5MapDetailTab.Type? = U5MapDetailTab.Type.MAP_EVALUATION, floatDialog : Boolean): U5MapDetailFragment {
            val fragment = U5MapDetailFragment()
            val bundle = Bundle()
            bundle.putString(Util.d(""), mapId)
            bundle.putSerializable(Util.d(""), tab)
            bundle.putBoolean(Util.d(""), floatDialog)
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun onBackClick() {
        // Inside a floating parent, back is handed to that parent; otherwise the host activity is
        // finished.
        if (parentFragment is FloatContentParent) {
            (parentFragment as FloatContentParent).onBackProcess()
        } else {
            finishActivity()
        }
    }
    /**
     * Switches the float layout to the full layout, matching the non-float branch of initView. The
     * toolbar then shows either the trial-play or the share button, depending on
     * uiController.isAnchorToolBar. Finally the parent is asked to expand, with an empty
     * completion callback.
     */
    private fun onExpandFloatDialog() {
        isFloatDialog = false
        binding.ivBack.visibility = View.VISIBLE
        if (uiController.isAnchorToolBar()) {
            binding.ivTrialPlay.visibility = View.VISIBLE
            binding.ivShare.visibility = View.GONE
        } else {
            binding.ivTrialPlay.visibility = View.GONE
            binding.ivShare.visibility = View.VISIBLE
        }
        binding.ivExpand.visibility = View.GONE
        binding.ivFloatBack.visibility = View.GONE
        (binding.tvTitle.layoutParams as? RelativeLayout.LayoutParams)?.apply {
            removeRule(RelativeLayout.CENTER_HORIZONTAL)
        }
        (binding.rlToolContent.layoutParams as? RelativeLayout.LayoutParams)?.apply {
            addRule(RelativeLayout.BELOW, binding.statusBar.id)
        }
        if (parentFragment is FloatContentParent) {
            (parentFragment as FloatContentParent).onExpand(object : FloatParentListener {
                override fun onExpandCompleted() {
                }
            })
        }
    }

    /**
     * Does nothing until a map is loaded. A logged-out user is sent to login, while a logged-in
     * user opens the post editor for the map's square. The click and exposure logs below run in
     * both cases.
     */
    private fun onPostClick() {
        val mapFacadeEntity = currentMapFacade ?: return
        val mapEntity = mapFacadeEntity.map

        if (!RepoHelper.isLogined()) {
            Sdks.serviceAccountSdk.ui().apply {
                startLogin(LoginIntentBuilder.with(context))
            }
        } else {
            PostEntranceUtils.postEmptyTextByU5Map(
                activity,
                mapFacadeEntity.squareId,
                mapEntity?.mapId,
                mapEntity?.mapName,
                PostEnterType.U5_MAP_DETAIL
            )
        }
        // 内容库点击发帖日志
        EggPartyLogHelper.clk_u5_map_library_item(
            PageUtils.findPageId(this@U5MapDetailFragment),
            false,
            "",
            "",
            "",
            mapEntity?.uid,
            mapEntity?.mapId,
            mapEntity?.mapName,
            mapEntity?.roleId,
            mapEntity?.roleName,
            Util.d(""),
            if (uiController.isPageFeedEmpty(U5MapDetailTab.Type.PLAYER_TREND)) Util.d("") else Util.d("")
        )
        // 内容库帖子曝光
        EggPartyLogHelper.expU5MapLibraryItem(
            PageUtils.findPageId(this@U5MapDetailFragment),
            mapEntity?.mapId,
            mapEntity?.mapName,
            mapEntity?.roleId,
            mapEntity?.roleName,
            mapEntity?.uid,
            0
        )

    }

    /**
     * The order matters: layout and listeners first, then the observers, then the load, so no
     * result arrives before an observer exists.
     */
    override fun initView() {
        Log.d(Util.d(""), Util.d(""))
        // A missing argument means full-page mode.
        isFloatDialog = arguments?.getBoolean(Util.d("")) ?: false
        binding.ivBack.visibility = if (isFloatDialog) View.GONE else View.VISIBLE
        binding.ivShare.visibility = if (isFloatDialog) View.GONE else View.VISIBLE
        binding.ivFloatBack.visibility = if (isFloatDialog) View.VISIBLE else View.GONE
        binding.ivExpand.visibility = if (isFloatDialog) View.VISIBLE else View.GONE
        (binding.tvTitle.layoutParams as? RelativeLayout.LayoutParams)?.apply {
            if (isFloatDialog) {
                addRule(RelativeLayout.CENTER_HORIZONTAL)
            } else {
                removeRule(RelativeLayout.CENTER_HORIZONTAL)
            }
        }
        (binding.rlToolContent.layoutParams as? RelativeLayout.LayoutParams)?.apply {
            if (isFloatDialog) {
                removeRule(RelativeLayout.BELOW)
            } else {
                addRule(RelativeLayout.BELOW, binding.statusBar.id)
            }
        }
        binding.rlToolContent.visibility = View.VISIBLE
        uiController.setup()
        // Posted so the toolbar has been measured; the header can then collapse down to exactly
        // the toolbar height and no further.
        binding.toolLayout.post {
            binding.refreshLayout.setMinExpandHeight(
                binding.toolLayout.height
            )
        }
        binding.tabLayout.setOnTabClickedListener(object : CustomTabLayout.OnTabClickListener {
            override fun onTabClicked(tab: CustomTabLayout.Tab?) {
                isTabClicked = true
            }
        })
        binding.loadWidget.setOnActionClickedListener(object : ILoadWidget.OnActionClickedListener {
            // The retry action on the load widget repeats loadData's two steps.
            override fun onActionClicked(actionId: Int) {
                uiController.onPageStateChanged(U5MapDetailUiController.PageState.LOADING)
                viewModel.loadData(mapId)
            }
        })
        // The indicator is 20dp by 4dp, with the same colour at both ends, so it is a solid bar.
        val helper = GradientIndicatorHelper.Builder()
            .setIndicatorSize(DisplayUtil.dip2px(context, 20f), DisplayUtil.dip2px(context, 4f))
            .setColor(R.color.color_FED002, R.color.color_FED002)
            .build(context)
        binding.tabLayout.setIndicatorDrawer(helper)

        initListener()
        subscribeToViewModel()

        loadData()
    }

    private fun subscribeToViewModel() {
        viewModel.errorLd.observe(this) { isError ->
            uiController.handlePageStateIfError(isError)
        }
        viewModel.getTabListLd().observe(this) { tabs ->
            initTabLayout(tabs)
        }
        viewModel.mapDetailLd.observe(this) { mapEntity ->
            binding.post.updateUI(mapEntity?.squareId.orEmpty())
            // Each map emission refreshes the post entrance, the controller, the header and the
            // page log parameter. The media view is filled only for a map that is not deleted. The
            // facade is also stored in U5PartyCacheHelper, and the sub-comment page is opened if
            // the arguments ask for it.
            uiController.initMapDetail(mapEntity)
            binding.headerInfoView.apply {
                initView(viewModel, activity, mapEntity)
            }
            if (!isCurrentMapDelete) {
                binding.mediaView.apply {
                    initData(
                        activity as? GLActivity,
                        mapEntity
                    )
                }
            }
            initPageParam()
            U5PartyCacheHelper.setMapFacadeEntity(mapEntity)
            popupSubCommentDialogIfNeed(mapEntity?.squareId)
        }
        viewModel.getTabCountDataLd().observe(this) { tabCount ->
            uiController.initCustomTabCount(tabCount)
        }
        viewModel.feedListEmptyLd.observe(this) { _ ->
            setupPostEntrance(binding.viewPager.currentItem)
        }
    }
    /**
     * Runs only when the map id, both comment ids and the square id are all non-blank, that is,
     * after the first factory was called with both ids and the map carries a square id.
     */
    private fun popupSubCommentDialogIfNeed(squareId: String?) {
        val currentMapId = mapId
        val currentCommentId = commentId
        val currentSubCommentId = subCommentId
        if (currentMapId.isNullOrBlank()
            || currentCommentId.isNullOrBlank()
            || currentSubCommentId.isNullOrBlank()
            || squareId.isNullOrBlank()
        ) return
        context?.let {
            U5MapSubCommentActivity.start(it, currentMapId, currentCommentId, currentSubCommentId, squareId, mapOwnerId())
        }
    }

    /**
     * An out-of-range position returns early and leaves the visibility unchanged. The button shows
     * only when the tab supports posting and the feed is not known to be empty; a null emptiness
     * value counts as not empty.
     */
    private fun setupPostEntrance(position: Int) {
        pagerAdapter.apply {
            if (position >= tabDataList.size)
                return
            val tabName = tabDataList[position]
            if (tabName.supportPost && viewModel.feedListEmptyLd.value != true) {
                binding.post.visibility = View.VISIBLE
                binding.post.bindVerification(postVerification)
            } else {
                binding.post.visibility = View.GONE
            }
        }
    }

    /**
     * Any failure, such as a bad index or an adapter not yet set, is swallowed and only skips the
     * log field.
     */
    private fun updatePageTabParam(index: Int) {
        try {
            (getSinglePageInfo().param as? U5MapDetailPageParam)?.let { param ->
                param.tab_name = pagerAdapter.tabDataList[index].tabName
            }
        } catch (ignore : Exception) {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // root.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_u5_map_detail,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventbusUtil.unregister(this)
        // Clears the shared cache so it does not keep returning this map after the view is gone.
        U5PartyCacheHelper.setMapFacadeEntity(null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: U5PostFeedEvent) {
       // Only the visible fragment for the same map reacts, so other detail pages left open ignore
       // the event.
       if (event.mapId == mapId && isFragmentVisible) {
           onPostClick()
       }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(feedObservable: FeedObservable) {
        val comment = feedObservable.comment
        // A new comment on this map raises the evaluation tab count
        if (comment != null && TextUtils.equals(comment.objectId, mapId)
            && feedObservable.action == 17
        ) {
            val commentCount = viewModel.getTabCountDataLd().value?.get(U5MapDetailTab.Type.MAP_EVALUATION) ?: 0
            viewModel.getTabCountDataLd().value?.put(U5MapDetailTab.Type.MAP_EVALUATION, commentCount + 1)
            uiController.setCustomTabCount(U5MapDetailTab.Type.MAP_EVALUATION, commentCount+1)
        }
    }

    override fun buildPageInfo(): PageViewInfo {
        // The parameter starts empty and is filled later by initPageParam and updatePageTabParam.
        return PageViewInfo(U5MapDetailPageParam())
    }

    fun onHeaderExpandChanged(isExpand: Boolean) {
        binding.mediaView.onHeaderExpandChanged(isExpand)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the unregister in onDestroyView, so events reach the fragment only while it
        // has a view.
        EventbusUtil.register(this)
    }

    /**
     * Asks the view model directly, the same source as isCurrentMapDelete.
     */
    override fun mapDelete(): Boolean = viewModel.isU5MapDelete()

    override fun mapEntity(): U5MapEntity? = currentMapFacade?.map

    override fun mapFacadeEntity(): U5MapFacadeEntity? = currentMapFacade

    override fun mapOwnerId(): String? = currentMapFacade?.user?.uid

    override fun squareId(): String? = currentMapFacade?.squareId

    /**
     * True only in float mode, and it becomes false after onExpandFloatDialog.
     */
    fun isOutSizeFloat(): Boolean {
        return isFloatDialog
    }

}
