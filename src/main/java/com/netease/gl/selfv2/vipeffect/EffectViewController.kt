/*
 * Base class for VIP effect views. A subclass builds the view in onCreateView, and onCreate then
 * subscribes this instance to the fragment's visibility LiveData. Each visibility value is passed
 * to onVisibleChanged as a plain Boolean, and onDestroyView removes the subscription.
 */
package com.netease.gl.selfv2.vipeffect

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import androidx.lifecycle.Observer
import com.netease.gl.selfv2.SelfFragmentV2
import com.netease.gl.selfv2.config.V2VipConfigJModel
import com.netease.xcrash.Util

/**
 * The controller is itself the Observer, so removeObserver(this) in onDestroyView matches exactly
 * the registration made in onCreate.
 */
abstract class EffectViewController(val context: Context, val fragment: SelfFragmentV2) :
    Observer<Boolean?> {

    val tag = Util.d("")
    val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * create时会绑定主动callback
     */
    fun onCreate(config: V2VipConfigJModel, parent: FrameLayout): View {
        val onCreateView = onCreateView(config, parent)
        // Observing with viewLifecycleOwner requires the fragment's view to exist when onCreate is
        // called.
        fragment.fragmentVisibleLd.observe(fragment.viewLifecycleOwner, this)
        return onCreateView
    }

    abstract fun onCreateView(config: V2VipConfigJModel, parent: FrameLayout): View

    /**
     * destroy时会解绑及取消主动callback
     */
    @CallSuper
    open fun onDestroyView() {
        // Subclasses must call super here, otherwise the observer stays registered until the view
        // lifecycle ends.
        fragment.fragmentVisibleLd.removeObserver(this)
    }

    /**
     * No-op by default; subclasses override it to react to visibility.
     */
    open fun onVisibleChanged(isVisible: Boolean) {

    }

    override fun onChanged(t: Boolean?) {
        // A null value counts as not visible.
        val isVisible = t == true
        onVisibleChanged(isVisible)
    }
}
