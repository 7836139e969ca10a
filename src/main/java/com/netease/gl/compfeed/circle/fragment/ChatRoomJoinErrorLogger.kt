/*
 * Adapts Throwable::printStackTrace into a function value, so invoking this object prints the
 * given throwable's stack trace.
 */
package com.netease.gl.compfeed.circle.fragment

object ChatRoomJoinErrorLogger : (Throwable) -> Unit by Throwable::printStackTrace
