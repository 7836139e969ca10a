package com.netease.gl.business.teamannouncement.fragment

/** 群公告编辑页: 返回键先交给它 (有未保存的修改时确认). */
interface IGroupAnnouncementEdit {

    /** 处理了返回键时为 true. */
    fun hookOnBackPressed(): Boolean
}
