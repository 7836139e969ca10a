/*
 * Renders one row of the private message list for a function-service conversation. On bind,
 * getServiceInfo resolves the service info, taking it from the contact when it is a
 * FunctionServiceRecentContact and otherwise from FunctionServiceDataCache by contact id, and
 * stores it in serviceInfo before the base binder runs. The avatar and name overrides read that
 * field. The content line shows text messages as-is, a digest for other types, or a fallback
 * string, and muted contacts with more than one unread message get a count prefix. Every method
 * first offers its call to PatchProxy and returns the proxied result when it reports the call as
 * supported.
 */
package com.netease.gl.business.home.privatemessage.holder

import android.text.TextUtils
import android.view.View

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.business.home.privatemessage.PrivateMessageContactSettingCache
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.im.R
import com.netease.gl.impl.NimUIKitImpl
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceim.business.functionservice.FunctionServiceInfoEntity
import com.netease.gl.serviceim.entity.FunctionServiceRecentContact
import com.netease.gl.session.functionservice.FunctionServiceDataCache
import com.netease.xcrash.Util

open class PrivateMessageFunctionServiceViewHolder(view: View) :
    PrivateMessageBaseViewHolder(view) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Reassigned on every bind, so a recycled holder never keeps the previous row's info. It stays
     * null when neither the contact nor the cache has an entry, and the avatar and name are then
     * set from null.
     */
    var serviceInfo: FunctionServiceInfoEntity? = null

    private fun getContactContent(recent: RecentContact?): String? {
        val result = PatchProxy.proxy(arrayOf<Any?>(recent), this, changeQuickRedirect, false, 7224,
            arrayOf<Class<*>>(RecentContact::class.java), String::class.java)
        if (result.isSupported) {
            return result.result as String?
        }

        // A null contact and a non-text message without a digest both end in the same string
        // resource.
        if (recent == null) {
            return AppProfile.getContext().getString(R.string.serviceuikit_msg_view_holder_unknown_receive_unsupported_messages__please_update_to_latest_version_to_view)
        } else {
            if (recent.getMsgType() == MsgTypeEnum.text) {
                return recent.getContent()
            } else {
                // For any non-text type the digest comes from the recent-contact customization,
                // and a null or empty digest falls through to the fallback string.
                var digest = NimUIKitImpl.getRecentCustomization().getDefaultDigest(recent)
                if (!TextUtils.isEmpty(digest)) {
                    return digest
                } else {
                    return AppProfile.getContext().getString(R.string.serviceuikit_msg_view_holder_unknown_receive_unsupported_messages__please_update_to_latest_version_to_view)
                }
            }
        }
    }

    open override fun getContent(recent: RecentContact): CharSequence {
        val result = PatchProxy.proxy(arrayOf<Any?>(recent), this, changeQuickRedirect, false, 7223,
            arrayOf<Class<*>>(RecentContact::class.java), CharSequence::class.java)
        if (result.isSupported) {
            return result.result as CharSequence
        }

        val contactMsg = getContactContent(recent)
        // The prefix is used only for muted contacts with unread > 1. For example, 5 unread gives
        // "[5", then the Util.d text, then the message. Above 99 the count is the Util.d text
        // instead of the number.
        return if (PrivateMessageContactSettingCache.isMute(recent) && recent.getUnreadCount() > 1) {
            val count = if (recent.getUnreadCount() > 99) {
                Util.d("")
            } else {
                recent.getUnreadCount().toString()
            }
            "[" + count + Util.d("") + contactMsg
        } else
            contactMsg ?: ""
    }

    override fun onBindViewHolder(data: RecentContact?, payloads: List<Any>) {
        if (PatchProxy.proxy(arrayOf<Any?>(data, payloads), this, changeQuickRedirect, false, 7220,
                arrayOf<Class<*>>(RecentContact::class.java, MutableList::class.java), Void.TYPE).isSupported
        ) {
            return
        }

        // Runs before super.onBindViewHolder, so this class's overrides called during base binding
        // see this contact's info, not a recycled row's.
        getServiceInfo(data)
        super.onBindViewHolder(data, payloads)
    }

    private fun getServiceInfo(data: RecentContact?) {
        if (PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 7226,
                arrayOf<Class<*>>(RecentContact::class.java), Void.TYPE).isSupported
        ) {
            return
        }

        val account = data?.getContactId()
        val recentContact =
            if (data is FunctionServiceRecentContact) data as FunctionServiceRecentContact else null
        // The contact's own serviceInfo takes priority, and the cache is only a fallback. When
        // data is null the account is null too.
        serviceInfo = recentContact?.serviceInfo ?: FunctionServiceDataCache.getServiceInfo(account)
    }

    override fun updateAvatar(recent: RecentContact) {
        if (PatchProxy.proxy(arrayOf<Any?>(recent), this, changeQuickRedirect, false, 7222,
                arrayOf<Class<*>>(RecentContact::class.java), Void.TYPE).isSupported
        ) {
            return
        }

        GLImageLoader.build(ivAvatar)
            .displayAvatar(serviceInfo?.avatar)
            .into(ivAvatar)
    }

    override fun updateName(recent: RecentContact) {
        if (PatchProxy.proxy(arrayOf<Any?>(recent), this, changeQuickRedirect, false, 7225,
                arrayOf<Class<*>>(RecentContact::class.java), Void.TYPE).isSupported
        ) {
            return
        }

        // The name is always drawn in this fixed skin color, whatever the contact state.
        tvName?.setTextColor(SkinUtils.getColor(context, R.color.color_4D6CB8))
        tvName?.setText(serviceInfo?.name)
    }

    override fun updateNotifyState(recent: RecentContact) {
        if (PatchProxy.proxy(arrayOf<Any?>(recent), this, changeQuickRedirect, false, 7221,
                arrayOf<Class<*>>(RecentContact::class.java), Void.TYPE).isSupported
        ) {
            return
        }

        val isMute = PrivateMessageContactSettingCache.isMute(recent)
        // The icon shows only when the contact is muted and has no unread messages, and is hidden
        // in every other case.
        ivNoNotify?.visibility = if (isMute && recent.getUnreadCount() == 0)
            View.VISIBLE
        else
            View.GONE
        // Both flags are the inverse of the mute state, so muted contacts pass false for both.
        showRedDot(!isMute, !isMute);
    }
}
