/*
 * Keeps friend-interaction feed entities, keyed by string, in one process-wide object and empties
 * them whenever an AuthEvent is delivered.
 */
package com.netease.gl.compfeed.discovery.viewmodel

import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.serviceaccount.event.AuthEvent
import com.netease.gl.servicefeed.feed.db.entity.FeedFriendInteractEntity
import org.greenrobot.eventbus.Subscribe

object FeedFriendInteractCache {

    /**
     * 好友互动信息,按插入顺序保存在LinkedHashMap中
     */
    private var friendInteractFeedMap: MutableMap<String, FeedFriendInteractEntity> = mutableMapOf()

    /**
     * Returns the live map, not a copy, so caller edits change the cache.
     */
    fun getFriendInteractFeedMap() = friendInteractFeedMap

    fun setFriendInteractFeedMap(friendInteractFeedMap: MutableMap<String, FeedFriendInteractEntity>) {
        this.friendInteractFeedMap = friendInteractFeedMap
    }

    init {
        EventbusUtil.register(this)
    }

    /**
     * 登录状态变化时清空本地状态
     */
    @Subscribe(sticky = true)
    fun onEvent(event: AuthEvent) {
        // Clears the current map in place, so references taken from the getter or passed to the
        // setter also become empty.
        friendInteractFeedMap.clear()
    }
}
