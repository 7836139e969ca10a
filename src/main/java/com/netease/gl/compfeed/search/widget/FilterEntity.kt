/*
 * Holds one filter's display name and its selected flag.
 */
package com.netease.gl.compfeed.search.widget

class FilterEntity {
    var name: String = ""
    var isSelect: Boolean = false
}
