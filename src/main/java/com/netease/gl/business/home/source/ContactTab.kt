package com.netease.gl.business.home.source

import com.netease.gl.coreim.chat.common.interfaces.RecentContact

/** 以一个会话为内容的 Tab. */
open class ContactTab(type: TabType, var contact: RecentContact?) : SimpleTab(type) {

    override fun key(): String = contact?.contactId.orEmpty()
}
