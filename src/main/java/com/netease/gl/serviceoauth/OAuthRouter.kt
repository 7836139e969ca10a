/*
 * Global holder for the ServiceOAuthRouter; reading it before assignment throws.
 */
package com.netease.gl.serviceoauth

object OAuthRouter {

    lateinit var router: ServiceOAuthRouter
}
