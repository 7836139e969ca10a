/*
 * Plain row model for the editable circle list, where only the edit flag can change.
 */
package com.netease.gl.compfeed.circle.entity

class CommonCircleItemData(
        val circleId: String = "",
        val circleName: String = "",
        val circleIcon: String = "",
        var isEditMode: Boolean = false
)
