/*
 * Holds the log parameters for the video task center, a Param subclass built with a fixed
 * constructor argument. All fields are public and mutable, and callers fill them in.
 */
package com.netease.gl.compfeed.immerseVideo

import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.glbase.log.page.param.Param
import com.netease.xcrash.Util

class VideoTaskCenterParam : Param(
    Util.d("")
) {

    var role_id: String? = Util.d("")
    var server: String? = Util.d("")
    var app_key: String? = Util.d("")
    var urs: String? = Util.d("")
    var account_id: String? = Util.d("")
    var game_id: String? = Util.d("")
    var entrance: String? = Util.d("")
    var entrance_feed_id: String? = Util.d("")
    var style: String? = Util.d("")
    var reward_status: String? = Util.d("")
    /**
     * Unlike the string fields, this starts as null.
     */
    var video_param: VideoParamLog? = null
    var banner: String? = ""

    //任务列表参数
    var task_list: List<TaskItemParam> = mutableListOf()

    //单一任务参数
    var task_id: String? = Util.d("")
}
