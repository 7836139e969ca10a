/*
 * Routes a realtime push payload to the matching game-center, role, feed or VIP component.
 * onReceiveRealtimePack reads a module string, a server timestamp and a data array from the body,
 * then picks one branch by comparing the module with values from Util.d. Most branches also check
 * a second string field in the body before acting. The data array is passed on as JSON text,
 * either raw or parsed into game entities. No state is kept between calls.
 */
package com.netease.gl.business.service

import android.text.TextUtils
import com.netease.gl.ImSdks
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.serviceim.service.IRealtimePackService
import com.netease.xcrash.Util
import org.json.JSONObject

object RealtimePackService : IRealtimePackService {
    private const val MODULE_GAME_DIFF_PACKAGE = "GAME_DIFF_PACKAGE"
    private const val MODULE_GAME = "GAME"
    private const val MODULE_VIP = "VIP"
    private const val MODULE_ROLE_BIND = "ROLE_BIND"
    private const val MODULE_RED_PACKET = "RED_PACKET"
    private const val SUB_TYPE_SQUARE_PACKET = "SQUARE_PACKET"

    private const val ASYNC_ROLE_BIND_SUCCESS = "ASYNC_ROLE_BIND_SUCCESS"
    private const val VIP_LEVEL_UP = "VIP_LEVEL_UP"
    private const val VIP_LEVEL_DOWN = "VIP_LEVEL_DOWN"

    private const val IMMERSE_VIDEO = "IMMERSE_VIDEO"
    private const val EXPERIENCE_CARD_RECEIVE = "EXPERIENCE_CARD_RECEIVE"

    private const val TAG = "RealtimePackService"
    override fun onReceiveRealtimePack(body: JSONObject) {
        // org.json's optString returns an empty string rather than null for a missing key, so this
        // block runs for every body; a module equal to none of the branch values does nothing.
        body.optString(Util.d("")).takeIf { it != null }?.let { module ->
            val serverTime = body.optLong(Util.d(""))
            val data = body.optJSONArray(Util.d(""))
            // Kotlin's when runs only the first branch whose value equals module.
            when (module) {
                Util.d("") -> {
                    // Parses the whole array into game entities; a missing array passes null text
                    // to fromJson.
                    val gameList = JsonUtil.fromJson<List<GameInfoEntity>>(
                        data?.toString(),
                        GameInfoEntity.LIST_TYPE_TOKEN
                    )
                    // Skipped when the home repo is null; serverTime is 0 when its key is absent,
                    // since optLong defaults to 0.
                    ImSdks.serviceGameCenterSdk.gameCenterRepoForHome?.updateGameList(
                        gameList,
                        serverTime
                    )
                }
                Util.d("") -> {
                    ImSdks.serviceGameCenterSdk.gameUpdateHelper()
                        .updateGameIncreaseInfo(data?.toString())
                }
                Util.d("") -> {
                    if (body.optString(Util.d("")) == Util.d("")) {
                        // Refreshes the current user's role; the result moves from IO to the main
                        // thread with empty success and error handlers, so any outcome is ignored.
                        RepoHelper.getUInfoRepo()?.queryRoleRx(RepoHelper.getUid())
                            ?.compose(Rx2Schedulers.observableIoToMain())
                            ?.subscribe({}, {})
                    }
                }
                Util.d("") -> {
                    if (body.optString(Util.d("")) == Util.d("")) {
                        // orEmpty hands the helper empty text when the array is missing.
                        ImSdks.compFeedSdk.circleRedPacketHelper()
                            .receiveRealTimePackets(data?.toString().orEmpty())
                    }
                }
                Util.d("") -> {
                    if (body.optString(Util.d("")) == Util.d("")) {
                        ImSdks.compFeedSdk.taskFlatBreadUpgradeHelper()
                            .cacheDialogData(data?.toString())
                    }
                }
                Util.d("") -> {
                    when (body.optString(Util.d(""))) {
                        // Both sub-types trigger the same VIP info refresh.
                        Util.d(""), Util.d("") -> {
                            ImSdks.serviceUserSdk.neteaseVipCache().reqNeteaseVipInfo(true)
                        }
                        Util.d("") -> {
                            try {
                                // Both ids come from the first array element; getJSONObject(0)
                                // throws when the array is empty or that element is not an object,
                                // and the catch below absorbs it.
                                val experienceId = data?.getJSONObject(0)?.optString(Util.d(""))
                                val roomId = data?.getJSONObject(0)?.optString(Util.d(""))
                                val currentRoomId = Util.d("")

                                // Card info is requested only with a non-empty experience id and a
                                // room id equal to currentRoomId; TextUtils.equals also treats two
                                // nulls as equal.
                                if (!experienceId.isNullOrEmpty() && TextUtils.equals(
                                        currentRoomId,
                                        roomId
                                    )
                                ) {
                                    ImSdks.serviceUserSdk.neteaseVipCache()
                                        .reqExperienceCardInfo(experienceId, true)
                                }
                            } catch (e: Exception) {
                                // Failures are only printed; the push is dropped with no retry.
                                e.printStackTrace()
                            }

                        }
                    }
                }
            }
        }
    }


}
