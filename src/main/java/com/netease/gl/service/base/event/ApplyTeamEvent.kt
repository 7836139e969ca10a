package com.netease.gl.service.base.event

/** A request to join the team [teamId] has been sent. */
class ApplyTeamEvent(@JvmField val teamId: String?)
