/*
 * Binds a recent-contact row for a wework one-to-one chat. It fetches the contact's user info and
 * identity data, then looks up the wework session, first from the cache and then from the
 * repository off the main thread. The session picks the name, avatar and online flag. The preview
 * text comes from the draft or last message, plus a muted unread count. The account field ties
 * late identity results to the contact now bound, and the mBindData check does the same for
 * session results.
 */
package com.netease.gl.business.home.privatemessage.holder

import android.view.View
import com.netease.gl.api.NimUIKit
import com.netease.gl.business.home.privatemessage.PrivateMessageContactSettingCache
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.IdentityUiHelper
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.interfaces.ResultConsumer
import com.netease.gl.service.base.widget.HeadImageView
import com.netease.gl.serviceim.business.wework.WeworkSessionCache
import com.netease.gl.serviceim.business.wework.model.WeworkContactInfo
import com.netease.gl.serviceim.business.wework.model.WeworkSessionEntity
import com.netease.xcrash.Util
import io.reactivex.functions.Consumer
import java.util.concurrent.Callable

open class PrivateMessageWeworkP2PViewHolder(view: View) : PrivateMessageBaseViewHolder(view) {

    /**
     * Account from the bound contact's user info, or empty when it has none; onIdentityDataReady
     * ignores identity data whose uid differs from it.
     */
    var account = ""

    override fun updateAvatar(recent: RecentContact) {
        val userInfo = NimUIKit.getUserInfoProvider().getUserInfo(recent.contactId)
        // With no user info, no identity lookup is made, and the avatar branch below gets an empty
        // source.
        if (userInfo != null) {
            this.account = userInfo.account ?: ""
            RecentContactIdentityAuthHelper.getIdentityData(userInfo.account, ResultConsumer {
                onIdentityDataReady(it)
            })
        }
        weworkIconMark?.visibility = View.VISIBLE
        // The callback may run later on the main thread, after the holder has been bound to
        // another contact, so results for a stale recent are dropped.
        requestSessionData(recent = recent, function = {
            if (mBindData != recent) return@requestSessionData
            val avatarUrl = if (recent.contactId == it?.godUid ?: "") {
                tvName?.text = it?.let { s -> s.alias.ifEmpty { s.userName } }
                it?.avatar ?: ""
            } else {
                HeadImageView.makeAvatarThumbNosUrl(userInfo?.avatar ?: "", HeadImageView.DEFAULT_AVATAR_THUMB_SIZE)
            }
            loadAvatar(avatarUrl)
            val weworkContact = WeworkContactInfo.toContact(it)
            updateOnLineStatus(weworkContact != null && weworkContact.isOnline())
        })
    }

    /**
     * Left empty: the name is set from session data in updateAvatar and styled by
     * onIdentityDataReady.
     */
    override fun updateName(it: RecentContact) {
    }

    override fun updateNotifyState(recent: RecentContact) {
        val mute: Boolean = PrivateMessageContactSettingCache.isMute(recent)
        // The no-notify icon shows only for a muted contact with nothing unread; once messages are
        // unread it is hidden, and getContent may prefix the count.
        if (mute && recent.unreadCount == 0) {
            ivNoNotify?.visibility = View.VISIBLE
        } else {
            ivNoNotify?.visibility = View.GONE
        }

        showRedDot(!mute, !mute)
    }

    open fun updateOnLineStatus(onlineVisible: Boolean) {
        onlineState?.visibility = if (onlineVisible) View.VISIBLE else View.GONE
    }

    override fun getContent(recent: RecentContact): CharSequence {
        val content = getDraftContent(recent)

        // A non-blank draft takes priority over the last-message text.
        return if (content.isNullOrBlank()) {
            var content = getP2PContactContent(recent)

            // Muted contacts with two or more unread messages get a bracketed count prefix: 5
            // unread gives "[5" plus a fixed suffix, and counts above 99 use fixed text instead of
            // the number.
            if (PrivateMessageContactSettingCache.isMute(recent.sessionType.value, recent.contactId ?: "")
                && recent.unreadCount > 1) {
                val unreadCount: String = if (recent.unreadCount > 99) {
                    Util.d("")
                } else {
                    Integer.toString(recent.unreadCount)
                }
                val atUnreadMsg = "[" + unreadCount + Util.d("")
                content = atUnreadMsg + content
            }

            // Blank results, including a blank count-less message, collapse to an empty string.
            return if (content.isNullOrBlank()) "" else content
        } else {
            content
        }
    }

    // Session lookup: cache first, then the repo on an IO thread; null when nothing can be found
    private fun requestSessionData(recent: RecentContact, function: (entity: WeworkSessionEntity?)->Unit) {
        if (recent.contactId.isNullOrBlank()) {
            function(null)
            return
        }
        val sessionInfoEntity = WeworkSessionCache.getSession(recent.contactId)
        if (sessionInfoEntity != null) {
            function(sessionInfoEntity)
            return
        }
        val chatExtRepo = RepoHelper.getChatExtRepo()
        if (chatExtRepo == null) {
            function(null)
            return
        }
        // Built on an IO thread and delivered on the main thread via observableIoToMain.
        val observableCreate = Rx2Creator.createObservable(Callable {
            var entity: WeworkSessionEntity? =
                chatExtRepo.queryWeworkSession(recent.contactId)
            if (entity != null) {
                WeworkSessionCache.addSession(entity)
            }
            // A repository miss yields a new empty entity rather than null and is not cached, so
            // each later bind queries the repository again; only the error path passes null.
            if (entity == null) {
                entity = WeworkSessionEntity()
            }
            return@Callable entity
        })
        observableCreate.compose(Rx2Schedulers.observableIoToMain())
            .subscribe(Consumer {
                function(it)
            }, Consumer {
                function(null)
            })
    }

    /**
     * Applies identity styling only when both views exist and the data belongs to the bound
     * account, since earlier requests can finish after a rebind.
     */
    open fun onIdentityDataReady(identityData: RecentContactIdentityAuthHelper.IdentityData?) {
        if (tvName == null || ivIdentity == null) {
            return
        }
        identityData ?: return
        if (identityData.uid != account) {
            return
        }
        IdentityUiHelper.updateIdentityUi(
            identityData,
            null,
            tvName,
            ivIdentity
        )
    }
}
