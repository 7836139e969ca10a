/*
 * Exposes three JS-callable Lynx methods for danmaku attach, menu display and comment emoticon
 * lookup. Each method first hops to the main thread through onMain, and replies travel back to the
 * JS thread through onJs. onJs keeps each pending reply in the deliveries set, so destroy can
 * cancel replies that have not yet run. The destroyed flag is checked again at every hop. destroy
 * releases the bridge on the main thread and then drops the bridge, context, extra data and
 * pending handler posts.
 */
package com.netease.gl.service.rn.lynx.module

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.lynx.jsbridge.LynxMethod
import com.lynx.jsbridge.LynxModule
import com.lynx.react.bridge.Callback
import com.lynx.react.bridge.JavaOnlyArray
import com.lynx.tasm.behavior.LynxContext
import com.netease.gl.glbase.util.log.Logger
import app.danmaku.DanmakuSession
import app.danmaku.TagLoader
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean

class NativeDanmakuModule(context: Context) : LynxModule(context) {
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set once by destroy; onMain, schedule tasks, onJs and replyEmoticons all read it, so no work
     * starts after teardown.
     */
    private val destroyed = AtomicBoolean(false)
    private val deliveryLock = Any()
    /**
     * Guarded by deliveryLock: holds the JS-thread actions that have been posted but have neither
     * run nor been cancelled, in insertion order.
     */
    private val deliveries = linkedSetOf<Delivery>()
    @Volatile
    private var lynxContext: LynxContext? = context as? LynxContext
    @Volatile
    private var bridge: DanmakuBridge? = DanmakuBridge(
        ::onMain,
        ::schedule,
        SystemClock::elapsedRealtime,
        ::onJs,
        { method, payload -> lynxContext?.sendGlobalEvent(method, JavaOnlyArray.of(payload)) },
        { message, failure ->
            if (failure == null) {
                Logger.warn(TAG, message)
            } else {
                Logger.error(TAG, message, failure)
            }
        },
    )
    @LynxMethod
    fun attachDanmaku(contract: String?, callback: Callback) {
        // After destroy the bridge is null, so this returns without invoking the callback.
        val currentBridge = bridge ?: return
        onMain {
            val host = (mExtraData as? Map<*, *>)
                ?.get("com.netease.gl.service.rn.extra.DANMAKU_HOST") as? DanmakuSession
            currentBridge.attach(contract, host, callback::invoke)
        }
    }

    @LynxMethod
    fun showDanmakuMenu(contract: String?, callback: Callback) {
        val currentBridge = bridge ?: return
        // The time and the guard are taken on the calling thread, before the main-thread hop, so
        // they reflect the moment of the JS call.
        val openedAtMs = SystemClock.elapsedRealtime()
        val menuGuard = currentBridge.getMenuGuard()
        onMain {
            currentBridge.showMenu(contract, menuGuard, openedAtMs, callback::invoke)
        }
    }

    @LynxMethod
    fun resolveCommentEmoticons(contract: String?, callback: Callback) {
        onMain {
            val tags = try {
                // A null contract, more than 8192 chars, more than 64 tags, or a tag over 128
                // chars or not matching COMMENT_TAG throws IllegalArgumentException, which becomes
                // a 400 reply. For example, "[smile]" passes but "[sm ile]" fails.
                require(contract != null && contract.length <= 8192)
                val array = JSONObject(contract).getJSONArray("tags")
                require(array.length() <= 64)
                List(array.length()) { index ->
                    val tag = array.getString(index)
                    require(tag.length <= 128 && tag.matches(COMMENT_TAG))
                    tag
                }
            } catch (_: JSONException) {
                Logger.warn(TAG, "Invalid emoticon request JSON")
                replyEmoticons(callback, 400, "INVALID_ARGUMENT")
                return@onMain
            } catch (_: IllegalArgumentException) {
                Logger.warn(TAG, "Invalid emoticon tags")
                replyEmoticons(callback, 400, "INVALID_ARGUMENT")
                return@onMain
            }
            val loader = (mExtraData as? Map<*, *>)
                ?.get("com.netease.gl.service.rn.extra.DANMAKU_EMOTICONS") as? TagLoader
            if (loader == null) {
                replyEmoticons(callback, 503, "HOST_UNAVAILABLE")
                return@onMain
            }
            // A successful load replies 200 with the image map, and a synchronous RuntimeException
            // from loadTags replies 503.
            try {
                loader.loadTags(tags) { images ->
                    replyEmoticons(callback, 200, "SUCCESS", images)
                }
            } catch (failure: RuntimeException) {
                Logger.error(TAG, "Comment emoticon dispatch failed", failure)
                replyEmoticons(callback, 503, "HOST_UNAVAILABLE")
            }
        }
    }

    internal fun onJs(action: () -> Unit) {
        val context = lynxContext ?: return
        // The delivery is registered before posting, so a destroy that races the post can still
        // null its action. The return inside the lock exits onJs itself.
        val delivery = synchronized(deliveryLock) {
            if (destroyed.get()) return
            Delivery(action).also(deliveries::add)
        }
        try {
            context.runOnJSThread({
                // The action is removed and taken under the lock, so it runs at most once and
                // never after destroy has cleared it.
                val selected = synchronized(deliveryLock) {
                    deliveries.remove(delivery)
                    delivery.action.also { delivery.action = null }
                }
                if (!destroyed.get() && selected != null) {
                    try {
                        selected()
                    } catch (failure: RuntimeException) {
                        Logger.error(TAG, "JS delivery failed", failure)
                    }
                }
            })
        } catch (failure: RuntimeException) {
            // If posting to the JS thread throws, the registration is undone so the set does not
            // keep a delivery that will never run.
            synchronized(deliveryLock) {
                deliveries -= delivery
                delivery.action = null
            }
            Logger.error(TAG, "JS dispatch failed", failure)
        }
    }

    private fun replyEmoticons(
        callback: Callback,
        code: Int,
        message: String,
        images: Map<String, String> = emptyMap(),
    ) {
        if (destroyed.get()) return
        // Example: {"code":400,"msg":"INVALID_ARGUMENT","result":{"images":{}}}.
        val payload = JSONObject()
            .put("code", code)
            .put("msg", message)
            .put("result", JSONObject().put("images", JSONObject(images)))
            .toString()
        onJs { callback.invoke(payload) }
    }

    internal fun onMain(action: () -> Unit) {
        if (destroyed.get()) return
        // On the main thread the action runs inline and synchronously; otherwise it is posted, and
        // destroyed is checked again when it runs.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action()
        } else {
            handler.post {
                if (!destroyed.get()) action()
            }
        }
    }

    /**
     * Returns a cancel function that removes the posted task. A negative delay is clamped to 0,
     * and a failed postDelayed throws IllegalStateException.
     */
    internal fun schedule(delayMs: Long, action: () -> Unit): () -> Unit {
        val task = Runnable {
            if (!destroyed.get()) action()
        }
        check(handler.postDelayed(task, delayMs.coerceAtLeast(0L))) { "Danmaku watchdog unavailable" }
        return { handler.removeCallbacks(task) }
    }

    override fun destroy() {
        // compareAndSet makes repeat calls no-ops.
        if (!destroyed.compareAndSet(false, true)) return
        synchronized(deliveryLock) {
            deliveries.forEach { it.action = null }
            deliveries.clear()
        }
        // Runs on the main thread, inline or posted. The finally block clears every reference and
        // pending handler post even if releaseCurrent throws.
        val cleanup = Runnable {
            try {
                bridge?.releaseCurrent()
            } finally {
                bridge = null
                handler.removeCallbacksAndMessages(null)
                lynxContext = null
                mExtraData = null
            }
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            cleanup.run()
        } else {
            handler.post(cleanup)
        }
        super.destroy()
    }

    // Pending JS-thread action; cleared once it runs or is cancelled.
    private class Delivery(var action: (() -> Unit)?)

    private companion object {
        const val TAG = "NativeDanmakuModule"
        // A bracketed emoticon tag without whitespace, e.g. "[smile]".
        val COMMENT_TAG = Regex("""\[[^\s]+?\]""")
    }
}
