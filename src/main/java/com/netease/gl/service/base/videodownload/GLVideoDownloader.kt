/*
 * Tracks video downloads per URL. Each URL gets a VideoDownloadSubject in a concurrent map, and
 * startDownload registers the observer on it and, only when the final .mp4 is absent, hands a
 * GlDownloadRequest to GlFileDownloader with one shared listener. The listener's callbacks find
 * the subject by task URL, rewrite that subject's single VideoDownloadInfo with a new state and
 * clamped byte counts, and push it through update. Creating the object deletes every
 * download-directory file whose name starts with video_download.
 */
package com.netease.gl.service.base.videodownload

import com.liulishuo.filedownloader.exception.FileDownloadHttpException
import com.liulishuo.filedownloader.exception.FileDownloadNetworkPolicyException
import com.liulishuo.filedownloader.exception.FileDownloadOutOfSpaceException
import com.netease.gl.glbase.app.AppContextHolder
import com.netease.gl.glbase.storage.StorageHelper
import com.netease.gl.glbase.util.file.FileUtil
import com.netease.gl.glbase.util.rxjava.RxObservables
import com.netease.gl.glbase.util.rxjava.RxSchedulers
import com.netease.gl.lib.filedownloader.GlFileDownloader
import com.netease.gl.lib.filedownloader.GlDownloadRequest
import com.netease.gl.lib.filedownloader.GlDownloadTask
import hash.HashUtil
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import com.netease.gl.lib.filedownloader.listener.DefLargeDownloadListener

object GLVideoDownloader : IGLVideoDownloader {

  // 是否继续下载
  @Volatile
  var hasClickContinue = false
    private set

  /**
   * 观察者订阅缓存
   */
  private val subjects: ConcurrentHashMap<String, VideoDownloadSubject>

  /**
   * The name depends only on the URL hash, so the same URL always maps to the same file and its
   * existence serves as the downloaded check. The directory string is joined with no separator
   * added.
   */
  override fun getDownloadPath(url: String): String {
    return StorageHelper.getDownloadDir(AppContextHolder.getContext()) + "video_download_" + HashUtil.hash(url) + ".mp4"
  }

  /**
   * The .tmp name shares the video_download prefix, so the startup sweep in clearTempFile removes
   * it as well as finished .mp4 files.
   */
  override fun getDownloadTemp(url: String): String {
    return getDownloadPath(url) + ".tmp"
  }

  override fun startDownload(url: String?, observer: GLVideoDownloadObserver?) {
    // Null or empty URLs are dropped before any subject or observer is registered.
    if (url.isNullOrEmpty()) {
      return
    }
    checkNotInDownloadSubject(url)
    subjects[url]?.registerObserver(observer)
    // Only the not-downloaded branch is given, so an existing file starts nothing and the observer
    // gets no state from this call.
    checkHasDownloaded(url,
        notDownloaded = {
          val path = getDownloadPath(url)
          val task = GlDownloadRequest(url, path)
          GlFileDownloader.start(task, fileDownloadListener)
        })
  }

  override fun pauseDownload(downloadId: Int?) {
    downloadId?.let { GlFileDownloader.pause(downloadId) }
  }

  fun checkHasDownloaded(url: String, notDownloaded: (() -> Unit)? = null,
      downloaded: (() -> Unit)? = null) {
    val path = getDownloadPath(url)
    // Only the final path is checked, so a leftover .tmp file counts as not downloaded. A missing
    // callback for the chosen branch just returns.
    if (FileUtil.exists(path)) {
      downloaded?.invoke() ?: return
    } else {
      notDownloaded?.invoke() ?: return
    }
  }

  fun clickContinue() {
    hasClickContinue = true
  }

  /**
   * 将 url 添加到订阅列表
   */
  private fun checkNotInDownloadSubject(url: String) {
    // An existing subject is kept, so observers registered by earlier calls for the same URL stay
    // attached.
    subjects[url] ?: subjects.put(url, VideoDownloadSubject(url))
  }

  /**
   * 清理下载目录中以 video_download 开头的文件, 在初始化时执行
   */
  private fun clearTempFile() {
    RxObservables.fromCallable {
      (File(StorageHelper.getDownloadDir(AppContextHolder.getContext())))
          .takeIf { it.exists() && it.isDirectory }?.listFiles()?.forEach {
            if (it.name.startsWith("video_download")) {
              it.delete()
            }
          }
      Unit
    }.subscribe()
  }

  /**
   * 根据 [task] 更新下载信息
   */
  private fun getVideoDownloadInfo(subject: VideoDownloadSubject, task: GlDownloadTask, state: DownloadState,
      soFarBytes: Long? = null, totalBytes: Long? = null): VideoDownloadInfo {
    // Mutates and returns the subject's own info object, so each callback overwrites the previous
    // state. Explicit byte counts win over the task's values, and a missing value becomes 0.
    return subject.videoDownloadInfo.apply {
      this.downloadId = task.id
      this.downloadFileName = task.fileName
      this.state = state
      this.totalBytes = totalBytes ?: task.totalBytes ?: 0
      val currentBytes = soFarBytes ?: task.soFarBytes ?: 0
      // DOWNLOADED reports the full total, a negative count becomes 0, an unknown total keeps the
      // raw count, and overshoot becomes total minus 1: 1,200 of 1,000 shows 999 and 99 percent
      // until completion.
      this.soFarBytes = when {
        state == DownloadState.DOWNLOADED -> this.totalBytes
        currentBytes < 0 -> 0
        this.totalBytes <= 0 -> currentBytes
        currentBytes > this.totalBytes -> this.totalBytes - 1
        else -> currentBytes
      }
      // Truncates: 250 of 1,000 gives 25. With an unknown total the progress stays 0.
      this.progress = if (this.totalBytes > 0) ((100.0f * this.soFarBytes) / this.totalBytes).toInt() else 0
    }
  }

  /**
   * Routes by the info's url rather than the task's, and sends nothing when the url or its subject
   * is missing.
   */
  private fun updateDownloadSubject(videoDownloadInfo: VideoDownloadInfo?) {
    videoDownloadInfo ?: return
    videoDownloadInfo.url?.let {
      subjects[it]?.update(videoDownloadInfo, true)
    }
  }

  /**
   * One listener serves every task, and callbacks for URLs with no subject return early.
   */
  private var fileDownloadListener: DefLargeDownloadListener = object : DefLargeDownloadListener() {

    // Observers see pending as START, not PENDING.
    override fun pending(task: GlDownloadTask, soFarBytes: Long, totalBytes: Long) {
      super.pending(task, soFarBytes, totalBytes)
      val subject = subjects[task.url] ?: return
      updateDownloadSubject(getVideoDownloadInfo(subject,
          task,
          DownloadState.START,
          soFarBytes,
          totalBytes))
    }

    override fun progress(task: GlDownloadTask, soFarBytes: Long, totalBytes: Long) {
      val subject = subjects[task.url] ?: return
      updateDownloadSubject(getVideoDownloadInfo(subject,
          task,
          DownloadState.DOWNLOADING,
          soFarBytes,
          totalBytes))
    }

    override fun paused(task: GlDownloadTask, soFarBytes: Long, totalBytes: Long) {
      super.paused(task, soFarBytes, totalBytes)
      val subject = subjects[task.url] ?: return
      updateDownloadSubject(getVideoDownloadInfo(subject, task, DownloadState.PAUSE, soFarBytes,
          totalBytes))
    }

    // No byte counts are passed, so the task's own values fill the info, and errorType is set
    // before the push.
    override fun error(task: GlDownloadTask, e: Throwable?) {
      super.error(task, e)
      val subject = subjects[task.url] ?: return
      val videoDownloadInfo = getVideoDownloadInfo(subject, task, DownloadState.FAILED)
      // Only these three exception types are told apart; anything else, including null, becomes
      // OTHER.
      when (e) {
        is FileDownloadOutOfSpaceException -> {
          // 磁盘空间错误
          videoDownloadInfo.errorType = ErrorType.OUT_OF_MEMORY
        }
        is FileDownloadHttpException -> {
          // Http 相关错误
          videoDownloadInfo.errorType = ErrorType.HTTP
        }
        is FileDownloadNetworkPolicyException -> {
          // 非wifi下继续下载报错
          videoDownloadInfo.errorType = ErrorType.NON_WIFI
        }
        else -> {
          // 其他错误
          videoDownloadInfo.errorType = ErrorType.OTHER
        }
      }
      updateDownloadSubject(videoDownloadInfo)
    }

    // DOWNLOADED forces soFarBytes to totalBytes, giving progress 100 when the total is known.
    override fun completed(task: GlDownloadTask) {
      super.completed(task)
      val subject = subjects[task.url] ?: return
      updateDownloadSubject(getVideoDownloadInfo(subject, task, DownloadState.DOWNLOADED))
    }

    override fun warn(task: GlDownloadTask) {
      super.warn(task)
      val subject = subjects[task.url] ?: return
      updateDownloadSubject(getVideoDownloadInfo(subject, task, DownloadState.IN_PROGRESS))
    }

  }

  /**
   * clearTempFile runs before subjects is assigned; it touches only files, not the map.
   */
  init {
    // 清理缓存文件
    clearTempFile()
    subjects = ConcurrentHashMap()
  }

}
