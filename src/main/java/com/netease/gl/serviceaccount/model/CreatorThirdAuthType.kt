package com.netease.gl.serviceaccount.model

/** The video platforms a creator can link; None where there is none. */
enum class CreatorThirdAuthType {
    None,
    DOU_YIN,
    BILIBILI,
    KUAI_SHOU;

    companion object {
        /** The type whose name is given (case ignored), None for an unknown or missing name. */
        @JvmStatic
        fun getTypeByName(name: String?): CreatorThirdAuthType =
            values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: None
    }
}
