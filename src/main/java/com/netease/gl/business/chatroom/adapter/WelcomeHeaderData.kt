/*
 * Header row data; a blank title makes the header holder hide the row.
 */
package com.netease.gl.business.chatroom.adapter

import com.netease.xcrash.Util

class WelcomeHeaderData(
    val title: String = Util.d("")
) : WelcomeData
