package com.netease.gl.servicefeed.feed.model.post

import com.google.gson.annotations.SerializedName

/**
 * 同步到站外平台的结果，按平台给出各自的投稿
 */
class PostContributionSet {

    @SerializedName("douyin")
    var douyin: PostContributionInfo? = null
}
