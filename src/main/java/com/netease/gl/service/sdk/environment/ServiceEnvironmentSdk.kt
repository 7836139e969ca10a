package com.netease.gl.service.sdk.environment

import android.content.Context
import com.netease.gl.service.sdk.environment.bean.ReviewResult
import com.netease.gl.service.sdk.environment.bean.ReviewShowResult
import com.netease.gl.service.sdk.environment.interfaces.EnvCheckCallBack
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * 内容安全服务：昵称与文字的审核及拦截上报。
 */
interface ServiceEnvironmentSdk {

    fun init(context: Context)

    fun reviewNicknameBlock(nickname: String?, pageId: String?): ReviewShowResult

    fun reviewNicknameObservable(nickname: String?, pageId: String?): Observable<ReviewShowResult>

    fun reviewWordsAsync(
        reviewContent: String?,
        actionId: String?,
        remark: String?,
        dirtyLevel: Int,
        pageTag: String?,
        envCheckCallBack: EnvCheckCallBack
    ): Disposable

    fun reviewWordsBlock(words: String?, level: String?, channel: String?, type: Int, pageId: String?): ReviewResult?

    fun report(pageId: String?, code: Int?, content: String?)

    fun reportNoCode(pageId: String?, code: Int?, content: String?)

    fun reviewWordsBlock(words: String?, pageId: String?): ReviewShowResult

    fun reviewWordsObservable(reviewContent: String?, pageTag: String?): Observable<ReviewShowResult>
}
