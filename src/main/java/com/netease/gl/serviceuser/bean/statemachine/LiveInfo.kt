/*
 * Immutable holder of optional live anchor and room identifiers and names, all null by default.
 */
package com.netease.gl.serviceuser.bean.statemachine

data class LiveInfo(val anchorCcUid: String? = null,
                    val anchorNick: String? = null,
                    val channelId: String? = null,
                    val roomId: String? = null,
                    val roomName: String? = null
)
