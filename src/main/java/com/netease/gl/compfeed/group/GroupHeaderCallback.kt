package com.netease.gl.compfeed.group

import com.netease.gl.compfeed.group.log.GroupHeaderParams

interface GroupHeaderCallback {

    /**
     * 关注状态变化
     *
     * @param isFollow true表示关注，false为未关注
     */
    fun onFollowStateChanged(isFollow: Boolean)

    /**
     * 游戏馆头部数据曝光 logger
     *
     * @param type 小组头部类型
     */
    fun logHeaderOnExposure(type: Int, headerParams: GroupHeaderParams) {

    }

    /**
     * 游戏馆头部数据点击 logger
     *
     * @param type 小组头部类型
     */
    fun logHeaderOnClicked(type: Int, headerParams: GroupHeaderParams) {

    }
}
