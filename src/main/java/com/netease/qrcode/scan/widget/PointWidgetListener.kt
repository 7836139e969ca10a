/*
 * Callbacks from the point widget: chosen code content, or cancellation.
 */
package com.netease.qrcode.scan.widget

interface PointWidgetListener {
    fun onSelected(content: String)
    fun onCancel()
}
