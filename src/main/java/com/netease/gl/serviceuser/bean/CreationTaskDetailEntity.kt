/*
 * Holds a creation-task detail parsed from JSON. It carries a nullable list of button bubbles, and
 * each bubble has a highlight flag, a title and an icon.
 */
package com.netease.gl.serviceuser.bean

import com.google.gson.annotations.SerializedName

data class CreationTaskDetailEntity(
    //气泡
    @SerializedName("buttonBubbles")
    val buttonBubbles: List<CreationTaskButtonBubbles>?
) {
    /**
     * One element of buttonBubbles. Only active is a Boolean, while title and icon may come back
     * null.
     */
    data class CreationTaskButtonBubbles(
        //是否加亮
        @SerializedName("active")
        val active: Boolean,
        //文案
        @SerializedName("title")
        val title: String?,
        //图标
        @SerializedName("icon")
        val icon: String?
    )
}
