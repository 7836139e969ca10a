/*
 * Models one chat list entry. It carries an arbitrary data payload, a title, an icon given either
 * as a string or as a resource id, unread, notify and ait counters, and display text, time and
 * flags. Two comparison helpers let callers test separately whether two entries differ in title
 * and icon or in unread state. The Builder collects values and build() turns null title, icon and
 * content into empty strings before calling the primary constructor. The patchable methods defer
 * to PatchProxy first.
 */
package com.netease.gl.serviceim.business.chatroom.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class MessageData(val data: Any?, val title: String?,
                  val icon: String?, var unreadCount: Int = 0, var notify: Boolean? = null,
                  var ait: Int = 0,
                  var content: String = "",
                  var time: String = "",
                  var showContent: Boolean = true) {

    /**
     * Stays 0 unless the secondary constructor or Builder.build sets it.
     */
    var iconResId = 0

    /**
     * Defaults to OTHER. Neither constructor changes it, so only Builder.build or a direct
     * assignment does.
     */
    var dataType: MessageDataType? = MessageDataType.OTHER

    /**
     * Secondary constructor for resource-id icons. icon is forced to null, and time keeps its
     * default because no time argument is passed. iconResId is assigned after primary
     * initialisation has finished.
     */
    constructor(data: Any?, title: String?, iconResId: Int,
                unreadCount: Int = 0, notify: Boolean? = null,
                ait: Int = 0,
                content: String = "",
                showContent: Boolean = true) : this(data, title, icon = null as String?, unreadCount, notify, ait, content, showContent = showContent) {
        this.iconResId = iconResId
    }

    fun isTitleAndIconEquals(msgData: MessageData?): Boolean {
        val changeQuickRedirect2 = changeQuickRedirect
        val clsArr2: Array<Class<*>> = arrayOf(MessageData::class.java)
        val clsType2 = Boolean::class.java
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(msgData), this, changeQuickRedirect2, false, 113334, clsArr2, clsType2)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        // Returns false for a null argument. Because title and icon are compared with ==, two
        // entries with null icons match even when their iconResId values differ.
        return msgData!=null && msgData.title == title && msgData.icon == icon
    }

    fun isUnreadCountEquals(msgData: MessageData?): Boolean {
        val changeQuickRedirect2 = changeQuickRedirect
        val clsArr2: Array<Class<*>> = arrayOf(MessageData::class.java)
        val clsType2 = Boolean::class.java
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(msgData), this, changeQuickRedirect2, false, 113333, clsArr2, clsType2)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        // unreadCount, notify and ait must all match, and a null argument gives false. content,
        // time and showHighlight play no part in the comparison.
        return msgData!=null && msgData.unreadCount == unreadCount && msgData.notify == notify && msgData.ait == ait
    }


    var showHighlight = false

    /**
     * Resets both counters to 0 but leaves notify as it was.
     */
    fun clearUnread() {
        unreadCount = 0
        ait = 0
    }

    /**
     * Mutable builder whose setters return the same instance, so calls can be chained. It has no
     * setter for showContent, so every built entry gets true.
     */
    class Builder {

        private var data: Any? = null

        private var title: String? = null

        private var icon: String? = null

        private var unreadCount: Int = 0

        private var notify: Boolean? = null

        private var ait: Int = 0

        /**
         * Nullable, unlike the model's content field; build() maps null to an empty string.
         */
        private var content: String? = ""

        private var time: String = ""

        private var iconResId = 0

        private var dataType: MessageDataType? = MessageDataType.OTHER

        fun setData(data: Any?) = apply {
            this.data = data
        }

        fun setTitle(title: String?) = apply {
            this.title = title
        }

        fun setIcon(icon: String?) = apply {
            this.icon = icon
        }

        fun setIconResId(iconResId: Int) = apply {
            this.iconResId = iconResId
        }

        fun setUnreadCount(unreadCount: Int) = apply {
            this.unreadCount = unreadCount
        }

        fun setContent(content: String?) = apply {
            this.content = content
        }

        /**
         * Stores time like the other setters, but goes through PatchProxy first, so a supported
         * redirect may return a different Builder.
         */
        fun setTime(time: String): Builder {
            val changeQuickRedirect2 = changeQuickRedirect
            val clsArr2: Array<Class<*>> = arrayOf(String::class.java)
            val clsType2 = Builder::class.java
            val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(time), this, changeQuickRedirect2, false, 113335, clsArr2, clsType2)
            if (proxyResult.isSupported) {
                return proxyResult.result as Builder
            }
            return apply {
                this.time = time
            }
        }

        fun setNotify(notify: Boolean?) = apply {
            this.notify = notify
        }

        fun setAit(ait: Int) = apply {
            this.ait = ait
        }

        fun setMessageDataType(dataType: MessageDataType?) = apply {
            this.dataType = dataType
        }

        fun build(): MessageData {
            val changeQuickRedirect2 = changeQuickRedirect
            val clsArr2: Array<Class<*>> = arrayOf()
            val clsType2 = MessageData::class.java
            val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect2, false, 113336, clsArr2, clsType2)
            if (proxyResult.isSupported) {
                return proxyResult.result as MessageData
            }
            // Passes all nine primary arguments by position. Null title, icon and content become
            // empty strings here. As a result, a built entry with no icon has icon "" rather than
            // null, and isTitleAndIconEquals treats it as different from a secondary-constructor
            // entry.
            return MessageData(data, title ?: "", icon?:"", unreadCount, notify, ait, content ?: "",time,true)
                    .apply {
                        // iconResId and dataType are not constructor parameters, so they are
                        // copied in after construction. The this@Builder labels are needed because
                        // the apply receiver's own properties of the same names shadow the
                        // builder's.
                        this.iconResId = this@Builder.iconResId
                        dataType = this@Builder.dataType
                    }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
