/*
 * Picks the avatar for each message row in the wework chat from the row's side and the guest
 * state. Both come from the hosting fragment, reached through the adapter's container activity.
 * One case defers to the default avatar, and the other loads the session's avatar URL. When the
 * activity is not a WeworkMessageActivity or has no fragment, the guest state counts as true.
 */
package com.netease.gl.session.wework.adapter.mode

import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.widget.HeadImageView
import com.netease.gl.session.base.adapter.mode.DefaultMsgViewHolderMode
import com.netease.gl.session.base.adapter.vh.MsgViewHolderBase
import com.netease.gl.session.wework.activity.WeworkMessageActivity
import com.netease.gl.session.wework.adapter.WeworkMessageAdapter
import com.netease.gl.session.wework.fragment.WeworkMessageFragment

class WeworkMsgViewHolderMode(msgViewHolderBase: MsgViewHolderBase, private val adapter: WeworkMessageAdapter) :
  DefaultMsgViewHolderMode(msgViewHolderBase) {

  // The session avatar is shown on the left for a guest and on the right otherwise
  override fun setAvatar(show: HeadImageView) {
    if (isMessageLayoutLeft()) {
      if (isGmGuestState) {
        // A missing fragment or avatar gives an empty string, which is not null and so still goes
        // to the loader.
        val iconUrl = findWeworkFragment()?.sessionEntity?.avatar ?: ""
        loadUserIcon(show, iconUrl)
      } else {
        super.setAvatar(show)
      }
    } else {
      if (isGmGuestState) {
        super.setAvatar(show)
      } else {
        val iconUrl = findWeworkFragment()?.sessionEntity?.avatar ?: ""
        loadUserIcon(show, iconUrl)
      }
    }
  }

  private fun findWeworkFragment(): WeworkMessageFragment? {
    return (adapter.container.activity as? WeworkMessageActivity)?.weworkfragment
  }

  private val isGmGuestState: Boolean
    get() {
        // No reachable fragment means guest, so left rows load the session avatar and right rows
        // use the default.
        return findWeworkFragment()?.isGmGuest ?: true
    }

  private fun loadUserIcon(imageView: ImageView?, icon: String?) {
    if (icon != null && imageView != null) {
      // Shows the default avatar resource while loading and center-crops the loaded image.
      GLImageLoader.build(imageView).options().load(icon).setPlaceHolder(HeadImageView.DEFAULT_AVATAR_RES_ID).setTransformations(CenterCrop()).into(imageView)
    }
  }
}
