/*
 * Raises the file-descriptor threshold of the crash SDK's OOM monitor at runtime through
 * reflection. start moves work to an RxJava io worker, which checks the process and SDK version,
 * creates the config directory, watches it for writes of the config file and schedules timed
 * checks. Each check tick looks up the OOM monitor in the SDK's monitor map and, if its loop is
 * running, posts a task to that loop which sets fdThreshold to LIMIT. The synchronized object
 * shares two pieces of state, the disposable set and the file observer; stop clears both, after
 * which every entry point returns early.
 */
package com.netease.gl.servicecrash.crash

import android.content.Context
import android.os.FileObserver
import android.os.Handler
import android.os.SystemClock
import com.google.gson.JsonParser
import com.netease.androidcrashhandler.NTCrashHunterKit
import com.netease.gl.glbase.util.ProcessTag
import com.netease.gl.glbase.util.log.Logger
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.lang.reflect.Modifier
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.TimeUnit

object AppDumpFdPolicy {
  private const val CONFIG_FILE = "crashhunter_config.txt"
  private const val CHECK_WINDOW_MS = 60_000L
  private const val LIMIT = 3000
  private const val TAG = "AppDumpFdPolicy"
  private const val SDK = "com.netease.androidcrashhandler"
  private const val SUPPORTED_VERSION = "3.20.4"
  /**
   * Both lookups resolve lazily on first use, so missing SDK classes or fields only surface inside
   * the guarded callers, which then stop the policy.
   */
  private val monitorType by lazy { loadSdkClass("jvmDumper.OOMMonitor") }
  private val monitors by lazy {
    loadSdkClass("jvmDumper.base.MonitorManager")
      .getDeclaredField("MONITOR_MAP")
      .apply { isAccessible = true }
      .get(null) as ConcurrentMap<*, *>
  }
  /**
   * Disposal of this set is the terminal flag; RxJava disposes anything added to a disposed
   * CompositeDisposable straight away.
   */
  private val checks = CompositeDisposable()
  private var observer: FileObserver? = null

  @JvmStatic
  fun start(context: Context) {
    runOnWorker { startObserving(context.applicationContext ?: context) }
  }

  @Synchronized
  private fun hookMonitorLoop() {
    if (checks.isDisposed) {
      return
    }
    // No monitor registered yet means nothing to patch on this tick; a later tick retries.
    val monitor = monitors[monitorType] ?: return
    val loop = monitorType.superclass
    val stopped = loop.getDeclaredField("mIsLoopStopped").apply { isAccessible = true }
    // Guards the reflective layout before the flag is read as an instance boolean.
    check(!Modifier.isStatic(stopped.modifiers) && stopped.type == Boolean::class.javaPrimitiveType)
    if (stopped.getBoolean(monitor)) {
      return
    }
    // The threshold is raised on the monitor's own loop thread; one successful post ends the checks.
    val loopHandler = loop.getDeclaredMethod("getLoopHandler").apply { isAccessible = true }
    check((loopHandler.invoke(monitor) as Handler).post(RaiseFdLimitTask(loop, monitor))) {
      "AppDump sampling looper has quit"
    }
    // Stopping here also ends any remaining ticks and the config watch.
    stop()
  }

  private fun runOnWorker(action: () -> Unit) {
    // Scheduling itself can fail, and LinkageError covers absent SDK classes; either way the
    // policy shuts down.
    try {
      Schedulers.io().scheduleDirect(ActionRunnable(action))
    } catch (error: Exception) {
      stop(error)
    } catch (error: LinkageError) {
      stop(error)
    }
  }

  @Synchronized
  private fun scheduleChecks(configFile: File) {
    if (checks.isDisposed) {
      return
    }
    checks.add(
      checksForConfig(configFile).subscribe(
        {
          try {
            hookMonitorLoop()
          } catch (error: Exception) {
            stop(error)
          } catch (error: LinkageError) {
            stop(error)
          }
        },
        ::stop,
      ),
    )
  }

  /**
   * Loads without running static initializers, through the loader that holds the SDK.
   */
  private fun loadSdkClass(name: String): Class<*> =
    Class.forName("$SDK.$name", false, NTCrashHunterKit::class.java.classLoader)

  @Synchronized
  private fun stop(error: Throwable? = null) {
    checks.dispose()
    try {
      observer?.stopWatching()
    } catch (ignored: RuntimeException) {
      Logger.e(TAG, ignored)
    }
    observer = null
    error?.let { Logger.e(TAG, it) }
  }

  @Synchronized
  private fun startObserving(context: Context) {
    // Makes start idempotent: a second call, or a call after stop, does nothing.
    if (checks.isDisposed || observer != null) {
      return
    }
    if (!isSdkSupported(ProcessTag.getProcessTag(context))) {
      stop()
      return
    }
    val configDir = File(context.filesDir, "crashhunter_config").also(File::mkdirs)
    check(configDir.isDirectory) { "Missing AppDump config directory" }
    val configFile = File(configDir, CONFIG_FILE)
    observer = ConfigFileObserver(configFile, configDir.path).also(FileObserver::startWatching)
    scheduleChecks(configFile)
  }

  fun checksForConfig(
    file: File,
    scheduler: Scheduler = Schedulers.computation(),
    elapsedMillis: () -> Long = SystemClock::elapsedRealtime,
  ): Observable<Long> {
    val enabled = try {
      file.isFile &&
        file.bufferedReader().use { reader ->
          val config = JsonParser().parse(reader).asJsonObject
          // A missing "enable" key counts as enabled, so {"java_oom_plugin":true} yields true
          // while {"enable":false,"java_oom_plugin":true} yields false.
          val crashHunterEnabled = config["enable"]?.asBoolean != false
          crashHunterEnabled && config["java_oom_plugin"]?.asBoolean == true
        }
    } catch (error: Exception) {
      Logger.e(TAG, error)
      // Unreadable or non-object JSON still emits one immediate tick, so the monitor is checked
      // once.
      return Observable.just(0L)
    }
    if (!enabled) {
      // Disabled or absent config also gets a single immediate check instead of the full schedule.
      return Observable.just(0L)
    }

    // Deferring starts the one-minute window at subscription time rather than at call time.
    return Observable.defer(CheckSchedule(elapsedMillis, scheduler))
  }

  fun raiseFdThreshold(config: Any): Boolean {
    val field = config.javaClass.getDeclaredField("fdThreshold")
    if (field.type != Int::class.javaPrimitiveType || Modifier.isStatic(field.modifiers)) {
      return false
    }
    field.isAccessible = true
    val value = field.getInt(config)
    // Only a positive value below the limit is raised: 800 becomes 3000, while 0, 3000 or 5000 are
    // left alone and report false.
    if (value !in 1 until LIMIT) {
      return false
    }
    field.setInt(config, LIMIT)
    // Reads the field back to confirm the write took effect.
    return field.getInt(config) == LIMIT
  }

  fun isSdkSupported(processTag: String?): Boolean =
    ProcessTag.isMainProcess(processTag) &&
      loadSdkClass("BuildConfig").getField("VERSION").get(null) == SUPPORTED_VERSION

  private class CheckSchedule(
    private val elapsedMillis: () -> Long,
    private val scheduler: Scheduler,
  ) : Callable<ObservableSource<Long>> {
    override fun call(): ObservableSource<Long> {
      // Ticks every 2s for the first 10s, then every 10s, limited to one minute from now.
      val endAt = elapsedMillis() + CHECK_WINDOW_MS
      // Emits 11 values: 0 to 5 at 0 to 10 seconds, then 6 to 10 at 20 to 60 seconds, since the
      // second range subscribes after the first completes.
      return Observable.intervalRange(0, 6, 0, 2, TimeUnit.SECONDS, scheduler)
        .concatWith(Observable.intervalRange(6, 5, 10, 10, TimeUnit.SECONDS, scheduler))
        .takeWhile { elapsedMillis() <= endAt }
    }
  }

  private class ActionRunnable(private val action: () -> Unit) : Runnable {
    override fun run() {
      try {
        // Failures of the action stop the whole policy rather than escaping the worker thread.
        action()
      } catch (error: Exception) {
        stop(error)
      } catch (error: LinkageError) {
        stop(error)
      }
    }
  }

  private class ConfigFileObserver(
    private val configFile: File,
    path: String,
  ) : FileObserver(path, FileObserver.CLOSE_WRITE or FileObserver.MOVED_TO) {
    override fun onEvent(event: Int, path: String?) {
      // FileObserver reports names relative to the watched directory, so only events for the
      // config file reschedule the checks.
      if (path == CONFIG_FILE) {
        runOnWorker { scheduleChecks(configFile) }
      }
    }
  }

  private class RaiseFdLimitTask(
    private val loop: Class<*>,
    private val monitor: Any,
  ) : Runnable {
    override fun run() {
      try {
        // The config field lives two levels above the OOM monitor class, on the superclass of its
        // loop class.
        val config = loop.superclass
          .getDeclaredField("_monitorConfig")
          .apply { isAccessible = true }
          .get(monitor)
        // An exact class-name match keeps the field write off any other config type.
        if (config?.javaClass?.name == "$SDK.jvmDumper.OOMMonitorConfig" &&
          raiseFdThreshold(config)
        ) {
          Logger.i(TAG, "FD threshold raised to $LIMIT")
        }
      } catch (error: Exception) {
        stop(error)
      } catch (error: LinkageError) {
        stop(error)
      }
    }
  }

}
