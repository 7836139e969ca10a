/*
 * Carries a mutable drawer-open flag and an id whose default comes from Util.d.
 */
package com.netease.gl.compfeed.sidebar.event

import com.netease.xcrash.Util

class GLDrawerStatusEvent(

  var isOpened: Boolean,

  val id: String = Util.d("")

) {

}
