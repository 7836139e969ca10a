/*
 * Rewraps each bot profile as a one-item Observable whose downstream work runs on the Android main
 * thread.
 */
package com.netease.gl.session.chatroom.fragment

import android.os.Looper

import io.reactivex.Observable
import io.reactivex.ObservableSource

import com.netease.gl.serviceim.business.chatroom.model.bot.BotProfile

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.functions.Function

object ChatRoomMessageFragmentOpenQuickInstructionMapper : Function<BotProfile, ObservableSource<BotProfile>> {
    override fun apply(t: BotProfile): ObservableSource<BotProfile> {
        // When already on the main looper, the item is emitted directly, with no thread hop
        // through observeOn.
        return if (Looper.myLooper() == Looper.getMainLooper()) {
            Observable.just(t)
        } else {
            Observable.just(t).observeOn(AndroidSchedulers.mainThread())
        }
    }
}
