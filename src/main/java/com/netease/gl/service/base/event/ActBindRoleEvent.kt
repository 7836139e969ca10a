/*
 * Event pairing a bound role entity with a list of square IDs.
 */
package com.netease.gl.service.base.event

import androidx.annotation.Keep
import com.netease.gl.serviceim.business.game.model.RoleEntity

@Keep
class ActBindRoleEvent(val roleEntity: RoleEntity, val squareIds: List<String>)
