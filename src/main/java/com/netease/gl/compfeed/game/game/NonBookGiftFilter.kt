/*
 * Query filter that keeps gift reward bags that are not booking-type; a null element throws.
 */
package com.netease.gl.compfeed.game.game

import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.servicegamecenter.bean.GiftRewardBag

object NonBookGiftFilter : ListUtils.Queryable<GiftRewardBag> {
    override fun hit(e: GiftRewardBag?): Boolean {
        return !e!!.isBookType()
    }
}
