/*
 * Runs one AI image generation job on the main thread. start uploads a local picture, caching the
 * URL by path, then submits a generation request and polls the server every 5 seconds until the
 * result reports allFinished. While the job runs, a ValueAnimator drives an estimated progress
 * figure, and a three-minute coroutine fails the job if no image arrives; the first returned image
 * stops that countdown and ramps progress to 100. Every state change passes through updateState,
 * which posts to LiveData for observers, logs elapsed time and hands a snapshot to
 * MultiAiImageTaskManager. restoreFromHistory resumes a stored job without uploading, and cancel
 * or release tear down the jobs, handler callbacks and animator.
 */
package com.netease.gl.compfeed.feed.post.util

import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.compfeed.feed.log.loggers.PostFeedLogger
import com.netease.gl.compfeed.post.ai.AiTaskInfo
import com.netease.gl.compfeed.post.ai.AiTaskScene
import com.netease.gl.compfeed.post.ai.AiTaskState
import com.netease.gl.compfeed.post.ai.AiTaskStateWrap
import com.netease.gl.compfeed.post.ai.IAiImageTask
import com.netease.gl.geo.model.YixinImage
import com.netease.gl.geo.model.YixinMedia
import com.netease.gl.glbase.http.upload.UploadResult
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.db.entity.GenerateAiImageHistory
import com.netease.gl.servicefeed.feed.model.ai.AiImageInfo
import com.netease.gl.servicefeed.feed.model.ai.GenerateAiImageResult
import com.netease.gl.servicefeed.feed.model.ai.GenerateAiImageTask
import com.netease.xcrash.Util
import java.util.UUID
import kotlin.Pair
import kotlin.random.Random
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import io.reactivex.schedulers.Schedulers

/**
 * localId defaults to a fresh UUID, so each instance has its own key for logs and getTaskInfo
 * before the server assigns serverTaskId.
 */
class AiImageTask(val localId: String = UUID.randomUUID().toString()) : IAiImageTask {
    companion object {
        private const val TAG = ""
    }

    /**
     * Written from animator callbacks and coroutines and read by getTaskInfo and updateState; it
     * stays between 0 and 100, since the animator yields 30 to 89, the completion ramp reaches at
     * most 100 and every stop resets it to 0.
     */
    @Volatile
    var progress = 0
        internal set

    var aiTaskScene = AiTaskScene.TEMPLATE

    /**
     * Null until a submit returns a non-empty id; polling, history updates, the minimize button
     * and server-side cancel all depend on it.
     */
    @Volatile
    var serverTaskId: String? = null
    @Volatile
    private var state = AiTaskState.STATE_IDLE
    /**
     * Zero means no generation has begun in this instance, and updateState skips cost logging
     * while it is zero; resetStateData does not clear it.
     */
    @Volatile
    private var generateStartTime = 0L

    /**
     * Each handle is kept so that start, cancel and release can stop a previous run before or
     * instead of continuing it.
     */
    private var generateImageJob: Job? = null
    private var checkGenerateResultJob: Job? = null
    private var progressAnimator: ValueAnimator? = null
    private var timeoutJob: Job? = null

    /**
     * Maps a local image path to its uploaded URL so a regeneration of the same picture skips the
     * upload; only release clears it.
     */
    private val uploadImageCache = mutableMapOf<String, String>()

    private val handler = Handler(Looper.getMainLooper())
    /**
     * The same Runnable instance is posted for every polling tick, so removeCallbacks can drop a
     * pending tick.
     */
    private val checkGenerateResultRunnable = Runnable {
        startCheckGenerateTaskResult()
    }
    /**
     * All LiveData is updated with postValue, so several posts made before the main thread runs
     * collapse into the last value.
     */
    internal val _stateLd = MutableLiveData<AiTaskStateWrap>()
    internal val _progressLd = MutableLiveData<Int>()
    private val _showLoadingLd = MutableLiveData<Boolean>()
    internal val _showMinimizeBtnLd = MutableLiveData<Boolean>()
    private val _aiImageLd = MutableLiveData<AiImageInfo>()
    /**
     * Nullable so that resetStateData can clear a shown error by posting null.
     */
    private val _errorLd = MutableLiveData<Pair<String, String>?>()

    var currentAiImage: AiImageInfo? = null
        private set
    var currentSubTemplateId: String? = null
        private set
    private var currentGenerateResult: GenerateAiImageResult? = null
    private var currentTemplateId: String? = null
    private var currentImagePath: String? = null
    private var currentUserPrompt: String? = null
    /**
     * Guards tryNotifyImageReady so the ready image is published once per run; currentImageIndex
     * then points into currentGenerateResult.tasks.
     */
    private var isAiImageReady = false
    private var currentImageIndex = 0

    private suspend fun generateImageReal(
        localMedia: YixinImage,
        templateId: String,
        subTemplateId: String?,
        userPrompt: String?
    ) {
        // The countdown and the animator start before the upload, so upload time counts toward the
        // 180-second limit.
        generateStartTime = SystemClock.elapsedRealtime()
        startTimeoutCountdown()
        startUpdateProgress()
        _showLoadingLd.postValue(true)

        updateState(AiTaskStateWrap(AiTaskState.STATE_UPLOAD))

        //上传图片到服务器
        val serverImageUrl = tryGetUploadImageUrl(localMedia)
        updateState(AiTaskStateWrap(AiTaskState.STATE_GENERATE))
        val task = submitGenerateTask(localMedia, templateId, subTemplateId, serverImageUrl, userPrompt)
        val taskId = task?.taskId
        // An upload failure never reaches here, because tryGetUploadImageUrl throws and the
        // handler in start reports it; only a missing or empty id is handled here.
        if (taskId.isNullOrEmpty()) {
            notifyError()
            return
        }
        serverTaskId = taskId
        // The animator only shows the minimize button once an id exists, so if progress already
        // passed 50 during upload and submit, the button is shown here instead.
        if (_showMinimizeBtnLd.value != true) {
            if (progress >= 50) {
                _showMinimizeBtnLd.postValue(true)
            }
        }
        MultiAiImageTaskManager.onServerIdUpdate(this, taskId)
        PostFeedLogger.submitGenerateAiImageTask(templateId, subTemplateId, taskId)

        updateState(AiTaskStateWrap(AiTaskState.STATE_CHECK_RESULT))
        // The first query runs immediately; later ones are scheduled 5 seconds apart by
        // handleGenerateResult or the retry paths.
        startCheckGenerateTaskResult()
    }

    /**
     * A null result means nothing usable this round, and the caller schedules another poll.
     */
    private suspend fun getGenerateTaskResult(taskId: String): GenerateAiImageResult? {
        return withContext(Dispatchers.IO) {
            GenerateTaskResultFetcher(taskId).fetch()
        }
    }

    /**
     * A single result can carry the first image before allFinished is true, so tryNotifyImageReady
     * runs on every round. When everything is finished, a status other than the Util.d constant
     * becomes an error carrying the server's reason and client action; otherwise the job finishes.
     * An unfinished result schedules the next poll in 5 seconds. The stored history row is
     * refreshed on every round once an id is known.
     */
    private suspend fun handleGenerateResult(result: GenerateAiImageResult, checkTryNotifyImageReady: Boolean = false) {
        currentGenerateResult = result
        tryNotifyImageReady(result, checkTryNotifyImageReady)

        if (result.allFinished) {
            if (result.status != Util.d("")) {
                notifyError(result.statusReason, result.clientAction)
            } else {
                notifyFinish()
            }
        } else {
            handler.postDelayed(checkGenerateResultRunnable, 5000)
        }

        serverTaskId?.let {
            RepoHelper.getFeedRepo()?.updateGenerateAiImageHistory(it, result)
        }
    }

    /**
     * A null or empty message and a null client action are replaced by Util.d defaults, so
     * observers always receive two non-null strings.
     */
    internal fun notifyError(errorMsg: String? = null, clientAction: String? = Util.d("")) {
        updateState(AiTaskStateWrap(AiTaskState.STATE_FAIL).apply { this.errorTip = errorMsg })
        stopUpdateProgress()
        stopTimeoutCountdown()
        _errorLd.postValue(Pair((if (errorMsg.isNullOrEmpty()) Util.d("") else errorMsg), (clientAction ?: Util.d(""))))
    }

    private fun notifyFinish() {
        updateState(AiTaskStateWrap(AiTaskState.STATE_FINISH))
        stopUpdateProgress()
        stopTimeoutCountdown()
    }

    /**
     * Trace: state becomes FAIL, cancel then posts CANCEL and asks the server to cancel, and
     * notifyError finally sets FAIL with the timeout message, so FAIL is the state left behind.
     */
    private fun notifyTimeout() {
        updateState(AiTaskStateWrap(AiTaskState.STATE_FAIL))
        cancel()
        notifyError(Util.d(""), Util.d(""))
    }

    private fun resetStateData() {
        // Dropping pending callbacks keeps a poll tick from the previous run from firing after a
        // new run starts.
        handler.removeCallbacksAndMessages(null)
        updateState(AiTaskStateWrap(AiTaskState.STATE_IDLE))
        progress = 0
        isAiImageReady = false
        currentImageIndex = 0
        currentGenerateResult = null
        serverTaskId = null
        _progressLd.postValue(0)
        _showLoadingLd.postValue(false)
        _showMinimizeBtnLd.postValue(false)
        _errorLd.postValue(null)
    }

    private fun startCheckGenerateTaskResult() {
        // After resetStateData the id is null, so a stray tick exits here without querying.
        val taskId = serverTaskId ?: return
        // a failed query is retried on the next polling round
        val exceptionHandler = CoroutineExceptionHandler { _, _ ->
            handler.postDelayed(checkGenerateResultRunnable, 5000)
        }
        checkGenerateResultJob = MainScope().launch(exceptionHandler) {
            val result = getGenerateTaskResult(taskId)
            if (result == null) {
                handler.postDelayed(checkGenerateResultRunnable, 5000)
            } else {
                handleGenerateResult(result, true)
            }
        }
    }

    private fun startTimeoutCountdown() {
        LogUtil.d(Util.d(""), localId + Util.d(""))
        // Cancelling first keeps only one countdown alive; the delay is 1000 × 60 × 3 = 180,000
        // ms.
        timeoutJob?.cancel()
        timeoutJob = MainScope().launch {//默认180秒超时
            delay(1000L * 60 * 3)
            notifyTimeout()
        }
    }

    private suspend fun startUpdateProgress() {
        // The interval is read on IO and clamped to 1,000 to 60,000 ms, and the animator runs for
        // three times that; for example 90,000 clamps to 60,000, giving 180,000 ms, the same as
        // the timeout.
        val sumDuration = withContext(Dispatchers.IO) { ProgressIntervalProvider().progressInterval() }.coerceIn(1000, 60000)

        // The keyframes run 30, then 40 to 49, 50 to 69 and 70 to 89 (nextInt excludes its upper
        // bound), so the animation alone never reaches 90; updateProgressToComplete carries
        // progress on to 100.
        progressAnimator = ValueAnimator.ofInt(30, Random.nextInt(40, 50), Random.nextInt(50, 70), Random.nextInt(70, 90)).apply {
            addUpdateListener { animation ->
                val value = animation.animatedValue as Int
                progress = value
                _progressLd.postValue(value)
                _stateLd.value?.let {
                    it.progress = value
                    _stateLd.postValue(it)
                }
                if (value >= 50 && !serverTaskId.isNullOrEmpty() && _showMinimizeBtnLd.value != true) {
                    _showMinimizeBtnLd.postValue(true)
                }
            }
            duration = sumDuration * 3L
            start()
        }
    }

    private fun stopCheckGenerateResult() {
        checkGenerateResultJob?.cancel()
        checkGenerateResultJob = null
        handler.removeCallbacks(checkGenerateResultRunnable)
        // This clears every pending message on the handler, not only the polling tick.
        handler.removeCallbacksAndMessages(null)
    }

    private fun stopTimeoutCountdown() {
        LogUtil.d(Util.d(""), localId + Util.d(""))
        timeoutJob?.cancel()
        timeoutJob = null
    }

    private fun stopUpdateProgress() {
        progressAnimator?.cancel()
        // Resetting to 0 means progress reads 0 after any finish, failure or cancel, including
        // just after an image is ready.
        progress = 0
        _progressLd.postValue(0)
        _showLoadingLd.postValue(false)
        _showMinimizeBtnLd.postValue(false)
    }

    private suspend fun submitGenerateTask(
        localMedia: YixinImage,
        templateId: String,
        subTemplateId: String?,
        serverImageUrl: String,
        userPrompt: String?
    ): GenerateAiImageTask? {
        return withContext(Dispatchers.IO) {
            GenerateTaskSubmitter(templateId, subTemplateId, serverImageUrl, userPrompt, localMedia).submit()
        }
    }

    /**
     * Restores a job from a stored history row without uploading or submitting. A row with no
     * stored result is reported as an error at once.
     */
    suspend fun restoreFromHistory(history: GenerateAiImageHistory) {
        LogUtil.i(Util.d(""), localId + Util.d("") + history.taskId)
        val result = history.generateResult
        if (result == null) {
            notifyError()
            return
        }
        currentImagePath = history.localImagePath
        currentTemplateId = history.templateId
        currentSubTemplateId = history.subTemplateId
        currentUserPrompt = history.userPrompt
        serverTaskId = history.taskId

        currentImagePath?.let {
            MultiAiImageTaskManager.onTaskStart(this, it)
        }

        // Uses wall-clock time because createTime is compared with System.currentTimeMillis; the
        // limit is 2 × 60 × 60 × 1000 = 7,200,000 ms, and older rows go through the timeout path.
        val checkTimeout = (System.currentTimeMillis() - history.createTime) <= 2 * 60 * 60 * 1000
        if (!checkTimeout) {
            notifyTimeout()
        } else {
            progress = Random.nextInt(80, 90)
            _progressLd.postValue(progress)
            _showLoadingLd.postValue(true)
            _showMinimizeBtnLd.postValue(true)
            updateState(AiTaskStateWrap(AiTaskState.STATE_CHECK_RESULT))
            // Passing false skips the one-second ramp, so a stored ready image shows at once; an
            // unfinished stored result resumes the 5-second polling.
            handleGenerateResult(result, false)
        }
    }

    private suspend fun tryGetUploadImageUrl(localMedia: YixinMedia): String {
        // A missing path or a failed upload throws GenerateAiImageException, which the handler set
        // in start turns into notifyError with that message.
        val localPath = localMedia.path ?: throw GenerateAiImageException(Util.d(""))
        val imageUrlInCache = uploadImageCache[localPath]
        // A cache hit returns without posting STATE_UPLOAD_REAL, which is posted only after a real
        // upload.
        if (imageUrlInCache != null) {
            return imageUrlInCache
        }
        val result = uploadLocalImage(localMedia)
        if (!result.isSuccess) {
            throw GenerateAiImageException(Util.d(""))
        }
        uploadImageCache[localPath] = result.url
        updateState(AiTaskStateWrap(AiTaskState.STATE_UPLOAD_REAL))
        return result.url
    }

    private suspend fun uploadLocalImage(localMedia: YixinMedia): UploadResult {
        return withContext(Dispatchers.IO) {
            com.netease.gl.compfeed.feed.post.util.uploadLocalImage(localMedia)
        }
    }

    private suspend fun tryNotifyImageReady(result: GenerateAiImageResult, updateProgress: Boolean) {
        if (isAiImageReady) {
            return
        }
        // A null or empty task list returns without setting the flag, so a later poll can still
        // deliver the first image.
        val firstImage = result.tasks?.firstOrNull() ?: return
        isAiImageReady = true
        currentAiImage = firstImage
        currentImageIndex = result.tasks?.indexOf(firstImage) ?: 0
        // Once an image exists, the three-minute limit no longer applies even if polling goes on.
        stopTimeoutCountdown()
        withContext(Dispatchers.IO) {
            com.netease.gl.compfeed.feed.post.util.tryNotifyImageReady(firstImage)
        }
        if (updateProgress) {
            updateProgressToComplete()
        }
        _aiImageLd.postValue(firstImage)
        updateState(AiTaskStateWrap(AiTaskState.STATE_IMG_READY))
        // updateState has already stamped the ramped progress into the IMG_READY wrapper before
        // this resets progress to 0.
        stopUpdateProgress()
    }

    /**
     * Cancels the animator, then moves progress to 100 in ten equal steps 100 ms apart; starting
     * from 70, the increment is 3.0 and the values run 73, 76, and so on up to 100.
     */
    private suspend fun updateProgressToComplete() {
        progressAnimator?.cancel()
        val startProgress = progress
        val total = 10
        val increment = (100 - startProgress).toFloat() / total
        val interval = 1000L / total
        repeat(total) { index ->
            val newProgress = minOf((startProgress + (index + 1) * increment).toInt(), 100)
            progress = newProgress
            _progressLd.postValue(newProgress)
            _stateLd.value?.let {
                it.progress = newProgress
                _stateLd.postValue(it)
            }
            delay(interval)
        }
    }

    /**
     * Restarts from a clean slate: earlier jobs, animator, polling and countdown are stopped, the
     * arguments are kept for generateImageAgain and getTaskInfo, and the task is registered with
     * the manager under its image path before resetStateData and a new launch.
     */
    fun start(localMedia: YixinImage,
              templateId: String,
              subTemplateId: String?,
              userPrompt: String?) {
        LogUtil.i(Util.d(""), localId + Util.d("") + localMedia.path + Util.d("") + templateId)
        generateImageJob?.cancel()
        stopUpdateProgress()
        stopCheckGenerateResult()
        stopTimeoutCountdown()
        currentImagePath = localMedia.path
        currentTemplateId = templateId
        currentSubTemplateId = subTemplateId
        currentUserPrompt = userPrompt

        localMedia.path?.let {
            MultiAiImageTaskManager.onTaskStart(this, it)
        }

        resetStateData()
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            notifyError(throwable.message)
        }
        generateImageJob = MainScope().launch(exceptionHandler) {
            generateImageReal(localMedia, templateId, subTemplateId, userPrompt)
        }
    }

    /**
     * Steps through the images already returned before asking the server again: with three tasks,
     * the first two calls show indexes 1 and 2, and the third reaches index 3, finds nothing and
     * reruns start, which resets the index to 0. Without a stored template id, nothing is
     * restarted, though the index still advances.
     */
    fun generateImageAgain(localMedia: YixinImage) {
        LogUtil.i(Util.d(""), localId + Util.d(""))
        currentImageIndex += 1
        val nextImageInfo = currentGenerateResult?.tasks?.getOrNull(currentImageIndex)
        if (nextImageInfo != null) {
            currentAiImage = nextImageInfo
            _aiImageLd.postValue(nextImageInfo)
        } else {
            MainScope().launch {
                currentTemplateId?.let {
                    start(localMedia, it, currentSubTemplateId, currentUserPrompt)
                }
            }
        }
    }

    /**
     * Local teardown happens first; the server cancel is fire-and-forget on the io scheduler and
     * runs only when an id exists. The task stays registered with the manager until release.
     */
    fun cancel() {
        LogUtil.i(Util.d(""), localId + Util.d(""))
        generateImageJob?.cancel()
        stopUpdateProgress()
        stopCheckGenerateResult()
        stopTimeoutCountdown()
        updateState(AiTaskStateWrap(AiTaskState.STATE_CANCEL))

        serverTaskId?.let {
            RepoHelper.getFeedRepo()
                ?.cancelGenerateAiImageTask(it)
                ?.subscribeOn(Schedulers.io())
                ?.subscribe()
        }
    }

    /**
     * Unregisters from the manager, stops every job, the animator and handler messages, and drops
     * the upload cache, without posting a final state.
     */
    fun release() {
        LogUtil.i(Util.d(""), localId + Util.d(""))
        currentImagePath?.let {
            MultiAiImageTaskManager.onTaskFinish(this, it)
        }
        generateImageJob?.cancel()
        checkGenerateResultJob?.cancel()
        timeoutJob?.cancel()
        progressAnimator?.cancel()
        handler.removeCallbacksAndMessages(null)
        uploadImageCache.clear()
    }

    fun getCurrentState(): AiTaskState = state

    /**
     * Stamps the current progress into the wrapper before posting it. Logging of elapsed time and
     * the manager snapshot happen only for non-idle states after a generation has begun in this
     * instance.
     */
    private fun updateState(aiGenerateState: AiTaskStateWrap) {
        state = aiGenerateState.state
        aiGenerateState.progress = progress
        _stateLd.postValue(aiGenerateState)
        if (state != AiTaskState.STATE_IDLE && generateStartTime != 0L) {
            val costTime = SystemClock.elapsedRealtime() - generateStartTime
            PostFeedLogger.generateAiImageClientState(currentTemplateId, currentSubTemplateId, serverTaskId, state.name, costTime)
            LogUtil.d(Util.d(""), localId + Util.d("") + state + Util.d("") + costTime)

            MultiAiImageTaskManager.onCacheTaskSnapshot(this)
        } else {
            LogUtil.d(Util.d(""), localId + Util.d("") + state)
        }
    }

    override fun getTaskInfo(): AiTaskInfo {
        return AiTaskInfo(
            localId,
            currentImagePath,
            currentTemplateId,
            currentSubTemplateId,
            currentUserPrompt,
            serverTaskId,
            AiTaskStateWrap(state).apply { progress = this@AiImageTask.progress },
            aiTaskScene
        )
    }

    override fun stateLd(): LiveData<AiTaskStateWrap> {
        return _stateLd
    }

    override fun progressLd(): LiveData<Int> {
        return _progressLd
    }

    override fun showLoadingLd(): LiveData<Boolean> {
        return _showLoadingLd
    }

    override fun showMinimizeBtnLd(): LiveData<Boolean> {
        return _showMinimizeBtnLd
    }

    override fun aiImageLd(): LiveData<AiImageInfo> {
        return _aiImageLd
    }

    override fun errorLd(): LiveData<Pair<String, String>?> {
        return _errorLd
    }

    /**
     * IMG_READY counts as complete even while polling for the remaining images may continue, and
     * STATE_CANCEL is not counted.
     */
    override fun isComplete(): Boolean {
        return listOf(AiTaskState.STATE_FINISH,AiTaskState.STATE_FAIL,AiTaskState.STATE_IMG_READY).contains(state)
    }
}
