/*
 * Sealed base for widget error states, so subclasses must sit in the same package and module;
 * fields are read-only and all but button default to null.
 */
package com.netease.gl.serviceappwidget.custom.model

sealed class WidgetErrorInfo(
    val button: String?,
    val background: String? = null,
    val tips: String? = null,
    val action: String? = null,
    val ext : String? = null
)
