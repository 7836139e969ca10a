/*
 * Hosts a zone screen built from a tab strip and a ViewPager, with a load widget shown while zone
 * data is fetched. Intent extras, read lazily, feed both the tab adapter and the view model. The
 * adapter is first initialized with a fixed two-tab list, then re-initialized when the view model
 * publishes its navigation list. View model errors drive the load widget's states, and tab
 * selection switches the tab bar and status bar between dark and light styling. Through
 * ICbgZoneHost the activity hands out the view model's zone data and takes red-dot counts, and
 * event bus messages update tab refresh icons.
 */
package com.netease.gl.compfeed.cbg.zone.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.viewpager.widget.ViewPager
import com.netease.gl.compfeed.cbg.R
import com.netease.gl.compfeed.cbg.sdk.ICbgZoneHost
import com.netease.gl.compfeed.cbg.zone.tab.CbgTabAdapter
import com.netease.gl.compfeed.cbg.zone.viewmodel.CbgNewZoneViewModel
import com.netease.gl.compfeed.event.CbgTabIconRefreshEvent
import com.netease.gl.compfeed.event.tab.CbgTabId
import com.netease.gl.glbase.statusbar.QMUIStatusBarHelper
import com.netease.gl.glbase.ui.widget.load.ILoadWidget
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.util.setStatusBarLightMode
import com.netease.gl.servicecbg.model.CbgZoneDetailEntity
import com.netease.gl.servicecbg.model.CbgZoneEntity
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CbgNewZoneActivity : GLActivity(), ICbgZoneHost {

    companion object {
        private const val EXTRA_TAB = ""
        private const val EXTRA_SUB_TAB = ""
        private const val EXTRA_PRODUCT = ""

        @JvmStatic
        fun start(context: Context?, zoneId: String?, product: String?, squareId: String?, tab: String? = null, subTab: String? = null) {
            // Without a context or with a null or blank zone id nothing is started; the tab, sub
            // tab, product and square id extras may still be null.
            if (context == null || zoneId.isNullOrBlank()) {
                return
            }
            val intent = Intent(context, CbgNewZoneActivity::class.java)
            // Each extra is stored under a key from Util.d, and the lazy fields below read them
            // back through the same calls, so keys must stay paired.
            intent.putExtra(Util.d(""), zoneId)
            intent.putExtra(Util.d(""), tab)
            intent.putExtra(Util.d(""), subTab)
            intent.putExtra(Util.d(""), product)
            intent.putExtra(Util.d(""), squareId)
            context.startActivity(intent)
        }
    }

    private lateinit var cbgLoadWidget: ListItemLoadWidget
    private lateinit var cbgNewZoneViewModel: CbgNewZoneViewModel
    private lateinit var cbgViewPager: ViewPager
    private lateinit var cbgTabLayout: LinearLayout
    /**
     * Lazy so the intent is read only after the activity exists; a missing extra becomes an empty
     * string rather than null.
     */
    private val zoneId by lazy { intent.getStringExtra(Util.d("")) ?: "" }
    private val anchorTab by lazy { intent.getStringExtra(Util.d("")) ?: "" }
    private val anchorSubTab by lazy { intent.getStringExtra(Util.d("")) ?: "" }
    private val product by lazy { intent.getStringExtra(Util.d("")) ?: "" }
    private val squareId by lazy { intent.getStringExtra(Util.d("")) ?: "" }
    /**
     * Lazy because it needs the lateinit cbgTabLayout; its first use is in initTabs, after
     * initViews has assigned the views.
     */
    private val cbgTabAdapter by lazy { CbgTabAdapter(supportFragmentManager, cbgTabLayout, anchorSubTab) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so tab icon events only reach a live
        // activity.
        EventbusUtil.register(this)
        setContentView(R.layout.activity_cbg_new_zone)
        // Must run first: initTabs and the lazy adapter read cbgViewPager and cbgTabLayout, which
        // throw if still unassigned.
        initViews()
        //保证adapter在viewmodel之前初始化
        initTabs(savedInstanceState)
        initViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventbusUtil.unregister(this)
    }

    private fun initTabs(savedInstanceState: Bundle?) {
        cbgTabAdapter.attachViewPager(cbgViewPager)
        cbgTabAdapter.cbgTabChangedListener = object : CbgTabAdapter.CbgTabChangedListener{
            override fun onTabChanged(@CbgTabId selectedTabId: String) {
                handleCbgTabChanged(selectedTabId)
            }
        }
        val defaultTabId = Util.d("")
        // The saved state lets the adapter restore itself after recreation; a non-empty anchorTab
        // overrides the default selection.
        cbgTabAdapter.fireInit(savedInstanceState, listOf(defaultTabId, Util.d("")), if (!TextUtils.isEmpty(anchorTab)) anchorTab else defaultTabId)
    }

    private fun initViewModel() {
        cbgNewZoneViewModel = getViewModel(CbgNewZoneViewModel::class.java)
        cbgNewZoneViewModel.zoneId = zoneId
        cbgNewZoneViewModel.product = product
        cbgNewZoneViewModel.squareId = squareId
        // Loading starts before the observers attach; LiveData hands its latest value to an
        // observer when it is attached, so an early result still arrives.
        cbgNewZoneViewModel.loadData(zoneId)
        cbgNewZoneViewModel.errorLd().observe(this) {
            handleError(it)
        }
        // Each pair's first value is a tab id and its second marks a default tab. For
        // [(a,false),(b,true)] with no anchorTab, the tabs become a and b and b is selected; if no
        // pair is flagged, the default is null. Saved state is not passed again here.
        cbgNewZoneViewModel.cbgNavIdListLd().observe(this) {
            if (it.isNullOrEmpty()) {
                return@observe
            }
            val list = arrayListOf<String>().apply {
                for (entity in it) {
                    add(entity.first)
                }
            }
            val defaultTab = if (TextUtils.isEmpty(anchorTab)) it.firstOrNull { it.second }?.first else anchorTab
            cbgTabAdapter.fireInit(null, list, defaultTab)
        }
    }

    private fun initViews() {
        cbgViewPager = findViewById(R.id.cbg_view_pager)
        cbgTabLayout = findViewById(R.id.cbg_tab_layout)
        cbgLoadWidget = findViewById(R.id.cbg_load_widget)
        // Only the widget's action button reacts to input, so retry is the one way to reload from
        // an error state.
        cbgLoadWidget.isClickable = false
        cbgLoadWidget.isFocusable = false
        // 8: load failed with network available, 16: no network
        cbgLoadWidget.putImageRes(8, R.drawable.pic_defeat)
        cbgLoadWidget.putImageRes(16, R.drawable.pic_net_error)
        cbgLoadWidget.putActionText(8, R.string.retry)
        cbgLoadWidget.putActionText(16, R.string.retry)
        cbgLoadWidget.putStateText(16, R.string.not_net_tip)
        cbgLoadWidget.putStateText(8, R.string.load_system_busy_retry)
        cbgLoadWidget.setOnActionClickedListener(object : ILoadWidget.OnActionClickedListener {
            // Whichever failed state was shown, retry returns to loading and reloads the same zone
            // id.
            override fun onActionClicked(state: Int) {
                // 2: loading
                cbgLoadWidget.onStateChanged(2)
                cbgNewZoneViewModel.loadData(zoneId)
            }
        })
        cbgLoadWidget.onStateChanged(2)
    }

    private fun handleError(error: Boolean) {
        if (error) {
            // Network availability is checked at the moment of the error, choosing between the
            // busy-retry state and the no-network state.
            if (NetworkUtil.isNetAvailable(this)) {
                cbgLoadWidget.onStateChanged(8)
            } else {
                cbgLoadWidget.onStateChanged(16)
            }
        } else {
            // 1: content loaded
            cbgLoadWidget.onStateChanged(1)
        }
    }


    /**
     * Only one tab id gets a dark tab bar background and dark status bar mode; any other selection
     * restores the light styling. Both branches pass darkTabId to the adapter, toggling only that
     * tab's dark look.
     */
    fun handleCbgTabChanged(@CbgTabId selectedTabId: String) {
        val darkTabId = Util.d("")
        if (selectedTabId == darkTabId) {
            cbgTabLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_161616))
            QMUIStatusBarHelper.setStatusBarDarkMode(this)
            cbgTabAdapter.applyTabDarkMode(darkTabId, true)
        } else {
            cbgTabLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.gl_color_bg_primary_FFFFFF))
            setStatusBarLightMode(this)
            cbgTabAdapter.applyTabDarkMode(darkTabId, false)
        }
    }


    override fun getStatusBarColor(): Int {
        return android.R.color.transparent
    }

    override fun supportSwipeBack(): Boolean {
        return false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes the adapter's state into the same bundle that onCreate later passes to fireInit.
        cbgTabAdapter.onSaveInstanceState(outState)
    }

    override fun getCbgZoneEntity(): CbgZoneEntity? {
        // Reads the lateinit view model, so calling this before onCreate has run initViewModel
        // throws.
        return cbgNewZoneViewModel.cbgZoneEntity
    }

    override fun getCbgZoneLiveData(): LiveData<CbgZoneDetailEntity> {
        return cbgNewZoneViewModel.cbgZoneLd()
    }

    override fun setRedDot(count: Int) {
        val redDotTabId = Util.d("")
        // The count is shown only when the isAuth flag is set and the count is positive; otherwise
        // the dot is cleared with zero.
        if (isAuth && count > 0) {
            cbgTabAdapter.updateTabNewCount(redDotTabId, count, true)
        } else {
            cbgTabAdapter.updateTabNewCount(redDotTabId, 0, false)
        }
    }

    /**
     * Delivered on the main thread because the handler changes tab views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CbgTabIconRefreshEvent) {
        cbgTabAdapter.setTabRefreshState(event.cbgTabId, event.isRefresh)
    }
}
