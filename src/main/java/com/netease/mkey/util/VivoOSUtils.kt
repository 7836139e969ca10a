/*
 * Detects whether the device is a vivo phone running OriginOS 6.0 or later. It reads vivo system
 * properties through reflection on android.os.SystemProperties in a fixed priority order. The
 * first value that matches the OriginOS pattern has its major and minor numbers joined into a
 * float, which is then compared with 6.0.
 */
package com.netease.mkey.util

import android.os.Build

internal object VivoOSUtils {

    // vivo ROM 版本信息属性键名列表，按优先级排列
    private val OS_VERSION_KEYS = listOf(
        "ro.vivo.os.build.display.id",
        "ro.vivo.product.version",
        "ro.vivo.product.overseas.name",
        "ro.vivo.os.name"
    )

    // 正则表达式用于提取主版本号和次版本号（如从"OriginOS 3.0.0"中提取3和0）
    private val VERSION_REGEX = "OriginOS[\\s_]*(\\d+)[._]?(\\d*)".toRegex()

    /**
     * 通过反射获取系统属性值
     * @param key 要获取的系统属性键名
     * @return 系统属性值，失败返回null
     * */
    private fun getSystemProperty(key: String): String? {
        // Any reflection failure, such as the hidden class being unavailable, yields null, so the
        // caller moves on to the next key.
        return try {
            val clazz = Class.forName("android.os.SystemProperties")
            val method = clazz.getMethod("get", String::class.java)
            method.invoke(null, key) as? String
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 判断当前设备是否是vivo手机
     * */
    private fun isVivo(): Boolean {
        return Build.MANUFACTURER.equals("vivo", ignoreCase = true) ||
                Build.BRAND.equals("vivo", ignoreCase = true)
    }

    /**
     * 解析OriginOS系统版本号
     * @return 版本号（如3.0），解析失败返回0.0
     */
    private fun parseOriginOSVersion(): Float {
        // 遍历所有可能的版本信息键名，直到找到有效版本
        OS_VERSION_KEYS.forEach { key ->
            val versionStr = getSystemProperty(key)
            if (!versionStr.isNullOrEmpty()) {
                // 如果找到匹配项，提取通过正则表达式
                VERSION_REGEX.find(versionStr)?.let { matchResult ->
                    val majorVersion =
                        matchResult.groupValues[1]  // 主版本号（如3）
                    // A missing minor part defaults to 0, so "OriginOS 6" gives 6.0 and
                    // "OriginOS_5_1" gives 5.1.
                    val minorVersion =
                        matchResult.groupValues[2].takeIf { it.isNotEmpty() } ?: "0"  // 次版本号（如0）
                    "$majorVersion.$minorVersion".toFloatOrNull()
                        ?.let { return it }  // 拼接主版本号和次版本号，如"3.0"转为3.0f
                }
            }
        }
        // Keys with no value or no match fall through to here, and 0.0 is below 6.0, so an unknown
        // version counts as below OriginOS 6.
        return 0.0f  // 未找到有效版本信息，返回默认值0.0
    }

    /**
     * 判断当前设备是否为OriginOS 6.0及以上版本的vivo手机
     * @return 满足条件返回true，否则返回false
     */
    fun isOriginOS6OrAbove(): Boolean {
        if (!isVivo()) return false  // 非vivo设备直接返回false

        return try {
            val version = parseOriginOSVersion()
            version >= 6.0f  // 版本≥6.0f返回true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
