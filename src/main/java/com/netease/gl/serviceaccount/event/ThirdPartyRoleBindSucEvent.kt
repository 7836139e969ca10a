/*
 * Immutable event object whose only value is an appKey string, fixed at construction.
 */
package com.netease.gl.serviceaccount.event

class ThirdPartyRoleBindSucEvent
constructor(val appKey: String)
