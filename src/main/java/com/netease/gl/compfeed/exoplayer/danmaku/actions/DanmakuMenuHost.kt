/*
 * Sets out what the menu code calls on its host: gating checks, authorization, preparing, placing,
 * closing and dismissing a menu, running actions and tracking interactions. Most results come back
 * through callbacks; canShow and getPlacement return their answers directly.
 */
package com.netease.gl.compfeed.exoplayer.danmaku.actions

internal interface DanmakuMenuHost {
    val status: DanmakuMenuOutcome
    fun canShow(request: DanmakuMenuRequest): Boolean
    fun setEnabled(enabled: Boolean)
    fun setEnabledWithResult(enabled: Boolean, onResult: (DanmakuMenuOutcome?) -> Unit)
    fun authorize(request: DanmakuMenuRequest, onResult: (DanmakuMenuAuthorization) -> Unit)
    fun prepareMenu(request: DanmakuMenuRequest, onFinished: (DanmakuMenuOutcome?) -> Unit)
    fun finishMenu(request: DanmakuMenuRequest, onFinished: (DanmakuMenuOutcome?) -> Unit)
    fun closeMenu(request: DanmakuMenuRequest, onFinished: (DanmakuMenuOutcome?) -> Unit)
    fun getPlacement(request: DanmakuMenuRequest): DanmakuMenuOutcome?
    fun performAction(
        action: DanmakuMenuAction,
        request: DanmakuMenuRequest,
        onDecision: (Boolean) -> Unit
    )
    /**
     * Defaults to a no-op, as cancelRequest does, so a host overrides these two only when it needs
     * them.
     */
    fun applyLikeResult(request: DanmakuMenuRequest, result: DanmakuMenuLikeResult) {}
    fun cancelRequest(request: DanmakuMenuRequest) {}
    fun confirm(request: DanmakuMenuRequest, onResult: (Boolean) -> Unit)
    fun dismiss(request: DanmakuMenuRequest, reason: DanmakuMenuDismissReason)
    fun reportDismiss(request: DanmakuMenuRequest, reason: DanmakuMenuDismissReason)
    fun trackInteraction(
        request: DanmakuMenuRequest,
        type: DanmakuMenuInteractionType
    )
}
