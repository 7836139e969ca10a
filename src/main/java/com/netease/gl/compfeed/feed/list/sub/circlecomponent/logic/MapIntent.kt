/*
 * A sealed set of six intents, two of which carry data; an exhaustive `when` over `MapIntent` must
 * handle every one.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic

import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity

sealed interface MapIntent {
    data class OnBindIntent(val data: CircleComponentEntity?) : MapIntent

    object InitMapIntent : MapIntent

    data class OnAuthIntent(val squareId: String?, val onAuth: Boolean) : MapIntent

    object RefreshIntent : MapIntent

    object ClickGuideView : MapIntent

    object ChangeRoleIntent : MapIntent
}
