/*
 * Small extensions used across the module: a click-listener wrapper built on
 * ViewUtils.OnUnShiveringClickListener, an integer reading of a VIP level string, and JSON
 * serialization of ad data with extra fields.
 */
package com.netease.gl.util

import android.view.View
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.self.ui.isMyTabWelfareEnableScrollEffect
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.gl.serviceuser.proto.neteasevip.NeteaseVipInfo
import com.netease.ps.widget.ViewUtils
import com.netease.xcrash.Util

fun View.setOnUnShiveringClickListener(onClick: ((v: View) -> Unit)) {
    setOnClickListener(object : ViewUtils.OnUnShiveringClickListener() {
        override fun onUnShiveringClick(v: View) {
            onClick(v)
        }
    })
}

/**
 * Applies a case-insensitive replace, then parses the result. A null level or text that is not a
 * number yields 0 instead of throwing.
 */
val NeteaseVipInfo.currentLvInt: Int
    get() {
        return try {
            getCurrentLv()?.replace(Util.d(""), "", true)?.toInt() ?: 0
        } catch (e:Exception){
            0
        }
    }

/**
 * Returns null when JsonUtil produces no object. Otherwise it adds the visible position and a
 * 1-or-0 scroll-effect flag before serializing.
 */
fun AdData?.buildAdDataJsonString(visiblePosition: Int):String? {
    val jsonObject = JsonUtil.toJsonObject(this)
    if (jsonObject!=null) {
        jsonObject.addProperty(Util.d(""), visiblePosition)
        jsonObject.addProperty(Util.d(""), if (isMyTabWelfareEnableScrollEffect()) 1 else 0)
       return JsonUtil.toJsonString(jsonObject)
    }
    return null
}
