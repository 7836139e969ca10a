/*
 * IllegalStateException subtype; unlike its sibling state exceptions, the caller supplies the
 * message.
 */
package com.netease.gl.service.nertc.exception

internal class EngineInnerException(msg: String):IllegalStateException(msg)
