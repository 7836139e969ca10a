/*
 * Holds one tag name and its enabled state; BindUserTagProto sends a list of these.
 */
package com.netease.gl.serviceuser.proto

class BindUserTag(val enable: Boolean, val tag: String)
