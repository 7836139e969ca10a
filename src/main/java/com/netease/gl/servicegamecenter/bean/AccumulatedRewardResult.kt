package com.netease.gl.servicegamecenter.bean

data class AccumulatedRewardResult(
    private var cdKey: String? = null,
    val rewardInfoList: MutableList<RewardInfo> = mutableListOf()
) {

    private var hasSetCdKey = false

    fun getCdKey(): String? = cdKey

    // Only the first key is kept; a second one clears it.
    fun accumulateCdKey(cdKey: String?) {
        if (!hasSetCdKey) {
            this.cdKey = cdKey
            hasSetCdKey = true
        } else {
            this.cdKey = null
        }
    }

}
