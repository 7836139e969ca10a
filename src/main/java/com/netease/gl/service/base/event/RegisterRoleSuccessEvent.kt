package com.netease.gl.service.base.event

/** A game role has been registered. */
class RegisterRoleSuccessEvent
