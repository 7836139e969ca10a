/*
 * Base class for circle component sub-logics. Subclasses start their work in `init`, expose a
 * loading-state LiveData, and add their Rx subscriptions to the shared `CompositeDisposable`,
 * which `onDestroy` disposes.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic

import androidx.annotation.CallSuper
import androidx.lifecycle.LiveData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import io.reactivex.disposables.CompositeDisposable

abstract class IComponentLogic {
    @JvmField
    val disposeList = CompositeDisposable()

    abstract fun init(viewModel: CircleComponentViewModel?)

    abstract fun loadingStateLd(): LiveData<LoadingState>

    open fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 46040, arrayOf<Class<Any>>(), Void.TYPE).isSupported) {
            return
        }
        // Once disposed, the composite also disposes anything added later, so requests started
        // after this are cancelled at once.
        disposeList.dispose()
    }

    @CallSuper
    open fun release() {}

    fun getDisposeList(): CompositeDisposable {
        return disposeList
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
