/*
 * A page-log parameter whose JSON form is its raw value string.
 */
package com.netease.gl.session.wework.fragment

import com.netease.gl.glbase.log.page.param.Param

class WeworkPageParam(key: String, value: String) : Param(key) {
  var value: String = value

  override fun toJsonString(): String {
    return value
  }
}
