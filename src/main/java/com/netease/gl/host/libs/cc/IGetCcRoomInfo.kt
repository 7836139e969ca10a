/*
 * Returned by DsWebViewCallback.getCcRoomInfo; each room identifier and the entrance come back as
 * a String.
 */
package com.netease.gl.host.libs.cc

interface IGetCcRoomInfo {
    fun getSubCid(): String
    fun getTopCid(): String
    fun getRoomId(): String
    fun getCcId(): String
    fun getEntrance(): String
}
