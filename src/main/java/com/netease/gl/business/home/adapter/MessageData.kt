/*
 * Holds one list entry: its payload, title, an icon given either as a string or as a drawable
 * resource id, the unread and ait counters, a notify flag, the content and the time. Entries are
 * made through one of the two constructors or through the nested Builder. The Builder turns a null
 * title, icon or content into an empty string before it calls the primary constructor. The two
 * equality helpers each compare only some fields, so a caller can tell whether the title and icon
 * differ or only the counters differ.
 */
package com.netease.gl.business.home.adapter

class MessageData(
    val data: Any?,
    val title: String?,
    val icon: String?,
    var unreadCount: Int = 0,
    var notify: Boolean? = null,
    var ait: Int = 0,
    content: CharSequence = "",
    time: String = "",
    var showContent:Boolean = true
) {
    /**
     * Resource-icon variant: it passes the icon string as null and the time as empty, then assigns
     * iconResId after the primary constructor has run.
     */
    constructor(
        data: Any?,
        title: String?,
        iconResId: Int,
        unreadCount: Int = 0,
        notify: Boolean? = null,
        ait: Int = 0,
        content: String = "",
        showContent: Boolean = true
    ) : this(data, title, null, unreadCount, notify, ait, content, "",showContent) {
        this.iconResId = iconResId
    }

    //显示高亮
    var showHighlight = false
    /**
     * Zero means no resource icon. Only the secondary constructor and Builder.build set this
     * field; the primary constructor leaves it at zero.
     */
    var iconResId: Int = 0
    var content: CharSequence = content
        set(value) {
            field = value
        }
    var time: String = time
        set(value) {
            field = value
        }

    /**
     * Resets both counters but leaves notify as it was.
     */
    fun clearUnread() {
        unreadCount = 0
        ait = 0
    }

    /**
     * 判断标题和头像是否一样
     */
    fun isTitleAndIconEquals(msgData: MessageData?): Boolean {
        // A null argument never counts as equal. Title and icon strings are compared by value, and
        // iconResId is not compared at all.
        return if (msgData == null) {
            false
        } else msgData.title == this.title && msgData.icon == this.icon
    }

    /**
     * Compares only unreadCount, notify and ait, and gives false for null. Title, content and time
     * play no part.
     */
    fun isUnreadCountEquals(msgData: MessageData?): Boolean {
        return if (msgData == null) {
            false
        } else msgData.unreadCount == this.unreadCount && msgData.notify == this.notify && msgData.ait == this.ait
    }


    /**
     * Every setter returns the same builder instance. It has no setter for showContent, so built
     * entries keep the default true.
     */
    class Builder {
        private var data: Any? = null
        private var title: String? = null
        private var icon: String? = null
        private var iconResId: Int = 0
        private var unreadCount: Int = 0
        private var notify: Boolean? = null
        private var ait: Int = 0
        private var content: String? = ""
        private var time: String = ""


        /**
         * A null title, icon or content becomes an empty string. iconResId is copied inside apply
         * because the primary constructor takes no such parameter.
         */
        fun build(): MessageData {
            return MessageData(
                data,
                title ?: "",
                icon ?: "",
                unreadCount,
                notify,
                ait,
                content ?: "",
                time

            ).apply {
                iconResId = this@Builder.iconResId
            }

        }

        fun setData(data: Any?): Builder {
            this.data = data
            return this
        }

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun setIcon(icon: String?): Builder {
            this.icon = icon
            return this
        }

        fun setIconResId(iconResId: Int): Builder {
            this.iconResId = iconResId
            return this
        }

        fun setUnreadCount(unreadCount: Int): Builder {
            this.unreadCount = unreadCount
            return this
        }

        fun setNotify(notify: Boolean?): Builder {
            this.notify = notify
            return this
        }

        fun setAit(ait: Int): Builder {
            this.ait = ait
            return this
        }

        fun setContent(content: String?): Builder {
            this.content = content
            return this
        }

        fun setTime(time: String): Builder {
            this.time = time
            return this
        }
    }
}
