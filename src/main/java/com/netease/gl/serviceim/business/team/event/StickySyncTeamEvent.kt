package com.netease.gl.serviceim.business.team.event

/**
 * Posted once every team has finished syncing its members: lists of the user's teams reload.
 */
class StickySyncTeamEvent
