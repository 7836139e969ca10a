package com.netease.gl.compfeed.aiassistant

import java.io.Serializable

/** How the assistant page is opened: from where, for which circle, and with what question. */
data class AIEntryParams @JvmOverloads constructor(
    val entrySource: String? = null,
    val squareId: String? = null,
    val text: String? = null
) : Serializable
