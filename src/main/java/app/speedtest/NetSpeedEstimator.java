package app.speedtest;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.light.estimate.entity.SpeedUrlEntity_v2;
import com.light.impl.state.EstimateState;

import java.io.IOException;
import java.util.HashMap;
import java.util.Timer;

import app.sdk.net.HttpClientManager2;
import callback.EstimateListener;
import callback.EstimateResult;
import download.SpeedTester;
import estimate.SpeedEstimator;
import executor.TaskExecutors;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import ping.PingManager;
import ping.PingRunnable;
import ping.PingTask;
import timer.TickTask;
import timer.TimerCallback;
import timer.TimerEntry;
import timer.TimerManager;

/**
 * Runs a network speed estimate and reports each event to an EstimateListener through small
 * notifier Runnables posted on the callback executor. start can arm a named timeout on the shared
 * TimerManager. It then fetches a speed-test configuration over HTTP on the work executor, parses
 * it with Gson into a download URL, derives a ping host from that URL and launches a ping. The
 * shared EstimateState stage records how far a run has got, and the timeout reads it to choose
 * error code 100, 101 or 102.
 */
public class NetSpeedEstimator implements SpeedEstimator {
   public Context context;
   /**
    * Read by each notifier only when it runs, so replacing the listener also redirects events that
    * are already queued.
    */
   public EstimateListener listener;
   public String uuid;
   public String downloadUrl;
   /**
    * Host part of downloadUrl. start resets it to null, and a null value after the config step is
    * how a failed fetch is detected.
    */
   public String pingHost;
   public String gameId;
   /**
    * Timeout in milliseconds. The default 0 means start arms no timer.
    */
   public long estimateMs;
   public SpeedTester speedTester;
   /**
    * Set by the timeout or by stop(). The config task checks it after its HTTP call and returns
    * without parsing.
    */
   public boolean stopped;
   public SpeedTester.Callback progressCallback;
   /**
    * One result object shared by all runs, so a listener holding it sees later writes.
    */
   public EstimateResult result;

   public NetSpeedEstimator(Context context) {
      this.downloadUrl = null;
      this.stopped = false;
      this.progressCallback = new SpeedTester.Callback() {
         @Override
         public void onProgress(int percent) {
            // Maps the download percent into the overall progress scale with float arithmetic. 0
            // becomes 19 and 100 becomes 100 once 80.0 + 19.999998 rounds to 100.0 before
            // truncation.
            TaskExecutors.getCallbackExecutor().execute(new ProgressNotifier(NetSpeedEstimator.this, (int)((float)percent * 0.8F + 19.999998F), 2));
         }

         @Override
         public void onSuccess(int speed) {
            Log.d("NetWorkEstimator", "Dwonload success: " + speed);
            // The speed is written before ResultNotifier is queued, so the listener reads the
            // updated result.
            NetSpeedEstimator.this.result.setDownloadSpeed(speed);
            TaskExecutors.getCallbackExecutor().execute(new ResultNotifier(NetSpeedEstimator.this));
         }

         @Override
         public void onStart() {
         }

         @Override
         public void onFailed(String error) {
         }

         @Override
         public void onRTSpeed(int rtSpeed) {
            Log.d("NetWorkEstimator", "RTSpeed: " + rtSpeed);
            TaskExecutors.getCallbackExecutor().execute(new RTSpeedNotifier(NetSpeedEstimator.this, rtSpeed));
         }
      };
      this.result = new EstimateResult();
      this.context = context;
   }

   public static void notifyError(NetSpeedEstimator estimator, int code, String message) {
      TaskExecutors.getCallbackExecutor().execute(new ErrorNotifier(estimator, code, message));
   }

   @Override
   public void setListener(EstimateListener listener) {
      this.listener = listener;
   }

   @Override
   public void setIds(String oaid, String uuid, String gameId) {
      this.uuid = uuid;
      this.gameId = gameId;
   }

   @Override
   public void setEstimateMs(long estimateMs) {
      // Non-positive values are logged and ignored, which keeps the previous timeout.
      if (estimateMs <= 0L) {
         Log.e("NetWorkEstimator", "EstimateMs is must > 0");
      } else {
         this.estimateMs = estimateMs;
      }
   }

   @Override
   public void start() {
      this.stopped = false;
      this.pingHost = null;
      // A timeout is armed only after setEstimateMs has stored a positive value.
      if (this.estimateMs != 0L) {
         TimerManager timerManager = TimerManager.getInstance();
         TimerCallback timeoutCallback = new TimerCallback() {
            public void onTimeout(String taskName, long diffTime) {
               // On timeout, the run is marked stopped, the download is marked timed out, any
               // current ping task is cancelled and an error is reported for the stage reached.
               NetSpeedEstimator.this.stopped = true;
               if (NetSpeedEstimator.this.speedTester != null) {
                  NetSpeedEstimator.this.speedTester.setTimedOut(true);
               }

               // Lazily creates the shared PingManager under a class lock. The same pattern
               // appears again before the ping is started.
               PingManager pingManager;
               synchronized (PingManager.class) {
                  if (PingManager.instance == null) {
                     PingManager.instance = new PingManager();
                  }
                  pingManager = PingManager.instance;
               }
               PingTask pingTask = pingManager.pingTask;
               if (pingTask != null) {
                  pingTask.cancelled = true;
               }

               // Still requesting the config gives 100. PreStartPing or RequestFileSuccess gives
               // 101. PreDownload or PingSuccess gives 102. Any other stage reports nothing.
               EstimateState.Stage preStatus = EstimateState.getInstance().stage;
               if (preStatus == EstimateState.Stage.PreRequestFile) {
                  notifyError(NetSpeedEstimator.this, 100, "测速主机URL获取失败");
               } else if (preStatus == EstimateState.Stage.PreStartPing || preStatus == EstimateState.Stage.RequestFileSuccess) {
                  notifyError(NetSpeedEstimator.this, 101, "ping过程超时");
               } else if (preStatus == EstimateState.Stage.PreDownload || preStatus == EstimateState.Stage.PingSuccess) {
                  notifyError(NetSpeedEstimator.this, 102, "文件无法访问");
               }
            }
         };
         synchronized (timerManager) {
            // start the shared 100 ms tick timer once
            if (!timerManager.started) {
               if (timerManager.timer == null) {
                  timerManager.timer = new Timer();
               }
               if (timerManager.tickTask == null) {
                  timerManager.tickTask = new TickTask(timerManager);
               }
               if (timerManager.timer != null && timerManager.tickTask != null) {
                  timerManager.started = true;
                  timerManager.startTime = System.currentTimeMillis();
                  timerManager.timer.schedule(timerManager.tickTask, 0L, 100L);
               }
            }
            // Uses a fixed key, so a second start replaces the earlier run's timeout instead of
            // adding another.
            TimerEntry entry = new TimerEntry("timer_config_estimate_time", this.estimateMs, 0, timeoutCallback);
            if (timerManager.timers.containsKey("timer_config_estimate_time")) {
               timerManager.timers.replace("timer_config_estimate_time", entry);
            } else {
               timerManager.timers.put("timer_config_estimate_time", entry);
            }
         }
      }
      // The stage is set before the task is queued, so a timeout during the HTTP call reports code
      // 100.
      EstimateState.getInstance().stage = EstimateState.Stage.PreRequestFile;
      TaskExecutors.getWorkExecutor().execute(new Runnable() {
         @Override
         public void run() {
            String responseText = null;
            HashMap<String, String> headerMap = new HashMap<>();
            headerMap.put("game_id", NetSpeedEstimator.this.gameId);
            headerMap.put("uuid", NetSpeedEstimator.this.uuid);
            OkHttpClient client = HttpClientManager2.getInstance().httpClient;
            Request request = (new Request.Builder()).m("http://estimate.example:18088/v1/speed/getspeedurl").d().b();
            Response response = null;

            try {
               // An IOException leaves response null. That ends as an empty reply, and the null
               // pingHost then leads to the code-100 error below.
               response = client.newCall(request).execute();
            } catch (IOException e2) {
               e2.printStackTrace();
            }

            Log.e("TAG", "getRequestBodyUrl: http://estimate.example:18088/v1/speed/getspeedurl,rsp:" + response);
            if (response != null && response.isSuccessful()) {
               try {
                  if (response.a() != null) {
                     responseText = response.a().string();
                  }
               } catch (IOException e3) {
                  e3.printStackTrace();
               }

            }
            if (response != null) {
               response.close();
            }

            Log.d("NetWorkEstimator", "responseText: " + responseText + ", url:http://estimate.example:18088/v1/speed/getspeedurl");

            try {
               // If the timeout has already fired, it has already reported an error, so the task
               // returns without pinging.
               if (NetSpeedEstimator.this.stopped) {
                  Log.e("NetWorkEstimator", "stop SpeedTest cause timeout " + NetSpeedEstimator.this.estimateMs + " ms");
                  return;
               }

               if (!TextUtils.isEmpty(responseText)) {
                  SpeedUrlEntity_v2 result = (new Gson()).fromJson(responseText, new TypeToken<SpeedUrlEntity_v2>() {

                  }.getType());
                  // A nonzero ret code, a missing body or a missing dial point reports code 100
                  // with the server's message. It also removes the timeout so no second error
                  // follows.
                  if (result.getRet().code != 0 || result.getBody() == null || result.getBody().getDial_point() == null) {
                     NetSpeedEstimator.notifyError(NetSpeedEstimator.this, 100, result.getRet().msg);
                     TimerManager.getInstance().removeTimer("timer_config_estimate_time");
                     return;
                  }

                  NetSpeedEstimator.this.downloadUrl = result.getBody().getDial_point().getBw_download_url();
                  String url = NetSpeedEstimator.this.downloadUrl.startsWith("http://") ? NetSpeedEstimator.this.downloadUrl.substring(7) : (NetSpeedEstimator.this.downloadUrl.startsWith("https://") ? NetSpeedEstimator.this.downloadUrl.substring(8) : NetSpeedEstimator.this.downloadUrl);
                  int pos = url.indexOf(":");
                  int pos2 = url.indexOf("/");
                  // The host ends at the first colon after index 0, or else at the first slash.
                  // "h:80/f" and "h/f" both give "h", and a bare "h" stays whole.
                  pos = pos > 0 ? pos : pos2;
                  NetSpeedEstimator.this.pingHost = pos > 0 ? url.substring(0, pos) : url;
                  TaskExecutors.getCallbackExecutor().execute(new AreaTypeNotifier(NetSpeedEstimator.this, String.valueOf(result.getBody().getDial_point().getArea_type())));
                  Log.d("NetWorkEstimator", "download url: " + NetSpeedEstimator.this.downloadUrl + ", pingUrl: " + NetSpeedEstimator.this.pingHost);
               }
            } catch (Exception e4) {
               // A parse failure is only logged. With pingHost still null, the branch below
               // reports code 100.
               Log.d("NetWorkEstimator", " get Net Config: Exception " + e4.getMessage());
            }

            if (NetSpeedEstimator.this.pingHost != null) {
               EstimateState.getInstance().stage = EstimateState.Stage.PreStartPing;
               PingManager pingManager;
               synchronized (PingManager.class) {
                  if (PingManager.instance == null) {
                     PingManager.instance = new PingManager();
                  }
                  pingManager = PingManager.instance;
               }
               PingTaskCallback pingCallback = new PingTaskCallback(NetSpeedEstimator.this);
               // Clears ping samples and the average left over from an earlier run.
               pingManager.pingTimes.clear();
               pingManager.averagePing = 0.0F;
               TaskExecutors.getWorkExecutor().execute(new PingRunnable(pingManager, NetSpeedEstimator.this.pingHost, pingCallback));
            } else {
               NetSpeedEstimator.notifyError(NetSpeedEstimator.this, 100, "测速主机URL获取失败");
               TimerManager.getInstance().removeTimer("timer_config_estimate_time");
            }

            // This is set on both branches. From here, a timeout reports 101 while the stage still
            // reads RequestFileSuccess.
            EstimateState.getInstance().stage = EstimateState.Stage.RequestFileSuccess;
         }
      });
   }

   @Override
   public void stop() {
      // Stops a running download tester if there is one, and sets stopped so an in-flight config
      // task returns after its HTTP call.
      if (this.speedTester != null) {
         this.speedTester.stop();
         this.speedTester.setCallback(this.progressCallback);
      }

      this.stopped = true;
   }
}
