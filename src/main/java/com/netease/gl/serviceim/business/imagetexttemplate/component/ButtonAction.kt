package com.netease.gl.serviceim.business.imagetexttemplate.component

/** What a template button does when tapped: open a url, send a bot command ...; told by its type. */
interface ButtonAction {
    fun getActionType(): String?
}
