/*
 * Collects error events as JSON strings and sends them in batches to the event tracker. addError
 * adds each string to a shared list under the lock. In the foreground it reports only when ten
 * entries have built up; in the background every add reports at once. The list is copied and
 * cleared inside the lock, while joining and tracking happen outside it. EventBus background and
 * foreground events on the main thread toggle the flag, and going to the background also flushes
 * whatever is waiting.
 */
package com.netease.gl.global.log

import com.netease.gl.app.Sdks
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.event.app.OnBackgroundEvent
import com.netease.gl.service.base.event.app.OnForegroundEvent
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

internal class JsonParseErrorAggregator {

    companion object {
        private const val TAG = "JsonParseErrorAggregator"
        private const val BATCH_SIZE = 10
    }

    private var isInBackground = false
    private val entries = mutableListOf<String>()
    private val lock = Any()

    init {
        EventbusUtil.register(this)
    }

    fun addError(event: Any) {
        val json = JsonUtil.toJsonString(event)
        val snapshot = synchronized(lock) {
            entries.add(json)
            // This return leaves addError with nothing reported. For example, in the foreground
            // the ninth entry stays buffered, and the tenth one takes the batch of ten.
            if (!isInBackground && entries.size < BATCH_SIZE) {
                return
            }
            // The copy lets report work on a fixed list while other threads keep adding to the now
            // empty one.
            ArrayList(entries).also { entries.clear() }
        }
        report(snapshot)
    }

    fun flush() {
        val snapshot = synchronized(lock) {
            // An empty buffer returns early, so no tracking event is sent with a count of zero.
            if (entries.isEmpty()) return
            ArrayList(entries).also { entries.clear() }
        }
        report(snapshot)
    }

    private fun report(snapshot: List<String>) {
        val count = snapshot.size
        val json = snapshot.joinToString(separator = Util.d(""), prefix = Util.d(""), postfix = Util.d(""))
        LogUtil.d(Util.d(""), Util.d("") + count)
        Sdks.serviceLogSdk.eventTracker()
            .trackEventWithAttributes(Util.d(""), Util.d(""), json, Util.d(""), count.toString())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBackgroundEvent(event: OnBackgroundEvent) {
        // The flag is set before flushing, so any add that comes after the flush reports straight
        // away instead of waiting for a batch.
        synchronized(lock) { isInBackground = true }
        flush()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onForegroundEvent(event: OnForegroundEvent) {
        synchronized(lock) { isInBackground = false }
    }
}
