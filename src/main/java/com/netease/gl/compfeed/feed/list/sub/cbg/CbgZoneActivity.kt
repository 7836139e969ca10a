/*
 * Shows a zone screen whose tabs come from a view model: onCreate binds the layout, sets up the
 * pull-to-refresh parent and the load widget, then starts the load and observes three LiveData
 * streams. The tab list builds a ViewPager backed by CbgFragmentAdapter, which creates one
 * fragment per tab according to its type and caches it, while the zone detail fills the title and
 * the page-logging parameters. currentFragment, set on page selection, decides whether a pull
 * refresh goes to the child or simply ends after a delay; a ChildFragmentRefreshedEvent from
 * EventBus ends it. The post entrance is reconfigured each time the adapter hands out a fragment,
 * and its exposure is logged once on first load and again on each page switch while it is visible.
 */
package com.netease.gl.compfeed.feed.list.sub.cbg

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.netease.gl.compfeed.cbg.CbgLogHelper
import com.netease.gl.compfeed.cbg.R
import com.netease.gl.compfeed.cbg.databinding.ActivityCbgZoneBinding
import com.netease.gl.compfeed.circle.event.ChildFragmentRefreshedEvent
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.adapter.delegate.CbgZoneDelegate
import com.netease.gl.compfeed.feed.list.adapter.holder.cbg.CbgZoneWrapData
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.GameCircleWikiFragment
import com.netease.gl.compfeed.feed.list.sub.gamedetail.IChildFragmentRefreshable
import com.netease.gl.compfeed.feed.post.util.PostEntranceUtils
import com.netease.gl.compfeed.feed.post.view.PostEntranceView
import com.netease.gl.compfeed.log.listener.CommonCardLogScrollListener
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.ui.widget.CustomTabLayout
import com.netease.gl.glbase.ui.widget.load.ILoadWidget
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.util.GradientIndicatorHelper
import com.netease.gl.service.base.widget.nested.GlNestedParentLayout
import com.netease.gl.servicecbg.model.CbgTabEntity
import com.netease.gl.servicecbg.model.CbgZoneDetailEntity
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util
import tracking.ViewClickTracker
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CbgZoneActivity: GLActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context?, zoneId: String?) {
            // Does nothing when either context or zoneId is null, so the screen never starts
            // without an id.
            context?.let { ctx ->
                zoneId?.let { id ->
                    val intent = Intent(ctx, CbgZoneActivity::class.java)
                    intent.putExtra(Util.d(""),id)
                    ctx.startActivity(intent)
                }
            }
        }
    }

    private val zoneId: String by lazy {
        // A missing extra becomes an empty string, which is passed unchanged to loadData and to
        // the product list fragment.
        intent.getStringExtra(Util.d("")) ?: ""
    }

    private val viewModel: CbgZoneViewModel by lazy{
        getViewModel(CbgZoneViewModel::class.java)
    }

    /**
     * Lazy so that binding is read only on first use; touching parentLayout before onCreate
     * assigns binding throws the lateinit exception.
     */
    internal val parentLayout: GlNestedParentLayout by lazy {
        binding.refreshLayout
    }

    private var headAdapter: BaseAdapter<CbgZoneWrapData>? = null
    private var headerScrollListener : CommonCardLogScrollListener? = null

    private lateinit var binding: ActivityCbgZoneBinding
    private lateinit var pagerAdapter: CbgFragmentAdapter

    /**
     * Set to page 0 in buildFragment and on every onPageSelected; the refresh listener reads it to
     * decide who handles a pull refresh.
     */
    private var currentFragment: Fragment? = null
    /**
     * Keeps the isFirst branch of logExposurePostEntrance to one log per activity instance.
     */
    var firstPubExposureLog = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cbg_zone)
        // initView runs first so the refresh listener and the load widget's images and texts are
        // in place before any LiveData result arrives.
        initView()
        initViewModel()
        // Paired with the unregister in onDestroy; without it onEvent would never receive child
        // refresh completions.
        EventbusUtil.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventbusUtil.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChildFragmentRefreshedEvent) {
        // Ends a pull refresh that a child started in onStartRefresh, and sets the load widget to
        // state 1, the same state handleError sets on success.
        parentLayout.stopRefresh()
        binding.loadWidget.onStateChanged(1)
    }

    override fun onPause() {
        super.onPause()
        headerScrollListener?.logWhenPagerCheckoutVisible(false)
    }

    override fun onResume() {
        super.onResume()
        headerScrollListener?.logWhenPagerCheckoutVisible(true)
    }

    fun setSlideAble(slideAble: Boolean){
        binding.viewPagerFeed.setSlideAble(slideAble)
    }

    private fun initViewModel() {
        // The load starts before the observers are attached; LiveData delivers the latest value
        // once an observer becomes active, so an early result is not lost.
        viewModel.loadData(zoneId)
        viewModel.cbgTabListLd().observe(this, Observer {
            buildFragment(it)
        })

        viewModel.errorLd().observe(this, Observer {
            handleError(it)
        })

        viewModel.cbgZoneLd().observe(this, Observer{
            binding.tvTitle.text = it?.zone?.name

            //更新页面参数
            updatePageParam(it!!)
            // Passes true so the once-only check runs now that community_id is set; it also needs
            // tab_name from updatePageParam(index), so whichever of this observer and
            // buildFragment finishes second is the one that logs.
            logExposurePostEntrance(true)
        })
    }

    /**
     * CbgPageParam is the type that both updatePageParam methods and logExposurePostEntrance test
     * for with is before writing or reading fields.
     */
    override fun buildPageInfo():PageViewInfo{
        return PageViewInfo(CbgPageParam())
    }

    private fun initView() {
        binding.toolbar.setNavigationOnClickListener { v ->
            ViewClickTracker.trackClick(v)
            finish()
        }

        headerScrollListener = CommonCardLogScrollListener(binding.headerLayout)

        // A child implementing IChildFragmentRefreshable reloads itself and the refresh ends on
        // its ChildFragmentRefreshedEvent; for any other child nothing reloads and the spinner is
        // stopped after a fixed 1000 ms.
        parentLayout.refreshListener = {
            val frag = currentFragment
            if(frag is IChildFragmentRefreshable){
                frag.onStartRefresh()
            }else{
                //延迟结束刷新
                parentLayout.postDelayed({
                    parentLayout.stopRefresh()
                }, 1000)
            }
        }

        binding.loadWidget.isClickable = false
        binding.loadWidget.isFocusable = false
        // States 8 and 16 are the two error states handleError chooses between; each gets its own
        // image and message, and both offer the retry action.
        binding.loadWidget.putImageRes(8, com.netease.gl.compfeed.cbg.R.drawable.pic_defeat)
        binding.loadWidget.putImageRes(16, com.netease.gl.compfeed.cbg.R.drawable.pic_net_error)
        binding.loadWidget.putActionText(8, com.netease.gl.compfeed.cbg.R.string.retry)
        binding.loadWidget.putActionText(16, com.netease.gl.compfeed.cbg.R.string.retry)
        binding.loadWidget.putStateText(16, com.netease.gl.compfeed.cbg.R.string.not_net_tip)
        binding.loadWidget.putStateText(8, com.netease.gl.compfeed.cbg.R.string.load_system_busy_retry)
        binding.loadWidget.setOnActionClickedListener(ILoadWidget.OnActionClickedListener{
            // Retry returns the widget to state 2, the same state set at startup, and reloads with
            // the same zoneId.
            binding.loadWidget.onStateChanged(2)
            viewModel.loadData(zoneId)
        })
        binding.loadWidget.onStateChanged(2)
    }

    private fun handleError(error: Boolean){

        // Example: error=true with no connectivity gives state 16, error=true online gives 8, and
        // error=false gives 1.
        if(error){
            if(NetworkUtil.isNetAvailable(this) ){
                binding.loadWidget.onStateChanged(8)
            }else{
                binding.loadWidget.onStateChanged(16)
            }
        }else{
            binding.loadWidget.onStateChanged(1)
        }
    }

    //隐藏页面头
    fun hideHeader(){
        // Paging stays locked afterwards, because only buildFragment calls setSlideAble(true)
        // again.
        parentLayout.hideHeader()

        setSlideAble(false)
    }

    fun logExposurePostEntrance(isFirst: Boolean){
        // With isFirst=true it logs at most once and only after both tab_name and community_id are
        // filled; with false it logs on every call while the post entrance is visible, which is
        // how each tab switch is counted.
        if(isFirst){
            if(!firstPubExposureLog){
                val frag = getSinglePageInfo()
                val extParam = frag.param

                //只记录区页的一次日志
                if(extParam is CbgPageParam && extParam?.tab_name != null && extParam?.community_id != null){
                    val pageId = PageUtils.findPageId(this)
                    CbgLogHelper.exposurePubEntrance(pageId)
                    firstPubExposureLog = true
                }
            }
        } else if (binding.postEntrance.visibility == View.VISIBLE) {
            val pageId = PageUtils.findPageId(this)
            CbgLogHelper.exposurePubEntrance(pageId)
        }
    }

    private fun updatePageParam(zoneDetail: CbgZoneDetailEntity) {
        // Each lookup is keyed by squareId; any exception is printed and swallowed so a failed
        // lookup cannot break the zone observer.
        try {
            val frag = getSinglePageInfo()
            val extParam = frag.param
            val squareId = zoneDetail.zone?.squareId
            val squareInfo = Sdks.serviceFeedSdk.squareCache().getSquare(squareId)
            if(extParam is CbgPageParam){
                // game becomes null when no game in the cache matches this squareId.
                extParam.game = Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(squareId)?.appKey
            }
            if(extParam is CbgPageParam){
                extParam.community_id = squareId
            }
            if(extParam is CbgPageParam){
                extParam.community_name = squareInfo?.name
            }
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    private fun updatePageParam(index: Int) {
        try {
            val frag = getSinglePageInfo()
            val extParam = frag.param
            // A null page title becomes the text "null" through toString, and that text is what
            // tab_name receives.
            var title = pagerAdapter.getPageTitle(index).toString()
            if(extParam is CbgPageParam){
                extParam.tab_name = title
            }
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    private fun buildFragment(cbgTabList: List<CbgTabEntity>) {
        // A new adapter, with an empty fragment cache, is created every time the tab list emits.
        pagerAdapter = CbgFragmentAdapter(supportFragmentManager, cbgTabList)
        binding.viewPagerFeed.adapter = pagerAdapter
        // Indicator is 20 dp wide and 3 dp high, converted to pixels for this screen.
        val helper = GradientIndicatorHelper.Builder().setIndicatorSize(
            DisplayUtil.dip2px(
                this,
                20f
            ), DisplayUtil.dip2px(
                this,
                3f
            )
        ).build(this)
        binding.tabLayout.setIndicatorDrawer(helper)
        binding.tabLayout.setupWithViewPager(binding.viewPagerFeed)
        binding.tabLayout.setOnTabClickedListener(object : CustomTabLayout.OnTabClickListener {
            override fun onTabClicked(tab: CustomTabLayout.Tab) {
                val pageId = PageUtils.findPageId(this@CbgZoneActivity)
                CbgLogHelper.clkPageTab(pageId, tab.text.toString())
            }
        })
        // Re-enables the paging that hideHeader turns off.
        binding.viewPagerFeed.setSlideAble(true)

        binding.viewPagerFeed.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // getItem returns the cached fragment here and, as a side effect, calls
                // setupPostEntrance, so the post entrance follows the selected tab.
                currentFragment = pagerAdapter.getItem(position)

                // Web view tabs do not take part in pull refresh; every other tab re-enables it.
                if (Sdks.serviceH5Sdk.isGlWebViewFragment(currentFragment)) {
                    parentLayout.setRefreshable(false)
                } else {
                    parentLayout.setRefreshable(true)
                }

                //更新页面参数
                updatePageParam(position)

                logExposurePostEntrance(false)
            }
        })

        if (cbgTabList.isNotEmpty()) {
            // A limit equal to the tab count keeps every tab's page alive once created.
            // onPageSelected does not fire for the first page, so the refreshable flag, tab_name,
            // currentFragment and post entrance are set by hand below for page 0, with the web
            // check keyed on tab type 1.
            binding.viewPagerFeed.offscreenPageLimit = cbgTabList.size

            //首个标签为H5页面时不使用刷新
            if (cbgTabList[0].type == 1) {
                parentLayout.setRefreshable(false)
            }

            updatePageParam(0)

            currentFragment = pagerAdapter.getItem(0)

            // Logs only if the zone detail observer has already set community_id; otherwise that
            // observer logs later.
            logExposurePostEntrance(true)
        }
    }

    private fun buildHeader(list: List<CbgZoneWrapData>) {
        headAdapter = BaseAdapter(list)
        headAdapter?.delegate = CbgZoneDelegate()
        binding.headerLayout.layoutManager = LinearLayoutManager(this)
        binding.headerLayout.adapter = headAdapter

        // Posted so the header has been laid out and its height measured before the expand height
        // is set.
        parentLayout.post(Runnable {
            parentLayout.updateExpandHeight(binding.headerLayout.height)
        })

        //此处需延迟
        parentLayout.postDelayed({
            // Runs 200 ms after the header is attached, a step further in time than the layout
            // pass posted just above.
            headerScrollListener?.initVisibleCardAndExposure()
        }, 200)
    }

    inner class CbgFragmentAdapter(
        fm: FragmentManager,
        private val list: List<CbgTabEntity>
    ) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Keys join the position, Util.d(""), and the tab name, so two tabs with the same name at
         * different positions get separate fragments.
         */
        private val fragmentMap: MutableMap<String, Fragment> = LinkedHashMap<String, Fragment>()

        override fun getCount(): Int {
            return list.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return list.get(position).name
        }

        fun getTabItem(position: Int) : CbgTabEntity{
            return list.get(position)
        }

        override fun getItem(position: Int): Fragment {
            val tabEntity = list[position]
            val key = position.toString() + Util.d("") + tabEntity.name
            var fragment = fragmentMap[key]
            if (fragment == null) {
                fragment = createFragment(position)
            }
            fragmentMap[key] = fragment

            //设置发表帖子入口
            setupPostEntrance(position)

            return fragment
        }

        /**
         * Type 0 shows the product entrance only when access info is loaded and allows posting;
         * types 3 and 4 always show the feed entrance; everything else hides it. Example: type 0
         * with null cbgAccessInfoEntity skips the first block, fails the type check and ends at
         * GONE.
         */
        fun setupPostEntrance(position: Int){
            val tabEntity = list[position]
            if(tabEntity.type == 0){
                viewModel.cbgAccessInfoEntity?.let {
                    if(it.isShowPostFeedEntrance){
                        binding.postEntrance.bindVerification(postCbgVerification)
                        binding.postEntrance.visibility = View.VISIBLE
                        // The early returns keep a shown entrance from falling through to the GONE
                        // line below.
                        return
                    }
                }
            }
            if(tabEntity.type == 3 || tabEntity.type == 4){
                binding.postEntrance.bindVerification(postFeedVerification)
                binding.postEntrance.visibility = View.VISIBLE
                return
            }

            binding.postEntrance.visibility = View.GONE
        }

        private fun createFragment(i: Int): GLFragment {
            val tabEntity = list[i]
            // Type 2 opens a wiki, 1 a web page, 4 and 3 a feed list with arguments 0 and 1, and
            // any other type the product list for this zone.
            return when (tabEntity.type) {
                2 -> {
                    GameCircleWikiFragment.buildForOther(AppConfigEntity().apply {
                        value = tabEntity.wikiId
                    })
                }

                1 -> {
                    // The cast throws ClassCastException if the SDK returns something other than a
                    // GLFragment.
                    Sdks.serviceH5Sdk.getGlWebViewFragmentInstance(tabEntity.url, true, "") as GLFragment
                }

                4 -> {
                    CbgFeedListFragment.getInstance(tabEntity.topicName, 0)
                }

                3 ->{
                    CbgFeedListFragment.getInstance(tabEntity.topicName, 1)
                }

                else -> {
                    CbgProductListFragment.getInstance(zoneId)
                }
            }
        }
    }

    /**
     * Verification for the product entrance: canIfWant reports isAuth, and action opens product
     * posting with the view model's tags and zone entity, then logs the click.
     */
    private val postCbgVerification = object : PostEntranceView.Verification {
        override fun action() {
            PostEntranceUtils.postCbgProduct(this@CbgZoneActivity, viewModel.cbgTagList, zoneId, viewModel.cbgZoneEntity)
            val pageId = PageUtils.findPageId(this@CbgZoneActivity)
            CbgLogHelper.clkPubEntrance(pageId)
        }

        override fun canIfWant(): Boolean {
            return isAuth
        }

    }

    private val postFeedVerification = object : PostEntranceView.Verification {
        override fun action() {
            var topicId: String? = null
            var topicName: String? = null

            try{
                // The topic comes from the tab layout's current index; if that lookup throws, both
                // values stay null and posting is still opened with nulls.
                val index = binding.tabLayout.currentTabIndex
                val tag = pagerAdapter.getTabItem(index)
                topicName = tag.topicName
                // topicId takes the zone's squareId when present and otherwise stays null.
                topicId = viewModel.cbgZoneEntity?.squareId ?: topicId
            }catch (e: Exception){
                e.printStackTrace()
            }

            PostEntranceUtils.postFeedEntranceByTopic(this@CbgZoneActivity, topicId, topicName)
        }

        override fun canIfWant(): Boolean {
            return isAuth
        }

    }
}
