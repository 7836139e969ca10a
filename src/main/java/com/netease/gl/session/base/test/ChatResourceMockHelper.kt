/*
 * Builds a fixed list of three ChatResource objects, each wrapping a ChatResourceExt, with every
 * string field produced by Util.d and the remaining fields set to null. The first two entries
 * share the same argument pattern. The third moves the null inside its ChatResourceExt from the
 * seventh argument to the fifth.
 */
package com.netease.gl.session.base.test

import com.netease.gl.serviceim.net.model.ChatResource
import com.netease.gl.serviceim.net.model.ChatResourceExt
import com.netease.xcrash.Util

object ChatResourceMockHelper {

    /**
     * listOf runs on every call, so each caller gets a new list holding newly built ChatResource
     * objects.
     */
    fun getMockResources(): List<ChatResource> {
        return listOf(
            ChatResource(
                null,
                Util.d(""),
                Util.d(""),
                ChatResourceExt(
                    Util.d(""),
                    null,
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    null
                ),
                Util.d("")
            ),
            ChatResource(
                null,
                Util.d(""),
                Util.d(""),
                ChatResourceExt(
                    Util.d(""),
                    null,
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    null
                ),
                Util.d("")
            ),
            ChatResource(
                null,
                Util.d(""),
                Util.d(""),
                ChatResourceExt(
                    Util.d(""),
                    null,
                    Util.d(""),
                    Util.d(""),
                    null,
                    Util.d(""),
                    Util.d("")
                ),
                Util.d("")
            )
        )
    }
}
