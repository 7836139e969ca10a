/*
 * Feed item for an unlocked medal in the game circle. Its type also serves as its view type, and
 * both isIdSame and isContentSame match another item only when it is this class with an equal key.
 */
package com.netease.gl.service.base.proto.model

import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.serviceuser.db.entity.NewUnlockMedalEntity

/**
 * 游戏圈 解锁勋章item实体类
 */
class GameCircleUnlockMedalEntity(val config: AppConfigEntity, val medalEntity: NewUnlockMedalEntity): IFeed {
    override fun getType(): Int {
        return 19744
    }

    override fun getViewType(): Int {
        return type
    }

    /**
     * Text form of medalEntity's hash code, so two items match whenever NewUnlockMedalEntity's
     * hashCode gives the same value.
     */
    fun key(): String {
        return this.medalEntity.hashCode().toString()
    }

    override fun isIdSame(feed: IFeed?): Boolean {
        if (feed != null && feed.viewType == viewType && feed is GameCircleUnlockMedalEntity) {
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
