/*
 * Keeps every AI image task of the process in one in-memory pool keyed by local ID, with side
 * indexes that map an image path or a server task ID back to that local ID, and publishes the pool
 * and per-task snapshots through LiveData. Minimizing a task adds it to a set and attaches
 * forever-observers to its state, image and error streams, which keep a snapshot map current. When
 * a template-scene task finishes, it uploads the image or records the failure, and then it leaves
 * the minimized set. Template-scene minimized server IDs are persisted per user, so onAuth can
 * rebuild them from history, while clear on sign-out releases everything.
 */
package com.netease.gl.compfeed.feed.post.util

import android.annotation.SuppressLint
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.post.ai.AiTaskInfo
import com.netease.gl.compfeed.post.ai.AiTaskScene
import com.netease.gl.compfeed.post.ai.AiTaskStateWrap
import com.netease.gl.compfeed.post.ai.IAiImageTask
import com.netease.gl.compfeed.post.ai.IMultiAiImageTaskManager
import com.netease.gl.compfeed.post.ai.MinimizedTaskSnapshot
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.model.ai.AiImageInfo
import com.netease.xcrash.Util
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import io.reactivex.schedulers.Schedulers

object MultiAiImageTaskManager : IMultiAiImageTaskManager {

    private const val TAG = "MultiAiImageTaskManager"

    /**
     * Prefix for the persisted minimized list; the user ID is appended, so uid 42 gives
     * key_minimized_ai_tasks_42 and each account keeps its own list.
     */
    private const val KEY_MINIMIZED_TASKS = "key_minimized_ai_tasks_"

    private const val KEY_FAIL_MINIMIZED_TASKS = "key_fail_minimized_ai_tasks_"

    // 任务池，管理所有活跃任务
    private val taskPool = LinkedHashMap<String, AiImageTask>()

    // 图片路径索引：图片路径 -> 本地任务ID
    private val imagePathIndex = LinkedHashMap<String, String>()

    // 服务任务ID索引：服务任务ID -> 本地任务ID
    private val serverIdIndex = LinkedHashMap<String, String>()

    // 活跃任务列表的LiveData
    private val _activeTasksLd = MutableLiveData<Map<String, IAiImageTask>>()

    /**
     * 最小化的任务ID列表
     */
    private val minimizedTasks = LinkedHashSet<String>()

    // 最小化任务状态快照
    val cacheTaskSnapshotMap = LinkedHashMap<String, MinimizedTaskSnapshot>()

    // 最小化任务状态的LiveData（用于观察所有最小化任务）
    private val _minimizedTaskSnapshotsLd = MutableLiveData<Map<String, MinimizedTaskSnapshot>>()

    /**
     * 任务完成回调
     */
    var minimizedTaskCompleteListener: ((AiTaskInfo, AiTaskStateWrap, Boolean) -> Unit)? = null

    /**
     * 任务观察者集合（用于管理每个最小化任务的观察者）
     */
    private val minimizedTaskObservers =
        LinkedHashMap<String, TaskObserverSet>()

    /**
     * 最后最小化任务的更新回调
     */
    var lastMinimizedTaskUpdateListener: ((AiTaskInfo, Boolean) -> Unit)? = null

    /**
     * 最后最小化任务的本地ID
     */
    private var latestMinimizedLocalId: String? = null

    // 最后最小化任务的LiveData
    private val _latestMinimizedTaskSnapshotLd = MutableLiveData<MinimizedTaskSnapshot>()

    /**
     * Resolves the server ID through serverIdIndex, and acts only if that local ID was really in
     * the minimized set. A null or unknown ID does nothing. The task itself stays in the pool;
     * only its minimized status, observers and persisted entry go away.
     */
    private fun removeMinimizedTask(serviceTaskId: String?) {
        val localId = serverIdIndex[serviceTaskId]
        if (localId != null && minimizedTasks.remove(localId)) {
            if (localId == latestMinimizedLocalId) {
                latestMinimizedLocalId = null
                _latestMinimizedTaskSnapshotLd.postValue(null)
            }
            stopObservingTask(localId)
            LogUtil.i(Util.d(""), Util.d("") + localId)
            saveMinimizedTasks()
        }
    }

    /**
     * The observer set is taken out of the map whether or not the task is still pooled; detaching
     * from the three LiveData happens only when both the task and its observer set are present.
     */
    private fun stopObservingTask(localId: String) {
        val task = taskPool[localId]
        val observers = minimizedTaskObservers.remove(localId)
        if (task != null && observers != null) {
            task.stateLd().removeObserver(observers.stateObserver)
            task.aiImageLd().removeObserver(observers.aiImageObserver)
            task.errorLd().removeObserver(observers.errorObserver)
            LogUtil.d(Util.d(""), Util.d("") + localId)
        }
    }

    /**
     * Full teardown of one task: latest pointer, observers, snapshot, resources, both indexes and
     * minimized membership.
     */
    internal fun removeTask(localId: String) {
        val task = taskPool.remove(localId)
        if (task != null) {
            if (localId == latestMinimizedLocalId) {
                latestMinimizedLocalId = null
                _latestMinimizedTaskSnapshotLd.postValue(null)
            }
            stopObservingTask(localId)
            removeTaskSnapshot(localId)
            task.release()
            // 清理所有索引
            task.getTaskInfo().let { info ->
                info.imagePath?.let { imagePathIndex.remove(it) }
                info.serverTaskId?.let { serverIdIndex.remove(it) }
            }
            minimizedTasks.remove(localId)
            LogUtil.d(Util.d(""), Util.d("") + localId + Util.d("") + taskPool.size)
        }
        // Runs even when the ID was not pooled, so observers still receive a fresh copy of the
        // pool.
        updateActiveTasksList()
    }

    private fun removeTaskSnapshot(localId: String) {
        // With no map published yet there is nothing to remove; otherwise a copy is edited and
        // reposted so observers never see the live map change.
        val currentMap = _minimizedTaskSnapshotsLd.value?.toMutableMap() ?: return
        val removed = currentMap.remove(localId)
        if (removed != null) {
            _minimizedTaskSnapshotsLd.postValue(currentMap)
            LogUtil.d(Util.d(""), Util.d("") + localId)
        }
    }

    private fun restoreMinimizedTasks() {
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            LogUtil.e(TAG, "restore minimized tasks failed: ${throwable.message}")
        }
        // The ID list is read on the IO dispatcher and each ID is restored back on the main scope;
        // any exception is only logged by the handler.
        MainScope().launch(
            context = exceptionHandler
        ) {
            // 在IO线程加载数据
            val savedTasks = withContext(Dispatchers.IO) { loadMinimizedTaskIds() }

            LogUtil.i(TAG, "restore minimized tasks: $savedTasks")

            if (savedTasks.isNotEmpty()) {
                savedTasks.forEach { serverTaskId ->
                    tryRestoreTaskById(serverTaskId)
                }
            }
        }

    }

    /**
     * Rebuilds a task that is known only by its server ID. The blank task is pooled and indexed
     * before the async fetch starts, so a second call for the same ID finds it and returns early.
     */
    internal fun restoreTaskFromHistory(serverTaskId: String) {
        if (serverTaskId.isEmpty()) {
            LogUtil.w(Util.d(""), Util.d(""))
            return
        }

        // 检查任务是否已存在
        if (getTaskByServerId(serverTaskId) as? AiImageTask != null) {
            LogUtil.w(Util.d(""), Util.d("") + serverTaskId)
            return
        }

        // 创建新任务
        val task = AiImageTask()
        val localId = task.localId
        taskPool[localId] = task
        serverIdIndex[serverTaskId] = localId

        // If the restore coroutine throws, the placeholder task and its index entries are torn
        // down again.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            LogUtil.e(TAG, "restore task from history failed: ${throwable.message}")
            removeTask(localId)
        }
        LogUtil.i(Util.d(""), Util.d("") + localId)

        MainScope().launch(exceptionHandler) {
            // Fully qualified so that it calls the package-level function of the same name rather
            // than recursing into this member.
            com.netease.gl.compfeed.feed.post.util.restoreTaskFromHistory(task, localId, serverTaskId)
        }
    }

    internal fun notifyMinimizedTaskComplete(task: AiImageTask) {
        val taskInfo = task.getTaskInfo()
        val state = taskInfo.state
        // Evaluated before removeMinimizedTask below, because that call can clear
        // latestMinimizedLocalId and the listener must learn whether this was the latest task.
        val isLatest = task.localId == latestMinimizedLocalId
        minimizedTaskCompleteListener?.invoke(taskInfo, state, isLatest)
        LogUtil.i(Util.d(""), Util.d("") + taskInfo.serverTaskId + Util.d("") + state.state)
        // 模板场景的任务完成后不再保留为最小化任务
        if (taskInfo.scene == AiTaskScene.TEMPLATE) {
            LogUtil.i(Util.d(""), Util.d("") + taskInfo.serverTaskId)
            removeMinimizedTask(taskInfo.serverTaskId)
        }
    }

    /**
     * Only template tasks with a server ID are recorded. The stored list is read, extended and
     * rewritten on IO, so calling twice for one ID appends it twice.
     */
    internal fun saveFailMinimizedTask(task: AiImageTask) {
        if (task.aiTaskScene != AiTaskScene.TEMPLATE)
            return
        val serverTaskId = task.serverTaskId ?: return
        MainScope().launch(Dispatchers.IO) {
            val failIds = getFailMinimizedTasks()
            val newFailIds = failIds.toMutableList().apply {
                add(serverTaskId)
            }
            Sdks.serviceCacheSdk.feedConfig.putBlock(
                "$KEY_FAIL_MINIMIZED_TASKS${RepoHelper.getUid()}",
                JsonUtil.toJson(newFailIds)
            )
        }
    }

    fun clearFailMinimizedTasks() {
        MainScope().launch(Dispatchers.IO) {
            val allFailIds = getFailMinimizedTasks()
            val onServerIds = getMinimizedTaskServerIds()
            // Keeps failures that are no longer minimized; for example, failed [a, b, c] with
            // minimized [b] stores [a, c].
            val newFailIds = allFailIds - onServerIds.toSet()
            Sdks.serviceCacheSdk.feedConfig.putBlock(
                "$KEY_FAIL_MINIMIZED_TASKS${RepoHelper.getUid()}",
                JsonUtil.toJson(newFailIds)
            )
        }
    }

    @WorkerThread
    private fun saveMinimizedTasks() {
        // Persists only template-scene tasks that are both pooled and minimized and have a server
        // ID. For example, a minimized template task s1 plus a minimized non-template task yield
        // ["s1"].
        val aiTasks = taskPool.values.filter {
            it.aiTaskScene == AiTaskScene.TEMPLATE && minimizedTasks.contains(it.localId)
        }
        val serverIds = aiTasks.mapNotNull { it.serverTaskId }
        // The ID list is built on the calling thread; only the cache write is moved to IO.
        MainScope().launch(Dispatchers.IO) {
            Sdks.serviceCacheSdk.feedConfig.putBlock(
                "$KEY_MINIMIZED_TASKS${RepoHelper.getUid()}",
                JsonUtil.toJson(serverIds)
            )
        }
    }

    /**
     * 开始观察最小化的任务
     */
    private fun startObservingMinimizedTask(localId: String) {
        // Wires one pooled, minimized task into the snapshot map and the completion flow; unknown
        // IDs are ignored.
        val task = taskPool[localId] ?: return

        // 避免重复观察
        stopObservingTask(localId)

        val stateObserver = Observer<AiTaskStateWrap> {
            updateMinimizedTaskSnapshot(localId)
        }

        // A null image is ignored; a real one refreshes the snapshot, triggers the template upload
        // and reports completion.
        val aiImageObserver = Observer<AiImageInfo> { aiImage ->
            if (aiImage != null) {
                updateMinimizedTaskSnapshot(localId)
                tryUploadSuccessMinimizedTask(task, aiImage)
                notifyMinimizedTaskComplete(task)
            }
        }

        // The emitted value is not inspected, so any emission on the error stream, even null, is
        // treated as a failure.
        val errorObserver = Observer<Pair<String, String>?> {
            updateMinimizedTaskSnapshot(localId)
            saveFailMinimizedTask(task)
            notifyMinimizedTaskComplete(task)
        }

        // 设置观察者
        task.stateLd().observeForever(stateObserver)
        task.aiImageLd().observeForever(aiImageObserver)
        task.errorLd().observeForever(errorObserver)

        // 保存观察者引用
        minimizedTaskObservers[localId] = TaskObserverSet(
            stateObserver,
            aiImageObserver,
            errorObserver
        )

        LogUtil.d(Util.d(""), Util.d("") + localId)

        // 立即更新一次快照
        updateMinimizedTaskSnapshot(localId)
    }

    /**
     * Builds a fresh snapshot from the task's current info, progress and image and merges it into
     * a copy of the published map. The latest minimized task also feeds its own LiveData and the
     * update listener, with false meaning an update rather than the initial minimize.
     */
    internal fun updateMinimizedTaskSnapshot(localId: String) {
        val task = taskPool[localId] ?: return

        val snapshot = MinimizedTaskSnapshot(
            localId = localId,
            stateWrap = task.getTaskInfo().state,
            progress = task.progress,
            aiImage = task.currentAiImage,
            taskInfo = task.getTaskInfo()
        )

        val currentMap = _minimizedTaskSnapshotsLd.value?.toMutableMap() ?: mutableMapOf()
        currentMap[localId] = snapshot

        _minimizedTaskSnapshotsLd.postValue(currentMap)

        if (localId == latestMinimizedLocalId) {
            _latestMinimizedTaskSnapshotLd.postValue(snapshot)
            lastMinimizedTaskUpdateListener?.invoke(snapshot.taskInfo, false)
        }
    }

    /**
     * The subscription result is dropped on purpose, hence the CheckResult suppression; the call
     * is fire-and-forget on the IO scheduler.
     */
    @SuppressLint("CheckResult")
    internal fun tryUploadSuccessMinimizedTask(
        task: AiImageTask,
        aiImage: AiImageInfo
    ) {
        // Only template-scene results are saved to the user's images.
        if (task.aiTaskScene != AiTaskScene.TEMPLATE)
            return

        RepoHelper.getFeedRepo()
            ?.saveUserAiImage(listOf(aiImage.id ?: ""))
            ?.subscribeOn(Schedulers.io())
            ?.subscribe(
                { LogUtil.i(Util.d(""), Util.d("")) },
                { err -> LogUtil.e(Util.d(""), Util.d("") + err.message) })
    }

    /**
     * 更新活跃任务列表
     */
    internal fun updateActiveTasksList() {
        // toMap publishes a copy, so later pool edits do not alter a map that observers already
        // hold.
        _activeTasksLd.postValue(taskPool.toMap())
    }

    override fun activeTasksLd(): LiveData<Map<String, IAiImageTask>> = _activeTasksLd

    /**
     * 取消指定任务
     */
    fun cancelTask(localId: String) {
        // Cancelling leaves the task in the pool; releaseTask or removeTask is what removes it.
        val task = taskPool[localId]
        if (task == null) {
            LogUtil.w(Util.d(""), Util.d("") + localId)
            return
        }
        task.cancel()
    }

    /**
     * 创建新任务
     */
    fun createTask(serviceTaskId: String? = null): AiImageTask {
        // A server ID that is already indexed returns the existing task, which is re-put under the
        // same key. A null or unknown ID creates a new one, and its server ID is indexed later
        // through onServerIdUpdate.
        val task = (getTaskByServerId(serviceTaskId) as? AiImageTask) ?: AiImageTask()

        val localId = task.localId
        taskPool[localId] = task
        updateActiveTasksList()

        LogUtil.i(Util.d(""), Util.d("") + localId + Util.d("") + taskPool.size)
        return task
    }

    @WorkerThread
    fun getFailMinimizedTasks(): List<String> {
        // Non-string elements are dropped; if nothing can be parsed the result is an empty mutable
        // list.
        return JsonUtil.fromJson(
            Sdks.serviceCacheSdk.feedConfig.getStringBlock(Util.d("") + RepoHelper.getUid(), Util.d("")),
            List::class.java
        )?.mapNotNull { it as? String }?.toMutableList() ?: mutableListOf()
    }

    /**
     * 获取所有最小化任务的 ServerTaskId 列表
     */
    fun getMinimizedTaskServerIds(): List<String> {
        // Follows minimization order and skips IDs whose task has left the pool or has no server
        // ID yet.
        return minimizedTasks.mapNotNull { taskPool[it]?.serverTaskId }.toList()
    }

    override fun getTask(localId: String): IAiImageTask? {
        return taskPool[localId]
    }

    override fun getTaskByImagePath(imagePath: String?): IAiImageTask? {
        // Both lookups go through the index and then the pool, so an index entry whose task is
        // gone yields null.
        return imagePathIndex[imagePath]?.let { taskPool[it] }
    }

    override fun getTaskByServerId(serverTaskId: String?): IAiImageTask? {
        return serverIdIndex[serverTaskId]?.let { taskPool[it] }
    }

    /**
     * 最后最小化任务状态LiveData
     */
    fun latestMinimizedTaskSnapshotLd(): LiveData<MinimizedTaskSnapshot> = _latestMinimizedTaskSnapshotLd

    /**
     * 最小化任务
     */
    fun minimizeTask(localId: String) {
        // add returns false for a task that is already minimized, so a repeated call is a no-op.
        val task = taskPool[localId] ?: return
        if (minimizedTasks.add(localId)) {
            LogUtil.i(Util.d(""), Util.d("") + localId)
            val taskInfo = task.getTaskInfo()
            // Only template-scene tasks become the latest minimized task and fire the listener
            // with true.
            if (taskInfo.scene == AiTaskScene.TEMPLATE) {
                latestMinimizedLocalId = localId
                this.lastMinimizedTaskUpdateListener?.invoke(taskInfo, true)
            }
            // 开始观察最小化的任务
            startObservingMinimizedTask(localId)
            saveMinimizedTasks()
        }
    }

    override fun releaseTaskByScene(aiTaskScene: AiTaskScene) {
        // filter copies the matching tasks into a list first, so releaseTask can remove them from
        // taskPool without disturbing the iteration.
        val releaseIds = taskPool.values.filter { it.aiTaskScene == aiTaskScene }.toList()
        releaseIds.forEach { task -> releaseTask(task.localId) }
    }

    /**
     * 获取所有最小化任务的状态
     */
    override fun minimizedTaskSnapshotsLd(): LiveData<Map<String, MinimizedTaskSnapshot>> =
        _minimizedTaskSnapshotsLd

    /**
     * Caches the final snapshot of a task under its server ID, at most 8 entries by insertion
     * order. Tasks with no server ID are skipped.
     */
    fun onCacheTaskSnapshot(task: AiImageTask) {
        val serverTaskId = task.serverTaskId ?: return
        val finish = task.getTaskInfo()
        val snapshot = MinimizedTaskSnapshot(
            localId = task.localId,
            stateWrap = finish.state,
            progress = task.progress,
            aiImage = task.currentAiImage,
            taskInfo = finish
        )
        // Removing first moves a re-cached ID to the end. With 8 entries a new ID evicts the
        // oldest; an existing ID drops to 7, so nothing is evicted.
        cacheTaskSnapshotMap.remove(serverTaskId)
        if (cacheTaskSnapshotMap.size >= 8) {
            val firstKey = cacheTaskSnapshotMap.keys.firstOrNull()
            if (firstKey != null) {
                cacheTaskSnapshotMap.remove(firstKey)
                LogUtil.d(Util.d(""), Util.d("") + firstKey)
            }
        }
        cacheTaskSnapshotMap[serverTaskId] = snapshot
    }

    /**
     * 当任务服务端ID更新时调用
     */
    internal fun onServerIdUpdate(task: AiImageTask, serverTaskId: String) {
        // Older server IDs that mapped to this task are not removed here; they go only in
        // removeTask via the task's info.
        serverIdIndex[serverTaskId] = task.localId
        LogUtil.d(Util.d(""), "[${task.localId}" + Util.d("") + serverTaskId)
    }

    /**
     * 当任务完成时调用
     */
    internal fun onTaskFinish(task: AiImageTask, imagePath: String) {
        // 清理图片路径索引
        if (imagePathIndex[imagePath] == task.localId) {
            imagePathIndex.remove(imagePath)
            LogUtil.d(Util.d(""), "[${task.localId}" + Util.d("") + imagePath)
        }
    }

    /**
     * 当任务开始时调用
     */
    internal fun onTaskStart(task: AiImageTask, imagePath: String) {
        // A path that is already indexed is overwritten, so the most recent task to start on it
        // wins.
        imagePathIndex[imagePath] = task.localId
        LogUtil.d(Util.d(""), "[${task.localId}" + Util.d("") + imagePath)
    }

    override fun releaseTask(localId: String) {
        val task = taskPool[localId]
        if (task == null) {
            LogUtil.w(Util.d(""), Util.d("") + localId)
            return
        }
        LogUtil.i(Util.d(""), Util.d("") + localId)
        // Unfinished work is cancelled before the teardown; completed tasks are only removed.
        if (!task.isComplete())
            task.cancel()

        removeTask(localId)
    }

    fun removeTaskByServerId(serverTaskId: String) {
        serverIdIndex[serverTaskId]?.let { localId -> removeTask(localId) }
    }

    /**
     * A task that is still in memory is only taken out of the minimized set; otherwise it is
     * rebuilt from history. Null or empty IDs are rejected.
     */
    fun tryRestoreTaskById(serverTaskId: String?) {
        if (serverTaskId.isNullOrEmpty()) {
            LogUtil.w(Util.d(""), Util.d(""))
            return
        }
        val task = getTaskByServerId(serverTaskId)
        if (task != null) {
            LogUtil.i(Util.d(""), Util.d("") + serverTaskId)
            removeMinimizedTask(serverTaskId)
        } else {
            LogUtil.i(Util.d(""), Util.d("") + serverTaskId)
            restoreTaskFromHistory(serverTaskId)
        }
    }

    /**
     * JvmStatic lets Java callers invoke this directly on the class instead of through INSTANCE.
     */
    @JvmStatic
    fun onUnAuth() {
        LogUtil.i(Util.d(""), Util.d(""))
        clear()
    }

    @JvmStatic
    fun onAuth() {
        LogUtil.i(Util.d(""), Util.d(""))
        restoreMinimizedTasks()
    }

    /**
     * 清理所有任务
     */
    fun clear() {
        LogUtil.i(Util.d(""), Util.d(""))
        latestMinimizedLocalId = null
        _latestMinimizedTaskSnapshotLd.postValue(null)
        // 清理所有观察者
        minimizedTaskObservers.toList().forEach { stopObservingTask(it.first) }
        taskPool.forEach { it.value.release() }
        taskPool.clear()
        imagePathIndex.clear()
        serverIdIndex.clear()
        minimizedTasks.clear()
        minimizedTaskObservers.clear()
        updateActiveTasksList()
        // cacheTaskSnapshotMap and the persisted lists are left untouched by clear.
        _minimizedTaskSnapshotsLd.postValue(emptyMap())
    }

    /**
     * 加载持久化的最小化任务ID列表
     */
    @WorkerThread
    internal fun loadMinimizedTaskIds(): List<String> {
        // A missing or unparseable entry gives an empty list, and non-string elements are dropped.
        return JsonUtil.fromJson(
            Sdks.serviceCacheSdk.feedConfig.getStringBlock(Util.d("") + RepoHelper.getUid(), Util.d("")),
            List::class.java
        )?.mapNotNull { it as? String }.orEmpty()
    }

    /**
     * 任务观察者集合
     */
    class TaskObserverSet(
        val stateObserver: Observer<AiTaskStateWrap>,
        val aiImageObserver: Observer<AiImageInfo>,
        val errorObserver: Observer<Pair<String, String>?>
    )
}
