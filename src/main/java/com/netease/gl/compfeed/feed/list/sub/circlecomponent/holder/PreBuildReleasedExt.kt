/*
 * Holds display texts and four task gift strings, and build() copies the gifts into rewardList in
 * task order, turning null gifts into empty strings.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

class PreBuildReleasedExt {
    var wordColor: String? = null
    var leaderNoGroupText1: String? = null
    var leaderNoGroupText2: String? = null
    var task1Gift: String? = null
    var task2Gift: String? = null
    var task3Gift: String? = null
    var task4Gift: String? = null
    var menberNoGroupText1: String? = null
    var menberNoGroupText2: String? = null
    var menberGroupText1: String? = null
    var menberGroupText2: String? = null

    @Transient
    var rewardList: ArrayList<String> = arrayListOf()

    /**
     * Clearing first keeps repeated calls from stacking duplicates, so rewardList always ends with
     * exactly four entries.
     */
    fun build() {
        rewardList.clear()
        rewardList.addAll(
            arrayOf(
                task1Gift.orEmpty(),
                task2Gift.orEmpty(),
                task3Gift.orEmpty(),
                task4Gift.orEmpty()
            )
        )
    }
}
