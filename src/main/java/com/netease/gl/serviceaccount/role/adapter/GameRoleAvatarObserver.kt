/*
 * Loads an avatar URL into a role holder's image view once: the first emitted value detaches this
 * observer from the LiveData, then the image loader displays it.
 */
package com.netease.gl.serviceaccount.role.adapter

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.netease.gl.libmediabase.imageloader.GLImageLoader

/**
 * 头像加载监听器
 */
internal class GameRoleAvatarObserver(
    private val avatarLd: LiveData<String>,
    private val holder: RoleBindSingleGameAdapter.GameRoleHolder
) : Observer<String?> {
    //绑定用户头像
    override fun onChanged(obj: String?) {
        avatarLd.removeObserver(this)
        GLImageLoader.build(holder.ivAvatar).displayAvatar(obj).into(holder.ivAvatar)
    }

}
