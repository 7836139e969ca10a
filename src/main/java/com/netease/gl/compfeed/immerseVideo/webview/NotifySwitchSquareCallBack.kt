package com.netease.gl.compfeed.immerseVideo.webview

import android.util.Log
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util

object NotifySwitchSquareCallBack : CallBackFunction {
    override fun onCallBack(data: String?) {
        Log.i(
            Util.d(""),
            Util.d("") + data
        )
    }
}
