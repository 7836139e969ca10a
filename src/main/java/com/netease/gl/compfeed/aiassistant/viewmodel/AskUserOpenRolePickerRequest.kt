/*
 * Groups an AskUserCard with an app key and the role already selected, which may be null.
 */
package com.netease.gl.compfeed.aiassistant.viewmodel

import ai.assistant.model.AskUserCard
import com.netease.gl.compfeed.aiassistant.model.AiRoleInfo

data class AskUserOpenRolePickerRequest(
    val card: AskUserCard,
    val appKey: String,
    val selectedResult: AiRoleInfo?
)
