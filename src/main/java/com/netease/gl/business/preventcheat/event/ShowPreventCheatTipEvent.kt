package com.netease.gl.business.preventcheat.event

import com.netease.gl.coreim.chat.common.interfaces.IMMessage

/** 消息 [target] 触发了防骗提示 [tip]. */
class ShowPreventCheatTipEvent(val target: IMMessage?, val tip: IMMessage?)
