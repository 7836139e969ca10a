/*
 * Builds post parameters for the last cached game square. With no cached square it returns plain
 * defaults; otherwise it sets the square id and may enable the AI option.
 */
package com.netease.gl.compfeed.circle2025.fragment

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.post.SquarePostParam
import com.netease.gl.glbase.app.AppProfile

fun buildSquarePostParam(): SquarePostParam {
    val squarePostParam = SquarePostParam()
    val currentProfile = Sdks.serviceFeedSdk.squareCache().lastGameSquare ?: return squarePostParam

    squarePostParam.squareId = currentProfile.id

    // The AI post option is enabled when the square is listed in config 270
    val list =
        Sdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 270)?.itemList
    // A missing config entity or item list counts as "not listed", so the flag keeps whatever
    // value the new object started with.
    if (list?.any { it.value == currentProfile.id } == true) {
        squarePostParam.postConfigAi = true
    }
    return squarePostParam
}
