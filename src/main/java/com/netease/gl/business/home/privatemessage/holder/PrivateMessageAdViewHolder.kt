/*
 * Renders an advertisement entry in the private message list by overriding the base holder's
 * per-field update hooks. Each contact-dependent hook acts only when the contact is an
 * ADRecentContact, so other contact types leave the avatar, name and ad label untouched and
 * produce empty content.
 */
package com.netease.gl.business.home.privatemessage.holder

import android.view.View
import com.netease.gl.business.ad.model.ADRecentContact
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.libmediabase.imageloader.GLImageLoader

open class PrivateMessageAdViewHolder(view: View): PrivateMessageBaseViewHolder(view) {

    override fun updateAvatar(recent: RecentContact) {
        if (recent is ADRecentContact) {
            GLImageLoader.build(ivAvatar).displayImage(recent.icon).into(ivAvatar)
        }
    }

    override fun updateNotifyState(recent: RecentContact) {
        ivNoNotify?.visibility = View.GONE
        // The mute icon is always hidden and the red dot is requested with fixed flags, regardless
        // of the contact's state.
        showRedDot(true, false)
    }

    override fun updateName(recent: RecentContact) {
        if (recent is ADRecentContact) {
            tvName?.text = recent.name
            tvAd?.visibility = View.VISIBLE
        }
    }

    override fun getContent(recent: RecentContact): CharSequence {
        var content: CharSequence = ""
        if (recent is ADRecentContact) {
            // A null ad content falls back to an empty string, so the returned text is never null.
            content = recent.content ?: ""
        }
        return content
    }
}
