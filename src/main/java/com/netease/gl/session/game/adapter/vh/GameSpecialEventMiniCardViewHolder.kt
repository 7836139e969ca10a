/*
 * Supplies the data behind a special-event mini card in game chat. It takes a
 * GameSpecialEventProfileAttachment out of the message's GameAttachment and turns card and friend
 * details into JSON strings. Each overridden property first passes the call to the Robust
 * PatchProxy and returns the patch's value when isSupported is true; otherwise it runs its own
 * body. Both JSON builders read the receiver from the adapter container's session, and they store
 * empty strings for any missing receiver fields.
 */
package com.netease.gl.session.game.adapter.vh

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.gl.coreim.chat.common.attach.GameSpecialEventProfileAttachment
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment
import com.netease.gl.serviceim.business.game.attach.GameAttachment
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity
import com.netease.gl.session.base.adapter.vh.MsgSpecialEventMiniCardViewHolder
import com.netease.gl.session.game.module.GameMsgContentShare
import com.netease.xcrash.Util
import org.json.JSONObject

class GameSpecialEventMiniCardViewHolder(adapter: BaseMultiItemFetchLoadAdapter<*, *>) :
    MsgSpecialEventMiniCardViewHolder(adapter) {
    override val attachment: GameSpecialEventProfileAttachment? get() {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 129531, arrayOf<Class<*>>(), GameSpecialEventProfileAttachment::class.java)
        return if (result.isSupported) {
            result.result as GameSpecialEventProfileAttachment?
        } else {
            // Only a GameAttachment has its content parsed through GameMsgContentShare; any other
            // attachment type, or no attachment at all, makes this property null.
            val msgAttachment: MsgAttachment? = message.attachment
            val gameAttachment: GameAttachment? =
                if (msgAttachment is GameAttachment) msgAttachment as GameAttachment? else null
            if (gameAttachment != null) GameMsgContentShare.parse(gameAttachment.content).gameSpecialEventProfileAttachment else null
        }
    }

    override val cardInfo: String get() {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 129533, arrayOf<Class<*>>(), String::class.java)
        if (result.isSupported) {
            return result.result as String
        } else {
            // The keys for the JSON object all come from Util.d. The object holds the role name
            // plus a suffix, the title, the description, the receiver's appKey and one fixed
            // value.
            val jSONObject = JSONObject()
            val sb = StringBuilder()
            val gameSpecialEventProfileAttachment1 =
                gameSpecialEventProfileAttachment
            // StringBuilder.append writes the text "null" for a null roleName or a null
            // attachment. Title and desc work differently, because they fall back to an empty
            // string.
            sb.append(gameSpecialEventProfileAttachment1?.roleName)
            sb.append(Util.d(""))
            jSONObject.put(Util.d(""), sb.toString())
            val gameSpecialEventProfileAttachment2 =
                gameSpecialEventProfileAttachment
            // A missing attachment and a missing title are handled the same way, so put always
            // stores a String here and never a null.
            var title = if (gameSpecialEventProfileAttachment2 == null) null else gameSpecialEventProfileAttachment2.title
            if (title == null) {
                title = ""
            }
            jSONObject.put(Util.d(""), title)
            val gameSpecialEventProfileAttachment3 =
                gameSpecialEventProfileAttachment
            var desc = if (gameSpecialEventProfileAttachment3 == null) null else gameSpecialEventProfileAttachment3.desc
            if (desc == null) {
                desc = ""
            }
            jSONObject.put(Util.d(""), desc)
            // If the session has no receiver, appKey becomes an empty string and the key is still
            // written.
            val receiver: ChatRoleEntity? = msgAdapter.container.messageSession.receiver
            var appKey = (if (receiver == null) null else receiver.appKey) ?: ""
            jSONObject.put(Util.d(""), appKey)
            jSONObject.put(Util.d(""), Util.d(""))
            return jSONObject.toString()
        }
    }

    override val friendInfo: String get() {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 129532, arrayOf<Class<*>>(), String::class.java)
        if (result.isSupported) {
            return result.result as String
        } else {
            // Writes the receiver's server, appKey and role. Each one is read from the session
            // again and falls back to an empty string when the receiver or the field is null.
            val jSONObject = JSONObject()
            val receiver: ChatRoleEntity? = msgAdapter.container.messageSession.receiver
            val append = (if (receiver == null) null else receiver.server) ?: ""
            jSONObject.put(Util.d(""), append)
            val receiver2: ChatRoleEntity? = msgAdapter.container.messageSession.receiver
            val append2 = (if (receiver2 == null) null else receiver2.appKey) ?: ""
            jSONObject.put(Util.d(""), append2)
            val receiver3: ChatRoleEntity? = msgAdapter.container.messageSession.receiver
            val append3 = (if (receiver3 == null) null else receiver3.role) ?: ""
            jSONObject.put(Util.d(""), append3)
            return jSONObject.toString()
        }
    }

    companion object {
        // Robust hot-fix redirect, assigned at runtime when a patch is loaded
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
