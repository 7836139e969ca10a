package com.netease.gl.serviceaccount.account

import android.content.Context
import android.location.Location

interface DevicesSdk {

    fun SHA(toConvert: String?): String

    fun checkSelfPermissions(context: Context, ignoreSdkPermissionManage: Boolean, vararg permissions: String): Boolean

    fun checkSelfPermissions(context: Context, vararg permissions: String): Boolean

    fun getAndroidId(context: Context?): String

    fun getApplicationVersion(context: Context?): String

    fun getBluetoothName(): String

    fun getDeviceId(context: Context?): String

    fun getDeviceName(context: Context?): String

    fun getDeviceType(): String

    fun getIMEI(context: Context?): String

    fun getIMSI(context: Context?): String

    fun getIpAddress(context: Context?): String

    fun getMacAddr(context: Context?): String

    fun getModel(): String

    fun getNetType(ctx: Context?): String

    fun getResolution(context: Context?): String

    fun getRouterMacAddress(context: Context?): String

    fun getSimOperatorName(c: Context?): String

    fun getSystemName(): String

    fun getSystemVersion(): String

    fun getUUID(context: Context?): String

    fun isEmulator(): Boolean

    fun isRooted(context: Context?): Boolean

    fun isSupportX86(): Boolean

    fun isWifi(ctx: Context): Boolean

    fun mobileNetType(context: Context?): String

    fun networkValid(context: Context): Boolean

    fun tryGetLocation(c: Context?): Location?
}
