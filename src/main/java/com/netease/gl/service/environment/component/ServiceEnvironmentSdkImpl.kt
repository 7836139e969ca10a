/*
 * Satisfies the ServiceEnvironmentSdk interface by passing every call straight through: review
 * calls go to GLEnvManager, report calls go to BlockReportUtils, and results are returned
 * unchanged. It keeps no state of its own. The report methods depend on
 * ServiceEnvironmentComponent having attached first, because BlockReportUtils reads the log SDK
 * that Sdks.init assigns.
 */
package com.netease.gl.service.environment.component

import android.content.Context

import io.reactivex.Observable

import com.netease.gl.service.environment.BlockReportUtils
import com.netease.gl.service.environment.GLEnvManager
import com.netease.gl.service.sdk.environment.ServiceEnvironmentSdk
import com.netease.gl.service.sdk.environment.bean.ReviewResult
import com.netease.gl.service.sdk.environment.bean.ReviewShowResult
import com.netease.gl.service.sdk.environment.interfaces.EnvCheckCallBack

import io.reactivex.disposables.Disposable

class ServiceEnvironmentSdkImpl : ServiceEnvironmentSdk {

    override fun init(context: Context) {
        GLEnvManager.init(context)
    }

    override fun reviewNicknameBlock(nickname: String?, pageId: String?): ReviewShowResult {
        return GLEnvManager.reviewNicknameBlock(nickname, pageId)
    }

    override fun reviewNicknameObservable(
        nickname: String?, pageId: String?
    ): Observable<ReviewShowResult> {
        return GLEnvManager.reviewNicknameObservable(nickname, pageId)
    }

    override fun reviewWordsAsync(
        reviewContent: String?,
        actionId: String?,
        remark: String?,
        dirtyLevel: Int,
        pageTag: String?,
        envCheckCallBack: EnvCheckCallBack
    ): Disposable {
        // The caller owns the returned Disposable; results arrive through envCheckCallBack rather
        // than as a return value.
        return GLEnvManager.reviewWordsAsync(
            reviewContent, actionId, remark, dirtyLevel, pageTag, envCheckCallBack
        )
    }

    /**
     * This overload can return null, unlike the two-argument reviewWordsBlock below, which always
     * yields a ReviewShowResult.
     */
    override fun reviewWordsBlock(
        words: String?,
        level: String?,
        channel: String?,
        type: Int,
        pageId: String?
    ): ReviewResult? {
        return GLEnvManager.reviewWordsBlock(
            words, level, channel, type, pageId
        )
    }

    override fun report(pageId: String?, code: Int?, content: String?) {
        BlockReportUtils.report(pageId, code, content)
    }

    /**
     * Same filter as report, but the numeric code is left out of the event; it only decides
     * whether one is sent.
     */
    override fun reportNoCode(pageId: String?, code: Int?, content: String?) {
        BlockReportUtils.reportNoCode(pageId, code, content)
    }

    override fun reviewWordsBlock(words: String?, pageId: String?): ReviewShowResult {
        return GLEnvManager.reviewWordsBlock(words, pageId)
    }

    override fun reviewWordsObservable(
        reviewContent: String?, pageTag: String?
    ): Observable<ReviewShowResult> {
        return GLEnvManager.reviewWordsObservable(reviewContent, pageTag)
    }
}
