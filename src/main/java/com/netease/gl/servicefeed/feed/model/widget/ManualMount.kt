package com.netease.gl.servicefeed.feed.model.widget

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 是否手工搭载
 */
data class ManualMount(
        /**
         * 可访问范围：手工搭载的产品列表
         */
        @SerializedName("accessProducts") val accessProducts: List<String>? = null,
        /**
         * 可访问的用户范围
         */
        @SerializedName("accessUserScope") val accessUserScope: String? = null,
        /**
         * 可以读到信息的用户身份
         */
        @SerializedName("userIdentities") val userCredentials: List<String>? = null,
        /**
         * 用户白名单
         */
        @SerializedName("userWhiteList") val userWhiteList: List<String>? = null
) : Serializable
