/*
 * Hosts the spotlight tab of discovery by placing a SpotLightVideoStreamFragment in its container
 * and exposing it as the tab's video stream. The fragment registers on the event bus in onCreate
 * and unregisters in onDestroy. Between those calls, each AppConfigSavedEvent rebuilds the child
 * through the same path that initView uses. When the tab becomes visible, it starts page tracking
 * and notifies the shared DiscoveryFragmentViewModel.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.coroutineScope
import com.netease.gl.compfeed.circle.event.TabIconRefreshEvent
import com.netease.gl.compfeed.databinding.FragmentSpotlightContainerBinding
import com.netease.gl.compfeed.discovery.event.OnSpotlightViewChange
import com.netease.gl.compfeed.discovery.tab.DiscoveryTheme
import com.netease.gl.compfeed.discovery.tab.IDiscoveryTabPage
import com.netease.gl.compfeed.discovery.viewmodel.DiscoveryFragmentViewModel
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.log.page.core.PageManager
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceconfig.AppConfigSavedEvent
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe

class SpotlightContainerFragment : GLFragment(), IDiscoveryTabPage {

    private lateinit var binding: FragmentSpotlightContainerBinding
    var currentFragment: Fragment? = null
        private set
    private var isVideoView: Boolean = true


    override fun onCreate(savedInstanceState: Bundle?) {
        // The base class receives null instead of savedInstanceState.
        super.onCreate(null)
        EventbusUtil.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_spotlight_container,
                container,
                false
            )
        return binding.root
    }

    override fun initView() {
        super.initView()
        checkFragment()
    }

    private fun checkFragment() {
        // launchWhenCreated waits until the lifecycle is at least CREATED and runs in the
        // fragment's lifecycle scope, which cancels the block when that lifecycle is destroyed.
        lifecycle.coroutineScope.launchWhenCreated {
            switchVideoFeedView()
        }
    }

    private fun switchVideoFeedView() {
        // A null host means the fragment is detached, so childFragmentManager must not be used.
        host ?: return
        isVideoView = true
        binding.statusBarView.visibility = View.GONE
        binding.vToolbarPlaceholder.visibility = View.GONE
        // A new child is built on every call, so each config event replaces the previous one and
        // discards its state. The arguments are forwarded so the new child sees the same ones.
        currentFragment = SpotLightVideoStreamFragment()
        currentFragment!!.arguments = arguments
        // commitAllowingStateLoss lets the replace go through after state has been saved, for
        // example when an event arrives in the background, but the change can be lost on restore.
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, currentFragment!!)
            .commitAllowingStateLoss()

        EventbusUtil.post(OnSpotlightViewChange(true))
    }



    override fun fragmentVisibleChange(visible: Boolean) {
        super.fragmentVisibleChange(visible)
        if (visible) {
            try {
                // If PageManager.start throws, onShowSpotlightPage is skipped and the exception is
                // only printed.
                PageManager.start(getSinglePageInfo())
                getSharedViewModel(DiscoveryFragmentViewModel::class.java).onShowSpotlightPage()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun getAbsVideoStreamFragment(): AbsVideoStreamFragment? {
        // Returns null when there is no child or when the child is not an AbsVideoStreamFragment.
        return currentFragment as? AbsVideoStreamFragment
    }

    override fun getDiscoveryTheme(): DiscoveryTheme {
        return super.getDiscoveryTheme()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventbusUtil.unregister(this)
    }

    @Subscribe
    fun onEvent(event: AppConfigSavedEvent) {
        checkFragment()
    }


    override fun onTabSelected() {
        EventbusUtil.post(TabIconRefreshEvent(false, Util.d("")))
    }

    fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // Keeps ancestors such as a pager from taking over the touch gestures. This does nothing
        // if the view does not exist yet.
        view?.parent?.requestDisallowInterceptTouchEvent(disallowIntercept)
    }
}
