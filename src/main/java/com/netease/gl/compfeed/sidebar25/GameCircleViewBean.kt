/*
 * Holds display data for one game circle, with equality and hashing based only on id and the new
 * badge stored as a View visibility.
 */
package com.netease.gl.compfeed.sidebar25

import android.view.View

class GameCircleViewBean {
    var iconResourceId: Int? = null
    var id: String = ""
    var name: String = ""
    var iconUrl: String = ""
    var newMarkViewState: Int = View.GONE

    /**
     * This property has no field of its own: setting true stores VISIBLE and false stores GONE,
     * and reading it compares that state with VISIBLE.
     */
    var isShowNew: Boolean
        set(value) {
            newMarkViewState = if (value) View.VISIBLE else View.GONE
        }
        get() = newMarkViewState == View.VISIBLE

    val idLong: Long
        get() = idLongDelegate.value

    override fun equals(other: Any?): Boolean {
        return other is GameCircleViewBean && other.id == id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * The value is computed from id's hash on the first read and then kept, so changing id
     * afterwards does not change idLong.
     */
    private val idLongDelegate = lazy {
        try {
            id.hashCode().toLong()
        } catch (e: Exception) {
            0L
        }
    }
}
