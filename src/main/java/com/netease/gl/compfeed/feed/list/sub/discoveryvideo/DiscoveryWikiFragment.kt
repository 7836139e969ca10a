/*
 * Hosts a wiki page for the discovery tab as a child fragment. newInstance stores an id in the
 * arguments, then onViewCreated reads it back through initExtra and initViews puts a
 * GameCircleWikiFragment into the container, reusing one already found by tag in the child
 * fragment manager. Later refreshes come either from refreshContent or from becoming visible, and
 * both use getCacheFragment to locate that child and ask it to start refreshing. mLastRefreshTime
 * is set when the child is built and gates the visibility path, so that path reloads only after
 * more than five minutes. Each method except setUserVisibleHint first offers the call to
 * PatchProxy and returns the patched result when it reports support.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.FragmentDiscoveryWikiBinding
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.GameCircleWikiFragment
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util

class DiscoveryWikiFragment : GLFragment() {

    companion object {

        /**
         * 5 * 60 * 1000 = 300000 ms, five minutes; checkAndRefresh compares the time elapsed since
         * the child was built against it.
         */
        const val REFRESH_INTERVAL = 5 * 60 * 1000
        const val TAG_WIKI = "tab_type_wiki_for_discovery"

        /**
         * Hot-patch hook passed to every PatchProxy.proxy call in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun newInstance(id: String): DiscoveryWikiFragment {
            val result = PatchProxy.proxy(arrayOf(id), this, changeQuickRedirect, false, 47732, arrayOf(String::class.java), DiscoveryWikiFragment::class.java)
            if (result.isSupported) {
                return result.result as DiscoveryWikiFragment
            }
            val fragment = DiscoveryWikiFragment()
            val bundle = Bundle()
            // The key is built by the same Util.d call that initExtra and getCacheFragment's
            // sibling code use for reading, so changing it here means changing the read in
            // initExtra too.
            bundle.putString(Util.d(""), id)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var mWikiId: String? = null
    private lateinit var mBinding: FragmentDiscoveryWikiBinding
    /**
     * Stays -1 until the child is first built, so an early visibility check sees a huge elapsed
     * time and calls refresh, which finds no child and does nothing.
     */
    private var mLastRefreshTime = -1L

    private fun checkAndRefresh() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 47730, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // Example: child built at t=1,000,000; visible again at t=1,200,000 gives 200,000, not
        // above 300,000, so no refresh; at t=1,400,000 the gap is 400,000 and refresh runs.
        if (System.currentTimeMillis() - mLastRefreshTime > REFRESH_INTERVAL) {
            refresh()
        }
    }

    private fun getCacheFragment(): Fragment? {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 47728, arrayOf(), Fragment::class.java)
        if (result.isSupported) {
            return result.result as Fragment?
        }
        try {
            // Returns null when tryGetChildFragmentManager yields null, no fragment has the tag,
            // or the lookup throws; the exception is only printed.
            return tryGetChildFragmentManager()?.findFragmentByTag(Util.d(""))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    private fun initExtra() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 47725, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        val args: Bundle? = arguments
        // Without arguments mWikiId stays null, and replaceFragment then adds no child.
        if (args != null) {
            mWikiId = args.getString(Util.d(""))
        }
    }

    private fun initViews() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 47726, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        replaceFragment()
    }

    private fun refresh() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 47731, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        val fragment: Fragment? = getCacheFragment()
        // Only a GameCircleWikiFragment child is refreshed; a missing child or any other fragment
        // type is ignored.
        if (fragment != null && fragment is GameCircleWikiFragment) {
            (fragment as GameCircleWikiFragment).onStartRefresh()
        }
    }

    private fun replaceFragment() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 47727, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        try {
            // Reuses a child already held by the manager instead of building a second one; replace
            // then puts it back under the same tag.
            var babyFragment: Fragment? = getCacheFragment()
            if (null == babyFragment) {
                // No id means no child; buildForOther may also return null, and only a non-null
                // result starts the refresh clock.
                babyFragment = if (null == mWikiId) null else {
                    val entity: AppConfigEntity = AppConfigEntity().apply { value = mWikiId }
                    GameCircleWikiFragment.buildForOther(entity, true)?.also {
                        mLastRefreshTime = System.currentTimeMillis()
                    }
                }
            }
            babyFragment?.let {
                childFragmentManager
                    .beginTransaction()
                    .replace(R.id.fl_wiki_container, it, Util.d(""))
                    .commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = PatchProxy.proxy(arrayOf(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 47723, arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Bundle::class.java), View::class.java)
        if (result.isSupported) {
            return result.result as View
        }
        // mBinding is lateinit, so nothing may read it before this line runs.
        mBinding = FragmentDiscoveryWikiBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(view, savedInstanceState), this, changeQuickRedirect, false, 47724, arrayOf(View::class.java, Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // initExtra must run before initViews, because replaceFragment needs mWikiId to build the
        // child.
        initExtra()
        initViews()
    }

    fun refreshContent() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 47729, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // Refreshes unconditionally, bypassing the five-minute check used on visibility.
        refresh()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Only the transition to visible triggers the throttled refresh; becoming hidden does
        // nothing.
        if (isVisibleToUser) {
            checkAndRefresh()
        }
    }


}
