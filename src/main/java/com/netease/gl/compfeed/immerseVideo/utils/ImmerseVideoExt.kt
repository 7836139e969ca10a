/*
 * True only when the act carries a VIP reward bag flagged effective.
 */
package com.netease.gl.compfeed.immerseVideo.utils

import com.netease.gl.serviceact.bean.act.immerse.ImmerseVideoAct

fun ImmerseVideoAct?.showVip(): Boolean {
    return this?.vipRewardBag?.let {
        it.effective
    } ?: false
}
