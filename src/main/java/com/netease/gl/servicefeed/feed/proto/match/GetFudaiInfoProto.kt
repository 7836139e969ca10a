/*
 * Polls FudaiInfo entries for a set of anchor uids through a full URL whose base depends on the
 * test build flag. unpackResults checks the status code, flattens the per-uid arrays into one list
 * tagged with each uid, sorts it by settleTs, then records the server's poll interval and clock
 * offset for the caller to read afterwards.
 */
package com.netease.gl.servicefeed.feed.proto.match

import android.net.Uri
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.servicefeed.feed.bean.match.FudaiInfo
import com.netease.gl.servicefeed.sdk.Sdks
import com.netease.gl.servicenet.proto.GLUrlProto
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util

class GetFudaiInfoProto(val uids: List<String>?) : GLUrlProto() {
    companion object {
        val TAG = StringDecrept.de("")
    }

    var serverTsGap: Int = 0

    var fudaiList: List<FudaiInfo> = listOf()

    var pollIntervalSeconds = 60

    private fun sortFudaiList() {
        fudaiList = fudaiList.sortedBy { it.settleTs }
    }

    override fun unpackResults(results: JsonObject?) {
        // Cleared first so a failed or empty response leaves an empty list; pollIntervalSeconds
        // and serverTsGap change only on the success path below.
        fudaiList = listOf()

        results?.also {
            val code = JsonUtil.getInt(it, Util.d(""), -1)
            val msg = JsonUtil.getString(it, Util.d(""))

            // A missing code reads as -1, so only an explicit 0 goes on to parse data.
            if (code != 0) {
                LogUtil.i(TAG, Util.d("") + code + Util.d("") + msg)
                return@also
            }

            val data = it.getAsJsonObject(Util.d(""))
            val fudaiCollection = data?.getAsJsonObject(Util.d(""))
            if (fudaiCollection == null || fudaiCollection.entrySet().isEmpty()) {
                LogUtil.i(TAG, Util.d(""))
                return@also
            }

            val list = mutableListOf<FudaiInfo>()
            fudaiCollection.entrySet().forEach { entry ->
                val uid = entry.key
                // Each uid must map to an array of objects; asJsonArray and asJsonObject throw
                // otherwise.
                val jsonArray = entry.value.asJsonArray
                // Inside this loop return@forEach ends only the current item's lambda, so an item
                // that decodes to null is skipped and the rest continue.
                jsonArray.forEach { jsonItem ->
                    val jsonFudaiItem = jsonItem.asJsonObject
                    // Each bag is read by its own field names; the anchor is the uid it is listed under.
                    val fudaiInfo = JsonUtil.fromJson(jsonFudaiItem, FudaiInfo::class.java) ?: return@forEach
                    fudaiInfo.anchorUid = uid
                    list.add(fudaiInfo)
                }
            }

            fudaiList = list
            sortFudaiList()

            // Falls back to 60 seconds, the field's initial value, when the server omits it.
            pollIntervalSeconds = JsonUtil.getInt(data, Util.d(""), 60)
            val currentTs = JsonUtil.getInt(data, Util.d(""), 0)
            // Local epoch seconds minus server seconds: local 1000 and server 990 give 10, and a
            // missing server time (0) makes it the whole local time.
            serverTsGap = (System.currentTimeMillis() / 1000).toInt() - currentTs
        }
    }

    override fun url(): String {
        return if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
            Util.d("")
        } else {
            Util.d("")
        }.let { baseUrl ->
            val builder = Uri.parse(baseUrl).buildUpon()
            // uids are joined into a single query parameter; null uids send an empty value.
            builder.appendQueryParameter(Util.d(""), uids?.joinToString(Util.d("")) ?: "")
            builder.build().toString()
        }

    }
}
