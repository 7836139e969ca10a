/*
 * Holds a group's bulletin text, bulletin link and latest sticky text as one feed item, filled
 * through the two setters and compared with isContentSame. Each method that calls PatchProxy
 * passes the shared companion changeQuickRedirect and returns the patched result when it reports
 * isSupported. Otherwise it runs its own body below.
 */
package com.netease.gl.compfeed.group.feed.entity

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed

class BulletinStickyEntity(val groupId: String = "") : IFeed {
    override fun getType(): Int = 19737
    var bulletinStr: String = ""
        private set
    var bulletinLink: String = ""
        private set
    var stickyStr: String = ""
        private set

    override fun getViewType(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 58049,
            arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
        // Without a patch, the view type is the same constant that getType returns.
        return if (result.isSupported) result.result as Int else getType()
    }

    override fun isIdSame(feed: IFeed?): Boolean = false

    override fun isContentSame(feed: IFeed?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(feed), this, changeQuickRedirect, false, 58050,
            arrayOf<Class<*>>(IFeed::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Content matches only for another BulletinStickyEntity with an equal view type,
        // bulletinStr and stickyStr. The bulletinLink and groupId fields are not compared, so an
        // update that changes only the link still counts as the same content.
        return feed != null && feed is BulletinStickyEntity && getViewType() == feed.getViewType()
                && TextUtils.equals(this.bulletinStr, feed.bulletinStr) && TextUtils.equals(this.stickyStr, feed.stickyStr)
    }

    override fun replace(feed: IFeed?) {}

    fun setBulletinData(bulletin: String, link: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(bulletin, link), this, changeQuickRedirect, false, 58051,
                arrayOf<Class<*>>(String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        this.bulletinStr = bulletin
        bulletinLink = link
    }

    fun setLatestSticky(sticky: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(sticky), this, changeQuickRedirect, false, 58052,
                arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        this.stickyStr = sticky
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
