package com.netease.gl.core.lynx

import com.google.gson.annotations.SerializedName

/** The answer of checkUserChoice to a Lynx page: whether the user's role meets the page's choice config. */
class UserChoiceResult(
    @SerializedName("isChoice")
    val isChoice: Boolean
)
