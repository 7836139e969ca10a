/*
 * On a failed experience-card request, it only removes the square id from the in-flight set.
 */
package com.netease.gl.servicefeed.user.cache

import io.reactivex.functions.Consumer

class ExperienceCardInfoErrorConsumer(val squareId: String) : Consumer<Throwable> {

    override fun accept(throwable: Throwable?) {
        NeteaseVipCache.reqExperienceList.remove(squareId)
    }
}
