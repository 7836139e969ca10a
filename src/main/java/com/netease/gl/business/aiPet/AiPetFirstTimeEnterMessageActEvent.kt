package com.netease.gl.business.aiPet

/** 首次进入消息页, 触发 AI 搭子的问候. */
class AiPetFirstTimeEnterMessageActEvent
