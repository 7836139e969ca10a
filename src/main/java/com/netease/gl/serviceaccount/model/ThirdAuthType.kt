package com.netease.gl.serviceaccount.model

/** The third-party platforms an account can sign in with; None where there is none. */
enum class ThirdAuthType {
    None,
    WeChat,
    QQ;

    companion object {
        /** The type whose name is given (case ignored), None for an unknown or missing name. */
        @JvmStatic
        fun getTypeByName(name: String?): ThirdAuthType =
            values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: None
    }
}
