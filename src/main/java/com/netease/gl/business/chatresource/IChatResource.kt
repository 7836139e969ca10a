/*
 * Supplies a chat's resource data: optional game info, resource tools, act-widget support and URL,
 * and loading.
 */
package com.netease.gl.business.chatresource

import com.netease.gl.serviceim.net.model.ChatResourceGameExtInfo
import com.netease.gl.serviceim.net.model.ChatResourceType

interface IChatResource {

    fun getChatResourceGameExtInfo(): ChatResourceGameExtInfo?

    fun getResourceTools(): List<ChatResourceType>

    fun supportActWidget(): Boolean

    fun getActWidgetUrl(originUrl: String?): String

    fun loadResources()

}
