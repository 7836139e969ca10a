/*
 * Hosts one ComicVideoStreamFragment in R.id.fragment_container and builds it from the arguments
 * passed to newInstance. The fragment registers on the event bus in onCreate and unregisters in
 * onDestroy. While registered, a FreshFragmentEvent of type 17 refreshes the child, and an
 * AppConfigSavedEvent rebuilds it. checkFragment creates the child, first from initView and again
 * on each config event. Callers reach the child through currentFragment and its typed getters.
 */
package com.netease.gl.compfeed.comic.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.coroutineScope
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.event.FreshFragmentEvent
import com.netease.gl.compfeed.circle.event.TabIconRefreshEvent
import com.netease.gl.compfeed.databinding.FragmentComicContainerBinding
import com.netease.gl.compfeed.discovery.tab.IDiscoveryTabPage
import com.netease.gl.compfeed.feed.list.sub.column.comic.ComicVideoStreamFragment
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.AbsVideoStreamFragment
import com.netease.gl.glbase.log.page.core.PageManager
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceconfig.AppConfigSavedEvent
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//漫剧二级tab的容器 里面是存放的列表
class ComicContainerFragment:GLFragment(), IDiscoveryTabPage {

    private lateinit var binding: FragmentComicContainerBinding

    /**
     * Returns null when there is no child yet or when the child is not an AbsVideoStreamFragment.
     */
    override fun getAbsVideoStreamFragment() = currentFragment as? AbsVideoStreamFragment

    /**
     * Only switchVideoFeedView assigns this, and it is null until the first switch has run.
     */
    var currentFragment: Fragment? = null
        private set
    private var isVideoView = true

    companion object {
        private const val ARG_FROM_CIRCLE = "arg_from_circle"
        private const val ARG_SQUARE_ID = "arg_square_id"

        /**
         * Packs both values into the arguments bundle, where switchVideoFeedView later reads them
         * back to build the child.
         */
        fun newInstance(
            isFromCircle: Boolean = false,
            squareId: String? = null
        ): ComicContainerFragment {
            return ComicContainerFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(Util.d(""), isFromCircle)
                    putString(Util.d(""), squareId)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(null)
        EventbusUtil.register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_comic_container, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventbusUtil.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FreshFragmentEvent) { //主动刷新
        // Only type 17 triggers a refresh. The safe call skips it when no ComicVideoStreamFragment
        // child exists yet.
        if (event.type == 17) {
            comicVideoStreamFragment?.refreshData()
        }
    }

    override fun fragmentVisibleChange(visible: Boolean) {
        super.fragmentVisibleChange(visible)
        if (visible) {
            // Page tracking starts only when the page becomes visible. Any exception from
            // PageManager.start is printed and swallowed, so visibility handling still completes.
            try {
                PageManager.start(singlePageInfo)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun initView() {
        super.initView()
        checkFragment()
    }


    /**
     * No thread mode is set, so the event arrives on the posting thread. checkFragment still
     * defers the actual view work to the lifecycle scope.
     */
    @Subscribe
    fun onEvent(event: AppConfigSavedEvent) { //初始化UI
        checkFragment()
    }

    private fun checkFragment() {
        // launchWhenCreated suspends until the lifecycle is at least CREATED and is cancelled on
        // destroy, so the switch runs on the lifecycle scope's main dispatcher.
        lifecycle.coroutineScope.launchWhenCreated {
            switchVideoFeedView()
        }
    }

    private fun switchVideoFeedView() {
        // A null host means the fragment is detached, so this returns before touching views or
        // childFragmentManager.
        host ?: return
        isVideoView = true
        binding.statusBarView.visibility = View.GONE
        binding.vToolbarPlaceholder.visibility = View.GONE

        val isFromCircle = arguments?.getBoolean(Util.d(""), false) ?: false
        val squareId = arguments?.getString(Util.d(""))
        // A new instance is created on every call, so each AppConfigSavedEvent discards the
        // previous child and its state.
        currentFragment = ComicVideoStreamFragment.newInstance(isFromCircle, squareId)
        //传递参数
        currentFragment?.arguments = arguments

        // replace swaps out any existing child. commitAllowingStateLoss lets the transaction run
        // even after state has been saved, so it cannot throw when an event arrives late.
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, currentFragment!!)
            .commitAllowingStateLoss()
    }
    /**
     * Forwards to the parent view so an enclosing scrolling container stops or resumes
     * intercepting touches. It does nothing while the view is absent.
     */
    fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        view?.parent?.requestDisallowInterceptTouchEvent(disallowIntercept)
    }
    val comicVideoStreamFragment: ComicVideoStreamFragment? get() = currentFragment as? ComicVideoStreamFragment

    /**
     * Posts a TabIconRefreshEvent with false each time this tab is selected.
     */
    override fun onTabSelected() {
        EventbusUtil.post(TabIconRefreshEvent(false, Util.d("")))
    }
}
