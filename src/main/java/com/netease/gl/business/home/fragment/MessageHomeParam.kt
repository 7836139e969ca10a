/*
 * Logging parameter holder for the message tab that extends Param with type, option, free-form
 * info and three flag strings. The flags are private and are read and written through snake_case
 * functions; the setters of type and option only assign the field.
 */
package com.netease.gl.business.home.fragment

import com.netease.gl.glbase.log.page.param.Param
import com.netease.xcrash.Util

/**
 * MessageTab底下的参数信息
 *
 */
class MessageHomeParam : Param(Util.d("")) {
    var type: String = Util.d("")
        set(value){
            field = value
        }
    var option: String = Util.d("")
        set(value){
            field = value
        }
    var info: Any? = null
    /**
     * Unlike the other two flags, this one is nullable and starts as null.
     */
    private var is_channel_unread: String? = null
    private var is_first_auto_show: String = Util.d("")
    private var is_good_friend: String = Util.d("")

    fun is_channel_unread(): String? {
        return is_channel_unread
    }

    fun is_first_auto_show(): String {
        return is_first_auto_show
    }

    fun is_good_friend(): String {
        return is_good_friend
    }

    fun set_channel_unread(is_channel_unread: String?) {
        this.is_channel_unread = is_channel_unread
    }

    fun set_first_auto_show(is_first_auto_show: String) {
        this.is_first_auto_show = is_first_auto_show
    }

    fun set_good_friend(is_good_friend: String) {
        this.is_good_friend = is_good_friend
    }
}
