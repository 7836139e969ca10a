/*
 * Runs when the menu's show animation ends and records this in the fragment's layoutState.
 */
package com.netease.gl.business.chatroom

import android.view.animation.Animation

/**
 * 菜单显示动画监听
 */
class MenuShowAnimationListener(private val fragment: NewChatRoomUserInfoDialogFragment) :
    Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        // The hide listener resets this same field to 0.
        fragment.layoutState = 2
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
