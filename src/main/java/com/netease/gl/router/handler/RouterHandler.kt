package com.netease.gl.router.handler

/**
 * Marks a route handler; GlRouterChainFactory adds each marked handler to the chain.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class RouterHandler
