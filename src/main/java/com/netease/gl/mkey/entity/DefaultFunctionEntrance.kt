/*
 * Implements IFunctionEntrance for an entrance defined in the app, with a local icon reference
 * instead of remote data. The compat getters expose its own fields.
 */
package com.netease.gl.mkey.entity

/**
 * Weight defaults to Int.MAX_VALUE when not given, and type defaults to 0.
 */
data class DefaultFunctionEntrance(
    val id: String? = null,
    val name: String? = null,
    val localIcon: Int,
    val weight: Int = Int.MAX_VALUE,
    val type: Int? = 0
) : IFunctionEntrance {
    override val idCompat: String?
        get() = id
    /**
     * A local entry has no URL or icon URL, so both of these getters return null.
     */
    override val urlCompat: String?
        get() = null
    override val localIconCompat: Int?
        get() = localIcon
    override val iconUrlCompat: String?
        get() = null
    override val nameCompat: String?
        get() = name
    override val weightCompat: Int
        get() = weight
    override val typeCompat: Int?
        get() = type
    /**
     * Local entries always report as enabled.
     */
    override val isEnableCompat: Boolean
        get() = true
}
