package com.netease.gl.service.nertc.ui.event

/** 打开举手管理弹窗 */
class ShowHandsUpDialog
