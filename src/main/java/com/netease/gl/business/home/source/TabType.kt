package com.netease.gl.business.home.source

/** 消息首页左侧栏的 Tab 类型; [value] 为列表的 viewType, 也是 Tab id 的前缀. */
enum class TabType(val value: Int) {
    SYSTEM(0),
    CHAT(1),
    FOLDER(2),
    FOLDER_START(3),
    FOLDER_END(4),
    FIND_MORE(5),
    PRIVATE_AND_TEAM(6),
    TEAM(7),
    PRIVATE(8)
}
