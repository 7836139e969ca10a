package com.netease.gl.servicemusic.view

import com.netease.gl.servicemusic.bean.MusicEntity

//承载歌单列表的页面，列表从这里取当前选中的歌曲
interface IMusicContainer {
    fun getSelectedMusic(): MusicEntity?
}
