/*
 * Holds invite, task, all-finished and freeze display strings, and build() turns each taskConfig
 * entry into a title, subtitle and gift triple in rewardList.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

data class PreBuildV2JoinExt(
    var inviteUrl: String? = null,
    var taskConfig: List<PreBuildV2JoinExtTaskConfig?>? = null,

    var taskAllFinishText1: String? = null,
    var taskAllFinishText2: String? = null,
    var taskAllFinishGift: String? = null,

    var numColor: String? = null,
    var freezeText: String? = null,
    var freezeText2: String? = null
) {

    /**
     * Stays empty until build() is called.
     */
    @Transient
    var rewardList: ArrayList<Triple<String, String, String>> = arrayListOf()

    fun build() {
        rewardList.clear()
        // A null taskConfig leaves rewardList empty, while a null entry still adds three empty
        // strings, so the list size matches taskConfig.
        taskConfig
            ?.forEach {
                rewardList.add(Triple(it?.title.orEmpty(), it?.subtitle.orEmpty(), it?.gift.orEmpty()))
            }
    }

    data class PreBuildV2JoinExtTaskConfig(
        var title: String? = null,
        var subtitle: String? = null,
        var gift: String? = null
    )
}
