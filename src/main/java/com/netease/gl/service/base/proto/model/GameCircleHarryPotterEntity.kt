/*
 * Feed item for the game circle's Harry Potter block. Its type also serves as its view type, and
 * both isIdSame and isContentSame match another item only when it is this class with an equal key.
 */
package com.netease.gl.service.base.proto.model

import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.square.FamilyInfo
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed

/**
 * 游戏圈 哈利波特模块 ItemEntity
 */
class GameCircleHarryPotterEntity(val config: AppConfigEntity?, val familyInfo: FamilyInfo?) :
    IFeed {
    override fun getType(): Int {
        return 19745
    }

    override fun getViewType(): Int {
        return type
    }

    /**
     * Text form of familyInfo's hash code; a null familyInfo gives "0".
     */
    fun key(): String {
        return this.familyInfo.hashCode().toString()
    }

    override fun isIdSame(feed: IFeed?): Boolean {
        if (feed != null && feed.viewType == viewType && feed is GameCircleHarryPotterEntity) {
            return feed.key() == this.key()
        }
        return false
    }

    override fun isContentSame(feed: IFeed?): Boolean {
        return isIdSame(feed)
    }

    override fun replace(feed: IFeed?) {

    }
}
