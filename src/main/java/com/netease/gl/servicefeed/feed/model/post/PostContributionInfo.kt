/*
 * A Gson-mapped record describing one post contribution. Every field defaults to an empty string
 * but may become null when the JSON has an explicit null. The companion holds a single reusable
 * type token for parsing whole lists of these records.
 */
package com.netease.gl.servicefeed.feed.model.post

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

class PostContributionInfo {

    @SerializedName("contributionId")
    var contributionId: String? = ""

    @SerializedName("status")
    var status: String? = ""

    @SerializedName("coverUrl")
    var coverUrl: String? = ""

    @SerializedName("createTime")
    var createTime: String? = ""

    @SerializedName("platform")
    var platform: String? = ""

    @SerializedName("shareId")
    var shareId: String? = ""

    @SerializedName("title")
    var title: String? = ""

    @SerializedName("squareId")
    var squareId: String? = ""

    companion object {
        /**
         * The anonymous subclass keeps the full List<PostContributionInfo> type at runtime, which
         * a plain class literal would lose to erasure; it is built once and shared.
         */
        private val listTypeToken = object : TypeToken<List<PostContributionInfo>>() {}

        /**
         * Every call returns the same shared token instance.
         */
        fun getLIST_TYPE_TOKEN(): TypeToken<List<PostContributionInfo>> {
            return listTypeToken
        }
    }
}
