/*
 * A feed-list item that carries nullable string ids and implements IFeed, so list code can ask for
 * its type and view type and whether two items match. getViewType returns getType's fixed value.
 * isIdSame hands off to isContentSame, which compares only id, so items with equal ids count as
 * the same identity and the same content. Each overridden method except getType first reads the
 * shared changeQuickRedirect. When a redirect is set and PatchProxy supports that method, the
 * method returns PatchProxy.accessDispatch's result instead of running its own body.
 */
package com.netease.gl.compfeed.feed.list.bean

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import java.io.Serializable

class PaintedEggData : IFeed, Serializable {
    var id: String? = null
    var squareId: String? = null
    var actId: String? = null
    var asId: String? = null
    var nextPaintedEggTaskId: String? = null
    /**
     * Every instance returns this one type code, and getViewType and isContentSame both read it,
     * so changing it changes the view type and the match check together.
     */
    override fun getType(): Int {
        return 19756
    }

    override fun getViewType(): Int {
        // Reading the field into a local means the null check and the isSupport query see the same
        // redirect.
        val patch = changeQuickRedirect
        if (patch != null) {
            val isSupport = PatchProxy.isSupport(
                arrayOfNulls(0),
                this,
                patch,
                false,
                42040,
                arrayOfNulls<Class<*>>(0),
                Int::class.javaPrimitiveType!!
            )
            if (isSupport) {
                val patch2 = changeQuickRedirect
                return PatchProxy.accessDispatch(
                    arrayOfNulls(0),
                    this,
                    patch2,
                    false,
                    42040,
                    arrayOfNulls(0),
                    Int::class.javaPrimitiveType!!
                ) as Int
            }
        }
        // With no redirect, the view type equals the type, so all instances share one view type.
        return getType()
    }

    override fun isContentSame(feed: IFeed?): Boolean {
        val patch = changeQuickRedirect
        if (patch != null) {
            val isSupport = PatchProxy.isSupport(
                arrayOf<Any?>(feed),
                this,
                patch,
                false,
                42041,
                arrayOf<Class<*>>(IFeed::class.java),
                Boolean::class.javaPrimitiveType!!
            )
            if (isSupport) {
                val patch2 = changeQuickRedirect
                return (PatchProxy.accessDispatch(
                    arrayOf<Any?>(feed),
                    this,
                    patch2,
                    false,
                    42041,
                    arrayOf<Class<*>>(IFeed::class.java),
                    Boolean::class.javaPrimitiveType!!
                ) as Boolean?)!!
            }
        }
        // Only another PaintedEggData can match. TextUtils.equals treats two null ids as equal, so
        // two items both lacking an id match, while a null id against "5" does not.
        if (feed != null && feed is PaintedEggData && getType() == feed.getType()) {
            return TextUtils.equals(id, feed.id)
        }
        return false
    }

    override fun isIdSame(feed: IFeed?): Boolean {
        val patch = changeQuickRedirect
        if (patch != null) {
            val isSupport = PatchProxy.isSupport(
                arrayOf<Any?>(feed),
                this,
                patch,
                false,
                42042,
                arrayOf<Class<*>>(IFeed::class.java),
                Boolean::class.javaPrimitiveType!!
            )
            if (isSupport) {
                val patch2 = changeQuickRedirect
                return (PatchProxy.accessDispatch(
                    arrayOf<Any?>(feed),
                    this,
                    patch2,
                    false,
                    42042,
                    arrayOf<Class<*>>(IFeed::class.java),
                    Boolean::class.javaPrimitiveType!!
                ) as Boolean?)!!
            }
        }
        // Because this defers to isContentSame, both checks come down to the same id comparison.
        return isContentSame(feed)
    }

    override fun replace(feed: IFeed?) {}

    companion object {
        /**
         * This field is shared by all instances and starts as null, so every method runs its own
         * body until some code assigns a redirect.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
