package com.netease.gl.compfeed.discovery.helper

import be.Observable
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import le.a_2

object VideoBreakIceHelper {
    /**
     * 间隔多少条视频后更换一个导引
     * 未登录或解析失败时返回 0
     */
    fun getGuideNextVideoCount(): Observable<Int> {
        if (!RepoHelper.isLogined()) {
            return Observable.just(0)
        }
        return Sdks.serviceConfigSdk.abtestV2().getVideoNextGuideCount(false)
                .x0 {//转换成Int
                    it.toInt()
                }.I0 {//发生异常默认返回 0
                    0
                }.Z0(a_2.c())
    }
}
