/*
 * Holds one feed's friend-interaction summary, made up of the feed id, a list of user entries,
 * status text and icon, and a user count, plus a private expiry stamp that sits outside the
 * constructor fields. cloneDeep builds a fresh entity with every UserInfo copied, and clone
 * delegates to it; equals and hashCode use the six constructor fields and ignore the expiry stamp.
 * initExpiredTime sets the stamp and isExpired compares it with the clock, so an instance on which
 * initExpiredTime never ran reports expired. Each method, and the listTypeToken getter, first asks
 * PatchProxy.proxy and returns its result instead when isSupported is reported.
 */
package com.netease.gl.servicefeed.feed.db.entity

import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util
import java.io.Serializable

data class FeedFriendInteractEntity(
        var feedId: String = "",
        var userInfoList: List<UserInfo> = ArrayList(),
        var status: String,
        var statusStr: String,
        var statusIcon: String,
        var userNum: Int
) : Serializable, Cloneable {

    /**
     * Epoch milliseconds after which isExpired reports true; it starts at 0 and only
     * initExpiredTime changes it.
     */
    private var expiredTime: Long = 0

    fun cloneDeep(): FeedFriendInteractEntity {
        val patchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0) as Array<Any?>, this, changeQuickRedirect, false, 103912, arrayOfNulls<Class<*>>(0) as Array<out Class<*>>?, FeedFriendInteractEntity::class.java)
        // copy goes through the primary constructor, so the result's expiredTime is 0 and it
        // reports expired until initExpiredTime runs on it. The list is rebuilt with map, so
        // changing the copy's list or entries leaves the original untouched.
        return if (patchProxyResult.isSupported) patchProxyResult.result as FeedFriendInteractEntity else copy(feedId, userInfoList.map { it.cloneDeep() }.toList(), status, statusStr, statusIcon, userNum)
    }

    public override fun clone(): Any {
        val patchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0) as Array<Any?>, this, changeQuickRedirect, false, 103918, arrayOfNulls<Class<*>>(0) as Array<out Class<*>>?, Any::class.java)
        // Returns the deep copy rather than a field-by-field copy, so the two instances never
        // share userInfoList.
        return if (patchProxyResult.isSupported) patchProxyResult.result else cloneDeep()
    }

    override fun equals(other: Any?): Boolean {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 103917, arrayOf(Any::class.java) as Array<Class<*>?>, java.lang.Boolean.TYPE)
        // The list comparison goes element by element through UserInfo.equals; expiredTime is left
        // out, so entities that differ only in expiry still compare equal.
        return if (patchProxyResult.isSupported) patchProxyResult.result as Boolean else if (this as Any === other) true else if (other is FeedFriendInteractEntity && feedId == other.feedId && userInfoList == other.userInfoList && status == other.status && statusStr == other.statusStr && statusIcon == other.statusIcon && userNum == other.userNum) true else false
    }

    override fun hashCode(): Int {
        val patchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0) as Array<Any?>, this, changeQuickRedirect, false, 103916, arrayOfNulls<Class<*>>(0) as Array<out Class<*>>?, Integer.TYPE)
        if (patchProxyResult.isSupported) return patchProxyResult.result as Int
        // Uses the same six fields as equals, combined with multiplier 31, so entities equal under
        // equals hash the same; Int overflow during the multiplications wraps without error.
        var arg0 = feedId.hashCode()
        arg0 = arg0 * 31 + userInfoList.hashCode()
        arg0 = arg0 * 31 + status.hashCode()
        arg0 = arg0 * 31 + statusStr.hashCode()
        arg0 = arg0 * 31 + statusIcon.hashCode()
        arg0 = arg0 * 31 + userNum.hashCode()
        return arg0
    }

    override fun toString(): String {
        val patchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0) as Array<Any?>, this, changeQuickRedirect, false, 103915, arrayOfNulls<Class<*>>(0) as Array<out Class<*>>?, String::class.java)
        // Each field value follows a separator returned by Util.d, and the text ends with ")".
        return if (patchProxyResult.isSupported) patchProxyResult.result as String else Util.d("") + feedId +
                Util.d("") + userInfoList +
                Util.d("") + status +
                Util.d("") + statusStr +
                Util.d("") + statusIcon +
                Util.d("") + userNum + ")"
    }

    /**
     * Example: a call at 1,000,000 ms sets expiredTime to 1,600,000; calling again pushes the
     * stamp forward from the new current time.
     */
    fun initExpiredTime() {
        // valid for ten minutes from now
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0) as Array<Any?>, this, changeQuickRedirect, false, 103911, arrayOfNulls<Class<*>>(0) as Array<out Class<*>>?, Void.TYPE).isSupported) { expiredTime = System.currentTimeMillis() + 10 * 60 * 1000 }
    }

    fun isExpired(): Boolean {
        val patchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0) as Array<Any?>, this, changeQuickRedirect, false, 103910, arrayOfNulls<Class<*>>(0) as Array<out Class<*>>?, java.lang.Boolean.TYPE)
        // The comparison is strict, so at exactly expiredTime the entity still counts as valid;
        // with the initial 0, any real clock reading gives true.
        return if (patchProxyResult.isSupported) patchProxyResult.result as Boolean else System.currentTimeMillis() > expiredTime
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * The anonymous TypeToken subclass keeps the full List<FeedFriendInteractEntity> type for
         * Gson, which a plain class literal would lose to erasure; without a patch, the getter
         * returns the one stored instance.
         */
        val listTypeToken: TypeToken<List<FeedFriendInteractEntity>> = object : TypeToken<List<FeedFriendInteractEntity>>() {}
            get() {
                val patchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0) as Array<Any?>, this, changeQuickRedirect, false, 103919, arrayOfNulls<Class<*>>(0) as Array<out Class<*>>?, TypeToken::class.java)
                return (if (patchProxyResult.isSupported) patchProxyResult.result else field) as TypeToken<List<FeedFriendInteractEntity>>
            }
    }

    /**
     * An entry of three read-only strings whose equality and hash depend on all three values.
     */
    data class UserInfo(
            val icon: String,
            val name: String,
            val uid: String
    ) : Serializable, Cloneable {
        public override fun clone(): Any {
            val patchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0) as Array<Any?>, this, changeQuickRedirect, false, 103926, arrayOfNulls<Class<*>>(0) as Array<out Class<*>>?, Any::class.java)
            // Delegates to cloneDeep so clone and cloneDeep give the same kind of copy.
            return if (patchProxyResult.isSupported) patchProxyResult.result else cloneDeep()
        }

        override fun equals(other: Any?): Boolean {
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 103925, arrayOf(Any::class.java) as Array<Class<*>?>, java.lang.Boolean.TYPE)
            return if (patchProxyResult.isSupported) patchProxyResult.result as Boolean else if (this as Any === other) true else if (other is UserInfo && icon == other.icon && name == other.name && uid == other.uid) true else false
        }

        fun cloneDeep(): UserInfo {
            val patchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0) as Array<Any?>, this, changeQuickRedirect, false, 103920, arrayOfNulls<Class<*>>(0) as Array<out Class<*>>?, UserInfo::class.java)
            // The copy shares the same string objects, which is enough because the properties are
            // val and strings cannot change.
            return (if (patchProxyResult.isSupported) patchProxyResult.result else copy(icon, name, uid)) as UserInfo
        }

        override fun hashCode(): Int {
            val patchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0) as Array<Any?>, this, changeQuickRedirect, false, 103924, arrayOfNulls<Class<*>>(0) as Array<out Class<*>>?, Integer.TYPE)
            if (patchProxyResult.isSupported) return patchProxyResult.result as Int
            // Uses the same three fields as equals, so equal entries hash alike.
            var arg0 = icon.hashCode()
            arg0 = arg0 * 31 + name.hashCode()
            arg0 = arg0 * 31 + uid.hashCode()
            return arg0
        }

        override fun toString(): String {
            val patchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0) as Array<Any?>, this, changeQuickRedirect, false, 103923, arrayOfNulls<Class<*>>(0) as Array<out Class<*>>?, String::class.java)
            // Each field value follows a separator returned by Util.d, and the text ends with ")".
            return if (patchProxyResult.isSupported) patchProxyResult.result as String else Util.d("") + icon +
                    Util.d("") + name +
                    Util.d("") + uid + ")"
        }

        companion object {
            /**
             * UserInfo keeps its own patch hook, separate from the outer class's, and only its own
             * methods pass it to PatchProxy.
             */
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
