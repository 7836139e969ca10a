/*
 * Exposes tracking calls to Lynx script: trackEvent turns a JSON string of properties into a flat
 * string map, adds the current page id and hands it to the service log event tracker, while
 * setPageViewInfo stores a page key and parameter on the hosting LynxActivity's single page info.
 * Both entry points delegate to private apply methods and move that work to the main-thread
 * executor under different conditions. The page id comes from the module's extra data when set,
 * otherwise from the visible page item or the context. Each method first asks PatchProxy whether
 * changeQuickRedirect supplies a replacement and runs its own body only when none does.
 */
package com.netease.gl.service.rn.lynx.module

import android.content.Context
import android.os.Looper
import com.google.gson.reflect.TypeToken
import com.lynx.jsbridge.LynxMethod
import com.lynx.jsbridge.LynxModule
import com.lynx.tasm.behavior.LynxContext
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.DefaultParam
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.base.GLAppProfile
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.service.rn.component.Sdks
import com.netease.gl.service.rn.lynx.activity.LynxActivity
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util

class TrackModule(context: Context) : LynxModule(context) {
    private val TAG = Util.d("")
    /**
     * Resolved once during construction through getContext, so every later call uses this same
     * context.
     */
    private val context: Context = this.getContext()

    private fun getContext(): Context {
        // A supported proxy result is returned as is; otherwise mContext is cast to LynxContext,
        // which throws ClassCastException if the module was built with any other context type.
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 94790, arrayOf<Class<*>>(), Context::class.java)
        if(result.isSupported) {
            return result.result as Context
        } else {
            val context = this.mContext
            return (context as LynxContext).b()
        }
    }

    private fun pageId(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 94791, arrayOf<Class<*>>(), String::class.java)
        if(result.isSupported) {
            return result.result as String
        } else {
            // A non-empty page id in the module's extra data wins over the visible page
            val extra = this.mExtraData
            if(extra is Map<*, *>) {
                // Only a non-empty String counts; a missing key, an empty string or a non-string
                // value falls through to the page lookup below.
                val pageId = extra.getOrDefault(Util.d(""), null)
                if(pageId is String && pageId.length > 0) {
                    return pageId
                }
            }

            // The first visible page item is preferred; when there is none, the page id is looked
            // up from the context itself.
            val fragment = ActivityUtils.getCurrentVisiblePageItem(this.context).firstOrNull()
            var pageId1: String
            if (fragment != null) {
                pageId1 = PageUtils.findPageId(fragment)
            } else {
                pageId1 = PageUtils.findPageId(this.context)
            }

            return pageId1
        }
    }

    @LynxMethod
    fun trackEvent(name: String, info: String) {
        if(!PatchProxy.proxy(arrayOf(name, info), this, changeQuickRedirect, false, 94792, arrayOf<Class<*>>(String::class.java, String::class.java), Void.TYPE).isSupported) {
            // Outside a LynxActivity the event is applied on the calling thread; inside one it is
            // always posted to the main-thread executor, even when the caller is already on the
            // main thread.
            if(this.context !is LynxActivity) {
                this.applyTrackEvent(info, name)
            } else {
                GLAppProfile.get().executors.mainThread().execute(object : Runnable {
                    override fun run() {
                        if(!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 94799, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                            applyTrackEvent(info, name)
                        }
                    }
                })
            }
        }
    }

    private fun applyTrackEvent(metaInfo: String, eventName: String) {
        if(!PatchProxy.proxy(arrayOf(metaInfo, eventName), this, changeQuickRedirect, false, 94793, arrayOf<Class<*>>(String::class.java, String::class.java), Void.TYPE).isSupported) {
            // A null parse result becomes an empty map, so the event is still sent carrying only
            // the page id.
            var map: HashMap<String, Any>? = JsonUtil.fromJson(metaInfo, object : TypeToken<HashMap<String, Any>>() {}) as HashMap<String, Any>?
            if(map == null) {
                map = hashMapOf<String, Any>()
            }

            val mapBuilder = IEventTracker.MapBuilder()
            mapBuilder.put(Util.d(""), this.pageId())
            val iterator = map.entries.iterator()

            while(iterator.hasNext()) {
                val (key, value) = iterator.next()

                // Strings pass through unchanged, and every other value is serialized back to JSON
                // text; for example, a nested object {"a":"b"} is sent as that JSON string.
                if(value is String) {
                    mapBuilder.put(key, value)
                } else {
                    mapBuilder.put(key, JsonUtil.toJsonString(value))
                }
            }

            Sdks.serviceLogSdk.eventTracker().trackEvent(eventName, mapBuilder.build())
        }
    }

    @LynxMethod
    fun setPageViewInfo(pageKey: String?, pageParam: String?) {
        if(!PatchProxy.proxy(arrayOf(pageKey, pageParam), this, changeQuickRedirect, false, 94794, arrayOf<Class<*>>(String::class.java, String::class.java), Void.TYPE).isSupported) {
            // Unlike trackEvent, this checks the current thread: on the main looper the info is
            // applied at once, and from any other thread the same work is posted to the main
            // thread.
            if(Looper.myLooper() == Looper.getMainLooper()) {
                this.applySetPageViewInfo(pageKey, pageParam)
            } else {
                GLAppProfile.get().executors.mainThread().execute(object : Runnable {
                    override fun run() {
                        if(!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 94798, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                            applySetPageViewInfo(pageKey, pageParam)
                        }
                    }
                })
            }
        }
    }

    private fun applySetPageViewInfo(pageKey: String?, pageParam: String?) {
        if(!PatchProxy.proxy(arrayOf(pageKey, pageParam), this, changeQuickRedirect, false, 94795, arrayOf<Class<*>>(String::class.java, String::class.java), Void.TYPE).isSupported) {
            // Walks from the module context to its Activity; the info is written only to a
            // LynxActivity that is neither finishing nor destroyed.
            val contextActivity = ActivityUtils.scanForActivity(this.context)
            if(contextActivity is LynxActivity && !contextActivity.isFinishing && !contextActivity.isDestroyed) {
                val singlePageInfo: PageViewInfo? = contextActivity.singlePageInfo
                // When singlePageInfo is null, the parameter is dropped and the method still
                // returns without logging.
                singlePageInfo?.param = DefaultParam(pageKey, pageParam)
                return
            }
            // Reached for a non-Lynx activity, a finishing or destroyed LynxActivity, or no
            // activity at all; the warning includes the activity's simple class name, or null.
            LogUtil.w(TAG, "${contextActivity?.javaClass?.simpleName}${Util.d("")}")
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
