/*
 * Wraps a BotProfile in a one-item Observable whose emission reaches downstream on the main
 * thread, meant for use as a flatMap-style mapper.
 */
package com.netease.gl.session.chatroom.fragment

import android.os.Looper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import com.netease.gl.serviceim.business.chatroom.model.bot.BotProfile

/**
 * Branches on whether this runs on the main looper; only the other branch adds observeOn(AndroidSchedulers.mainThread()).
 */
internal object MainThreadMapper : Function<BotProfile, ObservableSource<BotProfile>> {
    override fun apply(t: BotProfile): ObservableSource<BotProfile> = observable(t)

    /**
     * On the main looper the value is emitted at once on the calling thread. From any other
     * thread, observeOn posts delivery to the main thread.
     */
    private fun observable(ret: BotProfile): ObservableSource<BotProfile> =
        if (Looper.myLooper() == Looper.getMainLooper()) Observable.just(ret)
        else Observable.just(ret).observeOn(AndroidSchedulers.mainThread())
}
