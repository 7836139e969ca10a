/*
 * Hosts a tabbed zone screen made of a ViewPager whose tabs CbgTabAdapter drives, a tab strip
 * layout, and a load widget over the content. The launch extras are read lazily from the intent
 * and handed to CbgNewZoneViewModel. The view model's error LiveData drives the load widget, and
 * its nav-id list re-initialises the tabs. Tab switches reported by the adapter recolour the tab
 * strip and status bar, and EventBus events on the main thread update tab refresh icons. initViews
 * must run before the adapter is first touched, and initViewModel must run before a retry is
 * clicked.
 */
package com.netease.gl.compfeed.cbg.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.cbg.event.CbgTabIconRefreshEvent
import com.netease.gl.compfeed.cbg.tab.CbgTabAdapter
import com.netease.gl.compfeed.cbg.viewmodel.CbgNewZoneViewModel
import com.netease.gl.compfeed.event.tab.CbgTabId
import com.netease.gl.glbase.statusbar.QMUIStatusBarHelper
import com.netease.gl.glbase.ui.widget.load.ILoadWidget
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CbgNewZoneActivity : GLActivity() {
    private lateinit var cbgViewPager: ViewPager
    private lateinit var cbgTabLayout: LinearLayout
    private lateinit var cbgLoadWidget: ListItemLoadWidget
    private lateinit var cbgNewZoneViewModel: CbgNewZoneViewModel

    /**
     * Each extra is read from the intent once, on first access. A missing extra becomes an empty
     * string, so later isEmpty checks treat absent and empty alike.
     */
    private val zoneId by lazy { intent.getStringExtra(Util.d("")) ?: "" }
    private val anchorTab by lazy { intent.getStringExtra(Util.d("")) ?: "" }
    private val anchorSubTab by lazy { intent.getStringExtra(Util.d("")) ?: "" }
    private val product by lazy { intent.getStringExtra(Util.d("")) ?: "" }
    private val squareId by lazy { intent.getStringExtra(Util.d("")) ?: "" }

    /**
     * The adapter is created on first use with cbgTabLayout, so touching it before initViews
     * assigns that lateinit field throws UninitializedPropertyAccessException.
     */
    private val cbgTabAdapter: CbgTabAdapter by lazy { CbgTabAdapter(supportFragmentManager, cbgTabLayout, anchorSubTab) }

    companion object {
        private const val EXTRA_PRODUCT = ""
        private const val EXTRA_SUB_TAB = ""
        private const val EXTRA_TAB = ""

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun start(context: Context?, zoneId: String?, anchorTab: String?, anchorSubTab: String?, product: String? = null, squareId: String? = null) {
            // Returns without launching when the PatchProxy call is reported as supported, when
            // context is null, or when zoneId is null or blank, for example "  ". The other
            // arguments may be null.
            if (PatchProxy.proxy(arrayOf<Any?>(context, zoneId, anchorTab, anchorSubTab, product, squareId), this, changeQuickRedirect, false, 14027, arrayOf<Class<*>>(Context::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java), Void.TYPE).isSupported || context == null || zoneId.isNullOrBlank()) return
            val intent = Intent(context, CbgNewZoneActivity::class.java)
            intent.putExtra(Util.d(""), zoneId)
            // A null product or squareId is still put, and the lazy fields then read it back as an
            // empty string.
            intent.putExtra(Util.d(""), product)
            intent.putExtra(Util.d(""), squareId)
            intent.putExtra(Util.d(""), anchorTab)
            intent.putExtra(Util.d(""), anchorSubTab)
            context.startActivity(intent)
        }
    }

    override fun supportSwipeBack(): Boolean {
        return false
    }

    override fun getStatusBarColor(): Int {
        return android.R.color.transparent
    }

    // Implemented in native code.
    public external override fun onCreate(savedInstanceState: Bundle?)

    // Implemented in native code.
    public external override fun onDestroy()

    public override fun onSaveInstanceState(outState: Bundle) {
        if (PatchProxy.proxy(arrayOf<Any?>(outState), this, changeQuickRedirect, false, 14010, arrayOf<Class<*>>(Bundle::class.java),
                Void.TYPE).isSupported) return
        super.onSaveInstanceState(outState)
        // The adapter writes its own tab state into the same bundle, so a savedInstanceState later
        // given to initTabs can carry it back into fireInit.
        cbgTabAdapter.onSaveInstanceState(outState)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CbgTabIconRefreshEvent) {
        if (PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 14018, arrayOf<Class<*>>(CbgTabIconRefreshEvent::class.java),
                Void.TYPE).isSupported) return
        // This runs on the main thread, so the adapter's tab views can be updated directly.
        cbgTabAdapter.setTabRefreshState(event.cbgTabId, event.isRefresh)
    }

    fun handleCbgTabChanged(@CbgTabId tabId: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(tabId), this, changeQuickRedirect, false, 14017, arrayOf<Class<*>>(String::class.java),
                Void.TYPE).isSupported) return
        // Only this one tab id switches the screen to the dark strip and dark status bar; every
        // other id restores white and light.
        val darkTabId = Util.d("")
        if (tabId == darkTabId) {
            cbgTabLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_161616))
            QMUIStatusBarHelper.setStatusBarDarkMode(this)
            // The dark tab id is passed in both branches, and the flag tells the adapter whether
            // to turn its dark look on or off.
            cbgTabAdapter.applyTabDarkMode(darkTabId, true)
        } else {
            cbgTabLayout.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white))
            QMUIStatusBarHelper.setStatusBarLightMode(this)
            cbgTabAdapter.applyTabDarkMode(darkTabId, false)
        }
    }

    fun setRedDot(redDot: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(redDot), this, changeQuickRedirect, false, 14015, arrayOf<Class<*>>(
                Integer.TYPE), Void.TYPE).isSupported) return
        val tabId = Util.d("")
        // A count is shown only when isAuth holds and redDot is positive. For example, redDot 3
        // without isAuth, or redDot 0 or -1, passes 0 with false instead.
        if (isAuth && redDot > 0) {
            cbgTabAdapter.updateTabNewCount(tabId, redDot, true)
        } else {
            cbgTabAdapter.updateTabNewCount(tabId, 0, false)
        }
    }

    private fun handleError(isError: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(isError), this, changeQuickRedirect, false, 14014, arrayOf<Class<*>>(java.lang.Boolean.TYPE),
                        Void.TYPE).isSupported) return
        // States 8 and 16 match the failure images and texts set up in initViews: 8 is used when
        // the network is reachable and 16 when it is not. A false value moves the widget to state
        // 1.
        if (isError) {
            if (NetworkUtil.isNetAvailable(this)) {
                cbgLoadWidget.onStateChanged(8)
            } else {
                cbgLoadWidget.onStateChanged(16)
            }
        } else {
            cbgLoadWidget.onStateChanged(1)
        }
    }

    private fun initTabs(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 14012, arrayOf<Class<*>>(Bundle::class.java),
                        Void.TYPE).isSupported) return
        // The pager and the listener are set before fireInit, so any tab change the adapter
        // reports while initialising already reaches handleCbgTabChanged.
        cbgTabAdapter.attachViewPager(cbgViewPager)
        cbgTabAdapter.setCbgTabChangedListener(object : CbgTabAdapter.CbgTabChangedListener {
            override fun onTabChanged(tabId: String) {
                if (PatchProxy.proxy(arrayOf<Any?>(tabId), this, changeQuickRedirect, false, 14035, arrayOf<Class<*>>(
                        String::class.java), Void.TYPE).isSupported) return
                handleCbgTabChanged(tabId)
            }
        })
        // Starts with a fixed two-tab list whose first entry is the default selection. A non-empty
        // anchorTab replaces only the selected id, not the list, so an anchor outside the list is
        // still passed through.
        var tabId = Util.d("")
        val tabList = listOf(tabId, Util.d(""))
        if (!TextUtils.isEmpty(anchorTab)) {
            tabId = anchorTab
        }
        cbgTabAdapter.fireInit(savedInstanceState, tabList, tabId)
    }

    private fun initViewModel() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 14013, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        cbgNewZoneViewModel = getViewModel(CbgNewZoneViewModel::class.java)
        cbgNewZoneViewModel.zoneId = zoneId
        cbgNewZoneViewModel.product = product
        cbgNewZoneViewModel.squareId = squareId
        // Loading starts before the observers are attached. LiveData still delivers its latest
        // value to a new observer once the activity is at least started, so an early result is not
        // lost.
        cbgNewZoneViewModel.loadData(zoneId)

        cbgNewZoneViewModel.errorLd().observe(this, Observer {
            if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 14036, arrayOf<Class<*>>(
                    Boolean::class.javaObjectType), Void.TYPE).isSupported) return@Observer
            handleError(it)
        })

        cbgNewZoneViewModel.cbgNavIdListLd().observe(this, Observer { navIdList ->
            if (PatchProxy.proxy(arrayOf<Any?>(navIdList), this, changeQuickRedirect, false, 14038, arrayOf<Class<*>>(
                            List::class.java), Void.TYPE).isSupported) return@Observer
            // A null or empty list leaves the tabs set up by initTabs in place.
            if (navIdList.isNullOrEmpty()) {
                return@Observer
            }
            // Each pair holds a tab id and a flag. For example, [(a,false),(b,true)] with no
            // anchorTab gives tabs [a,b] and selects b, while a list with no true flag gives a
            // null anchor.
            val tabList = navIdList.map { it.first }
            val anchorId = if (TextUtils.isEmpty(anchorTab)) {
                navIdList.firstOrNull { it.second }?.first
            } else {
                anchorTab
            }
            // Unlike initTabs, no saved bundle is passed here, only the list built from the server
            // ids.
            cbgTabAdapter.fireInit(null, tabList, anchorId)
        })
    }

    private fun initViews() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 14011, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        cbgViewPager = findViewById(R.id.cbg_view_pager)
        cbgTabLayout = findViewById(R.id.cbg_tab_layout)
        cbgLoadWidget = findViewById(R.id.cbg_load_widget)

        // The widget itself takes no clicks or focus; retries go only through the action listener
        // below.
        cbgLoadWidget.isClickable = false
        cbgLoadWidget.isFocusable = false
        cbgLoadWidget.putImageRes(8, R.drawable.pic_defeat)
        cbgLoadWidget.putImageRes(16, R.drawable.pic_net_error)
        cbgLoadWidget.putActionText(8, R.string.retry)
        cbgLoadWidget.putActionText(16, R.string.retry)
        cbgLoadWidget.putStateText(16, R.string.not_net_tip)
        cbgLoadWidget.putStateText(8, R.string.load_system_busy_retry)
        cbgLoadWidget.setOnActionClickedListener(object : ILoadWidget.OnActionClickedListener {
            override fun onActionClicked(buttonType: Int) {
                if (PatchProxy.proxy(arrayOf<Any?>(buttonType), this, changeQuickRedirect, false, 14040, arrayOf<Class<*>>(
                        Integer.TYPE), Void.TYPE).isSupported) return
                // A retry puts the widget back into state 2, the same state set at the end of
                // initViews, then reloads with the same zoneId. cbgNewZoneViewModel must already
                // be assigned by initViewModel.
                cbgLoadWidget.onStateChanged(2)
                cbgNewZoneViewModel.loadData(zoneId)
            }
        })
        // The widget stays in state 2 until errorLd emits and handleError moves it to 1, 8 or 16.
        cbgLoadWidget.onStateChanged(2)
    }
}
