/*
 * Chooses the comment page configuration. Comic pages get a fixed light setup with the review tab
 * enabled. Other videos ask an A/B test whether to use dark mode and keep the review tab disabled.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.helper

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.glbase.util.rxjava.RxSchedulers
import com.netease.gl.serviceconfig.abtest.ABTestType
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

object VideoCommentDarkModeHelper {
    private const val TAG = "VideoCommentDarkMode"

    data class PageConfig(val darkMode: Boolean, val comicReviewTabEnabled: Boolean)

    fun fetchPageConfig(isComic: Boolean, onResult: (PageConfig) -> Unit): Disposable {
        if (isComic) {
            // The callback runs synchronously before returning. The already-disposed Disposable
            // lets callers dispose both paths the same way.
            onResult(comicPageConfig())
            return Disposables.disposed()
        }

        return Sdks.serviceConfigSdk.abtestV2()
            .isMatchABTest(false, ABTestType.GLOBAL_COMIC_VIDEO_COMMENT_COLOR_MODE, Util.d(""))
            .map(this::pageConfigForVideoCommentColorMode)
            .observeOn(RxSchedulers.mainThread())
            .subscribe(
                onResult,
                { throwable ->
                    Logger.log(TAG, "读取视频评论深浅色实验失败: ${throwable.message}", true)
                    onResult(pageConfigForVideoCommentColorMode(false))
                },
            )
    }

    fun comicPageConfig(): PageConfig {
        return PageConfig(
            darkMode = false,
            comicReviewTabEnabled = true,
        )
    }

    internal fun pageConfigForVideoCommentColorMode(darkMode: Boolean): PageConfig {
        return PageConfig(
            darkMode = darkMode,
            comicReviewTabEnabled = false,
        )
    }
}
