/*
 * Holds one member's nickname and avatar URL, and is Java Serializable.
 */
package com.netease.gl.serviceim.business.fenlaren.model

import java.io.Serializable

data class FenlaRenMemberVBean(
    val nickname: String,
    val avatarUrl: String
) : Serializable
