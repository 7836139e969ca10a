/*
 * Bundles six read-only strings describing a group header, each defaulting to empty so callers may
 * set only some.
 */
package com.netease.gl.compfeed.group.log

class GroupHeaderParams(val groupId: String = "",
                        val groupName: String = "",
                        val type: String = "",
                        val name: String = "",
                        val info: String = "",
                        val action: String = "") {
}
