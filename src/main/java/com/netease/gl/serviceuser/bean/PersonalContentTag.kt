/*
 * Holds a content tag with optional square id and weight, plus a mutable deleted flag.
 */
package com.netease.gl.serviceuser.bean

class PersonalContentTag(val tagId: String, val tagName: String, val squareId: String = "", val weight: Int = 0) {
    var isDeleted = false
}
