/*
 * Holds a function's template id, id and placeholder entries; every field defaults to null.
 */
package com.netease.gl.serviceappwidget.model

data class FunctionCmsDataModel(
    val functionTemplateId: String? = null,
    val functionId: String? = null,
    val placeHolderList: List<PlaceHolderData>? = null
)
