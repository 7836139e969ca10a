package com.netease.gl.compfeed.aiassistant

/**
 * 空标记接口。
 */
interface AiAssistantMarker
