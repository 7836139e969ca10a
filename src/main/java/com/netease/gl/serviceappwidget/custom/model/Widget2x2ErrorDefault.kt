/*
 * Fallback error state where the caller sets only the background, while tips and ext stay null.
 */
package com.netease.gl.serviceappwidget.custom.model

import com.netease.xcrash.Util

class Widget2x2ErrorDefault(background: String?): Widget2x2ErrorInfo(Util.d(""), background, Util.d(""), null, Util.d(""), null)
