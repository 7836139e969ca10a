/*
 * Tracks whether the mkey is activated and exposes that flag, along with a loading state, as
 * LiveData for a circle component. init posts LOADING and then either reports not-activated at
 * once or runs the info helper's check. That helper's callback posts the flag together with
 * SUCCESS, or posts ERROR for unrecognised failures. refreshActivationState re-reads activation on
 * the io scheduler and updates only the flag. All updates go through postValue, so they may arrive
 * from background threads. Each method first lets PatchProxy handle the call via
 * changeQuickRedirect and returns early if it does.
 */
package com.netease.gl.compfeed.circle2025.component

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.IComponentLogic
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.LoadingState
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.mkey.helper.IMyInfoHelper
import com.netease.xcrash.Util
import io.reactivex.schedulers.Schedulers

class MkeyWidgetLogic : IComponentLogic() {

    fun refreshActivationState() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 19964, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // The activation check runs off the main thread, and no observeOn is needed because the
        // result reaches observers through postValue.
        val disposable = Observable
            .fromCallable<Boolean> { Sdks.compMkeySdk.mkeyManager().isKeyActivation() }
            .subscribeOn(Schedulers.io())
            .subscribe({
                if (!PatchProxy.proxy(arrayOf<Any?>(this@MkeyWidgetLogic, it), null, changeQuickRedirect, true, 19966, arrayOf<Class<*>>(MkeyWidgetLogic::class.java, Boolean::class.javaObjectType), Unit::class.java).isSupported) {
                    _isKeyActivatedLd.postValue(it)
                }
            }, {
                if (!PatchProxy.proxy(arrayOf<Any?>(it), null, changeQuickRedirect, true, 19967, arrayOf<Class<*>>(Throwable::class.java), Unit::class.java).isSupported) {
                    LogUtil.e(Util.d(""), Util.d(""), it)
                }
            })
        // The subscription is kept in the disposeList inherited from IComponentLogic so it can be
        // disposed together with the logic's other work.
        disposeList.add(disposable)
    }

    private val _loadingStateLd = MutableLiveData<LoadingState>()
    private val _isKeyActivatedLd = MutableLiveData<Boolean>()
    val isKeyActivatedLd: LiveData<Boolean> = _isKeyActivatedLd

    /**
     * The helper is built on first access through myInfoHelper, so it and its callback are created
     * at most once per instance; the callback writes both LiveData fields.
     */
    private val myInfoHelperDelegate: Lazy<IMyInfoHelper> = lazy {
        val proxy = PatchProxy.proxy(arrayOf<Any>(this@MkeyWidgetLogic), null, changeQuickRedirect, true, 19965, arrayOf<Class<*>>(MkeyWidgetLogic::class.java), IMyInfoHelper::class.java)
        if (proxy.isSupported) {
            proxy.result as IMyInfoHelper
        } else {
            val helper = Sdks.compMkeySdk.newMyInfoHelper()
            helper.setCallback(object : IMyInfoHelper.SimpleCallback() {
                override fun onCompleted() {
                    if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 19969, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                        return
                    }
                    _isKeyActivatedLd.postValue(true)
                    _loadingStateLd.postValue(LoadingState.SUCCESS)
                }

                override fun onError(code: Long, msg: String) {
                    if (PatchProxy.proxy(arrayOf<Any?>(code, msg), this, changeQuickRedirect, false, 19968, arrayOf<Class<*>>(Long::class.java, String::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    // These error codes mean the key is not activated
                    if (code == 65537L || code == 65541L) {
                        // A non-activated key counts as a successful load with the flag set to
                        // false, rather than as ERROR.
                        _isKeyActivatedLd.postValue(false)
                        _loadingStateLd.postValue(LoadingState.SUCCESS)
                        return
                    }
                    // Any other error leaves the activation flag unchanged and marks loading as
                    // failed.
                    _loadingStateLd.postValue(LoadingState.ERROR)
                }
            })
            helper
        }
    }

    private val myInfoHelper: IMyInfoHelper
        get() {
            val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 19962, arrayOf<Class<*>>(), IMyInfoHelper::class.java)
            return if (proxy.isSupported) {
                proxy.result as IMyInfoHelper
            } else myInfoHelperDelegate.value
        }

    override fun loadingStateLd(): LiveData<LoadingState> = _loadingStateLd

    override fun init(viewModel: CircleComponentViewModel?) {
        if (PatchProxy.proxy(arrayOf<Any?>(viewModel), this, changeQuickRedirect, false, 19963, arrayOf<Class<*>>(CircleComponentViewModel::class.java), Void.TYPE).isSupported) {
            return
        }
        // Because postValue coalesces, a SUCCESS posted right after this from the same thread can
        // replace LOADING before observers ever see it.
        _loadingStateLd.postValue(LoadingState.LOADING)
        if (Sdks.compMkeySdk.mkeyManager().isKeyActivation()) {
            // The state stays LOADING until the helper's callback fires.
            myInfoHelper.check(AppProfile.getContext(), true)
        } else {
            // The helper is never created or consulted on this path.
            _isKeyActivatedLd.postValue(false)
            _loadingStateLd.postValue(LoadingState.SUCCESS)
        }
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private const val TAG = ""
    }
}
