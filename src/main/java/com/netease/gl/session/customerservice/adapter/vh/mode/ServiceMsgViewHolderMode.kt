/*
 * Supplies the sender name, avatar and nick visibility for customer-service message rows, on top
 * of DefaultMsgViewHolderMode. Each method first hands its call to Robust's PatchProxy.proxy and
 * returns the patch's result when isSupported is true; its own body runs only otherwise. Every
 * body reads the row message's fromAccount and asks
 * CustomObsaTorAccountUtils.isServiceSupportByUid. A supported account gets the official account
 * name, the system avatar icon and a shown nick. Any other account gets the cached nick and avatar
 * from CommonObsaTorAccountUtils, with the nick hidden.
 */
package com.netease.gl.session.customerservice.adapter.vh.mode

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.im.R
import com.netease.gl.service.base.widget.HeadImageView
import com.netease.gl.serviceim.business.obsator.utils.CommonObsaTorAccountUtils
import com.netease.gl.serviceim.business.obsator.utils.CustomObsaTorAccountUtils
import com.netease.gl.session.base.adapter.mode.DefaultMsgViewHolderMode
import com.netease.gl.session.base.adapter.vh.MsgViewHolderBase
import com.netease.xcrash.Util

class ServiceMsgViewHolderMode(msgViewHolderBase: MsgViewHolderBase) :
    DefaultMsgViewHolderMode(msgViewHolderBase) {
    // The mode's contract is non-null: no name shows as an empty text.
    override fun getNameText(): CharSequence = nameTextOrNull() ?: ""

    /**
     * Both a patched result and the fallback body may yield null here; getNameText is the only
     * caller and turns null into an empty name.
     */
    private fun nameTextOrNull(): CharSequence? {
        val changeQuickRedirect = ServiceMsgViewHolderMode.changeQuickRedirect
        val cs = arrayOfNulls<Class<*>?>(0)
        val c: Class<CharSequence> = CharSequence::class.java
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls<Any?>(0),
            this,
            changeQuickRedirect,
            false,
            128883,
            cs,
            c
        )
        return if (result.isSupported) result.result as CharSequence? else resolveNameText()
    }

    /**
     * This has its own patch hook, apart from nameTextOrNull's, so a patch can replace only the
     * account-to-name lookup; nameTextOrNull falls through to it when its own hook is not
     * supported.
     */
    fun resolveNameText(): String? {
        val changeQuickRedirect = ServiceMsgViewHolderMode.changeQuickRedirect
        val cs = arrayOfNulls<Class<*>?>(0)
        val c: Class<String> = String::class.java
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls<Any?>(0),
            this,
            changeQuickRedirect,
            false,
            128880,
            cs,
            c
        )
        if (result.isSupported) return result.result as String?
        val message: IMMessage = msgViewHolder.message
        // Supported service accounts are named by getOfficialAccountName; other senders use the
        // nick cached for fromAccount.
        return if (CustomObsaTorAccountUtils.isServiceSupportByUid(message.fromAccount)) CustomObsaTorAccountUtils.getOfficialAccountName(
            message.fromAccount
        )!! else CommonObsaTorAccountUtils.getNickFromCache(
            message.fromAccount,
            Util.d("")
        )!!
    }

    override fun setAvatar(show: HeadImageView) {
        val changeQuickRedirect = ServiceMsgViewHolderMode.changeQuickRedirect
        val cs = arrayOf<Class<*>?>(HeadImageView::class.java)
        val c: Class<Void> = Void.TYPE
        if (PatchProxy.proxy(
                arrayOf<Any?>(show),
                this,
                changeQuickRedirect,
                false,
                128882,
                cs,
                c
            ).isSupported
        ) return
        val message: IMMessage = msgViewHolder.message
        // Supported service accounts always show the bundled system icon, and the early return
        // skips the cache lookup and the remote load.
        if (CustomObsaTorAccountUtils.isServiceSupportByUid(message.fromAccount)) {
            show.setImageResource(R.drawable.icon_system_avatar)
            return
        }
        val avatarFromCache = CommonObsaTorAccountUtils.getAvatarFromCache(message.fromAccount)
        // TextUtils.isEmpty is true for both null and an empty string, so a sender with no cached
        // avatar URL also gets the system icon rather than a load.
        if (TextUtils.isEmpty(avatarFromCache)) show.setImageResource(R.drawable.icon_system_avatar) else show.loadAvatar(
            avatarFromCache
        )
    }

    override fun shouldDisplayNick(): Boolean {
        val changeQuickRedirect = ServiceMsgViewHolderMode.changeQuickRedirect
        val cs = arrayOfNulls<Class<*>?>(0)
        val c = Boolean::class.javaPrimitiveType
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls<Any?>(0),
            this,
            changeQuickRedirect,
            false,
            128881,
            cs,
            c
        )
        // The nick is shown for exactly the accounts that isServiceSupportByUid accepts, the same
        // split used for the name and the avatar.
        return if (result.isSupported) result.result as Boolean else CustomObsaTorAccountUtils.isServiceSupportByUid(
            msgViewHolder.getMessage().fromAccount
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
