/*
 * Reads bio_survey_url from the FAQ config JSON on an IO thread and caches it in one shared
 * instance. Once a non-empty URL is cached, later queries skip the config lookup.
 */
package com.netease.mkey.util

import android.content.Context

import io.reactivex.Observable

import com.google.gson.JsonParser
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.mkey.core.EkeyApi

import io.reactivex.schedulers.Schedulers

class FaceDetectConfigManager private constructor() {

    private var mSurveyUrl: String? = null

    fun queryConfig(context: Context): Observable<String> {
        return Rx2Creator.createObservable {
            // Empty results are not cached, so each query reads the config again until it yields a
            // non-empty URL.
            if (mSurveyUrl.isNullOrEmpty()) {
                val configJson = EkeyApi(context).mkeyFaqConfig
                val parse = JsonParser().parse(configJson).asJsonObject
                if (parse?.has("android") == true) {
                    val android = parse.getAsJsonObject("android")
                    if (android?.has("bio_survey_url") == true) {
                        mSurveyUrl = android.get("bio_survey_url").asString
                    }
                }
            }
            // Emits an empty string when the android object or its key is absent.
            mSurveyUrl ?: ""
        }.subscribeOn(Schedulers.io())
    }

    companion object {

        private var instance: FaceDetectConfigManager? = null

        fun getInstance(): FaceDetectConfigManager {
            if (instance == null) {
                instance = FaceDetectConfigManager()
            }
            return instance!!
        }
    }
}
