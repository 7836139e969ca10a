package com.netease.gl.session.chatroom.fragment

import android.os.Looper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import hp.e

/**
 * Branches on whether this runs on the main looper; only the other branch adds J0(AndroidSchedulers.mainThread()).
 */
internal object MainThreadMapper : Function<e, ObservableSource<e>> {
    override fun apply(t: e): ObservableSource<e> = observable(t)

    private fun observable(ret: e): ObservableSource<e> =
        if (Looper.myLooper() == Looper.getMainLooper()) Observable.just(ret)
        else Observable.just(ret).observeOn(AndroidSchedulers.mainThread())
}
