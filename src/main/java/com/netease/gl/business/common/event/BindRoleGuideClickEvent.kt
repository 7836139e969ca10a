package com.netease.gl.business.common.event

class BindRoleGuideClickEvent
