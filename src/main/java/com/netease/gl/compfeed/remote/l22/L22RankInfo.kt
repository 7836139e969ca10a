/*
 * Holds one rank tier (name, icon and score threshold) and loads the tier list, using the cached
 * config JSON when it is present and under a day old, and otherwise a remote GET whose body and
 * fetch time are written back to the cache. Both paths turn the JSON into tiers through parseJson.
 * getRank and getDefaultScore then work on the loaded list. Network and parse failures give an
 * empty list rather than an exception.
 */
package com.netease.gl.compfeed.remote.l22

import androidx.annotation.WorkerThread
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.servicefeed.sdk.Sdks
import com.netease.gl.servicenet.GLClient
import com.netease.xcrash.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject

data class L22RankInfo(
    @SerializedName("name")
    val name: String?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("score")
    val score: Int = 0
) {

    companion object{
        private const val SAVE_L22_RANK_MAP_TIME = "save_l22_rank_map_time"
        private const val CURRENT_RANK_MAP = "current_l22_rank_map"

        // Cached rank map stays valid for one day
        private const val INTERNAL = 24 * 3600 * 1000L

        @JvmStatic
        suspend fun getDefaultScore(): Int {
            // An empty tier list gives 0.
            return getL22RankList().minByOrNull { it.score }?.score ?: 0
        }

        suspend fun getL22RankList(): List<L22RankInfo> = withContext(Dispatchers.IO) {
            // A missing timestamp reads as 0, so its age always exceeds INTERNAL and forces a
            // fetch.
            val lastTime = Sdks.serviceCacheSdk.gameConfig.getLongBlock(Util.d(""), 0L) ?: 0L
            val rankJson = Sdks.serviceCacheSdk.gameConfig.getStringBlock(Util.d(""), "")
            // For example, a cache saved 25 hours ago is 90,000,000 ms old, over 86,400,000, so it
            // is fetched again; the remote list becomes this block's result.
            if(rankJson.isNullOrEmpty() || System.currentTimeMillis() - lastTime > INTERNAL) {
                getL22RankMapRemote()
            } else {
                return@withContext parseJson(rankJson)
            }
        }

        @JvmStatic
        @WorkerThread
        fun getL22RankMapRemote(): List<L22RankInfo> {
            return try {
                val request = Request.Builder()
                    .url(Util.d(""))
                    .get()
                    .build()
                // execute() blocks, so this must run off the main thread, as getL22RankList does
                // on Dispatchers.IO.
                val response = GLClient.core().newCall(request).execute()
                val json = response.body?.string()
                if (json != null) {
                    val rankList = parseJson(json)
                    Sdks.serviceCacheSdk.gameConfig
                        .put(Util.d(""), json)
                    Sdks.serviceCacheSdk.gameConfig
                        .put(Util.d(""), System.currentTimeMillis())
                    rankList
                } else {
                    emptyList()
                }
            } catch (e: Exception) {
                // On failure the cache is left unchanged.
                emptyList()
            }
        }

        @JvmStatic
        fun List<L22RankInfo>?.getRank(score: Int): L22RankInfo? {
            // With thresholds 0, 100 and 300, a score of 150 keeps 0 and 100 and returns 100; a
            // score below every threshold, or a null list, gives null.
            return this?.filter {
                score >= it.score
            }?.maxByOrNull {
                it.score
            }
        }

        @JvmStatic
        fun parseJson(jsonString: String?): List<L22RankInfo> {
            if(jsonString.isNullOrEmpty()) return emptyList()
            return try {
                val list = mutableListOf<L22RankInfo>()
                JSONObject(jsonString).run {
                    keys().forEach {
                        // A value that is not an object throws here, and the catch drops the whole
                        // list.
                        val r = getJSONObject(it)
                        val name = r?.optString(Util.d(""))
                        val iconUrl = r?.optString(Util.d(""))
                        // optString gives "" and optInt gives 0 for missing fields, so tiers
                        // without a name or icon are skipped while a missing score becomes 0.
                        val score = r?.optInt(Util.d(""))
                        if(!name.isNullOrEmpty() && !iconUrl.isNullOrEmpty() && score != null) {
                            list.add(L22RankInfo(name, iconUrl, score))
                        }
                    }
                }
                list
            } catch (e: Exception) {
                emptyList()
            }
        }
    }
}
