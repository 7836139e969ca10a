/*
 * Pairs a string id with a numeric id that defaults to -1, and tracks the user's current room.
 */
package com.netease.gl.service.nertc.entity

import android.text.TextUtils

class NimUser(val uid: String = "", val nimUid: Long = -1) {

    var room: NimRoom? = null
        set(value) {
            field = value
        }

    /**
     * Room membership means only that room holds a non-null value.
     */
    fun inRoom(): Boolean {
        return room!=null
    }

    /**
     * Matches by string id through TextUtils.equals.
     */
    fun isMatchUser(uid: String): Boolean {
        return TextUtils.equals(uid,this.uid)
    }
}
