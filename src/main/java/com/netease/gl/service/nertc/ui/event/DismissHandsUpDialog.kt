package com.netease.gl.service.nertc.ui.event

/** 关闭举手管理弹窗 */
class DismissHandsUpDialog
