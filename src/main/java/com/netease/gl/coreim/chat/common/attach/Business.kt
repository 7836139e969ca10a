/*
 * Plain value holder pairing a nullable business id with a type.
 */
package com.netease.gl.coreim.chat.common.attach

data class Business(val id: String?, val type: String?)
