/*
 * Holds a user id and a possibly null error message, with no behaviour.
 */
package com.netease.gl.servicefeed.user.event

class ToastGetUserDetailFailedEvent(
    val uid: String,
    val errorMessage: String?,
) {
}
