package com.netease.gl.mkey.entity

/**
 * An entrance of the key's function grid, built in or configured by the server.
 */
interface IFunctionEntrance {
    val idCompat: String?
    val urlCompat: String?
    val localIconCompat: Int?
    val iconUrlCompat: String?
    val nameCompat: String?
    val weightCompat: Int
    val typeCompat: Int?
    val isEnableCompat: Boolean
}
