/*
 * Builds a side drawer that shows a login tip, a scan button, four account menu rows and a
 * four-column grid of game circles, all fed by GlDrawerFragmentVModel LiveData. onAttach creates
 * the view model and starts inflating the layout through AsyncViewStub. onCreateView then binds to
 * that pre-inflated view if it is ready, or inflates synchronously if not. onViewCreated wires the
 * observers and click handlers. EventBus drawer events switch userVisibleHint and update the
 * page-log source. Choosing a circle posts a delayed circle switch and closes the drawer, and
 * onDestroyView removes that pending switch and unregisters from EventBus.
 */
package com.netease.gl.compfeed.sidebar25

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.activity.SquareManageActivity
import com.netease.gl.compfeed.circlehistory.ViewCircleRecordActivity
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.FragmentGlDrawer25Binding
import com.netease.gl.compfeed.databinding.ItemGlDrawMenuBinding
import com.netease.gl.compfeed.databinding.ItemGlDrawerCircleGameBinding
import com.netease.gl.compfeed.feed.detail.activity.FeedDraftActivity
import com.netease.gl.compfeed.feed.list.sub.favorite.LikeFavoriteActivity
import com.netease.gl.compfeed.mycomment.MyCommentsListActivity
import com.netease.gl.compfeed.sidebar.event.GLDrawerStatusEvent
import com.netease.gl.compfeed.sidebar.helper.GLCircleDrawerHelper
import com.netease.gl.compfeed.sidebar.helper.SidebarLogHelper
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.CommonCircleConfigHelper
import com.netease.gl.service.base.helper.ProductHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.AsyncViewStub
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.permission.GLPermissionManager
import com.netease.permission.PermissionConfig
import com.netease.permission.SimpleResultCall
import com.netease.ps.widget.ViewUtils
import com.netease.xcrash.Util
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

class GlDrawerFragment25 : GLFragment() {
    /**
     * Page-log parameters. The fields are mutable so the instance held by singlePageInfo can be
     * edited after buildPageInfo creates it, which fragmentVisibleChange and onEvent both do by
     * changing source.
     */
    class CircleDrawerPageParam : Param(Util.d("")) {
        var page_type: String? = Util.d("")
        var source: String = Util.d("")
        var community_id: String? = Util.d("")
        var community_name: String? = Util.d("")
    }

    /**
     * Menu rows in display order; the last entry's row hides its divider. Each action opens a
     * screen and logs a sidebar click, and onViewCreated runs it only when user info is present.
     * Inside these lambdas, this is the fragment.
     */
    private val menuItems: List<MenuItemViewBean> = mutableListOf(
            MenuItemViewBean(R.drawable.ic_gl_drawer_menu_like, Util.d("")) {
                LikeFavoriteActivity.launchWithTab(context, LikeFavoriteActivity.TAB_COLLECTION)
                SidebarLogHelper.clkSideBar(this, Util.d(""))
            },
            MenuItemViewBean(R.drawable.ic_gl_drawer_menu_browser_record, Util.d("")) {
                ViewCircleRecordActivity.start(requireActivity())
                SidebarLogHelper.clkSideBar(this, Util.d(""))
            },
            MenuItemViewBean(R.drawable.ic_gl_drawer_menu_comment, Util.d("")) {
                MyCommentsListActivity.start(requireActivity())
                SidebarLogHelper.clkSideBar(this, Util.d(""))
            },
            MenuItemViewBean(R.drawable.ic_gl_drawer_menu_draft, Util.d("")) {
                // Only the draft entry sends an extra tracking event, and it does so before the
                // draft screen opens.
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""))
                FeedDraftActivity.start(activity)
                SidebarLogHelper.clkSideBar(this, Util.d(""))
            },
    )
    /**
     * Assigned in onAttach, so any observer or click handler that reads it depends on onAttach
     * having run first.
     */
    private lateinit var vModel: GlDrawerFragmentVModel
    /**
     * Created once and kept across view recreation, so a second onCreateView returns the same root
     * view instead of inflating again.
     */
    lateinit var binding: FragmentGlDrawer25Binding
    /**
     * Holds the pending delayed circle switch so onDestroyView can cancel it.
     */
    private var switchCallback: (() -> Unit)? = null
    /**
     * Lazy because requireContext() throws before attach. Its first use is in onAttach.
     */
    private val asyncViewStub by lazy { AsyncViewStub(requireContext(), this) }

    /**
     * Fills community id and name from the cached square for the last game square id. If that
     * square is not cached, both fields keep their initial values.
     */
    override fun buildPageInfo(): PageViewInfo? {
        val pageParam = CircleDrawerPageParam().apply {
            val squareId = Sdks.serviceFeedSdk.squareCache().getLastGameSquareId()
            Sdks.serviceFeedSdk.squareCache().getSquare(squareId)?.let {
                community_id = it.id
                community_name = it.name
            }
        }
        return PageViewInfo(pageParam)
    }

    override fun onAttach(context: Context) {
        // Set before super.onAttach so the drawer starts out as not visible. Only an open event in
        // onEvent sets it to true.
        this.userVisibleHint = false
        super.onAttach(context)
        vModel = ViewModelProviders.of(this).get(GlDrawerFragmentVModel::class.java)
        // Inflates into a detached FrameLayout so onCreateView can take over the finished view.
        // The completion lambda calls setMaxLifeState with RESUMED.
        asyncViewStub.inflate(FrameLayout(context), R.layout.fragment_gl_drawer_25) {
            setMaxLifeState(Lifecycle.State.RESUMED, Util.d(""))
        }
    }

    override fun fragmentVisibleChange(visible: Boolean) {
        super.fragmentVisibleChange(visible)

        // If singlePageInfo is missing or holds another param type, the safe cast yields null and
        // nothing is assigned.
        if (visible) {
            (singlePageInfo?.param as? CircleDrawerPageParam)?.source = when {
                GLCircleDrawerHelper.isClickedFixedEntry -> Util.d("")
                else -> Util.d("")
            }
        }
    }

    override fun loadDataWithAuth(firstLoad: Boolean) {
        super.loadDataWithAuth(firstLoad)
        // Refreshes user info, which reaches userInfoLD and decides whether the tip views and menu
        // rows lead to login.
        vModel.requestUpdateUserInfo()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (!this::binding.isInitialized) {
            // Binds to the async result when inflation has finished, otherwise inflates
            // synchronously. Either !! throws if realView or the bind result is null.
            binding = if (asyncViewStub.isViewReady()) DataBindingUtil.bind<FragmentGlDrawer25Binding>(asyncViewStub.realView!!)!!
            else FragmentGlDrawer25Binding.inflate(inflater, container, false)
        }
        return binding.rootView
    }

    /**
     * data is set in onBindViewHolder, so a click before any bind does nothing.
     */
    inner class CircleGameItemViewHolder(val binding: ItemGlDrawerCircleGameBinding) : RecyclerView.ViewHolder(binding.root) {
        var data: GameCircleViewBean? = null

        init {
            binding.root.setOnClickListener {
                data?.let { onCircleSelected(it) }
            }
        }
    }

    /**
     * The items list is replaced as a whole by the observer in initCircleList. Stable ids come
     * from idLong, so ids should be unique within one list.
     */
    inner class CircleGameListAdapter : RecyclerView.Adapter<CircleGameItemViewHolder>() {
        val items = ArrayList<GameCircleViewBean>(8)

        /**
         * Loaded once per adapter and shared by every cell that loads its icon from a URL.
         */
        var placeHolder: Drawable = SkinUtils.getDrawable(requireContext(), R.drawable.placeholder_pic_round_1_1)

        override fun getItemId(position: Int): Long = items[position].idLong
        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: CircleGameItemViewHolder, position: Int) {
            val vBean = items[position]
            val binding = holder.binding
            holder.data = vBean

            // A local resource icon wins. Only when iconResourceId is null is iconUrl loaded, with
            // the radius argument 8 and the placeholder.
            vBean.iconResourceId?.let { binding.circleIcon.setImageResource(it) }
                    ?: GLImageLoader.build(binding.circleIcon)
                            .displaySmallRoundImage(vBean.iconUrl, 8)
                            .setPlaceHolder(placeHolder)
                            .into(binding.circleIcon)
            binding.circleName.text = vBean.name
            binding.newMark.visibility = vBean.newMarkViewState
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CircleGameItemViewHolder = CircleGameItemViewHolder(ItemGlDrawerCircleGameBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    @SuppressLint("CheckResult")
    private fun clkQrCode() {
        // If the repo or the auth observable is null, the chain stops and nothing happens.
        // Scanning goes ahead when needAuth is false, or when checkAuthState returns true;
        // clkQrCode is passed to it as the callback to run again. A null needAuth takes the
        // checkAuthState path.
        RepoHelper.getHomeRepo()?.isMKeyScanNeedAuth()
                ?.subscribeOn(AndroidSchedulers.mainThread())
                ?.subscribe { needAuth ->
                    if (needAuth == false || checkAuthState(false) { clkQrCode() }) {
                        GLPermissionManager.get().inject(this).request(object : SimpleResultCall() {
                            override fun granted() {
                                activity?.let { Sdks.serviceQrcodeSdk.qrCodeScanRouter().startScan(it, it::class.java, Util.d("")) }
                            }

                            // The toast appears only when needShowDialog is true; otherwise a
                            // denial is silent.
                            override fun denied(needShowDialog: Boolean) {
                                if (needShowDialog) ToastUtil.showToast(context, AppProfile.getContext().getString(R.string.main_feed_fragment_failed_to_request_camera_privileges))
                            }
                        }, PermissionConfig.Builder().addPermission(Util.d(""))
                                .setExplanation(AppProfile.getContext().getString(R.string.base_permission_camera_single_introduce1))
                                .build())
                    }
                }
    }

    override fun onDestroyView() {
        // Cancels a circle switch still waiting on the 300 delay, so it cannot run after the view
        // is gone. binding is reused, so the callback must be removed here.
        switchCallback?.let { binding.rootView.removeCallbacks(it) }
        EventbusUtil.unregister(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the unregister in onDestroyView, so drawer events are handled only while a
        // view exists.
        EventbusUtil.register(this)
        vModel.leftTopTextLd.observe(viewLifecycleOwner, Observer { binding.tipText.text = it })
        vModel.arrowIconStateLd.observe(viewLifecycleOwner, Observer { binding.rightArrow.visibility = it })
        binding.scanButton.setOnClickListener(object : ViewUtils.OnUnShiveringClickListener(300L) {
            override fun onUnShiveringClick(v: View?) {
                if (null == v) return
                clkQrCode()

                SidebarLogHelper.clkSideBar(this@GlDrawerFragment25, Util.d(""))
            }
        })

        // With no user info, the tip text and arrow start login and log a click. Once info
        // arrives, their listeners are cleared, so they do nothing.
        vModel.userInfoLD.observe(viewLifecycleOwner, Observer { info ->
            val views = mutableListOf<View>(binding.tipText, binding.rightArrow)
            if (info == null) {
                val click: (View?) -> Unit = {
                    Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(activity))
                    SidebarLogHelper.clkSideBar(this@GlDrawerFragment25, Util.d(""))
                }
                views.forEach { it.setOnUnShiveringClickListener(click) }
            } else {
                views.forEach { it.setOnClickListener(null) }
            }
        })

        // Rows are attached straight to menuBucket. Each click reads userInfoLD.value at click
        // time and starts login instead of the action when it is null. With four items, only index
        // 3 gets an INVISIBLE divider, which still keeps its space.
        menuItems.forEachIndexed { index, menuItem ->
            ItemGlDrawMenuBinding.inflate(LayoutInflater.from(context), binding.menuBucket, true).apply {
                icon.setImageResource(menuItem.iconResId)
                menuName.text = menuItem.title
                root.setOnClickListener(object : ViewUtils.OnUnShiveringClickListener(300L) {
                    override fun onUnShiveringClick(v: View?) {
                        if (v == null) return
                        if (vModel.userInfoLD.value == null) {
                            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(activity))
                        } else {
                            menuItem.action(v)
                        }
                    }
                })

                if (index == menuItems.size - 1) line.visibility = View.INVISIBLE
            }
        }

        initCircleList()
    }

    /**
     * 圈子列表
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun initCircleList() {
        // Animations are switched off because every update replaces the whole list with
        // notifyDataSetChanged.
        val layoutManager = GridLayoutManager(context, 4)
        val adapter = CircleGameListAdapter().apply { setHasStableIds(true) }
        binding.cycleList.apply {
            itemAnimator = null
            this.layoutManager = layoutManager
            this.adapter = adapter
        }

        vModel.gameCircleViewBeanListLd
                .observe(viewLifecycleOwner, Observer {
                    // Clear, add all, then notify all. Stable ids let RecyclerView match the new
                    // items to the old ones by idLong.
                    adapter.items.clear()
                    adapter.items.addAll(it)
                    adapter.notifyDataSetChanged()
                })
    }

    // 关闭侧边栏
    private fun onCircleSelected(vBean: GameCircleViewBean) {
        // The more-games cell is compared with equals. It opens the manage page for the last game
        // square, except when isGodLikeLushi is true, in which case the click does nothing.
        if (vBean == vModel.moreGameBean) {
            if (!ProductHelper.isGodLikeLushi) {
                val squareId: String = Sdks.serviceFeedSdk.squareCache().getLastGameSquareId()
                SquareManageActivity.start(context, squareId)
                SidebarLogHelper.clkSideBar(this, Util.d(""))
            }
        } else {
            // The switch is stored so onDestroyView can remove it, then posted after a 300 delay
            // while closeDrawer runs immediately. The log param is a JSON string with the circle
            // id and name.
            switchCallback = {
                CommonCircleConfigHelper.switchNewCircleInManagePage(vBean.id)
            }
            requireView().findViewById<ConstraintLayout>(R.id.rootView).postDelayed(switchCallback, 300)
            GLCircleDrawerHelper.closeDrawer(context)

            val param = JSONObject().apply {
                put(Util.d(""), vBean.id)
                put(Util.d(""), vBean.name)
            }
            SidebarLogHelper.clkSideBar(this, Util.d(""), param.toString())
        }
    }

    @Subscribe
    fun onEvent(event: GLDrawerStatusEvent) {
        val isOpened = event.isOpened
        // Returns early without page info, so userVisibleHint is then not updated either.
        val param: CircleDrawerPageParam = singlePageInfo?.param as? CircleDrawerPageParam ?: return
        val closedSource = Util.d("")
        // On open, source is set before userVisibleHint changes, using the same rule as
        // fragmentVisibleChange.
        if (isOpened) {
            param.source = when {
                GLCircleDrawerHelper.isClickedFixedEntry -> Util.d("")
                else -> closedSource
            }
        }
        userVisibleHint = isOpened

        // On close, source is reset and the fixed-entry flag is cleared, so the next open counts
        // as fixed-entry only if the flag is set again.
        if (!isOpened) {
            param.source = closedSource
            GLCircleDrawerHelper.isClickedFixedEntry = false
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes recent circles on every resume; the result reaches gameCircleViewBeanListLd,
        // which rebuilds the grid.
        vModel.requestUpdateRecentUsedCircleData()
    }
}
