/*
 * Runs grouped log batches on a worker-thread Handler and reports each outcome back to the
 * PacManHandler that created it. A 1816 message carries a collection of ActionBatch; each batch is
 * cut into chunks of at most actionMode() entries, and each chunk's texts go to the batch's action
 * in one call. The chunk's entry timestamps are then posted back as 1817 on success, 1818 on
 * failure, or 1822 when the batch has no action, and a final 1820 carries the incoming arg1
 * unchanged.
 */
package com.netease.epay.logs.pacman;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.RestrictTo;

import com.netease.epay.logs.pacman.util.NullOrEmptyChecks;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ActionExecutor extends Handler {

    private Config config;
    private PacManHandler handler;
    ActionExecutor(PacManHandler handler, Config config, Looper looper) {
        super(looper);
        this.config = config;
        this.handler = handler;
    }

    /**
     * Builds one text per entry and passes the whole chunk to the action at once, so the chunk
     * succeeds or fails as a unit. For a MirrorPacManAction the text is rebuilt from the stored
     * bytes; entries whose rebuilt text is null or empty are left out of the messages but still
     * get the chunk's result.
     */
    private void executeAction(PacManAction action, LinkedList<PacManEntry> entries) {
        if (action == null) {
            return;
        }

        String logs;
        boolean result;

        LinkedList<String> messages = new LinkedList<>();

        for (PacManEntry m : entries) {
            if (action instanceof MirrorPacManAction) {
                logs = ((MirrorPacManAction) action).origin(m.bytes);
                if (logs == null || logs.length() <= 0) {
                    continue;
                }
            } else {
                logs = m.data;
            }

            messages.add(logs);
        }

        try {
            result = action.execute(messages);
        } catch (Exception e) {
            config.handleException(PacManException.of(e));
            result = false;
        }

        if (result) {
            // 成功，直接删除
            this.removeEntries(entries);
        } else {
            // 失败，分数加 1 并重置状态
            this.demoteEntries(entries);
        }

        // Clearing does not touch the batch: dispatchResult has already copied the timestamps, and
        // each chunk is a fresh list built in dispatchBatch.
        entries.clear();
    }

    void dispatchBatch(ActionBatch batch) {
        if (NullOrEmptyChecks.isNullOrEmpty(batch.action)) {
            this.boostEntries(batch.entries);
            return;
        }

        int n = batch.action.actionMode();
        if (n <= 0) {
            n = Integer.MAX_VALUE;
        }

        // Chunk count, rounded up: 7 entries with n = 3 gives ceil(2.33) = 3 chunks of 3, 3 and 1
        // entries.
        int len = (int)Math.ceil(batch.entries.size() * 1.0f/n);

        int max = batch.entries.size();
        LinkedList<PacManEntry> tmp;
        LinkedList<LinkedList<PacManEntry>> result = new LinkedList<>();
        // 至少切出一组
        int i = 0;
        // The do-while makes at least one chunk even when len is 0, so an empty batch still calls
        // the action once with no messages.
        do {
            tmp = new LinkedList<>();
            for (int j = 0; j < n; j++) {
                int index = i * n + j;
                if (index >= max) {
                    break;
                }

                tmp.add(batch.entries.get(index));
            }
            result.add(tmp);
        } while (++i < len);

        for (LinkedList<PacManEntry> entries : result) {
            this.executeAction(batch.action, entries);
        }
    }

    void dispatchAll(Collection<ActionBatch> batches) {
        for (ActionBatch batch : batches) {
            dispatchBatch(batch);
        }
    }

    private void removeEntries(List<PacManEntry> entries) {
        dispatchResult(1817, entries);
    }

    private void demoteEntries(List<PacManEntry> entries) {
        dispatchResult(1818, entries);
    }

    private void boostEntries(List<PacManEntry> entries) {
        dispatchResult(1822, entries);
    }

    private void dispatchResult(int messageType, List<PacManEntry> entries) {
        List<Long> timestamps = new LinkedList<>();

        for (PacManEntry m : entries) {
            timestamps.add(m.timestamp);
        }

        handler.obtainMessage(messageType, timestamps).sendToTarget();
    }


    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // 执行分组后的批次，完成后通知 handler
            case 1816:
                int batchSize = msg.arg1;
                try {
                    Collection<ActionBatch> batches = (Collection<ActionBatch>) msg.obj;
                    dispatchAll(batches);
                } catch (Exception e) {
                    config.handleException(PacManException.of(e));
                }
                // Sent even after an exception in dispatchAll, because this message is what clears
                // PacManHandler's busy flag.
                handler.obtainMessage(1820, batchSize, 0).sendToTarget();
                break;
        }
    }

}
