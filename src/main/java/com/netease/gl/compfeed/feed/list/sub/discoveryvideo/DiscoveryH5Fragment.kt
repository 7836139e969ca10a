/*
 * Hosts an H5 web page as a child fragment in a tab and reloads it when the tab becomes visible
 * after an interval. onViewCreated reads the URL from the arguments and then runs replaceFragment.
 * That method reuses a tagged child fragment if one exists, or else creates a web view fragment
 * through the H5 SDK. The fragment is then placed in fl_h5_container. mLastRefreshTime is set only
 * when a new web fragment is created, and setUserVisibleHint reloads when more than
 * REFRESH_INTERVAL has passed since then.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.fragment.CircleVideoH5Fragment
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.FragmentDiscoveryH5Binding
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceh5.webview.FixedTabNavigatorScreenLayout
import com.netease.gl.serviceh5.webview.PlazaPage
import com.netease.xcrash.Util

class DiscoveryH5Fragment : GLFragment() {

    companion object {
        /**
         * 5 * 60 * 1000 = 300000 ms, five minutes.
         */
        const val REFRESH_INTERVAL = 5 * 60 * 1000
        const val TAG_H5 = "tab_type_h5_for_discovery"

        /**
         * Builds a CircleVideoH5Fragment whose argument bundle carries the given url.
         */
        fun newInstance(url: String?): CircleVideoH5Fragment {
            return CircleVideoH5Fragment().apply {
                arguments = Bundle().apply {
                    putString(Util.d(""), url)
                }
            }
        }
    }

    private var mBinding: FragmentDiscoveryH5Binding? = null
    private var mUrl: String? = null
    /**
     * Stays -1 until a web fragment is created. A visibility hint before then passes the interval
     * check, and refresh does nothing if no cached fragment is found.
     */
    private var mLastRefreshTime: Long = -1L

    private fun checkAndRefresh() {
        if (System.currentTimeMillis() - mLastRefreshTime > REFRESH_INTERVAL) {
            refresh()
        }
    }

    /**
     * A failed lookup is printed and treated the same as no fragment.
     */
    private fun getCacheFragment(): Fragment? {
        var targetFragment: Fragment? = null
        try {
            targetFragment = tryGetChildFragmentManager()?.findFragmentByTag(Util.d(""))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return targetFragment
    }

    private fun initExtra() {
        arguments?.apply {
            mUrl = getString(Util.d(""))
        }
    }

    private fun initViews() {
        replaceFragment()
    }

    private fun refresh() {
        getCacheFragment()?.let {
            // Reloads only when the SDK returns a web view for the fragment; refresh does not
            // update mLastRefreshTime.
            Sdks.serviceH5Sdk.getWebView(it)?.apply {
                reload()
            }
        }
    }

    private fun replaceFragment() {
        try {
            var f = getCacheFragment()
            // Reusing the found fragment keeps the loaded page when the view is recreated; only a
            // new fragment resets the refresh clock.
            if (f == null) {
                f = Sdks.serviceH5Sdk.getGlWebViewFragmentInstance(mUrl, true,
                    FixedTabNavigatorScreenLayout(), PlazaPage())
                mLastRefreshTime = System.currentTimeMillis()
            }
            // commitAllowingStateLoss does not throw when state is already saved, but the
            // transaction may then be lost on restore.
            childFragmentManager.beginTransaction().replace(
                R.id.fl_h5_container, f!!, Util.d("")
            ).commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = FragmentDiscoveryH5Binding.inflate(inflater, container, false)
            .also { mBinding = it }.root
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before initViews, because replaceFragment passes mUrl to the SDK.
        initExtra()
        initViews()
    }

    /**
     * Reloads unconditionally, without the interval check.
     */
    fun refreshContent() {
        refresh()
    }

    /**
     * Only a true hint runs the interval check; hiding the tab does nothing.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser) {
            checkAndRefresh()
        }
    }
}
