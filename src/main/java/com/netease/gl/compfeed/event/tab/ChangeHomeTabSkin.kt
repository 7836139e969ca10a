package com.netease.gl.compfeed.event.tab

/** A home tab page asks the tab bar for its dark (true) or light skin. */
class ChangeHomeTabSkin(val isDark: Boolean)
