package com.netease.cloudmusic.reactnative.bundle.smart.meta

/**
 *  描述:定时直下任务模块列表
 */
data class DirectPreloadInfo(var frequencyInterval: Long?,var frequencyCount:Int?,var downloadInterval: Long?,var moduleList: ArrayList<String>?)
