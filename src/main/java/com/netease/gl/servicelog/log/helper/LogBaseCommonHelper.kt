/*
 * Builds the common device and app JSON attached to logs, wraps it with an RC4-encrypted payload,
 * and tracks the current log source. getUserInfoContent merges the caller's map with fields taken
 * from LogSocketManager's context, device info, storage, network and channel. getUserInfoLog and
 * getUserInfoLogPair serialize that content, write it to LogUtil, encrypt it with
 * LogSocketManager's RC4 key and add KEY_TAG and a timestamp. resetLogSource and
 * resetLogSourceLazy share the sShouldUpdatePublicInfo flag: a source change raises it, and the
 * first call that has a listener clears it and triggers the update. LogSocketManager must already
 * hold a context and key before these calls.
 */
package com.netease.gl.servicelog.log.helper

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.text.TextUtils
import android.util.Pair
import com.netease.gl.glbase.build.ChannelGetter
import com.netease.gl.glbase.build.YXFDeviceInfo
import com.netease.gl.glbase.privacy.GLTelephonyManager
import com.netease.gl.glbase.util.AppUtils
import com.netease.gl.glbase.util.OaidHelper
import com.netease.gl.glbase.util.RC4Utils
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.servicelog.interfaces.ILogCommonHelper
import com.netease.gl.servicelog.interfaces.LogSource
import com.netease.gl.servicelog.log.socket.LogSocketManager
import com.netease.gl.servicenet.Sdks
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util
import org.json.JSONObject

/**
 * 日志库，公共帮助类
 *
 */
object LogBaseCommonHelper {

    /**
     * Decoded once when the object is first used, then used as a key in every wrapper and returned
     * by getKEY_TAG.
     */
    private val KEY_TAG: String = StringDecrept.de("")

    /**
     * Written into every content object, and changed only through resetLogSource.
     */
    private var sLogSource: String = LogSource.LOG_SOURCE_DEFAULT

    private var sLogSourceInfo: String = ""

    /**
     * 是否需要更新公共信息
     */
    private var sShouldUpdatePublicInfo: Boolean = false

    /**
     * A value of -1 means not yet read. getInternalMemorySize fills both fields on its first call
     * and reuses them afterwards, so the figures are a snapshot rather than live values.
     */
    private var totalBytes: Long = -0x00000001

    private var availableBytes: Long = -0x00000001

    /**
     * IMEI，特殊情况下取不到
     *
     * @param context [Context]
     */
    @SuppressLint(value = ["MissingPermission", "HardwareIds"])
    private fun getImei(context: Context): String {
        var imei: String? = null
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                GLTelephonyManager.getImei()
            } else {
                imei = GLTelephonyManager.getDeviceId()
                imei
            }
        } catch (securityException: SecurityException) {
            // imei is still null whenever either telephony call threw, so the elvis below turns
            // any failure or null result into an empty string.
            imei
        } ?: ""
    }

    /**
     * 获取内部存储总大小与可用大小
     */
    private fun getInternalMemorySize(): Pair<Long, Long> {
        // The data partition is queried again only while either cached value is still -1.
        if (availableBytes == -1L || totalBytes == -1L) {
            val path = Environment.getDataDirectory()
            val stat = StatFs(path.path)
            totalBytes = stat.totalBytes
            availableBytes = stat.availableBytes
        }
        return Pair(totalBytes, availableBytes)
    }

    /**
     * 获取网络类型
     */
    private fun getNetworkType(): String {
        // Only network classes 1, 2, 3, 4 and 10 get their own label; any other value, including
        // unknown ones, falls to the else label.
        return when (NetworkUtil.getNetworkClass(LogSocketManager.getInstance().getContext())) {
            1 -> Util.d("")
            2 -> Util.d("")
            3 -> Util.d("")
            4 -> Util.d("")
            10 -> Util.d("")
            else -> Util.d("")
        }
    }

    /**
     * 系统名称
     */
    fun SYSTEM(): String {
        // In both branches the result joins brand, model and release with '#'. The detector branch
        // uses a different prefix and separator between brand and model, and it reads two files
        // each time SYSTEM is called.
        return if (HmZhuoYiTongDetector.isZhuoYiTong()) {
            Util.d("") + Build.BRAND + Util.d("") + Build.MODEL + "#" + Build.VERSION.RELEASE
        } else {
            Util.d("") + Build.BRAND + "#" + Build.MODEL + "#" + Build.VERSION.RELEASE
        }
    }

    fun getKEY_TAG(): String {
        return KEY_TAG
    }

    /**
     * Caller entries go in first, so a fixed key written later replaces any caller key with the
     * same name. Keys are copied to a list before the loop. If any step throws, the exception is
     * printed and the partly filled object is still returned.
     */
    fun getUserInfoContent(map: Map<String, Any>?): JSONObject {
        val ja = JSONObject()

        try {
            if (map != null) {
                for (key in map.keys.toList()) {
                    ja.put(key, map[key])
                }
            }

            ja.put(Util.d(""), System.currentTimeMillis().toString())
            val appVersionName = AppUtils.getAppVersionName(LogSocketManager.getInstance().getContext())
            val appVersionCode = AppUtils.getAppVersionCode(LogSocketManager.getInstance().getContext())
            ja.put(Util.d(""), "$appVersionName.${appVersionCode}")

            val memorySize = getInternalMemorySize()
            val systemInfo = SYSTEM()
            // Gives systemInfo#totalBytes#availableBytes; for example, 64000000000 total and
            // 12000000000 free append "#64000000000#12000000000".
            ja.put(Util.d(""), "$systemInfo#${memorySize.first}#${memorySize.second}")
            ja.put(Util.d(""), YXFDeviceInfo.getAndroidIDCheckingPrivacyAgreement(LogSocketManager.getInstance().getContext()))
            ja.put(Util.d(""), Sdks.serviceBaseSdk.channelGetterHelper().getChannel(LogSocketManager.getInstance().getContext()))
            ja.put(Util.d(""), LogSocketManager.getInstance().getSid())
            ja.put(Util.d(""), sLogSource)
            ja.put(Util.d(""), sLogSourceInfo)
            val token = LogSocketManager.sParams.getToken()
            // The token key is left out entirely when the token is null or empty.
            if (!TextUtils.isEmpty(token)) {
                ja.put(Util.d(""), token)
            }
            ja.put(Util.d(""), if (LogSocketManager.getInstance().isKeyActivation()) Util.d("") else Util.d(""))
            ja.put(Util.d(""), getNetworkType())
            ja.put(Util.d(""), ChannelGetter.getCurrentApkChannel(LogSocketManager.getInstance().getContext()))

            // A null or empty Android ID and OAID are both normalised to "" before they are
            // combined.
            val androidId = if (TextUtils.isEmpty(YXFDeviceInfo.getAndroidIDCheckingPrivacyAgreement(LogSocketManager.getInstance().getContext()))) "" else YXFDeviceInfo.getAndroidIDCheckingPrivacyAgreement(LogSocketManager.getInstance().getContext())
            val oaid = if (TextUtils.isEmpty(OaidHelper.sOaid)) "" else OaidHelper.sOaid
            // Both missing writes "". Otherwise the value is "androidId,oaid", so an ID with no
            // OAID gives "abc,".
            if (TextUtils.isEmpty(androidId) && TextUtils.isEmpty(oaid)) {
                ja.put(Util.d(""), "")
            } else {
                ja.put(Util.d(""), "$androidId,$oaid")
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ja
    }

    /**
     * Returns a wrapper holding only the RC4-encrypted content, KEY_TAG and a timestamp. If
     * encryption throws, the fields already added are kept and the wrapper is still serialized,
     * possibly as "{}".
     */
    fun getUserInfoLog(map: Map<String, Any>?): String {
        val tag = Util.d("")

        val jc = JSONObject()
        try {
            val content = getUserInfoContent(map).toString()
            LogUtil.d(tag, Util.d("") + LogSocketManager.getInstance().getSid(), true)
            LogUtil.d(tag, Util.d("") + content, true)

            jc.put(Util.d(""), RC4Utils.encryptData(content, LogSocketManager.getInstance().getRc4Key()))
            jc.put(KEY_TAG, Util.d(""))
            jc.put(Util.d(""), System.currentTimeMillis().toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return jc.toString()
    }

    /**
     * 获取封装后的日志与原日志
     */
    fun getUserInfoLogPair(map: Map<String, Any>?): kotlin.Pair<String, String> {
        // The pair is (encrypted wrapper, plain wrapper). Both use the same keys and tag, and
        // differ only in the payload.
        val VALUE_COLLECT_TIME = Util.d("")
        val tagValue = Util.d("")
        val mDataEncryptedKey = Util.d("")
        val tag = Util.d("")

        val jc = JSONObject()
        val jcNormal = JSONObject()
        try {
            val content = getUserInfoContent(map).toString()
            LogUtil.d(tag, Util.d("") + LogSocketManager.getInstance().getSid(), true)
            LogUtil.d(tag, Util.d("") + content, true)

            jc.put(mDataEncryptedKey, RC4Utils.encryptData(content, LogSocketManager.getInstance().getRc4Key()))
            jcNormal.put(mDataEncryptedKey, content)

            jc.put(KEY_TAG, tagValue)
            jcNormal.put(KEY_TAG, tagValue)

            // Read once so that both copies carry the same timestamp.
            val time = System.currentTimeMillis().toString()
            jc.put(VALUE_COLLECT_TIME, time)
            jcNormal.put(VALUE_COLLECT_TIME, time)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return kotlin.Pair(jc.toString(), jcNormal.toString())
    }

    /**
     * With a null listener the flag stays raised, so a later resetLogSourceLazy with a listener
     * still delivers the pending update. The flag is cleared before updatePublicInfo runs.
     */
    fun resetLogSource(logSource: String, logSourceInfo: String, listener: ILogCommonHelper.UpdateListener?) {
        if (!TextUtils.equals(logSource, sLogSource) || !TextUtils.equals(logSourceInfo, sLogSourceInfo)) {
            sLogSource = logSource
            sLogSourceInfo = logSourceInfo
            sShouldUpdatePublicInfo = true
        }
        if (sShouldUpdatePublicInfo) {
            // 若有更新用户信息需求，在统一变化字段出进行更新信息
            listener?.run {
                sShouldUpdatePublicInfo = false
                this.updatePublicInfo()
            }
        }
    }

    /**
     * Does nothing unless an earlier resetLogSource recorded a change that has not yet been
     * delivered.
     */
    fun resetLogSourceLazy(listener: ILogCommonHelper.UpdateListener?) {
        if (sShouldUpdatePublicInfo) {
            // 若有更新用户信息需求，在统一变化字段出进行更新信息
            listener?.run {
                sShouldUpdatePublicInfo = false
                this.updatePublicInfo()
            }
        }
    }

}
