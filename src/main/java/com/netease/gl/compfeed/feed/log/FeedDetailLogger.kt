/*
 * Reports click and exposure events from the feed detail page. Every method builds its parameters
 * with IEventTracker.MapBuilder inside apply, calls build, and passes the result to the event
 * tracker of the servicemedia Sdks.serviceLogSdk, under an event name produced by Util.d. Most
 * methods also put a fixed value from Util.d right after the page id; clkInteractTab sends only
 * the page id. @JvmStatic lets Java callers invoke these as static methods, and no state is kept
 * between calls.
 */
package com.netease.gl.compfeed.feed.log

import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.gl.servicemedia.component.Sdks
import com.netease.xcrash.Util

internal object FeedDetailLogger {
    @JvmStatic
    fun clkBottomInteractIcon(pageId: String?, item: String?) {
        IEventTracker.MapBuilder()
                .apply {
                    put(Util.d(""), pageId)
                    put(Util.d(""), Util.d(""))
                    put(Util.d(""), item)
                }
                .build()
                .run {
                    // Inside run, this refers to the map returned by build, not to the builder.
                    Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), this)
                }
    }

    @JvmStatic
    fun clkMediumInteractIcon(pageId: String?, action: Int) {
        IEventTracker.MapBuilder()
                .apply {
                    put(Util.d(""), pageId)
                    put(Util.d(""), Util.d(""))
                    // Only actions 1, 2 and 3 get their own value. Any other number, including 0
                    // or a negative one, falls to the else value, so an unrecognised action is
                    // still reported rather than dropped.
                    put(Util.d(""), when(action) {
                        1 -> Util.d("")
                        2 -> Util.d("")
                        3 -> Util.d("")
                        else -> Util.d("")
                    })
                }
                .build()
                .run {
                    Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), this)
                }
    }

    @JvmStatic
    fun clkInteractTab(pageId: String?) {
        IEventTracker.MapBuilder()
                .apply {
                    // This is the only method here that sends just the page id, with no fixed
                    // value and no item.
                    put(Util.d(""), pageId)
                }
                .build()
                .run {
                    Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), this)
                }
    }

    @JvmStatic
    fun clkMainPageFollowButton(pageId: String?, item: String?) {
        IEventTracker.MapBuilder()
                .apply {
                    put(Util.d(""), pageId)
                    put(Util.d(""), Util.d(""))
                    put(Util.d(""), item)
                }
                .build()
                .run {
                    Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), this)
                }
    }

    @JvmStatic
    fun clkInteractTabFollowButton(pageId: String?, item: String?) {
        IEventTracker.MapBuilder()
                .apply {
                    put(Util.d(""), pageId)
                    put(Util.d(""), Util.d(""))
                    put(Util.d(""), item)
                }
                .build()
                .run {
                    Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), this)
                }
    }

    @JvmStatic
    fun clkCommentPopupWindow(pageId: String?, item: String?) {
        IEventTracker.MapBuilder()
                .apply {
                    put(Util.d(""), pageId)
                    put(Util.d(""), Util.d(""))
                    put(Util.d(""), item)
                }
                .build()
                .run {
                    Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), this)
                }
    }

    @JvmStatic
    fun expCommentPopupWindow(pageId: String?) {
        // Unlike clkCommentPopupWindow, both values after the page id are fixed strings from
        // Util.d rather than a caller-supplied item.
        IEventTracker.MapBuilder()
                .apply {
                    put(Util.d(""), pageId)
                    put(Util.d(""), Util.d(""))
                    put(Util.d(""), Util.d(""))
                }
                .build()
                .run {
                    Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), this)
                }
    }
}
