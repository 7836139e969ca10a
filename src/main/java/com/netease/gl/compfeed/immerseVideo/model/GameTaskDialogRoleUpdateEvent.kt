/*
 * Immutable event holder with a single square id and no behaviour.
 */
package com.netease.gl.compfeed.immerseVideo.model

class GameTaskDialogRoleUpdateEvent(val squareId: String)
