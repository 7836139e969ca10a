package com.netease.gl.business.contact.event

/** 联系人选择完成, 选择页关闭. */
class CompleteSelectContactEvent
