/*
 * Holds the content of a text component, with a mutable flag that marks it as assist text.
 */
package com.netease.gl.serviceim.business.imagetexttemplate.component

data class ComponentTextData(
    val content: String? = null,
    var isAssistText: Boolean = false
) {

}
