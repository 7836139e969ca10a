package com.netease.gl.compfeed.remote

import java.io.Serializable

/** A tap on the desktop widget, handed to the welcome screen; action names what was tapped. */
class L36AppWidgetEvent(val action: String?) : Serializable
