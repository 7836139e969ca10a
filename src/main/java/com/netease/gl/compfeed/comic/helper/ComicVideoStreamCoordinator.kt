/*
 * Connects the shared vertical and horizontal paging callbacks of VideoStreamCoordinator to a
 * ComicImmerseModeController that it owns. Every immerse action passes through that one
 * controller. initConfig sets the isImmerseVideoOpen flag, and the page-selection and
 * discovery-task callbacks act only while that flag is true. Each method first offers the call to
 * the PatchProxy hook and returns early when a patch reports it has handled the call.
 */
package com.netease.gl.compfeed.comic.helper

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.compfeed.comic.fragment.ComicFragment
import com.netease.gl.compfeed.databinding.FragmentComicBinding
import com.netease.gl.compfeed.exoplayer.verticalList.core.VideoStreamCoordinator
import java.lang.ref.WeakReference

class ComicVideoStreamCoordinator(
    private val fragment: ComicFragment
) : VideoStreamCoordinator() {

    /**
     * True only while the page is both in video mode and root full screen. Only initConfig changes
     * it, and it starts false.
     */
    private var isImmerseVideoOpen = false
    /**
     * Parent of the last horizontal page chosen while immerse was open. It is held weakly so this
     * coordinator does not keep that fragment alive, and it is cleared once a vertical page
     * beneath it is selected.
     */
    private var parentFragmentRef: WeakReference<Fragment>? = null
    private val immerseModeController = ComicImmerseModeController()

    fun exitVideoImmerse(withAnim: Boolean) {
        if (PatchProxy.proxy(arrayOf(withAnim), this, changeQuickRedirect, false, 24185, arrayOf(Boolean::class.java), Void.TYPE).isSupported) return
        immerseModeController.exitVideoImmerse(withAnim)
    }

    fun initConfig(isInVideoMode: Boolean, isRootFullScreen: Boolean) {
        if (PatchProxy.proxy(arrayOf(isInVideoMode, isRootFullScreen), this, changeQuickRedirect, false, 24182, arrayOf(Boolean::class.java, Boolean::class.java), Void.TYPE).isSupported) return
        // Both flags must hold, so (true, false) gives false. An unchanged value returns early, so
        // the exit below runs only on an open-to-closed change. Because the flag starts false, a
        // first call with closed state exits nothing.
        val isOpen = isInVideoMode && isRootFullScreen
        if (isImmerseVideoOpen == isOpen) return
        isImmerseVideoOpen = isOpen
        if (!isOpen) {
            // Leaves immerse without animation, since the page no longer qualifies for it.
            immerseModeController.exitVideoImmerse(false)
        }
    }

    fun handlePageVisible(isVisible: Boolean) {
        if (PatchProxy.proxy(arrayOf(isVisible), this, changeQuickRedirect, false, 24184, arrayOf(Boolean::class.java), Void.TYPE).isSupported) return
        immerseModeController.handleRootPageVisible(isVisible)
    }

    fun onRootViewInit(fragment: ComicFragment?, viewBinding: ViewBinding) {
        if (PatchProxy.proxy(arrayOf(fragment, viewBinding), this, changeQuickRedirect, false, 24183, arrayOf(ComicFragment::class.java, ViewBinding::class.java), Void.TYPE).isSupported) return
        // as? yields null for any other binding type, so the controller then receives null instead
        // of the call throwing a cast failure.
        immerseModeController.initBindingView(fragment, viewBinding as? FragmentComicBinding)
    }

    override fun onVerticalPageSelected(childFragment: Fragment, index: Int) {
        if (PatchProxy.proxy(arrayOf(childFragment, index), this, changeQuickRedirect, false, 24187, arrayOf(Fragment::class.java, Int::class.javaPrimitiveType), Void.TYPE).isSupported) return
        if (isImmerseVideoOpen) {
            val parentFragment = parentFragmentRef?.get()
            // Matches when the selected child's grandparent is the stored horizontal parent. The
            // index argument plays no part here.
            if (parentFragment != null && parentFragment == childFragment?.parentFragment?.parentFragment) {
                parentFragmentRef = null
            }
        }
    }

    override fun onHorizontalPageSelected(parentFragment: Fragment, fragmentClass: Class<*>, index: Int) {
        if (PatchProxy.proxy(arrayOf(parentFragment, fragmentClass, index), this, changeQuickRedirect, false, 24186, arrayOf(Fragment::class.java, Class::class.java, Int::class.javaPrimitiveType), Void.TYPE).isSupported) return
        if (isImmerseVideoOpen) {
            parentFragment?.let {
                parentFragmentRef = WeakReference(parentFragment)
            }
            // The parent is recorded before the controller is told that the horizontal page
            // changed.
            immerseModeController.handleHorizontalPageChanged(true)
        }
    }

    override fun showDiscoveryTaskList() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 24188, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        if (isImmerseVideoOpen) {
            // Enters immerse without animation, and only while the open flag is set.
            immerseModeController.enterVideoImmerse(false)
        }
    }

    fun isImmersive(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 24189, arrayOf<Class<*>>(), Boolean::class.java)
        // A patched result is cast to Boolean; otherwise the controller's own state decides.
        if (result.isSupported) return result.result as Boolean
        return immerseModeController.isImmersive()
    }

    fun setImmerseModeListener(listener: ComicImmerseModeController.ImmerseModeControllerListener?) {
        if (PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 24190, arrayOf(ComicImmerseModeController.ImmerseModeControllerListener::class.java), Void.TYPE).isSupported) return
        // A null listener is passed to the controller unchanged.
        immerseModeController.setListener(listener)
    }

    companion object {
        // Robust hotfix redirect hook
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
