package com.netease.gl.servicemusic.view

//歌单标签的种类：历史、推荐（当前游戏的歌单）、分类；value 随 Fragment 参数传递
enum class MusicTabType(val value: Int) {
    HISTORY(0),
    RECOMMEND(1),
    CATEGORY(2)
}
