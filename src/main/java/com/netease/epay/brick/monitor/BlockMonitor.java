/*
 * Detects long main-thread messages. When a dispatch starts, two tasks are scheduled on a
 * background HandlerThread: a stack sampler that first runs after 100 ms and repeats every 20 ms,
 * and a report task that runs after the threshold. When the dispatch finishes, both tasks are
 * cancelled and the samples are cleared. Samples are merged by the hash of their stack text, with
 * a hit count. If the report task fires, it picks the most frequent stack and sends a text report,
 * with memory and CPU rates, to the listener or to logcat. The map is shared between the main
 * thread, which clears it, and the background thread, which fills it.
 */
package com.netease.epay.brick.monitor;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 提供卡顿状态和日志的监控
 */
public class BlockMonitor {

    private static final String TAG = "BlockMonitor";//日志标签
    /**
     * Floor for the threshold; any smaller value is raised to this in startMonitor.
     */
    private static final long THRESHOLD_MIN = 100;//卡顿判断最小的阙值100ms
    private static long sThreshold = 1000; //卡顿判断的实际阙值，默认1秒
    private static BlockEvent sBlockEvent;//卡顿监听

    private HandlerThread mLogThread;  //日志线程
    private Handler mIoHandler;
    /**
     * Delay in ms between stack samples once sampling has begun.
     */
    private final long stackCollectPeriod = 20;   //周期，栈采集的频率
    /**
     * Counts sampler runs since the last startMonitor, including runs whose stack merged into an
     * existing entry.
     */
    private int collectCount;     //每个周期，采集的次数

    //用于存储 栈缓存的集合
    private HashMap<String, BlockStackTraceInfo> blockStackTraces = new HashMap<>();


    //卡顿发生时,调用这个接口
    public interface BlockEvent {
        //通知卡顿的发生
        void dispose(String log);
    }

    private static BlockMonitor sInstance;


    /**
     * Both values are static and read at the next dispatch start. A null listener sends reports to
     * logcat instead.
     */
    public static void setBlockNotifier(long blockThreshold, BlockEvent listener) {
        sThreshold = blockThreshold;
        sBlockEvent = listener;
    }

    /**
     * 开始监控主线程的卡顿
     */
    public static void start() {
        // Only installs the Looper hook; the monitor singleton and its thread are created lazily
        // on the first dispatch start.
        BlockDetectPrinter.getInstance().start();
    }

    /**
     * 停止监控应用主线程的卡顿
     */
    public static void stop() {
        BlockDetectPrinter.getInstance().stop();
    }


    /**
     * 单例模式
     */
    public static BlockMonitor getInstance() {
        // The first call creates the instance and starts its background thread, and later calls
        // return the same object.
        if (sInstance == null) {
            synchronized (BlockMonitor.class) {
                if (sInstance == null) {
                    sInstance = new BlockMonitor();
                }
            }
        }
        return sInstance;
    }





    /**
     * 获得IO线程
     */
    private BlockMonitor() {
        // All sampling and reporting run on this one thread, so a slow report delays the samples
        // queued behind it.
        mLogThread = new HandlerThread("epayLog");
        mLogThread.start();
        mIoHandler = new Handler(mLogThread.getLooper());
    }

    //清除回调 并清楚已缓存的数据
    protected void removeMonitor() {
        // Clearing under the map lock keeps it from overlapping a sampler merge or a report scan
        // on the background thread.
        synchronized (blockStackTraces) {
            blockStackTraces.clear();
        }
        // A null token removes every pending runnable on this handler, so a message that finishes
        // before the threshold produces no report.
        mIoHandler.removeCallbacksAndMessages(null);
    }


    //启动栈数据采集 以及 延时的卡顿判定
    protected void startMonitor() {
        //确保了最小阈值是100ms 从响应力的角度
        if (sThreshold < THRESHOLD_MIN) {
            // Example: a threshold of 50 is stored back as 100, so the raised value persists for
            // later dispatches.
            sThreshold = THRESHOLD_MIN;
        }
        // With the default of 1000 ms, the sampler runs at about 100, 120, … ms, giving roughly 45
        // samples before the report. Sampling continues after the report until the dispatch
        // finishes.
        mIoHandler.postDelayed(mLogRunnable, sThreshold);
        // 延时100ms后才开始采集栈
        mIoHandler.postDelayed(mblockStackCollectRunnable, 100);
        // Reset after posting; the sampler's first run is 100 ms later, so it starts from zero.
        collectCount = 0;
    }


    //延时收到卡顿阈值的消息，进行输出相关栈的信息
    private Runnable mLogRunnable = new Runnable() {
        @Override
        public void run() {
            // An empty map, for example when the first sample returned null and sampling stopped,
            // produces no report.
            if (blockStackTraces.size() != 0) {
                GetBlockStackTrace getBlockStackTrace = new GetBlockStackTrace().invoke();
                // is() is true when no entry was found or the scan threw, and no report is built
                // then.
                if (!getBlockStackTrace.is()) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("TaskTimeout(ms):").append(sThreshold).append("\n");
                    builder.append("UsedMemoryRate:").append(BlockStackHelper.getUsedMemoryRate()).append("\n");
                    // The CPU reading sleeps 360 ms on this background thread, pausing the stack
                    // sampler for that time.
                    builder.append("UsedCpuRate:").append(BlockStackHelper.getUsedCpuRate()).append("\n");
                    builder.append("CollectCount:").append(collectCount).append("\n");
                    builder.append("BlockStackCount:").append(getBlockStackTrace.getBlockStackCount()).append("\n");
                    builder.append("BlockStackKey:").append(getBlockStackTrace.getBlockIdentifier()).append("\n");
                    builder.append("BlockStack:").append("\n").append(getBlockStackTrace.getBlockStack());
                    // The listener receives the full text; without one, it is logged at error
                    // level under the class tag.
                    if (sBlockEvent != null) {
                        sBlockEvent.dispose(builder.toString());
                    } else {
                        Log.e(TAG, builder.toString());
                    }
                }
            }
        }
    };


    /**
     * Call invoke() first, then check is(). The getters read maxInfo, which is set only when
     * invoke found at least one entry.
     */
    public class GetBlockStackTrace {
        private boolean result;//为true表示没有可用的栈信息
        private BlockStackTraceInfo maxInfo;//采集次数最多的栈快照

        private GetBlockStackTrace() {}

        boolean is() {
            return result;
        }

        /**
         * 获取卡顿的id
         */
        public String getBlockIdentifier() {
            return maxInfo.stackKey;
        }

        /**
         * 获取采集次数最多的栈快照
         */
        public String getBlockStack() {
            return maxInfo.stackTrace;
        }

        /**
         * 获取卡顿时捕获到栈的次数
         */
        public int getBlockStackCount() {
            return maxInfo.collectCount;
        }

        public GetBlockStackTrace invoke() {
            // Locks the map so a clear from the main thread cannot run during iteration.
            synchronized (blockStackTraces) {
            try {
                //其中map的value为 栈与其相关的collect数据
                Collection<BlockStackTraceInfo> blockStackTraceInfos = blockStackTraces.values();
                Iterator<BlockStackTraceInfo> iterator = blockStackTraceInfos.iterator();
                if (iterator.hasNext()) {
                    maxInfo = iterator.next();
                    //遍历缓存的栈信息，寻找collect最大的
                    while (iterator.hasNext()) {
                        BlockStackTraceInfo next = iterator.next();
                        // The strict comparison keeps the earlier entry on ties, and HashMap
                        // iteration order decides which entry comes first.
                        if (maxInfo.collectCount < next.collectCount) {
                            maxInfo = next;
                        }
                    }
                    result = false;
                } else {
                    result = true;
                }
            } catch (Exception e) {
                result = true;
            }
            }
            return this;
        }
    }





    //周期性采集主线程的栈，相同的栈合并计数
    private Runnable mblockStackCollectRunnable = new Runnable() {
        @Override
        public void run() {
            // Incremented before sampling, so the count includes runs that later merge into an
            // existing stack.
            collectCount = collectCount + 1;
            //过滤掉栈底的7行
            StackTraceElement[] stackTrace = Looper.getMainLooper().getThread().getStackTrace();
            // Drops the last seven frames, the outermost callers, before building the text and
            // key.
            BlockStackTraceInfo blockStackTraceInfo = BlockStackHelper.getBlockStackTraceInfo(7, stackTrace);
            // Null only for a null or empty stack; in that case the sampler does not reschedule
            // itself, and sampling stops for this dispatch.
            if (blockStackTraceInfo != null) {
                // The key is the hash of the stack text, so identical snapshots merge. Different
                // texts that share a hash also merge into the first one stored.
                String mapKey = blockStackTraceInfo.getMapKey();
                synchronized (blockStackTraces) {
                    BlockStackTraceInfo blockStackTraceInfoValue = blockStackTraces.get(mapKey);
                    if (blockStackTraceInfoValue == null) {
                        blockStackTraces.put(mapKey, blockStackTraceInfo);
                    } else {
                        // Mutates the stored object in place; the new snapshot is discarded.
                        blockStackTraceInfoValue.collectCount++;
                    }
                }
                mIoHandler.postDelayed(this, stackCollectPeriod);
            }
        }
    };


}
