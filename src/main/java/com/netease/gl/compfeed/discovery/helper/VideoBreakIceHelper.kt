package com.netease.gl.compfeed.discovery.helper

import io.reactivex.Observable
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import io.reactivex.schedulers.Schedulers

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
                .map {//转换成Int
                    it.toInt()
                }.onErrorReturn {//发生异常默认返回 0
                    0
                }.subscribeOn(Schedulers.io())
    }
}
