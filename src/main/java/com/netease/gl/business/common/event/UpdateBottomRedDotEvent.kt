/*
 * Plain class holding a name, so instances compare by identity.
 */
package com.netease.gl.business.common.event

class UpdateBottomRedDotEvent(
    val name: String
) {
}
