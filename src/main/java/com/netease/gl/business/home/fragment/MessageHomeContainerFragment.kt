/*
 * Hosts one of two message home fragments, V1 or V2, chosen by an A/B test flag inside a
 * FrameLayout built in code. onCreateView creates the container with id fragment_container.
 * onViewCreated registers for EventBus and runs loadAbtestConfig, which creates the child on the
 * first call and swaps it when the resolved version differs from currentVersion. Back-press and
 * init-check calls are forwarded to the current child and do nothing when there is none.
 */
package com.netease.gl.business.home.fragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.netease.gl.business.chatroom.utils.ChatRoomManager
import com.netease.gl.business.home.source.MessageHomeDataCenter
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.im.R
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.gl.session.game.manager.GameAchievementConfigManager
import com.netease.gl.util.MsgFloatNotifyManager
import com.netease.xcrash.Util

class MessageHomeContainerFragment : GLFragment() {
    companion object {
        private const val TAG = "MessageHomeBaseFragment"

        fun newInstance(): Fragment {
            return MessageHomeContainerFragment()
        }

        val homeFragmentClazz: Class<out Fragment>
            get() = MessageHomeContainerFragment::class.java
    }

    /**
     * Stays null until the first loadAbtestConfig, so that call creates a child instead of
     * replacing one.
     */
    private var currentVersion: String? = null;
    private var currentFragment: MessageHomeBaseFragment? = null
    private var containerView: FrameLayout? = null

    /**
     * commitNowAllowingStateLoss applies the replace at once, so currentFragment matches what is
     * attached, and it does not throw after state is saved; MessageHomeDataCenter is then told
     * whether the V2 variant is active.
     */
    private fun createAndShowChildFragment(version: String) {
        val fragment =
            if (version == Util.d("")) MessageHomeV2Fragment() else MessageHomeV1Fragment()
        childFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment)
            .commitNowAllowingStateLoss()
        currentFragment = fragment
        Log.d(Util.d(""), Util.d("") + currentFragment!!.javaClass.simpleName)
        MessageHomeDataCenter.checkInitState(version == Util.d(""))
    }

    /**
     * The resolved version is written back to the A/B helper through setIMTabV2 before any child
     * is chosen.
     */
    private fun loadAbtestConfig() {
        val realVersion: String = if (Sdks.serviceConfig.abtestHelper().isIMV2()) {
            Util.d("")
        } else {
            Util.d("")
        }
        Sdks.serviceConfig.abtestHelper().setIMTabV2(realVersion == Util.d(""))
        val log = Util.d("") + realVersion + Util.d("") + currentVersion + ")"
        LogUtil.d(Util.d(""), log)
        if (realVersion == Util.d("")) {
            ChatRoomManager.saveFirstAbIMTime()
        }
        // On the first call a child is created directly; later calls rebuild only when the version
        // changes, and an unchanged version keeps the existing child.
        if (currentVersion == null) {
            currentVersion = realVersion
            createAndShowChildFragment(realVersion)
        } else if (realVersion != currentVersion) {
            Log.d(Util.d(""), Util.d("") + currentVersion + Util.d("") + realVersion + Util.d(""))
            currentVersion = realVersion
            recreateChildFragment(realVersion)
        }
    }

    /**
     * The removal is committed at once, so the old fragment is gone before
     * createAndShowChildFragment runs its replace.
     */
    private fun recreateChildFragment(newVersion: String) {
        if (currentFragment != null) {
            // 先移除现有的Fragment
            childFragmentManager.beginTransaction().remove(currentFragment!!)
                .commitNowAllowingStateLoss()
        }
        // 添加新的Fragment
        createAndShowChildFragment(newVersion)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val context: Context = requireContext()
        containerView = FrameLayout(context)
        // This id must be R.id.fragment_container, because the child transactions target it.
        containerView?.id = R.id.fragment_container
        containerView?.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return containerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the unregister call in onDestroyView.
        EventbusUtil.register(this)
        loadAbtestConfig()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventbusUtil.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        GameAchievementConfigManager.initialize()
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        MsgFloatNotifyManager.setMessageTabVisible(visible)
    }

    /**
     * Returns false when no child has been created yet.
     */
    fun shouldInterceptBackPress(): Boolean {
        return currentFragment?.shouldInterceptBackPress() ?: false
    }

    fun startCheckInitTask() {
        currentFragment?.startCheckInitTask()
    }

    fun stopCheckInitTask() {
        currentFragment?.stopCheckInitTask()
    }
}
