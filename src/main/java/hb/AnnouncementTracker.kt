package hb

import com.netease.gl.ImSdks
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util

/** Reports what was done on an announcement's detail page of a group or a gang. */
object AnnouncementTracker {

    @JvmStatic
    fun reportDetailAction(gang: Boolean, groupId: String?, announcementId: String?, needConfirm: Boolean, action: String) {
        val mapBuilder = IEventTracker.MapBuilder()
        mapBuilder.put(Util.d(""), if (gang) Util.d("") else Util.d(""))
        mapBuilder.put(Util.d(""), groupId ?: "")
        mapBuilder.put(Util.d(""), announcementId ?: "")
        mapBuilder.put(Util.d(""), if (needConfirm) Util.d("") else Util.d(""))
        mapBuilder.put(Util.d(""), action)
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build())
    }
}
