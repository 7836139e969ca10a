package com.netease.gl.servicegamecenter.log

import com.netease.gl.servicegamecenter.Sdks
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util

/**
 * Events of the dialog shown when a game's install is cancelled: its exposure and its button clicks.
 */
object CircleTabAdapter {

    @JvmStatic
    fun logCancelInstallDialogClick(pageName: String?, buttonName: String?, extra: String?) {
        val mapBuilder: IEventTracker.MapBuilder = IEventTracker.MapBuilder()
        mapBuilder.put(Util.d(""), pageName)
        mapBuilder.put(Util.d(""), buttonName)
        mapBuilder.put(Util.d(""), extra)
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build())
    }

    @JvmStatic
    fun logCancelInstallDialogShow(pageName: String?, hasGuide: String?, extra: String?) {
        val mapBuilder: IEventTracker.MapBuilder = IEventTracker.MapBuilder()
        mapBuilder.put(Util.d(""), pageName)
        mapBuilder.put(Util.d(""), hasGuide)
        mapBuilder.put(Util.d(""), extra)
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build())
    }
}
