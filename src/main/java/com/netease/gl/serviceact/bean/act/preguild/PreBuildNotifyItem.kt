package com.netease.gl.serviceact.bean.act.preguild

/**
 * One notice about a guild in preparation: its creator, the stage it reached (0 while it is being
 * founded) and the text shown.
 */
class PreBuildNotifyItem {
    var creatorUid: String? = null

    var stage: Int = 0

    var content: String? = null
}
