/*
 * Decides whether a video widget may appear on a feed in a vertical media pager. It applies a
 * per-square blocklist, a cap on widgets within a sliding window of positions, a rule that a
 * widget is tied to one feed per session, and a per-user record of widgets the user closed today.
 * init loads remote config and the stored close times on an IO coroutine, and setInitPos supplies
 * the adapter and the start position the window is measured from. setRealShowWidget records shows,
 * which checkShowWidget and checkShowWidgetByRead then read. Each method first lets a Robust
 * PatchProxy patch replace it and returns the patch result when isSupported.
 */
package com.netease.gl.compfeed.immerseVideo.helper

import android.text.TextUtils
import androidx.annotation.WorkerThread
import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.compfeed.exoplayer.verticalList.adapter.MediaPagerAdapter
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicefeed.sdk.Sdks
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoWidgetFrequencyHelper {


    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null;

        private val HIDE_VIDEO_WIDGET_TIME_KEY_ = StringDecrept.de("")

        /**
         * Maps widgetId to the millisecond time the user closed it. After a reload it holds only
         * entries from the same day, and it lives in the companion, so every helper instance
         * shares it.
         */
        private val hideWidgetTimeMap = ConcurrentHashMap<String, Long>()
    }


    /**
     * Filled only by setRealShowWidget and emptied by refresh; a later show of the same widget
     * overwrites the feed stored for it.
     */
    private val widgetFeedMap = ConcurrentHashMap<String, String>()//widgetId -> feedId

    /**
     * Replaced by init only when the fetched config parses; until that coroutine finishes, checks
     * use these defaults.
     */
    private var control: VideoWidgetControl = VideoWidgetControl(5, 3, 1)

    private var adapter: MediaPagerAdapter? = null
    /**
     * Position the session started from; the counting window in checkShowWidget never crosses past
     * it.
     */
    private var initPos = 0
    private var disableCheckFrequency = false


    /**
     * Stays null until init's coroutine sets it, and while it is null checkShowCbgWidget lets
     * every square through.
     */
    private var cbgBlackListConfig: AppConfigEntity? = null


    /**
     * Forgets the widgets shown so far, so they no longer count toward the window or bind a widget
     * to a feed.
     */
    fun refresh() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 60565, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        widgetFeedMap.clear()
    }

    fun checkShowCbgWidget(squareId: String?): Boolean {
        val patch = PatchProxy.proxy(
            arrayOf<Any?>(squareId),
            this,
            changeQuickRedirect,
            false,
            60569,
            arrayOf<Class<*>>(String::class.java),
            Boolean::class.javaPrimitiveType
        )
        if (patch.isSupported) {
            return patch.result as Boolean
        }
        // A missing squareId is never blocked.
        if (squareId == null) {
            return true
        }
        // When the config value equals this string, the widget is hidden for every square,
        // whatever the item list holds.
        if (TextUtils.equals(cbgBlackListConfig?.value, Util.d(""))) {
            return false
        }
        // Hidden only if squareId matches one item value; a null config or item list yields true.
        return !(cbgBlackListConfig?.itemList?.map { it.value }?.contains(squareId) ?: false)
    }

    fun checkShowWidget(
        needLimit: Boolean,
        pos: Int,
        isAdFeed: Boolean,
        feedId: String?,
        listType: Int
    ): Boolean {
        val patch = PatchProxy.proxy(
            arrayOf<Any?>(
                (if (needLimit) 1 else 0).toByte(), pos, (if (isAdFeed) 1 else 0).toByte(), feedId, listType
            ),
            this,
            changeQuickRedirect,
            false,
            60562,
            arrayOf<Class<*>>(
                Boolean::class.javaPrimitiveType!!,
                Int::class.javaPrimitiveType!!,
                Boolean::class.javaPrimitiveType!!,
                String::class.java,
                Int::class.javaPrimitiveType!!
            ),
            Boolean::class.javaPrimitiveType
        )
        if (patch.isSupported) {
            return patch.result as Boolean
        }
        // Ad feeds, list types 2 and 3, and the ignoreFrequencyCheck flag all skip the cap.
        if (!needLimit) {
            return true
        }
        if (disableCheckFrequency) {
            return true
        }
        if (isAdFeed) {
            return true
        }
        if (listType == 2) {
            return true
        }
        if (listType == 3) {
            return true
        }
        // 本次看到当前feed
        if (widgetFeedMap.values.contains(feedId)) {
            return true
        }
        // Returns false when the index is out of range, the adapter is unset, or the item is not a
        // FeedEntity, so such slots never count.
        fun isWidgetFeedAt(index: Int): Boolean {
            val data: List<IFeed>? = adapter?.data
            val feedEntity = data?.getOrNull(index) as? FeedEntity
            val feedId = feedEntity?.id ?: return false
            return widgetFeedMap.values.contains(feedId)
        }

        var count = 0
        try {
            // Counts widget feeds among the neighbours on the side of pos nearest initPos. Example
            // with cumulative_frequency_x 5: pos 10 and initPos 4 give min 6, so indices 9 down to
            // 6 are checked.
            if (pos >= initPos) {
                // 向前找N
                val min = (pos - control.cumulative_frequency_x + 1).coerceAtLeast(initPos)
                for (index in pos - 1 downTo min) {
                    if (isWidgetFeedAt(index)) {
                        count++
                    }
                }
            } else {
                // Example with cumulative_frequency_x 5, pos 2 and initPos 4: max is min(7, 5) =
                // 5, so indices 3 and 4 are checked, including initPos itself.
                val max = (pos + control.cumulative_frequency_x).coerceAtMost(initPos + 1)
                for (index in pos + 1 until max) {
                    // 不判断自身
                    if (isWidgetFeedAt(index)) {
                        count++
                    }
                }
            }
        } catch (e: Exception) {
            // widgets counted before the failure still apply
        }

        // Shown only while the counted widgets stay below cumulative_frequency_y; with a y of 2,
        // two widgets in the window block it.
        return count < control.cumulative_frequency_y
    }

    fun checkShowWidgetByRead(
        feedId: String?, widgetId: String?, isAdFeed: Boolean
    ): Boolean {
        val patch = PatchProxy.proxy(
            arrayOf<Any?>(
                feedId, widgetId, (if (isAdFeed) 1 else 0).toByte()
            ),
            this,
            changeQuickRedirect,
            false,
            60563,
            arrayOf<Class<*>>(
                String::class.java, String::class.java, Boolean::class.javaPrimitiveType!!
            ),
            Boolean::class.javaPrimitiveType
        )
        if (patch.isSupported) {
            return patch.result as Boolean
        }
        // A missing id never shows.
        if (feedId == null || widgetId == null) {
            return false
        }
        // For non-ad feeds, a widget already shown this session on a different feed is refused;
        // the same feed may show it again.
        if (!isAdFeed && widgetFeedMap[widgetId] != null && !TextUtils.equals(widgetFeedMap[widgetId], feedId)) {
            return false
        }
        // A widget with no close time is treated as closed at time 0, so it shows; one closed
        // earlier today stays hidden until the day changes.
        return !TimeUtil.isSameDay(
            hideWidgetTimeMap[widgetId] ?: 0L, System.currentTimeMillis()
        )
    }


    fun setRealShowWidget(
        isAdFeed: Boolean, isFromUser: Boolean, widgetId: String?, feedId: String?
    ) {
        val patch = PatchProxy.proxy(
            arrayOf<Any?>(
                (if (isAdFeed) 1 else 0).toByte(), (if (isFromUser) 1 else 0).toByte(), widgetId, feedId
            ),
            this,
            changeQuickRedirect,
            false,
            60564,
            arrayOf<Class<*>>(
                Boolean::class.javaPrimitiveType!!,
                Boolean::class.javaPrimitiveType!!,
                String::class.java,
                String::class.java
            ),
            Void.TYPE
        )
        if (patch.isSupported) {
            return
        }
        // Ad shows are never recorded, so they neither count toward the window nor bind a widget
        // to a feed.
        if (isAdFeed) {
            return
        }
        // Shows that come from the user are recorded only when user_widget_count is 1.
        if (control.user_widget_count != 1) {
            if (isFromUser) {
                return
            }
        }
        if (widgetId == null || feedId == null) {
            return
        }
        widgetFeedMap[widgetId] = feedId
    }

    fun ignoreFrequencyCheck() {
        // The flag is never reset in this class, so the frequency cap stays off for the rest of
        // this instance's life.
        disableCheckFrequency = true;
    }

    fun setInitPos(pos: Int, adapter: MediaPagerAdapter?) {
        // Must be called before checkShowWidget relies on the window; with a null adapter, no
        // neighbour counts.
        this.initPos = pos
        this.adapter = adapter
    }

    fun init(squareId: String?) {
        // 初始化
        val patch = PatchProxy.proxy(
            arrayOf<Any?>(
                squareId
            ),
            this,
            changeQuickRedirect,
            false,
            60561,
            arrayOf<Class<*>>(String::class.java),
            Void.TYPE
        )
        if (patch.isSupported) {
            return
        }

        // Runs off the main thread because config lookup and cache reads block, so callers return
        // before the config is applied.
        CoroutineScope(Dispatchers.IO).launch {
            cbgBlackListConfig =
                Sdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 183)
            val feedWidgetConfig =
                Sdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 182)
            // A config item matching squareId wins; otherwise the config's top-level extString is
            // used, and an empty squareId always takes that fallback.
            val subConfig = if (!TextUtils.isEmpty(squareId)) {
                feedWidgetConfig?.itemList?.find {
                    TextUtils.equals(it.value, squareId)
                }
            } else null
            val extStr = when {
                !subConfig?.extString.isNullOrEmpty() -> subConfig?.extString
                feedWidgetConfig != null -> feedWidgetConfig?.extString.orEmpty()
                else -> ""
            }
            val control = JsonUtil.fromJson(extStr, VideoWidgetControl::class.java)
            // Parsing that yields null keeps the current control rather than resetting it.
            control?.let {
                this@VideoWidgetFrequencyHelper.control = it
            }
            // Reloaded after the config so both are refreshed in one pass.
            updateHideWidgetTimeMap()
        }

    }

    @WorkerThread
    private fun updateHideWidgetTimeMap() {
        val patch = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            60567,
            arrayOf<Class<*>>(),
            Void.TYPE
        )
        if (patch.isSupported) {
            return
        }

        // Cleared first, so entries from an earlier user or day do not survive.
        hideWidgetTimeMap.clear()

        val now = System.currentTimeMillis();
        // Close times are stored as JSON under the key joined with the current uid, giving each
        // user their own record.
        val map = JsonUtil.fromJson<Map<String, Long>>(
            Sdks.serviceCacheSdk
                .feedConfig.getStringBlock(HIDE_VIDEO_WIDGET_TIME_KEY_ + RepoHelper.getUid(), ""),
            object : TypeToken<Map<String, Long>>() {
            }
        )

        map?.let {
            for (entry in map) {
                // Keeps only close times from today, so each widget is hidden for at most the rest
                // of the day it was closed.
                if (TimeUtil.isSameDay(now, entry.value)) {
                    hideWidgetTimeMap[entry.key] = (entry.value)
                }
            }
        }
    }


    fun setUserClosed(widgetId: String?) {

        val patch = PatchProxy.proxy(
            arrayOf<Any?>(widgetId),
            this,
            changeQuickRedirect,
            false,
            60568,
            arrayOf<Class<*>>(String::class.java),
            Void.TYPE
        )
        if (patch.isSupported) {
            return
        }
        if (widgetId == null) {
            return
        }

        // The whole shared map is rewritten to storage, so the stored copy holds only today's
        // entries plus this one.
        hideWidgetTimeMap[widgetId] = System.currentTimeMillis()
        Sdks.serviceCacheSdk.feedConfig.put(
            HIDE_VIDEO_WIDGET_TIME_KEY_ + RepoHelper.getUid(),
            JsonUtil.toJsonString(hideWidgetTimeMap)
        )
    }

    fun onAuth() {

        val patch = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            60566,
            arrayOf<Class<*>>(),
            Void.TYPE
        )
        if (patch.isSupported) {
            return
        }
        // Clears this session's shows, then reloads close times on IO under the uid that is
        // current at that moment.
        refresh()
        CoroutineScope(Dispatchers.IO).launch {
            updateHideWidgetTimeMap()
        }
    }


}
