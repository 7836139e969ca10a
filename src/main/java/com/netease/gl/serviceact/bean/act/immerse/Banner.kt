/*
 * Serializable banner entry whose image, link and integer weight may each be null.
 */
package com.netease.gl.serviceact.bean.act.immerse

import java.io.Serializable

data class Banner(
    val image: String?,
    val link: String?,
    val weight: Int?
):Serializable
