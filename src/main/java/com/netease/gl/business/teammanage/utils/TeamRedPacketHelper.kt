/*
 * Marks team sessions that got a red-packet message by setting a flag under KEY_RED_PACKET in the
 * session's extension map, and colours red-packet labels in session text.
 * updateSessionRedPacketExtension sets the flag on a SessionEntity: it decodes the JSON extension,
 * edits the map and encodes it again. hasRedPacketExtension reads the flag from a RecentContact.
 * clearRecentContactRedPacket clears it and sends the change through the message service.
 * isRedPacketMessage is the shared test run before the flag is set.
 */
package com.netease.gl.business.teammanage.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import com.netease.gl.api.NimUIKit
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.coreim.utils.ModelConvertHelper
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceim.business.pay.attach.RedPacketAttachment
import com.netease.gl.serviceim.entity.SessionEntity
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util
import java.util.regex.Pattern

object TeamRedPacketHelper {
    val KEY_RED_PACKET = StringDecrept.de("")

    @JvmStatic
    fun updateSessionRedPacketExtension(sessionEntity: SessionEntity?, message: IMMessage?) {
        // Only team sessions are updated. A null result from json2Map becomes an empty map, so the
        // flag can still be written.
        if (sessionEntity != null && isRedPacketMessage(message) && SessionTypeEnum.typeOfValue(
                sessionEntity.sessionType
            ).value == SessionTypeEnum.Team.value
        ) {
            var extendsMap = ModelConvertHelper.json2Map(sessionEntity.extension)
            if (extendsMap == null) {
                extendsMap = HashMap()
            }
            buildRedPacketExtensionByMessage(extendsMap, message)
            sessionEntity.extension = ModelConvertHelper.map2Json(extendsMap)
        }
    }

    fun hasRedPacketExtension(recentContact: RecentContact?): Boolean {
        var hasRedPacket = false
        if (recentContact != null) {
            val extension = recentContact.extension
            // Any non-null value counts. Clearing the key to null, as clearRecentContactRedPacket
            // does, makes this return false.
            if (extension != null && extension[KEY_RED_PACKET] as Boolean? != null) {
                hasRedPacket = true
            }
        }
        return hasRedPacket
    }

    @JvmStatic
    fun clearRecentContactRedPacket(recentContact: RecentContact?) {
        if (recentContact != null) {
            val extension = recentContact.extension
            if (extension != null) {
                // Writes null instead of removing the key, and hasRedPacketExtension reads that as
                // no red packet.
                extension[KEY_RED_PACKET] = null
            }
            recentContact.extension = extension
            // Runs even when the extension was null, so the contact is still passed to
            // updateSessionExtension.
            Sdks.serviceIMSdk.msgService().updateSessionExtension(recentContact)
        }
    }

    fun getRedPacketString(content: String?): String {
        return Util.d("") + content
    }

    fun isRedPacketMessage(message: IMMessage?): Boolean {
        var redPacket = false
        // Messages with no sender and messages sent by the current account (NimUIKit.getAccount())
        // are left out, so only other members' red packets set the flag.
        if (message != null && message.sessionType == SessionTypeEnum.Team
            && message.attachment != null
            && message.fromAccount != null && message.fromAccount != NimUIKit.getAccount()
        ) {
            redPacket = message.attachment is RedPacketAttachment
        }
        return redPacket
    }

    //span处理
    @JvmStatic
    fun replaceRedPacketForeground(value: String?, mSpannableString: SpannableString) {
        if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(mSpannableString)) {
            val p = Pattern.compile(Util.d(""))
            val m = p.matcher(value!!)
            while (m.find()) {
                val start = m.start()
                // Only a match at the very start of value gets the colour span; later matches are
                // found but skipped. The offsets come from value, so mSpannableString is assumed
                // to begin with the same text.
                if (start == 0) {
                    val end = m.end()
                    mSpannableString.setSpan(ForegroundColorSpan(-0x18b8be), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                }
            }
        }
    }

    private fun buildRedPacketExtensionByMessage(extention: MutableMap<String?, Any?>?, message: IMMessage?) {
        // Repeats the isRedPacketMessage check, so a call with a message that is not a red packet
        // leaves the map unchanged.
        if (extention != null && message != null && isRedPacketMessage(message)) {
            extention[KEY_RED_PACKET] = true
        }
    }
}
