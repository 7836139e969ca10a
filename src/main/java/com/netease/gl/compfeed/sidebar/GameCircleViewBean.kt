/*
 * Holds the view data for one game circle entry: id, name, icon URL, an optional icon resource id
 * and the visibility of a "new" badge. Identity rests on id alone, because equals and hashCode
 * read only id and idLong is derived from it. The three String setters, idLong, equals and
 * hashCode each consult the Robust patch proxy first. Each falls back to its plain behaviour when
 * no patch handled the call.
 */
package com.netease.gl.compfeed.sidebar

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class GameCircleViewBean {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var id = ""
        set(value) {
            if (!PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 68417, arrayOf(String::class.java), Void.TYPE).isSupported) {
                field = value
            }
        }

    var name = ""
        set(value) {
            if (!PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 68418, arrayOf(String::class.java), Void.TYPE).isSupported) {
                field = value
            }
        }

    var iconUrl: String = ""
        set(value) {
            if (!PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 68419, arrayOf(String::class.java), Void.TYPE).isSupported) {
                field = value
            }
        }

    /**
     * Unlike the String fields, this property and newMarkViewState have no patch hook.
     */
    var iconResourceId: Int? = null

    /**
     * Holds a View visibility constant. isShowNew reads true only for VISIBLE, so any other value,
     * such as INVISIBLE, reads as false.
     */
    var newMarkViewState = View.GONE

    val idLong: Long
        get() {
            val redirect = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 68420, arrayOf<Class<*>>(), Long::class.java)
            return if (redirect.isSupported) {
                redirect.result as Long
            } else {
                idLongDelegate.value
            }
        }

    /**
     * The value is computed on first access from the String hash of id and then cached. Setting id
     * afterwards leaves idLong unchanged, while equals and hashCode follow the new id. For
     * example, an id whose hashCode is -5 gives -5L, because toLong sign-extends. Different ids
     * with the same hash give the same idLong.
     */
    private val idLongDelegate = lazy {
        val redirect = PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 68423, arrayOf(GameCircleViewBean::class.java), Long::class.java)
        if (redirect.isSupported) {
            redirect.result as Long
        } else {
            try {
                id.hashCode().toLong()
            } catch (e: Exception) {
                0L
            }
        }
    }

    var isShowNew: Boolean
        get() = newMarkViewState == View.VISIBLE
        set(value) {
            newMarkViewState = if (value) View.VISIBLE else View.GONE
        }

    override fun equals(other: Any?): Boolean {
        val redirect = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 68421, arrayOf(Any::class.java), Boolean::class.java)
        return if (redirect.isSupported) {
            redirect.result as Boolean
        } else {
            // Beans with the same id are equal even when name, icon or badge differ. Matching
            // hashCode to id keeps equals and hashCode consistent. Changing id while a bean sits
            // in a hash-based collection leaves the bean filed under its old hash.
            other is GameCircleViewBean && other.id == id
        }
    }

    override fun hashCode(): Int {
        val redirect = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 68422, arrayOf<Class<*>>(), Int::class.java)
        return if (redirect.isSupported) {
            redirect.result as Int
        } else {
            id.hashCode()
        }
    }
}
