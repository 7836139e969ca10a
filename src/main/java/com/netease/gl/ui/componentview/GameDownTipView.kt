/*
 * Decides when to show a text tip over one bottom home tab, and hides it once that tab is selected
 * or removed. onExecute checks the HomeFragment state and a stored boolean preference. On the
 * first show it registers two tab listeners, keeps the target HomeTabTipsView, fills and places
 * it, and sets the show flag. The show flag is copied into HomeTabTipHelper so that no other tab
 * tip shows at the same time, and hideGameDownloadedTips clears both. release unregisters the
 * listeners and resets addedListener, so a later onExecute adds them again. Most methods first
 * offer the call to a Robust patch and skip their own body when the patch handles it.
 */
package com.netease.gl.ui.componentview

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.componentview.base.ActivityWrapper
import com.netease.componentview.base.IComponentView
import com.netease.componentview.constant.AndroidLifeCycle
import com.netease.componentview.constant.ExecuteCondition
import com.netease.componentview.constant.ExecutePeriod
import com.netease.componentview.constant.ExecutePeriodType
import com.netease.gl.R
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.ui.fragment.HomeFragment
import com.netease.gl.ui.tab.HomeNavTab
import com.netease.xcrash.Util

class GameDownTipView : IComponentView<View, Any>() {
    /**
     * Set from the target on the first show; hiding does nothing to the view while this is still
     * null.
     */
    private var gameDownloadedTipsView: HomeTabTipsView? = null
    /**
     * Keeps the two tab listeners from being added twice; only release clears it.
     */
    private var addedListener = false
    /**
     * True while the tip is on screen; both listeners read it, and it is kept equal to the flag
     * passed to HomeTabTipHelper.
     */
    internal var show = false

    internal fun hideGameDownloadedTips() {
        // When the patch reports it handled the call, the body is skipped; every proxy call below
        // follows this pattern with its own method number.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 134081, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        gameDownloadedTipsView?.visibility = View.GONE
        show = false
        HomeTabTipHelper.setTabTipShow(show)
    }

    /**
     * The ints are boxed into an array that matches the class array, so a patch can receive them.
     * The view then gets its text and is placed for the tab at mineHomeTabIndex out of
     * homeTabCount tabs.
     */
    private fun showGameDownloadedTips(homeTabCount: Int, mineHomeTabIndex: Int) {
        val clsArr = arrayOf<Class<*>>(Int::class.java, Int::class.java)
        val clsArr2 = arrayOfNulls<Any>(2)
        clsArr2[0] = Integer.valueOf(homeTabCount)
        clsArr2[1] = Integer.valueOf(mineHomeTabIndex)
        if (PatchProxy.proxy(clsArr2, this, changeQuickRedirect, false, 134080, clsArr, Void.TYPE).isSupported) {
            return
        }
        gameDownloadedTipsView?.setTips(Util.d(""))
        gameDownloadedTipsView?.updateLocation(homeTabCount, mineHomeTabIndex)
    }

    override fun condition(): ExecuteCondition {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 134076, arrayOf<Class<*>>(), ExecuteCondition::class.java)
        // Without a patch, the condition is ExecuteConditionNone.
        return if (result.isSupported) (result.result as ExecuteCondition) else ExecuteCondition.ExecuteConditionNone()
    }

    override fun onExecute(activityWrapper: ActivityWrapper, androidLifeCycle: AndroidLifeCycle, target: View?, data: Any?) {
        val clsArr = arrayOf<Class<*>>(ActivityWrapper::class.java, AndroidLifeCycle::class.java, View::class.java, Any::class.java)
        val clsArr2 = arrayOf<Any?>(activityWrapper, androidLifeCycle, target, data)
        if (PatchProxy.proxy(clsArr2, this, changeQuickRedirect, false, 134077, clsArr, Void.TYPE).isSupported) {
            return
        }
        // canShow is true only when all of these hold: the fragment is a HomeFragment, it has the
        // tab, that tab is not the current one, the bottom navigation is visible and no other tab
        // tip is showing. For example, if the tab is already selected, canShow is false and
        // nothing is shown.
        val isHomeFragment = activityWrapper.fragment is HomeFragment
        val homeTab = Util.d("")
        val canShow = if (isHomeFragment) {
            val homeFragment = activityWrapper.fragment as HomeFragment
            val hasHomeTab = homeFragment.isHasHomeTab(homeTab)
            val isCurrentHomeTab = homeFragment.isCurrentHomeTab(homeTab)
            hasHomeTab && !isCurrentHomeTab && !(homeFragment.isBottomNavTabHide) && !(HomeTabTipHelper.hasTabTipShow)
        } else {
            false
        }
        // Needs a HomeTabTipsView target and a live activity; otherwise the call does nothing.
        if (target is HomeTabTipsView && activityWrapper.activity != null) {
            // The stored flag defaults to false, so without a saved true value the tip stays
            // hidden.
            val check = canShow && (GlSharePreferencesUtil.getBoolean(target.context, Util.d(""), false))
            // With period ALWAYS, onExecute can run many times; the !show check keeps a visible
            // tip from being set up again.
            if (!show && check) {
                // This cast holds because check is false unless the fragment is a HomeFragment.
                val homeFragment = activityWrapper.fragment as HomeFragment
                if (!(this.addedListener)) {
                    homeFragment.addOnHomeTabUpdatedListener(onHomeTabUpdatedListener)
                    homeFragment.addOnHomeTabChangedListener(onHomeTabChangedListener)
                }
                this.addedListener = true
                gameDownloadedTipsView = (target as HomeTabTipsView?)
                showGameDownloadedTips(homeFragment.getHomeTabCount(), homeFragment.getHomeTabIndex(homeTab))
                // show and the helper flag are set after the view is filled, so other tips see the
                // slot as taken.
                show = true
                HomeTabTipHelper.setTabTipShow(show)
            }
        }
    }

    override fun period(): ExecutePeriod {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 134078, arrayOf<Class<*>>(), ExecutePeriod::class.java)
        return if (result.isSupported) (result.result as ExecutePeriod) else ExecutePeriod(ExecutePeriodType.ALWAYS)
    }

    override fun priority() = 1

    override fun release(activityWrapper: ActivityWrapper) {
        if (PatchProxy.proxy(arrayOf<Any?>(activityWrapper), this, changeQuickRedirect, false, 134079, arrayOf<Class<*>>(ActivityWrapper::class.java), Void.TYPE).isSupported) {
            return
        }
        // Listeners are removed only for a HomeFragment; resetting addedListener lets a later
        // onExecute add them again.
        if (activityWrapper.fragment is HomeFragment) {
            (activityWrapper.fragment as HomeFragment).removeOnHomeTabUpdatedListener(onHomeTabUpdatedListener)
            (activityWrapper.fragment as HomeFragment).removeOnHomeTabChangedListener(onHomeTabChangedListener)
            this.addedListener = false
        }
        if (show) {
            finish(activityWrapper, true)
        }
    }

    override fun viewId() = R.id.view_game_download_tip

    /**
     * Holds this view so the nested class can read show and call hideGameDownloadedTips. It is
     * initialized during construction, before any onExecute can register it.
     */
    private val onHomeTabUpdatedListener = HomeTabUpdatedListener(this)
    private class HomeTabUpdatedListener constructor(private val tipView: GameDownTipView) : HomeFragment.OnHomeTabUpdatedListener(Util.d("")) {
        override fun onHomeTabUpdated(homeTabIdList: List<String>, homeTab: HomeNavTab?, homeTabView: View?) {
            val clsArr = arrayOf<Class<*>>(List::class.java, HomeNavTab::class.java, View::class.java)
            val clsArr2 = arrayOf<Any?>(homeTabIdList, homeTab, homeTabView)
            if (PatchProxy.proxy(clsArr2, this, changeQuickRedirect, false, 134084, clsArr, Void.TYPE).isSupported) {
                return
            }
            // A null homeTab hides a visible tip; a non-null one leaves it as it is.
            if (null == homeTab && tipView.show) {
                tipView.hideGameDownloadedTips()
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

    }

    /**
     * An anonymous object, so it reads show and calls hideGameDownloadedTips directly; it uses its
     * own patch slot, tabChangedChangeQuickRedirect.
     */
    private val onHomeTabChangedListener = object : HomeFragment.OnHomeTabChangedListener {
        override fun onHomeTabChanged(currHomeTab: HomeNavTab?, preHomeTab: HomeNavTab?, isClick: Boolean) {
            val clsArr = arrayOf<Class<*>>(HomeNavTab::class.java, HomeNavTab::class.java, Boolean::class.javaPrimitiveType!!)
            // the patch hook receives the flag boxed as a byte
            val clsArr2 = arrayOf<Any?>(currHomeTab, preHomeTab, (if (isClick) 1 else 0).toByte())
            if (PatchProxy.proxy(clsArr2, this, tabChangedChangeQuickRedirect, false, 134083, clsArr, Void.TYPE).isSupported) {
                return
            }
            // Hides only when the newly selected tab's id matches the key and the tip is showing.
            if (currHomeTab?.id == Util.d("") && show) {
                hideGameDownloadedTips()
            }
        }

    }

    /**
     * Patch slots: changeQuickRedirect for the outer methods and tabChangedChangeQuickRedirect for
     * the tab-changed listener.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        var tabChangedChangeQuickRedirect: ChangeQuickRedirect? = null
    }

}
