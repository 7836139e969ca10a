package com.netease.gl.service.base.event

/** A request to join a team has been sent. */
class ApplyTeamEvent
