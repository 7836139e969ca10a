/*
 * Models a reply posted in a discussion group as a custom attachment that holds this message's own
 * content and a snapshot of the message it answers. The reply snapshot is filled from a
 * MessageReply, either by copyFromMessageReply or by the companion factory from, which also sets
 * the new message's text. parseData restores every field from received JSON. packData serializes
 * the whole object through JsonUtil, while toMessageReplyJsonString builds a separate
 * reply-reference object under the private keys. contentType and replyContentType pick which text
 * getContentText, imageAttachment and getReplyInitContent produce.
 */
package com.netease.gl.coreim.chat.team.attach

import android.text.TextUtils
import com.google.gson.JsonObject
import com.netease.gl.coreim.chat.common.attach.CustomAttachment
import com.netease.gl.coreim.chat.common.attach.ImageAttachment
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum
import com.netease.gl.coreim.chat.common.model.MessageReply
import com.netease.gl.coreim.chat.common.utils.MessageAttachmentParser
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.team.model.discuss.DiscussEntity
import com.netease.xcrash.Util

/** 讨论群回复 */
class DiscussClusterAttachment : CustomAttachment(Util.d("")) {

	/**
	 * These keys name the properties written by toMessageReplyJsonString.
	 */
	private val REPLY_ID = Util.d("")

	private val REPLY_CLIENT_MSG_ID = Util.d("")
	private val REPLY_BRIEF = Util.d("")
	private val REVOKE = Util.d("")
	private val UID = Util.d("")
	private val REPLY_INIT_CONTENT = Util.d("")
	private val NICK = Util.d("")
	private val MSG_TYPE = Util.d("")
	private val SOURCE_ID = Util.d("")
	private val IS_ROOT = Util.d("")
	private val REPLY_REMOTE_EXT = Util.d("")

	var replyId: String? = ""
	/**
	 * replyId holds the answered message's client id and replyServerId its server id. When the
	 * server id is empty, replyId stands in for it in the reply JSON.
	 */
	var replyServerId: String? = ""

	var isRevoked: Boolean = false

	var replyUid: String? = ""
	var replyContentType: String? = ""
	var replyNick: String? = ""
	var replyBrief: String? = ""

	/**回复的内容类型*/
	var contentType: String? = ""

	/**回复的内容*/
	var content: String? = ""

	/**
	 * Nullable, but createReplyDiscussEntity maps null to 0.
	 */
	var replyMsgTime: Long? = 0

	var isRoot: Boolean = false

	/**
	 * Set only by parseData, and 0 when the key is absent.
	 */
	var sourceReplyCount: Int = 0

	// 回复自己也是支持的
	override fun canReply(): Boolean = true

	override fun getMessageReplyBrief(): String{
		return getContentText()!!
	}


	override fun getPushContent(): String {
		val context = getContentText()
		return context ?: Util.d("")
	}

	/**
	 * Describes the answered message (brief, author, time, client id), not this reply's own
	 * content.
	 */
	fun createReplyDiscussEntity(): DiscussEntity {
		return DiscussEntity().apply {
			this.content = replyBrief
			this.uid = replyUid
			this.createTime = replyMsgTime ?: 0
			this.clientMsgId = replyId
		}
	}

	/**
	 * The first tag yields a fixed string in place of the content, and the second yields the raw
	 * content. Any other value, null included, gets the fallback string.
	 */
	fun getContentText(): String? {
		return when (contentType) {
			Util.d("") -> {
				Util.d("")
			}
			Util.d("") -> {
				content
			}
			else -> Util.d("")
		}
	}

	var sourceId: String = ""
	var remoteExt: String? = ""

	/**
	 * Unlike from, this leaves content, contentType and replyMsgTime as they were.
	 */
	fun copyFromMessageReply(messageReply: MessageReply) {
		replyId = messageReply.replyClientMsgId
		replyServerId = messageReply.replyId
		replyUid = messageReply.uid
		replyContentType = if (messageReply.msgType == MsgTypeEnum.image.value) Util.d("") else Util.d("")
		replyNick = messageReply.nick

		replyBrief = messageReply.replyBrief
		isRevoked = messageReply.isRevoked
		sourceId = messageReply.sourceId
		remoteExt = messageReply.remoteExt
	}

	/**
	 * Null data leaves every field unchanged. Missing string keys become "", except
	 * replyContentType, which can stay null.
	 */
	override fun parseData(data: JsonObject?) {
		if (data != null) {
			sourceId = JsonUtil.getString(data, Util.d("")) ?: ""
			sourceReplyCount = JsonUtil.getInt(data, Util.d(""), 0)

			replyId = JsonUtil.getString(data, Util.d("")) ?: ""
			replyServerId = JsonUtil.getString(data, Util.d("")) ?: ""
			replyUid = JsonUtil.getString(data, Util.d("")) ?: ""
			replyContentType = JsonUtil.getString(data, Util.d(""))
			replyNick = JsonUtil.getString(data, Util.d("")) ?: ""
			replyBrief = JsonUtil.getString(data, Util.d("")) ?: ""

			contentType = JsonUtil.getString(data, Util.d("")) ?: ""
			content = JsonUtil.getString(data, Util.d("")) ?: ""
			replyMsgTime = JsonUtil.getLong(data, Util.d(""), 0)

			isRevoked = JsonUtil.getBoolean(data, Util.d(""), false)
			isRoot = JsonUtil.getBoolean(data, Util.d(""), false)
			remoteExt = JsonUtil.getString(data, Util.d("")) ?: ""
		}
	}

	/**
	 * Falls back to an empty object when JsonUtil returns null.
	 */
	override fun packData(): JsonObject {
		return JsonUtil.toJsonObject(this) ?: JsonObject()
	}

	/**
	 * Decodes content as an image only under the image tag and only if the parser returns an
	 * ImageAttachment. In every other case the result is null.
	 */
	val imageAttachment: ImageAttachment?
		get() {
			if (TextUtils.equals(Util.d(""), contentType)) {
				val messageAttachment = MessageAttachmentParser.parseAttachment(MsgTypeEnum.image.value, content ?: "")
				if (messageAttachment is ImageAttachment) {
					return messageAttachment
				}
			}
			return null
		}

	fun getReplyInitContent(): String? {
		return when (replyContentType) {
			Util.d("") -> Util.d("")
			Util.d("") -> {
				replyBrief
			}
			else -> Util.d("")
		}
	}

	/**
	 * With send=false, the revoke and root flags are also written. For example, replyServerId ""
	 * and replyId "c1" give "c1" for both id keys.
	 */
	fun toMessageReplyJsonString(send: Boolean): String {
		val json = JsonObject()
		json.addProperty(REPLY_CLIENT_MSG_ID, replyId)

		if (TextUtils.isEmpty(replyServerId)) {
			json.addProperty(REPLY_ID, replyId)
		} else {
			json.addProperty(REPLY_ID, replyServerId)
		}

		json.addProperty(REPLY_BRIEF, replyBrief)
		json.addProperty(UID, replyUid)
		json.addProperty(REPLY_INIT_CONTENT, getReplyInitContent())
		json.addProperty(NICK, replyNick)
		// The type here comes from this message's contentType, not from replyContentType.
		json.addProperty(MSG_TYPE, if(TextUtils.equals(contentType, Util.d(""))) MsgTypeEnum.image.value else MsgTypeEnum.text.value)
		json.addProperty(SOURCE_ID, sourceId)
		json.addProperty(REPLY_REMOTE_EXT, remoteExt)

		if (!send) {
			json.addProperty(REVOKE, isRevoked)
			json.addProperty(IS_ROOT, isRoot)
		}
		return json.toString()
	}

	companion object {
		@JvmStatic
		fun from(text: String, messageReply: MessageReply): DiscussClusterAttachment {
			// Unlike copyFromMessageReply, this also copies replyMsgTime and sets this message's
			// text. isRevoked and isRoot keep their false defaults.
			return DiscussClusterAttachment().apply {
				replyId = messageReply.replyClientMsgId
				replyServerId = messageReply.replyId
				replyUid = messageReply.uid
				// the non-image reply type is also used as this attachment's own content type
				val fallbackType = Util.d("")
				this.replyContentType = if (messageReply.msgType == MsgTypeEnum.image.value) Util.d("") else fallbackType
				replyNick = messageReply.nick

				replyBrief = messageReply.replyBrief
				contentType = fallbackType
				this.content = text

				sourceId = messageReply.sourceId
				replyMsgTime = messageReply.replyMsgTime

				remoteExt = messageReply.remoteExt
			}
		}
	}
}
