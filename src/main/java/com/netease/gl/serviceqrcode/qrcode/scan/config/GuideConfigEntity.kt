/*
 * Holds guide texts that Gson maps from JSON: a tip and button-title pair each for mkey
 * activation, mkey binding and gl login. Every field defaults to null, so a missing key leaves its
 * text null.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.config

import com.google.gson.annotations.SerializedName

/**
 * As a data class, two entities with the same six texts compare equal.
 */
internal data class GuideConfigEntity(

        @SerializedName("mkey_activate_tips")
        val mkeyActivateTips: String? = null,

        @SerializedName("mkey_activate_button_title")
        val mkeyActivateButtonTitle: String? = null,

        @SerializedName("mkey_bind_tips")
        val mkeyBindTips: String? = null,

        @SerializedName("mkey_bind_button_title")
        val mkeyBindButtonTitle: String? = null,

        @SerializedName("gl_login_tips")
        val glLoginTips: String? = null,

        @SerializedName("gl_login_button_title")
        val glLoginButtonTitle: String? = null
)
