/*
 * Answers the IGameChat capability questions with fixed defaults: video, emoji, stickers and
 * revoke tips are off, while bun and reply are on. The one dynamic answer, whether the
 * unread-count block applies to an app key, comes from config entity 142. That entity is fetched
 * lazily and cached in configEntity, and fetchCount limits the fetch to MAX_FETCH_COUNT attempts
 * while results stay null.
 */
package com.netease.gl.session.game.manager.common

import android.text.TextUtils

import androidx.annotation.WorkerThread

import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.service.base.base.GLAppProfile
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceim.business.game.interfaces.IGameChat
import com.netease.xcrash.Util

open class CommonGameChat : IGameChat {
    override fun supportVideo(isGuild: Boolean): Boolean {
        return false
    }

    override fun supportEmoji(): Boolean {
        return false
    }

    override fun supportBun(): Boolean {
        return true
    }

    override fun supportSticker(): Boolean {
        return false
    }

    override fun supportRevokeTips(isGuild: Boolean): Boolean {
        return false
    }

    override fun supportReply(): Boolean {
        return true
    }

    /**
     * Finds the first config item whose value equals appKey and returns whether its content equals
     * a Util.d string. If there is no entity, no item list or no matching item, the result instead
     * compares appKey itself with a Util.d string. For example, after three null fetches
     * fetchCount is 3, so later calls skip the fetch and use that fallback.
     */
    @WorkerThread
    fun supportFixUnreadCountBlock(appKey: String): Boolean {
        if (configEntity == null && fetchCount < MAX_FETCH_COUNT) {
            fetchCount++
            configEntity = Sdks.serviceConfigSdk.configManager().getConfigEntity(GLAppProfile.getContext(), 142)
        }
        return configEntity?.itemList?.let {
            ListUtils.find(it, object : ListUtils.Queryable<AppConfigEntity> {
                override fun hit(entity: AppConfigEntity): Boolean {
                    return TextUtils.equals(appKey, entity.value)
                }
            })
        }?.let {
            TextUtils.equals(it.content, Util.d(""))
        } ?: TextUtils.equals(appKey, Util.d(""))
    }

    /**
     * Counts fetch attempts, including ones that returned null.
     */
    var fetchCount: Int = 0
    var configEntity: AppConfigEntity? = null

    companion object {
        const val MAX_FETCH_COUNT = 3
    }

}
