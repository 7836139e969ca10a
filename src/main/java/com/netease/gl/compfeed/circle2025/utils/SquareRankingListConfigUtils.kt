/*
 * Decides whether a view type is enabled for a square, with an A/B check for 2013 and 2014.
 * isEnable first reads an allow-list of square ids from config entry 277. If that entry is absent
 * or unparseable, it falls back to one of two built-in lists, chosen by whether the build is a
 * test build. A listed square is enabled at once; any other square goes to the private
 * checkAbTest, which waits on the A/B service. The wait means isEnable must run off the main
 * thread.
 */
package com.netease.gl.compfeed.circle2025.utils

import androidx.annotation.WorkerThread

import com.google.gson.reflect.TypeToken
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.flutter.messenger.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.base.ContextProvider
import com.netease.xcrash.Util

object SquareRankingListConfigUtils {
    private const val TAG = ""

    /**
     * Built lazily on first access; each list is read only through defaultRankingListConfig, which
     * picks one by build type.
     */
    private val DEFAULT_RANKING_LIST_CONFIG_TEST by lazy {
        listOf(
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
        )
    }
    private val DEFAULT_RANKING_LIST_CONFIG by lazy {
        listOf(
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
            Util.d(""),
        )
    }

    private fun defaultRankingListConfig(): List<String> {
        return if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
            DEFAULT_RANKING_LIST_CONFIG_TEST
        } else {
            DEFAULT_RANKING_LIST_CONFIG
        }
    }


    @WorkerThread
    fun isEnable(squareId: String?, viewType: Int): Boolean {
        // A null squareId skips both the config lookup and the A/B check and returns false.
        if (squareId != null) {
            // Falls back to the built-in list both when entry 277 is missing and when its
            // extString parses to null; an empty parsed list is kept, so then only the A/B check
            // decides.
            val squareList =
                Sdks.serviceConfigSdk.configManager().getConfigEntity(ContextProvider.getGlobalContext(), 277)?.let {
                    JsonUtil.fromJson(it.extString, object : TypeToken<List<String>>() {})?:defaultRankingListConfig()
                }?:defaultRankingListConfig()

            // Membership overrides the A/B test: a listed square returns true for every view type
            // without querying the A/B service.
            return if (squareList.contains(squareId)) {
                LogUtil.d(Util.d(""), "${Util.d("")}$squareId${Util.d("")}$viewType${Util.d("")}")
                true
            } else {
                val checkAbTest = checkAbTest(squareId, viewType)
                LogUtil.d(Util.d(""), "${Util.d("")}$squareId${Util.d("")}$viewType${Util.d("")}$checkAbTest")
                checkAbTest
            }
        }
        return false
    }
    /**
     * blockingFirst(false) holds the calling thread until the first emission and returns false if
     * the stream completes without one; view types other than 2013 and 2014 return true.
     */
    private fun checkAbTest(squareId: String?, viewType: Int): Boolean {
        return if(squareId != null) {
            when (viewType) {
                2013 -> {
                    Sdks.serviceConfigSdk.abtestV2().isScoreBoard(squareId, false).blockingFirst(false)
                }
                2014 -> {
                    Sdks.serviceConfigSdk.abtestV2().isHotBoard(squareId, false).blockingFirst(false)
                }
                else -> {
                    true
                }
            }
        } else {
            false
        }
    }

}
