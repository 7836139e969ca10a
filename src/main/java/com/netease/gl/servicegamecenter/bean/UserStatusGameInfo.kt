/*
 * Pairs a nullable icon with a uid. It is Serializable, so Java serialization can carry it.
 */
package com.netease.gl.servicegamecenter.bean

import java.io.Serializable

data class UserStatusGameInfo(val icon: String?, val uid: String?) : Serializable
