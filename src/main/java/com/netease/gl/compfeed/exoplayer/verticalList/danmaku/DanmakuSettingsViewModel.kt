/*
 * Holds danmaku preferences and the all-on experiment flag for a settings screen as LiveData,
 * backed by DanmakuSettingsRepo and the AB-test API. Each load creates a fresh token object kept
 * in a field; results are delivered on the main thread and applied only while their token is still
 * current and the view model is not cleared, so late or superseded responses are dropped.
 * Preferences load once at construction, and updatePreferences accepts edits only after a
 * successful load, cancelling any pending load so it cannot overwrite the edit. Experiment loading
 * is keyed by uid: signed-out users get true at once, a changed uid starts a new request, and
 * errors fall back to false.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.danmaku

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.glbase.util.rxjava.RxSchedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.serviceconfig.abtest.ABTargetResolutionStatus
import com.netease.gl.serviceconfig.abtest.ABTestType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

internal class DanmakuSettingsViewModel(application: Application) : DefaultViewModel(application) {

    private val repo = DanmakuSettingsRepo()
    private var loadDisposable: Disposable? = null
    /**
     * Identity token of the newest preference load; it is null when no load is pending or the load
     * was cancelled.
     */
    private var loadRequest: Any? = null
    private var experimentLoadDisposable: Disposable? = null
    /**
     * Token and uid of the pending experiment request; both are null when none is pending.
     */
    private var experimentLoadRequest: Any? = null
    private var experimentRequestUid: String? = null
    /**
     * Records whether a result was applied and for which uid, so a repeat call for the same uid is
     * skipped.
     */
    private var experimentLoaded = false
    private var experimentUid: String? = null

    // null 表示“偏好未就绪/读取失败”。
    private val _preferences = MutableLiveData<DanmakuPreferences?>(null)
    val preferences: LiveData<DanmakuPreferences?> = _preferences

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    /**
     * Set to Unit when a background write fails, and reset to null when a new load starts.
     */
    private val _saveError = MutableLiveData<Unit?>()
    val saveError: LiveData<Unit?> = _saveError

    /**
     * Starts false rather than null, so the flag reads as off until a result arrives.
     */
    private val _allOnExperimentEnabled = MutableLiveData<Boolean?>(false)
    val allOnExperimentEnabled: LiveData<Boolean?> = _allOnExperimentEnabled

    private val _isExperimentLoading = MutableLiveData(false)
    val isExperimentLoading: LiveData<Boolean> = _isExperimentLoading

    private var cleared = false

    init {
        // Both LiveData values start as null and false here, so this first non-forced call always
        // starts a read.
        loadPreferences()
    }

    override fun onCleared() {
        // 离开页面时必须立即作废未完成请求；Rx 读取可能在页面销毁后晚到。
        cleared = true
        loadRequest = null
        loadDisposable?.dispose()
        experimentLoadRequest = null
        experimentRequestUid = null
        experimentLoadDisposable?.dispose()
        experimentUid = null
        // Clearing the tokens above makes any callback already queued on the main thread fail its
        // current-request check.
        _isExperimentLoading.value = false
        super.onCleared()
    }

    /**
     * force=false：
     * 1) 若已有偏好，直接复用现有状态；
     * 2) 若已在加载中，避免重复发起读取。
     *
     * 注意：发起读取时会丢弃旧请求并替换请求标记，避免旧结果覆盖新结果。
     */
    fun loadPreferences(force: Boolean = false) {
        // Example: a second non-forced call while the first read is still running returns here
        // without a new subscription.
        if (!force && (_preferences.value != null || _isLoading.value == true)) {
            return
        }
        // Disposing stops the old stream, and replacing the token also discards a result it has
        // already queued.
        loadDisposable?.dispose()
        val request = Any()
        loadRequest = request
        _isLoading.value = true
        // 新读取开始后清空旧的写入错误事件。
        _saveError.value = null

        loadDisposable = repo.loadPreferences()
            // 切到主线程后校验 request，成立才更新状态。
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { loaded ->
                    applyLoadedPreferences(request, loaded)
                },
                { error ->
                    handleLoadError(request, error)
                }
            ).also(::addDispose)
    }

    /**
     * 读取弹幕 all-on 实验结果；未登录时直接视为开启。
     *
     * @param forceReload 为 true 时忽略已加载或进行中的请求，重新读取。
     * @param isLogined 当前登录态，缺省时读取 RepoHelper.isLogined()。
     */
    fun loadExperiment(
        forceReload: Boolean = false,
        isLogined: Boolean = RepoHelper.isLogined(),
    ) {
        // uid is null when signed out or when the uid is empty; both cases take the guest path
        // below.
        val uid = RepoHelper.getUid()?.takeIf { isLogined && it.isNotEmpty() }
        if (uid == null) {
            // 未登录或 uid 非法时立即作废旧请求，避免迟到结果在登出后覆盖访客态。
            experimentLoadRequest = null
            experimentRequestUid = null
            experimentLoadDisposable?.dispose()
            experimentUid = null
            experimentLoaded = false
            _isExperimentLoading.value = false
            _allOnExperimentEnabled.value = true
            return
        }
        // Example: after a load for "u1", a call for "u2" matches neither check, so a new request
        // starts even without forceReload.
        val sameUidLoaded = experimentLoaded && experimentUid == uid
        val sameUidInFlight = experimentLoadRequest != null && experimentRequestUid == uid
        if (!forceReload && (sameUidLoaded || sameUidInFlight)) {
            return
        }
        val request = Any()
        experimentLoadRequest = request
        experimentRequestUid = uid
        experimentLoaded = false
        experimentUid = null
        experimentLoadDisposable?.dispose()
        _isExperimentLoading.value = true
        // 开始读取时不保留上一次的能力结果。
        if (_allOnExperimentEnabled.value == true) {
            _allOnExperimentEnabled.value = false
        }
        // The user's group of the all-on experiment: only "on" turns it on.
        experimentLoadDisposable = ComponentRegistry.getAbTestApi().requestTarget(true, ABTestType.DANMAKU_ALL_ON, forceReload)
            .map { it.status == ABTargetResolutionStatus.RESOLVED && it.target == "on" }
            .observeOn(RxSchedulers.mainThread())
            .subscribe({ enabled ->
                applyExperimentResult(request, uid, enabled)
            }, { t ->
                handleExperimentError(request, t)
            }).also(::addDispose)
    }

    private fun applyExperimentResult(request: Any, uid: String, enabled: Boolean?) {
        // 请求成功但 uid 已变化时忽略旧结果。
        if (!isExperimentRequestCurrent(request) || RepoHelper.getUid() != uid) {
            return
        }
        experimentLoadRequest = null
        experimentRequestUid = null
        experimentLoaded = true
        experimentUid = uid
        _allOnExperimentEnabled.value = enabled
        _isExperimentLoading.value = false
    }

    private fun handleExperimentError(request: Any, t: Throwable) {
        // Errors check only the token, not the uid, before the flag falls back to false.
        if (!isExperimentRequestCurrent(request)) {
            return
        }
        experimentLoadRequest = null
        experimentRequestUid = null
        experimentLoaded = false
        experimentUid = null
        Logger.e(TAG, "read danmaku all-on experiment error: ${t.message}", t)
        // 读取失败时回退为关闭。
        _allOnExperimentEnabled.value = false
        _isExperimentLoading.value = false
    }

    private fun isExperimentRequestCurrent(request: Any): Boolean =
        !cleared && experimentLoadRequest === request

    /**
     * 接收一次“用户操作产生的完整新状态”，并同步到内存与存储。
     *
     * 返回值语义：
     * - true：已接受本次提交（交互可用状态）；
     * - false：当前状态不允许写入（正在加载/尚未初始化/页面已销毁）。
     *
     * @param preferences UI 层提交的完整偏好，写入前会先归一化。
     */
    fun updatePreferences(preferences: DanmakuPreferences): Boolean {
        // Edits are refused until a load has succeeded, so a failed or running load never has
        // defaults written over the stored values.
        if (cleared || _isLoading.value == true || _preferences.value == null) {
            return false
        }
        val normalized = preferences.normalized()
        // The write below always happens; LiveData is set only when the value differs, so
        // observers are not notified with an equal value.
        val changed = _preferences.value != normalized
        // Cancelling the pending load stops a slower disk read from replacing the edit just made.
        loadRequest = null
        loadDisposable?.dispose()
        // The repo posts this failure callback to the main thread, and notifySaveError ignores it
        // after clearing.
        repo.savePreferences(normalized) { notifySaveError() }
        if (changed) {
            _preferences.value = normalized
        }
        return true
    }

    /**
     * 将当前偏好恢复为默认值并持久化。
     */
    fun resetToDefaults(): Boolean {
        // Returns false under the same conditions as updatePreferences, and then nothing is
        // written.
        return updatePreferences(DanmakuPreferences())
    }

    private fun applyLoadedPreferences(request: Any, loaded: DanmakuPreferences) {
        if (!isLoadRequestCurrent(request)) {
            return
        }
        loadRequest = null
        _preferences.value = loaded
        // Loading ends only after the preferences are set, so the guard in updatePreferences sees
        // both values together.
        _isLoading.value = false
    }

    private fun handleLoadError(request: Any, t: Throwable) {
        if (!isLoadRequestCurrent(request)) {
            return
        }
        loadRequest = null
        Logger.e(TAG, "read danmaku preferences failed", t)
        // null + isLoading=false 共同构成“错误可重试”状态
        _preferences.value = null
        _isLoading.value = false
    }

    /**
     * Compares by identity because every load creates a new token, so no two loads can be mistaken
     * for each other.
     */
    private fun isLoadRequestCurrent(request: Any): Boolean = !cleared && loadRequest === request

    /** 发布写入失败事件；重新读取偏好时会清空。 */
    private fun notifySaveError() {
        // A save that fails after the screen is gone is dropped instead of being set on a cleared
        // view model.
        if (!cleared) {
            _saveError.value = Unit
        }
    }

    private companion object {
        const val TAG = "DanmakuSettingsVM"
    }
}
