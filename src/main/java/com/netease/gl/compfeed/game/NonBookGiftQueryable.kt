/*
 * ListUtils filter that matches gift bags that are not of book type, and a null bag throws.
 */
package com.netease.gl.compfeed.game

import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.servicegamecenter.bean.GiftRewardBag

object NonBookGiftQueryable : ListUtils.Queryable<GiftRewardBag> {
    override fun hit(t: GiftRewardBag?): Boolean {
        return !t!!.isBookType
    }
}
