package com.netease.gl.business.redpacket.fragment

/** The host of the red-packet team pages: the list page asks it to open the search. */
interface RedPacketTeamCallback {

    fun onSearchShow()
}
