package com.netease.gl.compfeed.immerseVideo.model

import com.netease.gl.serviceim.business.game.model.RoleEntity

/** A video task activity as the video page keeps it: its role, its module ids by kind, its link and app. */
class ActInfoWrap {
    var actRoleInfo: RoleEntity? = null
    var asIdList: List<String>? = null
    var drinkAsIdList: List<String>? = null
    var sleepAsIdList: List<String>? = null
    var flatbreadAsIdList: List<String>? = null
    var signInAdIdList: List<String>? = null
    var actLink: String? = null
    var appKey: String? = null
}
