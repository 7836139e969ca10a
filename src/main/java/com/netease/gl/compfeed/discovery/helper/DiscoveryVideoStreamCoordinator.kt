/*
 * Keeps an immersive video mode on or off for the discovery screen and passes tab, page and
 * visibility changes on to an ImmerseModeController while it is on. initConfig sets the
 * isImmerseVideoOpen flag, and the page callbacks do nothing while that flag is off.
 * onRootViewInit has to hand over the screen binding first, because the controller skips all
 * toolbar changes while its binding is null. The horizontal parent page is held only through a
 * weak reference, which is dropped once a matching vertical child page is selected.
 */
package com.netease.gl.compfeed.discovery.helper

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.netease.gl.compfeed.databinding.FragmentDiscoveryBinding
import com.netease.gl.compfeed.discovery.fragment.DiscoveryFragment
import com.netease.gl.compfeed.discovery.tab.IDiscoveryTabPage
import com.netease.gl.compfeed.exoplayer.verticalList.core.VideoStreamCoordinator
import java.lang.ref.WeakReference

/**
 * 视频流沉浸式的协调器 ，处理DiscoveryFragment中视频流与其他tabs间的层级关系
 */
class DiscoveryVideoStreamCoordinator(private val fragment: DiscoveryFragment) :
    VideoStreamCoordinator() {

    private val immerseModeController = ImmerseModeController()
    private var isImmerseVideoOpen = false
    private var parentFragmentRef: WeakReference<Fragment>? = null

    //根页面是否选中 以及 根页面的左右页面(是否是视频流)
    fun initConfig(isInVideoMode: Boolean, isRootFullScreen: Boolean) {
        // Both conditions are needed: for example, video mode true with root full screen false
        // gives false.
        val isVideoStream: Boolean = isInVideoMode && isRootFullScreen
        // The flag acts only when it changes. Turning it on does not enter immersion, which waits
        // for showDiscoveryTaskList. Turning it off forces an exit without animation.
        if (isImmerseVideoOpen != isVideoStream) {
            isImmerseVideoOpen = isVideoStream
            if (!isImmerseVideoOpen) {
                immerseModeController.exitVideoImmerse(false)
            }
        }
    }

    fun isImmersive(): Boolean {
        return immerseModeController.isImmersive()
    }

    //点击了右滑到任务列表
    override fun showDiscoveryTaskList() {
        // The controller can still refuse to enter unless the root page is visible and the current
        // page is a video page.
        if (isImmerseVideoOpen) {
            //进入沉浸式
            immerseModeController.enterVideoImmerse(false)
        }
    }

    override fun onHorizontalPageSelected(parentFragment: Fragment, fragmentClass: Class<*>, index: Int) {
        if (isImmerseVideoOpen) {
            if (parentFragment != null) {
                parentFragmentRef = WeakReference(parentFragment)
            }
            // A page counts as a video stream only if its class implements IDiscoveryTabPage. The
            // controller exits immersion on every horizontal change, whatever page is selected.
            val isVideoStreamPage = fragmentClass != null && IDiscoveryTabPage::class.java.isAssignableFrom(fragmentClass)
            immerseModeController.handleHorizontalPageChanged(isVideoStream = isVideoStreamPage)
        }
    }

    /**
     * 监听右滑任务列表后，视频流页面关闭的时机
     */
    override fun onVerticalPageSelected(childFragment: Fragment, index: Int) {
        //解绑引用，防止对列表等fragment的强引用
        if (isImmerseVideoOpen) {
            val parentFragment: Fragment? = parentFragmentRef?.get()
            // The reference is cleared only when the remembered parent is the child's grandparent
            // fragment.
            if (parentFragment != null && childFragment != null && parentFragment == childFragment.parentFragment?.parentFragment) {
                parentFragmentRef = null
            }
        }
    }

    fun onRootViewInit(fragment: DiscoveryFragment?, viewBinding: ViewBinding) {
        // The as? cast gives a null binding for any other binding type, and the controller then
        // skips every toolbar change.
        immerseModeController.initBindingView(fragment, viewBinding as? FragmentDiscoveryBinding)
    }

    //处理主页根页面的显隐
    fun handlePageVisible(isVisible: Boolean) {
        immerseModeController.handleRootPageVisible(isVisible)
    }

    //退出全屏沉浸式
    fun exitVideoImmerse(withAnim: Boolean) {
        immerseModeController.exitVideoImmerse(withAnim)
    }

    /**
     * 设置沉浸式监听，和部分功能添加监听的时机有冲突，单独设置
     */
    fun setImmerseModeListener(listener: ImmerseModeController.ImmerseModeControllerListener?) {
        immerseModeController.listener = listener
    }

}
