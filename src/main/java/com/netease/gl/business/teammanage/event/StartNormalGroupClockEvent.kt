package com.netease.gl.business.teammanage.event

import android.content.Context
import com.netease.gl.coreim.chat.team.interfaces.Team

/** 从 [startContext] 打开群 [team] 的闹钟列表. */
class StartNormalGroupClockEvent(val team: Team?, val startContext: Context?)
