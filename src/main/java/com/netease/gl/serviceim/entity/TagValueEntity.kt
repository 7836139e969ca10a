package com.netease.gl.serviceim.entity

import java.io.Serializable

/**
 * 角色的一个标签值
 */
class TagValueEntity(var value: String? = null) : Serializable
