/*
 * Gson-free serializable pair of a nullable text and weight.
 */
package com.netease.gl.serviceact.bean.act.immerse

import java.io.Serializable

data class Introduction(val text: String?, val weight: String?):Serializable
