/*
 * Holds seller display data; only url can be reassigned after construction.
 */
package com.netease.gl.servicecbg.model

data class CbgSellerUserEntity(
        val icon: String?,
        val isRole: Boolean,
        val nick: String?,
        val uid: String?,
        var url: String)
