/*
 * Decides, per square, whether the new incentive task or the old welfare flow applies, and caches
 * that answer. checkIncentiveTask answers from the in-memory cache when it can. Otherwise it first
 * fetches the per-user welfare-reversal flag through getWelfareReverse, which is cached by uid,
 * and then the per-square show-incentive flag. Each outcome is stored in isNewTask and handed to
 * CheckNewTaskCallback.onResult, which posts the LiveData values. An AuthEvent wipes both caches
 * and re-checks the last game square and the public scene square.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask

import com.netease.gl.compfeed.utils.IIncentiveTaskSwitchHelper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.discovery.springRedPacket.helper.RedPackVideoActCache
import com.netease.gl.glbase.build.YXFDeviceInfo
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.event.AuthEvent
import com.netease.gl.servicefeed.feed.proto.WelfareReversalAbtestProto
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.util.concurrent.ConcurrentHashMap

/**
 * 福利侧开关
 */
object IncentiveTaskSwitchHelper : IIncentiveTaskSwitchHelper {
    private const val TAG = "IncentiveTaskSwitchHelper"
    private const val SETTING_KEY = "IncentiveTaskSwitch"

    /**
     * Thrown inside the chain only to route users who are in the old welfare flow to
     * CheckIncentiveTaskFailure, where they are recorded as not new.
     */
    class OldWelfareException : Exception(Util.d(""))

    /**
     * Per-square answer, keyed by square id. An entry stays until clear(), so failed or fallback
     * answers are not retried on later calls.
     */
    private val isNewTask = ConcurrentHashMap<String, Boolean>()
    private var disposableList = CompositeDisposable()
    /**
     * Filled only by a successful reversal response; defaults and errors are not stored, so they
     * are fetched again next time.
     */
    private val userWelfareReverse = ConcurrentHashMap<String, Boolean>() // key: uid

    private val _isNewTaskLd = MutableLiveData<Pair<String, Boolean>>()
    val isNewTaskLd: LiveData<Pair<String, Boolean>> = _isNewTaskLd

    /**
     * postValue applies asynchronously, so right after onResult this can still return the previous
     * pair, or null before any post.
     */
    override fun getIsNewTaskLiveData(): Pair<String, Boolean>? = _isNewTaskLd.value

    private val _plazaNewTaskLd = MutableLiveData<String?>()

    /** The public scene (plaza) always queries its tasks with the global square id. */
    fun getPublicSceneSquareId(): String = RedPackVideoActCache.globalSquareId()

    /** The 3.0 task runs in the public scene square once its new-task switch is on. */
    fun getIsNewTask30(squareId: String?): Boolean =
        squareId != null && squareId == getPublicSceneSquareId() && isNewTask[squareId] == true

    /**
     * Same answer as getIsNewTask30, so it needs a cached entry from an earlier check to ever be
     * true.
     */
    fun isIncentive30On(squareId: String?): Boolean = getIsNewTask30(squareId)

    /** Posts the public scene square id each time its new-task switch is known. */
    fun getPlazaNewTaskLd(): LiveData<String?> = _plazaNewTaskLd

    /**
     * Runs on first access to the object, so onEvent only receives AuthEvents posted after the
     * helper is first touched.
     */
    init {
        EventbusUtil.register(this)
    }

    /**
     * 获取本地的新手任务开关设置
     */
    private fun getLocalIncentiveTaskSwitch(): Boolean {
        return try {
            // Any failure, missing repo or null setting yields false.
            RepoHelper.getUInfoRepo()?.getSettingSync(Util.d(""))?.toBoolean() ?: false
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 保存福利侧的新手任务开关设置
     */
    private fun saveIncentiveTaskSwitch(switch: Boolean) {
        RepoHelper.getUInfoRepo()?.updateSetting(Util.d(""), switch.toString())
    }

    /**
     * 检测新手任务开关
     */
    fun checkIncentiveTask(squareId: String?, callback: CheckNewTaskCallback = DefaultCheckNewTaskCallback(null)) {
        // Logged-out users or a missing or blank square get false without caching, and a null id
        // is reported as the empty string.
        if (!RepoHelper.isLogined() || squareId.isNullOrBlank()) {
            LogUtil.i(Util.d(""), Util.d("") + squareId + Util.d(""))
            callback.onResult(squareId ?: "", false)
            return
        }
        // A cache hit answers synchronously; two calls made before the first response arrives both
        // go to the network.
        val local = isNewTask[squareId]
        if (local != null) {
            LogUtil.i(Util.d(""), Util.d("") + squareId + Util.d("") + local + Util.d(""))
            callback.onResult(squareId, local)
            return
        }
        // The false default means a failed or unavailable reversal lookup is treated as not old
        // welfare, so the square's flag is still queried.
        val disposable = getWelfareReverse(RepoHelper.getUid(), false).flatMap(CheckIncentiveTaskMapper(squareId))
            .compose(Rx2Schedulers.observableIoToMain()).subscribe(CheckIncentiveTaskSuccess(squareId, callback),
                CheckIncentiveTaskFailure(squareId, callback))
        // Held so clear() can cancel checks still in flight.
        disposableList.add(disposable)
    }

    fun checkIncentiveTask(squareId: String?, callback: ((Boolean) -> Unit)?) {
        checkIncentiveTask(squareId, DefaultCheckNewTaskCallback(callback))
    }

    /** The task family a video stream runs: 3.0 in the public scene, else the new task of the current game square, else the old welfare. */
    enum class IncentiveTaskType { NewIncentive, OldWelfare, Incentive30 }

    /**
     * For example, in the public scene with the global square cached as true the result is
     * Incentive30; otherwise isNew true but isLastGameSquare false still gives OldWelfare.
     */
    fun checkIncentiveTaskType(
        squareId: String?, isLastGameSquare: Boolean, isPublicScene: Boolean,
        callback: (IncentiveTaskType) -> Unit
    ) {
        if (isPublicScene && isIncentive30On(squareId)) {
            callback(IncentiveTaskType.Incentive30)
            return
        }
        checkIncentiveTask(squareId) { isNew ->
            callback(if (isNew && isLastGameSquare) IncentiveTaskType.NewIncentive else IncentiveTaskType.OldWelfare)
        }
    }

    /** The feed tag of the incentive task is the public scene square. */
    fun getTaskSwitchId(): String = getPublicSceneSquareId()

    fun clear() {
        isNewTask.clear()
        // A disposed CompositeDisposable disposes anything added later immediately, so a fresh
        // instance is created for future checks.
        disposableList.dispose()
        userWelfareReverse.clear()
        disposableList = CompositeDisposable()
    }

    /**
     * 判断是否是新手任务，调用前需要先保证本地有开关缓存，否则结果可能不准
     */
    fun getIsNewTask(squareId: String?): Boolean {
        if (squareId != null) {
            // Without a per-square entry, this falls back to the single stored setting, which the
            // success path writes regardless of square.
            return isNewTask[squareId] ?: getLocalIncentiveTaskSwitch()
        }
        return false
    }

    /**
     * 是否处于旧福利abTest 兼容老福利代码
     */
    fun getWelfareReverse(uid: String, defaultValue: Boolean = true): Observable<Boolean> {
        // True means the user is in the old welfare flow.
        val cache = userWelfareReverse[uid]
        if (cache != null) {
            return Observable.just(cache)
        }
        val deviceId = YXFDeviceInfo.getDeviceId()
        // Without a repository, the default is returned and not cached.
        val repo = RepoHelper.getDiscoveryRepo() ?: return Observable.just(defaultValue)
        return repo.getWelfareReversalAbtest(uid, deviceId)
            .map(WelfareReverseMapper(uid, defaultValue)).onErrorReturn(WelfareReverseErrorMapper(defaultValue))
            .subscribeOn(Schedulers.io())
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AuthEvent) {
        // The uid may have changed, so per-user and per-square caches are dropped before
        // re-checking both squares; when logged out both report false at once.
        clear()
        checkIncentiveTask(Sdks.serviceFeedSdk.squareCache().lastGameSquareId, null)
        checkIncentiveTask(getPublicSceneSquareId(), null)
    }

    abstract class CheckNewTaskCallback {
        abstract fun onCallback(result: Boolean)

        /**
         * Every check result passes here. The plaza LiveData fires only for the public scene
         * square, and onCallback runs after both posts are queued.
         */
        fun onResult(squareId: String, result: Boolean) {
            _isNewTaskLd.postValue(squareId to result)
            if (squareId == getPublicSceneSquareId()) {
                _plazaNewTaskLd.postValue(squareId)
            }
            onCallback(result)
        }

    }

    class DefaultCheckNewTaskCallback(private val callback: ((Boolean) -> Unit)?) : CheckNewTaskCallback() {
        override fun onCallback(result: Boolean) {
            callback?.invoke(result)
        }
    }

    private class CheckIncentiveTaskMapper(private val squareId: String) :
        Function<Boolean, ObservableSource<out GLResult<Boolean>>> {
        override fun apply(isOldWelfare: Boolean): ObservableSource<out GLResult<Boolean>> {
            // 旧福利 继续保持原状
            if (isOldWelfare) throw OldWelfareException()
            // A missing repository becomes an error that reaches the local-setting fallback in
            // CheckIncentiveTaskFailure.
            val repo = RepoHelper.getDiscoveryRepo() ?: return Observable.error(NullPointerException())
            return repo
                .getShowIncentiveAbtest(RepoHelper.getUid(), YXFDeviceInfo.getDeviceId(), squareId)
        }
    }

    private class CheckIncentiveTaskSuccess(
        private val squareId: String, private val callback: CheckNewTaskCallback
    ) : Consumer<GLResult<Boolean>> {
        override fun accept(result: GLResult<Boolean>) {
            // An unsuccessful response falls back to the stored setting and caches it for this
            // square, without persisting.
            if (!result.isSuccess) {
                val localResult = getLocalIncentiveTaskSwitch()
                isNewTask[squareId] = localResult
                LogUtil.i(Util.d(""), Util.d("") + squareId + Util.d("") + localResult + Util.d("") + result)
                callback.onResult(squareId, localResult)
                return
            }
            result.apply {
                val specific = specific
                // Only this path writes the stored setting, after the callback has run.
                isNewTask[squareId] = specific
                LogUtil.i(Util.d(""), Util.d("") + squareId + Util.d("") + specific + Util.d(""))
                callback.onResult(squareId, specific)
                // 保存最新的新手任务开关
                saveIncentiveTaskSwitch(specific)
            }
        }
    }

    private class CheckIncentiveTaskFailure(
        private val squareId: String, private val callback: CheckNewTaskCallback
    ) : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            when (error) {
                is OldWelfareException -> {
                    // Old welfare is cached as false but not persisted, so the stored setting
                    // keeps its previous value.
                    isNewTask[squareId] = false
                    callback.onResult(squareId, false)
                    LogUtil.i(Util.d(""), Util.d("") + squareId + Util.d(""))
                }

                else -> {
                    // Network errors and the missing-repository error land here and use the stored
                    // setting.
                    val localResult = getLocalIncentiveTaskSwitch()
                    isNewTask[squareId] = localResult
                    LogUtil.i(Util.d(""), Util.d("") + squareId + Util.d("") + localResult + Util.d("") + error)
                    callback.onResult(squareId, localResult)

                }
            }
        }
    }

    private class WelfareReverseMapper(private val uid: String, private val defaultValue: Boolean) :
        Function<WelfareReversalAbtestProto, Boolean> {

        override fun apply(proto: WelfareReversalAbtestProto): Boolean {
            // An unsuccessful or empty response gives the caller's default and leaves the cache
            // untouched.
            return if (!proto.result.isSuccess || proto.reversalResult == null) {
                defaultValue
            } else {
                // The reversal flag is the inverse of isShow, so isShow true caches and returns
                // false.
                proto.reversalResult!!.isShow.not().also {
                    userWelfareReverse[uid] = it
                }
            }
        }
    }

    /**
     * Request errors resolve to the default instead of failing the chain, and nothing is cached.
     */
    private class WelfareReverseErrorMapper(private val defaultValue: Boolean) :
        Function<Throwable, Boolean> {
        override fun apply(error: Throwable): Boolean {
            return defaultValue
        }
    }
}
