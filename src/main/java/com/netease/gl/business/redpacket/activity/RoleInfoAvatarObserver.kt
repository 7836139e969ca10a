/*
 * One-shot observer that loads an avatar URL into the activity's ivRole image.
 */
package com.netease.gl.business.redpacket.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.netease.gl.libmediabase.imageloader.GLImageLoader

class RoleInfoAvatarObserver(private val avatarLd: LiveData<String?>, private val activity: SendCircleRedPacketActivity) : Observer<String?> {
    override fun onChanged(avatar: String?) {
        // Detaching first means only the first emitted value is shown, and later changes are
        // ignored.
        avatarLd.removeObserver(this)
        GLImageLoader.build(activity.binding.ivRole).displayAvatar(avatar).into(activity.binding.ivRole)
    }
}
