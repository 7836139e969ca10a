package com.netease.gl.serviceh5.event

/** Posted when a third-party login on the role-binding page answers: 1 select account, 2 switch account. */
class AuthCallbackGameRoleBindingPageEvent(
    @JvmField val type: Int,
    @JvmField val appKey: String?,
    @JvmField val bnAccessToken: String?,
)
