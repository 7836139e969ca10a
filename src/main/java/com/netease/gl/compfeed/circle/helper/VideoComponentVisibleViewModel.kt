/*
 * Fetches an A/B-test string for a union code off the main thread and publishes it as a list of
 * names in videoComponentInvisibleLd, which observers read. loadVisibleConfig registers its
 * subscription through addDispose. It posts an empty list when the value equals the experiment
 * default or when the request fails, and otherwise posts the trimmed pieces of the string. onAuth
 * resets the live data to null synchronously.
 */
package com.netease.gl.compfeed.circle.helper

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceconfig.abtest.ABTestType
import com.netease.xcrash.Util
import io.reactivex.functions.Consumer

class VideoComponentVisibleViewModel(application: Application) : GLViewModel(application) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Null until a load finishes or after onAuth; empty for the default value or an error.
     */
    val videoComponentInvisibleLd = MutableLiveData<List<String>>()

    fun loadVisibleConfig(unionCode: String) {
        // When PatchProxy reports isSupported, a patch has already run in place of this method, so
        // the body is skipped; each guard below works the same way with its own numeric id.
        if (PatchProxy.proxy(arrayOf<Any?>(unionCode), this, changeQuickRedirect, false, 16602, arrayOf<Class<*>?>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        addDispose(
            Sdks.serviceConfigSdk.abtestV2()
                .getVideoHomepageOperationalPosition(unionCode, false)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(Consumer<String> {
                    if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 16604, arrayOf<Class<*>?>(String::class.java), Void.TYPE).isSupported) {
                        return@Consumer
                    }
                    // TextUtils.equals also treats two nulls as equal; a value equal to the
                    // experiment default means nothing is hidden.
                    if (TextUtils.equals(it, ABTestType.VIDEO_HOMEPAGE_OPERATIONAL_POSITION.default)) {
                        videoComponentInvisibleLd.postValue(emptyList())
                    } else {
                        videoComponentInvisibleLd.postValue(
                            it.split(Util.d(""))
                                .map { unionName -> unionName.trim() })
                    }
                }, Consumer<Throwable> {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(it),
                            this,
                            changeQuickRedirect,
                            false,
                            16606,
                            arrayOf<Class<*>?>(Throwable::class.java),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return@Consumer
                    }
                    // A failure overwrites any earlier list with an empty one instead of keeping
                    // it.
                    videoComponentInvisibleLd.postValue(emptyList())
                })
        )
    }

    fun onAuth() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                16603,
                arrayOf<Class<*>?>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Assigning value directly must happen on the main thread, unlike postValue above.
        videoComponentInvisibleLd.value = null
    }
}
