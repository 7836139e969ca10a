/*
 * Reports comic exposure and click events to the tracker returned by
 * Sdks.serviceLogSdk.eventTracker(), and turns a column's tag list into a single display string.
 * Most event methods build a HashMap with the page id, sending a null id as an empty string, plus
 * an optional text value, and pass it to trackEvent. The two studio-label methods call
 * trackEventWithAttributes with the page id as given. In every event method, an Exception thrown
 * while tracking is logged and not passed to the caller. Each method first offers the call to the
 * PatchProxy hook and returns early when a patch takes it.
 */
package com.netease.gl.compfeed.comic.log

import android.util.Log
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.servicefeed.feed.model.FeedColumnInfo
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnContentTag
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnInfo
import com.netease.xcrash.Util

object ComicTrackingLogger {
    private const val TAG = "ComicTrackingLogger"

    // Robust hotfix redirect hook
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun clkComicTitle(pageId: String?, comicName: String?) {
        // Static methods pass null as the receiver and true as the static flag to the hook. A
        // supported result means the patch has already run, so the body is skipped.
        if (PatchProxy.proxy(arrayOf(pageId, comicName), null, changeQuickRedirect, true, 24194, arrayOf(String::class.java, String::class.java), Void.TYPE).isSupported) return
        // No event is sent for a null or empty name. The other text events have no such check and
        // send their text as given.
        if (comicName.isNullOrEmpty()) return
        try {
            // A new map is built on every call, so no parameters carry over from one event to the
            // next.
            val param = HashMap<String, String>()
            param[Util.d("")] = pageId ?: ""
            param[Util.d("")] = comicName
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), param)
        } catch (e: Exception) {
            // Only Exception is caught; the failure is logged and the method returns normally.
            Log.e(Util.d(""), Util.d(""), e)
        }

    }

    @JvmStatic
    fun expComicTag(pageId: String?, tagText: String) {
        if (PatchProxy.proxy(arrayOf(pageId, tagText), null, changeQuickRedirect, true, 24191, arrayOf(String::class.java, String::class.java), Void.TYPE).isSupported) return
        try {
            val param = HashMap<String, String>()
            param[Util.d("")] = pageId ?: ""
            // The tag text goes in alongside the page id, in the same shape as clkComicTag.
            param[Util.d("")] = tagText
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), param)
        } catch (e: Exception) {
            Log.e(Util.d(""), Util.d(""), e)
        }

    }

    @JvmStatic
    fun clkComicTag(pageId: String?, tagText: String) {
        if (PatchProxy.proxy(arrayOf(pageId, tagText), null, changeQuickRedirect, true, 24192, arrayOf(String::class.java, String::class.java), Void.TYPE).isSupported) return
        try {
            val param = HashMap<String, String>()
            param[Util.d("")] = pageId ?: ""
            param[Util.d("")] = tagText
            // The map holds the page id and the tag text, the same as the exposure method above.
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), param)
        } catch (e: Exception) {
            Log.e(Util.d(""), Util.d(""), e)
        }

    }

    @JvmStatic
    fun expComicTitle(pageId: String?, comicName: String) {
        if (PatchProxy.proxy(arrayOf(pageId, comicName), null, changeQuickRedirect, true, 24193, arrayOf(String::class.java, String::class.java), Void.TYPE).isSupported) return
        try {
            val param = HashMap<String, String>()
            param[Util.d("")] = pageId ?: ""
            param[Util.d("")] = comicName
            // The name is sent without the empty check used in clkComicTitle.
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), param)
        } catch (e: Exception) {
            Log.e(Util.d(""), Util.d(""), e)
        }

    }

    @JvmStatic
    fun clkComicIntroduction(pageId: String?, comicText: String) {
        if (PatchProxy.proxy(arrayOf(pageId, comicText), null, changeQuickRedirect, true, 24196, arrayOf(String::class.java, String::class.java), Void.TYPE).isSupported) return
        try {
            val param = HashMap<String, String>()
            param[Util.d("")] = pageId ?: ""
            param[Util.d("")] = comicText
            // The introduction text is put in as given, with no length or emptiness check.
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), param)
        } catch (e: Exception) {
            Log.e(Util.d(""), Util.d(""), e)
        }

    }

    @JvmStatic
    fun expComicIntroduction(pageId: String?, comicText: String) {
        if (PatchProxy.proxy(arrayOf(pageId, comicText), null, changeQuickRedirect, true, 24195, arrayOf(String::class.java, String::class.java), Void.TYPE).isSupported) return
        try {
            val param = HashMap<String, String>()
            param[Util.d("")] = pageId ?: ""
            param[Util.d("")] = comicText
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), param)
        } catch (e: Exception) {
            Log.e(Util.d(""), Util.d(""), e)
        }

    }

    @JvmStatic
    fun clkComicMoreIcon(pageId: String?) {
        if (PatchProxy.proxy(arrayOf(pageId), null, changeQuickRedirect, true, 24198, arrayOf(String::class.java), Void.TYPE).isSupported) return
        try {
            val param = HashMap<String, String>()
            // Only the page id is sent for the more-icon events.
            param[Util.d("")] = pageId ?: ""
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), param)
        } catch (e: Exception) {
            Log.e(Util.d(""), Util.d(""), e)
        }

    }

    @JvmStatic
    fun expComicMoreIcon(pageId: String?) {
        if (PatchProxy.proxy(arrayOf(pageId), null, changeQuickRedirect, true, 24197, arrayOf(String::class.java), Void.TYPE).isSupported) return
        try {
            val param = HashMap<String, String>()
            // The page id is the only parameter, as in clkComicMoreIcon.
            param[Util.d("")] = pageId ?: ""
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), param)
        } catch (e: Exception) {
            Log.e(Util.d(""), Util.d(""), e)
        }

    }

    @JvmStatic
    fun getComicTagListStr(columnInfo: ColumnInfo?): String? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(columnInfo), null, changeQuickRedirect, true, 24200, arrayOf(ColumnInfo::class.java), String::class.java)
        // A patch result replaces the whole string and may be null.
        if (result.isSupported) return result.result as String?
        val labelList = columnInfo?.columnContentTagList?.filter {
            it.showInClient && it.showInImmersed
        }

        return labelList?.joinToString(separator = Util.d("")) {
            // This second hook runs for each tag, so a patch can supply a single label while the
            // other tags keep the default.
            val tagResult: PatchProxyResult = PatchProxy.proxy(arrayOf(it), null, changeQuickRedirect, true, 24204, arrayOf(ColumnContentTag::class.java), CharSequence::class.java)
            if (tagResult.isSupported) return@joinToString tagResult.result as CharSequence
            (it.displayName ?: it.name) ?: ""
        }
    }

    @JvmStatic
    fun getComicTagListStr(feedColumnInfo: FeedColumnInfo?): String? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(feedColumnInfo), null, changeQuickRedirect, true, 24199, arrayOf(FeedColumnInfo::class.java), String::class.java)
        if (result.isSupported) return result.result as String?
        val labelList = feedColumnInfo?.columnInfo?.columnContentTagList?.filter {
            it.showInClient && it.showInImmersed
        }

        return labelList?.joinToString(separator = Util.d("")) {
            val tagResult: PatchProxyResult = PatchProxy.proxy(arrayOf(it), null, changeQuickRedirect, true, 24203, arrayOf(ColumnContentTag::class.java), CharSequence::class.java)
            if (tagResult.isSupported) return@joinToString tagResult.result as CharSequence
            (it.displayName ?: it.name) ?: ""
        }
    }

    fun clkStudioComicLabel(pageId: String?) {
        if (PatchProxy.proxy(arrayOf(pageId), this, changeQuickRedirect, false, 24201, arrayOf(String::class.java), Void.TYPE).isSupported) return
        try {
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), pageId)
        } catch (e: Exception) {
            Log.e(Util.d(""), Util.d(""), e)
        }
    }

    fun expStudioComicLabel(pageId: String?) {
        if (PatchProxy.proxy(arrayOf(pageId), this, changeQuickRedirect, false, 24202, arrayOf(String::class.java), Void.TYPE).isSupported) return
        try {
            // Sends the exposure event in the same way as clkStudioComicLabel, passing the page id
            // straight through.
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), pageId)
        } catch (e: Exception) {
            Log.e(Util.d(""), Util.d(""), e)
        }
    }
}
