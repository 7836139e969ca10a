/*
 * A single-method contract: implementers answer through canExit whether leaving is allowed.
 */
package com.netease.gl.business.teamannouncement.fragment

interface BackPressGuard {
    fun canExit(): Boolean
}
