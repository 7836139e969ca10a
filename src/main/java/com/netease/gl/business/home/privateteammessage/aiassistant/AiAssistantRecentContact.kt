package com.netease.gl.business.home.privateteammessage.aiassistant

import com.netease.gl.serviceim.entity.RecentContactImpl
import com.netease.gl.serviceim.entity.SessionEntity

/** The AI assistant entry's row in the message list: it is left out of the cached list. */
class AiAssistantRecentContact : RecentContactImpl(SessionEntity())
