/*
 * Runs when the menu's hide animation ends: resets the fragment's layoutState and hides the intro
 * mask and menu.
 */
package com.netease.gl.business.chatroom

import android.view.View
import android.view.animation.Animation

/**
 * 菜单隐藏动画监听
 */
class MenuHideAnimationListener(private val fragment: NewChatRoomUserInfoDialogFragment) :
    Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        // The binding is force-unwrapped, so the fragment's view must still exist when the
        // animation ends.
        fragment.layoutState = 0
        fragment.binding!!.let {
            it.viewIntroMask.visibility = View.GONE
            it.layoutMenu.visibility = View.GONE
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
