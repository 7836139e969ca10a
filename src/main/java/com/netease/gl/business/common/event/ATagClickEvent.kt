package com.netease.gl.business.common.event

class ATagClickEvent(@JvmField val info: Any?) {

    /** 被点击的链接, 点击时填入. */
    @JvmField
    var url: String? = null

    fun setUrl(url: String?): ATagClickEvent {
        this.url = url
        return this
    }
}
