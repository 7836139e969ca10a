/*
 * An IllegalStateException that also carries a nullable background value for its handler.
 */
package com.netease.gl.serviceappwidget.custom.model

import com.netease.xcrash.Util

class WidgetUnSupportException(val background: String?) : IllegalStateException (Util.d(""))
