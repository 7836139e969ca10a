/*
 * Reads and updates a user's chat voice settings through the chat setting repository. Each
 * Observable gets the Rx2Schedulers.observableIoToMain transformer before it is returned, so
 * callers receive the scheduled stream and do not subscribe to the raw one.
 */
package com.netease.gl.compsetting.viewmodel

import android.app.Application

import io.reactivex.Observable

import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.servicenet.proto.result.GLProtoResult

class ChatSettingViewModelKt(application: Application) : GLViewModel(application) {

    fun getChatSetting(uid: String): Observable<String> {
        return getUserRepos().getChatSettingRepo().getChatSetting(uid)
                .compose(Rx2Schedulers.observableIoToMain())
    }

    /**
     * playVoice and sendVoice pass through untouched as strings, and the repository's
     * GLProtoResult is emitted as is.
     */
    fun updateChatSetting(uid: String, playVoice: String, sendVoice: String): Observable<GLProtoResult> {
        return getUserRepos().getChatSettingRepo().updateChatSetting(uid, playVoice, sendVoice)
                .compose(Rx2Schedulers.observableIoToMain())
    }
}
