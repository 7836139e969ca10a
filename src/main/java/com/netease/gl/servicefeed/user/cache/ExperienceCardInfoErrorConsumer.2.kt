package com.netease.gl.servicefeed.user.cache

import yb.g_2

class ExperienceCardInfoErrorConsumer(val squareId: String) : g_2<Throwable> {

    override fun accept(throwable: Throwable?) {
        NeteaseVipCache.reqExperienceList.remove(squareId)
    }
}
