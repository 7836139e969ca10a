package com.netease.gl.serviceact.bean.act.preguild

/**
 * The news of a game's guilds in preparation: how many there are and the latest notices.
 */
class PreBuildNotifyEntity {
    var totalCount: Int = 0

    var notifies: List<PreBuildNotifyItem>? = null
}
