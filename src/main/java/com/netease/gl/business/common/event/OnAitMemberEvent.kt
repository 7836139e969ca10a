/*
 * Data-class event holding one member uid; equality compares that uid.
 */
package com.netease.gl.business.common.event

data class OnAitMemberEvent(val uid: String)
