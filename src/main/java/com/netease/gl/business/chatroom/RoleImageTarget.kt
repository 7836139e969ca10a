/*
 * Glide target that loads a drawable into the role image view. The view is shown once the image
 * arrives and hidden when the load is cleared.
 */
package com.netease.gl.business.chatroom

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.netease.gl.im.databinding.FragmentNewChatRoomUserInfoDialogBinding

class RoleImageTarget(private val binding: FragmentNewChatRoomUserInfoDialogBinding) :
    CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        binding.ivRoleImage.apply {
            setImageDrawable(resource)
            visibility = View.VISIBLE
        }
    }

    /**
     * On clear, the view takes the placeholder and is hidden. Glide requires targets to stop
     * showing the old resource at this point.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        binding.ivRoleImage.apply {
            setImageDrawable(placeholder)
            visibility = View.GONE
        }
    }
}
