/*
 * Supplies the live-stream tab screen with LiveData for the category tab list, the current tab,
 * the often-watched anchors and whether the watch entrance is visible. The two load methods each
 * start an RxJava request on the io scheduler, register its subscription through addDispose, and
 * post the results. Neither request adds observeOn, so the callbacks run off the main thread,
 * which is why every update uses postValue. A failed load posts null instead of leaving the last
 * value in place. Every method and callback first asks PatchProxy whether a replacement body
 * exists, and returns early if so.
 */
package com.netease.gl.compfeed.discovery.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.discovery.helper.LiveSpotlightTabSwitchHelper
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.servicecc.entity.CCLivingAnchor
import com.netease.gl.servicefeed.feed.bean.discovery.LiveStreamTab
import com.netease.gl.servicefeed.feed.proto.discovery.LiveStreamCategoriesProto
import com.netease.xcrash.Util
import io.reactivex.schedulers.Schedulers

class LiveStreamTabViewModel(application: Application) : DefaultViewModel(application) {
    val tag: String = Util.d("")

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Holds null after a failed category load, so observers must handle a null list.
     */
    private val tabListLd = MutableLiveData<List<LiveStreamTab>>()

    private val currentTabLd = MutableLiveData<LiveStreamTab>()

    /**
     * Becomes null when the anchor request fails.
     */
    private val liveWatchHistoryLd = MutableLiveData<List<CCLivingAnchor>>()

    /**
     * Set to false when the A/B check hands back a subscription, and later set to the check's
     * result.
     */
    private val liveWatchEntranceVisibleLd = MutableLiveData<Boolean>()

    fun curTabLd(): LiveData<LiveStreamTab> = currentTabLd

    fun liveWatchEntranceVisibleLd(): LiveData<Boolean> = liveWatchEntranceVisibleLd

    fun liveWatchHistoryLd(): LiveData<List<CCLivingAnchor>> = liveWatchHistoryLd

    fun tabListLd(): LiveData<List<LiveStreamTab>> = tabListLd

    fun loadLiveCategoriesTabConfig() {
        // When isSupported is true, PatchProxy has already run a replacement for this method, and
        // the original body must not run.
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                33167,
                arrayOf<Class<*>?>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        Log.d(tag, Util.d(""))
        // The request is scoped to the SCENE_ID_KANDIAN scene and to the last game square id held
        // in the square cache.
        addDispose(getDiscoveryRepo().getLiveStreamCategories(
            LiveStreamCategoriesProto.SCENE_ID_KANDIAN,
            Sdks.serviceFeedSdk.squareCache().getLastGameSquareId()
        )
            .subscribeOn(Schedulers.io())
            .subscribe({
                // Callback-level proxy checks pass a null receiver with this as an argument. The
                // method-level checks pass this as the receiver.
                if (PatchProxy.proxy(
                        arrayOf<Any?>(this, it),
                        null,
                        changeQuickRedirect,
                        true,
                        33169,
                        arrayOf<Class<*>?>(LiveStreamTabViewModel::class.java, List::class.java),
                        Unit::class.java
                    ).isSupported
                ) {
                    return@subscribe
                }
                @Suppress("UNCHECKED_CAST")
                tabListLd.postValue(it as List<LiveStreamTab>?)
                Log.d(tag, Util.d("") + it)
            }, { error ->
                val e = error as Throwable
                if (PatchProxy.proxy(
                        arrayOf<Any?>(this, e),
                        null,
                        changeQuickRedirect,
                        true,
                        33170,
                        arrayOf<Class<*>?>(LiveStreamTabViewModel::class.java, Throwable::class.java),
                        Unit::class.java
                    ).isSupported
                ) {
                    return@subscribe
                }
                Log.d(tag, Util.d(""))
                tabListLd.postValue(null)
                e.printStackTrace()
            })
        )
    }

    fun loadLiveWatchOftenAnchors() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                33168,
                arrayOf<Class<*>?>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The check reports whether the followed-live feature is on through the callback. It may
        // also return a subscription, which is registered here after the entrance is first hidden.
        LiveSpotlightTabSwitchHelper.checkFollowedLiveAbTest {
            // the boolean argument is handed to the patch proxy boxed as a byte
            if (PatchProxy.proxy(
                    arrayOf<Any?>(this, (if (it) 1 else 0).toByte()),
                    null,
                    changeQuickRedirect,
                    true,
                    33173,
                    arrayOf<Class<*>?>(LiveStreamTabViewModel::class.java, Boolean::class.javaPrimitiveType),
                    Unit::class.java
                ).isSupported
            ) {
                return@checkFollowedLiveAbTest
            }
            // Anchors are only fetched when the feature is on. The entrance visibility is posted
            // right after subscribing, without waiting for the fetch to finish.
            if (it) {
                addDispose(getCCRepo().getCCWatchOftenAnchors().subscribeOn(Schedulers.io())
                    .subscribe({
                        if (PatchProxy.proxy(
                                arrayOf<Any?>(this, it),
                                null,
                                changeQuickRedirect,
                                true,
                                33171,
                                arrayOf<Class<*>?>(LiveStreamTabViewModel::class.java, List::class.java),
                                Unit::class.java
                            ).isSupported
                        ) {
                            return@subscribe
                        }
                        liveWatchHistoryLd.postValue(it)
                    }, {
                        if (PatchProxy.proxy(
                                arrayOf<Any?>(this, it),
                                null,
                                changeQuickRedirect,
                                true,
                                33172,
                                arrayOf<Class<*>?>(LiveStreamTabViewModel::class.java, Throwable::class.java),
                                Unit::class.java
                            ).isSupported
                        ) {
                            return@subscribe
                        }
                        // Clears the anchor list on failure, so observers do not keep showing
                        // stale anchors.
                        liveWatchHistoryLd.postValue(null)
                        it.printStackTrace()
                    })
                )
            }
            liveWatchEntranceVisibleLd.postValue(it)
        }?.let {
            liveWatchEntranceVisibleLd.postValue(false)
            addDispose(it)
        }
    }
}
