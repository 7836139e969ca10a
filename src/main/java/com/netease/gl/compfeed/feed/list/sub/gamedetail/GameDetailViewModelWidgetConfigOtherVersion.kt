// The other version's body of GameDetailViewModel.loadWidgetConfig, kept apart from the program's own one and out of the build.
package com.netease.gl.compfeed.feed.list.sub.gamedetail

import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.circle.entity.WidgetConfigExt
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameDetailViewModel.Companion.changeQuickRedirect
import com.netease.gl.glbase.util.rxjava.Rx2Creator

/**
 * 请求云控端获取浮窗位置配置
 *
 */
fun GameDetailViewModel.loadWidgetConfig(squareId: String?) {
    if (PatchProxy.proxy(arrayOf(squareId), this, changeQuickRedirect, false, 49215, arrayOf(String::class.java), Void.TYPE).isSupported) {
        return
    }
    val disposable = Rx2Creator.createObservable<WidgetConfigExt> {
        // 浮窗挂件的优先级最高，优先读取debug的配置
        if (Sdks.serviceDebugSdk.debugCmsConfigHelper().getForceCmsInWg()) {
            DebugCmsFactory.getWidgetConfig()
        } else {
            loadDetail(squareId, GuideConstants.ChannelID.GAMING)
        }
    }.doOnNext {
        glGuide.setChannelWidgetConfig(squareId, it)
    }.onErrorReturn { WidgetConfigExt() }
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .subscribe({
            actionEvent.updateWidgetConfig.tryPost(it)
        }, {
            actionEvent.updateWidgetConfig.onError(it)
        })
    compositeDisposable.add(disposable)
}
