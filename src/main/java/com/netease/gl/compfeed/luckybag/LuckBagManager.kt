/*
 * Keeps a cached list of lucky-bag flash-sale time slots and publishes two LiveData streams: the
 * id of the slot in focus, and a per-second countdown before that slot starts. startLoop and
 * startLoopDelay check login and a remote config value, then call load() every 30 minutes. load
 * chains the local activity config, the activity-info query and the time-slot query, and caches
 * the filtered slots sorted by start time. handleTimeSlot posts the slot id and either an
 * immediate "started" signal or a Timer-driven countdown. pauseLoop keeps the cache for
 * resumeLoop, while stopLoop wipes it.
 */
package com.netease.gl.compfeed.luckybag

import android.os.SystemClock
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import io.reactivex.Observable
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceact.bean.act.immerse.ActInfo
import com.netease.gl.serviceact.bean.act.immerse.ActTaskInfo
import com.netease.gl.serviceact.bean.act.seckill.SeckillInfoResult
import com.netease.gl.serviceact.bean.act.seckill.TimeSlot
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Random
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

object LuckBagManager {

    /**
     * Poll period of 30 minutes in milliseconds; it also bounds how far ahead a slot may start
     * before handleTimeSlot schedules a countdown.
     */
    private const val LOOP_INTERVAL = 30 * 60 * 1000L
    private const val TAG = "LuckBagManager"

    /**
     * Uid seen by the last startLoop that restarted polling; a non-resume startLoop only acts when
     * the current uid differs.
     */
    private var lastUId: String? = null
    private val _mCountdownLd = MutableLiveData<Int>()
    private val _mTimeSlotIdLd = MutableLiveData<String?>()
    private var mCountdownTimer: Timer? = null
    private var mCountdownTimeTask: TimerTask? = null

    /**
     * 最近一次加载的服务器时间,用于校准时间
     */
    private var mLastServerTime: Long? = null
    /**
     * Holds SystemClock.elapsedRealtime() in milliseconds at the moment mLastServerTime was
     * stored; getCurTime measures elapsed time from it.
     */
    private var mLastSystemNanoTime: Long = 0

    /**
     * 最近一次加载时间，用于判断是否需要重新加载数据
     * 如果为null，代表当前时间段，没有获取到数据
     */
    private var mLastLoadTime: Long? = null

    /**
     * 缓存的时间段，已经排序
     */
    private var mTimeSlotCache = CopyOnWriteArrayList<TimeSlot>()
    private var mLoadDisposable: Disposable? = null
    private var mRetryLoadDisposable: Disposable? = null

    /**
     * isStartLoop gates both a second loop start and each interval emission via takeWhile;
     * isPauseLoop lets resumeLoop act only after pauseLoop.
     */
    private val isStartLoop = AtomicBoolean(false)
    private val isPauseLoop = AtomicBoolean(false)
    /**
     * Allows one extra load attempt per data cycle; only resetCache clears it.
     */
    private var isRetried = AtomicBoolean(false)
    private val mCounter = AtomicInteger(0)
    private var mLoopDisposable: Disposable? = null

    /**
     * Returns the cached slot matching the currently posted id if it is still open and not sold
     * out, else the first open slot. If no id is posted, it returns null, so callers then post a
     * null id.
     */
    private fun getCurValidTimeSlot(): TimeSlot? {
        if (!mTimeSlotCache.isNullOrEmpty()) {
            val list = ArrayList<TimeSlot>()
            mTimeSlotCache.forEach {
                if (it.endTimeCompat > getCurTime() && !it.isSeckilledCompat) {
                    list.add(it)
                }
            }
            if (!list.isNullOrEmpty()) {
                val oldId = _mTimeSlotIdLd.value
                if (!TextUtils.isEmpty(oldId)) {
                    list.forEachIndexed { index, s ->
                        if (TextUtils.equals(s.id, oldId)) {
                            return list[index]
                        }
                    }
                    return list[0]
                }
            }
        }
        return null
    }

    /**
     * Only slots that have not ended are handled. A started slot posts Int.MIN_VALUE instead of a
     * countdown. A slot starting within LOOP_INTERVAL gets a timer, and a later slot gets nothing
     * until a later poll brings it within range.
     */
    private fun handleTimeSlot(data: TimeSlot) {
        val timeSlotInfoStr = Util.d("") + JsonUtil.toJsonString(data)
        LogUtil.d(Util.d(""), timeSlotInfoStr)
        val curTime = getCurTime()
        if (data.endTimeCompat > curTime) {
            _mTimeSlotIdLd.postValue(data.id)
            val startMillis = data.startTimeCompat - curTime
            LogUtil.d(Util.d(""), Util.d("") + curTime + Util.d("") + startMillis)
            if (startMillis <= 0) {
                LogUtil.d(Util.d(""), Util.d(""))
                // Int.MIN_VALUE marks a slot already in progress, so observers can tell it apart
                // from the 0 posted when a countdown ends.
                _mCountdownLd.postValue(Int.MIN_VALUE)

            } else if (startMillis < LOOP_INTERVAL) {
                LogUtil.d(Util.d(""), Util.d(""))

                // Example: start in 600,000 ms and configured 60 s gives min(60, 600) = 60,
                // interval 60,000, delay 540,000. So ticks 60..1 run in the last minute and 0 is
                // posted right at start.
                val warningTimeExcludeZero =
                    LuckyBagConfigHelper.getCountDown(data.id)
                // 倒计时秒数不超过距开始的剩余秒数
                val warningTimeExcludeZero1 =
                    Math.min(
                        warningTimeExcludeZero,
                        ((data.startTimeCompat - curTime) / 1000).toInt()
                    )
                // 倒计时时长（毫秒）
                val interval = warningTimeExcludeZero * 1000
                // When less time remains than the configured countdown, the timer starts at once.
                // Example: 30,000 ms left and 60 s configured gives delay 0 and 30 ticks.
                val delay = if (startMillis >= interval) startMillis - interval else 0L
                startCountDown(delay, warningTimeExcludeZero1)
            }
        }
    }

    /**
     * Runs the three-step request on a new thread and handles the result on the main thread.
     * onErrorReturn turns any failure into a success with no data, so the subscriber only tells
     * "slot found" from "nothing found".
     */
    private fun load() {
        LogUtil.d(Util.d(""), Util.d(""))
        // Cancels any in-flight load so two overlapping chains cannot both update the cache and
        // LiveData.
        mLoadDisposable?.dispose()
        val config = LuckyBagConfigHelper.getLuckyBagActivityConfig()
        mLoadDisposable = config.flatMap { config ->
            if (!config?.sessionList.isNullOrEmpty() && !TextUtils.isEmpty(config?.actId)) {
                queryActInfo(config!!.actId!!)
            } else {
                Observable.just(GLResult<ActInfo>(GLProtoResult.SUCCESS, null))
            }
        }.flatMap { actInfoRst ->
            if (actInfoRst.isSuccess && actInfoRst.specific != null && !TextUtils.isEmpty(actInfoRst.specific?.actId)
                && !TextUtils.isEmpty(actInfoRst.specific?.asId)) {
                queryTimeSlot(actInfoRst.specific!!.actId!!, actInfoRst.specific!!.asId!!)
            } else {
                Observable.just(GLResult<TimeSlot>(GLProtoResult.SUCCESS, null))
            }
        }.onErrorReturn { err ->
            LogUtil.d(Util.d(""), Util.d("") + err.message)
            err.printStackTrace()
            val gLResult = GLResult<TimeSlot>(GLProtoResult.SUCCESS, null)
            gLResult
        }.compose(Rx2Schedulers.observableNewThreadToMain()).subscribe {
            if (it.isSuccess && it.specific != null) {
                val data = it.specific!!
                LogUtil.d(Util.d(""), Util.d("") + data.name + Util.d("") + data.id)
                handleTimeSlot(data)
            } else {
                LogUtil.d(Util.d(""), Util.d("") + JsonUtil.toJsonString(mTimeSlotCache))
                // With nothing loaded this cycle, retry once after a random 0–9 second delay to
                // spread requests. After that, or when earlier data exists, fall back to the
                // cache.
                if (mLastLoadTime == null && !isRetried.get()) {
                    isRetried.set(true)
                    val time = Random().nextInt(10).toLong()
                    LogUtil.d(Util.d(""), Util.d("") + time + "")
                    mRetryLoadDisposable?.dispose()
                    mRetryLoadDisposable = Rx2Creator.createObservableDelayed(Callable<Unit> {
                        LogUtil.d(Util.d(""), Util.d(""))
                        load()
                    }, time * 1000).subscribeOn(Schedulers.newThread()).subscribe()
                } else {
                    // A failed poll keeps showing the best cached slot instead of clearing the UI
                    // while valid cached data remains.
                    val curValidTimeSlot = getCurValidTimeSlot()
                    if (curValidTimeSlot != null) {
                        handleTimeSlot(curValidTimeSlot)
                    } else {
                        _mTimeSlotIdLd.postValue(null)
                    }
                }
            }
        }
    }

    /**
     * 根据本地配置的活动id，请求活动详情
     */
    private fun queryActInfo(actId: String): Observable<GLResult<ActInfo>>? {
        val actRepo = RepoHelper.getActRepo()
        return actRepo?.getActInfo(actId, null)
            ?.subscribeOn(Schedulers.newThread())
            ?.flatMap { proto ->
                if (proto.result.isSuccess) {
                    LogUtil.d(Util.d(""), Util.d(""))
                    // A missing server time leaves the filter at 0 and sets mLastServerTime to
                    // null, so getCurTime falls back to the device clock.
                    val currentTime = proto.currentTime ?: 0L
                    mLastServerTime = proto.currentTime
                    // Captured together with the server time so that getCurTime can add the device
                    // time elapsed since this response.
                    mLastSystemNanoTime = SystemClock.elapsedRealtime()
                    var list = proto.moduleList?.let { list ->
                        val seckillList = ArrayList<ActInfo>()
                        list.forEach {
                            // Keeps seckill-type modules whose end time is set and not yet passed
                            // by server time. The one with the earliest start is passed on.
                            if (it.asType == ActTaskInfo.TASK_TYPE_SECKILL && it.getEndTimeCompat() != 0L && currentTime <= it.getEndTimeCompat()) {
                                seckillList.add(it)
                            }
                        }
                        seckillList
                    }
                    if (!list.isNullOrEmpty()) {
                        list = ArrayList(list.sortedBy {
                            it.getStartTimeCompat()
                        })
                        Observable.just(GLResult(GLProtoResult.SUCCESS, list[0]))
                    } else {
                        Observable.just(GLResult<ActInfo>(GLProtoResult.SUCCESS, null))
                    }
                } else {
                    Observable.just(GLResult<ActInfo>(GLProtoResult.SUCCESS, null))
                }
            }
    }

    /**
     * 根据actId获取秒杀时间段
     */
    private fun queryTimeSlot(actId: String, asId: String): Observable<GLResult<TimeSlot>>? {
        val actRepo = RepoHelper.getActRepo()
        return actRepo?.querySeckillInfo(actId, asId)
            ?.flatMap { seckillRst: GLResult<SeckillInfoResult> ->
                if (seckillRst.isSuccess) {
                    LogUtil.d(Util.d(""), Util.d(""))
                    // A successful response marks the cycle as loaded even if no slot survives
                    // filtering, which stops the one-shot retry in load.
                    val curTime = getCurTime()
                    mLastLoadTime = curTime
                    var list = seckillRst.specific?.seckillTimeSlotList?.let { list ->
                        val r = ArrayList<TimeSlot>()
                        list.forEach {
                            // 1不在当前配置中的去除，2已经秒杀的去除，3已经过的时间段去掉
                            if (LuckyBagConfigHelper.getConfigById(it.id) != null && !it.isSeckilledCompat && it.endTimeCompat > curTime) {
                                r.add(it)
                            }
                        }
                        r
                    }
                    LogUtil.d(Util.d(""), Util.d("") + JsonUtil.toJsonString(list))
                    if (!list.isNullOrEmpty()) {
                        list = ArrayList(list.sortedBy {
                            it.startTimeCompat
                        })
                        // The cache is replaced only when filtering leaves slots. Otherwise the
                        // previous slots stay, and load falls back to them.
                        mTimeSlotCache.clear()
                        mTimeSlotCache.addAll(list)
                        // The earliest-starting remaining slot becomes the one load hands to
                        // handleTimeSlot.
                        Observable.just(GLResult<TimeSlot>(GLProtoResult.SUCCESS, mTimeSlotCache[0]))
                    } else {
                        Observable.just(GLResult<TimeSlot>(GLProtoResult.SUCCESS, null))
                    }
                } else {
                    Observable.just(GLResult<TimeSlot>(GLProtoResult.SUCCESS, null))
                }
            }
    }

    /**
     * Clearing mLastLoadTime and isRetried makes the next load treat the cycle as unloaded and
     * allows a fresh retry.
     */
    private fun resetCache() {
        isRetried.set(false)
        mLastLoadTime = null
        _mTimeSlotIdLd.postValue(null)
        mTimeSlotCache.clear()
    }

    /**
     * Schedules a one-second repeating task after delay, replacing any running timer. A countDown
     * of 0 or less only cancels the old timer.
     */
    private fun startCountDown(delay: Long, countDown: Int) {
        LogUtil.d(Util.d(""), Util.d("") + delay + Util.d("") + countDown)
        mCountdownTimer?.cancel()
        mCountdownTimer?.purge()
        if (countDown > 0) {
            mCountdownTimer = Timer()
            mCounter.set(countDown)
            mCountdownTimeTask = object : TimerTask() {
                override fun run() {
                    // getAndDecrement posts countDown, countDown-1 … 1, and on the next tick reads
                    // 0. That tick stops the timer and posts 0, so countDown+1 ticks run in total.
                    val countdownSecs = mCounter.getAndDecrement()
                    LogUtil.d(Util.d(""), Util.d("") + countdownSecs + "")
                    if (countdownSecs > 0) {
                        _mCountdownLd.postValue(countdownSecs)
                    } else {
                        stopCountDown()
                        _mCountdownLd.postValue(0)
                    }
                }
            }
            mCountdownTimer?.schedule(mCountdownTimeTask, delay, 1000)
        }
    }

    /**
     * Reads config entry 200 once per call; the observer removes itself on its first callback.
     * Without login nothing happens, and a non-matching value stops the loop and clears state.
     */
    private fun startLoopDelay(delay: Long) {
        if (!RepoHelper.isLogined()) {
            return
        }
        val configLd = Sdks.serviceConfigSdk.configManager().getConfigLd(200)
        val observer = object : Observer<AppConfigEntity?> {
            override fun onChanged(config: AppConfigEntity?) {
                configLd.removeObserver(this)
                if (config != null && TextUtils.equals(config.value, Util.d(""))) {
                    LogUtil.d(Util.d(""), Util.d(""))
                    // Prevents a second interval from starting while one is already running, even
                    // if this method is called again.
                    if (!isStartLoop.get()) {
                        isStartLoop.set(true)
                        LogUtil.d(Util.d(""), Util.d(""))
                        mLoopDisposable?.dispose()
                        // The first load fires after delay, then every LOOP_INTERVAL. resumeLoop
                        // passes the remaining time so polls stay 30 minutes apart.
                        mLoopDisposable = Observable.interval(
                            delay,
                            LOOP_INTERVAL, TimeUnit.MILLISECONDS
                        ).takeWhile {
                            isStartLoop.get()
                        }.compose(Rx2Schedulers.observableNewThreadToMain())
                            .subscribe({ x ->
                                load()
                            }, { err ->
                                LogUtil.d(Util.d(""), Util.d("") + err.message)
                                err.printStackTrace()
                                isStartLoop.set(false)
                            })
                    }
                } else {
                    LogUtil.d(Util.d(""), Util.d(""))
                    // A config value other than the one from Util.d disables polling and clears
                    // the cached slots.
                    stopLoop()
                }
            }
        }
        configLd.observeForever(observer)
    }

    /**
     * Besides stopping ticks, it resets mCounter to 0, so a late tick from a cancelled task posts
     * 0.
     */
    private fun stopCountDown() {
        LogUtil.d(Util.d(""), Util.d(""))
        mCountdownTimeTask?.cancel()
        mCountdownTimer?.cancel()
        mCountdownTimer?.purge()
        mCountdownTimer = null
        mCounter.set(0)
    }

    /**
     * Called when a slot is over; moves focus to the following open slot, or does nothing if the
     * current one was the last.
     */
    fun checkNextTimeSlot(curTimeSlotId: String?) {
        getNextTimeSlot(curTimeSlotId)?.let {
            LogUtil.d(Util.d(""), Util.d(""))
            handleTimeSlot(it)
        }
    }

    /**
     * Example: stored server time 1,000,000, elapsedRealtime 5,000 at load and 8,000 now, gives
     * 1,003,000. Without server time it uses the device wall clock.
     */
    fun getCurTime(): Long {
        return if (mLastServerTime != null) {
            mLastServerTime!! + (SystemClock.elapsedRealtime() - mLastSystemNanoTime)
        } else {
            System.currentTimeMillis()
        }
    }

    /**
     * From open slots sorted by start: current B in [A, B, C] gives C, current C gives null, and
     * an unknown id gives A. An empty id or no open slots gives null.
     */
    fun getNextTimeSlot(curTimeSlotId: String?): TimeSlot? {
        if (!mTimeSlotCache.isNullOrEmpty()) {
            val list = ArrayList<TimeSlot>()
            mTimeSlotCache.forEach {
                if (it.endTimeCompat > getCurTime() && !it.isSeckilledCompat) {
                    list.add(it)
                }
            }
            if (!list.isNullOrEmpty() && !TextUtils.isEmpty(curTimeSlotId)) {
                list.forEachIndexed { index, s ->
                    if (TextUtils.equals(s.id, curTimeSlotId)) {
                        return if (index < list.size - 1) {
                            list[index + 1]
                        } else {
                            null
                        }
                    }
                }
                return list[0]
            }
        }
        return null
    }

    /**
     * Looks only in the cache, including slots already sold out or ended.
     */
    fun getTimeSlotById(id: String?): TimeSlot? {
        if (!TextUtils.isEmpty(id)) {
            mTimeSlotCache.forEach {
                if (TextUtils.equals(id, it.id)) {
                    return it
                }
            }
        }
        return null
    }

    fun observeCountdown(): LiveData<Int> {
        return _mCountdownLd
    }

    fun observeTimeSlotId(): LiveData<String?> {
        return _mTimeSlotIdLd
    }

    /**
     * Unlike stopLoop, keeps the cache, mLastLoadTime and lastUId so resumeLoop can reuse them.
     */
    fun pauseLoop() {
        LogUtil.d(Util.d(""), Util.d(""))
        mLoopDisposable?.dispose()
        mLoadDisposable?.dispose()
        mRetryLoadDisposable?.dispose()
        isStartLoop.set(false)
        isPauseLoop.set(true)
        stopCountDown()
    }

    fun resumeLoop() {
        if (isPauseLoop.get()) {
            isPauseLoop.set(false)
            LogUtil.d(Util.d(""), Util.d(""))

            // If no data was loaded in this cycle, or the last load is older than LOOP_INTERVAL,
            // it reloads at once. Otherwise it waits for the rest of the interval.
            if (mLastLoadTime == null) {
                startLoop(true)
            } else {
                // Example: a load 600,000 ms ago leaves 1,200,000 ms until the next poll, and the
                // cache is shown meanwhile.
                val time = getCurTime() - mLastLoadTime!!
                LogUtil.d(Util.d(""), Util.d("") + time)
                if (time > LOOP_INTERVAL) {
                    startLoop(true)
                } else {
                    startLoopDelay(LOOP_INTERVAL - time)
                    // 直接更新
                    val curValidTimeSlot = getCurValidTimeSlot()
                    if (curValidTimeSlot != null) {
                        handleTimeSlot(curValidTimeSlot)
                    } else {
                        _mTimeSlotIdLd.postValue(null)
                    }
                }
            }
        }
    }

    /**
     * A resume always restarts polling without clearing state. A normal start acts only on a uid
     * change, and first clears the old user's cache through stopLoop.
     */
    fun startLoop(isResume: Boolean) {
        val tag = Util.d("") + isResume
        LogUtil.d(Util.d(""), tag)
        val curUId = RepoHelper.getUid()
        if (isResume || !TextUtils.equals(lastUId, curUId)) {
            LogUtil.d(Util.d(""), Util.d("") + lastUId + Util.d("") + curUId)
            lastUId = curUId
            if (!isResume) {
                stopLoop()
            }
            startLoopDelay(0)
        }
    }

    /**
     * Ends polling and the countdown and wipes cached slots. clear also forgets lastUId, so a
     * later startLoop(false) for the same uid restarts.
     */
    fun stopLoop(clear: Boolean = false) {
        LogUtil.d(Util.d(""), Util.d(""))
        mLoopDisposable?.dispose()
        mLoadDisposable?.dispose()
        mRetryLoadDisposable?.dispose()
        isStartLoop.set(false)
        stopCountDown()
        resetCache()
        if (clear) {
            lastUId = null
        }
    }

    /**
     * Flags the cached slot with this id in place. The filters in getCurValidTimeSlot and
     * getNextTimeSlot read isSeckilledCompat for such slots.
     */
    fun updateTimeSlot(id: String?) {
        if (id == null || mTimeSlotCache.isEmpty()) return
        mTimeSlotCache.forEachIndexed { index, timeSlot ->
            if (TextUtils.equals(id, timeSlot.id)) {
                LogUtil.d(Util.d(""), Util.d("") + id + Util.d(""))
                val mega = mTimeSlotCache[index]
                mega.isSeckilled = true
                return
            }
        }
    }
}
