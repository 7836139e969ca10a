/*
 * IllegalStateException subclass with a fixed Util.d message and no extra fields.
 */
package com.netease.gl.serviceappwidget.custom.model

import com.netease.xcrash.Util

class RepoIsNullException : IllegalStateException(Util.d(""))
