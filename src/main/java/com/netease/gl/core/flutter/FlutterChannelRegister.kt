/*
 * Produces JSON strings for Flutter method calls: the signed-in user's profile, a header map of
 * device, build, channel and auth values with a digest signature, and the user's bound game roles.
 * The two suspend functions move their repository work onto the IO dispatcher and answer an empty
 * JSON object when no data comes back. The header builder runs synchronously and returns whatever
 * map it managed to fill. The signing helper reads values back out of that map, so it is called
 * only after those values are in place.
 */
package com.netease.gl.core.flutter

import android.text.TextUtils
import com.netease.gl.app.Sdks
import com.netease.gl.flutter.messenger.JsonUtil
import com.netease.gl.flutter.messenger.MethodRequest
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.build.YXFBuildInfo
import com.netease.gl.glbase.build.YXFDeviceInfo
import com.netease.gl.glbase.util.string.HexDump
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.proto.auth.GLAuth
import com.netease.gl.servicenet.http.ServerTimeManager
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetMyInfo
import com.netease.gl.serviceh5.jssdk.bean.result.ResultMyGameRoleList
import com.netease.xcrash.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.json.JSONObject
import java.security.MessageDigest
import java.util.HashMap
import java.util.Random

object FlutterChannelRegister {
    private const val GET_GOD_LIKE_INFO = ""
    private const val GET_MY_GAME_ROLE_LIST = ""
    private const val GET_MY_INFO = ""

    private suspend fun getMyInfo(): String {
        return withContext(Dispatchers.IO) {
            // Safe calls turn a missing repository into a null result, which falls through to the
            // empty-object answer.
            val result = RepoHelper.getUInfoRepo()?.queryUserInfoSync(RepoHelper.getUid())
            val err: String?
            if (result != null) {
                val user = ResultGetMyInfo(
                    result.uid,
                    result.nick,
                    result.icon,
                    result.birth,
                    result.location,
                    result.gender
                )
                err = JsonUtil.toJsonString(user)
            } else {
                err = JSONObject().toString()
            }
            return@withContext err
        }
    }

    private fun getGodlikeInfo(): String {
        var auth: GLAuth.Authed? = null
        try {
            // Any failure reading the logged-in auth is printed and leaves auth null, so the map
            // is then returned without user fields or a signature.
            auth = RepoHelper.getAuthRepo()?.loggedInAuth?.authed as GLAuth.Authed?
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val timestamp = System.currentTimeMillis()
        val map = HashMap<String, String>()
        map[Util.d("")] = Util.d("")
        map[Util.d("")] = timestamp.toString()
        map[Util.d("")] = YXFDeviceInfo.getDeviceId()
        map[Util.d("")] = YXFBuildInfo.getBuildName()
        // The nonce is the server clock's timestamp followed by a random long seeded with the
        // local clock.
        val msg =
            ServerTimeManager.getServerTimestamp().toString() + "" + Random(System.currentTimeMillis()).nextLong()
        map[Util.d("")] = msg
        val channel = Sdks.serviceBaseSdk.channelGetterHelper().getCurrentApkChannel(AppProfile.getContext())
        map[Util.d("")] = channel
        val square = Sdks.serviceFeedSdk.squareCache().lastGameSquareId
        // The square entry is added only when a last square id exists and is non-empty.
        if (!TextUtils.isEmpty(square)) {
            map[Util.d("")] = square
        }

        if (auth != null) {
            try {
                map[Util.d("")] = auth.uid
                map[Util.d("")] = auth.token
                map[Util.d("")] = auth.uid
                // The signature comes last because it reads entries already put into the map; an
                // exception anywhere in this block keeps whichever auth entries were added before
                // it.
                map[Util.d("")] = getGodlikeInfoSignHeaders(map)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return JsonUtil.toJsonString(map)
    }

    // Hex digest over a fixed prefix followed by selected header values
    private fun getGodlikeInfoSignHeaders(header: HashMap<String, String>): String {
        var sign = ""
        try {
            val strBuilder = StringBuilder()
            strBuilder.append(Util.d(""))
            // StringBuilder appends the text null for a key with no entry, so the digest is still
            // computed.
            strBuilder.append(header[Util.d("")])
            strBuilder.append(header[Util.d("")])
            strBuilder.append(header[Util.d("")])
            strBuilder.append(header[Util.d("")])
            strBuilder.append(header[Util.d("")])
            strBuilder.append(header[Util.d("")])
            strBuilder.append(header[Util.d("")])
            strBuilder.append(header[Util.d("")])
            // Any error here, such as an unavailable algorithm, is printed and the empty initial
            // signature is returned.
            val md = MessageDigest.getInstance(Util.d(""))
            // Kotlin's toByteArray encodes the string as UTF-8 before hashing.
            val bytes = strBuilder.toString().toByteArray()
            val hex = HexDump.toHex(md.digest(bytes))
            sign = hex
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return sign
    }

    private suspend fun getMyGameRoleList(methodCall: MethodRequest): Any? {
        return withContext(Dispatchers.IO) {
            // The argument is read untyped and cast to String? in the call below, so a non-string
            // value throws there.
            val gameId = methodCall.get<Any>(Util.d(""))
            suspendCoroutine<Any>() { con ->
                RepoHelper.getUInfoRepo()?.getBindingListByMyAccount(gameId as String?)?.subscribe({
                    if (it == null || it.result == null) {
                        return@subscribe
                    }
                    // A successful response is wrapped as a role list, and an unsuccessful one
                    // answers an empty JSON object.
                    con.resume(
                        if (it.isSuccess()) JsonUtil.toJsonString(
                            ResultMyGameRoleList(
                                it.specific
                            )
                        ) else JSONObject().toString()
                    )
                }, {
                    // Errors from the stream resolve to an empty JSON object instead of failing
                    // the call.
                    con.resume(JSONObject().toString())
                })
            }
        }
    }
}
