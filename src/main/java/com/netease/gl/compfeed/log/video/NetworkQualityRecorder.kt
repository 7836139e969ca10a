/*
 * Times each video from prepare to first frame or error and reports the outcome to the service log
 * tracker. onPrepare stores a start timestamp per URL. onFirstFrame and onPlayError turn that
 * timestamp into elapsed seconds in logNetworkQuality. That method reports successes directly and
 * hands failures to NetworkQualityCallable on the IO scheduler, so network diagnostics are added
 * before the event is sent. As a ViewModel it is scoped to its owner through create, and onCleared
 * drops the timestamps and cancels pending checks.
 */
package com.netease.gl.compfeed.log.video

import android.content.Context
import android.os.SystemClock
import android.util.Log
import androidx.collection.ArrayMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.xcrash.Util
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 视频连接质量监测工具
 */
internal class NetworkQualityRecorder : ViewModel(), IVideoRecorder {

    /**
     * Start times are in elapsedRealtime milliseconds and keyed by media URL, so a repeated
     * onPrepare for the same URL overwrites the earlier time.
     */
    private val startTimeMap = ArrayMap<String,Long>()
    /**
     * Holds every async diagnostic subscription so that onCleared can cancel them together.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onPrepare(mediaUrl: String?) {
        // Each method first offers the call to the patch proxy; if the proxy reports it as
        // handled, the method returns without running its own body.
        if (PatchProxy.proxy(arrayOf<Any?>(mediaUrl), this, changeQuickRedirect, false, 63317, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }

        if (mediaUrl != null) {
            startTimeMap.put(mediaUrl, SystemClock.elapsedRealtime())
        }
    }

    /**
     * @param state 0 failure 1 success 2 404
     */
    private fun logNetworkQuality(mediaUrl: String?, state: Int, feedId: String?, msg: String?) {

        if (PatchProxy.proxy(arrayOf<Any?>(mediaUrl, Integer(state), feedId, msg), this, changeQuickRedirect, false, 63321, arrayOf<Class<*>>(String::class.java, Integer.TYPE, String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }

        try {
            // Null or empty URLs are dropped without any event.
            if (mediaUrl.isNullOrEmpty()) {
                return
            }
            val map = ArrayMap<String, String?>()
            // Without a recorded start the time is 0.0; otherwise milliseconds become seconds,
            // e.g. a start at 10000 ms and now at 12500 ms gives 2.5.
            val spendTime = (if (startTimeMap[mediaUrl] != null)
                (SystemClock.elapsedRealtime() - startTimeMap[mediaUrl]!!).toDouble()
            else 0.0) / 1000.0

            map[Util.d("")] = feedId     // feed id
            map[Util.d("")] = spendTime.toString()
            map[Util.d("")] = msg        // 播放错误信息
            map[Util.d("")] = state.toString()
            map[Util.d("")] = mediaUrl

            // Only success is reported synchronously on the calling thread; every other state goes
            // through the background check, so the event carries DNS and host data.
            if (state == 1) {
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
            } else {
                trackEventAsync(mediaUrl, map)
            }
        } catch (e: Exception) {
            // Any failure while building or sending the event is only logged, so playback
            // callbacks never see it.
            Log.e(Util.d(""), Util.d("") + e.message)
        }
    }

    private fun trackEventAsync(mediaUrl: String, attributes: MutableMap<String, String?>){

        if (PatchProxy.proxy(arrayOf<Any?>(mediaUrl, attributes), this, changeQuickRedirect, false, 63322, arrayOf<Class<*>>(String::class.java, Map::class.java), Void.TYPE).isSupported) {
            return
        }

        // The map built above is shared with the callable, which adds to it on the IO thread.
        val callable = NetworkQualityCallable(mediaUrl, attributes)
        val flowable =  Rx2Creator.createFlowable(callable)
                .subscribeOn(Schedulers.io())

        // Both the success and error handlers report the same attributes map, so the event is sent
        // even when the diagnostics throw, holding whatever entries were added before the failure.
        val disposable: Disposable = flowable.subscribe(
                {
                    if (PatchProxy.proxy(arrayOf<Any?>(attributes, it), null, changeQuickRedirect, true, 63324, arrayOf<Class<*>>(Map::class.java, Map::class.java), Unit::class.java).isSupported) {
                        return@subscribe
                    }

                    Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), attributes)
                },
                {
                    if (PatchProxy.proxy(arrayOf<Any?>(attributes, it), null, changeQuickRedirect, true, 63325, arrayOf<Class<*>>(Map::class.java, Throwable::class.java), Unit::class.java).isSupported) {
                        return@subscribe
                    }

                    Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), attributes)
                }
        )
        // The subscription is kept so it can be disposed if the ViewModel is cleared before the
        // check finishes.
        compositeDisposable.add(disposable)
    }

    public override fun onCleared() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 63323, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }

        super.onCleared()
        startTimeMap.clear()
        // Once disposed, pending checks deliver no event, and any subscription added later is
        // disposed as soon as it is added.
        compositeDisposable.dispose()
    }

    override fun onPlayError(mediaUrl: String?, feedId: String?, errorMsg: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(mediaUrl, feedId, errorMsg), this, changeQuickRedirect, false, 63318, arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }

        // State 0 marks a playback failure and carries the player's error text.
        logNetworkQuality(mediaUrl, 0, feedId, errorMsg)
    }

    override fun onFirstFrame(mediaUrl: String?, feedId: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(mediaUrl, feedId), this, changeQuickRedirect, false, 63319, arrayOf<Class<*>>(String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }

        // State 1 takes the synchronous reporting path in logNetworkQuality.
        logNetworkQuality(mediaUrl, 1, feedId, Util.d(""))
    }

    override fun onStop(id: String) {

        if (PatchProxy.proxy(arrayOf<Any?>(id), this, changeQuickRedirect, false, 63320, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }

        // The id is used as the map key, so it must match the URL given to onPrepare; after
        // removal, a later report for that URL logs 0.0 seconds.
        startTimeMap.remove(id)
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private const val PLAY_STATE_FAILURE = 0
        private const val PLAY_STATE_SUCCESS = 1
        private const val PLAY_STATE_404 = 2

        private const val NETWORK_QUALITY_EVENT_ID = "video_network_quality"
        private const val FRAGMENT_TAG = "NetworkQualityRecorder"

        @JvmStatic
        fun create(context: Context?): IVideoRecorder? {

            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 63327, arrayOf<Class<*>>(Context::class.java), IVideoRecorder::class.java)
            if (result.isSupported) {
                return result.result as IVideoRecorder?
            }

            return try {
                // Only a ViewModelStoreOwner can host the recorder, and the provider returns the
                // same instance for repeated calls with that owner; any other context yields null.
                if (context is ViewModelStoreOwner) {
                    ViewModelProvider(context)
                            .get(NetworkQualityRecorder::class.java)
                } else null
            } catch (error:Exception){
                // Lookup or construction failures are swallowed, so the caller simply gets no
                // recorder.
                null
            }
        }

    }
}
