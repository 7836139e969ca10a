/*
 * Shows a one-time guide tip anchored on one tab of the fragment's tab bar and closes it when the
 * user interacts elsewhere. The constructor attaches the controller to the fragment's lifecycle.
 * onCreate wires up the visibility listener, the tab-bar touch listener and the event bus, and
 * onDestroy closes any tip and leaves the event bus. maybeShowTips finds the anchor tab and waits
 * for its next layout before showing the tip. If the page is hidden or tips are blocked at that
 * moment, it parks the list for showGuideTipsIfNeed to retry. isCanShowTips is shared by every
 * path, and once dismissTips clears it, nothing in this class sets it back to true.
 */
package com.netease.gl.compfeed.circle2025.fragment

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager
import com.netease.gl.compfeed.circle2025.tip.WelfareAndToolsTips
import com.netease.gl.compfeed.databinding.FragmentCircleTabV3LayoutBinding
import com.netease.gl.compfeed.sidebar.event.GLDrawerStatusEvent
import com.netease.gl.glbase.log.page.view.OnFragmentVisibilityChangedListener
import com.netease.gl.glbase.ui.widget.CustomTabLayout
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.serviceconfig.Sdks
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe

class WelfareTabTipsController(private val fragment: CircleTabFragmentV3) : DefaultLifecycleObserver,
    OnFragmentVisibilityChangedListener {

    private val tag = Util.d("")

    private val binding: FragmentCircleTabV3LayoutBinding
        get() = fragment.binding

    private fun getTabAt(index: Int): CustomTabLayout.Tab? = fragment.getTabAt(index)

    private var tips: WelfareAndToolsTips? = null

    private var isCanShowTips = true

    init {
        // addObserver brings the observer up to the owner's current state, so onCreate is still
        // delivered if the fragment is already created.
        fragment.lifecycle.addObserver(this)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        fragment.addOnVisibilityChangedListener(this)
        // Any touch on the tab bar closes the tips; the touch is not consumed
        binding.customTabLayout.setOnTouchListener { _, _ ->
            dismissTips()
            false
        }
        // Drawer events reach onEvent only between this call and the unregister in onDestroy.
        EventbusUtil.register(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        EventbusUtil.unregister(this)
        tips?.dismiss()
    }

    @Subscribe
    fun onEvent(event: GLDrawerStatusEvent) {
        // Only opening the drawer matters; because dismissTips also blocks later showing, no tip
        // appears after the drawer has been opened once.
        if (event.isOpened) {
            dismissTips()
        }
    }

    private fun dismissTips() {
        // The reference is kept after dismissing; clearing isCanShowTips is what stops both the
        // layout callback and showGuideTipsIfNeed from showing a tip.
        tips?.dismiss()
        isCanShowTips = false
    }


    override fun onFragmentVisibilityChanged(visible: Boolean) {
        if (!visible) {
            // Acts only when a tip is visible: it drops the reference and stops listening, so any
            // later visibility change is ignored; with no tip showing the listener stays.
            if (tips?.isShowing == true) {
                tips?.dismiss()
                tips = null
                fragment.removeOnVisibilityChangedListener(this)
            }
        }
    }

    // The tab list whose tips were not shown because the page was hidden or the tips were closed at layout time
    private var pendingTabList: List<AppConfigEntity>? = null

    fun showGuideTipsIfNeed() {
        val tabList = pendingTabList ?: return
        // The parked list is kept while the page is hidden or blocked and cleared before retrying,
        // so the same list is not retried twice.
        if (!fragment.isFragmentVisible || !isCanShowTips) return
        pendingTabList = null
        maybeShowTips(tabList)
    }

    fun maybeShowTips(tabList: List<AppConfigEntity>?) {
        LogUtil.i(tag, Util.d(""))
        if (tabList.isNullOrEmpty()) {
            LogUtil.i(tag, Util.d(""))
            return
        }
        val showGuideKey = Util.d("")
        val feedConfig = Sdks.serviceCacheSdk.feedConfig
        // The tips are shown only once; the flag is kept in the feed config
        if (feedConfig.getBooleanBlock(showGuideKey, false) != true) {
            var targetView: View? = null
            // Entry i of tabList is paired with tab i of the tab bar; the first match whose tab
            // exists wins.
            for (tabIndex in tabList.indices) {
                val tabItem = getTabAt(tabIndex)
                val config = tabList[tabIndex]
                // 132 is the config type of the welfare tab
                if (tabItem != null && com.netease.gl.compfeed.component.Sdks.serviceConfigSdk.configManager()
                        .configType(config) == 132
                ) {
                    targetView = tabItem.rootView
                    break
                }
            }
            if (targetView == null) {
                LogUtil.i(tag, Util.d(""))
                return
            }
            // Showing waits for the anchor's next layout pass; the listener removes itself first,
            // so it runs at most once.
            targetView.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    targetView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    if (fragment.isFragmentVisible && isCanShowTips) {
                        // The flag is true for short lists, e.g. 2 tabs gives true and 3 gives
                        // false.
                        val tt = WelfareAndToolsTips(targetView.context, tabList.size <= 2)
                        tips = tt
                        // The shown flag is written before show, so the tip counts as shown even
                        // if the user never sees it for long.
                        feedConfig.put(showGuideKey, true)
                        tt.show(targetView)
                        // The first page change closes the tip, if it is still open, and removes
                        // this listener.
                        val listener = object : ViewPager.SimpleOnPageChangeListener() {
                            override fun onPageSelected(position: Int) {
                                if (tt.isShowing) {
                                    tt.dismiss()
                                    tips = null
                                }
                                // Removed on the next frame, not while the pager is dispatching
                                binding.viewPager.post {
                                    binding.viewPager.removeOnPageChangeListener(this)
                                }
                            }
                        }
                        binding.viewPager.addOnPageChangeListener(listener)
                    } else {
                        // The shown flag is not written on this path, so showGuideTipsIfNeed can
                        // still show the tip later.
                        pendingTabList = tabList
                        LogUtil.i(tag, Util.d(""))
                    }
                }
            })
        } else {
            LogUtil.i(tag, Util.d(""))
        }
    }

}
