/*
 * Holds one shared ServiceAccountRouter that must be assigned before use.
 */
package com.netease.gl.serviceaccount.component

import com.netease.gl.serviceaccount.ServiceAccountRouter

object LoginRouter {

    /**
     * Reading this before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var router: ServiceAccountRouter
}
