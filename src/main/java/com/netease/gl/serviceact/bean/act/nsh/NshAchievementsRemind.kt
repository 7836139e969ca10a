/*
 * Gson model of a reminder prompt holding an id, title, content and button text, type and URL; all
 * six fields are nullable but have no defaults.
 */
package com.netease.gl.serviceact.bean.act.nsh

import com.google.gson.annotations.SerializedName

data class NshAchievementsRemind(
    @SerializedName("remindId")
    val remindId: String?,

    @SerializedName("buttonText")
    val buttonText: String?,

    @SerializedName("buttonType")
    val buttonType: String?,

    @SerializedName("buttonUrl")
    val buttonUrl: String?,

    @SerializedName("content")
    val content: String?,

    @SerializedName("title")
    val title: String?,

    )
