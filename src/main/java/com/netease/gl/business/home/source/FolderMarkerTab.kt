package com.netease.gl.business.home.source

/** 展开的文件夹的开始或结束标记 ([TabType.FOLDER_START] / [TabType.FOLDER_END]). */
class FolderMarkerTab(type: TabType) : SimpleTab(type)
