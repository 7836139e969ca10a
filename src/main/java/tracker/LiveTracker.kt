package tracker

import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util

/**
 * The community live card's events: the card closed by the user, and the card shown, each with
 * the page and the live (anchor, room and channel).
 */
object LiveTracker {

    @JvmStatic
    fun logCardClose(pageName: String?, ccUid: String?, ccId: String?, roomId: String?, channelId: String?) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            Util.d(""),
            IEventTracker.MapBuilder()
                .put(Util.d(""), pageName.orEmpty())
                .put(Util.d(""), ccUid.orEmpty())
                .put(Util.d(""), ccId.orEmpty())
                .put(Util.d(""), roomId.orEmpty())
                .put(Util.d(""), channelId.orEmpty())
                .build()
        )
    }

    @JvmStatic
    fun logExposureEvent(
        pageName: String?,
        ccUid: String?,
        ccId: String?,
        nickname: String?,
        roomId: String?,
        channelId: String?,
        eventName: String
    ) {
        Sdks.serviceLogSdk.eventTracker().trackEvent(
            eventName,
            IEventTracker.MapBuilder()
                .put(Util.d(""), pageName.orEmpty())
                .put(Util.d(""), ccUid.orEmpty())
                .put(Util.d(""), ccId.orEmpty())
                .put(Util.d(""), nickname.orEmpty())
                .put(Util.d(""), roomId.orEmpty())
                .put(Util.d(""), channelId.orEmpty())
                .build()
        )
    }
}
