package com.netease.gl.serviceim.business.system.model

import java.io.Serializable

/**
 * 任务提醒里的一项奖品
 */
class PrizeInfo(
    var prizeId: String? = null,
    var name: String? = null,
    var icon: String? = null,
    var prizeType: String? = null,
    var desc: String? = null,
    /** Where the prize is used (a link), when it has such a page. */
    var useUrl: String? = null
) : Serializable
