/*
 * Handles card click and exposure events sent by Lynx scripts. Each handler parses the card JSON
 * into an AppConfigEntity and builds a PromoteInfo from its id, name, type and bdId for
 * CardLogger. It then sends a separate event through the event tracker, using a trackInfo field
 * plus the entity's name and value. A click also launches a web page for the entity's value before
 * anything is logged.
 */
package com.netease.gl.compfeed.component.bridge

import android.content.Context
import com.lynx.jsbridge.LynxModule
import com.lynx.jsbridge.LynxMethod
import com.lynx.react.bridge.ReadableMap
import com.lynx.tasm.behavior.LynxContext
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util

class NativeRedbookCardModule(context: Context) : LynxModule(context) {

    private val context: Context
        get() = (mContext as LynxContext).b()

    @LynxMethod
    fun onCardClk(card: String, trackInfo: ReadableMap) {
        // If fromJson yields null, the null-safe reads below pass nulls along, and bdIds falls
        // back to an empty string.
        val entity: AppConfigEntity? = JsonUtil.fromJson(card, AppConfigEntity::class.java)

        // The launch comes first, so an exception thrown later by a logging step does not stop
        // navigation.
        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, entity?.value)

        val p = PromoteInfo(entity?.id, entity?.name, entity?.type)
        p.bdIds = entity?.bdId ?: ""
        CardLogger.clk_promote_card_single(p, trackInfo.getString(Util.d("")))

        // 埋点
        val builder = IEventTracker.MapBuilder()
        builder.put(Util.d(""), trackInfo.getString(Util.d("")))
        builder.put(Util.d(""), Util.d(""))
        builder.put(Util.d(""), entity?.name)
        builder.put(Util.d(""), entity?.value)
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
    }

    @LynxMethod
    fun onCardExpose(card: String, trackInfo: ReadableMap) {
        val entity: AppConfigEntity? = JsonUtil.fromJson(card, AppConfigEntity::class.java)

        val p = PromoteInfo(entity?.id, entity?.name, entity?.type)
        p.bdIds = entity?.bdId ?: ""
        // Does what onCardClk does but without the page launch, and logs through the general
        // exposure method.
        CardLogger.exposure_promote_card_general(p, trackInfo.getString(Util.d("")))

        // 埋点
        val builder = IEventTracker.MapBuilder()
        builder.put(Util.d(""), trackInfo.getString(Util.d("")))
        builder.put(Util.d(""), Util.d(""))
        builder.put(Util.d(""), entity?.name)
        builder.put(Util.d(""), entity?.value)
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build())
    }

}
