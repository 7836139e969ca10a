/*
 * Immutable event that carries one avatar url string, fixed at construction.
 */
package com.netease.gl.compfeed.event

class UpdateSelfAvatarEvent(val url: String) {
}
