/*
 * Gson-deserialised command holding an action string, type and time string lists and an integer
 * force flag; each field is null when its JSON key is absent.
 */
package com.netease.gl.servicepush.notification

import com.google.gson.annotations.SerializedName

data class NotificationUploadDiskLogAction(@SerializedName("action") val action: String?,
                                           @SerializedName("type") val type: List<String>?,
                                           @SerializedName("time") val time: List<String>?,
                                           @SerializedName("force") val force: Int?)
