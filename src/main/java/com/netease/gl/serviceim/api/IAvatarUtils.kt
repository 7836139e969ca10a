/*
 * Image loading for avatars and team icons, where each call binds an image into the given
 * ImageView. The overloads choose the source: a URL, a session type plus account, a message, or a
 * Team.
 */
package com.netease.gl.serviceim.api

import android.widget.ImageView

import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.team.interfaces.Team

interface IAvatarUtils {
    fun loadAvatar(imageView: ImageView, url: String)

    fun loadAvatar(imageView: ImageView, sessionTypeEnum: SessionTypeEnum, account: String)

    fun loadAvatarByUrl(imageView: ImageView, url: String)

    fun loadBuddyAvatar(imageView: ImageView, message: IMMessage)

    /**
     * The only variant that also takes a fallback resource id and a thumbnail size.
     */
    fun doLoadImage(imageView: ImageView, url: String, defaultResId: Int, thumbSize: Int)

    fun loadBuddyAvatar(imageView: ImageView, account: String)

    fun loadTeamIconByTeam(imageView: ImageView, icon: String)

    fun loadTeamIconByTeam(imageView: ImageView, team: Team)

    fun loadUserIcon(imageView: ImageView, icon: String)
}
