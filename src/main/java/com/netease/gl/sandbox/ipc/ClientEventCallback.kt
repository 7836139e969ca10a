package com.netease.gl.sandbox.ipc

import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicegamecenter.helper.FeedCommissionViewModel

class ClientEventCallback(private val msg: String) : FeedCommissionViewModel {
    override fun onResultCode(resultCode: Int) {
        if (resultCode == FeedCommissionViewModel.getReportCode()) {
            RepoHelper.getClientEventRepo()?.postUninstallEventWithPkgName(msg)?.subscribeOn(io.reactivex.schedulers.Schedulers.io())?.subscribe()
        }
    }
}
