package com.netease.gl.compfeed.post.event

/** 评论语音开始或结束播放. */
class CommentAudioEvent(val isStart: Boolean)
