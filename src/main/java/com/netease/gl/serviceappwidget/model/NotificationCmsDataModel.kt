/*
 * Pairs notification template and placeholder ids with placeholder contents; all fields default to
 * null.
 */
package com.netease.gl.serviceappwidget.model

data class NotificationCmsDataModel(
    val templateId: String? = null,
    val notificationId: String? = null,
    val placeHolderId: String? = null,
    val contents: List<PlaceHolderData>? = null
)
