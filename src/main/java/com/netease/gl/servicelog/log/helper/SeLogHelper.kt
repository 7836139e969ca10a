/*
 * Builds JSON strings for service logs: two activation forms, two login forms and a logout record.
 * Each public builder makes a fresh JSONObject and puts in device facts from Build, the app
 * channel and version, the IMEI from getImei and the current networkType. It then adds the
 * caller's arguments and returns the object as a string. No state is stored; every Context is read
 * from the LogSocketManager singleton at call time. An exception inside a builder stops the
 * remaining puts, and the entries added so far are still returned.
 */
package com.netease.gl.servicelog.log.helper

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import com.netease.gl.glbase.build.YXFDeviceInfo
import com.netease.gl.glbase.privacy.GLTelephonyManager
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.AppUtils
import com.netease.gl.glbase.util.DeviceUtils
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.servicelog.log.socket.LogSocketManager
import com.netease.gl.servicenet.Sdks
import com.netease.xcrash.Util
import org.json.JSONObject

object SeLogHelper {

    // 全部从logSocketManager获取context
    @SuppressLint("MissingPermission", "HardwareIds")
    private fun getImei(context: Context): String {
        // Starts as null so that a throwing call and a null return both reach the fallback below.
        var imei: String? = null
        try {
            // Android 8.0 (API 26) and later use getImei, and earlier releases use getDeviceId. A
            // SecurityException from a missing permission is swallowed, which leaves imei null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                imei = GLTelephonyManager.getImei()
            } else {
                imei = GLTelephonyManager.getDeviceId()
            }
        } catch (e: SecurityException) {

        }
        // The result is never null: a denied permission or an absent identifier gives an empty
        // string, so this entry is always written.
        if (imei == null) imei = ""
        return imei
    }

    /**
     * This getter has no backing field, so it is recomputed on every read and each log gets the
     * network class at the moment it is built.
     */
    private val networkType: String
        get() {
            // Classes 1, 10, 2, 3 and 4 each have their own branch, and any other returned class
            // takes the else branch.
            return when (NetworkUtil.getNetworkClass(LogSocketManager.getInstance().context)) {
                1 -> Util.d("")

                10 -> Util.d("")

                2 -> Util.d("")

                3 -> Util.d("")

                4 -> Util.d("")

                else -> Util.d("")

            }
        }

    /**
     * Activation record. org.json's put removes the mapping when the value is null, so a null oaid
     * leaves its key out of the output instead of writing null.
     */
    @SuppressLint("MissingPermission")
    fun getSeActiveLog(oaid: String?): String {
        val json = JSONObject()
        try {
            json.put(Util.d(""), System.currentTimeMillis().toString())
            // Brand and model are joined with '#', so brand "b" and model "m" give "b#m".
            json.put(Util.d(""), Build.BRAND + "#" + Build.MODEL)
            json.put(Util.d(""), Util.d(""))
            json.put(Util.d(""), Build.VERSION.RELEASE)
            json.put(Util.d(""), DeviceUtils.getMacAddress())
            json.put(Util.d(""),
                    Sdks.serviceBaseSdk.channelGetterHelper().getChannel(LogSocketManager.getInstance().context))
            json.put(Util.d(""), (
                    AppUtils.getAppVersionName(LogSocketManager.getInstance().context)
                            + "." + AppUtils.getAppVersionCode(LogSocketManager.getInstance().context)
                    ))
            json.put(Util.d(""), getImei(LogSocketManager.getInstance().context))
            json.put(Util.d(""), networkType)
            json.put(Util.d(""), DeviceUtils.getAndroidID())
            json.put(Util.d(""), oaid)
        } catch (e: Exception) {
        }
        // Returned even when a put above threw, so the string may lack the later entries, and it
        // is "{}" if the first put failed.
        return json.toString()
    }

    /**
     * Second activation form. Unlike getSeActiveLog, it adds the IP address, the emulator and root
     * flags and the YXFDeviceInfo device id, and it drops the MAC address.
     */
    @SuppressLint("MissingPermission")
    fun getSeActiveLogV2(oaid: String?): String {
        val json = JSONObject()
        try {
            json.put(Util.d(""), Sdks.serviceAccountSdk.devices().getIpAddress(LogSocketManager.getInstance().context))
            json.put(Util.d(""), System.currentTimeMillis().toString())
            json.put(Util.d(""), Build.BRAND + "#" + Build.MODEL)
            json.put(Util.d(""), Util.d(""))
            json.put(Util.d(""), Build.VERSION.RELEASE)
            json.put(Util.d(""), DeviceUtils.getAndroidID())
            json.put(Util.d(""),
                    Sdks.serviceBaseSdk.channelGetterHelper().getChannel(LogSocketManager.getInstance().context))
            json.put(Util.d(""), (
                    AppUtils.getAppVersionName(LogSocketManager.getInstance().context)
                            + "." + AppUtils.getAppVersionCode(LogSocketManager.getInstance().context)
                    ))
            json.put(Util.d(""), getImei(LogSocketManager.getInstance().context))
            // The boolean checks are stored as the integers 1 or 0, not as JSON true or false.
            json.put(Util.d(""), if (Sdks.serviceAccountSdk.devices().isEmulator()) 1 else 0)
            json.put(Util.d(""), if (Sdks.serviceAccountSdk.devices().isRooted(LogSocketManager.getInstance().context)) 1 else 0)
            json.put(Util.d(""), networkType)
            json.put(Util.d(""), oaid)
            json.put(Util.d(""), YXFDeviceInfo.getDeviceId())
        } catch (e: Exception) {
        }
        return json.toString()
    }

    //用户登录埋点
    @SuppressLint("MissingPermission")
    fun getSeLoginLog(uid: String?, oaid: String?, lastExitTime: String?, urs: String?): String {
        // Login record. It repeats getSeActiveLog's device entries with one extra timestamp and
        // adds the caller's uid, oaid, lastExitTime and urs, with the Android ID last.
        val json = JSONObject()
        try {
            // These are two separate clock reads for two entries, so the values can differ by a
            // millisecond if the clock ticks between them.
            json.put(Util.d(""), System.currentTimeMillis().toString())
            json.put(Util.d(""), System.currentTimeMillis().toString())
            json.put(Util.d(""), Build.BRAND + "#" + Build.MODEL)
            json.put(Util.d(""), Util.d(""))
            json.put(Util.d(""), Build.VERSION.RELEASE)
            json.put(Util.d(""), DeviceUtils.getMacAddress())
            json.put(Util.d(""),
                    Sdks.serviceBaseSdk.channelGetterHelper().getChannel(LogSocketManager.getInstance().context))
            json.put(Util.d(""), (
                    AppUtils.getAppVersionName(LogSocketManager.getInstance().context)
                            + "." + AppUtils.getAppVersionCode(LogSocketManager.getInstance().context)
                    ))
            json.put(Util.d(""), getImei(LogSocketManager.getInstance().context))
            json.put(Util.d(""), networkType)
            // uid, oaid, lastExitTime and urs are nullable, and a null one is dropped from the
            // object rather than written as null.
            json.put(Util.d(""), uid)
            json.put(Util.d(""), oaid)
            json.put(Util.d(""), lastExitTime)
            json.put(Util.d(""), urs)
            json.put(Util.d(""), DeviceUtils.getAndroidID())

        } catch (e: Exception) {
        }
        return json.toString()
    }

    //用户登录埋点V2
    @SuppressLint("MissingPermission")
    fun getSeLoginLogV2(uid: String?, oaid: String?, isNewUser: Boolean, lastLoginTime: Long): String {
        // Second login form. Its first seventeen entries match getSeLogoutLog in the same order,
        // and it then adds isNewUser as 1 or 0 and lastLoginTime.
        val json = JSONObject()
        try {
            json.put(Util.d(""), Sdks.serviceAccountSdk.devices().getIpAddress(LogSocketManager.getInstance().context))
            json.put(Util.d(""), Build.BRAND + "#" + Build.MODEL)
            // Window height is put before width, and both are read through the LogSocketManager
            // context.
            json.put(Util.d(""), DisplayUtil.getWindowHeight(LogSocketManager.getInstance().context))
            json.put(Util.d(""), DisplayUtil.getWindowWidth(LogSocketManager.getInstance().context))
            json.put(Util.d(""), Util.d(""))
            json.put(Util.d(""), Build.VERSION.RELEASE)
            json.put(Util.d(""), DeviceUtils.getAndroidID())
            json.put(Util.d(""), Util.d(""))
            json.put(Util.d(""), networkType)
            json.put(Util.d(""),
                    Sdks.serviceBaseSdk.channelGetterHelper().getChannel(LogSocketManager.getInstance().context))
            json.put(Util.d(""), (
                    AppUtils.getAppVersionName(LogSocketManager.getInstance().context)
                            + "." + AppUtils.getAppVersionCode(LogSocketManager.getInstance().context)
                    ))
            json.put(Util.d(""), if (Sdks.serviceAccountSdk.devices().isEmulator()) 1 else 0)
            json.put(Util.d(""), if (Sdks.serviceAccountSdk.devices().isRooted(LogSocketManager.getInstance().context)) 1 else 0)
            json.put(Util.d(""), uid)
            json.put(Util.d(""), getImei(LogSocketManager.getInstance().context))
            json.put(Util.d(""), oaid)
            json.put(Util.d(""), YXFDeviceInfo.getDeviceId())
            json.put(Util.d(""), if (isNewUser) 1 else 0)
            // Stored as a JSON number, while the timestamps in the other builders are put as
            // strings.
            json.put(Util.d(""), lastLoginTime)
        } catch (e: Exception) {
        }
        return json.toString()
    }

    //登出埋点
    fun getSeLogoutLog(uid: String?, oaid: String?): String {
        // Logout record: the same entries as getSeLoginLogV2 in the same order, without the
        // new-user flag and the last login time.
        val json = JSONObject()
        try {
            json.put(Util.d(""), Sdks.serviceAccountSdk.devices().getIpAddress(LogSocketManager.getInstance().context))
            json.put(Util.d(""), Build.BRAND + "#" + Build.MODEL)
            json.put(Util.d(""), DisplayUtil.getWindowHeight(LogSocketManager.getInstance().context))
            json.put(Util.d(""), DisplayUtil.getWindowWidth(LogSocketManager.getInstance().context))
            json.put(Util.d(""), Util.d(""))
            json.put(Util.d(""), Build.VERSION.RELEASE)
            json.put(Util.d(""), DeviceUtils.getAndroidID())
            json.put(Util.d(""), Util.d(""))
            json.put(Util.d(""), networkType)
            json.put(Util.d(""),
                    Sdks.serviceBaseSdk.channelGetterHelper().getChannel(LogSocketManager.getInstance().context))
            json.put(Util.d(""), (
                    AppUtils.getAppVersionName(LogSocketManager.getInstance().context)
                            + "." + AppUtils.getAppVersionCode(LogSocketManager.getInstance().context)
                    ))
            json.put(Util.d(""), if (Sdks.serviceAccountSdk.devices().isEmulator()) 1 else 0)
            json.put(Util.d(""), if (Sdks.serviceAccountSdk.devices().isRooted(LogSocketManager.getInstance().context)) 1 else 0)
            json.put(Util.d(""), uid)
            json.put(Util.d(""), getImei(LogSocketManager.getInstance().context))
            json.put(Util.d(""), oaid)
            json.put(Util.d(""), YXFDeviceInfo.getDeviceId())
        } catch (e: Exception) {
        }
        return json.toString()
    }
}
