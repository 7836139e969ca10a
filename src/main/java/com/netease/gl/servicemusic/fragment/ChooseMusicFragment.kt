/*
 * Hosts a music picker screen: the fragment inflates a layout holding a ChooseMusicContainer view
 * and forwards the IChooseMusic and IMusicContainer calls to it. Tab data flows from
 * VideoMusicViewModel's tab LiveData into the container once initViewPageIfNeed registers an
 * observer and asks the view model to load tabs for the last game square id. Every method and
 * callback first calls PatchProxy.proxy, and when that reports isSupported, its result replaces
 * the normal body. The container reference is set only in onCreateView, so earlier calls pass
 * through the safe calls and do nothing.
 */
package com.netease.gl.servicemusic.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.servicemusic.IChooseMusic
import com.netease.gl.servicemusic.R
import com.netease.gl.servicemusic.bean.MusicEntity
import com.netease.gl.servicemusic.view.ChooseMusicContainer
import com.netease.gl.servicemusic.view.IMusicContainer
import com.netease.gl.servicemusic.viewmodel.VideoMusicViewModel

/**
 * Both interfaces are implemented by delegating to the same container view, so callers of either
 * contract read and change one shared state.
 */
class ChooseMusicFragment : GLFragment(), IChooseMusic, IMusicContainer {
    /**
     * Null until onCreateView finds R.id.choose_music in the inflated layout; every use goes
     * through ?. so calls made before then are skipped.
     */
    private var mChooseMusicContainer: ChooseMusicContainer? = null
    /**
     * Reads through the lazy delegate below, so the view model is only fetched on first access,
     * for example from initViewPageIfNeed; a supported patch result bypasses the delegate.
     */
    private val musicViewModel: VideoMusicViewModel
        get() {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(), this, changeQuickRedirect, false, 116753,
                arrayOf<Class<*>>(), VideoMusicViewModel::class.java
            )
            return if (result.isSupported) result.result as VideoMusicViewModel else musicViewModelDelegate.value
        }
    /**
     * Lazy keeps the value from the first successful run, so getViewModel is not called again on
     * later reads; the lambda passes the fragment itself to a static proxy call.
     */
    private val musicViewModelDelegate: Lazy<VideoMusicViewModel> = lazy {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(this), null, changeQuickRedirect, true, 116764,
            arrayOf<Class<*>>(ChooseMusicFragment::class.java), VideoMusicViewModel::class.java
        )
        if (result.isSupported) result.result as VideoMusicViewModel else getViewModel(VideoMusicViewModel::class.java)
    }

    override fun enter() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 116759, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        mChooseMusicContainer?.enter()
    }

    override fun exit() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 116760, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        mChooseMusicContainer?.exit()
    }

    override fun getCurrentEntity(): MusicEntity? {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(), this, changeQuickRedirect, false, 116762,
            arrayOf<Class<*>>(), MusicEntity::class.java
        )
        return if (result.isSupported) result.result as MusicEntity? else mChooseMusicContainer?.getCurrentEntity()
    }

    override fun getSelectedMusic(): MusicEntity? {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(), this, changeQuickRedirect, false, 116763,
            arrayOf<Class<*>>(), MusicEntity::class.java
        )
        // Reads the container's current entity, so it returns the same value as getCurrentEntity.
        return if (result.isSupported) result.result as MusicEntity? else mChooseMusicContainer?.getCurrentEntity()
    }

    override fun getVisibility(): Int {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(), this, changeQuickRedirect, false, 116761,
            arrayOf<Class<*>>(), Int::class.javaPrimitiveType
        )
        // Falls back to View.GONE when the container is not bound yet, for example before
        // onCreateView.
        return if (result.isSupported) result.result as Int else mChooseMusicContainer?.getVisibility() ?: View.GONE
    }

    override fun initViewPageIfNeed() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 116758, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        // The observer is tied to this fragment's lifecycle and, for each emitted tab list, hands
        // the list and childFragmentManager to the container.
        musicViewModel.tabListLd().observe(this, Observer { list ->
            val result = PatchProxy.proxy(
                arrayOf<Any?>(this, list), null, changeQuickRedirect, true, 116765,
                arrayOf<Class<*>>(ChooseMusicFragment::class.java, List::class.java), Unit::class.java
            )
            if (!result.isSupported) {
                mChooseMusicContainer?.initViewPageIfNeed(childFragmentManager, list)
            }
        })
        // The observer is registered before the load starts, so the tabs loaded for this square id
        // reach the container through it.
        val currSquareId = Sdks.serviceFeedSdk.squareCache().getLastGameSquareId()
        musicViewModel.loadMusicTab(currSquareId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val patchResult = PatchProxy.proxy(
            arrayOf<Any?>(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 116754,
            arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java, Bundle::class.java), View::class.java
        )
        if (!patchResult.isSupported) {
            val view = inflater.inflate(
                R.layout.fragment_choose_music,
                container,
                false
            )
            // Keeps the container from the newly inflated view; attachToRoot is false, so
            // attaching the view is left to the fragment framework.
            mChooseMusicContainer = view.findViewById(R.id.choose_music)
            return view
        }
        return patchResult.result as View?
    }

    override fun onPause() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 116756, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        super.onPause()
        // Runs after super.onPause and tells the container that the host is no longer resumed;
        // onResume sets the flag back to true.
        mChooseMusicContainer?.setIsActivityResume(false)
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 116755, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        super.onResume()
        mChooseMusicContainer?.setIsActivityResume(true)
    }

    override fun setActionListener(callback: IChooseMusic.ActionCallback) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(callback), this, changeQuickRedirect, false, 116757,
                arrayOf<Class<*>>(IChooseMusic.ActionCallback::class.java), Void.TYPE
            ).isSupported
        ) return
        // Wraps the caller's callback in the container's IAction, which forwards onEnter and
        // onExit; if this runs before onCreateView, the container is null and the callback is
        // never registered.
        mChooseMusicContainer?.setActionListener(object : ChooseMusicContainer.IAction {
            override fun onEnter() {
                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 116767, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
                callback.onEnter()
            }

            override fun onExit() {
                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 116768, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
                callback.onExit()
            }
        })
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
