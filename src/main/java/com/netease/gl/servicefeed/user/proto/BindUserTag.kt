/*
 * Holds one tag name and whether that tag should be switched on.
 */
package com.netease.gl.servicefeed.user.proto

class BindUserTag(val enable: Boolean, val tag: String)
