package com.netease.gl.util

import android.widget.ImageView
import com.netease.gl.R
import com.netease.gl.api.NimUIKit
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.team.interfaces.Team
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.widget.HeadImageView
import com.netease.gl.serviceim.api.IAvatarUtils

/**
 * Loads the avatars of users and the icons of teams into image views: the image server's thumbnail of
 * the avatar, with the default picture while it loads or when there is none.
 */
object AvatarUtils : IAvatarUtils {

    override fun loadAvatar(imageView: ImageView, url: String) {
        doLoadImage(imageView, url, HeadImageView.DEFAULT_AVATAR_RES_ID, HeadImageView.DEFAULT_AVATAR_THUMB_SIZE)
    }

    override fun loadAvatar(imageView: ImageView, sessionTypeEnum: SessionTypeEnum, account: String) {
        if (sessionTypeEnum == SessionTypeEnum.Team) {
            val team = NimUIKit.getTeamProvider().getTeamById(account)
            loadTeamIconByTeam(imageView, team?.icon ?: "")
        } else {
            loadBuddyAvatar(imageView, account)
        }
    }

    override fun loadAvatarByUrl(imageView: ImageView, url: String) {
        doLoadImage(imageView, url, HeadImageView.DEFAULT_AVATAR_RES_ID, 0)
    }

    override fun loadBuddyAvatar(imageView: ImageView, message: IMMessage) {
        loadBuddyAvatar(imageView, message.fromAccount ?: "")
    }

    /** A thumbSize of 0 or less loads the image as it is. */
    override fun doLoadImage(imageView: ImageView, url: String, defaultResId: Int, thumbSize: Int) {
        if (url.isEmpty()) {
            GLImageLoader.clearRequest(imageView)
            imageView.setImageResource(defaultResId)
            return
        }
        GLImageLoader.build(imageView)
            .displayAvatar(HeadImageView.makeAvatarThumbNosUrl(url, thumbSize))
            .setPlaceHolder(defaultResId)
            .into(imageView)
    }

    override fun loadBuddyAvatar(imageView: ImageView, account: String) {
        val userInfo = if (account.isEmpty()) null else NimUIKit.getUserInfoProvider().getUserInfo(account)
        loadAvatar(imageView, userInfo?.avatar ?: "")
    }

    override fun loadTeamIconByTeam(imageView: ImageView, icon: String) {
        doLoadImage(imageView, icon, R.drawable.nim_team_avatar_default, HeadImageView.DEFAULT_AVATAR_THUMB_SIZE)
    }

    override fun loadTeamIconByTeam(imageView: ImageView, team: Team) {
        loadTeamIconByTeam(imageView, team.icon ?: "")
    }

    override fun loadUserIcon(imageView: ImageView, icon: String) {
        loadAvatar(imageView, icon)
    }
}
