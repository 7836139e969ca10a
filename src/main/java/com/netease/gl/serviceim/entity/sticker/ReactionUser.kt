/*
 * Serializable nick and uid pair for one user in a reaction.
 */
package com.netease.gl.serviceim.entity.sticker

import java.io.Serializable

data class ReactionUser(val nick: String, val uid: String) : Serializable
