/*
 * Shows a game browser with a row of platform tabs, a vertical category list and a game list that
 * stay in step with each other. Data comes from the view model's initPlatformGameData stream,
 * which is loaded on creation, on auth changes and on refresh, and its result feeds the game
 * adapter, the category adapter and the platform tab strip. Picking a platform goes through the
 * view model and comes back through its SelectPlatformListener, which replaces both lists. Tapping
 * a category scrolls the game list, and scrolling the game list highlights a category;
 * ignoreScroll keeps the first from setting off the second. The view model and the measured list
 * height are also shared through PlatformGameDataHolder.
 */
package com.netease.gl.servicegamecenter.cps.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicegamecenter.R
import com.netease.gl.servicegamecenter.Sdks
import com.netease.gl.servicegamecenter.cps.adapter.PlatformGameCategoryAdapter
import com.netease.gl.servicegamecenter.cps.adapter.PlatformGameListAdapter
import com.netease.gl.servicegamecenter.cps.adapter.viewholder.PlatformGameDataHolder
import com.netease.gl.servicegamecenter.cps.viewmodel.PlatformGameViewModel
import com.netease.gl.servicegamecenter.databinding.ActivityPlatformGameBinding
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util

class PlatformGameActivity : GLActivity() {
    // Set when a category tap scrolls the game list, so that scroll does not re-select a category
    var ignoreScroll = false
    /**
     * True while a load started by loadInitData is running. It stops overlapping loads from
     * onCreate, onAuth, onUnAuth and refresh, and both the success and error callbacks clear it.
     */
    var initDataLoading = false

    /**
     * Inflated on first access, so the setContentView call in onCreate is what creates it. No
     * parent is passed because its root becomes the content view.
     */
    private val mBindingDelegate = lazy {
        ActivityPlatformGameBinding.inflate(LayoutInflater.from(this), null, false)
    }
    val mBinding: ActivityPlatformGameBinding
        get() {
            return mBindingDelegate.value
        }
    /**
     * Created lazily through getViewModel. The game adapter is built with it, so first touching
     * mGameAdapter also creates the view model.
     */
    private val mViewModelDelegate = lazy {
        getViewModel(PlatformGameViewModel::class.java)
    }
    val mViewModel: PlatformGameViewModel
        get() {
            return mViewModelDelegate.value
        }
    private val mGameAdapterDelegate = lazy {
        PlatformGameListAdapter(this, mViewModel)
    }
    val mGameAdapter: PlatformGameListAdapter
        get() {
            return mGameAdapterDelegate.value
        }
    private val mCategoryAdapterDelegate = lazy {
        PlatformGameCategoryAdapter()
    }
    val mCategoryAdapter: PlatformGameCategoryAdapter
        get() {
            return mCategoryAdapterDelegate.value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before init, because initViews attaches adapters and listeners to the binding's
        // views.
        setContentView(this.mBinding.root)
        this.init()
    }

    fun init() {
        this.initViews()
        this.initData()
    }

    override fun onAuth() {
        super.onAuth()
        loadInitData()
    }

    override fun onUnAuth() {
        super.onUnAuth()
        loadInitData()
    }

    @SuppressLint("CheckResult")
    fun loadInitData() {
        // A second call while a load is still running is dropped, so only one loading dialog and
        // one subscription exist at a time.
        if (initDataLoading) {
            return
        }
        DialogMaker.showLoadingDialog(this)
        initDataLoading = true
        // The stream runs on IO and delivers on the main thread. The card list goes to the game
        // adapter, and categories and platforms are then read from view model fields after the
        // stream has emitted.
        this.mViewModel.initPlatformGameData.compose(Rx2Schedulers.observableIoToMain()).subscribe({ showCardList ->
            this@PlatformGameActivity.mGameAdapter.init(showCardList)
            this@PlatformGameActivity.mCategoryAdapter.setCategory(this@PlatformGameActivity.mViewModel.mShowCategorys)
            this@PlatformGameActivity.initPlatforms(this@PlatformGameActivity.mViewModel.mPlatforms)
            // Runs after the adapters are filled, so the toast only reflects the list that was
            // just loaded.
            this@PlatformGameActivity.toastFailIfNeed(showCardList, this@PlatformGameActivity.mViewModel.mShowCategorys)
            DialogMaker.dismissProgressDialog()
            initDataLoading = false
        }, {
            DialogMaker.dismissProgressDialog()
            initDataLoading = false
        })
    }

    fun initData() {
        this.loadInitData()
        // A null row list keeps the current game rows, while the category list is always replaced,
        // even with null.
        this.mViewModel.mSelectPlatformListener = object: PlatformGameViewModel.SelectPlatformListener {
            override fun onSelectedPlatform(platform: AppConfigEntity, recyclerViewData: List<BaseViewHolderData>?, categorys: List<AppConfigEntity>?) {
                recyclerViewData?.let {
                    mGameAdapter.init(it)
                }
                mCategoryAdapter.setCategory(categorys)
                try {
                    // Performs a click on the top row of the new category list, so that row's
                    // click handling runs for the new data. Any exception is printed and ignored.
                    if (mBinding.platformGameCategoryRv.childCount > 0) {
                        mBinding.platformGameCategoryRv.getChildAt(0).performClick()
                    }
                }
                catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Static hand-off, so code in PlatformGameDataHolder can reach this view model. It is
        // overwritten each time an instance runs initData.
        PlatformGameDataHolder.platformGameViewModel = this.mViewModel
    }

    fun initViews() {
        mBinding.toolbar.setNavigationOnClickListener {
            this@PlatformGameActivity.finish()
        }
        // Orientation 1 is LinearLayoutManager's vertical constant, matching the explicit
        // RecyclerView.VERTICAL used for the category list.
        this.mBinding.platformGameRv.layoutManager = LinearLayoutManager(this, 1, false)
        this.mBinding.platformGameRv.adapter = this.mGameAdapter
        this.mBinding.platformGameCategoryRv.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        this.mBinding.platformGameCategoryRv.adapter = this.mCategoryAdapter

        this.mBinding.gameClassifySearchLayout.setOnClickListener {
            PlatformGameSearchActivity.start(this@PlatformGameActivity)
        }
        this.mBinding.platformGameRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Consumes only the first scroll callback after a category tap and clears the
                // flag, so later user scrolls update the highlighted category again.
                if (ignoreScroll) {
                    ignoreScroll = false
                    return
                }
                if (mBinding.platformGameRv.layoutManager is LinearLayoutManager) {
                    val layoutManager =
                        mBinding.platformGameRv.layoutManager as LinearLayoutManager
                    // Maps the top visible adapter position to its category. For example, if row 7
                    // is on top and belongs to some category's section, that category is
                    // highlighted. A null result leaves the selection unchanged.
                    val category =
                        mViewModel.getCategory(layoutManager.findFirstVisibleItemPosition())
                    category?.let {
                        mCategoryAdapter.setNowSelectedCategory(it)
                    }
                }
            }
        })
        this.mCategoryAdapter.mCategorySelectListener = object :
            PlatformGameCategoryAdapter.CategorySelectListener {
            override fun onCategorySelected(category: AppConfigEntity) {
                // Set before scrolling, so the onScrolled callback caused by
                // scrollToPositionWithOffset does not re-select a category from whatever row lands
                // on top.
                ignoreScroll = true
                mCategoryAdapter.setNowSelectedCategory(category)
                val position = mViewModel.getCategoryPosition(category)
                // A negative position or one at or past itemCount skips the scroll. An offset of 0
                // places the category's first row flush at the top.
                if (position >= 0 && position < mGameAdapter.itemCount) {
                    if (mBinding.platformGameRv.layoutManager is LinearLayoutManager) {
                        (mBinding.platformGameRv.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                            position,
                            0
                        )
                    }
                }

                try {
                    // Tracking runs after the selection and scroll are done, and any exception
                    // here is printed so it cannot undo them.
                    val extMap = IEventTracker.MapBuilder().apply {
                        val pageKey = getSinglePageInfo().param?.key ?: ""
                        put(Util.d(""), pageKey)
                        put(Util.d(""), Util.d(""))
                        put(Util.d(""), category.name ?: "")
                    }.build()
                    Sdks.serviceLogSdk.eventTracker()
                        .trackEvent(Util.d(""), extMap)
                }
                catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // The refresh layout is attached but pulling is disabled. The listener below only matters
        // if pulling is later enabled.
        this.mBinding.platformGameRefresh.attachRefresh(this, null)
        this.mBinding.platformGameRefresh.disablePull()
        this.mBinding.platformGameRefresh.setOnPullRefreshListener(object :
            SuperSwipeRefreshLayout.OnPullRefreshListenerAdapter() {
            override fun onRefresh() {
                // The refresh spinner is hidden at once because loadInitData shows its own loading
                // dialog.
                mBinding.platformGameRefresh.setRefreshing(false)
                loadInitData()
            }
        })
        // One-shot listener: on the first layout pass it removes itself and records the game
        // list's measured height for PlatformGameDataHolder.
        this.mBinding.root.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                try {
                    this@PlatformGameActivity.mBinding.root.viewTreeObserver.removeOnGlobalLayoutListener(
                        this
                    )
                    PlatformGameDataHolder.gameRecyclerViewHeight =
                        this@PlatformGameActivity.mBinding.platformGameRv.height
                }
                catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Rebuilds the platform tab strip on every load. Old tabs are removed first so repeated loads
     * don't duplicate them, and one styled TextView is added per entry in list order. A null list
     * leaves the strip empty, and then getChildAt(0) returns null, so nothing is selected.
     */
    private fun initPlatforms(types: List<AppConfigEntity>?) {
        this.mBinding.llPlatforms.removeAllViews()
        types?.let { list ->
            for (type in list) {
                val textView = TextView(this)
                textView.text = type.name
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                textView.height = ScreenUtil.dip2px(32f)
                textView.minWidth = ScreenUtil.dip2px(52f)
                textView.gravity = Gravity.CENTER
                textView.setPadding(ScreenUtil.dip2px(12f), 0, ScreenUtil.dip2px(12f), 0)
                textView.setBackgroundResource(R.drawable.se_platform_game_type_item)
                textView.setTextColor(resources.getColorStateList(R.color.se_platform_game_type_text))

                // Clears the selected state on every tab before selecting the tapped one, so
                // exactly one tab is selected. The selected state drives the background and text
                // color state lists.
                textView.setOnClickListener {
                    val size = mBinding.llPlatforms.childCount
                    for (i in 0 until size) {
                        val view = mBinding.llPlatforms.getChildAt(i)
                        if (view != null) {
                            view.setSelected(false)
                        }
                    }
                    it.setSelected(true)
                    onPlatformSelected(type)
                }
                this.mBinding.llPlatforms.addView(textView)
            }
        }
        this.mBinding.llPlatforms.getChildAt(0)?.setSelected(true)
    }

    /**
     * Hands the choice to the view model, then logs a tracking event with the page key and the
     * platform name. Tracking errors are printed and swallowed.
     */
    private fun onPlatformSelected(platform: AppConfigEntity) {
        mViewModel.setPlatform(platform)
        try {
            val extMap = IEventTracker.MapBuilder().apply {
                val pageKey = getSinglePageInfo().param?.key ?: ""
                put(Util.d(""), pageKey)
                put(Util.d(""), Util.d(""))
                put(Util.d(""), platform?.name ?: "")
            }.build()
            Sdks.serviceLogSdk.eventTracker()
                .trackEvent(Util.d(""), extMap)
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows a toast if either list is empty. For example, 5 cards with 0 categories still shows
     * the toast.
     */
    fun toastFailIfNeed(cards: List<BaseViewHolderData>, type: ArrayList<AppConfigEntity>) {
        if ((cards.size == 0) || (type.size == 0)) {
            ToastUtil.showToast(this, Util.d(""))
        }
    }

    /**
     * Page info is built from a fixed key, and the tracking code in this class reads its param key
     * back through getSinglePageInfo.
     */
    override fun buildPageInfo(): PageViewInfo {
        return PageViewInfo(Param(Util.d("")))
    }

    /**
     * Returns the selected category's name, or a fixed fallback string when nothing is selected or
     * the lookup throws.
     */
    public fun getSelectedCategoryForLog(): String {
        return try {
            val selectedCategory = mCategoryAdapter.getSelectedCategory()
            if (selectedCategory != null) selectedCategory.name else Util.d("")
        }
        catch (e: Exception) {
            e.printStackTrace()
            Util.d("")
        }
    }

    // Name of the first selected platform tab, matched by its index in the platform list
    public fun getSelectedPlatformForLog(): String {
        return try {
            val size = mBinding.llPlatforms.childCount
            var index = -1
            for (i in 0 until size) {
                val view = mBinding.llPlatforms.getChildAt(i)
                if (view != null && view.isSelected) {
                    index = i
                    break
                }
            }
            // An index of -1, meaning no tab is selected, fails this check. So does a tab index
            // past the end of the current mPlatforms list, and in both cases the fallback string
            // is returned.
            if (index in 0 until mViewModel.mPlatforms.size) {
                mViewModel.mPlatforms[index].name
            } else {
                Util.d("")
            }
        }
        catch (e: Exception) {
            e.printStackTrace()
            Util.d("")
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val starter = Intent(context, PlatformGameActivity::class.java)
            // A context that is not an Activity has no task to launch into, so NEW_TASK is needed
            // for startActivity to succeed from it.
            if (context !is Activity) {
                starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(starter)
        }
    }
}
