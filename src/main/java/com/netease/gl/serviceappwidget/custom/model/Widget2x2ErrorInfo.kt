/*
 * Base for the 2x2 widget error states, whose six values are set once in the constructor and never
 * reassigned.
 */
package com.netease.gl.serviceappwidget.custom.model

sealed class Widget2x2ErrorInfo(val button: String?, val background: String? = null, val title: String? = null, val tips: String? = null, val action: String? = null, val ext: String? = null)
