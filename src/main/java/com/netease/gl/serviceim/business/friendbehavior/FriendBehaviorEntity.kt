/*
 * Models one friend-activity event and the friends related to it, with SerializedName mapping JSON
 * keys onto differently named properties, such as relaterList to friendList and appKey to
 * gameCode. canShowInAggregationMsg passes once relateCount reaches showNoticeRelaterMin: a count
 * of 3 against a minimum of 3 passes, and 2 does not. equals, hashCode and toString are written
 * out by hand, and toJsonStr is added. Each of these first calls PatchProxy.proxy with its class's
 * changeQuickRedirect, returns the proxy's result whenever isSupported is true, and runs its own
 * body only otherwise. The nested FriendInfo follows the same pattern with its own companion hook.
 */
package com.netease.gl.serviceim.business.friendbehavior

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.xcrash.Util

/**
 * 好友动态
 */
data class FriendBehaviorEntity(
        /**
         * 事件id
         */
        @SerializedName("id")
        val eventId: String? = null,
        /**
         * 事件类型
         */
        val partyType: String? = null,
        /**
         * 事件主标题
         */
        val title: String? = null,
        /**
         * 事件副标题
         */
        val content: String? = null,
        /**
         * 事件详情页链接
         */
        val url: String? = null,
        /**
         * 事件icon
         */
        val partyIcon: String? = null,
        /**
         * 相关人数
         */
        @SerializedName("relaterCount")
        val relateCount: Int = 0,
        /**
         * 有关系的好友信息
         */
        @SerializedName("relaterList")
        val friendList: List<FriendInfo>? = null,
        /**
         * 当前事件的上一次更新时间
         */
        val lastTime: Long,
        /**
         * 触发通知的阈值
         */
        val showNoticeRelaterMin: Int,
        /**
         * 业务id
         */
        @SerializedName("businessId")
        val businessId: String,
        /**
         * act name
         */
        @SerializedName("name")
        val actName: String,
        /**
         * APP KEY
         */
        @SerializedName("appKey")
        val gameCode: String,
        /**
         * 详情页相关的数据 > > > > > > > > start
         */
        @SerializedName("detailBanner")
        val detailBanner: String? = null,
        @SerializedName("detailBrief")
        val detailBrief: String? = null,
        @SerializedName("detailTitle")
        val detailTitle: String? = null,
        @SerializedName("dialogTag")
        val dialogTag: String? = null,
        @SerializedName("dialogText")
        val dialogText: String? = null,
        /**
         * 详情页相关的数据 > > > > > > > > end
         */
        val experiment: Any? = null
) {
    // 是否能够在聚合消息中显示
    fun canShowInAggregationMsg(): Boolean = this.relateCount >= this.showNoticeRelaterMin

    override fun equals(other: Any?): Boolean {
        // The argument array and the parameter-type array passed here must match this method's
        // single Any? parameter, and the declared return type must be primitive boolean for the
        // cast below to hold.
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 113485, arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        // Compares all nineteen constructor properties. friendList uses List equality, so the same
        // FriendInfo items in a different order make two entities unequal. experiment relies on
        // whatever equals its runtime type defines.
        return (this === other) || (other is FriendBehaviorEntity && this.eventId == other.eventId && this.partyType == other.partyType && this.title == other.title && this.content == other.content && this.url == other.url && this.partyIcon == other.partyIcon && this.relateCount == other.relateCount && this.friendList == other.friendList && this.lastTime == other.lastTime && this.showNoticeRelaterMin == other.showNoticeRelaterMin && this.businessId == other.businessId && this.actName == other.actName && this.gameCode == other.gameCode && this.detailBanner == other.detailBanner && this.detailBrief == other.detailBrief && this.detailTitle == other.detailTitle && this.dialogTag == other.dialogTag && this.dialogText == other.dialogText && this.experiment == other.experiment)
    }

    /**
     * Must stay consistent with equals. It folds the same nineteen properties, so adding a
     * property to one but not the other breaks hash-based collections.
     */
    override fun hashCode(): Int {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 113484, arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        // Uses a 31-multiplier fold in declaration order, where each null nullable field adds 0
        // and Int overflow simply wraps. For example, eventId "a" (97) and partyType "b" (98) give
        // 97 * 31 + 98 = 3105 after the first two steps.
        var hash = eventId?.hashCode() ?: 0
        hash = hash * 31 + (partyType?.hashCode() ?: 0)
        hash = hash * 31 + (title?.hashCode() ?: 0)
        hash = hash * 31 + (content?.hashCode() ?: 0)
        hash = hash * 31 + (url?.hashCode() ?: 0)
        hash = hash * 31 + (partyIcon?.hashCode() ?: 0)
        hash = hash * 31 + relateCount.hashCode()
        hash = hash * 31 + (friendList?.hashCode() ?: 0)
        hash = hash * 31 + lastTime.hashCode()
        hash = hash * 31 + showNoticeRelaterMin.hashCode()
        // businessId, actName and gameCode are non-null types, so they are hashed without the zero
        // fallback.
        hash = hash * 31 + businessId.hashCode()
        hash = hash * 31 + actName.hashCode()
        hash = hash * 31 + gameCode.hashCode()
        hash = hash * 31 + (detailBanner?.hashCode() ?: 0)
        hash = hash * 31 + (detailBrief?.hashCode() ?: 0)
        hash = hash * 31 + (detailTitle?.hashCode() ?: 0)
        hash = hash * 31 + (dialogTag?.hashCode() ?: 0)
        hash = hash * 31 + (dialogText?.hashCode() ?: 0)
        hash = hash * 31 + (experiment?.hashCode() ?: 0)
        return hash
    }

    /**
     * Serializes the whole entity through JsonUtil.toJsonString unless the patch hook supplies the
     * string.
     */
    fun toJsonStr(): String {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 113480, arrayOf<Class<*>>(), String::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }
        return JsonUtil.toJsonString(this)
    }

    override fun toString(): String {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 113483, arrayOf<Class<*>>(), String::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }
        // Joins every property value in declaration order, placing a Util.d piece before each one
        // and closing with a parenthesis. Because string concatenation is used, a null property
        // appears as the text null.
        return Util.d("") + this.eventId + Util.d("") + this.partyType + Util.d("") + this.title + Util.d("") + this.content + Util.d("") + this.url + Util.d("") + this.partyIcon + Util.d("") + this.relateCount + Util.d("") + this.friendList + Util.d("") + this.lastTime + Util.d("") + this.showNoticeRelaterMin + Util.d("") + this.businessId + Util.d("") + this.actName + Util.d("") + this.gameCode + Util.d("") + this.detailBanner + Util.d("") + this.detailBrief + Util.d("") + this.detailTitle + Util.d("") + this.dialogTag + Util.d("") + this.dialogText + Util.d("") + this.experiment + ")"
    }

    /**
     * 与自己有关系的好友信息
     */
    data class FriendInfo(
            /**
             * 好友uid
             */
            val uid: String,
            /**
             * 好友昵称
             */
            val nick: String,
            /**
             * 接受到好友事件的时间
             */
            val recordTime: Long
    ) {
        /**
         * Treats two FriendInfo values as equal only when uid, nick and recordTime all match. The
         * outer entity's friendList comparison depends on this element equality.
         */
        override fun equals(other: Any?): Boolean {
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 113490, arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType)
            if (proxyResult.isSupported) {
                return proxyResult.result as Boolean
            }
            return if (this === other) {
                true
            } else if (other !is FriendBehaviorEntity.FriendInfo) {
                false
            } else (this.uid == other.uid && this.nick == other.nick && this.recordTime == other.recordTime)
        }

        override fun hashCode(): Int {
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 113489, arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
            if (proxyResult.isSupported) {
                return proxyResult.result as Int
            }
            // The same fold over three fields. For uid "a" (97), nick "b" (98) and recordTime 0
            // (hash 0), it gives (97 * 31 + 98) * 31 + 0 = 96255.
            return (this.uid.hashCode() * 31 + this.nick.hashCode()) * 31 + this.recordTime.hashCode()
        }

        override fun toString(): String {
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 113488, arrayOf<Class<*>>(), String::class.java)
            if (proxyResult.isSupported) {
                return proxyResult.result as String
            }
            // Concatenates uid, nick and recordTime after Util.d pieces and closes with a
            // parenthesis, mirroring the outer toString.
            return Util.d("") + this.uid + Util.d("") + this.nick + Util.d("") + this.recordTime + ")"
        }

        /**
         * This is FriendInfo's own hook. Inside the nested class, changeQuickRedirect resolves to
         * this companion, so setting the outer entity's hook does not change FriendInfo behaviour.
         */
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
