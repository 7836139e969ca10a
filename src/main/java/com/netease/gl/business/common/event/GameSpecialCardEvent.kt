package com.netease.gl.business.common.event

/** 一张游戏特殊事件卡片被操作, 其他卡片隐藏按钮. */
class GameSpecialCardEvent
