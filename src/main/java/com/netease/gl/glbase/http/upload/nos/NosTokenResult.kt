package com.netease.gl.glbase.http.upload.nos

/**
 * 获取nos上传token接口响应
 * code : 状态码
 * msg : 状态描述
 */
data class NosTokenResult(val code: Int,
                          val msg:String)
