/*
 * Page log parameter for the return-gift page whose JSON form has no content.
 */
package com.netease.gl.compfeed.game.returngift

import com.netease.gl.glbase.log.page.param.Param
import com.netease.xcrash.Util

class ReturnGiftPageParam : Param(Util.d("")) {

    override fun toJsonString(): String {
        return ""
    }
}
