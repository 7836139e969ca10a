/*
 * Holds color, group text and four task gift strings; build() copies the gifts into rewardList.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

class PreBuildV2ReleasedExt {
    var wordColor: String? = null
    var menberGroupText1: String? = null
    var menberGroupText2: String? = null
    var leaderGroupText1: String? = null
    var leaderGroupText2: String? = null

    var task1Gift: String? = null
    var task2Gift: String? = null
    var task3Gift: String? = null
    var task4Gift: String? = null

    /**
     * The backing field is transient, so its contents come only from build().
     */
    @Transient
    var rewardList: ArrayList<String> = arrayListOf()

    /**
     * Clears first, so repeated calls keep exactly four entries; a null gift becomes an empty
     * string, keeping each index tied to its task.
     */
    fun build() {
        rewardList.clear()
        rewardList.addAll(listOf(
            task1Gift ?: "",
            task2Gift ?: "",
            task3Gift ?: "",
            task4Gift ?: ""
        ))
    }
}
