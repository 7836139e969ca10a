/*
 * Hosts a circle's server tab: it reuses one inflated SquareHomeServerWidgetLayout, adds a header
 * child fragment and a dual-column feed child fragment by tag, and wires up a collapsible header.
 * The GameDetailViewModel comes from the enclosing tab owner when there is one, so its role,
 * role-with-app-key and VIP LiveData can be passed to a ServerComponentViewModel in onCreate. That
 * component model reloads whenever the role LiveData emits and whenever loadDataWithAuth runs.
 * Refresh starts on the layout and in the feed child, and a ChildFragmentRefreshedEvent from the
 * event bus stops it. Event-bus registration and handler cleanup follow onCreate and onDestroy,
 * not the view lifecycle.
 */
package com.netease.gl.compfeed.circle.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.entity.CircleServerConfigExt
import com.netease.gl.compfeed.circle.event.ChildFragmentRefreshedEvent
import com.netease.gl.compfeed.circle.helper.VideoTaskCircleHelper
import com.netease.gl.compfeed.circle.interfaces.ICircleComponentContainer
import com.netease.gl.compfeed.circle.interfaces.ICircleTabOwner
import com.netease.gl.compfeed.circle.view.SquareHomeServerWidgetLayout
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.event.ShowCpsViewEvent
import com.netease.gl.compfeed.feed.list.interfaces.IParentNested
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.CircleDualColumFeedFragment
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.LoadDataWithAuthEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.viewmodel.ServerComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameDetailViewModel
import com.netease.gl.compfeed.feed.list.sub.gamedetail.IChildFragmentRefreshable
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.widget.refresh.RefreshHeadView
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CircleHomeServerFragment : GLFragment(), ICircleComponentContainer, IChildFragmentRefreshable, IParentNested {

    /**
     * Makes the expandable callback show the expand button at most once per fragment instance.
     */
    private var expandViewInit = false

    /**
     * Resolved on first access; null when no ICircleTabOwner is found, and then the view model and
     * video helper below fall back.
     */
    private val circleOwnerLazy = lazy { ICircleTabOwner.findOrNull(this) }
    
    /**
     * Uses the owner's model when present so parent and tab share one state; otherwise gets a
     * model of its own through getViewModel.
     */
    private val viewModelLazy = lazy { circleOwner?.gameDetailViewModel() ?: getViewModel(GameDetailViewModel::class.java) }
    
    private val videoTaskCircleHelperLazy = lazy { circleOwner?.getVideoTaskCircleHelper() }

    /**
     * Square id from the arguments written by instance(); it becomes an empty id when the
     * arguments or the entry are missing.
     */
    private val squareIdLazy = lazy {
        arguments?.getString(Util.d("")) ?: ""
    }

    private val mTabConfigLazy = lazy {
        arguments?.getParcelable<AppConfigEntity>(Util.d(""))
    }

    /**
     * Cleared in onDestroy so nothing queued on the main looper runs after the fragment is gone.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val componentViewModelLazy = lazy {
        getViewModel(ServerComponentViewModel::class.java)
    }

    override fun videoTaskCircleHelper(): VideoTaskCircleHelper? {
        return videoTaskCircleHelper
    }

    private val videoTaskCircleHelper: VideoTaskCircleHelper?
        get() = videoTaskCircleHelperLazy.value

    private val circleOwner: ICircleTabOwner?
        get() = circleOwnerLazy.value

    private val mTabConfig: AppConfigEntity?
        get() = mTabConfigLazy.value

    private lateinit var rootView: SquareHomeServerWidgetLayout

    override fun gameDetailViewModel(): GameDetailViewModel? {
        return viewModel
    }

    private val viewModel: GameDetailViewModel
        get() = viewModelLazy.value

    private val squareId: String
        get() = squareIdLazy.value

    private val componentViewModel: ServerComponentViewModel
        get() = componentViewModelLazy.value

    /**
     * initedView keeps these one-time steps from running again when the view is rebuilt around the
     * reused rootView. Children are added before the role observer starts.
     */
    override fun initView() {
        super.initView()
        if (!initedView) {
            initChildFragment()
            initViewModel()
            setConfigBackground(mTabConfig)
            initExpandView()

        }

    }

    /**
     * Runs before any view exists, so the component model has its LiveData sources before
     * initViewModel triggers loads; the casts narrow the shared model's LiveData to RoleEntity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        componentViewModel.apply {
            roleLd = viewModel.getRoleLd() as LiveData<RoleEntity>?
            roleWithAppKeyLd = viewModel.getRoleWithAppKeyLd() as LiveData<RoleEntity>?
            vipInfoWrapperLd = viewModel.getVipInfoWrapperLd()
        }
        // Registered for the fragment's whole life and paired with the unregister in onDestroy.
        EventbusUtil.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Keeps the first inflated layout when the view is recreated, so header state and
        // listeners set on it survive; the layout root must be a SquareHomeServerWidgetLayout or
        // the cast throws.
        return if (::rootView.isInitialized) {
             rootView
        } else {
            val v = inflater.inflate(R.layout.fragment_square_home_server_layout, container, false)
            rootView = v as SquareHomeServerWidgetLayout
            rootView
        }
    }

    override fun fragmentVisibleChange(visible: Boolean) {
        super.fragmentVisibleChange(visible)
        if (visible){
            //显示cpsView
            EventbusUtil.post(ShowCpsViewEvent(true))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending callback and message.
        handler.removeCallbacksAndMessages(null)
        EventbusUtil.unregister(this)
    }

    private fun initViewModel() {
        // The observer is bound to the fragment, not its view lifecycle. Each emission ignores the
        // role value and reloads with the current tab config and viewModel.config.
        viewModel.getRoleLd().observe(
            this,
            Observer {
                componentViewModel.loadComponentData(mTabConfig, viewModel.config)
            }
        )
    }

    /**
     * Expands only while the layout reports the header as not expanded, so repeated clicks or
     * scroll-ups do nothing once it is open.
     */
    private fun expandHeaderToMaxHeight() {
        val expand = rootView.headerExpand()
        if (!expand) {
            rootView.expandHeader()
            rootView.binding.ivSquareExpand.visibility = View.GONE
        }
    }

    private fun initExpandView() {
        rootView.binding.ivSquareExpand.setOnClickListener {
            expandHeaderToMaxHeight()
        }
        // Scrolling the component area up has the same effect as tapping the expand button.
        rootView.compScrollUpListener = {
            expandHeaderToMaxHeight()
        }
        // When the layout reports the header as expandable, the button is hidden and the expanded
        // height is applied.
        rootView.expandStateListener = { expandable ->
            if (expandable) {
                rootView.binding.ivSquareExpand.visibility = View.GONE
                rootView.setExpandHeaderHeight()
            }
        }
        rootView.expandableListener = {
            if (!expandViewInit) {
                expandViewInit = true
                rootView.binding.ivSquareExpand.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Runs only when both config and its ext are present; extString is parsed as JSON into
     * CircleServerConfigExt, and either field of the result may be null.
     */
    private fun setConfigBackground(config: AppConfigEntity?) {
        if (config != null && config.ext != null) {
            val extEntity = JsonUtil.fromJson(config.extString, CircleServerConfigExt::class.java)
            val bgImg: String? = extEntity?.titleBarBackground
            val bgColor: String? = extEntity?.backgroundColor

            try {
                val startColor = bgColor?.removePrefix(Util.d(""))
                // fall back to the default color when none is configured
                val color = if (startColor.isNullOrEmpty()) {
                    Util.d("")
                } else {
                    startColor
                }
                // Parsing comes before any view update, so if Color.parseColor throws on a bad
                // format, none of the three updates below happen and only the fallback colour is
                // set.
                val parseColor = Color.parseColor("" + color)
                val bgColorDrawable = ColorDrawable(parseColor)
                rootView.binding.ivSquareBg.setSquareBackground(bgImg)
                rootView.binding.ivSquareBgColor.setImageDrawable(bgColorDrawable)
                rootView.binding.ivSquareExpand.setColor(color)
            } catch (e: Exception) {
                e.printStackTrace()
                val parseColor = Color.parseColor(Util.d(""))
                val bgColorDrawable = ColorDrawable(parseColor)
                rootView.binding.ivSquareBgColor.setImageDrawable(bgColorDrawable)
            }
        }
    }

    override fun attachView(scrollView: ViewGroup, refreshView: RefreshHeadView) {
        rootView.attachView(scrollView, refreshView)
    }

    /**
     * False while the feed child has not been added yet.
     */
    override fun isRefreshableStatus(): Boolean {
        return feedStreamFragment?.isRefreshableStatus() ?: false
    }

    /**
     * Starts both the layout's refresh and the feed child's; onEvent stops the layout's once the
     * child posts ChildFragmentRefreshedEvent.
     */
    fun dispatchRefresh() {
        rootView.startRefresh()
        val fragment = childFragmentManager.findFragmentByTag(Util.d(CONTENT_TAG)) as? CircleDualColumFeedFragment
        fragment?.onStartRefresh()
    }

    override fun onStartRefresh() {
        feedStreamFragment?.onStartRefresh()
    }

    override fun onStopRefresh() {
        feedStreamFragment?.onStopRefresh()
    }

    override fun onAuth() {
        super.onAuth()
        videoTaskCircleHelper?.onAuth()
    }

    /**
     * Delivered on the main thread because it touches rootView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChildFragmentRefreshedEvent?) {
        rootView.stopRefresh()
    }

    /**
     * Each child is looked up by tag first, so fragments the FragmentManager restored are not
     * added twice. commitAllowingStateLoss schedules the add without throwing if state was already
     * saved.
     */
    private fun initChildFragment() {

        var fragmentHeader = childFragmentManager.findFragmentByTag(Util.d(HEADER_TAG))
            as? CircleHomeServerHeaderFragment
        if (fragmentHeader == null) {
            fragmentHeader = CircleHomeServerHeaderFragment.newInstance(squareId, mTabConfig)
            childFragmentManager.beginTransaction()
                .add(
                    R.id.square_header,
                    fragmentHeader,
                    Util.d(HEADER_TAG)
                )
                .commitAllowingStateLoss()
        }

        var fragmentContent = childFragmentManager.findFragmentByTag(Util.d(CONTENT_TAG))
                as? CircleDualColumFeedFragment
        if (fragmentContent == null) {
            fragmentContent = CircleDualColumFeedFragment.create(squareId, true)
            childFragmentManager.beginTransaction()
                .add(R.id.content_fragment, fragmentContent, Util.d(CONTENT_TAG))
                .commitAllowingStateLoss()
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)

    }

    /**
     * Square name comes from the SDK cache and may be null; tab name falls back to a default, and
     * pageStruc is filled only when squareType is 2.
     */
    override fun buildPageInfo(): PageViewInfo {
        val square = Sdks.serviceFeedSdk.squareCache().getSquare(squareId)
        val param = CircleParam(Util.d(""), squareId, square?.name)
        param.tabName = mTabConfig?.name ?: Util.d("")
        param.pageStruc = if (gameDetailViewModel()?.squareType == 2) Util.d("") else ""
        return PageViewInfo(param)
    }

    /**
     * Reloads component data first, then posts the auth result and isSwitchAuth for this square
     * through the component model.
     */
    override fun loadDataWithAuth(auth: Boolean) {
        super.loadDataWithAuth(auth)
        refreshData()
        componentViewModel.postCircleEvent(LoadDataWithAuthEvent(squareId, auth, isSwitchAuth))
    }

    private fun refreshData() {
        componentViewModel.loadComponentData(mTabConfig, viewModel.config)
    }

    /**
     * Looked up on each access instead of cached, so it follows restored or replaced children and
     * is null until the add transaction has run.
     */
    private val feedStreamFragment: CircleDualColumFeedFragment?
        get() {
            return childFragmentManager.findFragmentByTag(Util.d(CONTENT_TAG)) as? CircleDualColumFeedFragment
        }

    companion object {

        private const val HEADER_TAG = ""
        private const val CONTENT_TAG = ""

        /**
         * squareId and tabConfig are stored under the keys that squareIdLazy and mTabConfigLazy
         * read back; a null squareId later reads as an empty id.
         */
        fun instance(tabConfig: AppConfigEntity?, squareId: String?): CircleHomeServerFragment {
            return CircleHomeServerFragment().also { fragment ->
                val bundle = Bundle()
                bundle.putString(Util.d(""), squareId)
                bundle.putParcelable(Util.d(""), tabConfig)
                fragment.arguments = bundle
            }
        }
    }
}
