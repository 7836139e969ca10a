package com.netease.gl.compfeed.feed.list.sub.circle.fragment.helper

import android.text.format.DateUtils
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import io.reactivex.Observable

/**
 * The community ad card's daily close state, one per square: closing the card hides it for the
 * rest of that day, as the circle's CPS cards do.
 */
object CommunityAdHelper {

    private const val CLOSE_KEY = "community_ad_close_"

    /** Read off the main thread; the caller applies its schedulers. */
    @JvmStatic
    fun isClosedToday(squareId: String): Observable<Boolean> = Observable.fromCallable {
        DateUtils.isToday(GlSharePreferencesUtil.getLong(CLOSE_KEY + squareId, 0L))
    }

    @JvmStatic
    fun markClosedToday(squareId: String?) {
        if (squareId.isNullOrEmpty()) return
        GlSharePreferencesUtil.putLong(CLOSE_KEY + squareId, System.currentTimeMillis())
    }
}
