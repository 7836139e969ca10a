/*
 * Coordinates storing and running of log entries on the looper passed in, while ActionExecutor
 * runs the actions on one shared worker thread. A new entry (1815) is written to PacManStore and
 * triggers tryExecute, which, once the interval has passed and no batch is in flight, fetches a
 * batch, groups it by message type and sends it to the executor. The busy flag, set before sending
 * and cleared by 1820, keeps one batch in flight; a 1819 timer rearms execution each interval.
 * Results come back to delete rows (1817) or raise their score by 1 (1818) or 2 (1822), and 1821
 * flushes chosen types then drops their actions.
 */
package com.netease.epay.logs.pacman;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.LruCache;

import com.netease.epay.logs.pacman.util.NullOrEmptyChecks;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class PacManHandler extends Handler {
    private static final HandlerThread workerThread = PacMan.createHandlerThread("samsara");

    /**
     * Holds up to 5 resolved actions; misses fall back to PacMan.actions, and a type with no
     * action is not cached, so it is looked up again every time.
     */
    private LruCache<String, PacManAction> actionCache = new LruCache<>(5);
    private Context context;
    private Config config;
    private ActionExecutor executor;
    private boolean busy = false;
    private List<String> pendingMsgTypes;
    /**
     * Starting at -1 makes the first isIntervalElapsed check pass.
     */
    private long lastExecuteTime = -1L;

    PacManHandler(Context context, Looper mainLooper, Config config) {
        super(mainLooper);
        this.context = context;
        this.config = config;
        // The executor runs on the shared worker thread's looper, so action calls never run on
        // this handler's thread.
        this.executor = new ActionExecutor(this, config, workerThread.getLooper());
    }

    private PacManAction findAction(String msgType) {
        PacManAction action = actionCache.get(msgType);
        if (action == null) {
            action = PacMan.actions.get(msgType);
            if (action != null) {
                actionCache.put(msgType, action);
            }
        }

        return action;
    }

    /**
     * what is the arg1 carried through the executor; only 1572, set by executeForMsgTypes, removes
     * the pending types' actions from the cache and from PacMan.actions, after their rows were
     * sent.
     */
    private void onBatchFinished(int what) {
        if (PacMan.enabled) {
            PacLog.info("PM.St.handler", "onSuccess: " + what);
        }

        if (pendingMsgTypes != null && !pendingMsgTypes.isEmpty() && what == 1572) {
            for (String type : pendingMsgTypes) {
                actionCache.remove(type);
                PacMan.actions.remove(type);
            }
            pendingMsgTypes.clear();
            pendingMsgTypes = null;
        }
    }

    private void enqueue(PacManEntry entry) throws IOException {
        PacManAction action = findAction(entry.messageType);

        // Mirroring happens once: an entry that already has bytes is stored as it is, and if
        // mirror returns null the text is kept.
        if (action instanceof MirrorPacManAction && entry.bytes == null) {
            entry.bytes = ((MirrorPacManAction) action).mirror(entry.data);
            // 存了 bytes 之后，data 就没有用了，不入库（减小数据库空间占用）
            if (entry.bytes != null) {
                // An empty string rather than null, because pm_data is declared NOT NULL in the
                // table.
                entry.data = "";
            }
        }

        PacManStore.getInstance(context).insertEntry(entry);

        tryExecute();
    }

    /**
     * Fetching takes the lowest scores first, so +2 for entries with no action pushes them behind
     * entries that only failed (+1); both also reset pm_state to 0 so the rows can be fetched
     * again.
     */
    private void boostScore(List<Long> entries) {
        PacManStore.getInstance(context).updateScore(entries, 2);
    }

    private void demoteScore(List<Long> entries) {
        PacManStore.getInstance(context).updateScore(entries, 1);
    }

    /**
     * LinkedHashMap keeps types in first-seen order and resolves each type's action once: entries
     * of types A, B, A give batches A[e1, e3] and B[e2].
     */
    private Collection<ActionBatch> groupByMsgType(List<PacManEntry> list) {
        HashMap<String, ActionBatch> retVal = new LinkedHashMap<>();
        ActionBatch batch;
        for (PacManEntry m : list) {
            batch = retVal.get(m.messageType);
            if (batch == null) {
                batch = new ActionBatch();
                batch.messageType = m.messageType;
                batch.action = findAction(batch.messageType);
                retVal.put(m.messageType, batch);
            }
            batch.addEntry(m);
        }
        return retVal.values();
    }

    private void tryExecute() {
        if (PacMan.enabled) {
            PacLog.debug("PM.St.handler", "checkExecute: " + isBusy());
        }
        // Within the interval or with a batch in flight nothing runs; the next 1819 timer or new
        // entry tries again.
        if (!isIntervalElapsed() || isBusy()) {
            return;
        }

        if (!PacMan.inst().isAvailable()) {
            // When PacMan reports itself unavailable, busy is set, so later calls return early
            // until a 1818 or 1820 clears it.
            busy = true;
            return;
        }

        executeNow();

        if (PacMan.enabled) {
            PacLog.debug("PM.St.handler", "end executeNow");
        }
    }

    private void executeNow() {
        if (PacMan.enabled) {
            PacLog.info("PM.St.handler", "-------executeNow-------");
        }

        busy = true;
        lastExecuteTime = System.currentTimeMillis();

        if (this.hasMessages(1819)) {
            this.removeMessages(1819);
        }

        // Replaces any pending 1819 with one a full interval ahead, so execution repeats even when
        // no new entries arrive.
        this.sendEmptyMessageDelayed(1819, config.executeInterval());

        try {
            int quantity = config.batchSize();
            List<PacManEntry> entries;
            try {
                entries = PacManStore.getInstance(context).fetchBatch(quantity);
            } catch (Exception e) {
                entries = null;
                config.handleException(PacManException.of(e));
            }
            // No rows, or a failed fetch, means nothing is sent and no 1820 will come, so busy has
            // to be cleared here.
            if (NullOrEmptyChecks.isNullOrEmpty(entries)) {
                busy = false;
                return;
            }
            Collection<ActionBatch> batches = groupByMsgType(entries);
            // arg1 stays 0 here, so onBatchFinished does no type cleanup for a regular batch.
            executor.obtainMessage(1816, batches).sendToTarget();
        } catch (Exception e) {
            config.handleException(e);
        }

    }

    private void removeEntries(List<Long> entries) {
        if (!NullOrEmptyChecks.isNullOrEmpty(entries)) {
            PacManStore.getInstance(context).deleteEntries(entries);
        }
    }

    private void triggerCheck() {
        // 确保数据库已初始化
        PacManStore.getInstance(context);

        tryExecute();
    }

    /**
     * Flushes every stored row of the given types, whatever its state or score.
     */
    private void executeForMsgTypes(List<String> types) {
        if (!PacMan.inst().isAvailable()) {
            PacLog.info("PM.St.handler", "Only work in main process!");
            return;
        }

        pendingMsgTypes = new ArrayList<>(types);

        // The periodic timer is cancelled; it is set again only by a later executeNow.
        this.removeMessages(1819);
        boolean isBusy = isBusy();
        this.removeMessages(1821);
        // While a batch is in flight the request is retried after 1000 ms; removing earlier 1821
        // messages first keeps only the latest request queued, and pendingMsgTypes already holds
        // these types.
        if (isBusy) {
            this.sendMessageDelayed(this.obtainMessage(1821, types), 1000);
        } else {
            try {
                busy = true;
                PacManStore store = PacManStore.getInstance(context);
                List<PacManEntry> entries = store.loadByMsgTypes(types);

                // 所有数据已经被处理完毕
                if (entries.isEmpty()) {
                    PacLog.info("PM.St.handler", "Nothing should be done when game is over!");
                    busy = false;
                    // With no rows left, the 1572 cleanup runs at once.
                    onBatchFinished(1572);
                    return;
                }

                Collection<ActionBatch> batches = groupByMsgType(entries);
                executor.obtainMessage(1816, 1572, 0, batches).sendToTarget();
            } catch (Exception e) {
                // An empty types list also lands here, because buildPlaceholders rejects zero
                // placeholders.
                busy = false;
                config.handleException(PacManException.of(e));
            }
        }
    }

    boolean isBusy() {
        return busy;
    }

    boolean isIntervalElapsed() {
        // Strictly greater: with a 5000 ms interval, a batch run at t = 10000 allows the next one
        // only after t = 15000.
        return System.currentTimeMillis() - lastExecuteTime > config.executeInterval();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        try {
            switch (msg.what) {
                // 新数据入库
                case 1815:
                    PacManEntry entry = (PacManEntry) msg.obj;
                    enqueue(entry);
                    break;
                // 执行间隔到期
                case 1819:
                    tryExecute();
                    break;
                // 批次执行完毕
                case 1820: {
                    // Clears the one-batch guard set by executeNow or executeForMsgTypes.
                    busy = false;
                    int batchSize = msg.arg1;
                    onBatchFinished(batchSize);
                    break;
                }
                case 1814:
                    triggerCheck();
                    break;
                // 执行成功，删除
                case 1817: {
                    // The list holds the entries' timestamp values, used as pm_id values in the
                    // store; any other object is ignored.
                    if (msg.obj instanceof List) {
                        List<Long> entries = (List<Long>) msg.obj;
                        removeEntries(entries);
                    }
                    break;
                }
                // 执行失败，分数加 1
                case 1818: {
                    // A failed chunk also clears busy, before that batch's 1820 arrives.
                    busy = false;

                    if (msg.obj instanceof List) {
                        List<Long> entries = (List<Long>) msg.obj;
                        demoteScore(entries);
                    }
                    break;
                }
                // 执行指定类型的数据
                case 1821: {
                    executeForMsgTypes((List<String>) msg.obj);
                    break;
                }
                // 没有对应的 action，分数加 2
                case 1822: {
                    if (msg.obj instanceof List) {
                        List<Long> entries = (List<Long>) msg.obj;
                        boostScore(entries);
                    }
                    break;
                }
            }
        } catch (Exception e) {
            config.handleException(PacManException.of(e));
        }
    }
}
